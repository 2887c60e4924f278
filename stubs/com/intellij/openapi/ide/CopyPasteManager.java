// Stand-in for the host IDE's clipboard manager: only the members this project calls.
package com.intellij.openapi.ide;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.Transferable;

/** Puts contents on the system clipboard (when there is a display). */
public class CopyPasteManager {
  private static final CopyPasteManager INSTANCE = new CopyPasteManager();

  public static CopyPasteManager getInstance() {
    return INSTANCE;
  }

  public void setContents(Transferable contents) {
    if (!GraphicsEnvironment.isHeadless()) Toolkit.getDefaultToolkit().getSystemClipboard().setContents(contents, null);
  }
}
