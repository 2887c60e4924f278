/*
 * Runs a data source metadata refresh as either a background or a modal progress task and reports
 * the outcome through a tool-window notification or a message dialog. The refresh entry points
 * share one ErrorHandler and one ActionCallback between the task's run, onSuccess and onCancel
 * paths, so callers learn the result asynchronously from the returned callback. Long notification
 * texts are cut by the truncation helper, which pairs the short text with a link listener that
 * opens the full text. A separate loader reads JDBC vendor descriptions from a bundled XML
 * resource into VendorInfo records.
 */
package com.intellij.javaee.module.view.dataSource;

import com.intellij.CommonBundle;
import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.javaee.dataSource.ErrorHandler;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationGroup;
import com.intellij.notification.NotificationListener;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.IconLoader;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vcs.changes.BackgroundFromStartOption;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.jdom.Document;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static-only helper; the private constructor blocks instances.
 */
public class DataSourceUiUtil {
  public static final Logger LOG = Logger.getInstance("com.intellij.javaee.module.view.dataSource.DataSourceUiUtil");
  public static final String URL_TEMPLATES_LOCATION = "/com/intellij/javaee/module/view/dataSource/jdbcVendors.xml";
  /**
   * Notifications from showNotification go to this group, tied to the database tool window.
   */
  public static final NotificationGroup NOTIFICATION_GROUP = NotificationGroup.toolWindowGroup("Database", DbPsiFacade.DATABASE_TOOLWINDOW_ID, true);

  private DataSourceUiUtil() {
  }

  public static ActionCallback refreshDatasource(Project project, DataSource dataSource, Condition<Object>... loadDetailsCondition) {
    // The task runs in the background only when no modal dialog is active, and modally otherwise.
    final boolean calledFromEDT = ApplicationManager.getApplication().getCurrentModalityState() == ModalityState.NON_MODAL;
    return refreshDatasource(project, dataSource, calledFromEDT, loadDetailsCondition);
  }

