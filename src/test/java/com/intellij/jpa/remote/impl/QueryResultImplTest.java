/*
 * Tests how QueryResultImpl turns result objects into columns and rows. The of helper overrides
 * getResultList with a fixed list of rows. names formats the column infos as "name:type", and row
 * advances one row and reads every column. Entity fields become dotted paths, and enums and boxed
 * values are returned as they are.
 */
package com.intellij.jpa.remote.impl;

import examples.ConsoleModel;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** How query results become a table: field paths as column names, enums as values, many select items. */
public class QueryResultImplTest {
  private static List<String> names(QueryResult result, String... expected) {
    List<String> names = new ArrayList<String>();
    // The varargs expected are passed as select-item names. Called with none, they form an empty
    // array.
    for (QueryResult.Column column : result.getColumnInfos(1, 0, expected)) names.add(column.name + ":" + column.type);
    return names;
  }

  private static List<Object> row(QueryResult result) {
    List<Object> row = new ArrayList<Object>();
    result.next();
    // Columns are numbered from 1. Each call to row advances the result by one.
    for (int i = 1; i <= result.getColumnInfos(1, 0, null).length; i++) row.add(result.getObject(i));
    return row;
  }

  private static QueryResult of(final Object... rows) {
    return new QueryResultImpl() {
      protected List<Object> getResultList() {
        return Arrays.asList(rows);
      }
    };
  }

  private static ConsoleModel.Department department() {
    ConsoleModel.Department d = new ConsoleModel.Department();
    d.id = 7L;
    d.name = "Sales";
    d.address = new ConsoleModel.Address();
    d.address.city = "Paris";
    return d;
  }

  @Test
  public void entityWithNestedPathsAndEnum() {
    ConsoleModel.Employee e = new ConsoleModel.Employee();
    e.id = 1L;
    e.name = "Carol";
    e.role = ConsoleModel.Role.ENGINEER;
    e.department = department();
    QueryResult result = of(e);
    // Nested objects flatten to dotted paths. The primitive salary has type double and default
    // 0.0, and the unset street reads null.
    assertEquals(Arrays.asList("id:Long", "name:String", "role:Role", "salary:double", "department.id:Long", "department.name:String",
                               "department.address.street:String", "department.address.city:String"), names(result));
    assertEquals(Arrays.asList(1L, "Carol", ConsoleModel.Role.ENGINEER, 0.0, 7L, "Sales", null, "Paris"), row(result));
  }

  @Test
  public void rowPastTheSampledPageWithANewNestedValue() {
    ConsoleModel.Employee ann = new ConsoleModel.Employee();
    ann.name = "Ann";
    ConsoleModel.Employee bob = new ConsoleModel.Employee();
    bob.name = "Bob";
    bob.department = department();
    QueryResult result = of(ann, bob);
    // The explicit next moves to Ann, and the next inside row moves to Bob. Bob's row still has
    // the five columns sampled earlier, with null in the last one.
    result.getColumnInfos(1, 1, new String[0]);
    result.next();
    assertEquals(Arrays.asList(null, "Bob", null, 0.0, null), row(result));
  }

  @Test
  public void tenOrMoreSelectItems() {
    // The cast makes the array a single row holding eleven select items, instead of spreading it
    // into eleven rows.
    QueryResult result = of((Object)new Object[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, department()});
    // c10 stays after c9 in select order. The entity item "d" expands to "d."-prefixed paths, with
    // its id reading 7L.
    assertEquals(Arrays.asList("c1:Integer", "c2:Integer", "c3:Integer", "c4:Integer", "c5:Integer", "c6:Integer", "c7:Integer",
                               "c8:Integer", "c9:Integer", "c10:Integer", "d.id:Long", "d.name:String", "d.address.street:String",
                               "d.address.city:String"),
                 names(result, "c1", "c2", "c3", "c4", "c5", "c6", "c7", "c8", "c9", "c10", "d"));
    assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 7L, "Sales", null, "Paris"), row(result));
  }
}
