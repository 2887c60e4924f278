/*
 * Writes console output as text. ConsoleOutput prints each message to a ConsoleView with a content
 * type followed by a newline. Errors print their message and then the user stack trace as error
 * output. ConsoleOutputEx adds scrolling to the end of the view and access to a
 * TabularDataHandler. The createHandler and createHandlerEx factories bind these to a given view
 * and handler.
 */
package com.intellij.persistence.run;

import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.util.ExceptionUtil;

import org.jetbrains.annotations.NotNull;

public interface OutputHandler {
  void print(String text);
  void error(String text, Throwable th);

  public abstract static class ConsoleOutput implements OutputHandler {
    public static ConsoleOutput createHandler(final ConsoleView consoleView) {
      return new ConsoleOutput() {
        @NotNull
        protected ConsoleView getConsoleView() {
          return consoleView;
        }
      };
    }

    @NotNull
    protected abstract ConsoleView getConsoleView();

    public void printInput(String text) {
      getConsoleView().print(text, ConsoleViewContentType.USER_INPUT);
      // Every print is followed by a separate newline in NORMAL_OUTPUT, even after user input or
      // error text.
      newLine();
    }

    public void print(String text) {
      getConsoleView().print(text, ConsoleViewContentType.NORMAL_OUTPUT);
      newLine();
    }

    public void error(String text, Throwable th) {
      if (text != null) {
        getConsoleView().print(text, ConsoleViewContentType.ERROR_OUTPUT);
        newLine();
      }
      if (th != null) {
        // The stack trace goes through printError, which calls error again with a null throwable,
        // so the recursion stops after one level.
        printError(th);
      }
    }

    public void printError(Throwable th) {
      // The stack trace is rendered by ExceptionUtil.getUserStackTrace with the console's logger,
      // then printed as error text.
      error(ExceptionUtil.getUserStackTrace(th, AbstractQueryLanguageConsole.LOG), null);
    }

    protected void newLine() {
      getConsoleView().print("\n", ConsoleViewContentType.NORMAL_OUTPUT);
    }
  }

  public static abstract class ConsoleOutputEx extends ConsoleOutput implements Ex {
    public static ConsoleOutputEx createHandlerEx(final ConsoleView consoleView, final TabularDataHandler dataHandler) {
      return new ConsoleOutputEx() {
        @Override
        @NotNull
        protected ConsoleView getConsoleView() {
          return consoleView;
        }

        @NotNull
        public TabularDataHandler getTabularDataHandler() {
          return dataHandler;
        }
      };
    }
    
    public void forceSelect() {
      // Selecting the output only scrolls it to the end.
      scrollToEnd();
    }

    public void scrollToEnd() {
      final ConsoleView consoleView = getConsoleView();
      // Only ConsoleViewImpl can scroll to the end. Other views are left untouched. The scroll is
      // posted with invokeLater so it runs later on the application's event thread.
      if (consoleView instanceof ConsoleViewImpl) {
        ApplicationManager.getApplication().invokeLater(new Runnable() {
          public void run() {
            ((ConsoleViewImpl)consoleView).scrollToEnd();
          }
        });
      }
    }
  }

  static interface Ex extends OutputHandler {
    void forceSelect();
    void scrollToEnd();
    @NotNull TabularDataHandler getTabularDataHandler();
  }

}
