/*
 * Presents a text range of a larger script as a script of its own by shifting offsets and
 * statement indices before delegating. Offsets given to it are relative to the range start.
 * Statement indices are relative to the statement at the range start. Results are shifted back
 * where they are offsets.
 */
package com.intellij.persistence.run;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.TextRange;

public class DelegatingScriptModel implements ScriptModel {
  private final ScriptModel myDelegate;
  private final TextRange myRange;

  public DelegatingScriptModel(ScriptModel delegate, TextRange range) {
    myDelegate = delegate;
    myRange = range;
  }

  public ScriptModel getDelegate() {
    return myDelegate;
  }

  public void documentChanged(Document document) {
    myDelegate.documentChanged(document);
  }

  public int getStatementsCount() {
    // Counts statements from the one at the range start to the one at the range end, inclusive. If
    // those are statements 4 and 6, the count is 6 - 4 + 1 = 3.
    return myDelegate.getStatementAt(myRange.getEndOffset()) - myDelegate.getStatementAt(myRange.getStartOffset()) + 1;
  }

  public String getParameterAt(int offset) {
    return myDelegate.getParameterAt(offset + myRange.getStartOffset());
  }

  public int getStatementAt(int offset) {
    // A local offset is moved into delegate coordinates, and the resulting statement index is
    // rebased. With the range starting inside statement 4, local offset 0 maps to 4 - 4 = 0.
    return myDelegate.getStatementAt(offset + myRange.getStartOffset()) - myDelegate.getStatementAt(myRange.getStartOffset());
  }

  public String[] getParameterNames(int queryIndex) {
    // Local query index 0 is the delegate statement containing the range start; the same rebasing
    // is used by each index-based method below.
    return myDelegate.getParameterNames(myDelegate.getStatementAt(myRange.getStartOffset()) + queryIndex);
  }

  public String getParameterValue(int queryIndex, String paramName) {
    return myDelegate.getParameterValue(myDelegate.getStatementAt(myRange.getStartOffset()) + queryIndex, paramName);
  }

  public void setParameterValue(int queryIndex, String paramName, String value) {
   myDelegate.setParameterValue(myDelegate.getStatementAt(myRange.getStartOffset()) + queryIndex, paramName, value);
  }

  public String getStatementText(int queryIdx, boolean insertParams) {
    return myDelegate.getStatementText(myDelegate.getStatementAt(myRange.getStartOffset()) + queryIdx, insertParams);
  }

  public TextRange[] getParameterRanges(int queryIdx, String name) {
    return myDelegate.getParameterRanges(myDelegate.getStatementAt(myRange.getStartOffset()) + queryIdx, name);
  }

  public TextRange getStatementRange(int queryIdx) {
    final TextRange range = myDelegate.getStatementRange(myDelegate.getStatementAt(myRange.getStartOffset()) + queryIdx);
    // The delegate's absolute range is shifted left by the range start, giving offsets relative to
    // this sub-model.
    return new TextRange(range.getStartOffset() - myRange.getStartOffset(), range.getEndOffset() - myRange.getStartOffset());
  }

  public ScriptModel subModel(TextRange range) {
    // The range is shifted into delegate coordinates and the sub-model is built on the delegate
    // directly, so nested sub-models never stack wrappers.
    return myDelegate.subModel(range.shiftRight(myRange.getStartOffset()));
  }
}
