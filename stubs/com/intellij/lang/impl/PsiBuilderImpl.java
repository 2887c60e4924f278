// Stand-in for the host IDE's PSI builder (builds the syntax tree from the lexer's tokens): only the members this project calls.
package com.intellij.lang.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lexer.Lexer;
import com.intellij.psi.TokenType;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class PsiBuilderImpl implements PsiBuilder {
  private final CharSequence myText;
  private final TokenSet myWhitespaces;
  private final TokenSet myComments;
  private final List<IElementType> myTypes = new ArrayList<IElementType>();
  private final List<Integer> myStarts = new ArrayList<Integer>();
  private final List<ProductionMarker> myProduction = new ArrayList<ProductionMarker>();
  private int myCurrent;

  public PsiBuilderImpl(ParserDefinition definition, Lexer lexer, CharSequence text) {
    myText = text;
    myWhitespaces = definition.getWhitespaceTokens();
    myComments = definition.getCommentTokens();
    lexer.start(text);
    while (lexer.getTokenType() != null) {
      myTypes.add(lexer.getTokenType());
      myStarts.add(lexer.getTokenStart());
      lexer.advance();
    }
    myStarts.add(text.length());
    skipWhitespace();
  }

  private boolean isSkipped(int lexeme) {
    return myWhitespaces.contains(myTypes.get(lexeme)) || myComments.contains(myTypes.get(lexeme));
  }

  private void skipWhitespace() {
    while (myCurrent < myTypes.size() && isSkipped(myCurrent)) myCurrent++;
  }

  public CharSequence getOriginalText() {
    return myText;
  }

  public void advanceLexer() {
    if (eof()) return;
    myCurrent++;
    skipWhitespace();
  }

  public IElementType getTokenType() {
    return eof() ? null : myTypes.get(myCurrent);
  }

  public String getTokenText() {
    return eof() ? null : myText.subSequence(myStarts.get(myCurrent), myStarts.get(myCurrent + 1)).toString();
  }

  public int getCurrentOffset() {
    return myStarts.get(myCurrent);
  }

  public boolean eof() {
    return myCurrent >= myTypes.size();
  }

  public Marker mark() {
    StartMarker marker = new StartMarker(myCurrent);
    myProduction.add(marker);
    return marker;
  }

  public void error(String messageText) {
    mark().error(messageText);
  }

  public IElementType rawLookup(int steps) {
    int index = myCurrent + steps;
    return index < 0 || index >= myTypes.size() ? null : myTypes.get(index);
  }

  public int rawTokenTypeStart(int steps) {
    return myStarts.get(Math.max(0, Math.min(myCurrent + steps, myTypes.size())));
  }

  public LighterASTNode getLatestDoneMarker() {
    for (int i = myProduction.size() - 1; i >= 0; i--) {
      ProductionMarker marker = myProduction.get(i);
      if (marker instanceof DoneMarker && ((DoneMarker)marker).myStart.myType != TokenType.ERROR_ELEMENT) {
        return ((DoneMarker)marker).myStart;
      }
    }
    return null;
  }

  public ASTNode getTreeBuilt() {
    TreeElement root = null;
    StartMarker rootMarker = null;
    Deque<TreeElement> stack = new ArrayDeque<TreeElement>();
    int cursor = 0;
    for (ProductionMarker marker : myProduction) {
      if (marker instanceof StartMarker) {
        StartMarker start = (StartMarker)marker;
        // Markers that were never finished are skipped and their tokens end up in the enclosing
        // node, where the IDE's builder throws on such an unbalanced tree.
        if (start.myDone == null) continue;
        if (root == null) {
          rootMarker = start;
          stack.push(root = new TreeElement(start.myType, myText, 0, myText.length(), null));
          continue;
        }
        cursor = addLeaves(stack.peek(), cursor, start.myLexeme);
        TreeElement node = new TreeElement(start.myType, myText, myStarts.get(start.myLexeme), myStarts.get(start.myDone.myLexeme), start.myError);
        stack.peek().addChild(node);
        stack.push(node);
      }
      else if (((DoneMarker)marker).myStart != rootMarker) {
        cursor = addLeaves(stack.peek(), cursor, marker.myLexeme);
        stack.pop();
      }
    }
    if (root == null) throw new IllegalStateException("Parser produced no root node");
    addLeaves(root, cursor, myTypes.size());
    return root;
  }

  private int addLeaves(TreeElement parent, int from, int to) {
    for (int i = from; i < to; i++) {
      parent.addChild(new TreeElement(myTypes.get(i), myText, myStarts.get(i), myStarts.get(i + 1), null));
    }
    return Math.max(from, to);
  }

  public abstract static class ProductionMarker implements LighterASTNode {
    protected int myLexeme;
    protected IElementType myType;

    protected ProductionMarker(int lexeme) {
      myLexeme = lexeme;
    }

    public void remapTokenType(IElementType type) {
      myType = type;
    }

    public IElementType getTokenType() {
      return myType;
    }
  }

  private class StartMarker extends ProductionMarker implements Marker {
    private DoneMarker myDone;
    private String myError;

    StartMarker(int lexeme) {
      super(lexeme);
    }

    public int getStartOffset() {
      return myStarts.get(myLexeme);
    }

    public int getEndOffset() {
      return myDone == null ? getStartOffset() : myStarts.get(myDone.myLexeme);
    }

    public Marker precede() {
      StartMarker marker = new StartMarker(myLexeme);
      myProduction.add(myProduction.lastIndexOf(this), marker);
      return marker;
    }

    public void drop() {
      if (myDone != null) myProduction.remove(myProduction.lastIndexOf(myDone));
      myProduction.remove(myProduction.lastIndexOf(this));
    }

    public void rollbackTo() {
      int index = myProduction.lastIndexOf(this);
      myProduction.subList(index, myProduction.size()).clear();
      myCurrent = myLexeme;
    }

    public void done(IElementType type) {
      myType = type;
      int end = myCurrent;
      // Whitespace and comments before the current token stay outside the finished node.
      while (end > myLexeme && isSkipped(end - 1)) end--;
      // Nesting order is not checked here; the IDE's builder throws when a marker is finished
      // before a marker started inside it.
      myDone = new DoneMarker(this, end);
      myProduction.add(myDone);
    }

    public void error(String message) {
      myError = message;
      done(TokenType.ERROR_ELEMENT);
    }
  }

  private class DoneMarker extends ProductionMarker {
    private final StartMarker myStart;

    DoneMarker(StartMarker start, int lexeme) {
      super(lexeme);
      myStart = start;
    }

    public int getStartOffset() {
      return myStart.getStartOffset();
    }

    public int getEndOffset() {
      return myStarts.get(myLexeme);
    }
  }
}
