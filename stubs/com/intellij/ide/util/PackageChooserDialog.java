// Stand-in for the host IDE's package chooser (asks for a package name): only the members this project calls.
package com.intellij.ide.util;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.psi.PsiNameHelper;
import com.intellij.psi.PsiPackage;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class PackageChooserDialog extends DialogWrapper {
  private final JTextField myField = new JTextField(30);

  public PackageChooserDialog(String title, Project project) {
    super(project, true);
    setTitle(title);
    init();
  }

  protected JComponent createCenterPanel() {
    return myField;
  }

  public void selectPackage(String qualifiedName) {
    myField.setText(qualifiedName);
  }

  /**
   * Any well-formed qualified name gives a package here, even one absent from the project, unlike
   * the IDE's dialog, which picks from existing packages.
   */
  public PsiPackage getSelectedPackage() {
    final String name = myField.getText().trim();
    if (!isOK() || !new PsiNameHelper().isQualifiedName(name)) return null;
    return new Package(name);
  }

  private static class Package extends com.intellij.openapi.util.UserDataHolderBase implements PsiPackage {
    private final String myName;

    Package(String name) {
      myName = name;
    }

    public String getQualifiedName() {
      return myName;
    }
  }
}
