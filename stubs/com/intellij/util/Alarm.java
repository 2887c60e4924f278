// Stand-in for the host IDE's alarm (delayed requests): only the members this project calls.
package com.intellij.util;

import com.intellij.openapi.Disposable;

import javax.swing.SwingUtilities;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class Alarm {
  public enum ThreadToUse { SWING_THREAD, POOLED_THREAD }

  private static final ScheduledExecutorService ourExecutor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
    public Thread newThread(Runnable r) {
      Thread thread = new Thread(r, "Alarm");
      thread.setDaemon(true);
      return thread;
    }
  });
  private final ThreadToUse myThread;
  private final List<ScheduledFuture<?>> myRequests = new ArrayList<ScheduledFuture<?>>();

  /**
   * The parent is ignored here, unlike the IDE's Alarm, which is disposed along with its parent
   * and then cancels its pending requests.
   */
  public Alarm(ThreadToUse thread, Disposable parent) {
    myThread = thread;
  }

  public synchronized void addRequest(final Runnable request, int delayMillis) {
    Runnable task = myThread == ThreadToUse.SWING_THREAD ? new Runnable() {
      public void run() {
        SwingUtilities.invokeLater(request);
      }
    } : request;
    myRequests.add(ourExecutor.schedule(task, delayMillis, TimeUnit.MILLISECONDS));
  }

  public synchronized int cancelAllRequests() {
    int count = 0;
    for (ScheduledFuture<?> request : myRequests) {
      if (request.cancel(false)) count++;
    }
    myRequests.clear();
    return count;
  }
}
