package com.intellij.jsf.utils;

import com.intellij.javaee.web.WebRoot;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.impl.DomXmlFile;

import java.util.LinkedHashSet;
import java.util.Set;

public class FacesConfigUtils {
  private static final String FACES_CONFIG = "WEB-INF/faces-config.xml";

  private FacesConfigUtils() {
  }

  /** The faces-config.xml files of the facet's web roots. */
  public static Set<XmlFile> getConfigurationFiles(WebFacet webFacet) {
    // A linked set keeps the web roots' order.
    Set<XmlFile> files = new LinkedHashSet<XmlFile>();
    for (WebRoot root : webFacet.getWebRoots()) {
      // A web root whose folder is missing is skipped.
      VirtualFile file = root.getFile() == null ? null : root.getFile().findFileByRelativePath(FACES_CONFIG);
      if (file != null) files.add(new DomXmlFile(file));
    }
    return files;
  }

  /** A faces config inside a library jar is a resource: it is read, never written. */
  public static boolean isFacesConfigResource(XmlFile file) {
    // Paths inside an archive carry the '!/' separator, e.g. "lib.jar!/META-INF/faces-config.xml".
    return file.getVirtualFile().getPath().contains("!/");
  }
}
