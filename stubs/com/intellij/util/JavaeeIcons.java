// Stand-in for the host IDE's Java EE icons (blank placeholders): only the members this project calls.
package com.intellij.util;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public interface JavaeeIcons {
  Icon DB_SCHEMA_IMPORT_BIG = IconLoader.getIcon("/javaee/dbSchemaImportBig.png");
}
