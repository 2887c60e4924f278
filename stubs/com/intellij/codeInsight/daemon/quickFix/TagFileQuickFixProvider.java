// Stand-in for the host IDE's tag file quick fixes: only the members this project calls.
package com.intellij.codeInsight.daemon.quickFix;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.psi.xml.XmlAttribute;

/** The stand-in knows no tag files, so it offers no fix. */
public class TagFileQuickFixProvider {
  private TagFileQuickFixProvider() {
  }

  public static IntentionAction createTagFileAttributeReferenceQuickFix(XmlAttribute attribute) {
    return null;
  }
}
