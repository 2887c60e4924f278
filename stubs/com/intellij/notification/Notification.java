// Stand-in for the host IDE's notification (a balloon in its group; links go to the listener): only the members this project calls.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

public class Notification {
  private final String myTitle;
  private final String myContent;
  private final NotificationListener myListener;
  private boolean myExpired;

  /**
   * Group and type are dropped here; the host keeps both.
   */
  public Notification(String groupId, String title, String content, NotificationType type, NotificationListener listener) {
    myTitle = title;
    myContent = content;
    myListener = listener;
  }

  public Notification(String groupId, String title, String content, NotificationType type) {
    this(groupId, title, content, type, null);
  }

  public String getTitle() {
    return myTitle;
  }

  public String getContent() {
    return myContent;
  }

  public NotificationListener getListener() {
    return myListener;
  }

  public void notify(Project project) {
    Notifications.Bus.notify(this, project);
  }

  public void expire() {
    myExpired = true;
  }

  public boolean isExpired() {
    return myExpired;
  }
}
