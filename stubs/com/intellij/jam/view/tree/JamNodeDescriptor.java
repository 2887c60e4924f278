// Stand-in for the host IDE's model tree node (an element, its project and view parameters): only the members this project calls.
package com.intellij.jam.view.tree;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.ui.treeStructure.SimpleNode;

import javax.swing.Icon;

public abstract class JamNodeDescriptor<P> extends SimpleNode {
  public static final JamNodeDescriptor[] EMPTY_ARRAY = new JamNodeDescriptor[0];
  private final Project myProject;
  private final Object myParameters;
  private P myElement;

  protected JamNodeDescriptor(Project project, NodeDescriptor parentDescriptor, Object parameters, P element) {
    super(parentDescriptor);
    myProject = project;
    myParameters = parameters;
    myElement = element;
  }

  public P getElement() {
    return myElement;
  }

  public Project getProject() {
    return myProject;
  }

  public Object getParameters() {
    return myParameters;
  }

  public SimpleNode[] getChildren() {
    return EMPTY_ARRAY;
  }

  public Object[] getEqualityObjects() {
    return new Object[]{myElement};
  }

  protected abstract String getNewNodeText();

  protected Icon getNewOpenIcon() {
    return null;
  }

  protected Icon getNewClosedIcon() {
    return getNewOpenIcon();
  }

  public boolean isValid() {
    return true;
  }

  public P updateElement() {
    return myElement;
  }

  public String getTooltip() {
    return null;
  }

  public boolean isAlwaysLeaf() {
    return false;
  }

  /** Takes the element, text and icon afresh; false when the element is gone. */
  public boolean update() {
    P element = updateElement();
    if (element == null) return false;
    myElement = element;
    setPlainText(getNewNodeText());
    setUniformIcon(getNewOpenIcon());
    return true;
  }
}
