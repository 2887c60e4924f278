package com.intellij.sql.dialects;

import com.intellij.lang.ASTNode;
import com.intellij.lang.BracePair;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.sql.psi.impl.parser.SqlParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime of the generated rules: token consumption, the recursion guard, and error-recording
 * sections that collect what was expected at the furthest failure, report it once, and recover.
 */
public class GeneratedParserUtilBase {
  /**
   * Level is the nesting depth of rule calls. Past this depth the rule fails instead of recursing
   * further.
   */
  public static final int MAX_RECURSION_LEVEL = 1000;

  public interface Parser {
    boolean parse(PsiBuilder builder, int level);
  }

  /**
   * Used as eatMoreCondition, it lets parseAsTree run to end of file.
   */
  public static final Parser TRUE_CONDITION = new Parser() {
    public boolean parse(PsiBuilder builder, int level) {
      return true;
    }
  };

  /**
   * Consumes any one token; false only at end of file.
   */
  public static final Parser TOKEN_ADVANCER = new Parser() {
    public boolean parse(PsiBuilder builder, int level) {
      if (builder.eof()) return false;
      builder.advanceLexer();
      return true;
    }
  };

  public static PsiBuilder adapt_builder_(IElementType root, PsiBuilder builder, PsiParser parser) {
    // A fresh ErrorState for each parse, so no variants, frames or error offsets carry over from
    // another parse.
    Builder result = new Builder(builder, new ErrorState(), parser);
    // The SQL parser's own methods take no builder: it works on the one adapted for it.
    if (parser instanceof SqlParser) ((SqlParser)parser).setBuilder(result);
    return result;
  }

  public static boolean recursion_guard_(PsiBuilder builder, int level, String funcName) {
    if (level <= MAX_RECURSION_LEVEL) return true;
    // At most one error per offset. Deeper calls at the same token fail silently.
    if (!ErrorState.get(builder).errorOffsets.contains(builder.getCurrentOffset())) {
      builder.error("Maximum recursion level (" + MAX_RECURSION_LEVEL + ") reached in '" + funcName + "'");
    }
    return false;
  }

  public static boolean empty_element_parsed_guard_(PsiBuilder builder, int offset, String funcName) {
    // Always reports, with no check for an earlier error at this offset, and always fails.
    builder.error("Empty element parsed in '" + funcName + "' at offset " + offset);
    return false;
  }

  public static boolean invalid_left_marker_guard_(PsiBuilder builder, PsiBuilder.Marker marker, String funcName) {
    // True only for an existing marker that is not an error element.
    return marker != null && ((LighterASTNode)marker).getTokenType() != TokenType.ERROR_ELEMENT;
  }

  public static boolean nextTokenIs(PsiBuilder builder, IElementType token) {
    if (builder.getTokenType() == token) return true;
    // A miss records the token as expected at the current offset.
    addVariant(builder, tokenVariant(token));
    return false;
  }

  /**
   * The token is consumed only when nextTokenIs matched; a miss leaves the position unchanged.
   */
  public static boolean consumeToken(PsiBuilder builder, IElementType token) {
    if (nextTokenIs(builder, token)) {
      builder.advanceLexer();
      return true;
    }
    return false;
  }

  public static boolean consumeToken(PsiBuilder builder, String text) {
    return consumeTokenInner(builder, text, false);
  }

  /**
   * Matches the text against the source from the current token on; it may span several tokens
   * (no whitespace between them) and must end on a token boundary.
   */
  public static boolean consumeTokenInner(PsiBuilder builder, String text, boolean caseSensitive) {
    // With "!" at 10 and "=" at 11, text "!=" gives end 12. Steps reaches 1, rawTokenTypeStart(2)
    // is 12, and two tokens are consumed.
    int start = builder.getCurrentOffset();
    int end = start + text.length();
    CharSequence source = builder.getOriginalText();
    // At end of file, or when the text would run past the source, the match fails without reading.
    boolean matches = !builder.eof() && end <= source.length() &&
                      source.subSequence(start, end).toString().regionMatches(!caseSensitive, 0, text, 0, text.length());
    int steps = 0;
    while (matches && builder.rawTokenTypeStart(steps + 1) < end) steps++;
    // Ending inside a token fails, so "IN" does not match the start of "INTO".
    if (!matches || builder.rawTokenTypeStart(steps + 1) != end) {
      addVariant(builder, "'" + text + "'");
      return false;
    }
    for (int i = 0; i <= steps; i++) builder.advanceLexer();
    return true;
  }

