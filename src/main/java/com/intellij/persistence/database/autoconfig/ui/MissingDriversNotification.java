/*
 * Builds an information notification that lists the names of data sources whose drivers are absent
 * and adds a Download drivers link. Activating the link expires the notification. It then takes
 * each data source in turn, downloads the jar of its first driver class when none is on disk, and
 * adds the data source. A failed download becomes a separate warning, and the loop goes on to the
 * next data source.
 */
package com.intellij.persistence.database.autoconfig.ui;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationListener;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.DataSourceInfoProvider.DataSourceInfo;
import com.intellij.persistence.database.autoconfig.DataSourceUtil;
import com.intellij.persistence.database.autoconfig.DownloadedDriversHolder;
import com.intellij.persistence.database.autoconfig.JdbcDriversMappings;

import javax.swing.event.HyperlinkEvent;
import java.io.IOException;
import java.util.Map;

/**
 * Tells of data sources found in config files whose JDBC drivers are missing; its link downloads the drivers
 * and adds the data sources.
 */
public class MissingDriversNotification extends Notification {
  private final Map<String, DataSourceInfo> myArtifacts;

  public MissingDriversNotification(final Project project, final Map<String, DataSourceInfo> artifacts, String id, String title, String message) {
    // With no artifacts the content is empty, so no link is shown. Otherwise the map's key set is
    // appended in its toString form, such as [a, b], followed by the link.
    super(id, title, artifacts.isEmpty() ? "" : message + " " + artifacts.keySet() + " <a href=\"download\">Download drivers</a>",
          NotificationType.INFORMATION,
          new NotificationListener() {
            public void hyperlinkUpdate(Notification notification, HyperlinkEvent event) {
              // Hover events are ignored, so only a click starts the downloads.
              if (event.getEventType() != HyperlinkEvent.EventType.ACTIVATED) return;
              notification.expire();
              for (DataSourceInfo info : artifacts.values()) {
                // Only the first of the driver variants is checked and downloaded.
                final String driver = info.getDriverVariants().iterator().next();
                try {
                  if (!DownloadedDriversHolder.getInstance().isDownloaded(driver)) {
                    DownloadedDriversHolder.getInstance().download(JdbcDriversMappings.getMappingByDriver(driver));
                  }
                  DataSourceUtil.createAndAddDataSource(project, info);
                }
                catch (IOException e) {
                  new Notification(notification.getTitle(), notification.getTitle(), "Cannot download " + driver + ": " + e.getMessage(),
                                   NotificationType.WARNING, null).notify(project);
                }
              }
            }
          });
    myArtifacts = artifacts;
  }

  /** The data sources waiting for their drivers, by name. */
  public Map<String, DataSourceInfo> getArtifacts() {
    return myArtifacts;
  }
}
