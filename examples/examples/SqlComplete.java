package examples;

import com.intellij.codeInsight.completion.CompletionService;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiFile;

import java.util.List;

/**
 * Host driver: SqlComplete <dialect> <file.sql> <offset> [jdbc url] [basic|smart] [invocation count]. Runs the
 * completion contributors of plugin.xml and the reference's variants at the offset, as the editor's completion
 * does, and prints the items (lookup string, priority, object kind).
 */
public class SqlComplete {
  /**
   * Arguments: dialect, file, offset, an optional url ("-" for none), a completion type and an
   * invocation count (default 1).
   */
  public static void main(String[] args) throws Exception {
    if (args.length < 3) {
      System.err.println("usage: SqlComplete <dialect> <file.sql> <offset> [jdbc url|-] [basic|smart] [invocation count]");
      // Exit code 2 means a usage error.
      System.exit(2);
    }
    String url = args.length > 3 && !args[3].equals("-") ? args[3] : null;
    PsiFile file = SqlNavigate.openFile(args[0], args[1], url);
    // The type name is upper-cased and must be a CompletionType constant; otherwise valueOf throws
    // IllegalArgumentException.
    CompletionType type = args.length > 4 ? CompletionType.valueOf(args[4].toUpperCase()) : CompletionType.BASIC;
    int invocationCount = args.length > 5 ? Integer.parseInt(args[5]) : 1;
    List<LookupElement> items = CompletionService.complete(file, Integer.parseInt(args[2]), type, invocationCount);
    for (LookupElement item : items) {
      // Items that are not PrioritizedLookupElement print priority 0. An item whose object is a
      // String is printed as a keyword.
      double priority = item instanceof PrioritizedLookupElement ? ((PrioritizedLookupElement<?>)item).getPriority() : 0;
      Object object = item.getObject();
      System.out.println(item.getLookupString() + "  (priority " + priority + ", " + (object instanceof String ? "keyword" : object.getClass().getSimpleName()) + ")");
    }
    System.out.println(items.size() + " items");
    String hint = CompletionService.getCompletionService().getAdvertisementText();
    if (hint != null) System.out.println("Hint: " + hint);
    System.exit(0);
  }
}
