/*
 * Turns the list returned by a query into a cursor of flat rows with named columns. getColumnInfos
 * samples rows and walks each one with processObject into leaf frames keyed by dotted paths,
 * giving each new path a column index. next advances the cursor, and getObject lazily builds the
 * current row by walking it again and placing each leaf at its column's index. The result list is
 * copied once on first use, and the column map is built once and then reused.
 */
package com.intellij.jpa.remote.impl;

import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.NullableFunction;
import com.intellij.util.containers.ContainerUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Blob;
import java.sql.Clob;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public abstract class QueryResultImpl implements QueryResult {
  /**
   * Leaf path to column; built on the first getColumnInfos call and never rebuilt.
   */
  private Map<String, Column> myColumns;
  private List<Object> myList;
  private Object[] myRow;
  /**
   * Zero-based index of the current row in myList, or -1 before the first next.
   */
  private int myCursor;

  protected abstract List<Object> getResultList();

  public Column[] getColumnInfos(int start, int pageSize, final String[] expectedColumns) {
    if (myColumns == null) {
      ensureInitialized();
      // Start is one-based: start 1 gives cursor -1, so the first next lands on index 0, while
      // start 5 gives cursor 3 and the first next lands on index 4.
      myCursor = Math.max(start, 1) - 2;
      if (myList == null || myList.isEmpty()) {
        myColumns = Collections.emptyMap();
      }
      else {
        final Map<String, Column> result = new HashMap<String, Column>();
        final Set<Class> classes = new HashSet<Class>();
        final List<Column> nullColumns = new ArrayList<Column>();

        // Only the page is sampled: with start 5, pageSize 10 and 12 rows this is subList(4, 12),
        // and a pageSize of zero or less samples every row from the cursor on.
        for (final Object o : myList.subList(myCursor + 1, pageSize <= 0 ? myList.size() : Math.min(myCursor + 1 + pageSize, myList.size()))) {
          if (!classes.add(o == null ? null : o.getClass())) continue;

          final boolean[] nullPresent = new boolean[1];
          final Consumer<Frame> consumer = new Consumer<Frame>() {
            // Index into expectedColumns, advanced whenever a leaf lies under a different
            // top-level element than the previous leaf, such as the next item of an Object[] row.
            int expectedIdx = -1;
            Frame topFrame = null;
            int columnIndex = -1;

            public void consume(final Frame f) {
              final Frame top = f.topFrame();
              if (top != topFrame) {
                expectedIdx++;
                topFrame = top;
              }

              if (result.containsKey(f.path)) return;

              final String expectedPrefix = expectedIdx < expectedColumns.length ? expectedColumns[expectedIdx] : "";
              // Element markers are dropped, so #1.name becomes name and a bare #2 becomes empty,
              // which subPath turns into just the expected prefix.
              final String fixedPath = f.path.replaceAll("#\\d+\\.?", "");
              String columnName = subPath(expectedPrefix, fixedPath);
              // A null value still makes a real column when its declared type is supported;
              // otherwise the column is a placeholder, such as a null reference to another entity.
              final boolean notNullColumn = f.value != null || isTypeSupported(f.type, false);
              boolean columnReplaced = false;
              columnIndex++;

              // A placeholder gives way once a real leaf under it appears: for example, a null
              // addr placeholder is removed when a later row yields addr.city, and the new column
              // takes over its index.
              if (notNullColumn) {
                final Iterator<Column> cit = nullColumns.iterator();
                while (cit.hasNext()) {
                  final Column nullColumn = cit.next();
                  if (nullColumn.name.isEmpty() || columnName.startsWith(nullColumn.name + ".")) {
                    cit.remove();
                    for (final Iterator<Map.Entry<String, Column>> it = result.entrySet().iterator(); it.hasNext(); ) {
                      final Map.Entry<String, Column> entry = it.next();
                      final Column c = entry.getValue();
                      if (c == nullColumn) {
                        it.remove();
                        columnIndex = nullColumn.index;
                        columnReplaced = true;
                      }
                    }
                  }
                }
              }

              // Inserting a column shifts everything at or after columnIndex right by one. If a
              // first row gave x at 0 and y at 1, and a later row of another class brings a new
              // leaf z, then z gets 0 and x and y move to 1 and 2.
              if (columnIndex < result.size() && !columnReplaced) {
                for (final Map.Entry<String, Column> entry : result.entrySet()) {
                  final Column c = entry.getValue();
                  if (c.index >= columnIndex) {
                    entry.setValue(new Column(c.index + 1, c.name, c.type, c.clazz));
                  }
                }
              }

              // With a single expected column the prefix is left off, so selecting one entity
              // gives plain field names, while a root leaf keeps the prefix as its name.
              if (!expectedPrefix.isEmpty() && expectedColumns.length == 1 && !f.path.isEmpty()) {
                columnName = fixedPath;
              }

              Column column = new Column(columnIndex, columnName, f.type.getSimpleName(), f.type.getName());
              result.put(f.path, column);
              if (!notNullColumn) {
                nullPresent[0] = true;
                nullColumns.add(column);
              }
            }
          };

          processObject(o, consumer);

          // A class whose row left placeholders is removed from the seen set, so its next row is
          // sampled again; otherwise null is marked seen, so null rows are skipped from then on.
          if (nullPresent[0]) {
            classes.remove(o == null ? null : o.getClass());
          }
          else {
            classes.add(null);
          }
        }

        myColumns = result;
      }
    }

    // Columns come back ordered by index; start and pageSize have no effect after the first call.
    final Column[] columns = myColumns.values().toArray(new Column[myColumns.size()]);
    Arrays.sort(columns, new Comparator<Column>() {
      public int compare(final Column o1, final Column o2) {
        return o1.index - o2.index;
      }
    });
    return columns;
  }

  private void ensureInitialized() {
    if (myList == null) {
      myList = new ArrayList<Object>(getResultList());
      myCursor = -1;
    }
  }

  public boolean next() {
    ensureInitialized();
    // Dropping the row makes the next getObject rebuild it for the new cursor.
    myRow = null;
    myCursor++;
    // Returns false once the cursor passes the last row, so an empty result gives false on the
    // first call.
    return myCursor < myList.size();
  }

  /**
   * Column is one-based; a value out of range throws, with the column map and the classes of the
   * row's values in the message.
   */
  public Object getObject(final int column) {
    if (myRow == null) {
      initRow();
    }

    if (column < 1 || column > myRow.length) {
      final StringBuilder sb = new StringBuilder();
      sb.append("index: " + column + " size: " + myRow.length);
      sb.append("\ncolumns: " + myColumns.values());
      sb.append("\nrow: " + ContainerUtil.map2List(myRow, new NullableFunction<Object, String>() {
        public String fun(final Object o) {
          return o == null ? null : o.getClass().getName();
        }
      }));
      throw new IndexOutOfBoundsException(sb.toString());
    }
    return myRow[column - 1];
  }

  public int getSize() {
    return myList == null ? 0 : myList.size();
  }

  /**
   * getColumnInfos must have run first, since every non-null leaf path is looked up in myColumns;
   * null leaves, and leaves whose path no sampled row had, stay null.
   */
  private void initRow() {
    myRow = new Object[myColumns.size()];
    final Object object = myList.get(myCursor);
    processObject(object, new Consumer<Frame>() {
      public void consume(final Frame f) {
        final Column column = f.value != null ? myColumns.get(f.path) : null;
        if (column != null) {
          myRow[column.index] = f.value;
        }
      }
    });
  }

  /**
   * Primitives, primitive arrays and java.* types count. A java.* type must also be Serializable
   * unless valueChecked says the caller already saw a Serializable value. A null field declared as
   * java.util.Date passes; one declared as an entity class does not.
   */
  private static boolean isTypeSupported(final Class<?> type, final boolean valueChecked) {
    if (type == null) return false;

    if (type.isPrimitive()) return true;

    if (type.isArray() && type.getComponentType().isPrimitive()) return true;

    final String typeName = type.getName();
    if (typeName.startsWith("java.") && (valueChecked || Serializable.class.isAssignableFrom(type))) {
      return true;
    }

    return false;
  }

  /**
   * Walks depth-first from a root frame with an empty path and hands each leaf to the consumer in
   * visit order. Children are inserted at the front of the stack in their own order, so a whole
   * subtree is visited before the next sibling.
   */
  private void processObject(final Object object, final Consumer<Frame> consumer) {
    final LinkedList<Frame> stack = new LinkedList<Frame>();
    final Frame rootFrame = new Frame(null, "", object, null);
    stack.add(rootFrame);
    while (!stack.isEmpty()) {
      final Frame frame = stack.removeFirst();
      // Nulls, supported serializable values, enums and LOBs are leaves passed to the consumer.
      if (frame.value == null || frame.value instanceof Serializable && isTypeSupported(frame.type, true) || frame.value instanceof Enum || frame.value instanceof Clob || frame.value instanceof Blob) {
        consumer.consume(frame);
      }
      else if (frame.value instanceof Object[] || frame.value instanceof Collection) {
        final Collection collection = frame.value instanceof Collection ? (Collection)frame.value : Arrays.asList((Object[])frame.value);
        final ListIterator<Frame> it = stack.listIterator();
        int i = 0;
        for (final Object o : collection) {
          final String name = "#" + (++i);
          it.add(new Frame(frame, name, o, null));
        }
      }
      else if (frame.value instanceof Map) {
        final Map map = (Map)frame.value;
        final Set keys = map.keySet();
        final Frame[] frames = new Frame[keys.size()];
        int count = 0;
        for (final Object key : keys) {
          frames[count++] = new Frame(frame, String.valueOf(key), map.get(key), null);
        }
        // Map entries are visited in path order, whatever the map's own iteration order.
        Arrays.sort(frames);
        final ListIterator<Frame> it = stack.listIterator();
        for (final Frame f : frames) {
          it.add(f);
        }
      }
      else if (frame.level < 3) {
        try {
          for (Class cur = frame.type; cur != Object.class; cur = cur.getSuperclass()) {
            if (shouldSkip(cur, null)) {
              continue;
            }
            // A fresh iterator at the front for each class places superclass fields ahead of
            // subclass fields.
            final ListIterator<Frame> it = stack.listIterator(0);
            for (final Field field : cur.getDeclaredFields()) {
              if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                final Object value = field.get(frame.value);
                final String name = detectPropertyName(frame.type, field);
                if (value instanceof Class || value instanceof Object[] || value instanceof Collection || value instanceof Map) {
                  continue;
                }
                final Class<?> fieldType = field.getType();
                if (!shouldSkip(fieldType, name)) {
                  it.add(new Frame(frame, name, value, fieldType));
                }
              }
            }
          }
        }
        catch (Exception e) {
          // ignore and continue
        }
      }
    }
  }

  /**
   * Override to block descending into some child objects
   */
  protected boolean shouldSkip(final Class<?> type, final String fieldName) {
    return false;
  }

  /**
   * Uses the getter's property name when a matching getter exists. A name whose first character
   * changes when lower-cased is kept as is. Otherwise the first later character, before the last
   * one, that changes when lower-cased marks the candidate. For a field myName of type String with
   * a public non-static String getName, this returns name. A missing getter, a static getter or a
   * different return type keeps the field name.
   */
  private static String detectPropertyName(final Class curClass, final Field field) {
    final String name = field.getName();
    final boolean firstLower = name.charAt(0) == '_' || name.charAt(0) == StringUtil.toLowerCase(name.charAt(0));
    if (!firstLower) {
      return name;
    }
    for (int i = 1, len = name.length() - 1; i < len; i++) {
      final char c = name.charAt(i);
      if (c == '_' || c == StringUtil.toLowerCase(c)) {
        continue;
      }
      try {
        final Method method = curClass.getMethod("get" + name.substring(i));
        if (method == null || Modifier.isStatic(method.getModifiers()) || method.getReturnType() != field.getType()) {
          return name;
        }
        return StringUtil.toLowerCase(c) + name.substring(i + 1);
      }
      catch (final Exception e) {
        return name;
      }
    }
    return name;
  }

  private interface Consumer<S> {
    void consume(S s);
  }

  private static class Frame implements Comparable<Frame> {
    final Frame parent;
    final int level;
    final String path;
    final Object value;
    final Class type;

    Frame(final Frame frame, final String name, final Object value, final Class type) {
      this.parent = frame;
      this.path = frame == null ? name : subPath(frame.path, name);
      this.value = value;
      // An explicit declared type wins, then the value's class, then Object for a null value
      // without a declared type.
      this.type = type != null ? type : value != null ? value.getClass() : Object.class;
      this.level = frame == null ? 0 : frame.level + 1;
    }

    /**
     * Returns the ancestor directly below the root, or this frame when it is the root or a child
     * of the root.
     */
    Frame topFrame() {
      Frame f = this;
      Frame g = f.parent;
      while (g != null) {
        if (g.parent == null) {
          return f;
        }
        else {
          f = g;
        }
        g = f.parent;
      }
      return this;
    }

    public int compareTo(final Frame o) {
      return Comparing.compare(path, o.path);
    }
  }

  /**
   * Joins with a dot and skips an empty side: an empty path and a give a, a and an empty name give
   * a, and a and b give a.b.
   */
  private static String subPath(final String path, final String name) {
    return path.isEmpty() ?
           name : name.isEmpty() ? path : path + "." + name;
  }
}
