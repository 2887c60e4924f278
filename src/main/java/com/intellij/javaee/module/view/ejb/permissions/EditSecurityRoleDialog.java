/*
 * Shows a dialog that creates a new security role in an EJB assembly descriptor or edits an
 * existing one, using a name field and a description area. The constructor builds the form, fills
 * it from the given role when there is one, and then calls init(). On OK, doOKAction rejects names
 * that are not Java identifiers or that clash with another role. It then closes the dialog and
 * writes the name and description inside a write command, adding a new role to the descriptor when
 * none was passed in.
 */
package com.intellij.javaee.module.view.ejb.permissions;

import com.intellij.ide.TypePresentationService;
import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.JavaeeUtil;
import com.intellij.javaee.model.xml.SecurityRole;
import com.intellij.javaee.model.xml.ejb.AssemblyDescriptor;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.Messages;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiNameHelper;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.util.xml.DomUtil;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.HashSet;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EditSecurityRoleDialog extends DialogWrapper {
  private JPanel myPanel;
  private JTextArea myDescription;
  private JTextField myRoleName;

  private final AssemblyDescriptor myDescriptor;
  /**
   * Null means OK creates a new role; otherwise this role is updated in place.
   */
  private final SecurityRole myRole;

  protected EditSecurityRoleDialog(@NotNull final AssemblyDescriptor descriptor, @Nullable final SecurityRole role, String title) {
    super(descriptor.getManager().getProject(), true);
    myDescriptor = descriptor;
    myRole = role;
    $$$setupUI$$$();
    setTitle(title);
    if (role != null) {
      myRoleName.setText(role.getRoleName().getValue());
      myDescription.setText(JavaeeUtil.getDescription(role));
    }
    // Called last, so that createCenterPanel returns the panel built by $$$setupUI$$$ and the
    // fields already hold the role's values.
    init();
  }

  protected void doOKAction() {
    final String name = myRoleName.getText();
    PsiNameHelper nameHelper = JavaPsiFacade.getInstance(myDescriptor.getPsiManager().getProject()).getNameHelper();
    if (!nameHelper.isIdentifier(name)) {
      Messages.showErrorDialog(J2EEBundle.message("error.message.name.should.be.identifier"), J2EEBundle.message("message.title.error"));
      return;
    }
    // The edited role is taken out of this copy, so keeping its own name is not reported as a
    // duplicate; for a new role myRole is null and nothing is removed.
    final HashSet<SecurityRole> set = new HashSet<SecurityRole>(myDescriptor.getSecurityRoles());
    set.remove(myRole);
    if (DomUtil.findByName(set, name) != null) {
      Messages.showErrorDialog(
        J2EEBundle.message("error.message.0.name.should.be.unique", TypePresentationService.getService().getTypePresentableName(SecurityRole.class)),
        J2EEBundle.message("message.title.error"));
      return;
    }
    // The dialog closes only after both checks pass, so on either error above it stays open with
    // the user's input; the descriptor is changed after closing.
    super.doOKAction();
    new WriteCommandAction(myDescriptor.getManager().getProject()) {
      protected void run(Result result) throws Throwable {
        // A new role is added to the descriptor only here, inside the write command, so a rejected
        // or cancelled dialog leaves the descriptor unchanged.
        final SecurityRole role = myRole != null? myRole: myDescriptor.addSecurityRole();
        role.getRoleName().setValue(name);
        JavaeeUtil.setDescription(role, myDescription.getText());
      }
    }.execute();
  }

  public JComponent getPreferredFocusedComponent() {
    return myRoleName;
  }

  @Nullable
  protected JComponent createCenterPanel() {
    return myPanel;
  }

  private void $$$setupUI$$$() {
    myPanel = new JPanel();
    myPanel.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final JLabel label1 = new JLabel();
    loadLabelText$$$(label1, ResourceBundle.getBundle("messages/J2EEBundle").getString("label.edit.security.role.name"));
    myPanel.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, 0, null, null, null));
    final JLabel label2 = new JLabel();
    loadLabelText$$$(label2, ResourceBundle.getBundle("messages/J2EEBundle").getString("label.edit.security.role.description"));
    myPanel.add(label2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE, 0, 0, null, null, null));
    myRoleName = new JTextField();
    myPanel.add(myRoleName, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, 6, 0, null, new Dimension(150, -1), null));
    final JScrollPane scrollPane1 = new JBScrollPane();
    myPanel.add(scrollPane1, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 7, 7, null, null, null));
    myDescription = new JTextArea();
    myDescription.setRows(3);
    myDescription.setColumns(50);
    scrollPane1.setViewportView(myDescription);
    label1.setLabelFor(myRoleName);
    label2.setLabelFor(myDescription);
  }

  /** @noinspection ALL */
  public JComponent $$$getRootComponent$$$() {
    return myPanel;
  }

  /**
   * Splits a resource string into label text and mnemonic. The first '&' followed by another
   * character marks that character as the mnemonic and is dropped, "&&" yields one literal '&',
   * and a trailing '&' is dropped. For "Role &name:" the label reads "Role name:" with mnemonic
   * 'n' at index 5.
   */
  private void loadLabelText$$$(JLabel component, String text) {
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) break;
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          // The index comes from the output built so far, so earlier "&&" pairs, each adding one
          // character, are counted correctly.
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    component.setText(result.toString());
    if (haveMnemonic) {
      component.setDisplayedMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }
}
