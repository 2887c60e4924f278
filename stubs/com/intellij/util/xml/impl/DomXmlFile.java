// Stand-in for the host IDE's XML file as the DOM model reads it (its JDOM document, written back as text): only the members this project calls.
package com.intellij.util.xml.impl;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.source.xml.XmlFileImpl;
import org.jdom.Document;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import java.io.ByteArrayInputStream;

public class DomXmlFile extends XmlFileImpl {
  private Document myJdomDocument;

  public DomXmlFile(VirtualFile file) {
    super(null, file, null);
  }

  public Document getJdomDocument() {
    if (myJdomDocument == null) {
      try {
        myJdomDocument = new SAXBuilder().build(new ByteArrayInputStream(getVirtualFile().contentsToByteArray()));
      }
      catch (Exception e) {
        throw new RuntimeException("Cannot parse " + getVirtualFile().getPath(), e);
      }
    }
    return myJdomDocument;
  }

  public String getText() {
    return myJdomDocument == null ? super.getText() : new XMLOutputter(Format.getPrettyFormat()).outputString(myJdomDocument);
  }

  public boolean equals(Object o) {
    return o instanceof DomXmlFile && ((DomXmlFile)o).getVirtualFile().equals(getVirtualFile());
  }

  public int hashCode() {
    return getVirtualFile().hashCode();
  }
}
