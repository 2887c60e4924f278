/*
 * Detects H2 data sources from a datasource.xml file that sits directly in a module content root,
 * and drives that detection the way the host would. createDataSources turns each such file into
 * one DataSourceInfo, paired with the PSI file it came from. isRelevantFile decides which edited
 * files count. main builds a temporary module and a project, subscribes to notifications and opens
 * the project with the watcher. It then clicks each notification link and rewrites the file with
 * the second URL. It prints the project's data sources after each stage, so the three listings can
 * be compared.
 */
package examples;

import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.notification.Notification;
import com.intellij.notification.Notifications;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.DataSourceInfoProvider.DataSourceInfo;
import com.intellij.persistence.database.autoconfig.DatabaseConfigFileWatcher;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.xml.parsers.DocumentBuilderFactory;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A config-file provider as the host has them: a module's datasource.xml ({@code <data-source name=".." url=".."/>})
 * names an H2 data source. Run as the host would (opened project, a click on the notification's link, an edit of the file):
 * args = first URL, second URL.
 */
public class DetectDataSources extends DatabaseConfigFileWatcher {
  public DetectDataSources(Project project) {
    // The same file name is also hard-coded in createDataSources and isRelevantFile, so all three
    // must change together.
    super(project, "datasource.xml");
  }

  /**
   * Only a datasource.xml at the top of a content root is read; roots without one are skipped, and
   * a root that has one adds exactly one info.
   */
  protected void createDataSources(Module module, ArrayList<Pair<PsiElement, DataSourceInfo>> infos) {
    for (VirtualFile root : ModuleRootManager.getInstance(module).getContentRoots()) {
      VirtualFile file = root.findFileByRelativePath("datasource.xml");
      if (file == null) continue;
      try {
        // The bytes come from the virtual file, so the content the VFS holds is what gets parsed.
        org.w3c.dom.Element element = DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(new ByteArrayInputStream(file.contentsToByteArray())).getDocumentElement();
        // The name and url come from attributes of the root element; the driver, user and password
        // variants are fixed values.
        DataSourceInfo info = new DataSourceInfo(element.getAttribute("name"));
        info.getDriverVariants().add("org.h2.Driver");
        info.getUrlVariants().add(element.getAttribute("url"));
        info.getUserNameVariants().add("sa");
        info.getPasswordVariants().add("");
        infos.add(Pair.<PsiElement, DataSourceInfo>create(PsiManager.getInstance(myProject).findFile(file), info));
      }
      catch (Exception e) {
        // A read or parse failure in any one root ends the whole scan with an exception, instead
        // of skipping that root.
        throw new RuntimeException(e);
      }
    }
  }

  protected String getNotificationId() {
    return "Data sources from datasource.xml";
  }

  public String getNotificationTitle() {
    return "Data sources detected";
  }

  public String getNotificationMessage() {
    return "JDBC drivers are missing for";
  }

  /**
   * The match is on the exact file name, so a differently cased name does not count.
   */
  protected boolean isRelevantFile(PsiFile file) {
    return "datasource.xml".equals(file.getName());
  }

  /**
   * The identity hash shows whether a data source is the same object as in an earlier listing or a
   * new one. The classpath entry shows which driver jar is attached.
   */
  private static void printDataSources(Project project) {
    for (DataSource ds : DataSourceManager.getInstance(project).getDataSources()) {
      LocalDataSource local = (LocalDataSource)ds;
      System.out.println("data source '" + ds.getName() + "' @" + Integer.toHexString(System.identityHashCode(ds)) + " url=" + local.getUrl() +
                         " driver jar=" + local.getClasspathElements().get(0).getClassesRootUrls());
    }
  }

  public static void main(String[] args) throws Exception {
    // Host settings: a fresh driver folder, drivers fetched from the local Maven repository.
    System.setProperty("jdbc.drivers.dir", Files.createTempDirectory("jdbc-drivers").toString());
    // A repository passed on the command line is kept; only when none is set is the user's local
    // Maven repository used.
    if (System.getProperty("jdbc.drivers.repository") == null) {
      System.setProperty("jdbc.drivers.repository", new File(System.getProperty("user.home"), ".m2/repository").toURI().toString());
    }
    // The temporary directory becomes the module's content root, so datasource.xml is found
    // directly in it.
    File dir = Files.createTempDirectory("module").toFile();
    File config = new File(dir, "datasource.xml");
    Files.writeString(config.toPath(), "<data-source name=\"app-db\" url=\"" + args[0] + "\"/>");

    ProjectImpl project = new ProjectImpl("demo");
    Module module = ModuleManager.getInstance(project).newModule("app");
    ModuleRootManager.getInstance(module).addContentRoot(LocalFileSystem.getInstance().findFileByIoFile(dir));
    // Every notification is kept here so that main can click its link later.
    final List<Notification> notifications = new ArrayList<Notification>();
    Notifications.Bus.subscribe(new Notifications() {
      public void notify(Notification n) {
        System.out.println("notification: " + n.getTitle() + ": " + n.getContent());
        notifications.add(n);
      }
    });

    DetectDataSources watcher = new DetectDataSources(project);
    // The component is initialised first and then told the project is open, in the order the host
    // uses.
    watcher.initComponent();
    watcher.projectOpened();
    Runnable nothing = new Runnable() {
      public void run() {
      }
    };
    // invokeAndWait on an empty runnable returns only after the events already queued on the Swing
    // event thread have run, so work the watcher posted there is finished before printing.
    SwingUtilities.invokeAndWait(nothing);
    printDataSources(project);
    for (Notification n : notifications) {
      // A notification without a listener has no link to click.
      if (n.getListener() == null) continue;
      System.out.println("click: Download drivers");
      // An ACTIVATED event with the description "download" and no URL stands for a click on the
      // notification's link.
      n.getListener().hyperlinkUpdate(n, new HyperlinkEvent(n, HyperlinkEvent.EventType.ACTIVATED, null, "download"));
    }
    printDataSources(project);

    Files.writeString(config.toPath(), "<data-source name=\"app-db\" url=\"" + args[1] + "\"/>");
    System.out.println("datasource.xml edited: url=" + args[1]);
    // The PSI manager is told the file's children changed, as an edit in the host would report it.
    PsiManager.getInstance(project).childrenChanged(PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByIoFile(config)));
    // A fixed 3.5-second wait plus the event-thread flush below are the only things that order the
    // reaction to the edit before the last listing; nothing else waits for it.
    Thread.sleep(3500);
    SwingUtilities.invokeAndWait(nothing);
    printDataSources(project);
    System.exit(0);
  }
}
