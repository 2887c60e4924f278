// Stand-in for the host IDE's action manager (actions and groups registered in plugin.xml): only the members this project calls.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.extensions.impl.PluginXml;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import java.util.HashMap;
import java.util.Map;

public class ActionManager {
  private static final ActionManager ourInstance = new ActionManager();
  private final Map<String, AnAction> myActions = new HashMap<String, AnAction>();

  public static ActionManager getInstance() {
    return ourInstance;
  }

  public synchronized AnAction getAction(String id) {
    if (!myActions.containsKey(id)) {
      for (Document document : PluginXml.getDocuments()) {
        for (String tag : new String[]{"action", "group"}) {
          NodeList list = document.getElementsByTagName(tag);
          for (int i = 0; i < list.getLength(); i++) {
            Element element = (Element)list.item(i);
            if (id.equals(element.getAttribute("id"))) myActions.put(id, create(element));
          }
        }
      }
    }
    return myActions.get(id);
  }

  private AnAction create(Element element) {
    if (element.getTagName().equals("action")) {
      AnAction action = (AnAction)PluginXml.instantiate(element.getAttribute("class"));
      // the text plugin.xml gives, unless the action has its own
      Presentation presentation = action.getTemplatePresentation();
      if (presentation.getText() == null && !element.getAttribute("text").isEmpty()) presentation.setText(element.getAttribute("text"), false);
      return action;
    }
    DefaultActionGroup group = element.getAttribute("class").isEmpty() ? new DefaultActionGroup()
                                                                       : (DefaultActionGroup)PluginXml.instantiate(element.getAttribute("class"));
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (!(child instanceof Element)) continue;
      // an action or group declared in place, or a reference to one declared elsewhere
      String id = ((Element)child).getAttribute(child.getNodeName().equals("reference") ? "ref" : "id");
      if (!id.isEmpty()) group.add(getAction(id));
    }
    return group;
  }

  public ActionToolbar createActionToolbar(String place, ActionGroup group, boolean horizontal) {
    // The place argument is ignored here.
    return new ActionToolbar(group, horizontal);
  }

  public ActionPopupMenu createActionPopupMenu(String place, ActionGroup group) {
    final JPopupMenu menu = new JPopupMenu();
    for (AnAction action : group.getChildren()) {
      if (action instanceof ActionGroup) {
        // Items here only show each action's toString and do nothing when clicked, and nested
        // groups are flattened one level, unlike the IDE's working menu.
        for (AnAction child : ((ActionGroup)action).getChildren()) menu.add(new JMenuItem(child.toString()));
      }
      else if (action != null) {
        menu.add(new JMenuItem(action.toString()));
      }
    }
    return new ActionPopupMenu() {
      public JPopupMenu getComponent() {
        return menu;
      }
    };
  }
}
