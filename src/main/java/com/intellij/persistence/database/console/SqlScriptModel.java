/*
 * Parses the whole console text with the dialect's parser on each documentChanged call and keeps
 * two parallel lists, one with each statement's text range and one with the parameter reference
 * nodes inside it. The ScriptModel queries are answered from those lists. Statement indexes are
 * positions in them, in document order, so documentChanged must run before any index-taking call.
 * Parameter values sit in a separate map that reparsing leaves alone, so a value stays with its
 * statement index even after the text changes.
 */
package com.intellij.persistence.database.console;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.TextRange;
import com.intellij.persistence.run.DelegatingScriptModel;
import com.intellij.persistence.run.ScriptModel;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * The statements and parameters of a console's SQL, from the dialect's parse: the statements are the
 * composite nodes of the script's statement block, the parameters its SQL_PARAMETER_REFERENCE nodes
 * (":name", named without the colon). Values are kept per statement index and parameter name.
 */
public class SqlScriptModel implements ScriptModel {
  private final SqlLanguageDialect myDialect;
  /**
   * Statement index, then parameter name, then value; only setParameterValue fills it and
   * documentChanged never clears it.
   */
  private final Map<Integer, Map<String, String>> myValues = new HashMap<Integer, Map<String, String>>();
  private String myText = "";
  private final List<TextRange> myStatements = new ArrayList<TextRange>();
  /**
   * Entry i holds statement i's parameter nodes in text order, so it must stay aligned with
   * myStatements.
   */
  private final List<List<ASTNode>> myParameters = new ArrayList<List<ASTNode>>();

  public SqlScriptModel(SqlLanguageDialect dialect) {
    myDialect = dialect;
  }

  public void documentChanged(Document document) {
    myText = document.getText();
    // Both lists are emptied before the parse so they never mix two versions of the text; the
    // values map is kept.
    myStatements.clear();
    myParameters.clear();
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(myDialect);
    PsiBuilderImpl builder = new PsiBuilderImpl(definition, definition.createLexer(null), myText);
    collectStatements(definition.createParser(null).parse(definition.getFileNodeType(), builder));
  }

  private void collectStatements(ASTNode parent) {
    for (ASTNode child : parent.getChildren(null)) {
      // A statement block is walked through, so its inner statements are listed flat; other
      // children count as one statement each, but only when they have child nodes, so leaf tokens
      // between statements are skipped.
      if (child.getElementType() == SqlCompositeElementTypes.SQL_STATEMENT_BLOCK) {
        collectStatements(child);
      }
      else if (child.getFirstChildNode() != null) {
        myStatements.add(child.getTextRange());
        myParameters.add(collectParameters(child, new ArrayList<ASTNode>()));
      }
    }
  }

  private static List<ASTNode> collectParameters(ASTNode node, List<ASTNode> result) {
    // The walk is depth first and keeps going below a matching node, so the nodes come out in text
    // order.
    if (node.getElementType() == SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE) result.add(node);
    for (ASTNode child : node.getChildren(null)) collectParameters(child, result);
    return result;
  }

  private static String getName(ASTNode parameter) {
    String text = parameter.getText();
    return text.startsWith(":") ? text.substring(1) : text;
  }

  public int getStatementsCount() {
    return myStatements.size();
  }

  public String getParameterAt(int offset) {
    for (List<ASTNode> parameters : myParameters) {
      for (ASTNode parameter : parameters) {
        TextRange range = parameter.getTextRange();
        // Both ends are inclusive, so a caret right after the last character still finds the name;
        // the first match in statement order wins, and null means no parameter at that offset.
        if (range.getStartOffset() <= offset && offset <= range.getEndOffset()) return getName(parameter);
      }
    }
    return null;
  }

  public int getStatementAt(int offset) {
    int result = -1;
    // Gives the last statement starting at or before offset; with statements at 0..10 and 20..30,
    // offset 15 gives 0 though it lies past that statement, offset 35 gives 1, and an offset
    // before the first start gives -1.
    for (int i = 0; i < myStatements.size() && myStatements.get(i).getStartOffset() <= offset; i++) result = i;
    return result;
  }

  public String[] getParameterNames(int queryIndex) {
    LinkedHashSet<String> names = new LinkedHashSet<String>();
    // The set drops repeats and keeps first-seen order, so ":a = :b or :a" gives [a, b].
    for (ASTNode parameter : myParameters.get(queryIndex)) names.add(getName(parameter));
    return names.toArray(new String[names.size()]);
  }

  public String getParameterValue(int queryIndex, String paramName) {
    Map<String, String> values = myValues.get(queryIndex);
    return values == null ? null : values.get(paramName);
  }

  public void setParameterValue(int queryIndex, String paramName, String value) {
    Map<String, String> values = myValues.get(queryIndex);
    if (values == null) myValues.put(queryIndex, values = new HashMap<String, String>());
    values.put(paramName, value);
  }

  public String getStatementText(int queryIdx, boolean insertParams) {
    TextRange range = myStatements.get(queryIdx);
    if (!insertParams) return myText.substring(range.getStartOffset(), range.getEndOffset());
    StringBuilder result = new StringBuilder();
    int offset = range.getStartOffset();
    // Copies the text between the parameters and puts each parameter's stored value where its
    // reference was; for "id = :id" with id set to 5 the result is "id = 5".
    for (ASTNode parameter : myParameters.get(queryIdx)) {
      result.append(myText, offset, parameter.getStartOffset()).append(getParameterValue(queryIdx, getName(parameter)));
      offset = parameter.getTextRange().getEndOffset();
    }
    return result.append(myText, offset, range.getEndOffset()).toString();
  }

  public TextRange[] getParameterRanges(int queryIdx, String name) {
    List<TextRange> ranges = new ArrayList<TextRange>();
    for (ASTNode parameter : myParameters.get(queryIdx)) {
      if (getName(parameter).equals(name)) ranges.add(parameter.getTextRange());
    }
    return ranges.toArray(new TextRange[ranges.size()]);
  }

  public TextRange getStatementRange(int queryIdx) {
    return myStatements.get(queryIdx);
  }

  public ScriptModel subModel(TextRange range) {
    return new DelegatingScriptModel(this, range);
  }
}
