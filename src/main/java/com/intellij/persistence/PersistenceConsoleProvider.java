package com.intellij.persistence;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.psi.PsiElement;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.Nullable;

/** Gives the consoles that can run the query at an element (a query string in code, a statement of an SQL file). */
public interface PersistenceConsoleProvider {
  /**
   * Implementations are found under this extension point name.
   */
  ExtensionPointName<PersistenceConsoleProvider> EP_NAME = ExtensionPointName.create("com.intellij.persistence.consoleProvider");

  boolean hasRunners(PsiElement element, @Nullable Editor editor);

  /**
   * The editor may be null, so a runner must not depend on one.
   */
  List<Runner> getRunners(PsiElement element, @Nullable Editor editor);

  interface Runner {
    String getDisplayName();

    Icon getIcon();

    /** Whether it runs in a console already open, rather than opening one. */
    boolean isAlreadyRunning();

    /** Options to choose from before running, or null to run at once. */
    @Nullable
    PopupStep<?> getOptionsStep();

    void run();
  }
}
