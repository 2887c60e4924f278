/*
 * Checks the XmlExtension picked for JSP files. It covers guessing a tag library for unbound
 * prefixes from a descriptor in the module, placing taglib directives, severity in JSP versus
 * JSPX, and which directive attributes may repeat. Each test gets a fresh project with one module
 * whose content root is a temporary folder. setUp writes util.tld there, and write adds files the
 * same way and returns their PSI.
 */
package com.intellij.psi.impl.source.jsp;

import com.intellij.codeInsight.daemon.impl.HighlightInfoType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.XmlExtension;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.*;

public class JspXmlExtensionTest {
  private static final String URI = "http://example.com/tags/util";
  @Rule public TemporaryFolder myFolder = new TemporaryFolder();
  private ProjectImpl myProject;

  @Before
  public void setUp() throws Exception {
    myProject = new ProjectImpl("test");
    Module module = ModuleManager.getInstance(myProject).newModule("web");
    ModuleRootManager.getInstance(module).addContentRoot(LocalFileSystem.getInstance().findFileByIoFile(myFolder.getRoot()));
    // The descriptor declares short name u, the tag greet and the tag file box under URI.
    write("util.tld", "<taglib><short-name>u</short-name><uri>" + URI + "</uri><tag><name>greet</name></tag>"
                     + "<tag-file><name>box</name><path>/WEB-INF/tags/box.tag</path></tag-file></taglib>");
  }

  private XmlFile write(String name, String text) throws Exception {
    File file = myFolder.newFile(name);
    Files.writeString(file.toPath(), text);
    // The file must parse as an XmlFile, or the cast fails.
    return (XmlFile)PsiManager.getInstance(myProject).findFile(LocalFileSystem.getInstance().findFileByIoFile(file));
  }

  private static XmlExtension extension(XmlFile file) {
    XmlExtension extension = XmlExtension.getExtension(file);
    // Checks the extension's type first, so a wrong extension fails here rather than in a later
    // assertion.
    assertTrue(extension instanceof JspXmlExtension);
    return extension;
  }

  @Test
  public void guessesTheTaglibOfAnUnboundPrefix() throws Exception {
    XmlFile file = write("a.jsp", "<html><u:greet/><u:/><x:greet/><u:other/><y:box/></html>");
    // The tags are u:greet, u:, x:greet, u:other and y:box in that order.
    XmlTag[] tags = file.getRootTag().getSubTags()[0].getSubTags();
    XmlExtension extension = extension(file);
    assertEquals(Collections.singleton(URI), extension.guessUnboundNamespaces(tags[0], file));
    // A bare prefix is matched against the libraries' short names, a tag name against their tags and tag files.
    assertEquals(Collections.singleton(URI), extension.guessUnboundNamespaces(tags[1], file));
    // Prefix x is unknown, but the local name greet matches a tag in the library.
    assertEquals(Collections.singleton(URI), extension.guessUnboundNamespaces(tags[2], file));
    // Prefix u matches the short name, but other is neither a tag nor a tag file, so nothing is
    // guessed.
    assertTrue(extension.guessUnboundNamespaces(tags[3], file).isEmpty());
    // box matches only the tag file.
    assertEquals(Collections.singleton(URI), extension.guessUnboundNamespaces(tags[4], file));
  }

  @Test
  public void insertsTheTaglibDirectiveAtTheTopOrAfterTheLastOne() throws Exception {
    XmlFile file = write("a.jsp", "<html><u:greet/></html>");
    // With no directive in the file, the new one goes at the very top.
    extension(file).insertNamespaceDeclaration(file, null, Collections.singleton(URI), "u", null);
    assertEquals("<%@ taglib prefix=\"u\" uri=\"" + URI + "\"%><html><u:greet/></html>", file.getText());
    // After the insert, u:greet resolves to URI.
    assertEquals(URI, file.getRootTag().getSubTags()[1].getSubTags()[0].getNamespace());

    extension(file).insertNamespaceDeclaration(file, null, Collections.singleton("urn:v"), "v", null);
    // The second directive goes after the existing one and before the html tag.
    assertTrue(file.getText().startsWith("<%@ taglib prefix=\"u\" uri=\"" + URI + "\"%><%@ taglib prefix=\"v\" uri=\"urn:v\"%><html>"));
  }

  @Test
  public void problemsAreWarningsInJspAndErrorsInJspx() throws Exception {
    XmlFile jsp = write("a.jsp", "<html/>");
    XmlFile jspx = write("b.jspx", "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\"/>");
    // The same problem is reported as a warning in .jsp and as an error in .jspx.
    assertEquals(HighlightInfoType.WARNING, extension(jsp).getHighlightInfoType(jsp));
    assertEquals(HighlightInfoType.ERROR, extension(jspx).getHighlightInfoType(jspx));
  }

  @Test
  public void onlyTheImportAttributeOfADirectiveMayRepeat() throws Exception {
    XmlFile file = write("a.jsp", "<%@ page import=\"java.util.List\" session=\"false\" %><p import=\"x\"/>");
    XmlTag[] tags = file.getRootTag().getSubTags();
    XmlExtension extension = extension(file);
    assertTrue(extension.canBeDuplicated(tags[0].getAttribute("import")));
    assertFalse(extension.canBeDuplicated(tags[0].getAttribute("session")));
    // Only the page directive's import may repeat; an import attribute on an ordinary tag may not,
    // and neither may session.
    assertFalse(extension.canBeDuplicated(tags[1].getAttribute("import")));
  }
}
