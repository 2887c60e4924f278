package com.intellij.jsf.yfilesGraph.renderer;

import com.intellij.jsf.ui.FacesIcons;
import com.intellij.psi.xml.XmlTag;
import com.intellij.ui.treeStructure.SimpleNode;

/** A managed bean a page uses, named as in its managed-bean tag. */
public class ManagedBeanNode extends SimpleNode {
  private final XmlTag myTag;

  public ManagedBeanNode(XmlTag tag) {
    myTag = tag;
    // The label is the managed-bean-name text, or null when the tag has no such sub tag.
    setPlainText(tag.getSubTagText("managed-bean-name"));
    setUniformIcon(FacesIcons.MANAGED_BEAN_ICON);
  }

  public SimpleNode[] getChildren() {
    return new SimpleNode[0];
  }

  public Object[] getEqualityObjects() {
    // Equality goes by the tag, not by the shown name.
    return new Object[]{myTag};
  }
}
