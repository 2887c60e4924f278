// Stand-in for the host IDE's notifications bus (posted notifications go to the subscribers): only the members this project calls.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface Notifications {
  void notify(Notification notification);

  class Bus {
    private static final List<Notifications> ourSubscribers = new CopyOnWriteArrayList<Notifications>();

    private Bus() {
    }

    public static void subscribe(Notifications subscriber) {
      ourSubscribers.add(subscriber);
    }

    public static void notify(Notification notification) {
      notify(notification, null);
    }

    public static void notify(Notification notification, Project project) {
      // Ignores the project; the host routes by it.
      for (Notifications subscriber : ourSubscribers) subscriber.notify(notification);
    }
  }
}
