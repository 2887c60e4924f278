package com.intellij.jpa.generation;

import com.intellij.jpa.generation.ui.DatabaseRelationshipData;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.util.JavaContainerType;
import com.intellij.psi.PsiNameHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Naming and relationship rules for turning database tables into entities. */
public class DatabaseSchemaImporter {
  private DatabaseSchemaImporter() {
  }

  /** What one table, column or relationship role becomes: whether it is generated, its Java name and type. */
  public static class MappingInfo {
    /**
     * errorMessage is not set by the constructor and stays null until assigned.
     */
    public boolean enabled;
    public String name;
    public String type;
    public String errorMessage;

    public MappingInfo(boolean enabled, String name, String type) {
      this.enabled = enabled;
      this.name = name;
      this.type = type;
    }
  }

  /** The id class of an entity with a composite key. */
  public static String getDefaultPrimaryKeyType(String entityType) {
    // "Order" gives "OrderPK".
    return entityType + "PK";
  }

  /**
   * Creates the list for a key on its first value. Duplicate values are kept.
   */
  public static <K, V> void addToMap(Map<K, List<V>> map, K key, V value) {
    List<V> list = map.get(key);
    if (list == null) map.put(key, list = new ArrayList<V>());
    list.add(value);
  }

  /**
   * Removes only the first equal value. An absent key is a no-op, and an emptied list stays in the
   * map.
   */
  public static <K, V> void removeFromMap(Map<K, List<V>> map, K key, V value) {
    final List<V> list = map.get(key);
    if (list != null) list.remove(value);
  }

  /**
   * A relationship per foreign key between two of the tables: the referencing entity gets a
   * single-valued attribute (many-to-one), the referenced one a collection of the referencing
   * entities. Attribute names avoid the table's column names and its roles already in the map,
   * to which the new roles are added.
   */
  public static List<DatabaseRelationshipData> calculateDefaultRelationships(Collection<? extends DatabaseTableLongInfo> tables,
                                                                             Map<DatabaseTableLongInfo, List<DatabaseRelationshipData.Role>> relationsMap,
                                                                             PsiNameHelper nameHelper) {
    final List<DatabaseRelationshipData> result = new ArrayList<DatabaseRelationshipData>();
    for (DatabaseTableLongInfo table : tables) {
      for (DatabaseForeignKeyInfo key : table.getForeignKeys()) {
        final DatabaseTableLongInfo refTable = key.getRefTable();
        // Foreign keys with no columns, or to a table that is unresolved or outside the given set,
        // produce no relationship.
        if (refTable == null || !tables.contains(refTable) || key.getColumnCount() == 0) continue;
        final DatabaseRelationshipData data = new DatabaseRelationshipData();
        // By default the single-valued attribute is named after the referenced table: "CUSTOMER"
        // gives "customer".
        String single = getPrettyName(refTable.getName(), false, nameHelper);
        if (key.getColumnCount() == 1) {
          final String column = key.getColumn(0).getName();
          // A trailing "id" or "_id" in any case is dropped: "BILLING_ADDRESS_ID" gives
          // "BILLING_ADDRESS", which becomes "billingAddress".
          final String stripped = column.replaceFirst("(?i)_?id$", "");
          // A column named only "ID" strips to empty, and a column without the suffix stays
          // unchanged. Both keep the table-based name.
          if (stripped.length() > 0 && stripped.length() < column.length()) single = getPrettyName(stripped, false, nameHelper);
        }
        data.getSource().setTable(table);
        // Names are made unique against this table's roles already in the map, so the roles added
        // below constrain later keys.
        data.getSource().setAttribute(uniqueName(single, table, relationsMap, nameHelper));
        final String many = getPrettyName(table.getName(), false, nameHelper);
        data.getTarget().setTable(refTable);
        // A table name already ending in "s" is used as is: "ORDER_ITEMS" gives "orderItems", and
        // "ORDER_ITEM" is pluralized to the same.
        data.getTarget().setAttribute(uniqueName(many.endsWith("s") ? many : pluralize(many), refTable, relationsMap, nameHelper));
        // Only the target is a collection. The source keeps a null container type, making it the
        // "many-to-one" end.
        data.getTarget().setContainerType(JavaContainerType.COLLECTION);
        // Columns pair by position: the i-th column references the i-th referenced column.
        for (int i = 0; i < key.getColumnCount(); i++) {
          data.getJoins().add(new DatabaseRelationshipData.Join(key.getColumn(i), null, null, key.getRefColumn(i)));
        }
        addToMap(relationsMap, table, data.getSource());
        addToMap(relationsMap, refTable, data.getTarget());
        result.add(data);
      }
    }
    return result;
  }

