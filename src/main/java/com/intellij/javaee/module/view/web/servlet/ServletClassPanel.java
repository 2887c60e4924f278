/*
 * Shows a servlet's class name in a clipped label, with one button to pick a new class and one to
 * rename the servlet. Both button handlers first commit the parent panel and then act. The change
 * button opens a class chooser limited to subclasses of javax.servlet.Servlet and writes the
 * chosen name into the servlet through a ServletDataHolder inside a write command. The rename
 * button opens ServletRenameDialog. reset refreshes the label from the servlet's current class
 * value, while commit does nothing, since edits reach the model only through the two buttons.
 */
package com.intellij.javaee.module.view.web.servlet;

import com.intellij.ide.util.TreeClassChooser;
import com.intellij.ide.util.TreeClassChooserFactory;
import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.model.xml.web.Servlet;
import com.intellij.javaee.module.view.FilePathClipperComponent;
import com.intellij.javaee.module.view.web.nodes.ServletClassNodeDescriptor;
import com.intellij.javaee.ui.DisposableComponent;
import com.intellij.javaee.web.ServletDataHolder;
import com.intellij.javaee.web.WebUtil;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.project.Project;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.util.ui.FilePathSplittingPolicy;
import com.intellij.util.xml.ui.CommittablePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ServletClassPanel extends DisposableComponent implements CommittablePanel {
  private final Servlet myServlet;
  private JButton myChangeButton;
  private JButton myRenameButton;
  private JPanel myPanel;
  private JPanel myClassPanel;
  private final FilePathClipperComponent myClassClipper;
  private final WebFacet myWebFacet;

  public ServletClassPanel(final Servlet servlet, final CommittablePanel parent) {
    myServlet = servlet;

    $$$setupUI$$$();

    // getProject depends on this facet, so the chooser's project comes from the servlet's web
    // facet.
    myWebFacet = WebUtil.getWebFacet(servlet);
    myChangeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The parent is committed first so the surrounding form's edits are saved before the
        // servlet's class is changed.
        parent.commit();
        performChangeServletClass();
      }
    });
    myRenameButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Same ordering as for the change button: the parent is committed before the rename dialog
        // opens.
        parent.commit();
        new ServletRenameDialog(myServlet).show();
      }
    });

    myClassPanel.setLayout(new BorderLayout());
    // Created here rather than in $$$setupUI$$$ because it is placed into myClassPanel, which only
    // exists after that call and gets its BorderLayout just above.
    myClassClipper = new FilePathClipperComponent("", myClassPanel, null, FilePathSplittingPolicy.SPLIT_BY_LETTER);
    myClassPanel.add(myClassClipper, BorderLayout.CENTER);

    // Fills the label at once, so the panel shows the current class as soon as it is built.
    reset();
  }

  public void commit() {
  }

  public void reset() {
    // For an invalid servlet the controls are left as they were.
    if (!myServlet.isValid()) return;
    resetControls();
  }

  private Project getProject() {
    return myWebFacet.getModule().getProject();
  }

  private void resetControls() {
    myChangeButton.setEnabled(myServlet != null);
    String s = myServlet.getServletClass().getStringValue();
    // A null value means no class is set. The label then shows the "unknown" message in red
    // without the servlet icon; otherwise it shows the name with the icon.
    if (s != null) {
      myClassClipper.setText(s);
      myClassClipper.setClipperIcon(ServletClassNodeDescriptor.ICON);
      // A fresh JLabel's foreground is the default label color, which replaces any red left from
      // an earlier unknown state.
      myClassClipper.setColor(new JLabel().getForeground());
    }
    else {
      myClassClipper.setText(J2EEBundle.message("servlet.class.name.unknown"));
      myClassClipper.setColor(Color.RED);
      myClassClipper.setClipperIcon(null);
    }
  }

  public JComponent getComponent() {
    return myPanel;
  }

  private void performChangeServletClass() {
    Project project = getProject();
    // All scope covers the project and its libraries, where the servlet API class is normally
    // found.
    PsiClass servletClass = JavaPsiFacade.getInstance(project).findClass("javax.servlet.Servlet", GlobalSearchScope.allScope(project));
    TreeClassChooserFactory factory = TreeClassChooserFactory.getInstance(project);
    // The servlet's current class is passed to the chooser as its initial choice.
    PsiClass initial = myServlet.getServletClass().getValue();
    TreeClassChooser classChooser = factory.createInheritanceClassChooser(J2EEBundle.message("dialog.title.choose.class", "Servlet"),
      GlobalSearchScope.allScope(project), servletClass, initial);
    classChooser.showDialog();

    final PsiClass newClass = classChooser.getSelected();
    // A null selection, as when the chooser is closed without choosing, leaves the servlet
    // unchanged.
    if (newClass != null) {
      final ServletDataHolder servletInfo = new ServletDataHolder(myWebFacet);
      // Only the qualified name is carried over; installTo writes it into the servlet inside the
      // write command below.
      servletInfo.setClassName(newClass.getQualifiedName());

      new WriteCommandAction(project) {
        protected void run(Result result) throws Throwable {
          servletInfo.installTo(myServlet);
        }
      }.execute();
    }
  }

  private void $$$setupUI$$$() {
    myPanel = new JPanel();
    myPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final JPanel panel1 = new JPanel();
    // One row of four cells: the label, the class panel (which takes the spare width), the rename
    // button and the change button.
    panel1.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myPanel.add(panel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 3, 3, null, null, null));
    final JLabel label1 = new JLabel();
    loadLabelText$$$(label1, ResourceBundle.getBundle("messages/J2EEBundle").getString("label.edit.servlet.class.name"));
    panel1.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, 0, null, null, null));
    myClassPanel = new JPanel();
    panel1.add(myClassPanel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 7, 0, null, null, null));
    myRenameButton = new JButton();
    myRenameButton.setActionCommand(ResourceBundle.getBundle("messages/J2EEBundle").getString("button.rename.servlet"));
    loadButtonText$$$(myRenameButton, ResourceBundle.getBundle("messages/J2EEBundle").getString("button.rename.servlet"));
    panel1.add(myRenameButton, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 0, 0, null, null, null));
    myChangeButton = new JButton();
    myChangeButton.setActionCommand(ResourceBundle.getBundle("messages/J2EEBundle").getString("button.change.class"));
    loadButtonText$$$(myChangeButton, ResourceBundle.getBundle("messages/J2EEBundle").getString("button.change.class"));
    myChangeButton.setEnabled(true);
    panel1.add(myChangeButton, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 0, 0, null, null, null));
  }

  /** @noinspection ALL */
  public JComponent $$$getRootComponent$$$() {
    return myPanel;
  }

  /**
   * Same parsing as in the security-role dialog: the first single '&' marks the mnemonic and is
   * removed, "&&" becomes one '&', and a trailing '&' is dropped.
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

  /**
   * Same parsing as loadLabelText$$$, but setMnemonic on a button also lets Alt plus that key
   * press it, not just underline the character.
   */
  private void loadButtonText$$$(AbstractButton component, String text) {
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
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    component.setText(result.toString());
    if (haveMnemonic) {
      component.setMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }
}
