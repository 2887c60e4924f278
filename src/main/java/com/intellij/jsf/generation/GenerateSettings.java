/*
 * Holds the choices a user makes for JSF generation: the faces config, the managed bean package,
 * the pages directory, the bean name suffix and three on/off options. The constructor fills
 * nothing, so every value starts null or false until its setter runs. Generation counts as ready
 * only once both the pages directory and the bean package are set. toString prints each choice
 * with that readiness for diagnostics.
 */
package com.intellij.jsf.generation;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.model.PersistencePackage;
import com.intellij.persistence.util.PersistenceModelBrowser;
import com.intellij.psi.PsiPackage;
import com.intellij.psi.xml.XmlFile;

/** Where and how the JSF pages and managed beans of a persistence unit are generated. */
public class GenerateSettings {
  private XmlFile myFacesConfig;
  private PsiPackage myManagedBeanPackage;
  private VirtualFile myPagesGenerateDirectory;
  private String myManagedBeanSuffix;
  private boolean myAutoCreateNames;
  private boolean myCreateSubdirectories;
  private boolean myGenerateIndexPage;

  /**
   * Takes no values from its arguments; each setting is filled later by its setter.
   */
  public GenerateSettings(Module module, PersistencePackage persistenceUnit, PersistenceModelBrowser browser) {
  }

  /** Both the pages folder and the managed bean package are chosen. */
  public boolean isReadyToGenerate() {
    // The faces config and the suffix are not required here; a null package or directory keeps
    // this false.
    return myPagesGenerateDirectory != null && myManagedBeanPackage != null;
  }

  public void setFacesConfig(XmlFile facesConfig) {
    myFacesConfig = facesConfig;
  }

  /**
   * Null until set; FacesGenerationTemplateUtil then fills the package placeholder with an empty
   * string.
   */
  public PsiPackage getManagedBeanPackage() {
    return myManagedBeanPackage;
  }

  public void setManagedBeanPackage(PsiPackage managedBeanPackage) {
    myManagedBeanPackage = managedBeanPackage;
  }

  public void setPagesGenerateDirectory(VirtualFile directory) {
    myPagesGenerateDirectory = directory;
  }

  /**
   * Appended to the entity name for rows that have no managed bean name of their own.
   */
  public String getManagedBeanSuffix() {
    return myManagedBeanSuffix;
  }

  public void setManagedBeanSuffix(String suffix) {
    myManagedBeanSuffix = suffix;
  }

  public void setAutoCreateNames(boolean autoCreateNames) {
    myAutoCreateNames = autoCreateNames;
  }

  public void setCreateSubdirectories(boolean createSubdirectories) {
    myCreateSubdirectories = createSubdirectories;
  }

  public void setGenerateIndexPage(boolean generateIndexPage) {
    myGenerateIndexPage = generateIndexPage;
  }

  /**
   * The faces config and package print as null when unset, so this works before any setter has
   * run.
   */
  public String toString() {
    return "facesConfig=" + (myFacesConfig == null ? null : myFacesConfig.getName()) + " package=" +
           (myManagedBeanPackage == null ? null : myManagedBeanPackage.getQualifiedName()) + " pages=" + myPagesGenerateDirectory +
           " suffix=" + myManagedBeanSuffix + " autoNames=" + myAutoCreateNames + " subfolders=" + myCreateSubdirectories +
           " indexPage=" + myGenerateIndexPage + " ready=" + isReadyToGenerate();
  }
}
