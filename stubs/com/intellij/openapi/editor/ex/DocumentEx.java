// Stand-in for the host IDE's document with user data: only the members this project calls.
package com.intellij.openapi.editor.ex;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.UserDataHolder;

public interface DocumentEx extends Document, UserDataHolder {
  <T> T getUserData(com.intellij.openapi.util.Key<T> key);
}
