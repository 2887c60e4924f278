// Stand-in for the host IDE's form grid layout (a plain working grid): only the members this project calls.
package com.intellij.uiDesigner.core;

import java.awt.*;
import java.util.HashMap;
import java.util.Map;

public class GridLayoutManager implements LayoutManager2 {
  private final int myRows, myColumns, myHGap, myVGap;
  private final Insets myMargin;
  private final Map<Component, GridConstraints> myConstraints = new HashMap<Component, GridConstraints>();

  public GridLayoutManager(int rowCount, int columnCount, Insets margin, int hGap, int vGap) {
    myRows = rowCount;
    myColumns = columnCount;
    myMargin = margin;
    myHGap = hGap < 0 ? 10 : hGap;
    myVGap = vGap < 0 ? 5 : vGap;
  }

  /**
   * Both same-size flags are ignored in this stub; the IDE's grid gives all columns, or all rows,
   * one common size when they are set.
   */
  public GridLayoutManager(int rowCount, int columnCount, Insets margin, int hGap, int vGap, boolean sameSizeHorizontally,
                           boolean sameSizeVertically) {
    this(rowCount, columnCount, margin, hGap, vGap);
  }

  public void addLayoutComponent(Component comp, Object constraints) {
    myConstraints.put(comp, (GridConstraints)constraints);
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
    myConstraints.remove(comp);
  }

  private static Dimension prefSize(Component c, GridConstraints gc) {
    Dimension size = new Dimension(c.getPreferredSize());
    if (gc.myPreferredSize != null) {
      if (gc.myPreferredSize.width >= 0) size.width = gc.myPreferredSize.width;
      if (gc.myPreferredSize.height >= 0) size.height = gc.myPreferredSize.height;
    }
    return size;
  }

  /** Preferred sizes of the columns (horizontal) or rows; cells spanning several tracks are spread over them. */
  private int[] tracks(Container parent, boolean horizontal) {
    int[] sizes = new int[horizontal ? myColumns : myRows];
    for (Component c : parent.getComponents()) {
      GridConstraints gc = myConstraints.get(c);
      if (gc == null || !c.isVisible()) continue;
      Dimension pref = prefSize(c, gc);
      int start = horizontal ? gc.myColumn : gc.myRow, span = horizontal ? gc.myColSpan : gc.myRowSpan;
      int size = horizontal ? pref.width : pref.height;
      for (int i = start; i < start + span && i < sizes.length; i++) sizes[i] = Math.max(sizes[i], size / span);
    }
    return sizes;
  }

  private boolean[] growing(Container parent, boolean horizontal, int flag) {
    boolean[] result = new boolean[horizontal ? myColumns : myRows];
    for (Component c : parent.getComponents()) {
      GridConstraints gc = myConstraints.get(c);
      if (gc == null || !c.isVisible()) continue;
      int policy = horizontal ? gc.myHSizePolicy : gc.myVSizePolicy;
      if ((policy & flag) != 0) result[horizontal ? gc.myColumn : gc.myRow] = true;
    }
    return result;
  }

  private int total(int[] sizes, int gap) {
    int sum = 0;
    for (int size : sizes) sum += size;
    return sum + gap * Math.max(0, sizes.length - 1);
  }

  public Dimension preferredLayoutSize(Container parent) {
    Insets in = parent.getInsets();
    return new Dimension(total(tracks(parent, true), myHGap) + myMargin.left + myMargin.right + in.left + in.right,
                         total(tracks(parent, false), myVGap) + myMargin.top + myMargin.bottom + in.top + in.bottom);
  }

  /**
   * Returns the preferred size; the IDE's grid derives the minimum from each component's minimum
   * size and whether it can shrink.
   */
  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public Dimension maximumLayoutSize(Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  /** Track offsets; the extra space goes to the tracks that want to grow, else to those that can. */
  private int[] offsets(Container parent, boolean horizontal, int start, int available) {
    int[] sizes = tracks(parent, horizontal);
    int gap = horizontal ? myHGap : myVGap;
    boolean[] grow = growing(parent, horizontal, GridConstraints.SIZEPOLICY_WANT_GROW);
    int count = 0;
    for (boolean g : grow) if (g) count++;
    if (count == 0) {
      grow = growing(parent, horizontal, GridConstraints.SIZEPOLICY_CAN_GROW);
      for (boolean g : grow) if (g) count++;
    }
    int extra = available - total(sizes, gap);
    int[] result = new int[sizes.length + 1];
    result[0] = start;
    for (int i = 0; i < sizes.length; i++) {
      int size = sizes[i] + (extra > 0 && count > 0 && grow[i] ? extra / count : 0);
      result[i + 1] = result[i] + size + gap;
    }
    return result;
  }

  /**
   * Minimum and maximum sizes of the constraints and SIZEPOLICY_CAN_SHRINK play no part here, so
   * with too little room tracks keep their preferred size; the IDE's grid shrinks shrinkable
   * components toward their minimum and caps them at their maximum.
   */
  public void layoutContainer(Container parent) {
    Insets in = parent.getInsets();
    int left = in.left + myMargin.left, top = in.top + myMargin.top;
    int[] xs = offsets(parent, true, left, parent.getWidth() - left - in.right - myMargin.right);
    int[] ys = offsets(parent, false, top, parent.getHeight() - top - in.bottom - myMargin.bottom);
    for (Component c : parent.getComponents()) {
      GridConstraints gc = myConstraints.get(c);
      if (gc == null) continue;
      int x = xs[gc.myColumn], y = ys[gc.myRow];
      int w = xs[Math.min(gc.myColumn + gc.myColSpan, myColumns)] - x - myHGap;
      int h = ys[Math.min(gc.myRow + gc.myRowSpan, myRows)] - y - myVGap;
      Dimension pref = prefSize(c, gc);
      int cw = (gc.myFill & GridConstraints.FILL_HORIZONTAL) != 0 ? w : Math.min(w, pref.width);
      int ch = (gc.myFill & GridConstraints.FILL_VERTICAL) != 0 ? h : Math.min(h, pref.height);
      int cx = (gc.myAnchor & GridConstraints.ANCHOR_WEST) != 0 ? x : (gc.myAnchor & GridConstraints.ANCHOR_EAST) != 0 ? x + w - cw : x + (w - cw) / 2;
      int cy = (gc.myAnchor & GridConstraints.ANCHOR_NORTH) != 0 ? y : (gc.myAnchor & GridConstraints.ANCHOR_SOUTH) != 0 ? y + h - ch : y + (h - ch) / 2;
      c.setBounds(cx, cy, cw, ch);
    }
  }

  public float getLayoutAlignmentX(Container target) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container target) {
    return 0.5f;
  }

  public void invalidateLayout(Container target) {
  }
}
