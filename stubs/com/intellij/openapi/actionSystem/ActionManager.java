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
    if (element.getTagName().equals("action")) return (AnAction)PluginXml.instantiate(element.getAttribute("class"));
    DefaultActionGroup group = element.getAttribute("class").isEmpty() ? new DefaultActionGroup()
                                                                       : (DefaultActionGroup)PluginXml.instantiate(element.getAttribute("class"));
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof Element && !((Element)child).getAttribute("id").isEmpty()) {
        group.add(getAction(((Element)child).getAttribute("id")));
      }
    }
    return group;
  }

  /** A row (or column) of buttons, one per action of the group as it stands when shown, each showing the action's text. */
  public ActionToolbar createActionToolbar(String place, final ActionGroup group, boolean horizontal) {
    final javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.GridLayout(horizontal ? 1 : 0, horizontal ? 0 : 1, 2, 2)) {
      public void addNotify() {
        removeAll();
        for (final AnAction action : group.getChildren()) {
          javax.swing.JButton button = new javax.swing.JButton(action.getTemplatePresentation().getText());
          button.addActionListener(e -> action.actionPerformed(new AnActionEvent()));
          add(button);
        }
        super.addNotify();
      }
    };
    javax.swing.JPanel toolbar = new javax.swing.JPanel(new java.awt.BorderLayout());
    toolbar.add(panel, java.awt.BorderLayout.NORTH);
    return () -> toolbar;
  }

  public ActionPopupMenu createActionPopupMenu(String place, ActionGroup group) {
    final JPopupMenu menu = new JPopupMenu();
    for (AnAction action : group.getChildren()) {
      if (action instanceof ActionGroup) {
        for (AnAction child : ((ActionGroup)action).getChildren()) menu.add(new JMenuItem(child.toString()));
      }
      else if (action != null) {
        menu.add(new JMenuItem(action.toString()));
      }
    }
    return () -> menu;
  }
}
