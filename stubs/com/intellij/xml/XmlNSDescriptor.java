// Stand-in for the host IDE's namespace descriptor: only the members this project calls.
package com.intellij.xml;

public interface XmlNSDescriptor {
}
