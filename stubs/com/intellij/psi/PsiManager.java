// Stand-in for the host IDE's PSI manager (files of a project, built by the view provider factories plugin.xml registers per file type): only the members this project calls.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.StdLanguages;
import com.intellij.openapi.extensions.impl.PluginXml;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.fileTypes.ex.FileTypeManagerEx;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.source.xml.XmlFileImpl;
import org.w3c.dom.Element;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import com.intellij.openapi.Disposable;
import java.util.WeakHashMap;

public class PsiManager {
  private static final Map<Project, PsiManager> ourManagers = new WeakHashMap<Project, PsiManager>();
  private final Project myProject;
  private final Map<VirtualFile, PsiFile> myFiles = new HashMap<VirtualFile, PsiFile>();
  private final List<PsiTreeChangeListener> myListeners = new CopyOnWriteArrayList<PsiTreeChangeListener>();

  private PsiManager(Project project) {
    myProject = project;
  }

  public static synchronized PsiManager getInstance(Project project) {
    PsiManager manager = ourManagers.get(project);
    if (manager == null) ourManagers.put(project, manager = new PsiManager(project));
    return manager;
  }

  public Project getProject() {
    return myProject;
  }

  public synchronized PsiFile findFile(VirtualFile file) {
    if (file.isDirectory()) return null;
    PsiFile psiFile = myFiles.get(file);
    Language language = getParsedLanguage(file);
    // A file whose language changed (its dialect mapping, say) is parsed again.
    if (psiFile == null || language != null && !language.equals(psiFile.getLanguage())) {
      psiFile = null;
      FileType type = StdFileTypes.getFileTypeByFileName(file.getName());
      for (Element element : PluginXml.getExtensionElements("com.intellij.fileType.fileViewProviderFactory")) {
        if (element.getAttribute("filetype").equals(type.getName())) {
          FileViewProviderFactory factory = (FileViewProviderFactory)PluginXml.instantiate(element.getAttribute("implementationClass"));
          FileViewProvider provider = factory.createFileViewProvider(file, null, this, true);
          psiFile = provider.getPsi(provider.getBaseLanguage());
        }
      }
      if (psiFile == null && language != null) psiFile = parse(file, language);
      // Files that no factory or parser reads become XML files in this stub; the platform gives
      // them plain-text or binary files.
      if (psiFile == null) psiFile = new XmlFileImpl(myProject, file, null);
      myFiles.put(file, psiFile);
    }
    return psiFile;
  }

  /** The language of a file whose registered type has one, as the lang.substitutor extensions turn it for the file; null when no parser definition reads it. */
  private Language getParsedLanguage(VirtualFile file) {
    FileType type = FileTypeManagerEx.getInstanceEx().getFileTypeByFile(file);
    if (!(type instanceof LanguageFileType)) return null;
    Language language = ((LanguageFileType)type).getLanguage();
    for (Element element : PluginXml.getExtensionElements("com.intellij.lang.substitutor")) {
      if (element.getAttribute("language").equals(language.getID())) {
        Language substitute = ((LanguageSubstitutor)PluginXml.instantiate(element.getAttribute("implementationClass"))).getLanguage(file, myProject);
        if (substitute != null) language = substitute;
      }
    }
    return LanguageParserDefinitions.INSTANCE.forLanguage(language) != null ? language : null;
  }

  private PsiFile parse(VirtualFile file, Language language) {
    try {
      PsiFile psiFile = PsiFileFactory.getInstance(myProject).createFileFromText(file.getName(), language, new String(file.contentsToByteArray(), StandardCharsets.UTF_8));
      psiFile.setVirtualFile(file);
      return psiFile;
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** Nothing is cached by this stand-in. */
  public void dropResolveCaches() {
  }

  /** The listener hears of the project's PSI changes (told through childrenChanged) until the parent is disposed. */
  public void addPsiTreeChangeListener(PsiTreeChangeListener listener, Disposable parentDisposable) {
    // In this stub the parent disposable is ignored and the listener stays registered; the
    // platform removes it once the parent is disposed.
    myListeners.add(listener);
  }

  /** Tells the listeners that a file's content changed. */
  public void childrenChanged(PsiFile file) {
    for (PsiTreeChangeListener listener : myListeners) listener.childrenChanged(new PsiTreeChangeEvent(file, null));
  }

  public boolean areElementsEquivalent(PsiElement element1, PsiElement element2) {
    return element1 == element2 || element1 != null && element1.equals(element2);
  }
}
