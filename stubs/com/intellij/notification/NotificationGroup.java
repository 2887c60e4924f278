// Stand-in for the host IDE's notification group: only the members this project calls.
package com.intellij.notification;

public class NotificationGroup {
  private final String myDisplayId;

  private NotificationGroup(String displayId) {
    myDisplayId = displayId;
  }

  /**
   * Ignores the tool window and log flag, which the host uses.
   */
  public static NotificationGroup toolWindowGroup(String displayId, String toolWindowId, boolean logByDefault) {
    return new NotificationGroup(displayId);
  }

  public Notification createNotification(String title, String content, NotificationType type, NotificationListener listener) {
    return new Notification(myDisplayId, title, content, type, listener);
  }
}
