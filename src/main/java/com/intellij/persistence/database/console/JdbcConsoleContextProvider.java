/*
 * Supplies the "JDBC" kind of query-console context, which ties a console to one local data source
 * and turns that choice into a launch description. A context holds either a LocalDataSource object
 * or just its unique id. The id is what the chooser dialog edits and what getState/loadState save
 * to XML. When the console is run, createRunContext resolves the data source and wraps it in a
 * JdbcRunContext. That context supplies the main class, classpath and driver-class argument, and
 * its run() opens the JdbcConsole. Both the chooser and isAvailable draw on
 * getPossibleDataSources, which keeps only data sources backed by a LocalDataSource.
 */
package com.intellij.persistence.database.console;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.SimpleJavaParameters;
import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogBuilder;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DbUIUtil;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.run.AbstractQueryLanguageConsole;
import com.intellij.persistence.run.ConsoleContextProvider;
import com.intellij.persistence.run.ConsoleRunConfiguration;
import com.intellij.ui.SimpleColoredComponent;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.util.ArrayUtil;
import com.intellij.util.PathUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.classpath.SimpleClasspathElement;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class JdbcConsoleContextProvider implements ConsoleContextProvider {
  @NonNls
  private static final String PROVIDER_ID = "JDBC";
  /**
   * Used only by the type assertion in createRunContext.
   */
  private static final Logger LOG = Logger.getInstance("#com.intellij.persistence.database.console.JdbcConsoleContextProvider");

  @NotNull
  public String getId() {
    return PROVIDER_ID;
  }

  public String getDisplayName() {
    return DatabaseMessages.message("jdbc.console.context.provider.name");
  }

  public Icon getIcon() {
    return DatabaseIcons.DB_ICON;
  }

  public ConsoleContext createConsoleContext() {
    // The (String) cast selects the private id-based constructor; a bare null would match both
    // constructors and not compile, and the LocalDataSource constructor would dereference it.
    return new JdbcConsoleContext((String) null, null);
  }

  public boolean isAvailable(final Project project) {
    // True only when at least one data source backed by a LocalDataSource exists.
    return getPossibleDataSources(project).length > 0;
  }


  public void setupContextPresentation(final Project project, final ConsoleContext context, final SimpleColoredComponent component) {
    final JdbcConsoleContext jdbcContext = (JdbcConsoleContext) context;
    component.setIcon(DatabaseIcons.DB_ICON);
    final DbDataSourceElement target = DbPsiFacade.getInstance(project).findDataSource(jdbcContext.getDataSourceId());
    // An id that no longer resolves, for example after its data source was deleted, is shown as
    // the raw id in error style instead of a name.
    if (target == null) {
      component.append(jdbcContext.getDataSourceId(), SimpleTextAttributes.ERROR_ATTRIBUTES);
    } else {
      component.append(target.getName(), SimpleTextAttributes.REGULAR_ATTRIBUTES);
    }
  }

  public boolean editContext(final ConsoleContext context, final Project project) {
    final JdbcConsoleContext jdbcContext = (JdbcConsoleContext) context;
    final DbDataSourceElement[] dataSources = getPossibleDataSources(project);
    final JComboBox combo = new JComboBox();
    DbUIUtil.configureDataSourceComboBox(combo, dataSources, false);
    final String selectionId = jdbcContext.getDataSourceId();
    // Preselects the entry whose unique id equals the stored id; a null or unknown id matches
    // nothing and leaves the combo's default selection.
    for (final DbDataSourceElement item : dataSources) {
      if (item.getUniqueId().equals(selectionId)) {
        combo.setSelectedItem(item);
      }
    }
    final JPanel panel = new JPanel(new BorderLayout());
    panel.add(combo, BorderLayout.CENTER);
    final DialogBuilder dialogBuilder = new DialogBuilder(project);
    dialogBuilder.addOkAction();
    dialogBuilder.addCancelAction();
    dialogBuilder.setCenterPanel(panel);
    dialogBuilder.setTitle(DatabaseMessages.message("jdbc.console.context.provider.choose.title"));
    if (dialogBuilder.show() == DialogWrapper.OK_EXIT_CODE) {
      // Only the id is kept, so a context edited this way resolves its data source through
      // DataSourceManager when it is run.
      jdbcContext.setDataSourceId(((DbDataSourceElement) combo.getSelectedItem()).getUniqueId());
      return true;
    } else {
      return false;
    }
  }

  /**
   * Overload for callers that already hold a LocalDataSource and some initial editor text.
   */
  public ConsoleContext createConsoleContext(final LocalDataSource dataSource, final String text) {
    return new JdbcConsoleContext(dataSource, text);
  }

  /**
   * An inner (non-static) class, so each context is bound to the provider instance that
   * getProvider returns.
   */
  public class JdbcConsoleContext implements ConsoleContext {
    private String myDataSourceId;
    private final String myInitialText;
    /**
     * Set only by the public constructor; when present it takes precedence over the id in
     * createRunContext.
     */
    private final LocalDataSource myDataSource;

    private JdbcConsoleContext(final String dataSourceId, final String initialText) {
      myDataSourceId = dataSourceId;
      myInitialText = initialText;
      myDataSource = null;
    }

    public JdbcConsoleContext(final LocalDataSource dataSource, final String text) {
      myDataSourceId = dataSource.getUniqueId();
      myDataSource = dataSource;
      myInitialText = text;
    }

    public void setDataSourceId(final String dataSourceId) {
      myDataSourceId = dataSourceId;
    }

    public String getDataSourceId() {
      return myDataSourceId;
    }

    public Element getState(final Project project) {
      final Element element = new Element("dataSource");
      // notNullize keeps a null id from reaching setAttribute.
      element.setAttribute("uuid", StringUtil.notNullize(myDataSourceId));
      return element;
    }

    public void loadState(final Project project, final Element element) {
      // Looks for a dataSource child of the given element rather than the element itself; when the
      // child is absent, the id becomes null.
      final Element dataSource = element.getChild("dataSource");
      myDataSourceId = dataSource == null ? null : dataSource.getAttributeValue("uuid");
    }

    @NotNull
    public ConsoleContextProvider getProvider() {
      return JdbcConsoleContextProvider.this;
    }

    public RunContext createRunContext(final ConsoleRunConfiguration runConfiguration) throws ExecutionException {
      // A held LocalDataSource wins; otherwise the id is looked up, and an unknown or null id ends
      // in the ExecutionException below.
      final DataSource dataSource = myDataSource != null ? myDataSource : DataSourceManager.getInstance(runConfiguration.getProject()).getDataSourceByID(myDataSourceId);
      if (dataSource == null) {
        throw new ExecutionException(DatabaseMessages.message("jdbc.console.datasource.not.found"));
      }
      // Only local data sources are expected here, matching the filter in getPossibleDataSources.
      LOG.assertTrue(dataSource instanceof LocalDataSource);
      final JdbcRunContext runContext = new JdbcRunContext((LocalDataSource) dataSource, runConfiguration);
      // Set after construction because the run-context constructor takes no text; run() reads it
      // when the console opens.
      runContext.myInitialText = myInitialText;
      return runContext;
    }

    public ConsoleContext clone() {
      // Copies only the id and text, not myDataSource, so a clone always resolves its data source
      // by id.
      return new JdbcConsoleContext(myDataSourceId, myInitialText);
    }
  }

  public static DbDataSourceElement[] getPossibleDataSources(Project project) {
    // Copied into an ArrayList because the list from Arrays.asList does not support the iterator
    // removal below.
    final ArrayList<DbDataSourceElement> sources = new ArrayList<DbDataSourceElement>(Arrays.asList(DbPsiFacade.getInstance(project).getDataSources()));
    for (final Iterator<DbDataSourceElement> i = sources.iterator(); i.hasNext();) {
      if (!(i.next().getDelegate() instanceof LocalDataSource)) {
        i.remove();
      }
    }
    return sources.toArray(new DbDataSourceElement[sources.size()]);
  }

  /**
   * Passed as the launch main class and also used to locate the console jar in getJarPath.
   */
  @NonNls public static final String MAIN_CLASS = "com.intellij.persistence.database.console.RemoteJdbcServer";

  /**
   * Static, so it keeps no link to a provider; its private constructor is used only from
   * createRunContext.
   */
  public static class JdbcRunContext implements RunContext, Runnable {

    private final LocalDataSource myDataSource;
    private final ConsoleRunConfiguration myRunConfiguration;
    /**
     * Not final: createRunContext assigns it after construction.
     */
    private String myInitialText;

    private JdbcRunContext(final LocalDataSource dataSource,
                           final ConsoleRunConfiguration runConfiguration) {
      myDataSource = dataSource;
      myRunConfiguration = runConfiguration;
    }

    public LocalDataSource getDataSource() {
      return myDataSource;
    }

    public ConsoleRunConfiguration getRunConfiguration() {
      return myRunConfiguration;
    }

    public Module getModule() {
      return null;
    }

    public String getMainClassName() {
      return MAIN_CLASS;
    }

    /**
     * Puts the jars that hold StringUtil and NotNull first, skipping either if no jar path is
     * found. Each class-root URL of the data source's classpath elements then follows as a
     * presentable path.
     */
    public String[] getClassPath() {
      final ArrayList<String> result = new ArrayList<String>();
      ContainerUtil.addIfNotNull(PathUtil.getJarPathForClass(StringUtil.class), result);
      ContainerUtil.addIfNotNull(PathUtil.getJarPathForClass(NotNull.class), result);

      final List<SimpleClasspathElement> elements = myDataSource.getClasspathElements();
      for (final SimpleClasspathElement element : elements) {
        for (final String url : element.getClassesRootUrls()) {
          result.add(PathUtil.toPresentableUrl(url));
        }
      }
      return ArrayUtil.toStringArray(result);
    }

    public String getJarPath() {
      // Resolves the jar from JdbcEngine's location and the main class name.
      return AbstractQueryLanguageConsole.getConsoleJarPath(JdbcEngine.class, MAIN_CLASS);
    }

    public void tuneParams(final SimpleJavaParameters parameters) throws ExecutionException {
      // A null or empty driver class stops the launch with an error naming the data source;
      // otherwise the driver class is passed as a program argument.
      final String driverClass = myDataSource.getDriverClass();
      if (StringUtil.isEmpty(driverClass)) {
        throw new ExecutionException("No driver class for: " + myDataSource.getName());
      }
      parameters.getProgramParametersList().add(driverClass);
    }

    public void run() {
      // Opens the console with the context's initial text, or empty text if there is none.
      final JdbcConsole console = new JdbcConsole(myRunConfiguration.getProject(), myDataSource, myRunConfiguration, StringUtil.notNullize(myInitialText));
      console.showConsole(true);
    }
  }
}
