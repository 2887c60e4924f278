// Stand-in for the host IDE's parser definition registry (reads lang.parserDefinition from plugin.xml): only the members this project calls.
package com.intellij.lang;

import com.intellij.openapi.extensions.impl.PluginXml;
import org.w3c.dom.Element;

import java.util.HashMap;
import java.util.Map;

public class LanguageParserDefinitions {
  public static final LanguageParserDefinitions INSTANCE = new LanguageParserDefinitions();
  private final Map<String, ParserDefinition> myCache = new HashMap<String, ParserDefinition>();

  public synchronized ParserDefinition forLanguage(Language language) {
    if (!myCache.containsKey(language.getID())) {
      ParserDefinition definition = null;
      // The last matching plugin.xml entry wins here, while the IDE's registry takes the first
      // registered.
      for (Element element : PluginXml.getExtensionElements("com.intellij.lang.parserDefinition")) {
        if (language.getID().equals(element.getAttribute("language"))) {
          definition = (ParserDefinition)PluginXml.instantiate(element.getAttribute("implementationClass"));
        }
      }
      myCache.put(language.getID(), definition);
    }
    return myCache.get(language.getID());
  }
}