  private static String pluralize(String name) {
    // A consonant followed by "y" becomes "ies": "category" gives "categories", but "key" gives
    // "keys".
    if (name.matches(".*[^aeiou]y")) return name.substring(0, name.length() - 1) + "ies";
    // "box" gives "boxes", "batch" gives "batches"; everything else just gets "s".
    if (name.matches(".*(x|ch|sh)")) return name + "es";
    return name + "s";
  }

  /**
   * Avoids the field names of the table's columns and its existing role attributes. Numbering
   * starts at 2: "customer", "customer2", "customer3". Comparison is case-sensitive.
   */
  private static String uniqueName(String base, DatabaseTableLongInfo table, Map<DatabaseTableLongInfo, List<DatabaseRelationshipData.Role>> relationsMap,
                                   PsiNameHelper nameHelper) {
    final Set<String> used = new HashSet<String>();
    for (DatabaseColumnInfo column : table.getColumns()) used.add(getPrettyFieldName(column, nameHelper));
    final List<DatabaseRelationshipData.Role> roles = relationsMap.get(table);
    if (roles != null) {
      for (DatabaseRelationshipData.Role role : roles) used.add(role.getAttribute());
    }
    String name = base;
    for (int i = 2; used.contains(name); i++) name = base + i;
    return name;
  }

  /**
   * A Java name for a database name: words split at non-letters and digits (or at case changes in
   * a mixed-case name), joined in camel case, "ORDER_ITEMS" to "OrderItems" (or "orderItems");
   * made an identifier with a leading '_' or trailing '_' if need be.
   */
  public static String getPrettyName(String name, boolean capitalize, PsiNameHelper nameHelper) {
    final StringBuilder sb = new StringBuilder();
    // A leading separator yields an empty first word, which the next line skips.
    for (String word : name.split("[^\\p{L}\\p{Nd}]+")) {
      if (word.length() == 0) continue;
      // A word all in one case is lowercased first; a mixed-case word keeps its inner capitals:
      // "customerID" stays "customerID".
      final boolean oneCase = word.equals(word.toUpperCase()) || word.equals(word.toLowerCase());
      final String w = oneCase ? word.toLowerCase() : word;
      // Only the first word can start lowercase (when capitalize is false); every later word
      // starts uppercase.
      sb.append(sb.length() == 0 && !capitalize ? Character.toLowerCase(w.charAt(0)) : Character.toUpperCase(w.charAt(0))).append(w.substring(1));
    }
    String result = sb.toString();
    // An empty result ("" or "__") becomes "_", and a leading digit gets a prefix: "2FA" gives
    // "_2fa".
    if (result.length() == 0 || Character.isDigit(result.charAt(0))) result = "_" + result;
    // Anything the helper rejects as an identifier gets a trailing '_', e.g. "CLASS" gives
    // "class_".
    if (!nameHelper.isIdentifier(result)) result += "_";
    return result;
  }

  public static String getPrettyFieldName(DatabaseColumnInfo column, PsiNameHelper nameHelper) {
    return getPrettyName(column.getName(), false, nameHelper);
  }
}
