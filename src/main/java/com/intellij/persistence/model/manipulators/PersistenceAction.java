package com.intellij.persistence.model.manipulators;

/** A command on the persistence model, such as creating a unit; actions of one group are offered together. */
public abstract class PersistenceAction {
  private final String myText;
  /**
   * Actions with the same group id are offered together; the facet manipulator uses 10.
   */
  private final int myGroupId;

  protected PersistenceAction(String text, int groupId) {
    myText = text;
    myGroupId = groupId;
  }

  public String getActionText() {
    return myText;
  }

  public int getGroupId() {
    return myGroupId;
  }

  public abstract void run();
}
