// Stand-in for the host IDE's popup step: only the members this project calls.
package com.intellij.openapi.ui.popup;

public interface PopupStep<T> {
  PopupStep FINAL_CHOICE = null;

  String getTitle();

  PopupStep onChosen(T selectedValue, boolean finalChoice);

  void canceled();
}
