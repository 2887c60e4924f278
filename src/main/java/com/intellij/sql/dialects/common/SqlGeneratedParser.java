/*
 * Parses SQL expressions with a PsiBuilder. `parse` picks an entry rule from the requested root
 * element type. Each static rule method consumes tokens, builds nodes with PsiBuilder markers and
 * returns whether it matched. Rules call each other with a growing level_ and share only the
 * builder's token position and marker stack. Postfix rules such as qualified_expression,
 * function_call_expression, array_item_expression and range_expression wrap the node completed
 * just before them, so a chain like a.b(1)[2] nests from left to right. type_extends_ and
 * EXTENDS_SETS_ keep a rule from adding a wrapper over a node of the same expression family.
 */
package com.intellij.sql.dialects.common;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import org.jetbrains.annotations.NotNull;

import static com.intellij.sql.dialects.common.SqlCommonTypes.*;

/**
 * Implements PsiParser. The grammar rules are static and keep no state of their own beyond the
 * builder and the level passed in, so an instance only supplies parse and the overridable
 * parse_root_ hook.
 */
@SuppressWarnings({"ALL", "unchecked"})
public class SqlGeneratedParser implements PsiParser {

  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.common.SqlGeneratedParser");

  @Override
  @NotNull
  public ASTNode parse(IElementType root_, PsiBuilder builder_) {
    // Rules are always entered with level_ + 1, so the depth that recursion_guard_ sees starts at
    // 1 for the entry rule.
    int level_ = 0;
    // adapt_builder_ returns the builder that every later call uses, so this reassignment has to
    // come before any rule runs.
    builder_ = SqlGeneratedParserUtil.adapt_builder_(root_, builder_, this);
    // For these root types the matching rule runs directly, with no enclosing marker and no
    // skipping of leftover tokens. The rule's own markers are the whole tree.
    if (root_ == SQL_COLUMN_REFERENCE) {
      column_reference(builder_, level_ + 1);
    }
    else if (root_ == SQL_EXPRESSION) {
      expression(builder_, level_ + 1);
    }
    else if (root_ == SQL_EXPRESSION_LIST) {
      expression_list(builder_, level_ + 1);
    }
    else if (root_ == SQL_GENERIC_AT_REFERENCE) {
      generic_at_reference(builder_, level_ + 1);
    }
    else if (root_ == SQL_PARAMETER_REFERENCE) {
      parameter_reference(builder_, level_ + 1);
    }
    else if (root_ == SQL_PRIMARY_EXPRESSION) {
      primary_expression(builder_, level_ + 1);
    }
    else if (root_ == SQL_VARIABLE_REFERENCE) {
      variable_reference(builder_, level_ + 1);
    }
    else {
      // Any other root type gets one outer marker that spans the entire input, whatever
      // parse_root_ manages to parse.
      PsiBuilder.Marker marker_ = builder_.mark();
      parse_root_(root_, builder_, level_);
      while (builder_.getTokenType() != null) builder_.advanceLexer();
      // Done is called only after the drain loop, so the root node ends at the end of the input.
      marker_.done(root_);
    }
    return builder_.getTreeBuilt();
  }




    // Ignores t and always delegates to root. It is an instance method called from the fallback
    // branch of parse, so a subclass can choose a different top rule.
    protected boolean parse_root_(final IElementType t, final PsiBuilder b, final int l) {
      return root(b, l + 1);
    }


