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
import org.junit.Test;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.*;

public class FacesGenerationPanelTest {
  @Test
  public void oneEntityAndOkOnlyWhenFolderAndPackageAreChosen() {
    Module module = new ModuleImpl("web", new ProjectImpl("jsf"));
    VirtualFile webRoot = LocalFileSystem.getInstance().findFileByIoFile(new File("examples/jsf/web"));
    PersistencePackage unit = DomManager.getDomManager(module.getProject()).getFileElement(
      new DomXmlFile(LocalFileSystem.getInstance().findFileByIoFile(new File("examples/jsf/persistence-unit.xml"))), PersistencePackage.class);
    FacesGenerationPanel panel = new FacesGenerationPanel(new WebFacet(module, Collections.singletonList(new WebRoot(webRoot))),
                                                          new PersistenceFacet(module), unit);
    assertEquals(1, panel.getEntityInfos().size());
    GenerateSettings settings = panel.getGenerateSettings();
    assertEquals("ManagedBean", settings.getManagedBeanSuffix());
    assertFalse(panel.isOKActionEnabled());
    settings.setPagesGenerateDirectory(webRoot);
    assertFalse(panel.isOKActionEnabled());
    settings.setManagedBeanPackage(new PsiPackageImpl("demo.web"));
    assertTrue(panel.isOKActionEnabled());
  }
}
