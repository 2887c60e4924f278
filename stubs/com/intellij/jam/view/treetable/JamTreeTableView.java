// Stand-in for the host IDE's model tree-table view (toolbar, tree-table, empty-pane text, popup): only the members this project calls.
package com.intellij.jam.view.treetable;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.jam.view.tree.JamNodeDescriptor;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.*;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.ui.dualView.TreeTableView;
import com.intellij.util.ui.ColumnInfo;

import javax.swing.*;
import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public abstract class JamTreeTableView implements Disposable {
  private final Project myProject;
  private final JamNodeDescriptor myRoot;
  private final JPanel myComponent = new JPanel(new BorderLayout());
  private final JPanel myContent = new JPanel(new BorderLayout());
  private final JLabel myEmptyLabel = new JLabel("", SwingConstants.CENTER);
  private TreeTableView myTreeTableView;
  private JScrollPane myScrollPane;
  private final java.util.List<Timer> myTimers = new java.util.ArrayList<Timer>();

  protected JamTreeTableView(Project project, JamNodeDescriptor root) {
    myProject = project;
    myRoot = root;
  }

  public Project getProject() {
    return myProject;
  }

  /** The table is made on first use, so subclasses may configure it before init(). */
  public TreeTableView getTreeTableView() {
    if (myTreeTableView == null) {
      myTreeTableView = new TreeTableView(myRoot, createColumnInfos());
      myScrollPane = new JScrollPane(myTreeTableView);
    }
    return myTreeTableView;
  }

  public JComponent getComponent() {
    return myComponent;
  }

  protected void init() {
    final TreeTableView table = getTreeTableView();
    final ActionGroup toolbarGroup = createToolbarActions();
    if (toolbarGroup != null) {
      final JToolBar toolBar = new JToolBar();
      toolBar.setFloatable(false);
      for (final AnAction action : toolbarGroup.getChildren()) {
        if (action instanceof Separator) {
          toolBar.addSeparator();
          continue;
        }
        final JButton button = toolBar.add(new AbstractAction(null, action.getTemplatePresentation().getIcon()) {
          public void actionPerformed(java.awt.event.ActionEvent e) {
            perform(action);
          }
        });
        button.setToolTipText(action.getTemplatePresentation().getText());
        // Buttons are enabled or disabled by polling each action's update every 500 ms here, not
        // by the IDE's own toolbar update cycle.
        Timer timer = new Timer(500, new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent e) {
            button.setEnabled(update(action).isEnabled());
          }
        });
        myTimers.add(timer);
        timer.start();
      }
      myComponent.add(toolBar, BorderLayout.NORTH);
    }
    myComponent.add(myContent, BorderLayout.CENTER);
    table.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
        ActionGroup group = e.isPopupTrigger() ? createPopupActionGroup() : null;
        if (group == null) return;
        JPopupMenu menu = new JPopupMenu();
        for (final AnAction action : group.getChildren()) {
          if (action instanceof Separator) menu.addSeparator();
          else menu.add(new AbstractAction(action.getTemplatePresentation().getText()) {
            public void actionPerformed(java.awt.event.ActionEvent ev) {
              perform(action);
            }
          }).setEnabled(update(action).isEnabled());
        }
        menu.show(table, e.getX(), e.getY());
      }
    });
    showTreeOrText();
  }

  private Presentation update(AnAction action) {
    // Events here carry no input event and a null data context, so actions that read context data
    // find nothing, unlike the IDE's toolbar and menus.
    AnActionEvent event = new AnActionEvent(null, null, "", action.getTemplatePresentation(), ActionManager.getInstance(), 0);
    action.update(event);
    return event.getPresentation();
  }

  private void perform(AnAction action) {
    AnActionEvent event = new AnActionEvent(null, null, "", action.getTemplatePresentation(), ActionManager.getInstance(), 0);
    action.update(event);
    if (event.getPresentation().isEnabled()) action.actionPerformed(event);
  }

  private void showTreeOrText() {
    myContent.removeAll();
    if (isShowTree()) {
      myContent.add(myScrollPane, BorderLayout.CENTER);
    }
    else {
      myEmptyLabel.setText(getEmptyPaneText());
      myContent.add(myEmptyLabel, BorderLayout.CENTER);
    }
    myContent.revalidate();
    myContent.repaint();
  }

  protected abstract ColumnInfo[] createColumnInfos();

  protected boolean isShowTree() {
    return true;
  }

  protected String getEmptyPaneText() {
    return "";
  }

  protected ActionGroup createPopupActionGroup() {
    return null;
  }

  protected ActionGroup createActionGroup(boolean isPopup) {
    return null;
  }

  protected ActionGroup createToolbarActions() {
    return createActionGroup(false);
  }

  public NodeDescriptor getSelectedDescriptor() {
    return getTreeTableView().getNode(getTreeTableView().getSelectedRow());
  }

  /** Repaints the cells of one column from the column info. */
  public void recacheColumn(int column) {
    TreeTableView table = getTreeTableView();
    for (int row = 0; row < table.getRowCount(); row++) {
      ((javax.swing.table.AbstractTableModel)table.getModel()).fireTableCellUpdated(row, column);
    }
  }

  public ActionCallback refreshTreeTable() {
    getTreeTableView().rebuild();
    showTreeOrText();
    // The callback is done at once because the rebuild runs synchronously here, whereas the IDE
    // may finish it later.
    ActionCallback callback = new ActionCallback();
    callback.setDone();
    return callback;
  }

  /** Reads the tree afresh from the root, collapsed. */
  public void reset() {
    getTreeTableView().expandTo(0);
    showTreeOrText();
  }

  public void dispose() {
    for (Timer timer : myTimers) timer.stop();
  }
}
