/*
 * Turns a Sybase ASE script into a PSI tree. root hands statement_item to parseScript. Each
 * statement_item either takes a lone ';' or GO, or tries statement. statement tries the DDL,
 * select, insert, update, delete and PL rules in that order, and on failure the item skips ahead
 * using statement_recover. The list rules comma_list and paren_list take a Parser callback, which
 * is why the rules used as list items are also kept as Parser constants. The static rules share
 * only the builder and a nesting level that most calls pass on one deeper. The instance methods
 * hook into SqlParser: they glue '@' names into one identifier and send embedded queries to
 * AseDmlParsing.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.sql.psi.impl.parser.SqlParser;

import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * The Sybase ASE parser: a script of statements, each ended by an optional ';' or GO, and the small
 * rules the DDL and PL rule classes share.
 */
public class AseGeneratedParser extends SqlParser {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sybase.AseGeneratedParser");

  /**
   * Set only in setBuilder; parseIdentifierInner reads it for raw lookahead, so it is null until
   * setBuilder has run.
   */
  private PsiBuilder myBuilder;

  public AseGeneratedParser() {
    // Binds this parser to the Sybase dialect singleton.
    super(SybaseDialect.INSTANCE);
  }

  public void setBuilder(PsiBuilder builder) {
    // Hands the builder to SqlParser first, then keeps it for the identifier override below.
    super.setBuilder(builder);
    myBuilder = builder;
  }

  /** In Transact-SQL a parameter or variable name is '@' and a name, a global variable's '@@' and a name, written together. */
  public ParseResult parseIdentifierInner(boolean allowNonReserved, boolean allowDelimited, boolean allowEmpty) {
    // rawLookup counts every token, whitespace included: for '@@rowcount' the tokens are '@', '@',
    // name and at is 2; for '@x' at is 1; for '@ x' the raw token at 1 is whitespace, so at is 1
    // and the name check below fails.
    int at = myBuilder.rawLookup(1) == ASE_AT ? 2 : 1;
    IElementType next = myBuilder.rawLookup(at);
    // Falls back unless the current token is '@' and the name token is a plain identifier or any
    // keyword; && binds tighter than ||, so the part after || is the whole name test.
    if (myBuilder.getTokenType() != ASE_AT || next != SqlTokens.SQL_IDENT && !(next instanceof SqlKeywordTokenType)) {
      return super.parseIdentifierInner(allowNonReserved, allowDelimited, allowEmpty);
    }
    PsiBuilder.Marker marker = myBuilder.mark();
    // Consumes at + 1 tokens, the '@' signs and the name: two for '@x', three for '@@rowcount'.
    for (int i = 0; i <= at; i++) myBuilder.advanceLexer();
    // The glued tokens become one SQL_IDENTIFIER node, so later code sees '@x' as a single name.
    marker.done(SqlCompositeElementTypes.SQL_IDENTIFIER);
    return ParseResult.PARSED;
  }

  protected boolean parse_root_(IElementType root_, PsiBuilder builder_, int level_) {
    // Every parse of a file starts here and runs root one level deeper.
    return root(builder_, level_ + 1);
  }

  /** A query inside an expression is this dialect's own. */
  protected boolean parseQueryExpression(PsiBuilder builder_, int level_) {
    // select_statement calls the same rule, so a nested query and a top-level SELECT parse alike;
    // only the top-level one is wrapped in ASE_SELECT_STATEMENT.
    return AseDmlParsing.query_expression(builder_, level_);
  }

