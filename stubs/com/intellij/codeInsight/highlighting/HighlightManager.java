// Stand-in for the host IDE's highlight manager (Swing highlighter of the editor's text component): only the members this project calls.
package com.intellij.codeInsight.highlighting;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.markup.RangeHighlighter;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.project.Project;

import java.util.Collection;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.JTextComponent;

/**
 * Paints only the background colour on the Swing text component and ignores hideByTextChange,
 * whereas the IDE's highlights can vanish when the text changes.
 */
public class HighlightManager {
  private static final HighlightManager INSTANCE = new HighlightManager();

  public static HighlightManager getInstance(Project project) {
    return INSTANCE;
  }

  public void addRangeHighlight(Editor editor, int start, int end, TextAttributes attributes, boolean hideByTextChange, Collection<RangeHighlighter> highlighters) {
    JTextComponent text = (JTextComponent)editor.getContentComponent();
    try {
      Object tag = text.getHighlighter().addHighlight(start, end, new DefaultHighlighter.DefaultHighlightPainter(attributes.getBackgroundColor()));
      if (highlighters != null) highlighters.add(new RangeHighlighter(tag));
    }
    catch (BadLocationException ignored) {
    }
  }

  public boolean removeSegmentHighlighter(Editor editor, RangeHighlighter highlighter) {
    ((JTextComponent)editor.getContentComponent()).getHighlighter().removeHighlight(highlighter.getTag());
    return true;
  }
}
