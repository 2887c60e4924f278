package com.intellij.persistence.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.SimpleJavaParameters;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.ui.SimpleColoredComponent;

import javax.swing.Icon;

import org.jdom.Element;

/** A kind of console a console run configuration can open (JDBC, ...): its context says what the console connects to. */
public interface ConsoleContextProvider {
  /**
   * Implementations register under this extension point name.
   */
  ExtensionPointName<ConsoleContextProvider> EP_NAME = ExtensionPointName.create("com.intellij.persistence.consoleContextProvider");

  String getId();

  String getDisplayName();

  Icon getIcon();

  ConsoleContext createConsoleContext();

  boolean isAvailable(Project project);

  void setupContextPresentation(Project project, ConsoleContext context, SimpleColoredComponent component);

  boolean editContext(ConsoleContext context, Project project);

  interface ConsoleContext {
    /**
     * getState and loadState save and restore the context as a JDOM element for the given project.
     */
    Element getState(Project project);

    void loadState(Project project, Element element);

    ConsoleContextProvider getProvider();

    RunContext createRunContext(ConsoleRunConfiguration runConfiguration) throws ExecutionException;

    /**
     * Returns a separate copy of this context.
     */
    ConsoleContext clone();
  }

  /** What the configuration's child JVM runs: main class, its jar, class path, module. */
  interface RunContext {
    Module getModule();

    String getMainClassName();

    String[] getClassPath();

    String getJarPath();

    /**
     * Receives the child JVM's parameters to adjust. An ExecutionException thrown here ends the
     * launch.
     */
    void tuneParams(SimpleJavaParameters parameters) throws ExecutionException;
  }
}
