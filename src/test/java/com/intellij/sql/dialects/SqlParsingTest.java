/*
 * Tests SQL parsing in two ways: whole scripts through the ParseSql helper in the generic, MySQL
 * and Oracle dialects, and the generated-parser runtime called directly. The direct tests cover
 * pinning, rollback, recovery and the recursion guard. They pair `builder`, which opens a root
 * marker kept in myRoot, with `tree`, which advances to end of input and closes that marker. A
 * tree must therefore come from the builder made last, with one tree per builder.
 */
package com.intellij.sql.dialects;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.common.SqlGeneratedParser;
import com.intellij.sql.dialects.generic.GenericDialect;
import com.intellij.sql.dialects.generic.GenericParserDefinition;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.impl.parser.SqlParser;
import examples.ParseSql;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.intellij.sql.dialects.GeneratedParserUtilBase.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.psi.SqlTokens.*;
import static org.junit.Assert.*;

public class SqlParsingTest {
  /**
   * Element type that parenRule gives its node, so tests can find or miss that node in the built
   * tree.
   */
  private static final SqlCompositeElementType RULE = new SqlCompositeElementType("RULE");

  @Test
  public void genericScriptParsesIntoStatementsWithExpressionsAndReferences() {
    ASTNode file = ParseSql.parse(ParseSql.findDialect("GenericSQL"),
                                  "select a, t.b from t where a = 1;\ninsert into t values (f(1), :p);\nupdate t set a = a + 1");
    // The file's first child holds the statements. The three statements are split by ';', and the
    // last one has no terminator.
    ASTNode[] statements = file.getChildren(null)[0].getChildren(TokenSet.create(SQL_GENERIC_STATEMENT));
    assertEquals(3, statements.length);
    for (ASTNode statement : statements) {
      assertFalse(ParseSql.find(statement, SQL_REFERENCE).isEmpty());
      // Each statement holds a binary expression or a function call: a = 1 in the select, f(1) in
      // the insert, and a + 1 in the update.
      assertFalse(ParseSql.find(statement, SQL_BINARY_EXPRESSION).isEmpty() && ParseSql.find(statement, SQL_FUNCTION_CALL).isEmpty());
    }
    // The qualified name t.b comes back as one reference node, the second one found after a.
    assertEquals("t.b", ParseSql.find(statements[0], SQL_REFERENCE).get(1).getText());
    assertTrue(ParseSql.errors(file, new ArrayList<TreeElement>()).isEmpty());
  }

  @Test
  public void brokenExpressionIsReportedAndTheNextStatementStillParses() {
    // The missing right operand of + yields exactly one error, and the statement after the ';' is
    // untouched, keeping its references b and u.
    ASTNode file = ParseSql.parse(GenericDialect.INSTANCE, "select a + from t; select b from u");
    List<TreeElement> errors = ParseSql.errors(file, new ArrayList<TreeElement>());
    assertEquals(1, errors.size());
    assertEquals("<expression> expected, got 'from'", errors.get(0).getErrorDescription());
    ASTNode second = file.getChildren(null)[0].getChildren(TokenSet.create(SQL_GENERIC_STATEMENT))[1];
    assertEquals("select b from u", second.getText());
    assertEquals(2, ParseSql.find(second, SQL_REFERENCE).size());
  }

  @Test
  public void genericCreateTableNamesATableAndStepsOverItsColumns() {
    // Both table references are found, items in the CREATE TABLE and items in the CREATE INDEX.
    // The column types integer and varchar(20) are not taken as function calls.
    ASTNode file = ParseSql.parse(GenericDialect.INSTANCE, "CREATE TABLE items (id integer, name varchar(20));\nCREATE INDEX i ON items (name)");
    assertTrue(ParseSql.errors(file, new ArrayList<TreeElement>()).isEmpty());
    List<ASTNode> tables = ParseSql.find(file, SQL_TABLE_REFERENCE);
    assertEquals(2, tables.size());
    assertEquals("items", tables.get(1).getText());
    assertTrue(ParseSql.find(file, SQL_FUNCTION_CALL).isEmpty());
  }

  @Test
  public void parenthesizedGarbageStartingAStatementIsAnError() {
    // In both dialects, a parenthesized non-SQL opening gives exactly one error, and the following
    // select 1 adds none.
    for (String dialect : new String[]{"MySQL", "GenericSQL"}) {
      ASTNode file = ParseSql.parse(ParseSql.findDialect(dialect), "(this is not sql at all);\nselect 1");
      assertEquals(dialect, 1, ParseSql.errors(file, new ArrayList<TreeElement>()).size());
    }
  }

  @Test
  public void lexerReadsRangesAndMysqlCommentsAndEscapes() {
    // The Oracle range 1..10 lexes as two integer literals, not as a decimal number. In MySQL, the
    // apostrophe inside a '#' comment does not open a string, and the backslash-escaped quote
    // stays inside one literal.
    ASTNode loop = ParseSql.parse(ParseSql.findDialect("Oracle"), "BEGIN FOR i IN 1..10 LOOP NULL; END LOOP; END;");
    assertTrue(ParseSql.errors(loop, new ArrayList<TreeElement>()).isEmpty());
    assertEquals(2, ParseSql.find(loop, SQL_LITERAL_EXPRESSION).size());
    ASTNode mysql = ParseSql.parse(ParseSql.findDialect("MySQL"), "# it's a comment\nSELECT 'it\\'s' FROM t; SELECT 2");
    assertTrue(ParseSql.errors(mysql, new ArrayList<TreeElement>()).isEmpty());
    assertEquals("'it\\'s'", ParseSql.find(mysql, SQL_LITERAL_EXPRESSION).get(0).getText());
    assertEquals(2, ParseSql.find(mysql, SQL_LITERAL_EXPRESSION).size());
  }

