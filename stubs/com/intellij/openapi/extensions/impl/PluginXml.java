// Stand-in for the host IDE's plugin descriptor reader (reads META-INF/plugin.xml and creates the classes it registers): only the members this project calls.
package com.intellij.openapi.extensions.impl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.InputStream;
import java.net.URL;
import java.util.*;

public class PluginXml {
  private static List<Document> ourDocuments;
  private static final Map<String, List<Object>> ourExtensions = new HashMap<String, List<Object>>();

  private PluginXml() {
  }

  public static synchronized List<Document> getDocuments() {
    if (ourDocuments == null) {
      ourDocuments = new ArrayList<Document>();
      try {
        Enumeration<URL> urls = PluginXml.class.getClassLoader().getResources("META-INF/plugin.xml");
        while (urls.hasMoreElements()) {
          InputStream stream = urls.nextElement().openStream();
          try {
            ourDocuments.add(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream));
          }
          finally {
            stream.close();
          }
        }
      }
      catch (Exception e) {
        throw new RuntimeException("Cannot read META-INF/plugin.xml", e);
      }
    }
    return ourDocuments;
  }

  /** The elements registered under an extension point, by its full name (namespace + "." + tag). */
  public static List<Element> getExtensionElements(String epName) {
    List<Element> result = new ArrayList<Element>();
    for (Document document : getDocuments()) {
      NodeList lists = document.getDocumentElement().getElementsByTagName("extensions");
      for (int i = 0; i < lists.getLength(); i++) {
        Element extensions = (Element)lists.item(i);
        String ns = extensions.getAttribute("defaultExtensionNs");
        for (Node child = extensions.getFirstChild(); child != null; child = child.getNextSibling()) {
          if (child instanceof Element && (ns + "." + child.getNodeName()).equals(epName)) {
            result.add((Element)child);
          }
        }
      }
    }
    return result;
  }

  /** The instances of the classes registered under an extension point, created once. */
  @SuppressWarnings("unchecked")
  public static synchronized <T> List<T> getExtensions(String epName) {
    List<Object> list = ourExtensions.get(epName);
    if (list == null) {
      list = new ArrayList<Object>();
      for (Element element : getExtensionElements(epName)) {
        String className = element.getAttribute("implementation");
        // For elements naming implementationClass or instance, the IDE returns the extension bean
        // filled from the element's attributes. This stub returns a new instance of the named
        // class instead, and it skips any element that names none of the three attributes.
        if (className.isEmpty()) className = element.getAttribute("implementationClass");
        if (className.isEmpty()) className = element.getAttribute("instance");
        if (!className.isEmpty()) list.add(instantiate(className));
      }
      ourExtensions.put(epName, list);
    }
    return (List<T>)list;
  }

  /** The implementation class registered for a service interface ("applicationService"/"projectService"). */
  public static String findServiceImplementation(String kind, String serviceInterface) {
    for (Element element : getExtensionElements("com.intellij." + kind)) {
      String iface = element.getAttribute("serviceInterface");
      String impl = element.getAttribute("serviceImplementation");
      if (serviceInterface.equals(iface.isEmpty() ? impl : iface)) return impl;
    }
    return null;
  }

  public static Object instantiate(String className, Object... args) {
    try {
      Class<?> aClass = Class.forName(className, true, PluginXml.class.getClassLoader());
      if (args.length > 0) {
        for (java.lang.reflect.Constructor<?> constructor : aClass.getDeclaredConstructors()) {
          if (constructor.getParameterCount() == args.length) {
            constructor.setAccessible(true);
            return constructor.newInstance(args);
          }
        }
      }
      java.lang.reflect.Constructor<?> constructor = aClass.getDeclaredConstructor();
      constructor.setAccessible(true);
      return constructor.newInstance();
    }
    catch (Exception e) {
      throw new RuntimeException("Cannot create " + className, e);
    }
  }
}
