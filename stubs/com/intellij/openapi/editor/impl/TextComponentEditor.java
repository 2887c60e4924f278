// Stand-in for the host IDE's editor (a text area in a scroll pane, its document the area's text): only the members this project calls.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.CaretModel;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.ScrollType;
import com.intellij.openapi.editor.ScrollingModel;
import com.intellij.openapi.editor.SelectionModel;
import com.intellij.openapi.editor.ex.DocumentEx;
import com.intellij.openapi.editor.event.DocumentListener;
import com.intellij.openapi.util.UserDataHolderBase;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;

public class TextComponentEditor implements Editor {
  private final JTextArea myTextArea = new JTextArea();
  private final JScrollPane myScrollPane = new JScrollPane(myTextArea);
  private final AreaDocument myDocument = new AreaDocument();

  public TextComponentEditor() {
    com.intellij.openapi.editor.EditorFactory.getInstance().addEditor(this);
    myTextArea.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
      public void insertUpdate(DocumentEvent e) {
        myDocument.myStamp++;
      }

      public void removeUpdate(DocumentEvent e) {
        myDocument.myStamp++;
      }

      public void changedUpdate(DocumentEvent e) {
      }
    });
  }

  public DocumentEx getDocument() {
    return myDocument;
  }

  public CaretModel getCaretModel() {
    return new CaretModel() {
      public int getOffset() {
        return myTextArea.getCaretPosition();
      }

      public void moveToOffset(int offset) {
        myTextArea.setCaretPosition(Math.min(offset, myTextArea.getDocument().getLength()));
      }
    };
  }

  public SelectionModel getSelectionModel() {
    return new SelectionModel() {
      public void removeSelection() {
        myTextArea.select(myTextArea.getCaretPosition(), myTextArea.getCaretPosition());
      }
    };
  }

  public ScrollingModel getScrollingModel() {
    return new ScrollingModel() {
      public void scrollToCaret(ScrollType scrollType) {
        // This stub scrolls to the area already on screen, so the view stays put, whereas the IDE
        // scrolls until the caret is visible.
        myTextArea.scrollRectToVisible(myTextArea.getVisibleRect());
      }
    };
  }

  public JComponent getContentComponent() {
    return myTextArea;
  }

  public JComponent getComponent() {
    return myScrollPane;
  }

  private class AreaDocument extends UserDataHolderBase implements DocumentEx {
    private long myStamp;

    public String getText() {
      return myTextArea.getText();
    }

    public int getTextLength() {
      return myTextArea.getDocument().getLength();
    }

    public void insertString(int offset, CharSequence s) {
      myTextArea.insert(s.toString(), offset);
    }

    /**
     * Listeners added here are never called, while the IDE's document notifies each listener
     * before and after every change.
     */
    public void addDocumentListener(DocumentListener listener) {
      // changes are seen through the modification stamp
    }

    public long getModificationStamp() {
      return myStamp;
    }
  }
}
