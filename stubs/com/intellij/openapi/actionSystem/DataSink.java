// Stand-in for the host IDE's data sink: only the members this project calls.
package com.intellij.openapi.actionSystem;

public interface DataSink {
  <T> void put(DataKey<T> key, T data);
}
