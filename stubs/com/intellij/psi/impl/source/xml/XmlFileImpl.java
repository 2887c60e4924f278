// Stand-in for the host IDE's XML file implementation (a JDOM document read from the file): only the members this project calls.
package com.intellij.psi.impl.source.xml;

import com.intellij.openapi.util.IconLoader;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlFile;
import org.jdom.Document;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import javax.swing.Icon;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

public class XmlFileImpl implements XmlFile {
  private final VirtualFile myFile;
  private Document myDocument;

  public XmlFileImpl(VirtualFile file) {
    myFile = file;
  }

  public Document getJdomDocument() {
    if (myDocument == null) {
      try {
        myDocument = new SAXBuilder().build(new ByteArrayInputStream(myFile.contentsToByteArray()));
      }
      catch (Exception e) {
        throw new RuntimeException("Cannot parse " + myFile.getPath(), e);
      }
    }
    return myDocument;
  }

  public XmlDocument getDocument() {
    return () -> new XmlTagImpl(getJdomDocument().getRootElement(), this);
  }

  public String getName() {
    return myFile.getName();
  }

  public VirtualFile getVirtualFile() {
    return myFile;
  }

  public String getText() {
    if (myDocument != null) return new XMLOutputter(Format.getPrettyFormat()).outputString(myDocument);
    try {
      return new String(myFile.contentsToByteArray(), StandardCharsets.UTF_8);
    }
    catch (java.io.IOException e) {
      throw new RuntimeException(e);
    }
  }

  public Icon getIcon(int flags) {
    return IconLoader.getIcon("/fileTypes/xml.png");
  }

  public boolean equals(Object o) {
    return o instanceof XmlFileImpl && ((XmlFileImpl)o).myFile.equals(myFile);
  }

  public int hashCode() {
    return myFile.hashCode();
  }

  public String toString() {
    return "XmlFile:" + getName();
  }
}
