/*
 * Builds the general page of an EJB module editor: a titled viewlet for the module's display name
 * and description, above a titled panel listing the module's configured EJBs. The constructor lays
 * out both slots through $$$setupUI$$$. setupViewlets then fills them, binding the description
 * panel to the viewlet through the shared key "DISPLAY_NAME_DESCRIPTION" and putting the EJB list
 * into the lower panel. getData supplies the help topic for this page.
 */
package com.intellij.javaee.module.view.ejb.moduleLevel.viewlets;

import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.model.xml.ejb.EjbJar;
import com.intellij.javaee.module.view.CommittableViewletsPanel;
import com.intellij.javaee.module.view.DisplayNameDescriptionPanel;
import com.intellij.javaee.module.view.EditorViewlet;
import com.intellij.javaee.module.view.ejb.moduleLevel.EjbModuleEjbListPanel;
import com.intellij.openapi.actionSystem.DataConstants;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.ui.IdeBorderFactory.PlainSmallWithIndent;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

public class EjbModuleGeneralViewlets extends CommittableViewletsPanel  implements DataProvider{
  private final EjbFacet myEjbFacet;
  private JPanel myPanel;
  private JPanel myEjbsPanel;

  public EjbModuleGeneralViewlets(EjbFacet ejbFacet) {
    super(ejbFacet.getModule().getProject());
    myEjbFacet = ejbFacet;
    // The UI must be built before the layout call below, because myEjbsPanel exists only once
    // $$$setupUI$$$ has run.
    $$$setupUI$$$();
    // BorderLayout lets setupViewlets add the EJB list at CENTER, so the list fills the titled
    // panel; setupViewlets must run after this constructor has done so.
    myEjbsPanel.setLayout(new BorderLayout());
  }

  protected void setupViewlets() {
    final EjbJar ejb = myEjbFacet.getXmlRoot();

    // The key must equal the view key given to the EditorViewlet in $$$setupUI$$$; with a
    // different key the description panel has no slot to appear in.
    addComponentForViewlet("DISPLAY_NAME_DESCRIPTION", new DisplayNameDescriptionPanel(ejb));

    final EjbModuleEjbListPanel ejbListPanel = new EjbModuleEjbListPanel(myEjbFacet);
    registerComponent(ejbListPanel);
    myEjbsPanel.add(ejbListPanel.getComponent(), BorderLayout.CENTER);
  }


  public JComponent createComponent() {
    return myPanel;
  }

  @Nullable
  public Object getData(@NonNls String typeId) {
    // Only the help-topic request is answered; every other data id yields null.
    if (DataConstants.HELP_ID.equals(typeId)) {
      return "newEJBedit_module_main";
    }
    else {
      return null;
    }

  }

  private void $$$setupUI$$$() {
    myPanel = new JPanel();
    // Two rows and one column: row 0 holds the general-properties viewlet and row 1 the EJB list
    // panel, which is also allowed to grow vertically.
    myPanel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myEjbsPanel = new JPanel();
    myEjbsPanel.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithIndent");
    myPanel.add(myEjbsPanel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 3, 7, null, null, null));
    myEjbsPanel.setBorder(PlainSmallWithIndent.createTitledBorder(BorderFactory.createEtchedBorder(), ResourceBundle.getBundle("messages/J2EEBundle").getString("title.edit.module.configured.ejbs"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
    final EditorViewlet generalPropertiesPanel = new EditorViewlet();
    generalPropertiesPanel.setViewKey("DISPLAY_NAME_DESCRIPTION");
    generalPropertiesPanel.setTitle(ResourceBundle.getBundle("messages/J2EEBundle").getString("title.edit.module.general.properties"));
    myPanel.add(generalPropertiesPanel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 3, 0, null, null, null));
  }

  /** @noinspection ALL */
  public JComponent $$$getRootComponent$$$() {
    return myPanel;
  }
}
