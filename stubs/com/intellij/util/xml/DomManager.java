// Stand-in for the host IDE's DOM manager: only the members this project calls.
// Model interfaces are proxies over JDOM elements: getXxx() is the sub-tag "xxx", getXxxs() the list of "xxx" tags,
// addXxx() adds one; a new sub-tag goes before the first sibling whose getter comes later in the model interface.
package com.intellij.util.xml;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.impl.DomXmlFile;
import com.intellij.util.xml.impl.DomXmlTag;
import javassist.bytecode.ClassFile;
import javassist.bytecode.MethodInfo;
import org.jdom.Element;

import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.*;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Models here are proxies that read and write a JDOM tree at once, with no PSI behind them and no
 * write action needed, which the IDE demands for any change to a DOM element.
 */
public class DomManager {
  private final Project myProject;

  private DomManager(Project project) {
    myProject = project;
  }

  public static DomManager getDomManager(Project project) {
    DomManager manager = project.getUserData(KEY);
    if (manager == null) project.putUserData(KEY, manager = new DomManager(project));
    return manager;
  }

  private static final com.intellij.openapi.util.Key<DomManager> KEY = com.intellij.openapi.util.Key.create("DomManager");

  public Project getProject() {
    return myProject;
  }

  /** The model of the XML tree under {@code root}, typed by the root interface. */
  public <T extends DomElement> T createModel(Class<T> rootClass, Element root, Module module) {
    return rootClass.cast(new Handler(null, root.getName(), rootClass, null, root, module, null).myProxy);
  }

  /** The model of an XML file's document, typed by the root interface. */
  public <T extends DomElement> T getFileElement(XmlFile file, Class<T> rootClass) {
    // Each call builds a fresh root model and hands it back directly, while the IDE returns one
    // cached DomFileElement per file whose getRootElement gives the root; models from two calls
    // are never equal here.
    Element root = ((DomXmlFile)file).getJdomDocument().getRootElement();
    return rootClass.cast(new Handler(null, root.getName(), rootClass, null, root, null, file).myProxy);
  }

  /** A model over a new tag of its own, named after the interface ("PersistenceUnit": persistence-unit). */
  public <T extends DomElement> T createMockElement(Class<T> aClass, Module module, boolean physical) {
    return createModel(aClass, new Element(tagName(aClass.getSimpleName())), module);
  }

  private static String tagName(String camel) {
    return camel.replaceAll("([a-z0-9])([A-Z])", "$1-$2").toLowerCase();
  }

  /** The sub-tag a getter reads: getXxx() the tag "xxx", getXxxs() the list of "xxx" tags. */
  private static String tagName(Method getter) {
    String tag = tagName(getter.getName().substring(3));
    if (getter.getReturnType() != List.class) return tag;
    return tag.endsWith("ies") ? tag.substring(0, tag.length() - 3) + "y" : tag.substring(0, tag.length() - (tag.endsWith("sses") ? 2 : 1));
  }

