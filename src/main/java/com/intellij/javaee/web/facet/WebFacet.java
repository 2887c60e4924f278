package com.intellij.javaee.web.facet;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Key;

/** The web side of a module; it is kept in the module so the module's web.xml elements find it. */
public class WebFacet {
  public static final Key<WebFacet> KEY = Key.create("WebFacet");
  private final Module myModule;

  public WebFacet(Module module) {
    myModule = module;
    module.putUserData(KEY, this);
  }

  public Module getModule() {
    return myModule;
  }
}
