// Stand-in for the host IDE's meta data registrar (filled by the contributors plugin.xml registers): only the members this project calls.
package com.intellij.psi.meta;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.psi.filters.ElementFilter;

import java.util.ArrayList;
import java.util.List;

public class MetaDataRegistrar {
  private static final ExtensionPointName<MetaDataContributor> EP_NAME = ExtensionPointName.create("com.intellij.metaDataContributor");
  private static MetaDataRegistrar ourInstance;
  private final List<Pair<ElementFilter, Class<? extends PsiMetaData>>> myBindings = new ArrayList<Pair<ElementFilter, Class<? extends PsiMetaData>>>();

  public static synchronized MetaDataRegistrar getInstance() {
    if (ourInstance == null) {
      ourInstance = new MetaDataRegistrar();
      for (MetaDataContributor contributor : EP_NAME.getExtensions()) contributor.contributeMetaData(ourInstance);
    }
    return ourInstance;
  }

  public <T extends PsiMetaData> void registerMetaData(ElementFilter filter, Class<T> metadataDescriptorClass) {
    myBindings.add(Pair.<ElementFilter, Class<? extends PsiMetaData>>create(filter, metadataDescriptorClass));
  }

  /** The meta data of the first registration whose filter accepts the element, initialised from it; null if none. */
  public PsiMetaData createMetaData(PsiElement element) {
    for (Pair<ElementFilter, Class<? extends PsiMetaData>> binding : myBindings) {
      if (binding.first.isClassAcceptable(element.getClass()) && binding.first.isAcceptable(element, element)) {
        try {
          PsiMetaData data = binding.second.getDeclaredConstructor().newInstance();
          data.init(element);
          return data;
        }
        catch (ReflectiveOperationException e) {
          throw new RuntimeException(e);
        }
      }
    }
    return null;
  }
}
