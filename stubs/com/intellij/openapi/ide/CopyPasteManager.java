// Stand-in for the host IDE's clipboard manager: only the members this project calls.
package com.intellij.openapi.ide;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.Transferable;

/** Keeps the contents copied last, and puts them on the system clipboard (when there is a display). */
public class CopyPasteManager {
  private static final CopyPasteManager INSTANCE = new CopyPasteManager();
  private Transferable myContents;

  public static CopyPasteManager getInstance() {
    return INSTANCE;
  }

  public void setContents(Transferable contents) {
    myContents = contents;
    if (!GraphicsEnvironment.isHeadless()) Toolkit.getDefaultToolkit().getSystemClipboard().setContents(contents, null);
  }

  public Transferable getContents() {
    return myContents;
  }
}
