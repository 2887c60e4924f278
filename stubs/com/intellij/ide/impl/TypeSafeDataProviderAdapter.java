// Stand-in for the host IDE's typed data provider adapter: only the members this project calls.
package com.intellij.ide.impl;

import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.actionSystem.TypeSafeDataProvider;

public class TypeSafeDataProviderAdapter implements DataProvider {
  private final TypeSafeDataProvider myProvider;

  public TypeSafeDataProviderAdapter(TypeSafeDataProvider provider) {
    myProvider = provider;
  }

  public Object getData(final String dataId) {
    final Object[] result = new Object[1];
    myProvider.calcData(DataKey.create(dataId), new DataSink() {
      public <T> void put(DataKey<T> key, T data) {
        if (key.getName().equals(dataId)) result[0] = data;
      }
    });
    return result[0];
  }
}