  @Test
  public void pinnedRuleReportsAndGoesOnWhileUnpinnedRuleRollsBack() {
    // Trace for "( 1 ) x" with pin: '(' is consumed, the missing identifier is reported at '1',
    // and the ')' check fails. The node still closes, covering only "(", and the rule returns
    // true, with the builder left on '1'.
    PsiBuilder pinned = builder("( 1 ) x");
    assertTrue(parenRule(pinned, 0, true));
    assertEquals("1", pinned.getTokenText());
    ASTNode tree = tree(pinned);
    assertEquals("(", ParseSql.find(tree, RULE).get(0).getText());
    assertEquals("'identifier' expected, got '1'", ParseSql.errors(tree, new ArrayList<TreeElement>()).get(0).getErrorDescription());

    // Without pin, the same failure rolls back the marker to offset 0 and leaves neither a node
    // nor an error.
    PsiBuilder unpinned = builder("( 1 ) x");
    assertFalse(parenRule(unpinned, 0, false));
    assertEquals(0, unpinned.getCurrentOffset());
    ASTNode rolledBack = tree(unpinned);
    assertTrue(ParseSql.find(rolledBack, RULE).isEmpty());
    assertTrue(ParseSql.errors(rolledBack, new ArrayList<TreeElement>()).isEmpty());
  }

  @Test
  public void recoverySkipsToTheRecoverRuleTokens() {
    // The list parses a, skips "b c" as a single error element, resumes at the comma with d, and
    // stops before ')' without consuming it.
    PsiBuilder builder = builder("a b c, d) e");
    assertTrue(SqlGeneratedParser.expression_list(builder, 0));
    assertEquals(SQL_RIGHT_PAREN, builder.getTokenType());
    List<TreeElement> errors = ParseSql.errors(tree(builder), new ArrayList<TreeElement>());
    assertEquals(1, errors.size());
    assertEquals("b c", errors.get(0).getText());
  }

  @Test
  public void recursionGuardStopsRunawayInput() {
    // 5000 nested parentheses outrun the guard. At level 1000 recursion_guard_ fails, records an
    // error naming the rule, and the whole parse returns false.
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < 5000; i++) text.append('(');
    PsiBuilder builder = builder(text.append('x').toString());
    Parser nested = new Parser() {
      public boolean parse(PsiBuilder b, int level) {
        return recursion_guard_(b, level, "nested") && consumeToken(b, SQL_LEFT_PAREN) && parse(b, level + 1);
      }
    };
    assertFalse(nested.parse(builder, 0));
    String message = ParseSql.errors(tree(builder), new ArrayList<TreeElement>()).get(0).getErrorDescription();
    assertEquals("Maximum recursion level (1000) reached in 'nested'", message);
  }

  /** '(' identifier ')', pinned on '(' when pin is set, written as the generated rules are. */
  private static boolean parenRule(PsiBuilder builder, int level, boolean pin) {
    PsiBuilder.Marker marker = builder.mark();
    // The section is opened at this level so that errors reported inside are tied to this rule and
    // resolved by the matching exit call.
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    boolean result = consumeToken(builder, SQL_LEFT_PAREN);
    // The rule counts as pinned only when pin is asked for and '(' was actually consumed.
    boolean pinned = pin && result;
    result = result && (pin ? report_error_(builder, consumeToken(builder, SQL_IDENT)) : consumeToken(builder, SQL_IDENT));
    // A pinned rule still tries to close with ')' after a failed identifier. The trailing "&&
    // result" keeps that earlier failure in the result.
    result = (pinned || result) && consumeToken(builder, SQL_RIGHT_PAREN) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(RULE);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even after an inner failure, so its caller keeps going instead
    // of backtracking.
    return result || pinned;
  }

  /**
   * Root marker opened by `builder` and closed by `tree`.
   */
  private PsiBuilder.Marker myRoot;

  private PsiBuilder builder(String text) {
    GenericParserDefinition definition = new GenericParserDefinition();
    // Wraps a plain builder over the generic lexer so the generated-parser helpers can record
    // errors and recovery state, with SqlParser for the generic dialect.
    PsiBuilder builder = SqlGeneratedParserUtil.adapt_builder_(definition.getFileNodeType(), new PsiBuilderImpl(definition, definition.createLexer(null), text),
                                                               new SqlParser(GenericDialect.INSTANCE));
    myRoot = builder.mark();
    return builder;
  }

  private ASTNode tree(PsiBuilder builder) {
    while (!builder.eof()) builder.advanceLexer();
    myRoot.done(new GenericParserDefinition().getFileNodeType());
    return builder.getTreeBuilt();
  }
}
