/*
 * Builds and launches a console process for a chosen console context, either as a separate JVM or
 * by running the context in the IDE process. The context is rebuilt from its provider id in
 * CONTEXT_PROVIDER on load and stored as extra XML on save, so the id and myConsoleContext must
 * stay in step. getState turns the context into a RunContext, and the CommandLineState it returns
 * builds the launch parameters inside a read action. The Java parameters get the class path, the
 * newer of the IDE and project or module JDKs, and the main class. Static helpers find the
 * project's console configurations in the RunManager, create a temporary one when none exist, or
 * show a name-sorted popup whose outcome is reported through a Processor and an ActionCallback.
 */
package com.intellij.persistence.run;

import com.intellij.execution.DefaultExecutionResult;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.RunManagerEx;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.CommandLineState;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationInfoProvider;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.ParametersList;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunConfigurationBase;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RunProfileWithCompileBeforeLaunchOption;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.configurations.SimpleJavaParameters;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.ActionButtonComponent;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.JdkUtil;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.SimpleJavaSdkType;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.ListPopup;
import com.intellij.openapi.ui.popup.ListPopupStep;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.DefaultJDOMExternalizer;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.JDOMExternalizable;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.encoding.EncodingProjectManager;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DatabaseImplHelper;
import com.intellij.util.Processor;
import com.intellij.util.SystemProperties;
import com.intellij.util.containers.ContainerUtil;

import java.awt.Component;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.jar.Attributes;

import javax.swing.AbstractButton;
import javax.swing.Icon;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Public upper-case fields are read and written by DefaultJDOMExternalizer in readExternal and
 * writeExternal, and clone copies each of them by hand, so a new field needs a line in clone as
 * well.
 */
public class ConsoleRunConfiguration extends RunConfigurationBase implements RunProfileWithCompileBeforeLaunchOption {
  /**
   * Passed as one string to addParametersString of the child JVM's VM parameter list; it is only
   * used when a separate process is started.
   */
  public String VM_PARAMETERS;
  /**
   * Only persisted and copied in this class; nothing shown here reads it.
   */
  public String USER_CFG_CLASS;
  /**
   * Id of the ConsoleContextProvider; readExternal searches the registered providers for it to
   * recreate myConsoleContext.
   */
  public String CONTEXT_PROVIDER;

  /**
   * Stored by writeExternal as an extra child element and restored via loadState; while it is
   * null, getState throws an ExecutionException.
   */
  private ConsoleContextProvider.ConsoleContext myConsoleContext;

  public ConsoleRunConfiguration(final Project project, final ConfigurationFactory factory, final String name) {
    super(project, factory, name);
  }

  /**
   * Takes the first configuration in RunManager order; when there is none, a temporary "Default"
   * configuration is created and registered, so a result is returned even for a fresh project.
   */
  @NotNull
  public static ConsoleRunConfiguration getFirstOrTemporaryConfiguration(final Project project) {
    List<ConsoleRunConfiguration> runConfigurations = getConsoleRunConfigurations(project);
    ConsoleRunConfiguration configuration = runConfigurations.isEmpty() ? createTemporaryConfiguration(project) : runConfigurations.get(0);
    if (configuration == null) {
      throw new IllegalStateException("@NotNull method com/intellij/persistence/run/ConsoleRunConfiguration.getFirstOrTemporaryConfiguration must not return null");
    }
    return configuration;
  }

  /**
   * With zero or one configuration there is nothing to choose, so null tells the caller to handle
   * it directly. The callback passed on is a fresh one that no caller can see, so a choice is only
   * reported through the processor.
   */
  @Nullable
  public static ListPopupStep<?> getConfigurationsPopupStep(Project project, String selectedName, Processor<ConsoleRunConfiguration> processor) {
    List<ConsoleRunConfiguration> runConfigurations = getConsoleRunConfigurations(project);
    if (runConfigurations.isEmpty() || runConfigurations.size() == 1) return null;
    return createChooseConfigurationPopupStep(runConfigurations, selectedName, processor, new ActionCallback());
  }

  public ConsoleContextProvider.ConsoleContext getConsoleContext() {
    return myConsoleContext;
  }

  /**
   * Keeping CONTEXT_PROVIDER in step means writeExternal saves the provider id, which readExternal
   * needs to rebuild the context.
   */
  public void setConsoleContext(ConsoleContextProvider.ConsoleContext consoleContext) {
    myConsoleContext = consoleContext;
    CONTEXT_PROVIDER = myConsoleContext == null ? null : myConsoleContext.getProvider().getId();
  }

  public SettingsEditor<? extends RunConfiguration> getConfigurationEditor() {
    return new ConsoleRunConfigurationEditor(this);
  }