  /**
   * Consumes the tokens in order. With pin > 0 the sequence counts as matched once pin tokens are
   * consumed, and a later miss is reported; pin -1 reports any miss.
   */
  public static boolean consumeTokens(PsiBuilder builder, int pin, IElementType... tokens) {
    // With pin 2 and tokens A B C: a miss at A or B returns false unreported, and a miss at C is
    // reported and returns true. Pin 0 never reports.
    boolean pinned = false;
    for (int i = 0; i < tokens.length; i++) {
      if (pin > 0 && i >= pin) pinned = true;
      if (!consumeToken(builder, tokens[i])) {
        if (pinned || pin < 0) report_error_(builder, false);
        return pinned;
      }
    }
    return true;
  }

  /**
   * Only the furthest offset counts. An earlier offset is ignored, a later one starts the list
   * afresh, and nothing is recorded inside look-ahead.
   */
  public static void addVariant(PsiBuilder builder, String text) {
    ErrorState state = ErrorState.get(builder);
    if (state.suppressed > 0) return;
    int offset = builder.getCurrentOffset();
    if (offset < state.variantsOffset) return;
    if (offset > state.variantsOffset) {
      state.variantsOffset = offset;
      state.variants.clear();
    }
    if (!state.variants.contains(text)) state.variants.add(text);
  }

  /** Replaces the last count variants recorded at the current offset with the frame's name. */
  public static boolean replaceVariants(PsiBuilder builder, int count, String frameName) {
    ErrorState state = ErrorState.get(builder);
    if (state.suppressed == 0 && state.variantsOffset == builder.getCurrentOffset()) {
      List<String> variants = state.variants;
      variants.subList(Math.max(0, variants.size() - count), variants.size()).clear();
      if (!variants.contains(frameName)) variants.add(frameName);
    }
    return true;
  }

  /** Reports what was expected here when the result is false; always returns true. */
  public static boolean report_error_(PsiBuilder builder, boolean result) {
    // Goes through builder.error, which records the offset that the duplicate check here reads.
    if (!result) {
      ErrorState state = ErrorState.get(builder);
      int offset = builder.getCurrentOffset();
      // One error per offset: nested pinned rules that fail at the same token report it once.
      if (state.suppressed == 0 && !state.errorOffsets.contains(offset)) builder.error(getExpectedMessage(builder));
    }
    return true;
  }

  public static String getExpectedMessage(PsiBuilder builder) {
    ErrorState state = ErrorState.get(builder);
    String got = builder.eof() ? "unexpected end of file" : "got '" + builder.getTokenText() + "'";
    // Variants recorded at another offset are stale, so the message names only the token.
    if (state.variantsOffset != builder.getCurrentOffset() || state.variants.isEmpty()) {
      return builder.eof() ? "Unexpected end of file" : "Unexpected '" + builder.getTokenText() + "'";
    }
    List<String> variants = state.variants;
    StringBuilder sb = new StringBuilder();
    // Three variants A, B, C give "A, B or C expected, got 'x'".
    for (int i = 0; i < variants.size(); i++) {
      if (i > 0) sb.append(i == variants.size() - 1 ? " or " : ", ");
      sb.append(variants.get(i));
    }
    return sb.append(" expected, ").append(got).toString();
  }

  private static String tokenVariant(IElementType token) {
    // Keywords appear bare (SELECT), other tokens quoted ('(').
    return token instanceof SqlKeywordTokenType ? token.toString() : "'" + token + "'";
  }

  public static void enterErrorRecordingSection(PsiBuilder builder, int level, String sectionType, String frameName) {
    ErrorState state = ErrorState.get(builder);
    Frame frame = new Frame();
    frame.offset = builder.getCurrentOffset();
    frame.name = frameName;
    // Counts the variants already at this offset, so exit removes only those added inside. Zero
    // otherwise, since a later addVariant here would clear the list anyway.
    frame.variantsBefore = state.variantsOffset == frame.offset ? state.variants.size() : 0;
    frame.parent = state.frame;
    state.frame = frame;
    // Look-ahead sections never report: their failure is the expected outcome.
    if (isLookAhead(sectionType)) state.suppressed++;
  }

