// Stand-in for the host IDE's action event: only the members this project calls.
package com.intellij.openapi.actionSystem;

public class AnActionEvent {
  private final DataContext myDataContext;
  private final Presentation myPresentation = new Presentation();

  public AnActionEvent(DataContext dataContext) {
    myDataContext = dataContext;
  }

  public DataContext getDataContext() {
    return myDataContext;
  }

  public <T> T getData(DataKey<T> key) {
    return key.getData(myDataContext);
  }

  public Presentation getPresentation() {
    return myPresentation;
  }
}
