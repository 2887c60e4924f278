/*
 * Scans a JSF page's raw text with regular expressions to find what it includes and which managed
 * beans it names. A view id is resolved against the web root, taken as two folders above the faces
 * config. getIncludes and getRuntimeIncludes collect the file or page attribute of include
 * directives and of jsp:include actions. getManagedBeansForPage pulls identifiers out of each EL
 * expression and keeps the managed beans of the faces config whose names match. A page that cannot
 * be found gives empty results; a read error keeps only the matches found so far.
 */
package com.intellij.jsf.utils;

import com.intellij.jsf.model.xml.FacesConfig;
import com.intellij.jsf.model.xml.managedBean.ManagedBean;
import com.intellij.lang.StdLanguages;
import com.intellij.lang.jsp.JspxFileViewProvider;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.source.xml.XmlAttributeValueImpl;
import com.intellij.psi.jsp.JspFile;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlTag;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What a JSF page (a view id under the web root of its faces-config.xml) includes and uses. */
public class JsfCommonUtils {
  /**
   * Matches both the <%@ include file="..."> and the <jsp:directive.include file="..."> forms;
   * group 1 is the file path.
   */
  private static final Pattern INCLUDE_DIRECTIVE = Pattern.compile("<(?:%@\\s*include|jsp:directive\\.include)\\s+file\\s*=\\s*[\"']([^\"']+)[\"']");
  /**
   * Accepts a page attribute anywhere among jsp:include's attributes; group 1 is its value.
   */
  private static final Pattern RUNTIME_INCLUDE = Pattern.compile("<jsp:include\\s(?:[^>]*\\s)?page\\s*=\\s*[\"']([^\"']+)[\"']");
  /**
   * Captures the body of ${...} or #{...} up to the first closing brace.
   */
  private static final Pattern EL = Pattern.compile("[#$]\\{([^}]*)\\}");
  /** A string literal (skipped) or a name that does not follow a '.'. */
  private static final Pattern EL_NAME = Pattern.compile("'[^']*'|\"[^\"]*\"|(?<![.\\w])([A-Za-z_]\\w*)");
  /**
   * EL operators and literals that EL_NAME would otherwise take for bean names.
   */
  private static final Set<String> EL_KEYWORDS = new HashSet<String>(Arrays.asList(
    "and", "or", "not", "eq", "ne", "lt", "gt", "le", "ge", "div", "mod", "empty", "instanceof", "true", "false", "null"));

  private JsfCommonUtils() {
  }

  private static VirtualFile findPage(FacesConfig facesConfig, String path) {
    VirtualFile config = facesConfig.getXmlTag().getContainingFile().getVirtualFile();
    // For a config at WEB-INF/faces-config.xml, the grandparent folder is the web root that view
    // ids start from.
    VirtualFile webRoot = config.getParent().getParent();
    return webRoot.findFileByRelativePath(path);
  }

  private static List<String> find(Pattern pattern, VirtualFile page) {
    List<String> result = new ArrayList<String>();
    if (page == null) return result;
    try {
      // Decodes the file content as UTF-8 before matching.
      Matcher matcher = pattern.matcher(new String(page.contentsToByteArray(), StandardCharsets.UTF_8));
      while (matcher.find()) result.add(matcher.group(1));
    }
    catch (IOException ignored) {
    }
    return result;
  }

  /** The pages the view includes at translation time (include directives), relative to the view or to the web root. */
  public static Collection<JspFile> getIncludes(FacesConfig facesConfig, String viewId) {
    VirtualFile page = findPage(facesConfig, viewId);
    List<JspFile> result = new ArrayList<JspFile>();
    for (String path : find(INCLUDE_DIRECTIVE, page)) {
      // A leading slash resolves from the web root; otherwise the path is relative to the
      // including page's folder, so header.jspf next to /pages/a.jsp resolves to
      // /pages/header.jspf.
      VirtualFile file = path.startsWith("/") ? findPage(facesConfig, path) : page.getParent().findFileByRelativePath(path);
      if (file != null) result.add(new JspxFileViewProvider(facesConfig.getPsiManager(), file).getPsi(StdLanguages.JSP));
    }
    return result;
  }

  /** The page attributes of the view's jsp:include actions. */
  public static List<XmlAttributeValue> getRuntimeIncludes(FacesConfig facesConfig, String viewId) {
    List<XmlAttributeValue> result = new ArrayList<XmlAttributeValue>();
    // Wraps each matched path as an attribute value.
    for (String path : find(RUNTIME_INCLUDE, findPage(facesConfig, viewId))) result.add(new XmlAttributeValueImpl(path));
    return result;
  }

  /** The tags of the managed beans the view's expressions name. */
  public static Set<XmlTag> getManagedBeansForPage(FacesConfig facesConfig, String viewId) {
    Set<String> names = new HashSet<String>();
    for (String expression : find(EL, findPage(facesConfig, viewId))) {
      Matcher matcher = EL_NAME.matcher(expression);
      while (matcher.find()) {
        // Group 1 is null for a string literal match. For #{user.name eq 'admin'} only user is
        // kept: name follows a dot, eq is a keyword and 'admin' is a literal.
        if (matcher.group(1) != null && !EL_KEYWORDS.contains(matcher.group(1))) names.add(matcher.group(1));
      }
    }
    // Keeps the faces config's bean order and stores each tag once.
    Set<XmlTag> result = new LinkedHashSet<XmlTag>();
    for (ManagedBean bean : facesConfig.getManagedBeans()) {
      // Compares the names exactly, so the case must match.
      if (names.contains(bean.getManagedBeanName().getValue())) result.add(bean.getXmlTag());
    }
    return result;
  }
}
