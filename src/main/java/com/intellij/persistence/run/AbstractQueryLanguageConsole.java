/*
 * Base class for a query-language console that lives in a bottom tool window. It pairs a language
 * console editor with a runner layout UI, an optional parameters panel and result and output
 * handlers that subclasses supply. showConsole creates the tool window if needed and, on its first
 * call, builds the UI and adds this console's content. initParameterView installs an update
 * runnable that keeps the script model and parameters panel in step with the editor's text and
 * caret. executeQueries checks parameters, copies entered values back into the console's own
 * script model, then passes each non-empty statement to the subclass's executeQueryInner.
 */
package com.intellij.persistence.run;

import com.intellij.codeInsight.highlighting.HighlightManager;
import com.intellij.execution.console.LanguageConsoleImpl;
import com.intellij.execution.console.LanguageConsoleViewImpl;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.RunnerLayoutUi;
import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.execution.ui.layout.actions.ToggleToolbarLayoutAction;
import com.intellij.ide.impl.TypeSafeDataProviderAdapter;
import com.intellij.lang.Language;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CustomShortcutSet;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.openapi.actionSystem.TypeSafeDataProvider;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.editor.colors.EditorColors;
import com.intellij.openapi.editor.colors.EditorColorsManager;
import com.intellij.openapi.editor.markup.RangeHighlighter;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.IdeFocusManager;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.run.ui.ParametersPanel;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentFactory;
import com.intellij.ui.content.ContentManager;
import com.intellij.ui.content.ContentManagerAdapter;
import com.intellij.ui.content.ContentManagerEvent;
import com.intellij.util.PlatformIcons;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.FocusManager;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * T is the engine type returned by getEngine; instances are disposed together with the project
 * because the constructor registers them under it.
 */
public abstract class AbstractQueryLanguageConsole<T extends TabularDataAccessor> implements TypeSafeDataProvider, Disposable {

  protected static Logger LOG = Logger.getInstance(AbstractQueryLanguageConsole.class.getName());

  /**
   * Stored as user data on the console editor's document, so code that holds only the document can
   * reach the owning console.
   */
  public static Key<AbstractQueryLanguageConsole> QL_CONSOLE_KEY = Key.create("QL_CONSOLE_KEY");


  /**
   * Looked up in the runner UI's content manager by the parameters toggle action when it hides the
   * panel.
   */
  @NonNls
  public static final String ID_PARAMETERS = "Parameters";
  /**
   * forceSelect looks up the output tab in the runner UI by this id.
   */
  @NonNls
  public static final String ID_CONSOLE = "Input";

  private final Project myProject;
  private final String myTitle;
  private final LanguageConsoleViewImpl myConsoleView;
  private final T myEngine;
  private final RunnerLayoutUi myUi;
  /**
   * Stays null until the first showConsole call; showConsole treats null as "UI not built yet".
   */
  private Content myContent;

  protected ParametersPanel myParamPanel;
  protected ScriptModel myScriptModel;
  /**
   * Also works as a flag: non-null means the panel content exists but is not in the runner UI,
   * null means it has been added; the toggle action's isSelected reads it that way.
   */
  private Content myParamPanelContent;

  public AbstractQueryLanguageConsole(Project project, String title, Language language, T engine) {
    myProject = project;
    myTitle = title;
    myEngine = engine;

    myConsoleView = new LanguageConsoleViewImpl(myProject, myTitle, language);
    myConsoleView.getConsole().getEditorDocument().putUserData(QL_CONSOLE_KEY, this);

    // Passing this as the last argument makes the runner UI a child disposable of the console.
    myUi = RunnerLayoutUi.Factory.getInstance(getProject()).create(myTitle, myTitle, myTitle, this);

    Disposer.register(project, this);
  }

  public T getEngine() {
    return myEngine;
  }

  @Nullable
  protected JComponent getEditorComponent() {
    // Takes the content component of whichever editor is current, so the result follows
    // full-editor mode switches.
    return getLanguageConsole().getCurrentEditor().getContentComponent();
  }

  public LanguageConsoleImpl getLanguageConsole() {
    return myConsoleView.getConsole();
  }

  public RunnerLayoutUi getUi() {
    return myUi;
  }

  public Content getContent() {
    return myContent;
  }

  public abstract TableTabularDataHandler getTabularDataHandler();

  public abstract String getToolWindowId();

  public abstract Icon getToolWindowIcon();

  protected abstract void buildConsoleUi();

