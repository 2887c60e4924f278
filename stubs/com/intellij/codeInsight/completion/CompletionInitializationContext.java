// Stand-in for the host IDE's completion initialization context: only the members this project calls.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiFile;

/**
 * Keeps only the file, offset, type and dummy identifier, while the IDE's context also carries the
 * editor and an offset map.
 */
public class CompletionInitializationContext {
  public static final String DUMMY_IDENTIFIER = "IntellijIdeaRulezzz ";
  private final PsiFile myFile;
  private final int myStartOffset;
  private final CompletionType myType;
  private String myDummyIdentifier = DUMMY_IDENTIFIER;

  public CompletionInitializationContext(PsiFile file, int startOffset, CompletionType type) {
    myFile = file;
    myStartOffset = startOffset;
    myType = type;
  }

  public PsiFile getFile() {
    return myFile;
  }

  public int getStartOffset() {
    return myStartOffset;
  }

  public CompletionType getCompletionType() {
    return myType;
  }

  public String getDummyIdentifier() {
    return myDummyIdentifier;
  }

  public void setDummyIdentifier(String dummyIdentifier) {
    myDummyIdentifier = dummyIdentifier;
  }
}
