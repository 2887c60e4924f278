// Stand-in for the host IDE's attribute descriptor: only the members this project calls.
package com.intellij.xml;

public interface XmlAttributeDescriptor {
}
