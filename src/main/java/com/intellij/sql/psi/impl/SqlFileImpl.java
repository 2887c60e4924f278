/*
 * Implements a SQL file directly over its AST root, with no view provider (getViewProvider gives
 * null). setRoot binds the root to the file and walks the tree once to attach a PSI element to
 * every node, so later lookups just read node.getPsi(). replaceText rebuilds the text, parses it
 * again with the definition's lexer and parser, and goes through setRoot again.
 * processDeclarations walks the bound PSI to offer the file's CREATE statements to resolution.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.ParserDefinition;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.ResolveState;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFileType;
import com.intellij.sql.psi.SqlTokens;

/** A SQL file: the PSI over the tree its dialect's parser built; composite nodes get the parser definition's elements. */
public class SqlFileImpl extends UserDataHolderBase implements SqlFile {
  private final Project myProject;
  private final String myName;
  private final SqlLanguageDialect myDialect;
  private final ParserDefinition myDefinition;
  /**
   * Replaced by setRoot on every parse.
   */
  private ASTNode myRoot;
  private VirtualFile myVirtualFile;
  private PsiFile myOriginalFile;
  /**
   * Starts at 0, so it is 1 after the constructor's parse and grows by one with each replaceText.
   */
  private long myModificationStamp;

  public SqlFileImpl(Project project, String name, SqlLanguageDialect dialect, ASTNode root, ParserDefinition definition) {
    myProject = project;
    myName = name;
    myDialect = dialect;
    myDefinition = definition;
    setRoot(root);
  }

  private void setRoot(ASTNode root) {
    myRoot = root;
    myModificationStamp++;
    ((TreeElement)root).setPsi(this);
    // Only the root's direct children are visited here; createPsi recurses into the rest.
    for (ASTNode child : root.getChildren(null)) createPsi(child, myDefinition);
  }

  /**
   * Replaces the text range as an edit of the document would, and parses the file again; elements taken
   * before become invalid. Tells the PSI listeners, and gives the element of the type that now starts where the range started.
   */
  public PsiElement replaceText(int start, int end, String text, com.intellij.psi.tree.IElementType type) {
    // start and end index the current text with start <= end, or substring throws; e.g. on 'SELECT
    // a', (7, 8, 'b') gives 'SELECT b'.
    String newText = getText().substring(0, start) + text + getText().substring(end);
    // The whole file is parsed again, not just the edited range, with a fresh lexer from the same
    // definition.
    setRoot(myDefinition.createParser(myProject).parse(myDefinition.getFileNodeType(),
                                                       new com.intellij.lang.impl.PsiBuilderImpl(myDefinition, myDefinition.createLexer(myProject), newText)));
    PsiManager.getInstance(myProject).childrenChanged(this);
    // Climbs from the leaf at start to the first ancestor of the requested type that begins
    // exactly at start; reaching the file, or finding no leaf there, gives null.
    for (PsiElement element = findElementAt(start); element != null && element != this; element = element.getParent()) {
      if (element.getNode().getElementType() == type && element.getTextRange().getStartOffset() == start) return element;
    }
    return null;
  }

  private static void createPsi(ASTNode node, ParserDefinition definition) {
    ASTNode[] children = node.getChildren(null);
    PsiElement psi;
    // A node gets a composite element when it has children, or when its type is a SQL composite
    // type even though it is empty, so empty composites still get their specific class.
    if (children.length > 0 || node.getElementType() instanceof com.intellij.sql.psi.SqlCompositeElementType) {
      psi = definition.createElement(node);
    }
    else {
      // String literals and delimited identifiers get SqlStringTokenElement, every other leaf a
      // plain LeafPsiElement.
      boolean quoted = node.getElementType() == SqlTokens.SQL_STRING || node.getElementType() == SqlTokens.SQL_IDENT_DELIMITED;
      psi = quoted ? new SqlStringTokenElement(node) : new LeafPsiElement(node);
    }
    ((TreeElement)node).setPsi(psi);
    // Each node's PSI is set before its children are visited, so the tree is bound top-down.
    for (ASTNode child : children) createPsi(child, definition);
  }

  public SqlLanguageDialect getSqlLanguage() {
    return myDialect;
  }

  public Language getLanguage() {
    return myDialect;
  }

  public Project getProject() {
    return myProject;
  }

  public String getName() {
    return myName;
  }

  public VirtualFile getVirtualFile() {
    return myVirtualFile;
  }

  public void setVirtualFile(VirtualFile file) {
    myVirtualFile = file;
  }

  public FileViewProvider getViewProvider() {
    return null;
  }

  public FileType getFileType() {
    return SqlFileType.INSTANCE;
  }

  /** Counts the parses of the file's text. */
  public long getModificationStamp() {
    return myModificationStamp;
  }

  public PsiFile getOriginalFile() {
    // Falls back to this file when no original has been set.
    return myOriginalFile == null ? this : myOriginalFile;
  }

  public void setOriginalFile(PsiFile original) {
    myOriginalFile = original;
  }

  public ASTNode getNode() {
    return myRoot;
  }

  public PsiFile getContainingFile() {
    return this;
  }

  public PsiElement[] getChildren() {
    ASTNode[] nodes = myRoot.getChildren(null);
    PsiElement[] result = new PsiElement[nodes.length];
    // Leaves among the root's children are returned too, not only composite elements.
    for (int i = 0; i < nodes.length; i++) result[i] = nodes[i].getPsi();
    return result;
  }

  public String getText() {
    return myRoot.getText();
  }

  public TextRange getTextRange() {
    return myRoot.getTextRange();
  }

  public PsiElement findElementAt(int offset) {
    ASTNode node = myRoot;
    // Descends while the node has children, at each level taking the last child whose range
    // contains the offset.
    while (node.getFirstChildNode() != null) {
      ASTNode next = null;
      for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
        if (child.getTextRange().contains(offset)) next = child;
      }
      // When no child contains the offset the search stops at the current node.
      if (next == null) break;
      node = next;
    }
    // An offset that no top-level node contains gives null rather than the file.
    return node == myRoot ? null : node.getPsi();
  }

  /** The file's CREATE statements (tables, views, procedures) wherever they stand in its blocks. */
  public boolean processDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    return processCreateStatements(this, processor, state);
  }

  private static boolean processCreateStatements(PsiElement element, PsiScopeProcessor processor, ResolveState state) {
    for (PsiElement child : element.getChildren()) {
      // A CREATE statement or procedure is offered whole and not searched inside, so declarations
      // nested in it are not offered from here.
      if (child instanceof SqlCreateStatement || child instanceof DatabaseProcedureInfo) {
        if (!processor.execute(child, state)) return false;
      }
      else if (child instanceof SqlCompositeElement && !processCreateStatements(child, processor, state)) {
        return false;
      }
    }
    return true;
  }

  public String toString() {
    return "SqlFile:" + myName;
  }
}
