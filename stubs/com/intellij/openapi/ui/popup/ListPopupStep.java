// Stand-in for the host IDE's list popup step: only the members this project calls.
package com.intellij.openapi.ui.popup;

import java.util.List;

import javax.swing.Icon;

public interface ListPopupStep<T> extends PopupStep<T> {
  List<T> getValues();

  String getTextFor(T value);

  Icon getIconFor(T value);

  /** Index of the value chosen when no choice is made, -1 for none. */
  int getDefaultOptionIndex();
}
