/*
 * Saves the large value in the selected result cell (a LOB descriptor, byte array or long string)
 * to a local file. update decides from the cached cell value whether the action applies.
 * actionPerformed asks for a target file, then reloads that single row through the data loader so
 * the real value is fetched, and saveObject writes it. saveObject runs the write as a progress
 * task scheduled on the UI thread and blocks its caller until the task finishes or is cancelled,
 * using a shared lock and flag.
 */
package com.intellij.persistence.run.actions;

import com.intellij.ide.actions.DeleteAction;
import com.intellij.javaee.module.view.dataSource.DataSourceUiUtil;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.fileChooser.FileChooserFactory;
import com.intellij.openapi.fileChooser.FileSaverDescriptor;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFileWrapper;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.run.EditableDataAccessor;
import com.intellij.persistence.run.OutputHandler;
import com.intellij.persistence.run.TabularDataAccessor;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.util.ExceptionUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.sql.Blob;
import java.sql.Clob;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import static com.intellij.persistence.run.ui.TableResultPanel.TABLE_PANEL_KEY;

public class SaveLobAsAction extends DeleteAction implements DumbAware {
  public SaveLobAsAction() {
    super(null, null, null);
  }

  public void update(final AnActionEvent e) {
    final TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(e.getDataContext());
    // Only panels backed by an EditableDataAccessor offer the action at all.
    final boolean visible = resultPanel != null && resultPanel.getDataLoader() instanceof EditableDataAccessor;
    final TabularDataHandler.Row row = resultPanel == null ? null : resultPanel.getTable().getSelectedObject();
    // The selected view column is mapped to a model column. Model column 0 has no slot in
    // row.values, so the stored value sits at column - 1, which is why column must be above 0.
    final int column = row == null ? -1 : resultPanel.toModel(new int[] {resultPanel.getTable().getSelectedColumn()}, false) [0];
    final Object stored = (row != null && column > 0) ? row.values[column - 1] : null;

    // The cell is worth saving if it holds a LOB descriptor of length 0 or more, a non-empty byte
    // array, or a string longer than 64 characters; a string of exactly 64 characters does not
    // count.
    final boolean enabled = visible && resultPanel.isReady() &&
                            (stored instanceof ExternalObjectConverter.LobInfo && ((ExternalObjectConverter.LobInfo)stored).length >= 0 ||
                             stored instanceof byte[] && ((byte[])stored).length > 0 ||
                             stored instanceof String && ((String)stored).length() > 64);
    e.getPresentation().setEnabled(enabled);
    // In menus the action appears only when it applies, while toolbars keep it visible but
    // disabled.
    e.getPresentation().setVisible(enabled || ActionPlaces.isToolbarPlace(e.getPlace()));
  }

  public void actionPerformed(final AnActionEvent event) {
    final TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(event.getDataContext());
    if (resultPanel == null) return;

    final TabularDataHandler.Row row = resultPanel.getTable().getSelectedObject();
    final int column = row == null ? -1 : resultPanel.toModel(new int[] {resultPanel.getTable().getSelectedColumn()}, false) [0];
    final Object stored = (row != null && column != -1) ? row.values[column - 1] : null;

    // Nothing is saved when there is no selection or the cell is empty.
    if (stored == null) return;

    final VirtualFileWrapper wrapper = FileChooserFactory.getInstance().createSaveFileDialog(
                                    new FileSaverDescriptor("Save Data As...", "Save data in a local file."), resultPanel).save(null, null);
    if (wrapper == null) return;
    
    final TabularDataAccessor dataLoader = resultPanel.getDataLoader();
    // The row is fetched again from the query at row.rowNum with a page size of 1, so the value
    // written comes from that fresh row and not from the cached cell; column - 1 is the index into
    // row.values.
    dataLoader.loadData(resultPanel.getQueryText(), row.rowNum, true, new TabularDataHandler.Adapter() {
      public void addRows(final List<TabularDataHandler.Row> rows) {
        saveObject(rows.get(0), column - 1, wrapper, dataLoader.getOutputHandler());
      }

      public int getPageSize() {
        return 1;
      }
    }, new ActionCallback());
  }

