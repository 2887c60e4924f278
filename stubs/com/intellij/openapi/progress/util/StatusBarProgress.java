// Stand-in for the host IDE's status bar progress: only the members this project calls.
package com.intellij.openapi.progress.util;

import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.progress.ProgressIndicator;

public class StatusBarProgress implements ProgressIndicator {
  private volatile boolean myCanceled;
  private volatile String myText;
  private volatile String myText2;

  public void cancel() {
    myCanceled = true;
  }

  public boolean isCanceled() {
    return myCanceled;
  }

  public void checkCanceled() {
    if (myCanceled) throw new ProcessCanceledException();
  }

  public void setText(String text) {
    myText = text;
  }

  public String getText() {
    return myText;
  }

  public void setText2(String text) {
    myText2 = text;
  }

  public String getText2() {
    return myText2;
  }

  /**
   * Ignored here, as is setFraction, whereas the platform's indicator stores both values.
   */
  public void setIndeterminate(boolean indeterminate) {
  }

  public void setFraction(double fraction) {
  }
}
