// Stand-in for the host IDE's tool window (its contents in a tabbed pane): only the members this project calls.
package com.intellij.openapi.wm;

import com.intellij.ui.content.ContentManager;
import com.intellij.ui.content.ContentManagerAdapter;
import com.intellij.ui.content.ContentManagerEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public class ToolWindow {
  private final ContentManager myContentManager = new ContentManager();
  private final JTabbedPane myComponent = new JTabbedPane();
  private boolean myAvailable = true;
  private boolean myActive;

  public ToolWindow() {
    myContentManager.addContentManagerListener(new ContentManagerAdapter() {
      public void contentAdded(ContentManagerEvent event) {
        myComponent.addTab(event.getContent().getDisplayName(), event.getContent().getComponent());
      }

      public void contentRemoved(ContentManagerEvent event) {
        myComponent.remove(event.getContent().getComponent());
      }

      public void selectionChanged(ContentManagerEvent event) {
        myComponent.setSelectedComponent(event.getContent().getComponent());
      }
    });
  }

  public ContentManager getContentManager() {
    return myContentManager;
  }

  public JComponent getComponent() {
    return myComponent;
  }

  /**
   * The icon is ignored in this stub, unlike the platform, which shows it on the tool window's
   * button.
   */
  public void setIcon(Icon icon) {
  }

  public boolean isAvailable() {
    return myAvailable;
  }

  public void setAvailable(boolean available, Runnable runnable) {
    myAvailable = available;
    if (runnable != null) runnable.run();
  }

  public boolean isActive() {
    return myActive;
  }

  /**
   * This stub only sets a flag and runs the callback at once, while the platform also shows and
   * focuses the window.
   */
  public void activate(Runnable runnable) {
    myActive = true;
    if (runnable != null) runnable.run();
  }
}
