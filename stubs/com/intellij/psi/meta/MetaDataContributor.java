// Stand-in for the host IDE's meta data contributor (registered under "metaDataContributor"): only the members this project calls.
package com.intellij.psi.meta;

public interface MetaDataContributor {
  void contributeMetaData(MetaDataRegistrar registrar);
}