  public static ActionCallback refreshDatasource(@NotNull final Project project,
                                                 @NotNull final DataSource dataSource,
                                                 final boolean backgroundable,
                                                 final Condition<Object>... loadDetailsCondition) {
    // At least one condition is required because the success message reads
    // loadDetailsCondition[0].
    LOG.assertTrue(loadDetailsCondition.length > 0);
    // The handler gathers errors from every refreshMetaData call; an empty summary afterwards
    // means success.
    final ErrorHandler handler = new ErrorHandler();
    final String title = dataSource.getName();
    final ActionCallback result = new ActionCallback();

    // Saves the refreshed data source through the project's DataSourceManager; it is always
    // scheduled with invokeLater rather than run on the task thread.
    final Runnable updateRunnable = new Runnable() {
      @Override
      public void run() {
        DataSourceManager.getInstance(project).updateDataSource(dataSource);
      }
    };

    final long startTime = System.currentTimeMillis();

    final Runnable successRunnable = new Runnable() {

      @Override
      public void run() {
        String summary = handler.getSummary();
        boolean isError = !summary.isEmpty();
        // Whole seconds by integer division, so 2500 ms shows as 2 s.
        long elapsedTime = (System.currentTimeMillis() - startTime) / 1000;
        final List<DatabaseTableData> tables = dataSource.getTables();

        // When the first condition is anything other than Condition.FALSE, the message reports the
        // table count and elapsed time; otherwise it just says the connection worked.
        final boolean testConnection = loadDetailsCondition[0] != Condition.FALSE;
        // On error the message is only the handler summary. In modal mode the product and driver
        // details are added in front, separated by a blank line.
        final String message = isError ? summary : ((!backgroundable ? DatabaseMessages.message("message.text.datasource.info",
                                                                                                dataSource.getDatabaseProductName(),
                                                                                                dataSource.getDatabaseProductVersion(),
                                                                                                dataSource.getDriverName(),
                                                                                                dataSource.getDriverVersion(),
                                                                                                dataSource.getJDBCVersion()) + "\n\n" : "")
                                                     + (testConnection
                                                        ? tables.size() + " tables available"
                                                          + (" (" + elapsedTime + " s)")
                                                        : "Connection successful"));
        // Background runs report through a notification; modal runs show a dialog, with a warning
        // dialog and OK button on error.
        if (backgroundable) {
          showNotification(project, title, message, isError);
        }
        else {
          if (!isError) {
            Messages.showMessageDialog(project, message, title, Messages.getInformationIcon());
          }
          else {
            Messages.showIdeaMessageDialog(project,
                                           message, DatabaseMessages.message("message.title.connection.error"), new String[] {CommonBundle.getOkButtonText()},
                                           0, Messages.getWarningIcon(), null);
          }
        }
        // The callback is rejected when any error was recorded, even though the task itself
        // finished normally.
        if (isError) {
          result.setRejected();
        }
        else {
          result.setDone();
        }
      }
    };

    Task task = backgroundable ? new Task.Backgroundable(project, title, true, BackgroundFromStartOption.getInstance()) {
      ProjectCloseListener myListener;

      @Override
      public void onSuccess() {
        successRunnable.run();
      }

      @Override
      public void onCancel() {
        // Cancellation rejects the callback and lets the close listener carry out a project close
        // that was requested while the task was running.
        result.setRejected();
        myListener.scheduleProjectCloseIfRequested();
      }

      @Override
      public void run(@NotNull ProgressIndicator indicator) {
        // The listener is created inside run so it has the live indicator. It is registered only
        // while the refresh loop runs.
        myListener = new ProjectCloseListener(getProject(), indicator, title,
                                              DatabaseMessages.message("warning.title.database.connection.active.on.project.close"));
        try {
          ProjectManager.getInstance().addProjectManagerListener(myListener);

          for (Condition<Object> condition : loadDetailsCondition) {
            // A false return stops the refresh early, so the remaining conditions are skipped.
            if (!dataSource.refreshMetaData(project, null, handler, condition)) {
              return;
            }
            // In background mode the data source is saved after each successful condition, so
            // partial results appear before the whole run ends.
            ApplicationManager.getApplication().invokeLater(updateRunnable);
          }
        }
        finally {
          // The listener is removed even if refreshMetaData throws.
          ProjectManager.getInstance().removeProjectManagerListener(myListener);
        }
      }
    }
                                     : new Task.Modal(project, title, true) {
      @Override
      public void onCancel() {
        result.setRejected();
      }

      @Override
      public void onSuccess() {
        successRunnable.run();
      }

      @Override
      public void run(@NotNull ProgressIndicator indicator) {
        // The modal loop stops at the first failed condition, but the data source is still saved
        // once after the loop.
        for (Condition<Object> condition : loadDetailsCondition) {
          if (!dataSource.refreshMetaData(project, null, handler, condition)) {
            break;
          }
        }
        ApplicationManager.getApplication().invokeLater(updateRunnable);
      }
    };

    // The callback is returned before the task finishes; it is settled later by onSuccess or
    // onCancel.
    ProgressManager.getInstance().run(task);
    return result;

  }

  public static void showNotification(@Nullable final Project project,
                                      final String title,
                                      final String message,
                                      final boolean error) {
    // On error the full-text dialog is titled with the connection-error message instead of the
    // data source name.
    Pair<String, HyperlinkListener> pair = truncatePopupMessageIfNeeded(message, error ? DatabaseMessages.message(
      "message.title.connection.error") : title, error ? Messages.getErrorIcon() : Messages.getInformationIcon());

    // Errors appear as WARNING notifications. Link clicks in the notification are forwarded to the
    // listener from the truncation helper.
    NOTIFICATION_GROUP.createNotification(title, pair.first, error ? NotificationType.WARNING : NotificationType.INFORMATION,
      new NotificationListener() {
        @Override
        public void hyperlinkUpdate(@NotNull Notification notification, @NotNull HyperlinkEvent event) {
          pair.second.hyperlinkUpdate(event);
        }
      }).notify(project);
  }

