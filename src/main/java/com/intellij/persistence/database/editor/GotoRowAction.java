/*
 * Provides an editor action that opens a modal dialog for jumping to a cell of the table result
 * panel found in the event's data context. The dialog reads one text field and splits it at a
 * separator into a row part and a column part. Each part is parsed on its own, and a part that is
 * left out falls back to the panel's current row or column. On OK the dialog scrolls the panel to
 * that cell and closes, while invalid input keeps it open.
 */
package com.intellij.persistence.database.editor;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.persistence.run.ui.TableResultPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GotoRowAction extends AnAction implements DumbAware {
  public void actionPerformed(final AnActionEvent e) {
    final TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    if (resultPanel != null) {
      final GotoRowDialog dialog = new GotoRowDialog(resultPanel);
      dialog.show();
    }
  }

  /**
   * Enabled and visible both follow whether the data context holds a table result panel, so
   * outside result tables the action is hidden rather than greyed out.
   */
  public void update(final AnActionEvent e) {
    final TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    final boolean enabled = resultPanel != null;
    e.getPresentation().setEnabled(enabled);
    e.getPresentation().setVisible(enabled);
  }

  private static class GotoRowDialog extends DialogWrapper {
    private JTextField myField;
    private final TableResultPanel myResultPanel;

    /**
     * The table is the dialog's parent component. init() must run after the fields are set,
     * because it builds the north panel that creates myField, which getText and
     * getPreferredFocusedComponent rely on.
     */
    public GotoRowDialog(final TableResultPanel resultPanel) {
      super(resultPanel.getTable(), true);
      myResultPanel = resultPanel;
      setTitle("Go to Row");
      init();
    }


    protected void doOKAction() {
      final int lineNumber = getLineNumber(myResultPanel.getCurrentRow());
      final int columnNumber = getColumnNumber(Math.max(1, myResultPanel.getCurrentColumn()));
      // A row part that fails to parse gives -1, and any non-positive row or column keeps the
      // dialog open without scrolling. For example, "12:3" goes to row 12, column 3, ":3" keeps
      // the current row, "12" keeps the current column (the first when no cell is selected), and
      // "5:-2" is refused.
      if (lineNumber <= 0 || columnNumber <= 0) return;
      myResultPanel.scrollTo(lineNumber, columnNumber);
      super.doOKAction();
    }

    /**
     * The text after the separator is trimmed and parsed. With no separator, or with an empty or
     * non-numeric part such as "12:" or "12:x", the default is returned.
     */
    private int getColumnNumber(final int defaultValue) {
      final String text = getText();
      final int columnIndex = columnSeparatorIndex(text);
      if (columnIndex == -1) {
        return defaultValue;
      }
      try {
        return Integer.parseInt(text.substring(columnIndex + 1).trim());
      }
      catch (NumberFormatException e) {
        return defaultValue;
      }
    }

    /**
     * A colon takes precedence over a comma. In "3,4:5" the colon at index 3 wins, so the row part
     * "3,4" fails to parse.
     */
    private static int columnSeparatorIndex(final String text) {
      final int colonIndex = text.indexOf(':');
      return colonIndex >= 0 ? colonIndex : text.indexOf(',');
    }

    private int getLineNumber(final int defaultLine) {
      try {
        String text = getText();
        final int columnIndex = columnSeparatorIndex(text);
        text = (columnIndex == -1 ? text : text.substring(0, columnIndex)).trim();
        if (text.length() == 0) return defaultLine;
        return Integer.parseInt(text);
      }
      catch (NumberFormatException exc) {
        return -1;
      }
    }

    public JComponent getPreferredFocusedComponent() {
      return myField;
    }

    /**
     * All of the dialog's content comes from createNorthPanel, so it has no center panel.
     */
    protected JComponent createCenterPanel() {
      return null;
    }

    private String getText() {
      return myField.getText();
    }

    protected JComponent createNorthPanel() {
      final JPanel panel = new JPanel(new GridBagLayout());
      final GridBagConstraints gbConstraints = new GridBagConstraints();

      gbConstraints.insets = new Insets(4, 0, 8, 0);
      gbConstraints.fill = GridBagConstraints.VERTICAL;
      gbConstraints.weightx = 0;
      gbConstraints.weighty = 1;
      gbConstraints.anchor = GridBagConstraints.EAST;

      final JLabel label = new JLabel("Row Number:");
      panel.add(label, gbConstraints);

      // The label keeps its natural width at the east side, while the field fills both directions
      // and takes all extra horizontal space.
      gbConstraints.fill = GridBagConstraints.BOTH;
      gbConstraints.weightx = 1;

      class MyTextField extends JTextField {
        public MyTextField() {
          super("");
        }

        /**
         * Only the preferred width is fixed, at 200 pixels; the height still comes from the
         * superclass.
         */
        public Dimension getPreferredSize() {
          final Dimension d = super.getPreferredSize();
          return new Dimension(200, d.height);
        }
      };

      myField = new MyTextField();
      panel.add(myField, gbConstraints);

      myField.setToolTipText("Syntax: [<row>][:<column>] or [<row>][,<column]");

      return panel;
    }
  }

}
