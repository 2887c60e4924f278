package com.intellij.javaee.run.execution.update;

/** What the "Update" action does to a running application. */
public class UpdatingPolicy {
  /**
   * Ids are compared in findPolicy; instances themselves are compared by identity.
   */
  private final String myId;
  private final String myDescription;

  public UpdatingPolicy(String id, String description) {
    myId = id;
    myDescription = description;
  }

  public String getId() {
    return myId;
  }

  /**
   * The description is what a combo box shows for this policy.
   */
  public String toString() {
    return myDescription;
  }
}
