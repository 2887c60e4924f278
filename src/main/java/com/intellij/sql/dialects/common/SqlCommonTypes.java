/*
 * Aliases of shared SQL token and node types collected in one interface, so code that implements
 * it or imports it statically names them without a class prefix.
 */
package com.intellij.sql.dialects.common;

import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlTokenType;

/** The types the common rules (SqlGeneratedParser) name: the shared tokens and node types. */
public interface SqlCommonTypes {
  /**
   * Each constant refers to the same object as the SqlTokens or SqlCompositeElementTypes field it
   * is set from, so comparing it by identity with those fields gives true.
   */
  SqlReferenceElementType SQL_ANY_CALLABLE_REFERENCE = SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE;
  SqlTokenType SQL_AT = SqlTokens.SQL_AT;
  SqlCompositeElementType SQL_BINARY_EXPRESSION = SqlCompositeElementTypes.SQL_BINARY_EXPRESSION;
  /**
   * Plain token types are declared as SqlTokenType, references as SqlReferenceElementType, and
   * other nodes as SqlCompositeElementType, each matching the type of its source field.
   */
  SqlTokenType SQL_COLON = SqlTokens.SQL_COLON;
  SqlReferenceElementType SQL_COLUMN_REFERENCE = SqlCompositeElementTypes.SQL_COLUMN_REFERENCE;
  SqlTokenType SQL_COMMA = SqlTokens.SQL_COMMA;
  SqlCompositeElementType SQL_EXPRESSION = SqlCompositeElementTypes.SQL_EXPRESSION;
  SqlCompositeElementType SQL_EXPRESSION_LIST = SqlCompositeElementTypes.SQL_EXPRESSION_LIST;
  SqlCompositeElementType SQL_FUNCTION_CALL = SqlCompositeElementTypes.SQL_FUNCTION_CALL;
  SqlReferenceElementType SQL_GENERIC_AT_REFERENCE = SqlCompositeElementTypes.SQL_GENERIC_AT_REFERENCE;
  SqlTokenType SQL_LEFT_BRACKET = SqlTokens.SQL_LEFT_BRACKET;
  SqlTokenType SQL_LEFT_PAREN = SqlTokens.SQL_LEFT_PAREN;
  SqlReferenceElementType SQL_PARAMETER_REFERENCE = SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE;
  SqlTokenType SQL_PERIOD = SqlTokens.SQL_PERIOD;
  SqlCompositeElementType SQL_PRIMARY_EXPRESSION = SqlCompositeElementTypes.SQL_PRIMARY_EXPRESSION;
  SqlReferenceElementType SQL_REFERENCE = SqlCompositeElementTypes.SQL_REFERENCE;
  SqlTokenType SQL_RIGHT_BRACKET = SqlTokens.SQL_RIGHT_BRACKET;
  SqlTokenType SQL_RIGHT_PAREN = SqlTokens.SQL_RIGHT_PAREN;
  /**
   * Same object as the token the generic dialect's getStatementClosingTokens returns first.
   */
  SqlTokenType SQL_SEMICOLON = SqlTokens.SQL_SEMICOLON;
  SqlReferenceElementType SQL_VARIABLE_REFERENCE = SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE;
}