  /**
   * If the reloaded row has fewer values than the index, the table structure has changed, so an
   * error notification is shown and nothing is written.
   */
  private static void saveObject(final TabularDataHandler.Row row, final int column, final VirtualFileWrapper wrapper, final OutputHandler outputHandler) {
    if (row.values.length < column) {
      Notifications.Bus.notify(new Notification("Save LOB", "Cannot save LOB data", "Table structure has been changed.", NotificationType.ERROR));
      return;
    }
    // lock and done are shared with the task. Both the task's finally block and onCancel set done
    // and notify, which releases the wait at the end of this method.
    final Object lock = new Object();
    final boolean[] done = {false};
    ApplicationManager.getApplication().invokeLater(new Runnable() {
      public void run() {
        // The task is created inside invokeLater so ProgressManager starts it from the UI thread;
        // shouldStartInBackground returning false keeps it in a progress dialog and not only in
        // the status bar.
        ProgressManager.getInstance().run(new Task.Backgroundable(null, "Saving LOB Data", true) {
          public void run(@NotNull final ProgressIndicator indicator) {
            // Whether the file existed is recorded before writing, so a cancelled save deletes
            // only a file it created itself.
            final boolean exists = wrapper.exists();
            try {
              indicator.setText("Saving " + wrapper.getFile().getPath() + "...");
              // The progress texts are echoed to the output handler: the target path before
              // writing and the final written-size summary after.
              outputHandler.print(indicator.getText());
              saveObjectInner(row, column, wrapper, indicator);
              outputHandler.print(indicator.getText2());
            }
            catch (ProcessCanceledException e) {
              outputHandler.print("Cancelled");
              if (!exists) {
                wrapper.getFile().delete();
              }
              // The cancellation is rethrown so the progress framework still treats the task as
              // cancelled.
              throw e;
            }
            finally {
              synchronized (lock) {
                done[0] = true;
                lock.notifyAll();
              }
            }
          }

          public void onCancel() {
            synchronized (lock) {
              done[0] = true;
              lock.notifyAll();
            }
          }

          public boolean shouldStartInBackground() {
            return false;
          }
        });
      }
    });
    // The caller blocks here until done is set; done is read under the same lock it is written
    // under, so the caller sees the update.
    synchronized (lock) {
      // Interrupts are swallowed and the wait is repeated until the task reports completion.
      while (!done[0]) try {
        lock.wait();
      } catch (InterruptedException ignore) {}
    }
  }

