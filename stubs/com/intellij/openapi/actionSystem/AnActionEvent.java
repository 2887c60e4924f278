// Stand-in for the host IDE's action event: only the members this project calls.
package com.intellij.openapi.actionSystem;

import java.awt.event.InputEvent;

public class AnActionEvent {
  private final DataContext myDataContext;
  private final String myPlace;
  private final Presentation myPresentation;

  public AnActionEvent(InputEvent inputEvent, DataContext dataContext, String place, Presentation presentation,
                       ActionManager actionManager, int modifiers) {
    myDataContext = dataContext;
    myPlace = place;
    myPresentation = presentation;
  }

  public DataContext getDataContext() {
    return myDataContext;
  }

  public String getPlace() {
    return myPlace;
  }

  public Presentation getPresentation() {
    return myPresentation;
  }
}
