package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

public class OraDdl2Parsing {

  private static boolean xmltype_storage_1_0_0_1_0_1_2_0_0_0_1
    (PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "xmltype_storage_1_0_0_1_0_1_2_0_0_0_1")) return false;
    // The inner result is ignored on purpose, so this optional group always succeeds; a failed
    // match has already rolled back and consumed nothing.
    xmltype_storage_1_0_0_1_0_1_2_0_0_0_1_0(b_, l_ + 1);
    return true;
  }

  private static boolean xmltype_storage_1_0_0_1_0_1_2_0_0_0_1_0
    (PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "xmltype_storage_1_0_0_1_0_1_2_0_0_0_1_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(b_, OraTypes.ORA_LEFT_PAREN);
    r_ = r_ && xmltype_storage_1_0_0_1_0_1_2_0_0_0_1_0_1(b_, l_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(b_, OraTypes.ORA_RIGHT_PAREN);
    // Rolling back restores the builder to where "(" was expected, so a partial match such as "("
    // without ")" leaves no tokens consumed.
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // lob_parameter*
  private static boolean xmltype_storage_1_0_0_1_0_1_2_0_0_0_1_0_1
    (PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "xmltype_storage_1_0_0_1_0_1_2_0_0_0_1_0_1")) return false;
    int c_ = b_.getCurrentOffset();
    while (OraDdlParsing.lob_parameter(b_, l_ + 1)) {
      int next_ = b_.getCurrentOffset();
      // An iteration that succeeds without advancing the offset would repeat forever, so the loop
      // reports it and stops.
      if (c_ == next_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b_, c_, "xmltype_storage_1_0_0_1_0_1_2_0_0_0_1_0_1");
        break;
      }
      c_ = next_;
    }
    // Zero matches still count as success, so an empty "()" is accepted by the caller.
    return true;
  }

  private static boolean xmltype_storage_1_0_0_1_0_1_2_0_0_1
    (PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "xmltype_storage_1_0_0_1_0_1_2_0_0_1")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(b_, OraTypes.ORA_LEFT_PAREN);
    r_ = r_ && xmltype_storage_1_0_0_1_0_1_2_0_0_1_1(b_, l_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(b_, OraTypes.ORA_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // lob_parameter*
  private static boolean xmltype_storage_1_0_0_1_0_1_2_0_0_1_1
    (PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "xmltype_storage_1_0_0_1_0_1_2_0_0_1_1")) return false;
    int c_ = b_.getCurrentOffset();
    while (OraDdlParsing.lob_parameter(b_, l_ + 1)) {
      int next_ = b_.getCurrentOffset();
      if (c_ == next_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b_, c_, "xmltype_storage_1_0_0_1_0_1_2_0_0_1_1");
        break;
      }
      c_ = next_;
    }
    return true;
  }

  private static boolean xmltype_storage_1_0_1
    (PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "xmltype_storage_1_0_1")) return false;
    return xmltype_storage_1_0_1_0(b_, l_ + 1);
  }

  private static boolean xmltype_storage_1_0_1_0
    (PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "xmltype_storage_1_0_1_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    // Needs ALL, VARRAYS and AS in that exact order before the LOBS or TABLES keyword; a mismatch
    // anywhere rolls back the whole phrase.
    r_ = SqlGeneratedParserUtil.consumeTokens(b_, 0,
                                              OraTypes.ORA_ALL,
                                              OraTypes.ORA_VARRAYS,
                                              OraTypes.ORA_AS) &&
         xmltype_storage_1_0_1_0_3(b_, l_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  private static boolean xmltype_storage_1_0_1_0_3
    (PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "xmltype_storage_1_0_1_0_3")) return false;
    return xmltype_storage_1_0_1_0_3_0(b_, l_ + 1);
  }

  private static boolean xmltype_storage_1_0_1_0_3_0
    (PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "xmltype_storage_1_0_1_0_3_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(b_, OraTypes.ORA_LOBS);
    // Either keyword is accepted, and LOBS is tried first.
    if (!r_) r_ = SqlGeneratedParserUtil.consumeToken(b_, OraTypes.ORA_TABLES);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

}
