// Stand-in for the host IDE's JDOM-stored settings: only the members this project calls.
package com.intellij.openapi.util;

public interface JDOMExternalizable {
}
