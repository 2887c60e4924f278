// Stand-in for the host IDE's HTML namespace descriptor: only the members this project calls.
package com.intellij.psi.impl.source.html.dtd;

import com.intellij.xml.XmlNSDescriptor;

public class HtmlNSDescriptorImpl implements XmlNSDescriptor {
  private final XmlNSDescriptor myDelegate;
  private final boolean myRelaxed;
  private final boolean myCaseSensitive;

  public HtmlNSDescriptorImpl(XmlNSDescriptor delegate, boolean relaxed, boolean caseSensitive) {
    myDelegate = delegate;
    myRelaxed = relaxed;
    myCaseSensitive = caseSensitive;
  }
}