  /**
   * The sub-tags of a model interface in the order its getters are declared (the order of its class file), those of the
   * interfaces it extends first; a getter declared again moves its tag to the later place.
   */
  private static List<String> tagOrder(Class<?> type) {
    List<String> tags = new ArrayList<String>();
    if (type == DomElement.class) return tags;
    for (Class<?> superType : type.getInterfaces()) {
      for (String tag : tagOrder(superType)) {
        if (!tags.contains(tag)) tags.add(tag);
      }
    }
    try {
      InputStream stream = type.getResourceAsStream(type.getName().substring(type.getName().lastIndexOf('.') + 1) + ".class");
      try {
        for (MethodInfo method : new ClassFile(new DataInputStream(stream)).getMethods()) {
          if (!method.getName().startsWith("get") || !method.getDescriptor().startsWith("()")) continue;
          Method getter = type.getMethod(method.getName());
          if (!DomElement.class.isAssignableFrom(getter.getReturnType()) && getter.getReturnType() != List.class) continue;
          tags.remove(tagName(getter));
          tags.add(tagName(getter));
        }
      }
      finally {
        stream.close();
      }
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
    return tags;
  }

  private class Handler implements InvocationHandler {
    private final Handler myParent;
    private final String myTag;
    private final Class<?> myType;
    private final Type myValueType;
    private final Module myModule;
    private final XmlFile myFile;
    private final Map<Object, Handler> myChildren = new HashMap<Object, Handler>();
    private Element myElement;
    final Object myProxy;

    Handler(Handler parent, String tag, Class<?> type, Type valueType, Element element, Module module, XmlFile file) {
      myParent = parent;
      myTag = tag;
      myType = type;
      myValueType = valueType;
      myElement = element;
      myModule = module;
      myFile = file;
      myProxy = Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, this);
    }

    Element element() {
      if (myElement == null && myParent != null && myParent.element() != null) {
        myElement = myParent.element().getChild(myTag, myParent.element().getNamespace());
      }
      return myElement;
    }

    Element ensure() {
      if (element() == null) {
        Element parent = myParent.ensure();
        myElement = new Element(myTag, parent.getNamespace());
        myParent.insert(myElement);
      }
      return myElement;
    }

    /** Adds a new sub-tag before the first sibling whose getter comes later in this element's interface. */
    void insert(Element child) {
      List<String> order = tagOrder(myType);
      List<?> content = ensure().getContent();
      for (int i = 0; i < content.size(); i++) {
        if (content.get(i) instanceof Element && order.indexOf(((Element)content.get(i)).getName()) > order.indexOf(child.getName())) {
          ensure().addContent(i, child);
          return;
        }
      }
      ensure().addContent(child);
    }

    boolean valid() {
      return myParent == null || myParent.valid() && (myElement == null || myElement.getParent() != null);
    }

    Handler child(Object key, String tag, Method method, Class<?> type, Element element) {
      Handler handler = myChildren.get(key);
      if (handler == null) {
        Type valueType = null;
        if (GenericDomValue.class.isAssignableFrom(type) && method.getGenericReturnType() instanceof ParameterizedType) {
          valueType = ((ParameterizedType)method.getGenericReturnType()).getActualTypeArguments()[0];
        }
        myChildren.put(key, handler = new Handler(this, tag, type, valueType, element, myModule, myFile));
      }
      return handler;
    }

    String text() {
      return element() == null ? null : element().getTextTrim();
    }

    void setText(String value) {
      if (value == null) {
        if (element() != null) element().detach();
        myElement = null;
      }
      else {
        ensure().setText(value);
      }
    }

    Object value() {
      String text = text();
      if (text == null || myValueType == String.class) return text;
      if (myValueType == Boolean.class) return Boolean.valueOf(text);
      // Text that is no number throws NumberFormatException here, while the IDE's converters give
      // null for a value they cannot parse.
      if (myValueType == Integer.class) return Integer.valueOf(text);
      if (myValueType == PsiClass.class) return JavaPsiFacade.getInstance(myProject).findClass(text, GlobalSearchScope.allScope(myProject));
      // Any other value type gets the raw text, which need not match the declared type, unlike the
      // IDE, which converts through a converter.
      return text;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
      String name = method.getName();
      Class<?> declaring = method.getDeclaringClass();
      if (declaring == DomElement.class || declaring == GenericDomValue.class || declaring == Object.class) switch (name) {
        case "equals": return proxy == args[0];
        case "hashCode": return System.identityHashCode(proxy);
        case "toString": return myTag + (text() != null && myValueType != null ? "=" + text() : "");
        case "getManager": return DomManager.this;
        case "getPsiManager": return PsiManager.getInstance(myProject);
        case "getModule": return myModule;
        case "isValid": return valid();
        case "exists": return element() != null;
        case "getXmlElement": return element();
        case "getXmlTag": return element() == null ? null : new DomXmlTag(element(), myFile);
        case "undefine": setText(null); return null;
        case "getStringValue": return text();
        case "setStringValue": setText((String)args[0]); return null;
        case "getValue": return value();
        case "setValue":
          setText(args[0] instanceof PsiClass ? ((PsiClass)args[0]).getQualifiedName() : args[0] == null ? null : String.valueOf(args[0]));
          return null;
      }
      Class<?> type = method.getReturnType();
      if (name.startsWith("add")) {
        Element added = new Element(tagName(name.substring(3)), ensure().getNamespace());
        insert(added);
        return child(added, added.getName(), method, type, added).myProxy;
      }
      if (type == List.class) {
        Class<?> itemType = (Class<?>)((ParameterizedType)method.getGenericReturnType()).getActualTypeArguments()[0];
        String tag = tagName(method);
        List<Object> result = new ArrayList<Object>();
        if (element() != null) {
          for (Object o : element().getChildren(tag, element().getNamespace())) {
            result.add(child(o, tag, method, itemType, (Element)o).myProxy);
          }
        }
        return result;
      }
      String tag = tagName(method);
      return child(tag, tag, method, type, null).myProxy;
    }
  }
}