  /**
   * Writes row.values[column] to the wrapper's file, creating parent directories first. Byte
   * arrays and strings are written whole. Clob and Blob values are copied in chunks of up to 20480
   * characters or bytes, with percentage progress when the length is known. Cancellation
   * propagates to the caller, and any other failure becomes an error notification.
   */
  private static void saveObjectInner(final TabularDataHandler.Row row,
                                      final int column,
                                      final VirtualFileWrapper wrapper,
                                      final ProgressIndicator indicator) {
    indicator.setIndeterminate(true);
    final Object stored = row.values[column];
    final File file = wrapper.getFile();
    FileUtil.createParentDirs(file);
    OutputStream out = null;
    try {
      out = new BufferedOutputStream(new FileOutputStream(file));
      if (stored instanceof byte[]) {
        final byte[] bytes = (byte[])stored;
        out.write(bytes);
        indicator.setText2(ExternalObjectConverter.getLengthString(bytes.length) + " bytes (100%) written");
      } else if (stored instanceof String) {
        final String s = (String)stored;
        // The string is encoded with the platform default charset, and closing the writer also
        // closes out.
        final OutputStreamWriter writer = new OutputStreamWriter(out);
        writer.write(s);
        writer.close();
        indicator.setText2(ExternalObjectConverter.getLengthString(s.length()) + " chars (100%) written");
      }
      if (stored instanceof Clob) {
        final Clob lob = (Clob)stored;
        try {
          final OutputStreamWriter stream = new OutputStreamWriter(out);
          final long length = lob.length();
          // A positive length switches to a determinate progress bar; a length of 0 or below keeps
          // the indeterminate bar and the plain count text.
          if (length > 0) {
            indicator.setIndeterminate(false);
          }
          int start = 0;
          while (true) {
            indicator.checkCanceled();
            if (length > 0) {
              // Example: 40960 of 50000 chars gives a fraction of 0.8192, shown as 81%.
              final double fraction = (double)start / length;
              indicator.setFraction(fraction);
              indicator.setText2(ExternalObjectConverter.getLengthString(start) + " of " + ExternalObjectConverter.getLengthString(length) + " chars (" + (int)(100 * fraction) + "%) written");
            }
            else {
              indicator.setText2(ExternalObjectConverter.getLengthString(start) + " chars written");
            }
            // Clob positions are 1-based, hence start + 1. With a known length each chunk is
            // capped at the remainder, so 50000 chars are read as 20480, 20480 and 9040, and then
            // a zero-length request returns an empty string that ends the loop. When the length is
            // negative, fixed 20480-char chunks are read until one comes back empty.
            final String chunk =
              lob.getSubString(start + 1, length < 0 ? 20480 : Math.min((int)(length - start), 20480));
            if (chunk.length() == 0) {
              // Closing the writer flushes its buffered chars into out before the loop ends.
              stream.close();
              break;
            }
            start += chunk.length();
            stream.write(chunk);
          }
        }
        finally {
          // freeLob runs on every exit from the copy, including cancellation and read failures.
          ExternalObjectConverter.freeLob(lob);
        }
      }
      else if (stored instanceof Blob) {
        final Blob lob = (Blob)stored;
        try {
          final long length = lob.length();
          if (length > 0) {
            indicator.setIndeterminate(false);
            indicator.setText("Saving " + file.getPath() + "...");
          }
          int start = 0;
          while (true) {
            indicator.checkCanceled();
            if (length > 0) {
              final double fraction = (double)start / length;
              indicator.setFraction(fraction);
              indicator.setText2(ExternalObjectConverter.getLengthString(start) + " of " + ExternalObjectConverter.getLengthString(length) + " bytes (" + (int)(100 * fraction) + "%) written");
            }
            else {
              indicator.setText2(ExternalObjectConverter.getLengthString(start) + " bytes written");
            }
            // Blob reads use the same 1-based positions and 20480-byte chunk sizing as the Clob
            // branch, and stop on an empty chunk.
            final byte[] chunk = lob.getBytes(start + 1, length < 0 ? 20480 : Math.min((int)(length - start), 20480));
            if (chunk.length == 0) {
              break;
            }
            start += chunk.length;
            out.write(chunk);
          }
        }
        finally {
          ExternalObjectConverter.freeLob(lob);
        }
      }
    }
    catch (ProcessCanceledException e) {
      // Cancellation is rethrown before the generic handler so it reaches the task, which then
      // deletes a file it created.
      throw e;
    }
    catch (Exception e) {
      // Other failures are not thrown; the stack trace is shown in an error notification, with
      // newlines turned into <br> for HTML display.
      Notifications.Bus.notify(new Notification(
                      "Save LOB", "Cannot save LOB data", ExceptionUtil.getUserStackTrace(e, DataSourceUiUtil.LOG).replace("\n", "<br>\n"),
                      NotificationType.ERROR));
    }
    finally {
      // out is closed on every path, and a failure while closing is ignored.
      try {
        if (out != null) {
          out.close();
        }
      }
      catch (Exception ignore) {}
    }
  }
}
