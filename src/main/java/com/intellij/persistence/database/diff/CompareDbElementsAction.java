/*
 * Opens the directory-diff viewer on two selected database elements of the same kind. getElements
 * turns the selection into a pair of DbDiffElement wrappers, and update enables the action only
 * when that pair and a project exist. actionPerformed builds one settings object with ignore-order
 * and ignore-case switched on and gives it to both sides. It then shows the diff. The two checkbox
 * options edit that shared settings map, so a toggle changes how both sides render.
 */
package com.intellij.persistence.database.diff;

import com.intellij.featureStatistics.FeatureUsageTracker;
import com.intellij.ide.diff.DiffElement;
import com.intellij.ide.diff.DirDiffSettings;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.diff.DirDiffManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.IconLoader;
import com.intellij.openapi.util.Pair;
import com.intellij.persistence.database.psi.DbCatalogElement;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbSchemaElement;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public class CompareDbElementsAction extends AnAction {
  public CompareDbElementsAction() {
    super("Compare", null, IconLoader.getIcon("/diff/Diff.png"));
  }

  @Override
  public void actionPerformed(final AnActionEvent e) {
    final Project project = getEventProject(e);
    // update enables the action only when a project and a matching pair exist, and both asserts
    // here rely on that.
    assert project != null;

    DirDiffSettings settings = new DirDiffSettings();
    settings.showSize = false;
    settings.showDate = false;
    settings.showCompareModes = false;
    // Both keys must be present before anything renders, because DbDiffElement casts these values
    // to Boolean and unboxes them.
    settings.customSettings.put(DbDiffElement.IGNORE_ORDER, true);
    settings.customSettings.put(DbDiffElement.IGNORE_CASE, true);
    settings.addExtraAction(new DbDiffCheckOption(DbDiffElement.IGNORE_ORDER, "Ignore &order", "alt O"));
    settings.addExtraAction(new DbDiffCheckOption(DbDiffElement.IGNORE_CASE, "Ignore &case", "alt C"));

    FeatureUsageTracker.getInstance().triggerFeatureUsed("db.diff");

    Pair<DbDiffElement,DbDiffElement> pair = getElements(e);
    assert pair != null;
    // Both sides hold the same settings instance, so a DbDiffCheckOption toggle applies to the
    // left and right alike.
    pair.first.setSettings(settings);
    pair.second.setSettings(settings);
    DirDiffManager.getInstance(project).showDiff(pair.first, pair.second, settings, null);
  }

  @Nullable
  public static Pair<DbDiffElement,DbDiffElement> getElements(final AnActionEvent e) {
    PsiElement[] elements = e.getData(LangDataKeys.PSI_ELEMENT_ARRAY);
    // Exactly two selected elements are required; any other count, or no selection, yields null
    // and the action stays disabled.
    if (elements == null || elements.length != 2) {
      return null;
    }

    // Both elements must be the same kind; a table paired with a schema, for example, matches no
    // branch and returns null.
    PsiElement elem1 = elements[0], elem2 = elements[1];
    if (elem1 instanceof DbDataSourceElement && elem2 instanceof DbDataSourceElement) {
      DbDataSourceElement e1 = (DbDataSourceElement)elem1, e2 = (DbDataSourceElement)elem2;
      return Pair.create(new DbDataSourceDiffElement(e1, e1), new DbDataSourceDiffElement(e2, e2));
    }
    else if (elem1 instanceof DbTableElement && elem2 instanceof DbTableElement) {
      DbTableElement e1 = (DbTableElement)elem1, e2 = (DbTableElement)elem2;
      // Passing true makes each table a container, so its columns show up as child rows in the
      // diff.
      return Pair.create(new DbTableDiffElement(e1, true), new DbTableDiffElement(e2, true));
    }
    else if (elem1 instanceof DbSchemaElement && elem2 instanceof DbSchemaElement) {
      DbSchemaElement e1 = (DbSchemaElement)elem1, e2 = (DbSchemaElement)elem2;
      return Pair.create(new DbSchemaDiffElement(e1), new DbSchemaDiffElement(e2));
    }
    else if (elem1 instanceof DbCatalogElement && elem2 instanceof DbCatalogElement) {
      DbCatalogElement e1 = (DbCatalogElement)elem1, e2 = (DbCatalogElement)elem2;
      return Pair.create(new DbCatalogDiffElement(e1), new DbCatalogDiffElement(e2));
    }

    return null;
  }

  @Override
  public void update(final AnActionEvent e) {
    e.getPresentation().setEnabled(getEventProject(e) != null && getElements(e) != null);
  }
}
