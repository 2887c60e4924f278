/*
 * Tests ParametersPanel over a SqlScriptModel parsed from an in-memory document. The first test
 * overrides the panel to supply the model and record the ranges passed to selectRanges. It checks
 * that caret moves select table rows without selecting text, and that choosing a row selects the
 * parameter's text. The second test answers the parameters dialog through the DialogWrapper test
 * handler, typing a value that is never committed, and expects the check to pass.
 */
package com.intellij.persistence.run.ui;

import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.TextRange;
import com.intellij.persistence.database.console.SqlScriptModel;
import com.intellij.persistence.run.ScriptModel;
import com.intellij.sql.dialects.generic.GenericDialect;
import com.intellij.util.Consumer;
import org.junit.Test;

import javax.swing.JTable;
import javax.swing.JTextField;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class ParametersPanelTest {
  @Test
  public void caretOnAParameterSelectsItsRowWithoutMovingTheCaret() {
    String script = "select :a from t;\nselect x from u where y = :b;\n";
    final SqlScriptModel model = new SqlScriptModel(GenericDialect.INSTANCE);
    model.documentChanged(new DocumentImpl(script));
    final List<TextRange> highlighted = new ArrayList<TextRange>();
    ParametersPanel panel = new ParametersPanel(null) {
      protected ScriptModel getScriptModel() {
        return model;
      }

      protected void selectRanges(TextRange... ranges) {
        highlighted.addAll(Arrays.asList(ranges));
      }
    };
    panel.documentChanged();
    JTable table = (JTable)panel.getPreferredFocusedComponent();
    // One character past the colon, the caret is inside :b, the second parameter, so row 1 is
    // selected.
    panel.caretPositionChanged(script.indexOf(":b") + 1);
    assertEquals(1, table.getSelectedRow());
    // Following the caret must not select any text, so the caret stays where the user put it.
    assertTrue(highlighted.isEmpty());
    // A caret outside every parameter leaves the row selection as it was.
    panel.caretPositionChanged(script.indexOf("from t"));
    assertEquals(1, table.getSelectedRow());
    // Choosing row 0 in the table selects the text range of :a.
    table.getSelectionModel().setSelectionInterval(0, 0);
    assertEquals(script.indexOf(":a"), highlighted.get(0).getStartOffset());
  }

  @Test
  public void valueStillBeingTypedCountsOnOk() {
    SqlScriptModel model = new SqlScriptModel(GenericDialect.INSTANCE);
    model.documentChanged(new DocumentImpl("select x from u where y = :b;"));
    DialogWrapper.setTestHandler(new Consumer<DialogWrapper>() {
      public void consume(DialogWrapper dialog) {
        JTable table = (JTable)((ParametersPanel)dialog.getContentPane()).getPreferredFocusedComponent();
        // Starts editing row 0, column 2 and types a value without stopping the edit, then presses
        // the default button.
        table.editCellAt(0, 2);
        ((JTextField)table.getEditorComponent()).setText("2");
        dialog.clickDefaultButton();
      }
    });
    try {
      assertTrue(ParametersPanel.ensureAllParametersAreSet(null, model, "Missing"));
    }
    finally {
      // Reset in finally so later dialogs are not answered by this handler.
      DialogWrapper.setTestHandler(null);
    }
  }
}
