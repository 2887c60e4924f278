/*
 * Supplies two small rules that other MySQL rules call: a comma-separated list of table
 * references, and a single '0' or '1' token.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/** Small MySQL rules the DDL rules share: lists of tables and 0/1 option values. */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class MysqlOtherParsing {

  // table_reference (',' table_reference)*
  public static boolean table_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_ref_list")) return false;
    // comma_list runs the repetition and hands each item to table_ref_parser_, so every list
    // element becomes an SQL_TABLE_REFERENCE.
    return MysqlGeneratedParser.comma_list(builder_, level_ + 1, table_ref_parser_);
  }

  // '0' | '1'
  public static boolean zero_one(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "zero_one")) return false;
    boolean result_ = false;
    // The marker creates no node. It only restores the position when neither digit matches, and on
    // success it is dropped so the consumed token stays.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "0");
    if (!result_) result_ = consumeToken(builder_, "1");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Wraps parseReference in the Parser interface so that comma_list can call it once for each
  // item.
  static final Parser table_ref_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    }
  };
}