  public DefaultValuesExtractor getValuesExtractor() {
    // Casts without checking, so the handler's extractor must be a DefaultValuesExtractor or this
    // throws ClassCastException.
    return (DefaultValuesExtractor)getTabularDataHandler().getValuesExtractor();
  }

  public Project getProject() {
    return myProject;
  }

  public String getTitle() {
    return myTitle;
  }

  public ConsoleView getConsoleView() {
    return myConsoleView;
  }

  public void dispose() {
    // Only panel content still held in the field, meaning not added to the UI, is disposed here;
    // after it is added the field is null and nothing happens.
    if (myParamPanelContent != null) {
      Disposer.dispose(myParamPanelContent);
    }
  }

  /**
   * Must run before the parameters panel is used: it sets the script model, installs the UI update
   * runnable, builds the panel and its content, binds F4, and returns a toggle action that shows
   * or hides the panel.
   */
  protected AnAction initParameterView(final ScriptModel scriptModel) {
    myScriptModel = scriptModel;
    Runnable updateUiRunnable = new Runnable() {
      // Starts at -1 so the first run, the explicit call at the end of initParameterView, is meant
      // to see a differing stamp and push the document into the model.
      private long myDocumentTimestamp = -1L;

      public void run() {
        // In full-editor mode, once the console's file is no longer open in any editor tab, the
        // console content is removed and disposed (true) and no sync is done.
        if (getLanguageConsole().isFullEditorMode()) {
          VirtualFile file = getLanguageConsole().getFile().getVirtualFile();
          Content content = getContent();
          if (content != null && file != null && !FileEditorManager.getInstance(getProject()).isFileOpen(file) && content.isValid()) {
            content.getManager().removeContent(content, true);
            return;
          }
        }
        int offset = getLanguageConsole().getCurrentEditor().getCaretModel().getOffset();
        Document editorDocument = getLanguageConsole().getEditorDocument();
        long stamp = editorDocument.getModificationStamp();
        // Re-parses only when the document stamp moved; moving the caret without typing keeps the
        // stamp, so only caretPositionChanged runs.
        if (stamp != myDocumentTimestamp) {
          // The script model is updated before the panel so the panel reads the fresh statements
          // and parameters.
          myScriptModel.documentChanged(editorDocument);
          myParamPanel.documentChanged();
          myDocumentTimestamp = stamp;
        }
        myParamPanel.caretPositionChanged(offset);
      }
    };
    getLanguageConsole().setUiUpdateRunnable(updateUiRunnable);

    myParamPanel = new ParametersPanel(getProject()) {
      // Holds highlighters from the previous selectRanges call so the next call can remove them.
      private final ArrayList<RangeHighlighter> myHighlighters = new ArrayList<RangeHighlighter>();

      protected ScriptModel getScriptModel() {
        return myScriptModel;
      }

      // Clears selection and earlier highlights in every editor showing the console document. It
      // then marks each range with search-result colors and moves each caret to the first range's
      // start. With no ranges it only clears.
      protected void selectRanges(TextRange... ranges) {
        HighlightManager highlightManager = HighlightManager.getInstance(getProject());
        Editor[] editors = EditorFactory.getInstance().getEditors(getLanguageConsole().getEditorDocument(), getProject());
        for (Editor editor : editors) {
          editor.getSelectionModel().removeSelection();
          for (RangeHighlighter highlighter : myHighlighters) {
            highlightManager.removeSegmentHighlighter(editor, highlighter);
          }
        }
        myHighlighters.clear();
        if (ranges.length > 0) {
          TextAttributes attributes = EditorColorsManager.getInstance().getGlobalScheme().getAttributes(EditorColors.SEARCH_RESULT_ATTRIBUTES);
          for (Editor editor : editors) {
            for (TextRange range : ranges) {
              // myHighlighters is passed as the output collection, so each new highlighter is
              // recorded for removal on the next call.
              highlightManager.addRangeHighlight(editor, range.getStartOffset(), range.getEndOffset(), attributes, true, myHighlighters);
            }
            editor.getCaretModel().moveToOffset(ranges[0].getStartOffset());
          }
        }

      }
    };

    // Created here but not added to the runner UI, so the panel starts hidden until F4 or the
    // toggle adds it.
    myParamPanelContent = getUi().createContent(ID_PARAMETERS, myParamPanel, DatabaseMessages.message("jdbc.console.tab.title.parameters"),
                                                PlatformIcons.PARAMETER_ICON, myParamPanel.getPreferredFocusedComponent());
    myParamPanelContent.setCloseable(false);

    // F4 handler. If focus is inside the console editor, it adds the panel if hidden and edits the
    // parameter at the caret. Otherwise, for example when pressed in the panel, it moves focus
    // back to the editor.
    AnAction editParameterAction = new DumbAwareAction() {
      public void actionPerformed(AnActionEvent e) {
        Component owner = FocusManager.getCurrentManager().getFocusOwner();
        Editor currentEditor = getLanguageConsole().getCurrentEditor();
        if (owner != null && SwingUtilities.isDescendingFrom(owner, currentEditor.getComponent())) {
          if (myParamPanelContent != null) {
            getUi().addContent(myParamPanelContent, 0, PlaceInGrid.right, false);
            myParamPanelContent = null;
          }
          myParamPanel.tryEditParameterValue(currentEditor.getCaretModel().getOffset());
        }
        else {
          IdeFocusManager.getInstance(getProject()).requestFocus(currentEditor.getContentComponent(), true);
        }
      }
    };

    JComponent shortcutTarget = getLanguageConsole().getConsoleEditor().getComponent();
    // Hidden from menus and toolbars; it is reached only through the F4 bindings below.
    editParameterAction.getTemplatePresentation().setVisible(false);
    // Bound on both the console editor and the panel so F4 switches between them in either
    // direction.
    editParameterAction.registerCustomShortcutSet(new CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0)), shortcutTarget);
    editParameterAction.registerCustomShortcutSet(new CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0)), myParamPanel);

    // The icon is read now, while myParamPanelContent is still non-null; the action is "selected"
    // while the panel is shown.
    AnAction toggleParameterPanelAction = new ToggleAction("View Parameters", null, myParamPanelContent.getIcon()) {
      public boolean isSelected(AnActionEvent e) {
        return myParamPanelContent == null;
      }

      public void setSelected(AnActionEvent e, boolean state) {
        if (state) {
          getUi().addContent(myParamPanelContent, 0, PlaceInGrid.right, false);
          myParamPanelContent = null;
        }
        else {
          // Hiding saves the layout state, finds the panel content by id and removes it without
          // disposing (false). Keeping it in the field lets it be added again later, or disposed
          // in dispose().
          ToggleToolbarLayoutAction.getRunnerUi(e).saveUiState();
          ContentManager manager = getUi().getContentManager();
          myParamPanelContent = manager.findContent(ID_PARAMETERS);
          manager.removeContent(myParamPanelContent, false);
        }
      }
    };
    // Runs once now so the model and panel reflect the text already in the editor.
    updateUiRunnable.run();
    return toggleParameterPanelAction;
  }

  public static String getConsoleJarPath(@NotNull Class<?> engineClass, @NotNull String mainClassName) {
    // Converts the class name to a resource path, e.g. "a.b.Main" becomes "/a/b/Main.class", and
    // asks for the root that holds it, i.e. the jar or classes directory.
    String s = PathManager.getResourceRoot(engineClass, '/' + mainClassName.replace('.', '/') + ".class");
    return new File(s).getAbsoluteFile().getAbsolutePath();
  }

  /**
   * Hook called by the result handler after results are shown; the default does nothing.
   */
  protected void doAfterCommandResultDisplayed() {
  }

  protected void selectEditor(final JComponent editorComponent) {
    // Does nothing once the runner UI is disposed or when no editor component is given.
    if (getUi().isDisposed() || editorComponent == null)
      return;
    for (Content content : getUi().getContentManager().getContents()) {
      // Finds the runner content that contains the editor, selects it, and only after that
      // completes moves focus into the editor.
      if (SwingUtilities.isDescendingFrom(editorComponent, content.getComponent())) {
        getUi().selectAndFocus(content, true, true).doWhenDone(new Runnable() {
          public void run() {
            IdeFocusManager.getInstance(getProject()).requestFocus(editorComponent, true);
          }
        });
        return;
      }
    }
    // No runner content contains the editor, so the main editor area is activated and focused
    // instead.
    ToolWindowManager.getInstance(myProject).activateEditorComponent();
    IdeFocusManager.getInstance(getProject()).requestFocus(editorComponent, true);
  }

  /**
   * The callback becomes done once this console's UI content is selected in its tool window, or
   * when that content is not found. It is rejected if the UI is disposed before or while this
   * runs.
   */
  public ActionCallback showMe() {
    if (getUi().isDisposed()) {
      return new ActionCallback.Rejected();
    }

    final ToolWindowManager manager = ToolWindowManager.getInstance(myProject);
    final ToolWindow toolWindow = manager.getToolWindow(getToolWindowId());
    final ActionCallback callback = new ActionCallback();
    Runnable selectMyContent = new Runnable() {
      public void run() {
        if (!getUi().isDisposed()) {
          ContentManager contentManager = toolWindow.getContentManager();
          Content content = contentManager.getContent(getUi().getComponent());
          if (content != null) {
            contentManager.setSelectedContentCB(content, true, true).doWhenProcessed(new Runnable() {
              public void run() {
                callback.setDone();
              }
            });
          }
          else {
            callback.setDone();
          }
        }
        else {
          callback.setRejected();
        }
      }
    };
    // Activates the tool window first only when it is available but inactive; the selection then
    // runs as the activation callback, otherwise it runs right away.
    if (toolWindow != null && toolWindow.isAvailable() && !toolWindow.isActive()) {
      toolWindow.activate(selectMyContent);
    }
    else {
      selectMyContent.run();
    }
    return callback;
  }

  public static <T extends AbstractQueryLanguageConsole> List<T> getActiveConsoles(Project project, String toolwindowId) {
    // Off the event dispatch thread this returns an empty list rather than touching tool window
    // state.
    if (!ApplicationManager.getApplication().isDispatchThread()) return Collections.<T>emptyList();
    final ToolWindow window = ToolWindowManager.getInstance(project).getToolWindow(toolwindowId);
    if (window == null) return Collections.<T>emptyList();

    ArrayList<T> result = new ArrayList<T>();
    for (Content content : window.getContentManager().getContents()) {
      Disposable disposer = content.getDisposer();
      // Consoles are recognised by the content disposer that showConsole sets; the cast to T is
      // unchecked, so callers must ask for a type that matches.
      if (disposer instanceof AbstractQueryLanguageConsole) {
        result.add((T) disposer);
      }
    }
    return result;
  }

  public void showConsole(final boolean focused) {
    final ToolWindow window = getOrCreateToolWindow(getProject(), getToolWindowId(), getToolWindowIcon());
    final ContentManager contentManager;
    // The first call makes the window available, lets the subclass build its UI, and wraps the
    // runner UI component in a new content. Later calls reuse the existing content's manager.
    if (myContent == null) {
      window.setAvailable(true, null);
      buildConsoleUi();

      contentManager = window.getContentManager();
      myContent = ContentFactory.SERVICE.getInstance().createContent(getUi().getComponent(), getTitle(), true);
      // Closing this content therefore disposes the console, and getActiveConsoles finds the
      // console through it.
      myContent.setDisposer(this);
      contentManager.addContent(myContent);
      // Exposes this console's data to actions invoked inside the runner UI.
      getUi().getContentManager().addDataProvider(new TypeSafeDataProviderAdapter(this));
    } else {
      contentManager = myContent.getManager();
    }
    window.activate(new Runnable() {
      public void run() {
        // Focus is requested only when focused is true; otherwise the content is just selected.
        contentManager.setSelectedContent(myContent, focused, focused);
      }
    });
  }

  private static ToolWindow getOrCreateToolWindow(Project project, String windowId, Icon icon) {
    ToolWindow window = ToolWindowManager.getInstance(project).getToolWindow(windowId);
    if (window == null) {
      // Registers a new bottom tool window owned by the project. The listener below makes it
      // unavailable when its last content is removed, and showConsole makes it available again.
      window = ToolWindowManager.getInstance(project).registerToolWindow(windowId, true, ToolWindowAnchor.BOTTOM, project, true);
      window.setIcon(icon);
      final ToolWindow w = window;
      w.getContentManager().addContentManagerListener(new ContentManagerAdapter() {
        public void contentRemoved(ContentManagerEvent event) {
          if (w.getContentManager().getContentCount() == 0) {
            w.setAvailable(false, null);
          }
        }
      });
    }
    return window;
  }

  protected abstract ScriptModel getScriptModel();

  public boolean executeQueries(ScriptModel model) {
    // Returns false and runs nothing when the user does not provide the missing parameter values.
    if (!ParametersPanel.ensureAllParametersAreSet(getProject(), model, "Please Provide Missing Values...")) {
      return false;
    }
    saveAssignedParameters(model);
    return executeQueriesInner(model);
  }

  protected boolean executeQueriesInner(ScriptModel model) {
    int len = model.getStatementsCount();
    for(int i = 0; i < len; i++) {
      // Statements are run in index order; empty ones are skipped, and the method always reports
      // true.
      String query = model.getStatementText(i, true);
      if (!StringUtil.isEmpty(query))
        executeQueryInner(query, model);
    }
    return true;
  }

  /**
   * Copies parameter values from an executed model into the console's own script model. It does
   * nothing when the models are the same or one delegates to the other, or when their statement
   * counts differ. A statement is used only if its text and ordered parameter names match. Only
   * empty values are filled: with names [a, b], console a="" b="x" and executed a="1" b="2", the
   * console ends with a="1" b="x".
   */
  private void saveAssignedParameters(ScriptModel model) {
    ScriptModel scriptModel = getScriptModel();
    if (model == scriptModel || (model instanceof DelegatingScriptModel && ((DelegatingScriptModel)model).getDelegate() == scriptModel)) return;
    if (model.getStatementsCount() != scriptModel.getStatementsCount()) return;
    int len = model.getStatementsCount();
    for (int i = 0; i < len; i++) {
      if (!Comparing.equal(model.getStatementText(i, false), scriptModel.getStatementText(i, false))) continue;
      String[] parameterNames = model.getParameterNames(i);
      if (!Arrays.asList(parameterNames).equals(Arrays.asList(scriptModel.getParameterNames(i)))) continue;
      for (String name : parameterNames) {
        if (StringUtil.isEmpty(scriptModel.getParameterValue(i, name))) {
          scriptModel.setParameterValue(i, name, model.getParameterValue(i, name));
        }
      }
    }
  }

  protected abstract void executeQueryInner(String query, final ScriptModel model);

  /**
   * Where result content goes in the runner grid; subclasses may override, the default is the
   * bottom.
   */
  protected PlaceInGrid getResultPlaceInGrid() {
    return PlaceInGrid.bottom;
  }

  protected class MyTabularDataHandler extends TableTabularDataHandler {
    public MyTabularDataHandler(ValuesExtractor valuesExtractor, TabularDataAccessor dataLoader) {
      super(valuesExtractor, dataLoader);
    }

    public void afterLastRowAdded(int total) {
      super.afterLastRowAdded(total);
      // Captured before the asynchronous steps so focus returns to the editor that was current
      // when the last row arrived.
      final JComponent editorComponent = getEditorComponent();
      showMe().doWhenDone(new Runnable() {
        public void run() {
          final Content content = getContent();
          if (content != null && content.isValid()) {
            getUi().setBouncing(content, true);
            getUi().selectAndFocus(content, true, true).doWhenProcessed(new Runnable() {
              public void run() {
                selectEditor(editorComponent);
              }
            });
            // Runs right after the selection is requested, not after it has completed.
            doAfterCommandResultDisplayed();
          }
        }
      });
    }

    public RunnerLayoutUi getUi() {
      return AbstractQueryLanguageConsole.this.getUi();
    }

    @Override
    protected PlaceInGrid getPlaceInGrid() {
      return AbstractQueryLanguageConsole.this.getResultPlaceInGrid();
    }
  }

  public class MyOutputHandler extends OutputHandler.ConsoleOutputEx {

    /**
     * Collapses repeated forceSelect calls: only the call that flips this from false to true
     * schedules work, and later calls return at once until it is reset.
     */
    private final AtomicBoolean forceSelectPending = new AtomicBoolean(false);

    public void forceSelect() {
      if (!forceSelectPending.compareAndSet(false, true)) return;
      ApplicationManager.getApplication().invokeLater(new Runnable() {
        public void run() {
          final JComponent editorComponent = getEditorComponent();
          showMe().doWhenDone(new Runnable() {
            public void run() {
              // The output tab is found by ID_CONSOLE. If it is already selected, focus goes
              // straight back to the editor; otherwise that waits until the selection completes.
              Content output = getUi().findContent(ID_CONSOLE);
              if (output != null) {
                getUi().setBouncing(output, true);
                if (!output.isSelected()) {
                  getUi().selectAndFocus(output, true, true).doWhenProcessed(new Runnable() {
                    public void run() {
                      selectEditor(editorComponent);
                      forceSelectPending.set(false);
                    }
                  });
                } else {
                  selectEditor(editorComponent);
                  forceSelectPending.set(false);
                }
                // Scrolls right away without waiting for the tab selection to finish.
                scrollToEnd();
              }
            }
          });
        }
      });
    }

    @NotNull
    public TabularDataHandler getTabularDataHandler() {
      // Hands out the console handler's getEDTSafeWrapper result rather than the handler itself.
      return AbstractQueryLanguageConsole.this.getTabularDataHandler().getEDTSafeWrapper();
    }

    @NotNull
    @Override
    protected ConsoleView getConsoleView() {
      return AbstractQueryLanguageConsole.this.myConsoleView;
    }
  }
}
