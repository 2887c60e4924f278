package com.intellij.persistence.run;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.TextRange;

/** The statements of a console's text and the values given to their parameters; offsets are in the text. */
public interface ScriptModel {
  /**
   * Brings the statements and their ranges in line with the document's current text.
   */
  void documentChanged(Document document);

  int getStatementsCount();

  /** The name of the parameter at the offset, or null. */
  String getParameterAt(int offset);

  /** The index of the statement at the offset (the last one before it between statements), -1 if none. */
  int getStatementAt(int offset);

  /**
   * queryIndex and queryIdx are statement indexes, as returned by getStatementAt.
   */
  String[] getParameterNames(int queryIndex);

  String getParameterValue(int queryIndex, String paramName);

  void setParameterValue(int queryIndex, String paramName, String value);

  /** The statement's text; with insertParams its parameters are replaced by their values. */
  String getStatementText(int queryIdx, boolean insertParams);

  /**
   * A parameter may occur several times in one statement, hence an array of ranges.
   */
  TextRange[] getParameterRanges(int queryIdx, String name);

  TextRange getStatementRange(int queryIdx);

  ScriptModel subModel(TextRange range);
}
