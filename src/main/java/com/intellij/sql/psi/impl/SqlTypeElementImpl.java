/*
 * Holds a data type as written in SQL. The dialect's type is looked up by the element's full text,
 * and the JDBC type comes from that type. Length and precision are the first and second integer
 * tokens found depth-first among the descendants. For "DECIMAL(10, 2)" they are 10 and 2; "INT"
 * gives 0 and 0.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypeElement;

import java.util.ArrayList;
import java.util.List;

/** A data type as written; length and precision are the first and second number in its parentheses. */
public class SqlTypeElementImpl extends SqlCompositeElement implements SqlTypeElement {
  public SqlTypeElementImpl(ASTNode node) {
    super(node);
  }

  public SqlType findSqlType() {
    // The whole text, parentheses included, is passed to the language for lookup.
    return SqlImplUtil.getSqlLanguage(this).getSqlType(getSqlType());
  }

  public String getSqlType() {
    return getText();
  }

  public int getJdbcType() {
    return findSqlType().getJdbcType();
  }

  public int getLength() {
    List<Integer> numbers = getNumbers();
    // 0 when no integer token is present.
    return numbers.isEmpty() ? 0 : numbers.get(0);
  }

  public int getPrecision() {
    List<Integer> numbers = getNumbers();
    // 0 unless at least two integers are present.
    return numbers.size() < 2 ? 0 : numbers.get(1);
  }

  private List<Integer> getNumbers() {
    List<Integer> result = new ArrayList<Integer>();
    collectNumbers(this, result);
    return result;
  }

  /**
   * Walks children in order and descends only into non-integer nodes. An integer too large for an
   * int makes Integer.parseInt throw NumberFormatException.
   */
  private static void collectNumbers(PsiElement element, List<Integer> result) {
    for (PsiElement child : element.getChildren()) {
      if (child.getNode().getElementType() == SqlTokens.SQL_INTEGER) result.add(Integer.parseInt(child.getText()));
      else collectNumbers(child, result);
    }
  }
}
