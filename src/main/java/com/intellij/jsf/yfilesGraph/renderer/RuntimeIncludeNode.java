package com.intellij.jsf.yfilesGraph.renderer;

import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.ui.treeStructure.SimpleNode;

/** A page included at request time (a jsp:include action), shown by its page attribute. */
public class RuntimeIncludeNode extends SimpleNode {
  private final XmlAttributeValue myValue;

  public RuntimeIncludeNode(XmlAttributeValue value) {
    myValue = value;
    // The label is the page attribute text exactly as written, not a resolved file.
    setPlainText(value.getValue());
  }

  public SimpleNode[] getChildren() {
    return new SimpleNode[0];
  }

  public Object[] getEqualityObjects() {
    // Equality goes by the attribute value object.
    return new Object[]{myValue};
  }
}
