/*
 * Parses JSP pages and JSPX documents as XML files, telling them apart by the file type looked up
 * from the file name. For a page, toXml rewrites each directive into an empty tag of the same
 * length whose name starts with underscores. createTag turns such names, and names whose local
 * part starts with "directive.", into JspDirective tags. getDirectiveTags walks the tag tree for
 * directives of one kind and can add those from the files that include directives name, which
 * getIncludedFiles resolves next to this file.
 */
package com.intellij.psi.impl.source.jsp;

import com.intellij.lang.Language;
import com.intellij.lang.StdLanguages;
import com.intellij.lang.jsp.JspxFileViewProvider;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.source.jsp.jspXml.JspDirective;
import com.intellij.psi.impl.source.jsp.jspXml.JspXmlRootTag;
import com.intellij.psi.impl.source.xml.XmlFileImpl;
import com.intellij.psi.impl.source.xml.XmlTagImpl;
import com.intellij.psi.jsp.JspDirectiveKind;
import com.intellij.psi.jsp.JspFile;
import com.intellij.psi.xml.XmlTag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A .jsp page or .jspx document. A page's directives (<%@ kind ... %>) are read as tags, all under a root
 * tag spanning the file; the rest of the page must be well-formed markup.
 */
public class JspFileImpl extends XmlFileImpl implements JspFile {
  /**
   * Group 1 is the whitespace after "<%@", group 2 the directive name and group 3 the rest up to
   * "%>"; DOTALL lets a directive span lines, and the lazy .*? stops at the first "%>".
   */
  private static final Pattern DIRECTIVE = Pattern.compile("<%@(\\s*)(\\w+)(.*?)%>", Pattern.DOTALL);
  private static final String DIRECTIVE_PREFIX = "directive.";

  public JspFileImpl(Project project, JspxFileViewProvider viewProvider) {
    super(project, viewProvider.getVirtualFile(), viewProvider);
  }

  private JspFileImpl(Project project, String name, String text) {
    super(project, name, text);
  }

  private boolean isPage() {
    return getFileType() == StdFileTypes.JSP;
  }

  public FileType getFileType() {
    return StdFileTypes.getFileTypeByFileName(getName());
  }

  public Language getLanguage() {
    return isPage() ? StdLanguages.JSP : StdLanguages.JSPX;
  }

  public JspxFileViewProvider getViewProvider() {
    return (JspxFileViewProvider)super.getViewProvider();
  }

  protected XmlTagImpl createSyntheticRoot() {
    // Only a page gets a synthetic root, which holds its directives and markup under one tag; a
    // .jspx document has its own root element.
    return isPage() ? new JspXmlRootTag() : null;
  }

  /** "<%@ taglib ... %>" becomes "<___taglib ... />" (same length) for the XML parser. */
  protected String toXml(String text) {
    if (!isPage()) return text;
    StringBuffer xml = new StringBuffer();
    Matcher matcher = DIRECTIVE.matcher(text);
    while (matcher.find()) {
      // "<%@" plus its whitespace becomes "<" and underscores of the same total length; e.g. "<%@
      // taglib" becomes "<___taglib", and "%>" becomes "/>", so offsets in the XML match the page.
      String open = "<" + "_".repeat(2 + matcher.group(1).length()) + matcher.group(2);
      // quoteReplacement keeps any "$" or "\" in the directive text from being read as a group
      // reference.
      matcher.appendReplacement(xml, Matcher.quoteReplacement(open + matcher.group(3) + "/>"));
    }
    return matcher.appendTail(xml).toString();
  }

  protected XmlTagImpl createTag(String name) {
    String localName = name.substring(name.indexOf(':') + 1);
    if (localName.startsWith(DIRECTIVE_PREFIX)) {
      return new JspDirective(name, JspDirectiveKind.fromName(localName.substring(DIRECTIVE_PREFIX.length())));
    }
    // The rewrite always puts at least two underscores before the name; stripping every leading
    // underscore gives the kind, e.g. "___taglib" gives "taglib".
    if (isPage() && name.startsWith("__")) {
      String kind = name.replaceFirst("^_+", "");
      return new JspDirective(kind, JspDirectiveKind.fromName(kind));
    }
    return super.createTag(name);
  }

  protected XmlFileImpl createDummyFile(String text) {
    // The dummy file gets this file's extension, so it is parsed as the same kind of file.
    return new JspFileImpl(getProject(), "dummy." + getFileType().getDefaultExtension(), text);
  }

  public XmlTag[] getDirectiveTags(JspDirectiveKind kind, boolean searchInIncludes) {
    List<XmlTag> tags = new ArrayList<XmlTag>();
    collectDirectives(getRootTag(), kind, tags);
    if (searchInIncludes) {
      // Included files are asked with searchInIncludes false, so only one level of includes is
      // searched and the recursion cannot loop.
      for (JspFile included : getIncludedFiles()) {
        for (XmlTag tag : included.getDirectiveTags(kind, false)) tags.add(tag);
      }
    }
    return tags.toArray(XmlTag.EMPTY);
  }

  private static void collectDirectives(XmlTag tag, JspDirectiveKind kind, List<XmlTag> tags) {
    if (tag == null) return;
    // Matching directives are kept and their sub-tags are searched too, in document order.
    if (tag instanceof JspDirective && ((JspDirective)tag).getDirectiveKind() == kind) tags.add(tag);
    for (XmlTag subTag : tag.getSubTags()) collectDirectives(subTag, kind, tags);
  }

  /** The JSP files the include directives name, relative to this file's folder. */
  public List<JspFile> getIncludedFiles() {
    List<JspFile> files = new ArrayList<JspFile>();
    VirtualFile virtualFile = getVirtualFile();
    // A file without a virtual file has no folder to resolve paths against, so its list of
    // included files is empty.
    if (virtualFile == null) return files;
    for (XmlTag include : getDirectiveTags(JspDirectiveKind.INCLUDE, false)) {
      String path = include.getAttributeValue("file");
      if (path == null) continue;
      VirtualFile target = LocalFileSystem.getInstance().findFileByIoFile(new File(new File(virtualFile.getPath()).getParentFile(), path));
      PsiFile psiFile = target == null ? null : PsiManager.getInstance(getProject()).findFile(target);
      // Targets that are missing or are not JSP files are skipped.
      if (psiFile instanceof JspFile) files.add((JspFile)psiFile);
    }
    return files;
  }
}
