/*
 * Holds the database tools' icons as interface constants, each loaded by IconLoader from a
 * resource path when the interface is initialized. Every caller then shares the same Icon
 * instances.
 */
package com.intellij.persistence;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public interface DatabaseIcons {
  Icon DB_ICON = IconLoader.getIcon("/nodes/dataSource.png");
  Icon CONSOLE_ICON = IconLoader.getIcon("/nodes/console.png");
  Icon EXPORT_SQL_ICON = IconLoader.getIcon("/actions/exportSql.png");
  /**
   * Four navigation icons, from first through back and forward to last.
   */
  Icon PLAY_FIRST = IconLoader.getIcon("/actions/playFirst.png");
  Icon PLAY_BACK = IconLoader.getIcon("/actions/playBack.png");
  Icon PLAY_FORWARD = IconLoader.getIcon("/actions/playForward.png");
  Icon PLAY_LAST = IconLoader.getIcon("/actions/playLast.png");
  Icon CATALOG_ICON = IconLoader.getIcon("/nodes/catalog.png");
  Icon SCHEMA_ICON = IconLoader.getIcon("/nodes/schema.png");
  Icon TABLE_ICON = IconLoader.getIcon("/nodes/table.png");
  Icon VIEW_ICON = IconLoader.getIcon("/nodes/view.png");
  Icon SEQUENCE_ICON = IconLoader.getIcon("/nodes/sequence.png");
  Icon INDEX_ICON = IconLoader.getIcon("/nodes/index.png");
  Icon PROC_GROUP_ICON = IconLoader.getIcon("/nodes/procedureGroup.png");
  Icon FUNC_ICON = IconLoader.getIcon("/nodes/function.png");
  /**
   * The twelve column icons come in three families (plain, primary key and foreign key). As the
   * image names show, each family has four variants: bare, with index, not-null, and not-null with
   * index. For example, COL_FK_PIN_INDEX_ICON loads columnFkNotNullIndex.
   */
  Icon COL_ICON = IconLoader.getIcon("/nodes/column.png");
  Icon COL_INDEX_ICON = IconLoader.getIcon("/nodes/columnIndex.png");
  Icon COL_PIN_ICON = IconLoader.getIcon("/nodes/columnNotNull.png");
  Icon COL_PIN_INDEX_ICON = IconLoader.getIcon("/nodes/columnNotNullIndex.png");
  Icon COL_PK_ICON = IconLoader.getIcon("/nodes/columnPk.png");
  Icon COL_PK_INDEX_ICON = IconLoader.getIcon("/nodes/columnPkIndex.png");
  Icon COL_PK_PIN_ICON = IconLoader.getIcon("/nodes/columnPkNotNull.png");
  Icon COL_PK_PIN_INDEX_ICON = IconLoader.getIcon("/nodes/columnPkNotNullIndex.png");
  Icon COL_FK_ICON = IconLoader.getIcon("/nodes/columnFk.png");
  Icon COL_FK_INDEX_ICON = IconLoader.getIcon("/nodes/columnFkIndex.png");
  Icon COL_FK_PIN_ICON = IconLoader.getIcon("/nodes/columnFkNotNull.png");
  Icon COL_FK_PIN_INDEX_ICON = IconLoader.getIcon("/nodes/columnFkNotNullIndex.png");
}
