// Stand-in for the host IDE's element descriptor: only the members this project calls.
package com.intellij.xml;

public interface XmlElementDescriptor {
}
