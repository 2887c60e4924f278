// Stand-in for the host IDE's DOM model manager (model interfaces as proxies over JDOM elements): only the members this project calls.
package com.intellij.util.xml;

import com.intellij.openapi.project.Project;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.impl.DomXmlFile;
import com.intellij.util.xml.impl.DomXmlTag;
import org.jdom.Element;

import java.lang.reflect.*;
import java.util.ArrayList;
import java.util.List;

/**
 * A getter names a sub-tag ("getManagedBeanName" is &lt;managed-bean-name&gt;); a list getter names repeated sub-tags
 * ("getManagedProperties" is &lt;managed-property&gt;). A tag is created when a value is first written.
 */
public class DomManager {
  private static final DomManager ourInstance = new DomManager();

  public static DomManager getDomManager(Project project) {
    return ourInstance;
  }

  public <T extends DomElement> T getFileElement(XmlFile file, Class<T> rootClass) {
    return create(rootClass, new Handler(null, null, ((DomXmlFile)file).getJdomDocument().getRootElement(), file));
  }

  private static <T> T create(Class<T> type, Handler handler) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler));
  }

  private static String tagName(String getter, boolean list) {
    String name = getter.substring(3).replaceAll("([a-z])([A-Z])", "$1-$2").toLowerCase();
    if (!list) return name;
    if (name.endsWith("ies")) return name.substring(0, name.length() - 3) + "y";
    if (name.endsWith("sses")) return name.substring(0, name.length() - 2);
    return name.endsWith("s") ? name.substring(0, name.length() - 1) : name;
  }

  private static class Handler implements InvocationHandler {
    private final Handler myParent;
    private final String myName;
    private Element myElement;
    private final XmlFile myFile;

    Handler(Handler parent, String name, Element element, XmlFile file) {
      myParent = parent;
      myName = name;
      myElement = element;
      myFile = file;
    }

    Element element(boolean create) {
      if (myElement == null || myElement.getParent() == null && myParent != null) {
        Element parent = myParent.element(create);
        myElement = parent == null ? null : parent.getChild(myName, parent.getNamespace());
        if (myElement == null && create) {
          myElement = new Element(myName, parent.getNamespace());
          parent.addContent(myElement);
        }
      }
      return myElement;
    }

    public Object invoke(Object proxy, Method method, Object[] args) {
      String name = method.getName();
      Element element = element(false);
      Class<?> declaring = method.getDeclaringClass();
      if (declaring == DomElement.class || declaring == GenericDomValue.class || declaring == Object.class) switch (name) {
        case "getXmlTag": return element == null ? null : new DomXmlTag(element, myFile);
        case "undefine":
          if (element != null) element.detach();
          myElement = null;
          return null;
        case "getValue":
        case "getStringValue": return element == null ? null : element.getTextTrim();
        case "setValue":
          element(true).setText(args[0] == null ? "" : String.valueOf(args[0]));
          return null;
        case "equals": return proxy == args[0];
        case "hashCode": return System.identityHashCode(proxy);
        case "toString": return myName == null ? "root" : myName;
      }
      Type type = method.getGenericReturnType();
      if (method.getReturnType() == List.class) {
        Type item = ((ParameterizedType)type).getActualTypeArguments()[0];
        Class<?> itemType = (Class<?>)(item instanceof ParameterizedType ? ((ParameterizedType)item).getRawType() : item);
        String tag = tagName(name, true);
        List<Object> result = new ArrayList<Object>();
        if (element != null) {
          for (Object child : element.getChildren(tag, element.getNamespace())) {
            result.add(create(itemType, new Handler(this, tag, (Element)child, myFile)));
          }
        }
        return result;
      }
      return create(method.getReturnType(), new Handler(this, tagName(name, false), null, myFile));
    }
  }
}