  /**
   * Reads the bundled vendor XML. It returns null, after logging at info level, if loading or
   * parsing throws.
   */
  public static java.util.List<VendorInfo> loadVendorsInfo() {
    try {
      final Document document = JDOMUtil.loadDocument(DataSourcePropertiesDialog.class.getResourceAsStream(URL_TEMPLATES_LOCATION));
      final ArrayList<VendorInfo> result = new ArrayList<VendorInfo>();

      for (Element element : ((List<Element>)document.getRootElement().getChildren("jdbc-vendor"))) {
        final String id = element.getAttributeValue("id");
        // Vendor elements without an id attribute are skipped.
        if (id == null) {
          continue;
        }
        final String name = element.getAttributeValue("name");
        final String icon = element.getAttributeValue("icon");
        // The icon attribute is optional; when it is absent the icon stays null.
        VendorInfo info = new VendorInfo(id, name, icon == null ? null : IconLoader.findIcon(icon));
        for (Element e : ((List<Element>)element.getChildren("vendor-url"))) {
          final String title = e.getAttributeValue("title");
          // A vendor URL without its own title is labelled with the vendor name.
          info.vendorUrls.add(Pair.create(title == null ? name : title, e.getTextTrim()));
        }
        for (Element e : ((List<Element>)element.getChildren("url-template"))) {
          info.jdbcUrlTemplates.add(e.getTextTrim());
        }
        for (Element e : ((List<Element>)element.getChildren("driver-class"))) {
          // Driver class texts are trimmed; addIfNotNull skips null values.
          ContainerUtil.addIfNotNull(e.getTextTrim(), info.driverClasses);
        }
        result.add(info);
      }
      return result;
    }
    catch(Exception e) {
      LOG.info(e);
      return null;
    }
  }

  /**
   * One vendor entry from the XML. The three lists keep document order and are filled by
   * loadVendorsInfo after construction.
   */
  public static class VendorInfo {
    final String id;
    final String name;
    final Icon icon;
    final List<Pair<String, String>> vendorUrls = new ArrayList<Pair<String, String>>();
    final List<String> driverClasses = new ArrayList<String>();
    final List<String> jdbcUrlTemplates = new ArrayList<String>();


    private VendorInfo(String id, String name, Icon icon) {
      this.id = id;
      this.name = name;
      this.icon = icon;
    }
  }

  /**
   * Returns the text unchanged with a null listener when it is 120 characters or shorter. Longer
   * text is cut to 120 characters and a "more" link is added, so a 300-character text becomes its
   * first 120 characters, " ... ", and the link.
   */
  public static Pair<String, HyperlinkListener> truncatePopupMessageIfNeeded(final String text,
                                                                             final String dialogTitle, final Icon icon) {

    boolean truncate = text.length() > 120;
    if (!truncate) {
      return Pair.create(text, null);
    }
    final String baloonMessage = text.substring(0, 120) + " ... " + "<a href=\"more\">" +
                                 DatabaseMessages.message("message.hyperlink.click.for.more") + "</a>";

    // Only the full dialog text gets tabs replaced by two spaces; the shortened balloon text keeps
    // the first 120 original characters.
    final String message = text.replace("\t", "  ");

    return Pair.create(baloonMessage, new HyperlinkListener() {
      public void hyperlinkUpdate(final HyperlinkEvent e) {
        // Only link activation opens the dialog; hover enter and exit events are ignored.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
          Messages.showIdeaMessageDialog(null, message,
          dialogTitle,
          new String[] {CommonBundle.getOkButtonText()}, 0, icon, null);
        }
      }
    });
  }
}