  private static boolean isLookAhead(String sectionType) {
    // These names must match the section types the generated rules pass.
    return "_SECTION_NOT_".equals(sectionType) || "_SECTION_AND_".equals(sectionType);
  }

  /**
   * Closes the section. A rule that failed where it started stands in the variants under its frame
   * name; a pinned rule that failed is reported; a recover section reports a failed rule and wraps
   * the tokens up to the point where eatMore stops in an error element.
   */
  public static boolean exitErrorRecordingSection(PsiBuilder builder, int level, boolean result, boolean pinned,
                                                  String sectionType, Parser eatMore) {
    ErrorState state = ErrorState.get(builder);
    Frame frame = state.frame;
    // Frames pop in order, so every enter must pair with exactly one exit, or both the frame chain
    // and the suppressed count drift.
    state.frame = frame.parent;
    if (isLookAhead(sectionType)) {
      state.suppressed--;
      return result;
    }
    // A rule that failed at its start offset replaces the variants added inside it with its own
    // name. That is how "<statement>" reaches the message the completion helper reads.
    if (!result && !pinned && frame.name != null && state.suppressed == 0 && state.variantsOffset == frame.offset) {
      state.variants.subList(Math.min(frame.variantsBefore, state.variants.size()), state.variants.size()).clear();
      addVariant(builder, frame.name);
    }
    // No recovery inside a look-ahead.
    boolean recover = "_SECTION_RECOVER_".equals(sectionType) && eatMore != null && state.suppressed == 0;
    // eatMore decides whether the current token is to be skipped at all.
    boolean eat = recover && !builder.eof() && eatMore.parse(builder, level + 1);
    // A failure is reported once: on the tokens the recovery skips, or where it stands when none are skipped;
    // where a pinned rule has already reported at this offset, the skipped tokens carry no second error.
    if (!result && (pinned || recover) && !eat) report_error_(builder, false);
    if (eat) {
      // Computed before skipping, so the message names the token where the rule failed.
      String message = getExpectedMessage(builder);
      boolean reported = state.errorOffsets.contains(builder.getCurrentOffset());
      PsiBuilder.Marker marker = builder.mark();
      while (!builder.eof() && eatMore.parse(builder, level + 1)) builder.advanceLexer();
      // Where an error already stands at this offset, the skipped tokens are grouped without a
      // second one.
      if (reported) marker.drop();
      else marker.error(message);
    }
    return result;
  }

  /**
   * Parses up to the point where eatMoreCondition fails and wraps it all in a chunk node. At each step
   * the parser is tried; a token it cannot take is wrapped in an error element (unless an error stands at it already). With checkBraces a
   * bracketed group the parser steps into (taking only its opening brace) is taken whole, and
   * eatMoreCondition is asked only outside groups.
   */
  public static boolean parseAsTree(ErrorState state, PsiBuilder builder, int level, IElementType chunkType,
                                    boolean checkBraces, Parser parser, Parser eatMoreCondition) {
    PsiBuilder.Marker marker = builder.mark();
    // A stack of expected closing braces for the open groups.
    List<IElementType> open = new ArrayList<IElementType>();
    while (!builder.eof()) {
      IElementType type = builder.getTokenType();
      BracePair pair = checkBraces ? findPair(state, type) : null;
      if (!open.isEmpty()) {
        // Inside a group, a matching closer pops and a nested opener pushes. A mismatched closer
        // is consumed without popping, and neither the parser nor eatMoreCondition is asked.
        if (type == open.get(open.size() - 1)) open.remove(open.size() - 1);
        else if (pair != null && type == pair.getLeftBraceType()) open.add(pair.getRightBraceType());
        builder.advanceLexer();
        continue;
      }
      if (!eatMoreCondition.parse(builder, level + 1)) break;
      int offset = builder.getCurrentOffset();
      // The offset just past the opening brace; -1 never equals an offset.
      int inside = pair != null && type == pair.getLeftBraceType() ? nextTokenOffset(builder) : -1;
      parser.parse(builder, level + 1);
      // The parser took only the opening brace, so the rest of the group is taken as raw tokens.
      if (builder.getCurrentOffset() == inside) {
        open.add(pair.getRightBraceType());
      }
      else if (builder.getCurrentOffset() == offset) {
        // a token the parser has already reported an error at is stepped over without a second one
        String message = getExpectedMessage(builder);
        boolean reported = state.errorOffsets.contains(offset);
        // Stepping over the token guarantees progress, so the loop ends.
        PsiBuilder.Marker error = builder.mark();
        builder.advanceLexer();
        if (reported) error.drop();
        else error.error(message);
      }
    }
    // The chunk node is made even when no token was taken.
    marker.done(chunkType);
    return true;
  }

