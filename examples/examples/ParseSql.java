/*
 * Looks up an SQL dialect by name among the registered dialect-support extensions and parses a
 * UTF-8 file with that dialect's parser definition. parse feeds the definition's lexer and the
 * text to a PsiBuilderImpl, then runs the definition's parser to build a file node. The tree is
 * then walked twice, once to print it indented and once to collect error nodes, which are printed
 * with their start offsets. find is a third walker that gathers the nodes of one element type.
 */
package examples;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.psi.TokenType;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.sql.dialects.SqlDialectSupport;
import com.intellij.sql.dialects.SqlLanguageDialect;

import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Host driver: ParseSql <dialect name> <file.sql>. Finds the dialect among the SqlDialectSupport
 * extensions of plugin.xml, parses the file with the dialect's parser definition and prints the tree
 * (one node a line; leaves with their text; whitespace left out) and the errors with their offsets.
 */
public class ParseSql {
  public static void main(String[] args) throws Exception {
    // Exit code 2 marks wrong usage and 1 an unknown dialect, so a caller can tell them apart.
    if (args.length != 2) {
      System.err.println("usage: ParseSql <dialect name> <file.sql>");
      System.exit(2);
    }
    SqlLanguageDialect dialect = findDialect(args[0]);
    if (dialect == null) {
      System.err.println("No dialect '" + args[0] + "'; registered: " + dialectNames());
      System.exit(1);
    }
    // The whole file is read and decoded as UTF-8 before parsing.
    ASTNode root = parse(dialect, new String(Files.readAllBytes(Paths.get(args[1])), "UTF-8"));
    printTree(root, 0, System.out);
    List<TreeElement> errors = errors(root, new ArrayList<TreeElement>());
    System.out.println("Errors: " + errors.size());
    for (TreeElement error : errors) {
      System.out.println("  offset " + error.getStartOffset() + ": " + error.getErrorDescription());
    }
  }

  /** The dialect whose id or display name is the given name (case ignored). */
  public static SqlLanguageDialect findDialect(String name) {
    for (SqlDialectSupport support : SqlDialectSupport.EP_NAME.getExtensions()) {
      SqlLanguageDialect dialect = support.getLanguageDialect();
      // The first registered match wins, so when two dialects share an id or display name, the
      // earlier extension is used; a lower-case name still matches a mixed-case id.
      if (name.equalsIgnoreCase(dialect.getID()) || name.equalsIgnoreCase(dialect.getDisplayName())) return dialect;
    }
    return null;
  }

  private static List<String> dialectNames() {
    List<String> names = new ArrayList<String>();
    // Lists only ids, although findDialect also accepts display names.
    for (SqlDialectSupport support : SqlDialectSupport.EP_NAME.getExtensions()) names.add(support.getLanguageDialect().getID());
    return names;
  }

  public static ASTNode parse(SqlLanguageDialect dialect, CharSequence text) {
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(dialect);
    if (definition == null) throw new IllegalStateException("No lang.parserDefinition for " + dialect.getID() + " in plugin.xml");
    // Both the lexer and the parser are created with a null project.
    PsiBuilderImpl builder = new PsiBuilderImpl(definition, definition.createLexer(null), text);
    return definition.createParser(null).parse(definition.getFileNodeType(), builder);
  }

  public static void printTree(ASTNode node, int depth, PrintStream out) {
    // Returning here skips a whitespace node together with anything beneath it.
    if (node.getElementType() == TokenType.WHITE_SPACE) return;
    StringBuilder line = new StringBuilder();
    for (int i = 0; i < depth; i++) line.append("  ");
    line.append(node.getElementType());
    ASTNode[] children = node.getChildren(null);
    // An error node shows its description instead of its text. Any other node without children
    // shows its text in quotes: a leaf at depth 2 prints four spaces, its type and then its text.
    if (node instanceof TreeElement && ((TreeElement)node).getErrorDescription() != null) {
      line.append(": ").append(((TreeElement)node).getErrorDescription());
    }
    else if (children.length == 0) {
      line.append(" '").append(node.getText()).append("'");
    }
    out.println(line);
    for (ASTNode child : children) printTree(child, depth + 1, out);
  }

  public static List<TreeElement> errors(ASTNode node, List<TreeElement> result) {
    // Unlike printTree, this walk does not skip whitespace nodes; errors are gathered in document
    // order into the caller's list.
    if (node instanceof TreeElement && ((TreeElement)node).getErrorDescription() != null) result.add((TreeElement)node);
    for (ASTNode child : node.getChildren(null)) errors(child, result);
    return result;
  }

  /** The nodes of the type in the subtree, the node itself included, in document order. */
  public static List<ASTNode> find(ASTNode node, IElementType type) {
    List<ASTNode> result = new ArrayList<ASTNode>();
    // Element types are compared by identity; each call builds its own list and merges it upward,
    // so a parent comes before its descendants.
    if (node.getElementType() == type) result.add(node);
    for (ASTNode child : node.getChildren(null)) result.addAll(find(child, type));
    return result;
  }
}
