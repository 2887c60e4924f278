// Stand-in for the host IDE's sorted combo box model: only the members this project calls.
package com.intellij.ui;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class SortedComboBoxModel<T> extends AbstractListModel<T> implements ComboBoxModel<T> {
  private final Comparator<? super T> myComparator;
  private final List<T> myItems = new ArrayList<T>();
  private T mySelected;

  public SortedComboBoxModel(Comparator<? super T> comparator) {
    myComparator = comparator;
  }

  public List<T> getItems() {
    return new ArrayList<T>(myItems);
  }

  public void add(T item) {
    myItems.add(item);
    myItems.sort(myComparator);
    fireContentsChanged(this, 0, myItems.size());
  }

  public void setAll(Collection<T> items) {
    myItems.clear();
    myItems.addAll(items);
    myItems.sort(myComparator);
    fireContentsChanged(this, 0, myItems.size());
  }

  public int getSize() {
    return myItems.size();
  }

  public T getElementAt(int index) {
    return myItems.get(index);
  }

  @SuppressWarnings("unchecked")
  public void setSelectedItem(Object item) {
    mySelected = (T)item;
    fireContentsChanged(this, -1, -1);
  }

  public T getSelectedItem() {
    return mySelected;
  }
}
