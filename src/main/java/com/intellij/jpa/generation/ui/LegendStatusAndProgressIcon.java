/*
 * Builds a panel with a legend icon on the left, a status label in the middle and a progress bar
 * on the right, and acts as the progress indicator of a background search. Each update method
 * posts its Swing change with invokeLater, so callers on any thread never touch the components
 * directly. start shows the bar reset to zero. stop hides the bar and clears the text. dispose
 * raises the cancel flag that the running work reads through isCanceled.
 */
package com.intellij.jpa.generation.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.progress.ProgressIndicator;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import java.awt.BorderLayout;
import java.awt.Dimension;

/** The legend under the schema tree, with the status and progress of the usage search beside it. */
public class LegendStatusAndProgressIcon implements ProgressIndicator, Disposable {
  private final JPanel myComponent = new JPanel(new BorderLayout(8, 0));
  private final JLabel myStatus = new JLabel();
  private final JProgressBar myProgress = new JProgressBar(0, 100);
  /**
   * Volatile because dispose writes it on one thread while the searching thread polls isCanceled.
   */
  private volatile boolean myCanceled;

  public LegendStatusAndProgressIcon(Icon legend) {
    myComponent.add(new JLabel(legend), BorderLayout.WEST);
    myComponent.add(myStatus, BorderLayout.CENTER);
    // Keeps the bar's natural height but fixes its width at 100 pixels.
    myProgress.setPreferredSize(new Dimension(100, myProgress.getPreferredSize().height));
    // Hidden until start, so the bar only shows while a search runs.
    myProgress.setVisible(false);
    myComponent.add(myProgress, BorderLayout.EAST);
  }

  public JPanel getComponent() {
    return myComponent;
  }

  public void start() {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        myProgress.setValue(0);
        myProgress.setVisible(true);
      }
    });
  }

  public void stop() {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        myProgress.setVisible(false);
        myStatus.setText("");
      }
    });
  }

  public void setText(final String text) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        myStatus.setText(text);
      }
    });
  }

  public void setFraction(final double fraction) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        // Scales a fraction in 0..1 to the bar's 0..100 range and truncates it: 0.456 gives 45.
        myProgress.setValue((int)(fraction * 100));
      }
    });
  }

  public boolean isCanceled() {
    return myCanceled;
  }

  public void dispose() {
    myCanceled = true;
  }
}
