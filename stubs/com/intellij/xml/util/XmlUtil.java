// Stand-in for the host IDE's XML utilities: only the members this project calls.
package com.intellij.xml.util;

import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlTag;

import java.util.ArrayList;
import java.util.List;

public class XmlUtil {
  private XmlUtil() {
  }

  /** The {prefix, namespace} pairs the root tag declares. */
  public static String[][] getDefaultNamespaces(XmlDocument document) {
    List<String[]> list = new ArrayList<String[]>();
    XmlTag rootTag = document == null ? null : document.getRootTag();
    if (rootTag != null) {
      for (XmlAttribute attribute : rootTag.getAttributes()) {
        String name = attribute.getName();
        if (name.equals("xmlns") || name.startsWith("xmlns:")) list.add(new String[]{name.substring(Math.min(name.length(), 6)), attribute.getValue()});
      }
    }
    return list.toArray(new String[0][]);
  }
}
