/*
 * Parses an Oracle script. root hands each position to root_item, which treats ';' and '/' as
 * separators and sends anything else to statement. statement tries the DDL, DML and PL/SQL block
 * rules in that order. Its error section recovers with statement_recover, which holds while the
 * next token is neither ';' nor '/', and a separator is parsed afterwards. The class also holds
 * public rules for reference lists, index columns and recovery, plus type_extends_, which relates
 * element types through the families in EXTENDS_SETS_.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.impl.parser.SqlParser;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.psi.SqlTokens.SQL_OP_DIV;

/**
 * The Oracle parser: a script of statements, each a DDL, DML or PL/SQL block statement closed by ';' or '/',
 * and the small list rules the parsing classes share.
 */
@SuppressWarnings({"ALL", "unchecked"})
public class OraGeneratedParser extends SqlParser {

  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.oracle.OraGeneratedParser");

  public OraGeneratedParser() {
    // Binds the parser to OracleDialect.INSTANCE through the SqlParser constructor.
    super(OracleDialect.INSTANCE);
  }

  @Override
  protected boolean parse_root_(IElementType root_, PsiBuilder builder_, int level_) {
    // The requested root_ type is not consulted; every parse starts at root.
    return root(builder_, level_ + 1);
  }

  /** A query inside an expression is this dialect's own. */
  protected boolean parseQueryExpression(PsiBuilder builder_, int level_) {
    // Overrides the inherited hook so that queries requested through it use the Oracle
    // query_expression rule.
    return OraDmlParsing.query_expression(builder_, level_);
  }

