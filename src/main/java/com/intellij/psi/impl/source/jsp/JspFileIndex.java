/*
 * Answers two questions about one file from the PSI of the project's JSP files.
 * isIncludingAnything asks only that file's own PSI. isIncluded scans the .jsp and .jspx files of
 * every module, found through JspManager.findFiles, and searches each one's list of included
 * files.
 */
package com.intellij.psi.impl.source.jsp;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.jsp.JspFile;

/**
 * Which JSP files include others (include directives) and which are included, in the project's modules.
 */
public class JspFileIndex {
  private final Project myProject;

  public JspFileIndex(Project project) {
    myProject = project;
  }

  public static JspFileIndex getInstance(Project project) {
    return ServiceManager.getService(project, JspFileIndex.class);
  }

  public boolean isIncludingAnything(VirtualFile file) {
    PsiFile psiFile = PsiManager.getInstance(myProject).findFile(file);
    // False when no PSI is found or it is not a JspFileImpl; otherwise true only when its
    // included-file list is non-empty.
    return psiFile instanceof JspFileImpl && !((JspFileImpl)psiFile).getIncludedFiles().isEmpty();
  }

  public boolean isIncluded(VirtualFile file) {
    JspManager manager = JspManager.getInstance(myProject);
    for (Module module : ModuleManager.getInstance(myProject).getModules()) {
      for (PsiFile including : manager.findFiles(module, "jsp", "jspx")) {
        for (JspFile included : ((JspFileImpl)including).getIncludedFiles()) {
          // Stops at the first including file whose included list holds this virtual file; a file
          // no page includes costs a full walk of every module.
          if (file.equals(included.getVirtualFile())) return true;
        }
      }
    }
    return false;
  }
}
