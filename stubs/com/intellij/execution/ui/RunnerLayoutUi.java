// Stand-in for the host IDE's runner layout (tabs in a grid of places): only the members this project calls.
package com.intellij.execution.ui;

import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.ide.DataManager;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentManager;
import com.intellij.ui.content.ContentManagerAdapter;
import com.intellij.ui.content.ContentManagerEvent;

import java.awt.BorderLayout;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/** Each place of the grid is a tabbed pane in a border layout: left, center, right, bottom. */
public class RunnerLayoutUi implements Disposable {
  public static final String DATA_KEY = "RunnerLayoutUi";
  private final ContentManager myContentManager = new ContentManager();
  private final JPanel myComponent = new JPanel(new BorderLayout());
  private final JPanel myGrid = new JPanel(new BorderLayout());
  private final Map<PlaceInGrid, JTabbedPane> myPlaces = new EnumMap<PlaceInGrid, JTabbedPane>(PlaceInGrid.class);
  private final Map<Content, PlaceInGrid> myContentPlaces = new HashMap<Content, PlaceInGrid>();
  private final Map<String, Content> myContentIds = new HashMap<String, Content>();
  private final Map<Content, JComponent> myTabs = new HashMap<Content, JComponent>();
  private boolean myDisposed;

  private RunnerLayoutUi(Disposable parent) {
    myComponent.add(myGrid, BorderLayout.CENTER);
    Disposer.register(parent, this);
    DataManager.registerDataProvider(myComponent, new DataProvider() {
      public Object getData(String dataId) {
        return DATA_KEY.equals(dataId) ? RunnerLayoutUi.this : myContentManager.getData(dataId);
      }
    });
    myContentManager.addContentManagerListener(new ContentManagerAdapter() {
      public void contentRemoved(ContentManagerEvent event) {
        PlaceInGrid place = myContentPlaces.remove(event.getContent());
        if (place != null) myPlaces.get(place).remove(myTabs.remove(event.getContent()));
      }
    });
  }

  public static class Factory {
    private static final Factory INSTANCE = new Factory();

    public static Factory getInstance(Project project) {
      return INSTANCE;
    }

    public RunnerLayoutUi create(String runnerId, String runnerTitle, String sessionName, Disposable parent) {
      return new RunnerLayoutUi(parent);
    }
  }

  public Content createContent(String contentId, JComponent component, String displayName, Icon icon, JComponent toFocus) {
    Content content = new Content(component, displayName);
    content.setIcon(icon);
    content.setPreferredFocusableComponent(toFocus);
    myContentIds.put(contentId, content);
    return content;
  }

  /**
   * The tab id and the minimized flag are ignored here, so each content gets its own tab and is
   * never minimized, whereas the IDE's layout groups contents that share a tab id and can start
   * them minimized.
   */
  public Content addContent(Content content, int defaultTabId, PlaceInGrid defaultPlace, boolean defaultIsMinimized) {
    JTabbedPane pane = myPlaces.get(defaultPlace);
    if (pane == null) {
      myPlaces.put(defaultPlace, pane = new JTabbedPane());
      String[] constraints = {BorderLayout.WEST, BorderLayout.CENTER, BorderLayout.EAST, BorderLayout.SOUTH};
      myGrid.add(pane, constraints[defaultPlace.ordinal()]);
    }
    JComponent tab = content.getComponent();
    if (content.getActions() != null) {
      // the content's own actions as a toolbar above it, acting on its context component
      ActionToolbar toolbar = ActionManager.getInstance().createActionToolbar(content.getPlace(), content.getActions(), true);
      toolbar.setTargetComponent(content.getActionsContextComponent());
      tab = new JPanel(new BorderLayout());
      tab.add(toolbar.getComponent(), BorderLayout.NORTH);
      tab.add(content.getComponent(), BorderLayout.CENTER);
    }
    myTabs.put(content, tab);
    pane.addTab(content.getDisplayName(), content.getIcon(), tab);
    myContentPlaces.put(content, defaultPlace);
    myContentManager.addContent(content);
    return content;
  }

  /** The content created under the id and shown in the layout now. */
  public Options getOptions() {
    return new Options();
  }

  public class Options {
    /** The group's actions as a vertical toolbar left of the layout. */
    public Options setLeftToolbar(ActionGroup group, String place) {
      ActionToolbar toolbar = ActionManager.getInstance().createActionToolbar(place, group, false);
      toolbar.setTargetComponent(myComponent);
      myComponent.add(toolbar.getComponent(), BorderLayout.WEST);
      return this;
    }
  }

  public Content findContent(String contentId) {
    Content content = myContentIds.get(contentId);
    return myContentPlaces.containsKey(content) ? content : null;
  }

  public ContentManager getContentManager() {
    return myContentManager;
  }

  public ActionCallback selectAndFocus(Content content, boolean requestFocus, boolean forced) {
    PlaceInGrid place = myContentPlaces.get(content);
    if (place == null) return new ActionCallback.Rejected();
    myPlaces.get(place).setSelectedComponent(myTabs.get(content));
    return myContentManager.setSelectedContentCB(content, requestFocus, forced);
  }

  /**
   * Empty in this stub, whereas the IDE makes the content's tab bounce to draw attention.
   */
  public void setBouncing(Content content, boolean activate) {
  }

  /**
   * Does nothing here, whereas the IDE saves the layout's state for the runner.
   */
  public void saveUiState() {
  }

  public JComponent getComponent() {
    return myComponent;
  }

  public boolean isDisposed() {
    return myDisposed;
  }

  public void dispose() {
    myDisposed = true;
  }
}
