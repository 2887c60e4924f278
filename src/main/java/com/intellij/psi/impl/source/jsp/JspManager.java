/*
 * Finds files by extension by walking each content root of a module depth-first and turning the
 * matches into PSI. From the .tld matches it takes each XML document's metadata when that is a
 * TldDescriptor. Tag and EL function lookups are answered by uri from those descriptors. The
 * module of the JSP file given as context decides which roots are searched. findFiles is
 * package-visible and also serves JspFileIndex's search for including pages.
 */
package com.intellij.psi.impl.source.jsp;

import com.intellij.jsp.impl.TldDescriptor;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.jsp.JspFile;
import com.intellij.psi.meta.PsiMetaData;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.containers.MultiMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The tag libraries a JSP file can use: the .tld files under the content roots of its module.
 */
public class JspManager {
  private final Project myProject;

  public JspManager(Project project) {
    myProject = project;
  }

  public static JspManager getInstance(Project project) {
    return ServiceManager.getService(project, JspManager.class);
  }

  /**
   * Keeps only the .tld matches whose PSI is an XmlFile, in the order the content-root walk met
   * them.
   */
  public Collection<XmlFile> getPossibleTldFiles(Module module) {
    List<XmlFile> files = new ArrayList<XmlFile>();
    for (PsiFile file : findFiles(module, "tld")) {
      if (file instanceof XmlFile) files.add((XmlFile)file);
    }
    return files;
  }

  /** The uris of the tag libraries that declare a tag of that name. */
  public Set<String> getNamespacesByTagName(String tagName, JspFile context, boolean showProgress) {
    // The LinkedHashSet keeps descriptor order and stores a uri once even when two .tld files
    // declare it; a matching descriptor without a uri adds nothing.
    Set<String> namespaces = new LinkedHashSet<String>();
    for (TldDescriptor descriptor : getTldDescriptors(context)) {
      if (descriptor.getTagNames().contains(tagName) && descriptor.getUri() != null) namespaces.add(descriptor.getUri());
    }
    return namespaces;
  }

  /** The uris of the tag libraries that declare an EL function of that name. */
  public Set<String> getNamespacesByFunctionName(String functionName, JspFile context, boolean showProgress) {
    // Same walk as getNamespacesByTagName, but it matches against each descriptor's EL function
    // names instead of its tag names.
    Set<String> namespaces = new LinkedHashSet<String>();
    for (TldDescriptor descriptor : getTldDescriptors(context)) {
      if (descriptor.getFunctionNames().contains(functionName) && descriptor.getUri() != null) namespaces.add(descriptor.getUri());
    }
    return namespaces;
  }

  /** Tag name to the uris of the libraries declaring it. */
  public MultiMap<String, String> getAvailableTagNames(JspFile context) {
    // A tag name declared by several libraries collects each library's uri under that one key, in
    // descriptor order.
    MultiMap<String, String> names = new MultiMap<String, String>();
    for (TldDescriptor descriptor : getTldDescriptors(context)) {
      for (String name : descriptor.getTagNames()) names.putValue(name, descriptor.getUri());
    }
    return names;
  }

  private List<TldDescriptor> getTldDescriptors(JspFile context) {
    List<TldDescriptor> descriptors = new ArrayList<TldDescriptor>();
    // A null context, or a file that belongs to no module, yields an empty list and no lookup
    // matches.
    Module module = context == null ? null : ModuleUtil.findModuleForPsiElement(context);
    if (module == null) return descriptors;
    for (XmlFile file : getPossibleTldFiles(module)) {
      XmlDocument document = file.getDocument();
      // A .tld file without a document, or whose metadata is not a TldDescriptor, contributes no
      // descriptor.
      PsiMetaData metaData = document == null ? null : document.getMetaData();
      if (metaData instanceof TldDescriptor) descriptors.add((TldDescriptor)metaData);
    }
    return descriptors;
  }

  /** The files with one of the extensions under the module's content roots. */
  List<PsiFile> findFiles(Module module, String... extensions) {
    List<PsiFile> files = new ArrayList<PsiFile>();
    for (VirtualFile root : ModuleRootManager.getInstance(module).getContentRoots()) collect(root, extensions, files);
    return files;
  }

  /**
   * Recurses into directories before returning, so a directory's files come in getChildren order,
   * ahead of the directory's later siblings.
   */
  private void collect(VirtualFile file, String[] extensions, List<PsiFile> files) {
    if (file.isDirectory()) {
      for (VirtualFile child : file.getChildren()) collect(child, extensions, files);
      return;
    }
    for (String extension : extensions) {
      // The comparison uses String.equals, so it is exact and case-sensitive: "page.JSP" does not
      // match "jsp". A file is added once for each matching entry, so repeating an extension adds
      // it twice.
      if (extension.equals(file.getExtension())) files.add(PsiManager.getInstance(myProject).findFile(file));
    }
  }
}