  public JDOMExternalizable createRunnerSettings(final ConfigurationInfoProvider provider) {
    return null;
  }

  public SettingsEditor<JDOMExternalizable> getRunnerSettingsEditor(final ProgramRunner runner) {
    return null;
  }

  /**
   * The run context is created here, before any process work, so a configuration without a context
   * fails at this point; each call creates a new RunContext that the returned state captures.
   */
  public RunProfileState getState(@NotNull final Executor executor, @NotNull final ExecutionEnvironment environment) throws ExecutionException {
    final ConsoleContextProvider.RunContext runContext = getRunContext(environment);
    return new CommandLineState(environment) {
      protected @NotNull OSProcessHandler startProcess() throws ExecutionException {
        // compute cannot throw a checked exception, so an ExecutionException is carried out of the
        // read action in this holder and rethrown after it.
        final Ref<ExecutionException> exRef = Ref.create(null);
        // The parameters read the project and module model, so they are built under a read action.
        final SimpleJavaParameters parameters = ApplicationManager.getApplication().runReadAction(new Computable<SimpleJavaParameters>() {
          public SimpleJavaParameters compute() {
            try {
              return createJavaParameters();
            }
            catch (ExecutionException e) {
              exRef.set(e);
              return null;
            }
          }
        });
        // A null holder means createJavaParameters returned normally, so parameters is non-null
        // here.
        if (exRef.isNull()) {
          final OSProcessHandler processHandler = parameters.createOSProcessHandler();
          if (processHandler == null) {
            throw new IllegalStateException("@NotNull method com/intellij/persistence/run/ConsoleRunConfiguration$1.startProcess must not return null");
          }
          return processHandler;
        }
        throw exRef.get();
      }

      // Steps run in a fixed order: charset, VM options, context class path, module class path,
      // JDK, working directory, main class, then the context's jar. tuneParams comes last, so the
      // run context can override anything set before it.
      final SimpleJavaParameters createJavaParameters() throws ExecutionException {
        final Module module = runContext.getModule();
        final Project project = getProject();
        final SimpleJavaParameters params = new SimpleJavaParameters();
        params.setCharset(EncodingProjectManager.getInstance(project).getDefaultCharset());

        final ParametersList vm = params.getVMParametersList();
        vm.addParametersString(VM_PARAMETERS);

        final Sdk projectJdk = ProjectRootManager.getInstance(project).getProjectSdk();
        // A JDK built from the Java home of the JVM running the IDE; it is the fallback when
        // neither the module nor the project has a JDK.
        final Sdk ideaJdk = new SimpleJavaSdkType().createJdk("tmp", SystemProperties.getJavaHome());

        String[] classPath = runContext.getClassPath();
        if (classPath != null) {
          params.getClassPath().addAll(Arrays.asList(classPath));
        }

        // The module JDK is used only when its home directory exists and is valid; otherwise the
        // project JDK is used, which may be null.
        Sdk contextJdk = projectJdk;
        if (module != null) {
          final Sdk jdk = ModuleRootManager.getInstance(module).getSdk();
          final VirtualFile homeDirectory = jdk == null ? null : jdk.getHomeDirectory();
          contextJdk = (homeDirectory != null && homeDirectory.isValid()) ? jdk : projectJdk;

          // Without a registered helper, the module's own class path is not added and only the
          // context's entries are used.
          final DatabaseImplHelper helper = getHelper();
          if (helper != null) {
            helper.collectModuleClasspath(module, params.getClassPath());
          }
        }

        final Sdk maxJdk = getMaxJdk(ideaJdk, contextJdk);

        params.setJdk(maxJdk);
        // Launched from the IDE's bin directory, not from the project.
        params.setWorkingDirectory(PathManager.getBinPath());
        params.setMainClass(runContext.getMainClassName());
        // addFirst puts the context's jar ahead of every entry added above, so its classes are
        // found first.
        params.getClassPath().addFirst(runContext.getJarPath());

        runContext.tuneParams(params);
        // Applied after tuneParams, so the project setting decides this flag whatever the context
        // set.
        params.setUseDynamicClasspath(JdkUtil.useDynamicClasspath(project));

        return params;
      }

      // On the in-process path no process or console is created and null is returned as the
      // execution result.
      public ExecutionResult execute(@NotNull final Executor executor, @NotNull final ProgramRunner runner) throws ExecutionException {
        // the console runner runs a runnable context in-process instead of starting a JVM
        if (runner instanceof ConsoleRunner && runContext instanceof Runnable) {
          ((Runnable)runContext).run();
          return null;
        }
        else {
          // Any other runner or context launches the separate JVM, and the result has no console
          // and no actions.
          ProcessHandler processHandler = startProcess();
          return new DefaultExecutionResult(null, processHandler, AnAction.EMPTY_ARRAY);
        }
      }
    };
  }

