/*
 * Offers an editor intention that collects query runners from every registered persistence console
 * provider for the element at the caret, then runs one or lets the user pick. The intention is
 * hidden inside a query console document and whenever no provider reports runners. The static
 * chooser, also callable without an editor, covers three cases: one runner (run it or show its
 * options), several runners (a sorted list popup with submenus for options), and none (an error
 * balloon). On a final choice, an options list that has a default option is collapsed to that
 * option.
 */
package com.intellij.persistence.intentions;

import com.intellij.codeInsight.intention.PsiElementBaseIntentionAction;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.ui.popup.Balloon;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.ListPopup;
import com.intellij.openapi.ui.popup.ListPopupStep;
import com.intellij.openapi.ui.popup.ListSeparator;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;
import com.intellij.openapi.util.Comparing;
import com.intellij.persistence.PersistenceConsoleProvider;
import com.intellij.persistence.run.AbstractQueryLanguageConsole;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RunQueryInConsoleIntentionAction extends PsiElementBaseIntentionAction {

  @NotNull
  public String getText() {
    return "Run Query in Console";
  }

  @NotNull
  public String getFamilyName() {
    return getText();
  }

  public boolean isAvailable(@NotNull final Project project, final Editor editor, @NotNull final PsiElement element) {
    // Documents carrying the console key belong to a query console itself, so the intention is not
    // offered there.
    if (editor != null && editor.getDocument().getUserData(AbstractQueryLanguageConsole.QL_CONSOLE_KEY) != null) return false;
    for (PersistenceConsoleProvider provider : PersistenceConsoleProvider.EP_NAME.getExtensions()) {
      if (provider.hasRunners(element, editor)) return true;
    }
    return false;
  }

  public void invoke(@NotNull final Project project, final Editor editor, final PsiFile file) throws IncorrectOperationException {
    // invoke expects isAvailable to have found runners at the caret, hence the assertion that an
    // element exists there.
    final PsiElement element = file.findElementAt(editor.getCaretModel().getOffset());
    assert element != null;
    final List<PersistenceConsoleProvider.Runner> runners = new ArrayList<PersistenceConsoleProvider.Runner>();
    for (PersistenceConsoleProvider provider : PersistenceConsoleProvider.EP_NAME.getExtensions()) {
      runners.addAll(provider.getRunners(element, editor));
    }
    // No data context is passed, so the editor alone places any popup or balloon.
    chooseAndRunRunners(runners, editor, null);
  }

  public static void chooseAndRunRunners(@NotNull List<PersistenceConsoleProvider.Runner> runners, @Nullable final Editor editor, @Nullable final DataContext dataContext) {
    // At least one of editor or dataContext is required, since one of them positions whatever is
    // shown.
    assert editor != null || dataContext != null;
    if (runners.size() == 1) {
      final PersistenceConsoleProvider.Runner runner = runners.get(0);
      final PopupStep<?> step = runner.getOptionsStep();
      // With finalChoice true, an options list with a default index is resolved at once and its
      // onChosen result becomes realStep; otherwise the options step itself is shown.
      final PopupStep<?> realStep = step == null ? null : handleOptionsStep(step, true);
      if (realStep != null) {
        final ListPopup popup = JBPopupFactory.getInstance().createListPopup((ListPopupStep) realStep);
        if (editor != null) {
          popup.showInBestPositionFor(editor);
        }
        else {
          popup.showInBestPositionFor(dataContext);
        }
      } else if (step == null) {
        runner.run();
      }
    }
    else if (!runners.isEmpty()) {
      Collections.sort(runners, new Comparator<PersistenceConsoleProvider.Runner>() {
        public int compare(PersistenceConsoleProvider.Runner o1, PersistenceConsoleProvider.Runner o2) {
          // Boolean compareTo puts false before true, and negating it puts running consoles first;
          // ties fall back to display name. Example: running A against idle B gives
          // compareTo(true, false) = 1, negated to -1, so A comes first.
          int running = Boolean.valueOf(o1.isAlreadyRunning()).compareTo(Boolean.valueOf(o2.isAlreadyRunning()));
          if (running != 0) return -running;
          return Comparing.compare(o1.getDisplayName(), o2.getDisplayName());
        }
      });

      final ListPopup popup = JBPopupFactory.getInstance().createListPopup(new BaseListPopupStep<PersistenceConsoleProvider.Runner>("Choose Console", new ArrayList<PersistenceConsoleProvider.Runner>(runners)) {
        public boolean isSpeedSearchEnabled() {
          return true;
        }

        @NotNull
        public String getTextFor(final PersistenceConsoleProvider.Runner runner) {
          return runner.getDisplayName();
        }

        @Override
        public Icon getIconFor(PersistenceConsoleProvider.Runner runner) {
          return runner.getIcon();
        }

        @Override
        public ListSeparator getSeparatorAbove(PersistenceConsoleProvider.Runner value) {
          // The separators rely on the sort having grouped all running runners first: "Running"
          // tops the list, and "Open New" marks the first idle runner after a running one.
          final List<PersistenceConsoleProvider.Runner> values = getValues();
          final int index = values.indexOf(value);
          if (index == 0 && value.isAlreadyRunning()) return new ListSeparator("Running");
          if (index > 0 && !value.isAlreadyRunning() && values.get(index - 1).isAlreadyRunning()) return new ListSeparator("Open New");
          return null;
        }

        public boolean hasSubstep(final PersistenceConsoleProvider.Runner runner) {
          return runner.getOptionsStep() != null;
        }

        @Override
        public PopupStep onChosen(final PersistenceConsoleProvider.Runner runner, final boolean finalChoice) {
          final PopupStep<?> step = runner.getOptionsStep();
          if (step != null) {
            // The options step comes back as a submenu while browsing; on a final choice its
            // default option is taken instead when it has one.
            return handleOptionsStep(step, finalChoice);
          }
          else {
            // The run is posted to a later event on the UI thread rather than executed inside the
            // popup's selection callback.
            ApplicationManager.getApplication().invokeLater(new Runnable() {
              public void run() {
                runner.run();
              }
            });
          }
          return FINAL_CHOICE;
        }
      });
      if (editor != null) {
        popup.showInBestPositionFor(editor);
      }
      else {
        popup.showInBestPositionFor(dataContext);
      }
    }
    else {
      final JBPopupFactory popupFactory = JBPopupFactory.getInstance();
      final RelativePoint point;
      if (editor != null) {
        point = popupFactory.guessBestPopupLocation(editor);
      }
      else {
        point = popupFactory.guessBestPopupLocation(dataContext);
      }
      // An empty runner list yields an error balloon above the guessed popup location.
      popupFactory.createHtmlTextBalloonBuilder("Unsupported configuration", MessageType.ERROR, null).createBalloon().show(point, Balloon.Position.above);
    }
  }

  @Nullable
  public static <T> PopupStep<?> handleOptionsStep(final PopupStep<T> step, final boolean finalChoice) {
    // Only list steps expose a default option index; any other step is returned unchanged.
    if (finalChoice && step instanceof ListPopupStep) {
      //replace options popup with a single default option
      final ListPopupStep<T> listStep = (ListPopupStep)step;
      final int defIndex = listStep.getDefaultOptionIndex();
      // An index of -1 means no default, so the full options step is returned for the user to
      // choose from.
      if (defIndex != -1) {
        final T defOption = listStep.getValues().get(defIndex);
        return listStep.onChosen(defOption, finalChoice);
      }
    }
    return step;
  }

  public boolean startInWriteAction() {
    // Returning false runs invoke outside a write action, since it only shows popups and starts
    // runners.
    return false;
  }
}