  // Each TokenSet is a family of element types that count as extending one another. With a single
  // set, any two of these nine types match, in either direction.
  private static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
    TokenSet.create(SQL_ANY_CALLABLE_REFERENCE, SQL_BINARY_EXPRESSION, SQL_COLUMN_REFERENCE, SQL_EXPRESSION, 
              SQL_FUNCTION_CALL, SQL_PARAMETER_REFERENCE, SQL_PRIMARY_EXPRESSION, SQL_REFERENCE, 
              SQL_VARIABLE_REFERENCE),
  };

  // Returns true when one set holds both types, regardless of which is the parent. For example,
  // (SQL_BINARY_EXPRESSION, SQL_PRIMARY_EXPRESSION) gives true, while any pair with
  // SQL_EXPRESSION_LIST gives false because that type is in no set. Rules use this to decide
  // whether the node just completed can stand in for their own node.
  public static boolean type_extends_(final IElementType child_, final IElementType parent_) {
    for (TokenSet set : EXTENDS_SETS_) {
      if (set.contains(child_) && set.contains(parent_)) return true;
    }
    return false;
  }

  // simple_expression, recovered by argument_recover
  static boolean argument(PsiBuilder builder_, int level_) {
    // recursion_guard_ can end a rule with false before any marker is made or any token consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "argument")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Opens a recovery section. Its exit below receives argument_recover_parser_, whose predicate
    // keeps holding until ',', ')' or ';' is the next token.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // On failure the marker is rolled back, so a bad argument consumes nothing here. Whatever is
    // skipped is left to the section exit and its recovery predicate.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", argument_recover_parser_);
    return result_;
  }

  // '(' expression_list ')'
  static boolean argument_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "argument_list")) return false;
    // Cheap check on the next token. It fails before any marker or error section is created when
    // '(' is not next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL_LEFT_PAREN);
    // Pins on '('. Once it is consumed, the rule returns true even if the list or ')' is missing,
    // and keeps the partial tree instead of rolling back.
    pinned_ = result_;
    // expression_list always returns true, so this term stays true whenever '(' was consumed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, expression_list(builder_, level_ + 1));
    // pinned_ is tested before result_, so ')' is tried whenever '(' was consumed. For the input
    // (a the list parses a, ')' fails, and the rule still returns true through pinned_.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, SQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(','|')'|';')
  static boolean argument_recover(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "argument_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // NOT lookahead. It succeeds only when the next token is none of ',', ')' or ';'. The marker
    // is rolled back in every case, so it never consumes tokens: before x it gives true, before
    // ')' it gives false.
    result_ = !argument_recover_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // ','|')'|';'
  private static boolean argument_recover_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "argument_recover_0")) return false;
    return argument_recover_0_0(builder_, level_ + 1);
  }

  // ','|')'|';'
  private static boolean argument_recover_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "argument_recover_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tries the three tokens in order. The first that matches consumes exactly one token. If none
    // matches, the marker is rolled back and the result is false.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL_COMMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL_RIGHT_PAREN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL_SEMICOLON);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // '[' simple_expression range_expression? ']'
  public static boolean array_item_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_item_expression")) return false;
    // Fails fast unless '[' is next. No marker is made and no left node is captured in that case.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL_LEFT_BRACKET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Captures the node completed just before '[', which is the array operand. It is taken before
    // anything is consumed so it can be wrapped afterwards. The guard on the next line ends the
    // rule if that left node is unusable.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "array_item_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL_LEFT_BRACKET);
    // Pins on '['. After it, a missing index, range or ']' still yields true and keeps the partial
    // node.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    // array_item_expression_2 always returns true, so the optional range never breaks the chain.
    // The ']' is still tried even if earlier parts failed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, array_item_expression_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, SQL_RIGHT_BRACKET) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      // Wraps the operand and the bracket part in a new SQL_BINARY_EXPRESSION. For a[1:2] the node
      // for a gets a preceding marker that is closed after ']', while range_expression has already
      // wrapped the 1:2 part inside it.
      left_marker_.precede().done(SQL_BINARY_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // range_expression?
  private static boolean array_item_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_item_expression_2")) return false;
    // The result is ignored: with no ':' after the index, nothing is consumed and the optional
    // part still counts as matched.
    range_expression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // '@' generic_at_reference
  static boolean at_reference_part(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "at_reference_part")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL_AT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The node completed before '@' is the one this rule extends, so it is captured before '@' is
    // consumed.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "at_reference_part")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL_AT);
    // Pins on '@'. For the input a@ followed by something that is not an identifier, the rule
    // still returns true with the '@' kept.
    pinned_ = result_;
    result_ = result_ && generic_at_reference(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      // Re-closes the left node one level out with its own element type and then drops the
      // original marker. The existing node is widened to cover '@' and the reference instead of
      // being nested, so a@b ends as one node of a's type spanning a@b.
      left_marker_.precede().done(((LighterASTNode)left_marker_).getTokenType());
      left_marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  public static boolean callable_reference_expression(PsiBuilder builder_, int level_) {
    return true;
  }

  /* ********************************************************** */
  public static boolean column_reference(PsiBuilder builder_, int level_) {
    return true;
  }

  /* ********************************************************** */
  //simple_reference qualified_expression* (function_call_expression|noparen_call)
  public static boolean database_function_call_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_function_call_expression")) return false;
    boolean result_ = false;
    // start_ records where this rule began. It is compared with the start of the last completed
    // node to avoid nesting one FUNCTION_CALL inside another.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<database function call expression>");
    result_ = simple_reference(builder_, level_ + 1);
    result_ = result_ && database_function_call_expression_1(builder_, level_ + 1);
    result_ = result_ && database_function_call_expression_2(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // function_call_expression wraps the callee into a SQL_FUNCTION_CALL starting at start_. When
    // that node (or another family member starting here) was the last completed, the outer marker
    // is dropped. Otherwise a successful match is closed as SQL_FUNCTION_CALL, and a failure is
    // rolled back.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQL_FUNCTION_CALL)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQL_FUNCTION_CALL);
    }
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // qualified_expression*
  private static boolean database_function_call_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_function_call_expression_1")) return false;
    // Repeats qualified_expression while it matches, so a.b.c applies it twice.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!qualified_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops if an iteration matched without advancing the offset, which would otherwise loop
      // forever. empty_element_parsed_guard_ is told about it.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "database_function_call_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (function_call_expression|noparen_call)
  private static boolean database_function_call_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_function_call_expression_2")) return false;
    return database_function_call_expression_2_0(builder_, level_ + 1);
  }

  // function_call_expression|noparen_call
  private static boolean database_function_call_expression_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_function_call_expression_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order: an argument list first, then noparen_call. A failure of
    // both rolls back to the position after the qualifiers.
    result_ = function_call_expression(builder_, level_ + 1);
    if (!result_) result_ = noparen_call(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  //simple_reference qualified_expression* function_call_expression
  public static boolean database_function_call_strict_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_function_call_strict_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<database function call strict expression>");
    // Same shape as database_function_call_expression, but the final function_call_expression is
    // required. A bare reference such as a.b therefore fails and is rolled back completely.
    result_ = simple_reference(builder_, level_ + 1);
    result_ = result_ && database_function_call_strict_expression_1(builder_, level_ + 1);
    result_ = result_ && function_call_expression(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Drops the outer marker when the callee wrap from function_call_expression already forms a
    // FUNCTION_CALL family node at start_, so f(1) is not double-wrapped.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQL_FUNCTION_CALL)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQL_FUNCTION_CALL);
    }
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // qualified_expression*
  private static boolean database_function_call_strict_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_function_call_strict_expression_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!qualified_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "database_function_call_strict_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  //primary_expression
  public static boolean expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<expression>");
    // The expression grammar here is only primary_expression. The family check below therefore
    // normally drops this marker: a plain a ends as a single family node, with no
    // PRIMARY_EXPRESSION or EXPRESSION wrapper around it.
    result_ = primary_expression(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQL_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQL_EXPRESSION);
    }
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // [argument (',' argument)*]
  public static boolean expression_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "expression_list")) return false;
    // Always succeeds and always completes a SQL_EXPRESSION_LIST node. For () the node is empty,
    // and it still gives argument_list a list to report against.
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<expression list>");
    expression_list_0(builder_, level_ + 1);
    marker_.done(SQL_EXPRESSION_LIST);
    // The section is closed with result true regardless of what expression_list_0 returned,
    // matching the unconditional return.
    SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, true, false, "_SECTION_GENERAL_", null);
    return true;
  }

  // argument (',' argument)*
  private static boolean expression_list_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "expression_list_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on the first argument. Once it matches, a broken continuation still returns true and
    // keeps what was parsed.
    result_ = argument(builder_, level_ + 1);
    pinned_ = result_;
    // expression_list_0_1 always returns true, so with one argument, (a), result_ stays true.
    result_ = result_ && expression_list_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' argument)*
  private static boolean expression_list_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "expression_list_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each iteration consumes one ', argument' pair. The loop stops on the first pair that
      // fails, or on one that consumes nothing.
      if (!expression_list_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "expression_list_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (',' argument)
  private static boolean expression_list_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "expression_list_0_1_0")) return false;
    return expression_list_0_1_0_0(builder_, level_ + 1);
  }

  // ',' argument
  private static boolean expression_list_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "expression_list_0_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on the comma. For (a, ) the comma is consumed, the argument fails, and the pair still
    // returns true, so the dangling comma stays inside the list. The next iteration then fails at
    // ')'.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL_COMMA);
    pinned_ = result_;
    result_ = result_ && argument(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // known function argument list | argument_list
  public static boolean function_call_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call_expression")) return false;
    boolean result_ = false;
    // The callee is the node completed just before the arguments, for example the REFERENCE for f
    // in f(1). The guard on the next line ends the rule if there is none.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "function_call_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<function call expression>");
    // A known-function argument list has priority. The plain parenthesized list is tried only when
    // that fails.
    result_ = SqlGeneratedParserUtil.parseKnownFunctionArgumentList(builder_, level_ + 1);
    if (!result_) result_ = argument_list(builder_, level_ + 1);
    // This rule does not pin, but argument_list pins on '(', so f( with no closing paren still
    // counts as a call here.
    if (result_) {
      marker_.drop();
      // Wraps the callee and its arguments in SQL_FUNCTION_CALL. f(1) becomes FUNCTION_CALL(f
      // (1)).
      left_marker_.precede().done(SQL_FUNCTION_CALL);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // identifier generic_at_reference_1
  public static boolean generic_at_reference(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generic_at_reference")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<generic at reference>");
    // Pins on the first identifier. After it, any following parts are optional, since
    // generic_at_reference_1 always returns true.
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && generic_at_reference_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The marker is closed with done, not dropped, so every match yields its own
      // SQL_GENERIC_AT_REFERENCE node. x.y.z gives one node spanning all three names.
      marker_.done(SQL_GENERIC_AT_REFERENCE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // generic_at_reference_1_0*
  private static boolean generic_at_reference_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generic_at_reference_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each iteration takes one '.' identifier pair. The offset check below ends the loop if a
      // pass consumed nothing.
      if (!generic_at_reference_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "generic_at_reference_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // generic_at_reference_1_0
  private static boolean generic_at_reference_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generic_at_reference_1_0")) return false;
    return generic_at_reference_1_0_0(builder_, level_ + 1);
  }

  // '.' identifier
  private static boolean generic_at_reference_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generic_at_reference_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both parts are required. For x. followed by a non-identifier the '.' is rolled back and left
    // for the caller.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL_PERIOD);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  public static boolean noparen_call(PsiBuilder builder_, int level_) {
    return true;
  }

  /* ********************************************************** */
  // reference_expression (!('.' fail_) qualified_expression)* '.'
  public static boolean opt_reference_with_tail(PsiBuilder builder_, int level_, final GeneratedParserUtilBase.Parser fail_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "opt_reference_with_tail")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Parses a reference, then qualifiers, then a required trailing '.'. With a fail_ that matches
    // *, a.b.* takes a, then .b, then stops before .* because '.' followed by fail_ matches. The
    // final '.' is consumed and * is left for the caller.
    result_ = reference_expression(builder_, level_ + 1);
    result_ = result_ && opt_reference_with_tail_1(builder_, level_ + 1, fail_);
    // Without the trailing '.' the whole rule fails and rolls back. a.b alone is therefore
    // rejected.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, SQL_PERIOD);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // The last completed node is normally the REFERENCE from reference_expression or
    // qualified_expression starting at start_. In that case no extra SQL_REFERENCE wrapper is
    // added.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQL_REFERENCE)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQL_REFERENCE);
    }
    else marker_.rollbackTo();
    return result_;
  }

  // (!('.' fail_) qualified_expression)*
  private static boolean opt_reference_with_tail_1(PsiBuilder builder_, int level_, final GeneratedParserUtilBase.Parser fail_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "opt_reference_with_tail_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each pass is guarded by the negative lookahead on '.' fail_. The loop ends when that
      // lookahead sees the tail, or when qualified_expression no longer matches.
      if (!opt_reference_with_tail_1_0(builder_, level_ + 1, fail_)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "opt_reference_with_tail_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // opt_reference_with_tail_1_0
  private static boolean opt_reference_with_tail_1_0(PsiBuilder builder_, int level_, final GeneratedParserUtilBase.Parser fail_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "opt_reference_with_tail_1_0")) return false;
    return opt_reference_with_tail_1_0_0(builder_, level_ + 1, fail_);
  }

  // opt_reference_with_tail_1_0_0_0 qualified_expression
  private static boolean opt_reference_with_tail_1_0_0(PsiBuilder builder_, int level_, final GeneratedParserUtilBase.Parser fail_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "opt_reference_with_tail_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The lookahead must succeed before qualified_expression runs. A '.' that starts the tail is
    // never taken as a qualifier.
    result_ = opt_reference_with_tail_1_0_0_0(builder_, level_ + 1, fail_);
    result_ = result_ && qualified_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !(opt_reference_with_tail_1_0_0_0_0)
  private static boolean opt_reference_with_tail_1_0_0_0(PsiBuilder builder_, int level_, final GeneratedParserUtilBase.Parser fail_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "opt_reference_with_tail_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: true only when '.' fail_ does not match here. The marker is always
    // rolled back, so the '.' and the tokens of fail_ are never consumed by this check.
    result_ = !opt_reference_with_tail_1_0_0_0_0(builder_, level_ + 1, fail_);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // opt_reference_with_tail_1_0_0_0_0_0
  private static boolean opt_reference_with_tail_1_0_0_0_0(PsiBuilder builder_, int level_, final GeneratedParserUtilBase.Parser fail_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "opt_reference_with_tail_1_0_0_0_0")) return false;
    return opt_reference_with_tail_1_0_0_0_0_0(builder_, level_ + 1, fail_);
  }

  // '.' fail_
  private static boolean opt_reference_with_tail_1_0_0_0_0_0(PsiBuilder builder_, int level_, final GeneratedParserUtilBase.Parser fail_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "opt_reference_with_tail_1_0_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL_PERIOD);
    // fail_ is the caller-supplied Parser. It runs only after a '.' was consumed, and the rollback
    // in the enclosing check undoes both.
    result_ = result_ && fail_.parse(builder_, level_);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  public static boolean parameter_reference(PsiBuilder builder_, int level_) {
    return true;
  }

  /* ********************************************************** */
  //simple_reference function_call_expression? (array_item_expression | qualified_expression function_call_expression?)* at_reference_part?
  public static boolean primary_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<primary expression>");
    // The order is fixed: base reference, optional immediate call, any chain of index or
    // qualifier-with-optional-call, then optional '@' part. Each step wraps the node completed by
    // the step before.
    result_ = simple_reference(builder_, level_ + 1);
    result_ = result_ && primary_expression_1(builder_, level_ + 1);
    result_ = result_ && primary_expression_2(builder_, level_ + 1);
    result_ = result_ && primary_expression_3(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Postfix steps wrap from the start of the base reference, so the last completed node usually
    // starts at start_ and is in the family; the marker is then dropped. For a[1] the top node
    // stays the BINARY_EXPRESSION from array_item_expression.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQL_PRIMARY_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQL_PRIMARY_EXPRESSION);
    }
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // function_call_expression?
  private static boolean primary_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_expression_1")) return false;
    // Optional call directly after the base reference, as in f(1). If neither a known list nor '('
    // follows, nothing is consumed and true is returned.
    function_call_expression(builder_, level_ + 1);
    return true;
  }

  // primary_expression_2_0*
  private static boolean primary_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_expression_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // One postfix element per iteration, for example .b, then (1), then [2] for t.b(1)[2]. The
      // offset comparison ends the loop if an iteration consumed nothing.
      if (!primary_expression_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "primary_expression_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // primary_expression_2_0
  private static boolean primary_expression_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_expression_2_0")) return false;
    return primary_expression_2_0_0(builder_, level_ + 1);
  }

  // array_item_expression|primary_expression_2_0_0_1
  private static boolean primary_expression_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_expression_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // '[' indexing is tried before qualification. Both start with a fast token check, so only one
    // can apply for a given next token.
    result_ = array_item_expression(builder_, level_ + 1);
    if (!result_) result_ = primary_expression_2_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // qualified_expression primary_expression_2_0_0_1_1?
  private static boolean primary_expression_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_expression_2_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = qualified_expression(builder_, level_ + 1);
    // The call after a qualifier is optional and its helper always returns true. In a.b(1) the
    // call wraps the REFERENCE for a.b.
    result_ = result_ && primary_expression_2_0_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // function_call_expression?
  private static boolean primary_expression_2_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_expression_2_0_0_1_1")) return false;
    function_call_expression(builder_, level_ + 1);
    return true;
  }

  // at_reference_part?
  private static boolean primary_expression_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_expression_3")) return false;
    // The '@' part comes only after the whole postfix chain, so it extends the outermost node
    // built so far.
    at_reference_part(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // '.' qualified_expression_1 {
  // pin=1  }
  public static boolean qualified_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_expression")) return false;
    // Fails fast unless '.' is next, before the left node is captured.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL_PERIOD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "qualified_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL_PERIOD);
    // Pins on '.'. For a. followed by ')', the identifier and the lookahead both fail, but the
    // rule still wraps a. as SQL_REFERENCE and returns true.
    pinned_ = result_;
    result_ = result_ && qualified_expression_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      // Wraps the left node and the qualifier into SQL_REFERENCE. a.b becomes
      // REFERENCE(REFERENCE(a) . b).
      left_marker_.precede().done(SQL_REFERENCE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // qualified_expression_1_0
  private static boolean qualified_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_expression_1")) return false;
    return qualified_expression_1_0(builder_, level_ + 1);
  }

  // identifier|qualified_expression_1_0_1
  private static boolean qualified_expression_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // After '.', an identifier is taken. Otherwise the branch still succeeds if another '.' is
    // next, so a..b parses as two qualifications where the first has no name.
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) result_ = qualified_expression_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // &'.'
  private static boolean qualified_expression_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_expression_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    // Positive lookahead: consumes '.' only to test for it, then rolls back, so the position is
    // unchanged whether the test succeeds or fails.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL_PERIOD);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  /* ********************************************************** */
  // ':' simple_expression
  public static boolean range_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_expression")) return false;
    // Fails fast unless ':' is next. The left node captured next is the start of the range, such
    // as 1 in [1:2].
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL_COLON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "range_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Not pinned. If no simple expression follows ':', the ':' is rolled back and the optional
    // range in array_item_expression matches nothing.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL_COLON);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (result_) {
      marker_.drop();
      // Wraps the lower bound and ':' expression in SQL_BINARY_EXPRESSION. 1:2 becomes one node
      // spanning both bounds.
      left_marker_.precede().done(SQL_BINARY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  //identifier
  public static boolean reference_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reference_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<reference expression>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Drops its marker when the identifier step already completed a family node at this offset.
    // Otherwise it closes a SQL_REFERENCE around the identifier.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQL_REFERENCE)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQL_REFERENCE);
    }
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // expression
  static boolean root(PsiBuilder builder_, int level_) {
    // Top-level rule used by parse_root_: a single expression. parse consumes any remaining tokens
    // after it.
    return expression(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // custom_simple_reference | reference_expression
  static boolean simple_reference(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_reference")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The custom reference parser is tried first. A plain identifier reference is the fallback,
    // and a failure of both rolls back.
    result_ = SqlGeneratedParserUtil.parseCustomReferenceExpression(builder_, level_ + 1);
    if (!result_) result_ = reference_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  public static boolean variable_reference(PsiBuilder builder_, int level_) {
    return true;
  }

  // Wraps argument_recover as a Parser object so it can be handed to exitErrorRecordingSection. It
  // calls the rule one level deeper than the level it receives.
  final static GeneratedParserUtilBase.Parser argument_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return argument_recover(builder_, level_+1);
    }
  };
}
