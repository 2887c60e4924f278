// Stand-in for the host IDE's completion parameters: only the members this project calls.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class CompletionParameters {
  private final PsiElement myPosition;
  private final PsiFile myOriginalFile;
  private final CompletionType myType;
  private final int myOffset;
  private final int myInvocationCount;

  public CompletionParameters(PsiElement position, PsiFile originalFile, CompletionType type, int offset, int invocationCount) {
    myPosition = position;
    myOriginalFile = originalFile;
    myType = type;
    myOffset = offset;
    myInvocationCount = invocationCount;
  }

  /** The leaf at the caret in the copy of the file with the dummy identifier. */
  public PsiElement getPosition() {
    return myPosition;
  }

  public PsiFile getOriginalFile() {
    return myOriginalFile;
  }

  public CompletionType getCompletionType() {
    return myType;
  }

  public int getOffset() {
    return myOffset;
  }

  public int getInvocationCount() {
    return myInvocationCount;
  }
}
