// Stand-in for the host IDE's action event: only the members this project calls.
package com.intellij.openapi.actionSystem;

import java.awt.event.InputEvent;

public class AnActionEvent {
  private final DataContext myDataContext;
  private final Presentation myPresentation;

  public AnActionEvent(DataContext dataContext) {
    this(dataContext, ActionPlaces.UNKNOWN);
  }

  public AnActionEvent(DataContext dataContext, String place) {
    this(null, dataContext, place, new Presentation(), ActionManager.getInstance(), 0);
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
  private final String myPlace;

  /**
   * Drops the input event, manager and modifiers, which the host keeps.
   */
  public AnActionEvent(InputEvent inputEvent, DataContext dataContext, String place, Presentation presentation,
                       ActionManager actionManager, int modifiers) {
    myDataContext = dataContext;
    myPlace = place;
    myPresentation = presentation;
  }

  /** Where the action was invoked from (a toolbar, a popup, ...). */
  public String getPlace() {
    return myPlace;
  }
}