  /**
   * Peeks one token ahead; the rollback leaves the position unchanged.
   */
  private static int nextTokenOffset(PsiBuilder builder) {
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    int offset = builder.getCurrentOffset();
    marker.rollbackTo();
    return offset;
  }

  private static BracePair findPair(ErrorState state, IElementType type) {
    // Null braces turn bracket handling off. The first pair that lists the type wins.
    if (state.braces == null) return null;
    for (BracePair pair : state.braces) {
      if (pair.getLeftBraceType() == type || pair.getRightBraceType() == type) return pair;
    }
    return null;
  }

  private static class Frame {
    Frame parent;
    int offset;
    int variantsBefore;
    String name;
  }

  public static class ErrorState {
    public BracePair[] braces;
    public boolean altMode;
    int suppressed;
    /**
     * -1 means no variants yet, so any real offset replaces it.
     */
    int variantsOffset = -1;
    final List<String> variants = new ArrayList<String>();
    Frame frame;
    /** Start offsets of the errors reported and not rolled back, in the order they were made. */
    final List<Integer> errorOffsets = new ArrayList<Integer>();

    public static ErrorState get(PsiBuilder builder) {
      // The builder must come from adapt_builder_, or this cast throws.
      return ((Builder)builder).state;
    }
  }

  /** The builder the rules see: the host's builder with the parse's error state and parser. */
  public static class Builder implements PsiBuilder {
    private final PsiBuilder myDelegate;
    public final ErrorState state;
    public final PsiParser parser;

    public Builder(PsiBuilder delegate, ErrorState state, PsiParser parser) {
      myDelegate = delegate;
      this.state = state;
      this.parser = parser;
    }

    public CharSequence getOriginalText() {
      return myDelegate.getOriginalText();
    }

    public void advanceLexer() {
      myDelegate.advanceLexer();
    }

    public IElementType getTokenType() {
      return myDelegate.getTokenType();
    }

    public String getTokenText() {
      return myDelegate.getTokenText();
    }

    public int getCurrentOffset() {
      return myDelegate.getCurrentOffset();
    }

    public boolean eof() {
      return myDelegate.eof();
    }

    public Marker mark() {
      // Every marker the rules create records errors, so duplicate checks and rollbacks stay in
      // step with the tree.
      return new ErrorTrackingMarker(myDelegate.mark(), getCurrentOffset());
    }

    public void error(String messageText) {
      // Goes through a marker so that its offset is recorded in errorOffsets.
      mark().error(messageText);
    }

    public ASTNode getTreeBuilt() {
      return myDelegate.getTreeBuilt();
    }

    public LighterASTNode getLatestDoneMarker() {
      return myDelegate.getLatestDoneMarker();
    }

    public IElementType rawLookup(int steps) {
      return myDelegate.rawLookup(steps);
    }

    public int rawTokenTypeStart(int steps) {
      return myDelegate.rawTokenTypeStart(steps);
    }

    /** Keeps the error state in step with the tree: a rollback also forgets the errors made after the mark. */
    private class ErrorTrackingMarker implements Marker {
      private final Marker myMarker;
      private final int myOffset;
      private final int myErrorCount;

      ErrorTrackingMarker(Marker marker, int offset) {
        myMarker = marker;
        myOffset = offset;
        // The number of errors when the mark was made; a rollback keeps exactly that many.
        myErrorCount = state.errorOffsets.size();
      }

      public Marker precede() {
        // The marker returned is the host's own and does not track errors.
        return myMarker.precede();
      }

      public void drop() {
        myMarker.drop();
      }

      public void rollbackTo() {
        myMarker.rollbackTo();
        // Math.min guards against a list already cut shorter by an earlier rollback.
        state.errorOffsets.subList(Math.min(myErrorCount, state.errorOffsets.size()), state.errorOffsets.size()).clear();
      }

      public void done(IElementType type) {
        myMarker.done(type);
      }

      public void error(String message) {
        myMarker.error(message);
        // Records the offset where the marker was made. For builder.error, that is the current
        // token.
        state.errorOffsets.add(myOffset);
      }
    }
  }
}
