// Stand-in for the host IDE's package chooser (an input dialog for the qualified name): only the members this project calls.
package com.intellij.openapi.ui;

import com.intellij.psi.PsiPackage;
import com.intellij.psi.impl.file.PsiPackageImpl;

import javax.swing.JOptionPane;

public class PackageChooser {
  private final String myTitle;
  private PsiPackage mySelectedPackage;

  public PackageChooser(String title) {
    myTitle = title;
  }

  public void show() {
    String name = JOptionPane.showInputDialog(null, myTitle);
    mySelectedPackage = name == null ? null : new PsiPackageImpl(name.trim());
  }

  public PsiPackage getSelectedPackage() {
    return mySelectedPackage;
  }
}
