// Stand-in for the host IDE's merging update queue (updates wait for a quiet span, equal or eaten ones merge; run on the event thread): only the members this project calls.
package com.intellij.util.ui.update;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Ignores isActive and the component, so queued updates always run after the quiet span on the
 * event thread, whereas the IDE's queue holds them while inactive or while the component is
 * hidden.
 */
public class MergingUpdateQueue {
  private final int myMergingTimeSpan;
  private final List<Update> myPending = new ArrayList<Update>();
  private final Timer myTimer;
  private TimerTask myFlush;
  private boolean myRestartTimerOnAdd;

  public MergingUpdateQueue(String name, int mergingTimeSpan, boolean isActive, JComponent modalityStateComponent) {
    myMergingTimeSpan = mergingTimeSpan;
    myTimer = new Timer(name, true);
  }

  public void setRestartTimerOnAdd(boolean restart) {
    myRestartTimerOnAdd = restart;
  }

  public synchronized void queue(Update update) {
    for (Update pending : myPending) {
      if (pending.canEat(update)) return;
    }
    for (Iterator<Update> it = myPending.iterator(); it.hasNext();) {
      Update pending = it.next();
      if (update.canEat(pending) || pending.getIdentity().equals(update.getIdentity())) it.remove();
    }
    myPending.add(update);
    if (myFlush != null && !myRestartTimerOnAdd) return;
    if (myFlush != null) myFlush.cancel();
    myFlush = new TimerTask() {
      public void run() {
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            flush();
          }
        });
      }
    };
    myTimer.schedule(myFlush, myMergingTimeSpan);
  }

  private void flush() {
    final List<Update> updates;
    synchronized (this) {
      updates = new ArrayList<Update>(myPending);
      myPending.clear();
      myFlush = null;
    }
    for (Update update : updates) update.run();
  }
}
