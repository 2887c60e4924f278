// Stand-in for the host IDE's language console view (output above the input editor): only the members this project calls.
package com.intellij.execution.console;

import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

public class LanguageConsoleViewImpl extends ConsoleViewImpl {
  private final LanguageConsoleImpl myConsole;
  private JSplitPane myComponent;

  public LanguageConsoleViewImpl(Project project, String title, Language language) {
    super(project, true);
    myConsole = new LanguageConsoleImpl(project, title, language);
  }

  public LanguageConsoleImpl getConsole() {
    return myConsole;
  }

  public JComponent getComponent() {
    if (myComponent == null) {
      myComponent = new JSplitPane(JSplitPane.VERTICAL_SPLIT, super.getComponent(), myConsole.getConsoleEditor().getComponent());
      myComponent.setResizeWeight(0.6);
    }
    return myComponent;
  }
}
