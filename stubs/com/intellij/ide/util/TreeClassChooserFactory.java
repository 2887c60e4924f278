// Stand-in for the host IDE's class chooser factory (asks for a class name, looks it up): only the members this project calls.
package com.intellij.ide.util;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.search.GlobalSearchScope;

public class TreeClassChooserFactory {
  private final Project myProject;

  private TreeClassChooserFactory(Project project) {
    myProject = project;
  }

  public static TreeClassChooserFactory getInstance(Project project) {
    return new TreeClassChooserFactory(project);
  }

  public TreeClassChooser createInheritanceClassChooser(final String title, final GlobalSearchScope scope, final PsiClass base,
                                                        final PsiClass initialClass) {
    return new TreeClassChooser() {
      private PsiClass mySelected;

      public void showDialog() {
        // A plain name prompt replaces the IDE's browsable class tree; an unknown name or a class
        // outside the base leaves nothing selected.
        String name = Messages.showInputDialog("Class name:", title, null, initialClass == null ? "" : initialClass.getQualifiedName());
        PsiClass found = name == null ? null : JavaPsiFacade.getInstance(myProject).findClass(name.trim(), scope);
        mySelected = found != null && (base == null || found.isInheritor(base, true)) ? found : null;
      }

      public PsiClass getSelected() {
        return mySelected;
      }
    };
  }
}
