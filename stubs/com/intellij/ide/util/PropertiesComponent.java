// Stand-in for the host IDE's per-project string properties: only the members this project calls.
package com.intellij.ide.util;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import java.util.HashMap;
import java.util.Map;

public class PropertiesComponent {
  private static final Key<PropertiesComponent> KEY = Key.create("PropertiesComponent");
  private final Map<String, String> myValues = new HashMap<String, String>();

  public static synchronized PropertiesComponent getInstance(Project project) {
    PropertiesComponent component = project.getUserData(KEY);
    if (component == null) project.putUserData(KEY, component = new PropertiesComponent());
    return component;
  }

  public String getValue(String name) {
    return myValues.get(name);
  }

  public void setValue(String name, String value) {
    myValues.put(name, value);
  }

  public boolean isValueSet(String name) {
    return myValues.containsKey(name);
  }

  public boolean isTrueValue(String name) {
    return Boolean.parseBoolean(getValue(name));
  }
}
