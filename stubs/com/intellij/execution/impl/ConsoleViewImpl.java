// Stand-in for the host IDE's console view (output in a text area): only the members this project calls.
package com.intellij.execution.impl;

import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.project.Project;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/** Text is kept in a buffer at once and shown in the text pane on the Swing thread; errors in red, input in blue. */
public class ConsoleViewImpl implements ConsoleView {
  private final StringBuffer myText = new StringBuffer();
  private final JTextPane myPane = new JTextPane();
  private final JScrollPane myComponent = new JScrollPane(myPane);

  public ConsoleViewImpl(Project project, boolean viewer) {
    myPane.setEditable(false);
  }

  public void print(final String text, final ConsoleViewContentType contentType) {
    myText.append(text);
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        SimpleAttributeSet attributes = new SimpleAttributeSet();
        if (contentType == ConsoleViewContentType.ERROR_OUTPUT) StyleConstants.setForeground(attributes, Color.RED);
        if (contentType == ConsoleViewContentType.USER_INPUT) StyleConstants.setForeground(attributes, Color.BLUE);
        try {
          myPane.getDocument().insertString(myPane.getDocument().getLength(), text, attributes);
        }
        catch (BadLocationException ignored) {
        }
      }
    });
  }

  public String getText() {
    return myText.toString();
  }

  public void clear() {
    myText.setLength(0);
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        myPane.setText("");
      }
    });
  }

  public void scrollToEnd() {
    myPane.setCaretPosition(myPane.getDocument().getLength());
  }

  public JComponent getComponent() {
    return myComponent;
  }

  /**
   * Does nothing in this stub. The IDE's console view releases its editor when disposed.
   */
  public void dispose() {
  }
}