  /**
   * The environment argument is not used; only the stored context decides the result.
   */
  private ConsoleContextProvider.RunContext getRunContext(final ExecutionEnvironment environment) throws ExecutionException {
    if (myConsoleContext == null) {
      throw new ExecutionException(DatabaseMessages.message("console.run.configuration.no.context.specified"));
    }
    return myConsoleContext.createRunContext(this);
  }

  /**
   * Chooses whichever JDK reports the later Implementation-Version, compared as strings, with ties
   * going to the IDE JDK. For example, context "1.7.0" against IDE "1.6.0_22" compares '7' with
   * '6', so the context JDK is chosen. A null context JDK returns the IDE JDK without reading any
   * version.
   */
  static Sdk getMaxJdk(final Sdk ideaJdk, final Sdk contextJdk) {
    if (contextJdk == null) {
      return ideaJdk;
    }
    final String ideaVersion = JdkUtil.getJdkMainAttribute(ideaJdk, Attributes.Name.IMPLEMENTATION_VERSION);
    final String contextVersion = JdkUtil.getJdkMainAttribute(contextJdk, Attributes.Name.IMPLEMENTATION_VERSION);
    return Comparing.compare(contextVersion, ideaVersion) <= 0 ? ideaJdk : contextJdk;
  }

  public void checkConfiguration() throws RuntimeConfigurationException {
  }

  /**
   * Always returns the shared empty module array.
   */
  @NotNull
  public Module[] getModules() {
    Module[] result = Module.EMPTY_ARRAY;
    if (result == null) {
      throw new IllegalStateException("@NotNull method com/intellij/persistence/run/ConsoleRunConfiguration.getModules must not return null");
    }
    return result;
  }

  /**
   * Order matters: the field pass must set CONTEXT_PROVIDER before the context is recreated from
   * it. An unknown or null id leaves myConsoleContext null and skips loadState.
   */
  public void readExternal(final Element element) throws InvalidDataException {
    super.readExternal(element);

    DefaultJDOMExternalizer.readExternal(this, element);

    myConsoleContext = createConsoleContext(CONTEXT_PROVIDER);
    if (myConsoleContext != null) {
      myConsoleContext.loadState(getProject(), element);
    }
  }

  /**
   * Mirrors readExternal: the fields are written first, then the context's own state is appended
   * as child content.
   */
  public void writeExternal(final Element element) throws WriteExternalException {
    super.writeExternal(element);
    DefaultJDOMExternalizer.writeExternal(this, element);
    if (myConsoleContext != null) {
      element.addContent(myConsoleContext.getState(getProject()));
    }
  }

  /**
   * Returns a new context from the first registered provider whose id matches, or null when the id
   * is null or no provider matches.
   */
  @Nullable
  private static ConsoleContextProvider.ConsoleContext createConsoleContext(final String id) {
    if (id == null) return null;
    final ConsoleContextProvider[] providers = Extensions.getExtensions(ConsoleContextProvider.EP_NAME);
    for (ConsoleContextProvider provider : providers) {
      if (provider.getId().equals(id)) {
        return provider.createConsoleContext();
      }
    }
    return null;
  }

  /**
   * The copy gets its own clone of the context instead of sharing the reference, so editing the
   * copy's context leaves this one alone.
   */
  public ConsoleRunConfiguration clone() {
    final ConsoleRunConfiguration runConfiguration = (ConsoleRunConfiguration)super.clone();
    runConfiguration.VM_PARAMETERS = VM_PARAMETERS;
    runConfiguration.USER_CFG_CLASS = USER_CFG_CLASS;
    runConfiguration.CONTEXT_PROVIDER = CONTEXT_PROVIDER;
    runConfiguration.myConsoleContext = myConsoleContext == null ? null : myConsoleContext.clone();
    return runConfiguration;
  }

  /**
   * With zero or one configuration the processor runs at once and an already-done callback is
   * returned. Otherwise a popup is shown and the returned callback completes when the user picks
   * an entry, or is rejected on cancel.
   */
  public static ActionCallback chooseConfigurationType(final Project project,
                                               final Editor editor,
                                               final Component component,
                                               final String selectedName,
                                               final Processor<ConsoleRunConfiguration> processor) {
    List<ConsoleRunConfiguration> runConfigurations = getConsoleRunConfigurations(project);
    if (runConfigurations.isEmpty()) {
      processor.process(createTemporaryConfiguration(project));
      return new ActionCallback.Done();
    }
    if(runConfigurations.size() == 1) {
      processor.process(runConfigurations.get(0));
      return new ActionCallback.Done();
    }
    final ActionCallback callback = new ActionCallback();
    final ListPopup popup = JBPopupFactory.getInstance().createListPopup(createChooseConfigurationPopupStep(runConfigurations, selectedName, processor,
                                                                                                            callback));
    // Placement goes to the editor first, then below a button-like component, and otherwise to the
    // best position for the current data context.
    if(editor != null) {
      popup.showInBestPositionFor(editor);
    } else
    if(component instanceof ActionButtonComponent || component instanceof AbstractButton) {
      popup.showUnderneathOf(component);
    } else {
      popup.showInBestPositionFor(DataManager.getInstance().getDataContext());
    }

    return callback;
  }

