package com.intellij.javaee.web.facet;

import com.intellij.javaee.web.WebRoot;
import com.intellij.openapi.module.Module;

import java.util.List;

/** The web application settings of a module: its web roots. */
public class WebFacet {
  private final Module myModule;
  private final List<WebRoot> myWebRoots;

  public WebFacet(Module module, List<WebRoot> webRoots) {
    myModule = module;
    myWebRoots = webRoots;
  }

  public Module getModule() {
    return myModule;
  }

  public List<WebRoot> getWebRoots() {
    return myWebRoots;
  }
}
