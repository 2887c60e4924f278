/*
 * Builds an editor page lazily. The first getComponent call creates the form, lets the subclass
 * register panels by view key, walks the component tree to put each panel's component into the
 * matching viewlet, then loads values with reset. Registered panels are kept in order in one list
 * that commit, reset and dispose walk, so panels registered without a key still take part in those
 * calls.
 */
package com.intellij.javaee.module.view;

import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.project.Project;
import com.intellij.util.xml.ui.CommittablePanel;

import javax.swing.JComponent;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An editor page made of viewlets: the form from {@link #createComponent()} holds {@link EditorViewlet}s, and
 * {@link #setupViewlets()} names the component for each view key. Commit and reset go to every registered component.
 */
public abstract class CommittableViewletsPanel implements CommittablePanel, DataProvider {
  private final Project myProject;
  /**
   * Maps each view key to its panel; a second panel under the same key replaces the first here,
   * but both stay in myComponents.
   */
  private final Map<String, CommittablePanel> myViewlets = new HashMap<String, CommittablePanel>();
  private final List<CommittablePanel> myComponents = new ArrayList<CommittablePanel>();
  private JComponent myComponent;

  protected CommittableViewletsPanel(Project project) {
    myProject = project;
  }

  public Project getProject() {
    return myProject;
  }

  protected abstract void setupViewlets();

  public abstract JComponent createComponent();

  protected void addComponentForViewlet(String viewKey, CommittablePanel panel) {
    myViewlets.put(viewKey, panel);
    registerComponent(panel);
  }

  protected void registerComponent(CommittablePanel panel) {
    myComponents.add(panel);
  }

  public JComponent getComponent() {
    // Order matters: setupViewlets must fill the key map before placeViewlets reads it, and reset
    // runs last so the placed panels show current values.
    if (myComponent == null) {
      myComponent = createComponent();
      setupViewlets();
      placeViewlets(myComponent);
      reset();
    }
    return myComponent;
  }

  /**
   * Recurses into plain containers but not into an EditorViewlet, whose content is replaced; a
   * viewlet whose key has no panel keeps what it had.
   */
  private void placeViewlets(Container container) {
    for (Component child : container.getComponents()) {
      if (child instanceof EditorViewlet) {
        CommittablePanel panel = myViewlets.get(((EditorViewlet)child).getViewKey());
        if (panel != null) ((EditorViewlet)child).setContent(panel.getComponent());
      }
      else if (child instanceof Container) {
        placeViewlets((Container)child);
      }
    }
  }

  public void commit() {
    for (CommittablePanel panel : myComponents) panel.commit();
  }

  public void reset() {
    for (CommittablePanel panel : myComponents) panel.reset();
  }

  public void dispose() {
    for (CommittablePanel panel : myComponents) panel.dispose();
  }

  public Object getData(String dataId) {
    return null;
  }
}