  /**
   * Sorts the caller's list in place by name, then builds a searchable list step that marks the
   * selected name with " *" and preselects it.
   */
  public static ListPopupStep<ConsoleRunConfiguration> createChooseConfigurationPopupStep(final List<ConsoleRunConfiguration> runConfigurations,
                                                                                          @Nullable final String selectedName,
                                                                                          final Processor<ConsoleRunConfiguration> processor,
                                                                                          final ActionCallback callback) {
    // The list passed in is mutated, so callers see the sorted order afterwards.
    Collections.sort(runConfigurations, new Comparator<RunConfiguration>() {
      public int compare(RunConfiguration p1, RunConfiguration p2) {
        return p1.getName().compareTo(p2.getName());
      }
    });
    final BaseListPopupStep<ConsoleRunConfiguration> popupStep =
      new BaseListPopupStep<ConsoleRunConfiguration>(DatabaseMessages.message("popup.title.choose.console.run.configuration"), runConfigurations) {
        public boolean isSpeedSearchEnabled() {
          return true;
        }

        @NotNull
        public String getTextFor(final ConsoleRunConfiguration value) {
          String text = value.getName();
          if(selectedName != null && selectedName.equals(text)) {
            text += " *";
          }
          if (text == null) {
            throw new IllegalStateException("@NotNull method com/intellij/persistence/run/ConsoleRunConfiguration$3.getTextFor must not return null");
          }
          return text;
        }

        public Icon getIconFor(final ConsoleRunConfiguration value) {
          return value.getType().getIcon();
        }

        // The processor runs later on the event thread, after the popup has closed, and the
        // callback is set done only once the processor has returned.
        public PopupStep onChosen(final ConsoleRunConfiguration configuration, final boolean finalChoice) {
            ApplicationManager.getApplication().invokeLater(new Runnable() {
              public void run() {
                processor.process(configuration);
                callback.setDone();
              }
            });

            return FINAL_CHOICE;
        }

        // Closing the popup without choosing rejects the callback, so waiters are always released.
        public void canceled() {
          callback.setRejected();
        }
      };
    // The default index goes to the first configuration whose name matches. With no match or a
    // null name, no default is set.
    if(selectedName != null) {
      for(int i = 0, size = runConfigurations.size(); i<size; i++) {
        final ConsoleRunConfiguration runConfiguration = runConfigurations.get(i);
        if(runConfiguration.getName().equals(selectedName)) {
          popupStep.setDefaultOptionIndex(i);
          return popupStep;
        }
      }
    }
    return popupStep;
  }

  /**
   * Uses the type's first factory and registers the result as the RunManager's temporary
   * configuration under the name "Default".
   */
  public static ConsoleRunConfiguration createTemporaryConfiguration(final Project project) {
    final ConfigurationType type = ConsoleRunConfigurationType.getInstance();
    final RunManagerEx runManager = RunManagerEx.getInstanceEx(project);
    RunnerAndConfigurationSettings settings = runManager.createRunConfiguration("Default", type.getConfigurationFactories()[0]);
    final ConsoleRunConfiguration result = (ConsoleRunConfiguration)settings.getConfiguration();
    runManager.setTemporaryConfiguration(settings);
    return result;
  }

  /**
   * Keeps only the entries of this type that are instances of this class, in RunManager order.
   */
  public static List<ConsoleRunConfiguration> getConsoleRunConfigurations(final Project project) {
    final ConfigurationType type = ConsoleRunConfigurationType.getInstance();
    assert type != null : "Console Run Configuration Type not found";
    final RunManagerEx runManager = RunManagerEx.getInstanceEx(project);
    return ContainerUtil.findAll(runManager.getConfigurations(type), ConsoleRunConfiguration.class);
  }

  /**
   * Returns the first registered helper, or null when none is registered.
   */
  @Nullable
  public static DatabaseImplHelper getHelper() {
    final DatabaseImplHelper[] helpers = Extensions.getExtensions(DatabaseImplHelper.EP_NAME);
    return helpers.length > 0 ? helpers[0] : null;
  }
}
