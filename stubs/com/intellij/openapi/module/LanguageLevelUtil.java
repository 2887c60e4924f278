// Stand-in for the host IDE's module language level (kept in the module's user data, highest when unset): only the members this project calls.
package com.intellij.openapi.module;

import com.intellij.openapi.util.Key;
import com.intellij.pom.java.LanguageLevel;

public class LanguageLevelUtil {
  public static final Key<LanguageLevel> LANGUAGE_LEVEL = Key.create("LanguageLevel");

  public static LanguageLevel getEffectiveLanguageLevel(Module module) {
    LanguageLevel level = module.getUserData(LANGUAGE_LEVEL);
    return level == null ? LanguageLevel.HIGHEST : level;
  }
}
