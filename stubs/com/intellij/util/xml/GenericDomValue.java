// Stand-in for the host IDE's DOM value element: only the members this project calls.
package com.intellij.util.xml;

public interface GenericDomValue<T> extends DomElement {
  T getValue();

  void setValue(T value);

  String getStringValue();

  void setStringValue(String value);
}
