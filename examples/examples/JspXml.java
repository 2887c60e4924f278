/*
 * Loads a JSP page into a fresh project whose one module has the page's folder and the tag
 * library's folder as content roots. It finds the first tag in the page whose prefix has no
 * namespace bound, asks the page's XML extension which namespaces that prefix could stand for, and
 * declares the prefix with them. Finally it prints the page text after that edit.
 */
package examples;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.XmlExtension;

import java.io.File;
import java.util.Set;

/**
 * Host driver: JspXml page.jsp(x) taglib.tld. Puts both files' folders in a module, builds the page, asks the
 * XML extension plugin.xml registers for the namespaces of the first unbound prefix, declares the prefix with
 * them and prints the page after.
 */
public class JspXml {
  public static void main(String[] args) {
    ProjectImpl project = new ProjectImpl("jsp");
    Module module = ModuleManager.getInstance(project).newModule("web");
    VirtualFile page = LocalFileSystem.getInstance().findFileByIoFile(new File(args[0]));
    File pageDir = new File(args[0]).getAbsoluteFile().getParentFile();
    File tldDir = new File(args[1]).getAbsoluteFile().getParentFile();
    // Content roots are added before the page is read through PsiManager on the next steps.
    ModuleRootManager.getInstance(module).addContentRoot(LocalFileSystem.getInstance().findFileByIoFile(pageDir));
    // When the page and the .tld share a folder, the folder is added as a root only once.
    if (!tldDir.equals(pageDir)) ModuleRootManager.getInstance(module).addContentRoot(LocalFileSystem.getInstance().findFileByIoFile(tldDir));

    XmlFile file = (XmlFile)PsiManager.getInstance(project).findFile(page);
    XmlExtension extension = XmlExtension.getExtension(file);
    // Prints which extension handles this file and how it rates problems there.
    System.out.println("XML extension: " + extension.getClass().getName() + ", problems are " + extension.getHighlightInfoType(file));
    XmlTag tag = findUnboundTag(file.getRootTag());
    if (tag == null) {
      System.out.println("No tag with an unbound prefix");
      return;
    }
    // The tag and the file are both passed, so the guess can draw on the whole page.
    Set<String> namespaces = extension.guessUnboundNamespaces(tag, file);
    System.out.println("<" + tag.getName() + ">: prefix " + tag.getNamespacePrefix() + " guessed as " + namespaces);
    // The guessed namespaces are declared under the tag's own prefix.
    extension.insertNamespaceDeclaration(file, null, namespaces, tag.getNamespacePrefix(), null);
    System.out.println("Page after:");
    System.out.print(file.getText());
  }

  private static XmlTag findUnboundTag(XmlTag tag) {
    // A tag counts only if it has a non-empty prefix that it cannot resolve to a namespace;
    // unprefixed tags never match. A tag is checked before its sub-tags, so the first match in
    // document order is returned.
    if (!tag.getNamespacePrefix().isEmpty() && tag.getNamespaceByPrefix(tag.getNamespacePrefix()) == null) return tag;
    for (XmlTag subTag : tag.getSubTags()) {
      XmlTag found = findUnboundTag(subTag);
      if (found != null) return found;
    }
    return null;
  }
}
