// Stand-in for the host IDE's typed data provider: only the members this project calls.
package com.intellij.openapi.actionSystem;

public interface TypeSafeDataProvider {
  void calcData(DataKey key, DataSink sink);
}
