// Stand-in for the host IDE's JDOM writer of public fields: only the members this project calls.
package com.intellij.openapi.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.jdom.Element;

/** Public non-static String fields as {@code <option name="FIELD" value="..."/>} children; null values are left out. */
public class DefaultJDOMExternalizer {
  public static void writeExternal(Object data, Element parentNode) throws WriteExternalException {
    try {
      for (Field field : data.getClass().getFields()) {
        // Only String fields here; the IDE's externalizer also writes primitive fields.
        if (Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) continue;
        String value = (String)field.get(data);
        if (value == null) continue;
        parentNode.addContent(new Element("option").setAttribute("name", field.getName()).setAttribute("value", value));
      }
    }
    catch (IllegalAccessException e) {
      throw new WriteExternalException(e.getMessage());
    }
  }

  public static void readExternal(Object data, Element parentNode) throws InvalidDataException {
    try {
      for (Object child : parentNode.getChildren("option")) {
        Element option = (Element)child;
        Field field = data.getClass().getField(option.getAttributeValue("name"));
        if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) field.set(data, option.getAttributeValue("value"));
      }
    }
    catch (NoSuchFieldException ignored) {
    }
    catch (IllegalAccessException e) {
      throw new InvalidDataException(e.getMessage());
    }
  }
}
