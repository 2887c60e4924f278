package com.intellij.javaee.web.facet;

import com.intellij.javaee.web.WebRoot;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Key;

import java.util.Collections;
import java.util.List;

/** The web application settings of a module: its web roots. It is kept in the module so the module's web.xml elements find it. */
public class WebFacet {
  /**
   * Set by every constructor and read back by WebUtil.getWebFacet.
   */
  public static final Key<WebFacet> KEY = Key.create("WebFacet");
  private final Module myModule;
  private final List<WebRoot> myWebRoots;

  public WebFacet(Module module) {
    // Collections.emptyList() is immutable, so adding to getWebRoots() of such a facet throws.
    this(module, Collections.<WebRoot>emptyList());
  }

  public WebFacet(Module module, List<WebRoot> webRoots) {
    myModule = module;
    myWebRoots = webRoots;
    // Stored on each construction, so a newer facet for the same module replaces the older one
    // under KEY.
    module.putUserData(KEY, this);
  }

  public Module getModule() {
    return myModule;
  }

  /**
   * The list given to the constructor, not a copy.
   */
  public List<WebRoot> getWebRoots() {
    return myWebRoots;
  }
}
