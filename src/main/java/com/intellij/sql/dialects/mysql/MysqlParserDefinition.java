/*
 * Configures how MySQL files are lexed and parsed: the file node type, the class whose keywords
 * the lexer uses, the lexer option flags and the parser that builds the tree.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiParser;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.impl.SqlParserDefinition;
import com.intellij.sql.psi.impl.lexer.SqlLexer;

/** MySQL files: the shared lexer with the keywords of MysqlTypes, and the MySQL grammar. */
public class MysqlParserDefinition extends SqlParserDefinition {
  public IFileElementType getFileNodeType() {
    return MysqlElementTypes.MYSQL_SQL_FILE;
  }

  protected Class[] getKeywordClasses() {
    return new Class[]{MysqlTypes.class};
  }

  protected int getLexerFlags() {
    // The two flags are combined with bitwise OR, so the shared lexer gets both its hash-comment
    // and its backslash-escape options.
    return SqlLexer.HASH_COMMENTS | SqlLexer.BACKSLASH_ESCAPES;
  }

  public PsiParser createParser(Project project) {
    return new MysqlGeneratedParser();
  }
}
