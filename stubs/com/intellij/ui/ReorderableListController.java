// Stand-in for the host IDE's list controller (add, remove and move actions on a list of a DefaultListModel): only the members this project calls.
package com.intellij.ui;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.util.Factory;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import java.util.Collection;

public class ReorderableListController<T> {
  private final JList myList;
  private final DefaultActionGroup myGroup;

  private ReorderableListController(JList list, DefaultActionGroup group) {
    myList = list;
    myGroup = group;
  }

  public static <T> ReorderableListController<T> create(JList list, DefaultActionGroup group) {
    return new ReorderableListController<T>(list, group);
  }

  private DefaultListModel model() {
    return (DefaultListModel)myList.getModel();
  }

  private void add(String text, final Runnable runnable) {
    myGroup.add(new AnAction(text, null, null) {
      public void actionPerformed(AnActionEvent e) {
        runnable.run();
      }
    });
  }

  /** Adds what the factory makes (nothing when it makes nothing) and, if asked, selects it. */
  public void addAddMultipleAction(String text, final Factory<Collection<T>> factory, final boolean selectNew) {
    add(text, new Runnable() {
      public void run() {
        Collection<T> items = factory.create();
        if (items == null || items.isEmpty()) return;
        int first = model().getSize();
        for (T item : items) model().addElement(item);
        if (selectNew) myList.setSelectionInterval(first, model().getSize() - 1);
      }
    });
  }

  public void addRemoveAction(String text) {
    add(text, new Runnable() {
      public void run() {
        int[] indices = myList.getSelectedIndices();
        for (int i = indices.length - 1; i >= 0; i--) model().remove(indices[i]);
      }
    });
  }

  public void addMoveUpAction() {
    add("Move Up", new Runnable() {
      public void run() {
        move(-1);
      }
    });
  }

  public void addMoveDownAction() {
    add("Move Down", new Runnable() {
      public void run() {
        move(1);
      }
    });
  }

  /** Moves the selected element one place up or down, as long as it stays in the list. */
  private void move(int delta) {
    int index = myList.getSelectedIndex();
    if (index < 0 || index + delta < 0 || index + delta >= model().getSize()) return;
    Object element = model().remove(index);
    model().add(index + delta, element);
    myList.setSelectedIndex(index + delta);
  }
}
