// Stand-in for the host IDE's list popup step base: only the members this project calls.
package com.intellij.openapi.ui.popup.util;

import com.intellij.openapi.ui.popup.ListPopupStep;
import com.intellij.openapi.ui.popup.ListSeparator;
import com.intellij.openapi.ui.popup.PopupStep;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

public class BaseListPopupStep<T> implements ListPopupStep<T> {
  private final String myTitle;
  private final List<T> myValues;
  private int myDefaultOptionIndex = -1;

  public BaseListPopupStep(String title, List<? extends T> values) {
    myTitle = title;
    myValues = new ArrayList<T>(values);
  }

  public String getTitle() {
    return myTitle;
  }

  public List<T> getValues() {
    return myValues;
  }

  public String getTextFor(T value) {
    return String.valueOf(value);
  }

  public Icon getIconFor(T value) {
    return null;
  }

  public ListSeparator getSeparatorAbove(T value) {
    return null;
  }

  public boolean hasSubstep(T selectedValue) {
    return false;
  }

  public boolean isSpeedSearchEnabled() {
    return false;
  }

  public PopupStep onChosen(T selectedValue, boolean finalChoice) {
    return FINAL_CHOICE;
  }

  public void canceled() {
  }

  public void setDefaultOptionIndex(int index) {
    myDefaultOptionIndex = index;
  }

  public int getDefaultOptionIndex() {
    return myDefaultOptionIndex;
  }
}
