// Stand-in for the host IDE's form grid layout (a plain working grid): only the members this project calls.
package com.intellij.uiDesigner.core;

import java.awt.*;
import java.util.HashMap;
import java.util.Map;

public class GridLayoutManager implements LayoutManager2 {
  private final int myRows, myColumns, myHGap, myVGap;
  private final Insets myMargin;
  private final Map<Component, GridConstraints> myConstraints = new HashMap<Component, GridConstraints>();

  public GridLayoutManager(int rowCount, int columnCount, Insets margin, int hGap, int vGap, boolean sameSizeHorizontally,
                           boolean sameSizeVertically) {
    myRows = rowCount;
    myColumns = columnCount;
    myMargin = margin;
    myHGap = hGap < 0 ? 5 : hGap;
    myVGap = vGap < 0 ? 5 : vGap;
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
    Dimension d = new Dimension(c.getPreferredSize());
    if (gc.myPreferredSize != null) {
      if (gc.myPreferredSize.width >= 0) d.width = gc.myPreferredSize.width;
      if (gc.myPreferredSize.height >= 0) d.height = gc.myPreferredSize.height;
    }
    return d;
  }

  /** Sizes of rows (horizontal == false) or columns, and the cells that take extra space. */
  private int[] sizes(Container parent, boolean horizontal, boolean[] grow) {
    int[] sizes = new int[horizontal ? myColumns : myRows];
    boolean[] want = new boolean[sizes.length];
    for (Component c : parent.getComponents()) {
      GridConstraints gc = myConstraints.get(c);
      if (gc == null || !c.isVisible()) continue;
      int cell = horizontal ? gc.myColumn : gc.myRow;
      int span = horizontal ? gc.myColSpan : gc.myRowSpan;
      int policy = horizontal ? gc.myHSizePolicy : gc.myVSizePolicy;
      Dimension d = prefSize(c, gc);
      int size = horizontal ? d.width : d.height;
      if (span == 1) sizes[cell] = Math.max(sizes[cell], size);
      for (int i = cell; i < cell + span && i < sizes.length; i++) {
        if ((policy & GridConstraints.SIZEPOLICY_WANT_GROW) != 0) want[i] = true;
        if ((policy & GridConstraints.SIZEPOLICY_CAN_GROW) != 0) grow[i] = true;
      }
    }
    boolean anyWant = false;
    for (boolean b : want) anyWant |= b;
    if (anyWant) System.arraycopy(want, 0, grow, 0, want.length);
    return sizes;
  }

  private Dimension layoutSize(Container parent) {
    int[] cols = sizes(parent, true, new boolean[myColumns]);
    int[] rows = sizes(parent, false, new boolean[myRows]);
    Insets in = parent.getInsets();
    int w = in.left + in.right + myMargin.left + myMargin.right + myHGap * Math.max(0, myColumns - 1);
    int h = in.top + in.bottom + myMargin.top + myMargin.bottom + myVGap * Math.max(0, myRows - 1);
    for (int c : cols) w += c;
    for (int r : rows) h += r;
    return new Dimension(w, h);
  }

  public Dimension preferredLayoutSize(Container parent) {
    return layoutSize(parent);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return layoutSize(parent);
  }

  public Dimension maximumLayoutSize(Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  private static int[] offsets(int[] sizes, boolean[] grow, int start, int available, int gap) {
    int used = gap * Math.max(0, sizes.length - 1);
    int growing = 0;
    for (int i = 0; i < sizes.length; i++) {
      used += sizes[i];
      if (grow[i]) growing++;
    }
    int extra = available - used;
    int[] offsets = new int[sizes.length + 1];
    int pos = start;
    for (int i = 0; i < sizes.length; i++) {
      if (growing > 0 && grow[i]) sizes[i] = Math.max(0, sizes[i] + extra / growing);
      offsets[i] = pos;
      pos += sizes[i] + gap;
    }
    offsets[sizes.length] = pos;
    return offsets;
  }

  public void layoutContainer(Container parent) {
    boolean[] colGrow = new boolean[myColumns];
    boolean[] rowGrow = new boolean[myRows];
    int[] cols = sizes(parent, true, colGrow);
    int[] rows = sizes(parent, false, rowGrow);
    Insets in = parent.getInsets();
    int x0 = in.left + myMargin.left, y0 = in.top + myMargin.top;
    int[] xs = offsets(cols, colGrow, x0, parent.getWidth() - x0 - in.right - myMargin.right, myHGap);
    int[] ys = offsets(rows, rowGrow, y0, parent.getHeight() - y0 - in.bottom - myMargin.bottom, myVGap);
    for (Component c : parent.getComponents()) {
      GridConstraints gc = myConstraints.get(c);
      if (gc == null || !c.isVisible()) continue;
      int x = xs[gc.myColumn], y = ys[gc.myRow];
      int cellW = xs[Math.min(gc.myColumn + gc.myColSpan, myColumns)] - x - myHGap;
      int cellH = ys[Math.min(gc.myRow + gc.myRowSpan, myRows)] - y - myVGap;
      Dimension d = prefSize(c, gc);
      int w = (gc.myFill & GridConstraints.FILL_HORIZONTAL) != 0 ? cellW : Math.min(d.width, cellW);
      int h = (gc.myFill & GridConstraints.FILL_VERTICAL) != 0 ? cellH : Math.min(d.height, cellH);
      if ((gc.myAnchor & GridConstraints.ANCHOR_WEST) == 0) x += (gc.myAnchor & GridConstraints.ANCHOR_EAST) != 0 ? cellW - w : (cellW - w) / 2;
      if ((gc.myAnchor & GridConstraints.ANCHOR_NORTH) == 0) y += (gc.myAnchor & GridConstraints.ANCHOR_SOUTH) != 0 ? cellH - h : (cellH - h) / 2;
      c.setBounds(x, y, w, h);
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
