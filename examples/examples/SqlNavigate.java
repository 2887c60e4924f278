package examples;

import com.intellij.j2ee.openapi.ex.DataSourceManagerEx;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.sql.dialects.SqlDataSourceMappings;
import com.intellij.sql.dialects.SqlDataSourceMappingsImpl;
import com.intellij.sql.dialects.SqlLanguageDialect;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Host driver: SqlNavigate <dialect> <file.sql> <offset> [jdbc url]. Opens the file as a SQL file of the dialect
 * (its parser definition from plugin.xml builds the PSI), maps an H2 data source of the url to it when one is
 * given (default schemas "*.*": its objects may be named unqualified), and prints what the reference at the offset resolves to, as "go to declaration" would find it.
 */
public class SqlNavigate {
  /**
   * Exit codes: 2 for a usage error, 1 when no reference is at the offset, 0 otherwise.
   */
  public static void main(String[] args) throws Exception {
    if (args.length < 3) {
      System.err.println("usage: SqlNavigate <dialect> <file.sql> <offset> [jdbc url]");
      System.exit(2);
    }
    PsiFile file = openFile(args[0], args[1], args.length > 3 ? args[3] : null);
    int offset = Integer.parseInt(args[2]);
    PsiReference reference = file.findReferenceAt(offset);
    if (reference == null) {
      System.out.println("No reference at " + offset + " ('" + file.findElementAt(offset).getText() + "')");
      System.exit(1);
    }
    System.out.println("Reference: " + reference.getElement().getText() + " (" + reference.getElement().getNode().getElementType() + ")");
    // The reference must be a PsiPolyVariantReference, or the cast throws. multiResolve(false)
    // asks for results of complete code, and every result is printed.
    ResolveResult[] results = ((PsiPolyVariantReference)reference).multiResolve(false);
    if (results.length == 0) System.out.println("Resolves to nothing");
    for (ResolveResult result : results) System.out.println("Resolves to: " + describe(result.getElement()));
    System.exit(0);
  }

  /** The SQL file of the dialect over the file's text; with a url, an H2 data source of the project mapped to it. */
  public static PsiFile openFile(String dialectName, String path, String url) throws Exception {
    SqlLanguageDialect dialect = examples.ParseSql.findDialect(dialectName);
    if (dialect == null) throw new IllegalArgumentException("No dialect " + dialectName);
    ProjectImpl project = new ProjectImpl("example");
    String text = new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
    PsiFile file = PsiFileFactory.getInstance(project).createFileFromText(Paths.get(path).getFileName().toString(), dialect, text);
    if (url != null) {
      // The data source always uses the H2 driver with user "sa" and an empty password, whatever
      // the url.
      LocalDataSource dataSource = new LocalDataSource("h2", "org.h2.Driver", url, "sa", "");
      // With default schemas "*.*", objects in any schema may be named without qualification.
      dataSource.setDefaultSchemas("*.*");
      // The data source is initialised before it is registered with the project.
      dataSource.init();
      // After registering, the file is mapped to the data source by its unique id, so references
      // in the file resolve against it.
      DataSourceManagerEx.getInstanceEx(project).addDataSource(dataSource);
      ((SqlDataSourceMappingsImpl)SqlDataSourceMappings.getInstance(project)).addMapping(file, dataSource.getUniqueId());
    }
    return file;
  }

  /**
   * Gives "null" for null. Otherwise the kind is the database type and location for a DbElement,
   * else the class name. The name comes from PsiNamedElement, else the text. The offset is added
   * only when the element has a text range.
   */
  public static String describe(PsiElement element) {
    if (element == null) return "null";
    String kind = element instanceof DbElement ? "database " + ((DbElement)element).getTypeName() + " " + ((DbElement)element).getLocationString()
                                               : element.getClass().getSimpleName();
    String name = element instanceof PsiNamedElement ? ((PsiNamedElement)element).getName() : element.getText();
    String where = element.getTextRange() != null ? " at " + element.getTextRange().getStartOffset() : "";
    return kind + " '" + name + "'" + where;
  }
}
