package com.intellij.jsf.model.xml.navigationRules;

import com.intellij.util.xml.DomElement;

/** A navigation case: an edge of the page navigation graph. */
public interface NavigationCase extends DomElement {
}
