// Stand-in for the host IDE's action event: only the members this project calls.
package com.intellij.openapi.actionSystem;

public class AnActionEvent {
  private final DataContext myDataContext;
  private final Presentation myPresentation = new Presentation();
  private final String myPlace;

  public AnActionEvent(DataContext dataContext) {
    this(dataContext, ActionPlaces.UNKNOWN);
  }

  public AnActionEvent(DataContext dataContext, String place) {
    myDataContext = dataContext;
    myPlace = place;
  }

  /** Where the action was invoked from (a toolbar, a popup, ...). */
  public String getPlace() {
    return myPlace;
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
