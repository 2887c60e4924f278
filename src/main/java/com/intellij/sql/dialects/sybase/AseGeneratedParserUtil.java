package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/** The Sybase ASE rules use the shared SQL parsing runtime; only statement lists end differently. */
public class AseGeneratedParserUtil extends SqlGeneratedParserUtil {
  /**
   * A list of statements inside BEGIN ... END or CASE ... END: it ends at END (or at GO, the end of
   * the batch); a token no statement takes on the way becomes an error element.
   */
  public static boolean parseAsTree(PsiBuilder builder, int level, Parser parser) {
    return parseAsTree(ErrorState.get(builder), builder, level, SqlCompositeElementTypes.SQL_STATEMENT_BLOCK, false, parser, STATEMENT_LIST_MORE);
  }

  /**
   * Continues the list while the token is neither END nor GO. It only looks at the token and
   * consumes nothing.
   */
  private static final Parser STATEMENT_LIST_MORE = new Parser() {
    public boolean parse(PsiBuilder builder, int level) {
      return builder.getTokenType() != AseTypes.ASE_END && builder.getTokenType() != AseTypes.ASE_GO;
    }
  };
}