  // Statement types are one family: a rule that wraps statements drops its own marker when the inner
  // rule already built a statement node at the same offset.
  private static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
    TokenSet.create(ASE_ALTER_DATABASE_STATEMENT, ASE_ALTER_ENCRYPTION_KEY_STATEMENT, ASE_ALTER_LOGIN_PROFILE_STATEMENT,
      ASE_ALTER_LOGIN_STATEMENT, ASE_ALTER_MODIFY_OWNER_STATEMENT, ASE_ALTER_ROLE_STATEMENT, ASE_ALTER_STATEMENT,
      ASE_ALTER_TABLE_STATEMENT, ASE_ALTER_THREAD_POOL_STATEMENT, ASE_BLOCK_STATEMENT, ASE_BREAK_STATEMENT,
      ASE_CASE_STATEMENT, ASE_CONTINUE_STATEMENT, ASE_CREATE_ARCHIVE_DATABASE_STATEMENT, ASE_CREATE_DATABASE_STATEMENT,
      ASE_CREATE_DEFAULT_STATEMENT, ASE_CREATE_ENCRYPTION_KEY_STATEMENT, ASE_CREATE_EXISTING_TABLE_STATEMENT,
      ASE_CREATE_FUNCTION_STATEMENT, ASE_CREATE_INDEX_STATEMENT, ASE_CREATE_LOGIN_PROFILE_STATEMENT,
      ASE_CREATE_LOGIN_STATEMENT, ASE_CREATE_PROCEDURE_STATEMENT, ASE_CREATE_PROXY_TABLE_STATEMENT,
      ASE_CREATE_ROLE_STATEMENT, ASE_CREATE_RULE_STATEMENT, ASE_CREATE_SCHEMA_STATEMENT, ASE_CREATE_SERVICE_STATEMENT,
      ASE_CREATE_STATEMENT, ASE_CREATE_TABLE_STATEMENT, ASE_CREATE_THREAD_POOL_STATEMENT, ASE_CREATE_TRIGGER_STATEMENT,
      ASE_CREATE_VIEW_STATEMENT, ASE_DDL_STATEMENT, ASE_DECLARE_STATEMENT, ASE_DROP_DATABASE_STATEMENT,
      ASE_DROP_DEFAULT_STATEMENT, ASE_DROP_ENCRYPTION_KEY_STATEMENT, ASE_DROP_FUNCTION_STATEMENT,
      ASE_DROP_INDEX_STATEMENT, ASE_DROP_LOGIN_PROFILE_STATEMENT, ASE_DROP_LOGIN_STATEMENT,
      ASE_DROP_PROCEDURE_STATEMENT, ASE_DROP_ROLE_STATEMENT, ASE_DROP_RULE_STATEMENT, ASE_DROP_SERVICE_STATEMENT,
      ASE_DROP_STATEMENT, ASE_DROP_TABLE_STATEMENT, ASE_DROP_THREAD_POOL_STATEMENT, ASE_DROP_TRIGGER_STATEMENT,
      ASE_DROP_VIEW_STATEMENT, ASE_EXECUTE_STATEMENT, ASE_GOTO_LABEL_STATEMENT, ASE_GRANT_STATEMENT, ASE_IF_STATEMENT,
      ASE_NODEF_CREATE_PLAN_STATEMENT, ASE_PL_STATEMENT, ASE_REMOVE_JAVA_STATEMENT, ASE_RETURN_STATEMENT,
      ASE_REVOKE_STATEMENT, ASE_SELECT_STATEMENT, ASE_WHILE_STATEMENT, ASE_INSERT_STATEMENT, ASE_UPDATE_STATEMENT,
      ASE_DELETE_STATEMENT),
  };

  /**
   * True when both types are in one set. With the single set above, any two listed statement types
   * match, such as ASE_IF_STATEMENT and ASE_PL_STATEMENT, while a type outside it, such as
   * SQL_IDENTIFIER, gives false. A new statement node type must be added to the set to join the
   * family.
   */
  public static boolean type_extends_(IElementType child_, IElementType parent_) {
    for (TokenSet set : EXTENDS_SETS_) {
      if (set.contains(child_) && set.contains(parent_)) return true;
    }
    return false;
  }

  /* ********************************************************** */
  // '(' column_reference (',' column_reference)* ')'
  public static boolean column_list_as_ref_list(PsiBuilder builder_, int level_) {
    // recursion_guard_ ends the rule with false once the nesting level passes the runtime's limit;
    // every rule in this class starts with it except root.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    // paren_list pins on '(', so once '(' is read this rule reports errors inside the list and
    // still returns true.
    return paren_list(builder_, level_ + 1, column_short_reference_parser_);
  }

  /* ********************************************************** */
  // column_long_reference (',' column_long_reference)*
  public static boolean column_long_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list")) return false;
    // Each item becomes a SQL_COLUMN_REFERENCE node; the rule fails only when the first item does,
    // because comma_list pins on each ','.
    return comma_list(builder_, level_ + 1, column_long_reference_parser_);
  }

  /* ********************************************************** */
  // !(',' | ')' | ';' | GO)
  public static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    // This is a skip predicate: true means the token may still be skipped. At the end of input the
    // type is null, which matches none of the four, so the result is true.
    IElementType type_ = builder_.getTokenType();
    // GO ends the batch, so a broken element never eats past it either.
    return type_ != ASE_COMMA && type_ != ASE_RIGHT_PAREN && type_ != ASE_SEMICOLON && type_ != ASE_GO;
  }

  /* ********************************************************** */
  // '(' index_column (',' index_column)* ')'
  public static boolean index_column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_as_ref_list")) return false;
    // Same shape as column_list_as_ref_list, but each item may carry ASC or DESC.
    return paren_list(builder_, level_ + 1, index_column_parser_);
  }

  // column_reference [ASC | DESC]
  static boolean index_column(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column")) return false;
    // The reference alone decides the result; an ordering word after it is optional.
    boolean result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // At most one ordering word is read, because DESC is tried only when ASC was absent. Neither
    // gets a node of its own, so it lands beside the reference in the caller's node.
    if (result_ && !AseGeneratedParserUtil.consumeToken(builder_, ASE_ASC)) AseGeneratedParserUtil.consumeToken(builder_, ASE_DESC);
    return result_;
  }

  /* ********************************************************** */
  // number | string
  public static boolean number_string(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "number_string")) return false;
    // A number is tried before a string, and the first one that parses wins.
    boolean result_ = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    return result_;
  }

  /* ********************************************************** */
  // statement_item *
  static boolean root(PsiBuilder builder_, int level_) {
    // Hands statement_item_parser_ to parseScript for the grammar's statement_item *; this rule
    // has no recursion guard or marker of its own.
    return AseGeneratedParserUtil.parseScript(builder_, level_ + 1, statement_item_parser_);
  }

  /* ********************************************************** */
  // ddl_statement | select_statement | insert_statement | update_statement | delete_statement | pl_statement
  public static boolean statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    // This marker builds no node. Rollback lets a failed attempt give back every token it took,
    // and on success it is dropped so the node built by the winning rule stands alone.
    PsiBuilder.Marker marker_ = builder_.mark();
    // Failures inside are reported under the frame name <statement>.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    // Alternatives run in order and the first success wins, so the DDL rules see every statement
    // first.
    result_ = AseDdlParsing.ddl_statement(builder_, level_ + 1);
    if (!result_) result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = AseDmlParsing.insert_statement(builder_, level_ + 1);
    if (!result_) result_ = AseDmlParsing.update_statement(builder_, level_ + 1);
    if (!result_) result_ = AseDmlParsing.delete_statement(builder_, level_ + 1);
    // Last: its keyword-less procedure call takes any name that is not a reserved word.
    if (!result_) result_ = AsePlParsing.pl_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // Not pinned, so a failure stays a plain false that statement_item then recovers from.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // statement {recoverWhile = statement_recover} (';' | GO)?
  static boolean statement_item(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_item")) return false;
    IElementType type_ = builder_.getTokenType();
    // A lone ';' or GO with no statement before it is taken as a separator and counts as success,
    // so ';;' or two GO lines in a row give no error.
    if (type_ == ASE_SEMICOLON || type_ == ASE_GO) {
      AseGeneratedParserUtil.parseStatementSeparator(builder_, level_ + 1);
      return true;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Opens the recovery section that closes below with statement_recover as its skip rule.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    result_ = statement(builder_, level_ + 1);
    // Rolling back returns any tokens a failed statement took, so recovery starts again from the
    // statement's first token.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // A failed or unfinished statement is reported and the rest of it, up to the next separator
    // or statement keyword, becomes one error element; its own first keyword does not stop that.
    if (!result_ && !statement_recover(builder_, level_ + 1)) builder_.advanceLexer();
    // The runtime skips tokens while statement_recover_parser_ returns true; that skipping is what
    // builds the error element.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", statement_recover_parser_);
    // An optional ';' or GO after the statement is taken here, whether or not the statement
    // parsed.
    AseGeneratedParserUtil.parseStatementSeparator(builder_, level_ + 1);
    return result_;
  }

  /* ********************************************************** */
  // !(';' | GO | <a keyword that starts a statement>)
  public static boolean statement_recover(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover")) return false;
    IElementType type_ = builder_.getTokenType();
    // Stops at ';' and at every STATEMENT_START_ token, GO among them; any other token may be
    // skipped.
    return type_ != ASE_SEMICOLON && !STATEMENT_START_.contains(type_);
  }

  /**
   * Must hold each keyword a statement alternative can start with, or recovery would run past that
   * statement. ELSE and END are here as well, so recovery halts before them and the statement list
   * in AseGeneratedParserUtil.parseAsTree can stop at END.
   */
  private static final TokenSet STATEMENT_START_ = TokenSet.create(
    ASE_GO, ASE_ALTER, ASE_BEGIN, ASE_BREAK, ASE_CONTINUE, ASE_CREATE, ASE_DECLARE, ASE_DROP, ASE_ELSE, ASE_END,
    ASE_EXEC, ASE_EXECUTE, ASE_GOTO, ASE_GRANT, ASE_IF, ASE_REMOVE, ASE_RETURN, ASE_REVOKE, ASE_SELECT, ASE_WHILE,
    ASE_INSERT, ASE_UPDATE, ASE_DELETE);

  /* ********************************************************** */
  // string | identifier
  public static boolean string_id(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "string_id")) return false;
    // A quoted string is tried first, so a string never becomes an identifier node here.
    boolean result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    return result_;
  }

  /* ********************************************************** */
  // table_reference column_list_as_ref_list
  public static boolean table_column_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_column_list")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both parts are required and nothing is pinned, so a missing column list gives the table
    // reference back too.
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Once '(' is read, column_list_as_ref_list returns true even with errors: 't (a,' still
    // succeeds with an error recorded, while a bare 't' rolls back.
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // table_reference index_column_list_as_ref_list
  public static boolean table_index_column_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pinned on the table reference: a table name with no '(' after it still returns true, keeps
    // its reference node and has the missing list reported.
    pinned_ = result_; // pin = 1
    result_ = result_ && index_column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // True whenever the table reference parsed, even if the list after it is broken.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_reference column_list_as_ref_list?
  public static boolean table_opt_column_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list")) return false;
    boolean result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The optional list's result is ignored; the rule stands or falls on the table reference
    // alone.
    if (result_) column_list_as_ref_list(builder_, level_ + 1);
    return result_;
  }

  /* ********************************************************** */
  // WITH <option> (',' <option>)*
  public static boolean with_options_clause(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser option) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_options_clause")) return false;
    // A quick check before any marker: without WITH the rule returns false and consumes nothing.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_WITH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_WITH);
    // Not pinned on WITH: a WITH that no option of this place follows belongs to another clause.
    result_ = result_ && comma_list(builder_, level_ + 1, option);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <item> (',' <item>)*, pinned on each ','
  static boolean comma_list(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser item) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_list")) return false;
    // The first item decides the result and only it may fail quietly; items are parsed at this
    // same level, not one deeper.
    if (!item.parse(builder_, level_)) return false;
    while (AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA)) {
      // After each ',' a missing item is reported but the loop goes on. For 'a,,b', a parses, the
      // first ',' is read and the missing item reported, then the second ',' and b are read, and
      // the rule returns true.
      AseGeneratedParserUtil.report_error_(builder_, item.parse(builder_, level_));
    }
    return true;
  }

  // '(' <item> (',' <item>)* ')', pinned on '('
  static boolean paren_list(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser item) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "paren_list")) return false;
    // Without '(' the rule returns false at once and consumes nothing.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    // Pinned on '(': from here on the rule returns true whatever follows.
    pinned_ = result_; // pin = 1
    // report_error_ records a missing first item without ending the rule.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, comma_list(builder_, level_ + 1, item));
    // ')' is tried even when the list failed, so '()' consumes both parens and reports only the
    // missing item.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true once '(' was read, so callers see success even for a broken list.
    return result_ || pinned_;
  }

  /**
   * These wrappers let rules be passed as arguments to comma_list, paren_list and the runtime;
   * each one parses one level deeper than it is called with.
   */
  static final GeneratedParserUtilBase.Parser column_long_reference_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      // Used by column_long_list; each item becomes a SQL_COLUMN_REFERENCE node.
      return AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    }
  };
  static final GeneratedParserUtilBase.Parser column_short_reference_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      // Used by column_list_as_ref_list; each item becomes a SQL_COLUMN_SHORT_REFERENCE node.
      return AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    }
  };
  static final GeneratedParserUtilBase.Parser index_column_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return index_column(builder_, level_ + 1);
    }
  };
  /**
   * Handed to parseScript by root.
   */
  static final GeneratedParserUtilBase.Parser statement_item_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement_item(builder_, level_ + 1);
    }
  };
  /**
   * The skip rule passed to exitErrorRecordingSection in statement_item.
   */
  static final GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement_recover(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // query_expression
  static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement")) return false;
    // Only tried on SELECT, so a query that opens with any other token is not taken as a statement
    // here.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_SELECT)) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    boolean result_ = AseDmlParsing.query_expression(builder_, level_ + 1);
    if (result_) {
      // The only statement node this class builds itself; every other statement node comes from
      // the rules it calls.
      marker_.done(ASE_SELECT_STATEMENT);
    }
    else {
      // Rollback gives back the tokens, so the remaining alternatives in statement start from
      // SELECT again.
      marker_.rollbackTo();
    }
    return result_;
  }
}
