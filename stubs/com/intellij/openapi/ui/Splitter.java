// Stand-in for the host IDE's splitter (two components, a proportion of the space for the first): only the members this project calls.
package com.intellij.openapi.ui;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

public class Splitter extends JSplitPane {
  private final float myProportion;
  private boolean myPlaced;

  public Splitter(boolean vertical, float proportion) {
    super(vertical ? VERTICAL_SPLIT : HORIZONTAL_SPLIT);
    myProportion = proportion;
    setResizeWeight(proportion);
  }

  public void setFirstComponent(JComponent component) {
    setLeftComponent(component);
  }

  public void setSecondComponent(JComponent component) {
    setRightComponent(component);
  }

  public void setDividerWidth(int width) {
    setDividerSize(width);
  }

  /** The first component's share of the space: as laid out once there is a size, else as given. */
  public float getProportion() {
    int size = (getOrientation() == VERTICAL_SPLIT ? getHeight() : getWidth()) - getDividerSize();
    return myPlaced && size > 0 ? (float)getDividerLocation() / size : myProportion;
  }

  public void doLayout() {
    if (!myPlaced && (getOrientation() == VERTICAL_SPLIT ? getHeight() : getWidth()) > 0) {
      myPlaced = true;
      setDividerLocation((double)myProportion);
    }
    super.doLayout();
  }
}