  // A type extends another when both are in one of these sets: the parent and all its descendants.
  private static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
    SqlDialectImplUtil.createTokenSet(OraTypes.class, "ORA_(NODEF_)?CREATE_\\w*STATEMENT"),
    SqlDialectImplUtil.createTokenSet(OraTypes.class, "ORA_ALTER_\\w*STATEMENT"),
    SqlDialectImplUtil.createTokenSet(OraTypes.class, "ORA_DROP_\\w*STATEMENT"),
    SqlDialectImplUtil.createTokenSet(OraTypes.class, "ORA_(NODEF_)?(CREATE|ALTER|DROP)_\\w*STATEMENT|ORA_(GRANT|REVOKE|DDL)_STATEMENT"),
    SqlDialectImplUtil.createTokenSet(OraTypes.class, "ORA_(DML|SELECT|INSERT|UPDATE|DELETE|MERGE|RENAME|TRUNCATE_\\w+)_STATEMENT"),
    TokenSet.create(ORA_QUERY_EXPRESSION, ORA_SIMPLE_QUERY_EXPRESSION, ORA_PARENTHESIZED_QUERY_EXPRESSION,
                    ORA_UNION_EXPRESSION, ORA_INTERSECT_EXPRESSION, ORA_VALUES_EXPRESSION),
    TokenSet.create(ORA_TABLE_EXPRESSION, ORA_TABLE_REFERENCING_EXPRESSION, ORA_EXPLICIT_TABLE_EXPRESSION,
                    ORA_PARENTHESIZED_TABLE_EXPRESSION, ORA_JOIN_EXPRESSION),
    TokenSet.create(ORA_PIVOT_CLAUSE, ORA_UNPIVOT_CLAUSE),
    TokenSet.create(ORA_COLUMN_ALIAS_DEFINITION, ORA_SIMPLE_COLUMN_ALIAS_DEFINITION, ORA_MODEL_COLUMN_ALIAS_DEFINITION),
  };

  public static boolean type_extends_(IElementType child_, IElementType parent_) {
    // The check is symmetric and needs both types in one set. For example, an ALTER and a DROP
    // statement type fall in different sets among the first three, yet still match through the
    // fourth. A type in no set returns false, even against itself.
    for (TokenSet set : EXTENDS_SETS_) {
      if (set.contains(child_) && set.contains(parent_)) return true;
    }
    return false;
  }

  /* ********************************************************** */
  // charset_ref ::= <reference>
  public static boolean charset_ref(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "charset_ref")) return false;
    return parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE);
  }

  /* ********************************************************** */
  // column_list ::= '(' column_list_items ')' | column_list_items
  public static boolean column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list")) return false;
    // Without '(' the bare item list is parsed, and it needs at least one reference. With '(' the
    // pinned parenthesized form is used. Both 'a, b' and '(a, b)' give column references.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return ref_list_items(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
    return ref_list(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
  }

  /* ********************************************************** */
  // column_list_as_long_ref_list ::= '(' column_reference (',' column_reference)* ')'
  public static boolean column_list_as_long_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list_as_long_ref_list")) return false;
    return ref_list(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
  }

  /* ********************************************************** */
  // column_list_as_ref_list ::= '(' column_short_reference (',' column_short_reference)* ')'
  public static boolean column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    // The same list shape, but each item is a short column reference.
    return ref_list(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
  }

  // '(' ref_list_items ')', pinned on '(' with recovery inside the list
  private static boolean ref_list(PsiBuilder builder_, int level_, SqlReferenceElementType type_) {
    if (!recursion_guard_(builder_, level_, "ref_list")) return false;
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    // Once '(' is consumed, the rule reports success. A failed item list is passed to
    // report_error_, while a missing ')' only clears result_ before the error section closes.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, ref_list_items(builder_, level_ + 1, type_));
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // <reference> (',' <reference>)*
  private static boolean ref_list_items(PsiBuilder builder_, int level_, SqlReferenceElementType type_) {
    if (!recursion_guard_(builder_, level_, "ref_list_items")) return false;
    // The first reference is required; without it the rule fails and the loop never runs.
    boolean result_ = parseReference(builder_, level_ + 1, type_);
    while (result_ && nextTokenIs(builder_, ORA_COMMA)) {
      // Each ', reference' pair is taken as a unit. In 'a, b, )' the trailing comma is rolled
      // back, so the caller sees ',' rather than losing it.
      Marker marker_ = builder_.mark();
      if (consumeToken(builder_, ORA_COMMA) && parseReference(builder_, level_ + 1, type_)) marker_.drop();
      else {
        marker_.rollbackTo();
        break;
      }
    }
    return result_;
  }

  /* ********************************************************** */
  // comma_paren_semicolon_recover ::= !(',' | ')' | ';')
  public static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A NOT section: the look-ahead is always rolled back, so the rule consumes nothing. It is
    // true while the next token is none of ',', ')' or ';'.
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !comma_paren_semicolon_recover_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // ',' | ')' | ';'
  private static boolean comma_paren_semicolon_recover_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0")) return false;
    boolean result_ = consumeToken(builder_, ORA_COMMA);
    if (!result_) result_ = consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) result_ = consumeToken(builder_, ORA_SEMICOLON);
    return result_;
  }

  /* ********************************************************** */
  // dimenstion_attribute_ref ::= <reference>
  public static boolean dimenstion_attribute_ref(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dimenstion_attribute_ref")) return false;
    // Parsed as a plain SQL_REFERENCE rather than a more specific reference type.
    return parseReference(builder_, level_ + 1, SQL_REFERENCE);
  }

  /* ********************************************************** */
  // subpartition_ref ::= <partition reference>
  public static boolean subpartition_ref(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_ref")) return false;
    return parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
  }

  /* ********************************************************** */
  // table_index_column_list ::= table_reference identifier? '(' index_column (',' index_column)* ')'
  public static boolean table_index_column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // The optional identifier after the table is tried only when '(' does not follow directly.
    if (result_ && !nextTokenIs(builder_, ORA_LEFT_PAREN)) parseIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // The pin is on '('. For 't x' with no paren, everything is rolled back, including the table
    // reference, and false is returned. After '(' the parsed parts are kept and failures are
    // recorded.
    pinned_ = result_; // pin = '('
    result_ = result_ && report_error_(builder_, index_column(builder_, level_ + 1));
    // Columns continue while a ',' follows. For example, 't (a ASC, b)' reads two index columns
    // and then the ')'.
    while (result_ && consumeToken(builder_, ORA_COMMA)) {
      result_ = report_error_(builder_, index_column(builder_, level_ + 1));
    }
    // The closing ')' is not wrapped in report_error_. A missing one clears result_, but because
    // the rule is pinned it still returns true.
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // index_column ::= <expression> (ASC | DESC)?
  private static boolean index_column(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column")) return false;
    boolean result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    // Takes at most one of ASC or DESC. Both are optional, so their results are ignored.
    if (result_ && !consumeToken(builder_, ORA_ASC)) consumeToken(builder_, ORA_DESC);
    return result_;
  }

  /* ********************************************************** */
  // table_opt_column_list ::= table_reference column_list_as_ref_list?
  public static boolean table_opt_column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_opt_column_list")) return false;
    boolean result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // The column list is optional and tried only after a table reference. Its failure does not
    // change the result.
    if (result_) column_list_as_ref_list(builder_, level_ + 1);
    return result_;
  }

  /* ********************************************************** */
  // root ::= (';' | '/' | statement)*
  static boolean root(PsiBuilder builder_, int level_) {
    // parseScript handles the whole script, with root_item_parser_ applied to each item.
    return parseScript(builder_, level_ + 1, root_item_parser_);
  }

  static boolean root_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "root_item")) return false;
    IElementType type_ = builder_.getTokenType();
    // '/' arrives as the division token SQL_OP_DIV. At the start of an item, it is taken as a
    // statement separator, just like ';'.
    if (type_ == ORA_SEMICOLON || type_ == SQL_OP_DIV) return parseStatementSeparator(builder_, level_ + 1);
    return statement(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // statement ::= (ddl_statement | dml_statement | block_statement) statement_separator {recoverWhile=statement_recover}
  public static boolean statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", "<statement>");
    // DDL is tried first, then DML, then PL/SQL blocks. The first rule that succeeds wins, and the
    // marker adds no node.
    result_ = OraDdlParsing.ddl_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDmlParsing.dml_statement(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.block_statement(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    // The recover section uses statement_recover_parser_, so after a failed statement the recovery
    // ends at the next ';' or '/'.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", statement_recover_parser_);
    // Called whatever the outcome, so the terminator after a good or a broken statement is handled
    // here. Its result is ignored, so statement's result does not depend on a separator being
    // present.
    parseStatementSeparator(builder_, level_ + 1);
    return result_;
  }

  // statement_recover ::= !(';' | '/')
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_recover")) return false;
    // Only inspects the token type and consumes nothing. It is true as long as the token is not a
    // statement terminator.
    IElementType type_ = builder_.getTokenType();
    return type_ != ORA_SEMICOLON && type_ != SQL_OP_DIV;
  }

  // Adapters that hand the static rules to parseScript and to the recovery section.
  static final GeneratedParserUtilBase.Parser root_item_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return root_item(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement_recover(builder_, level_ + 1);
    }
  };
}
