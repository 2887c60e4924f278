// Stand-in for the host IDE's HTML namespace descriptor: only the members this project calls.
package com.intellij.psi.impl.source.html.dtd;

import com.intellij.xml.XmlNSDescriptor;

public class HtmlNSDescriptorImpl implements XmlNSDescriptor {

  /**
   * All three arguments are ignored here; the IDE's descriptor delegates to the given one.
   */
  public HtmlNSDescriptorImpl(XmlNSDescriptor delegate, boolean relaxed, boolean caseSensitive) {
  }
}
