/*
 * Tests FacesGenerationPanel, built over a web facet rooted at examples/jsf/web and a persistence
 * facet on one shared module. The persistence unit is read from examples/jsf/persistence-unit.xml
 * as a DOM element, or replaced by an empty mock element. The tests check the entity list, when OK
 * is enabled, and that the page preview follows the bean name typed in the table.
 */
package com.intellij.jsf.generation.ui;

import com.intellij.javaee.web.WebRoot;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.jsf.generation.GenerateSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.impl.ModuleImpl;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.persistence.model.PersistencePackage;
import com.intellij.psi.impl.file.PsiPackageImpl;
import com.intellij.util.xml.impl.DomXmlFile;
import com.intellij.util.xml.DomManager;
import com.intellij.ui.EditorTextField;
import examples.TableEditor;
import org.junit.Test;

import javax.swing.JTable;
import java.io.File;
import java.util.Collections;

import static org.junit.Assert.*;

public class FacesGenerationPanelTest {
  private final Module myModule = new ModuleImpl("web", new ProjectImpl("jsf"));
  /**
   * The relative path is resolved from the working directory, so the tests must run from the
   * project root.
   */
  private final VirtualFile myWebRoot = LocalFileSystem.getInstance().findFileByIoFile(new File("examples/jsf/web"));

  private FacesGenerationPanel createPanel() {
    PersistencePackage unit = DomManager.getDomManager(myModule.getProject()).getFileElement(
      new DomXmlFile(LocalFileSystem.getInstance().findFileByIoFile(new File("examples/jsf/persistence-unit.xml"))), PersistencePackage.class);
    return createPanel(unit);
  }

  private FacesGenerationPanel createPanel(PersistencePackage unit) {
    // Each call creates new facets on the same module.
    return new FacesGenerationPanel(new WebFacet(myModule, Collections.singletonList(new WebRoot(myWebRoot))), new PersistenceFacet(myModule), unit);
  }

  @Test
  public void opensForUnitWithoutEntities() {
    // A mock unit with no entities gives an empty entity list.
    assertTrue(createPanel(DomManager.getDomManager(myModule.getProject()).createMockElement(PersistencePackage.class, myModule, false))
                 .getEntityInfos().isEmpty());
  }

  @Test
  public void oneEntityAndOkOnlyWhenFolderAndPackageAreChosen() {
    FacesGenerationPanel panel = createPanel();
    // The example unit holds one entity, with default managed bean suffix "ManagedBean".
    assertEquals(1, panel.getEntityInfos().size());
    GenerateSettings settings = panel.getGenerateSettings();
    assertEquals("ManagedBean", settings.getManagedBeanSuffix());
    // OK needs both a pages directory and a bean package. The directory alone leaves it disabled.
    assertFalse(panel.isOKActionEnabled());
    settings.setPagesGenerateDirectory(myWebRoot);
    assertFalse(panel.isOKActionEnabled());
    settings.setManagedBeanPackage(new PsiPackageImpl("demo.web"));
    assertTrue(panel.isOKActionEnabled());
  }

  @Test
  public void previewFollowsBeanNameTypedInTable() {
    FacesGenerationPanel panel = createPanel();
    EditorTextField preview = TableEditor.find(panel.getComponent(), EditorTextField.class);
    // Before any name is typed, the preview shows the template placeholder. Typing "shopper" in
    // column 1 of row 0 fills in Customer and the bean expression.
    assertTrue(preview.getText().contains("View ${ENTITY_NAME}"));
    TableEditor.find(panel.getComponent(), JTable.class).setValueAt("shopper", 0, 1);
    assertTrue(preview.getText(), preview.getText().contains("View Customer") && preview.getText().contains("#{shopper.view}"));
  }
}
