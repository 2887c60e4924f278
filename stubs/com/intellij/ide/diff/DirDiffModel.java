// Stand-in for the host IDE's directory diff model (walks both trees, pairs children by name, compares the leaves' contents): only the members this project calls.
package com.intellij.ide.diff;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DirDiffModel {
  public enum DiffType { SOURCE, TARGET, EQUAL, CHANGED }

  /** A row: a source element, its target element (either null when unpaired) and how they differ. */
  public static class Entry {
    public final DiffElement source;
    public final DiffElement target;
    public DiffType type;

    Entry(DiffElement source, DiffElement target) {
      this.source = source;
      this.target = target;
    }

    public String toString() {
      return (source != null ? source.getPath() : "-") + " | " + (target != null ? target.getPath() : "-") + " | " + type;
    }
  }

  private final DiffElement mySource;
  private final DiffElement myTarget;
  private final DirDiffSettings mySettings;
  private final List<Entry> myEntries = new ArrayList<Entry>();

  public DirDiffModel(DiffElement source, DiffElement target, DirDiffSettings settings) {
    mySource = source;
    myTarget = target;
    mySettings = settings;
  }

  public DirDiffSettings getSettings() {
    return mySettings;
  }

  public List<Entry> getEntries() {
    return myEntries;
  }

  /** Pairs the trees again. */
  public void reloadModel(boolean userForced) {
    myEntries.clear();
    try {
      walk(mySource, myTarget);
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
    applySettings();
  }

  /** Compares the pairs found by the last walk again. */
  public void applySettings() {
    for (Entry entry : myEntries) {
      try {
        entry.type = entry.target == null ? DiffType.SOURCE : entry.source == null ? DiffType.TARGET :
                     Arrays.equals(entry.source.getContent(), entry.target.getContent()) ? DiffType.EQUAL : DiffType.CHANGED;
      }
      catch (IOException e) {
        throw new RuntimeException(e);
      }
    }
  }

  /** Pairs children of equal names: paired containers are walked, other pairs and unpaired children become rows. */
  private void walk(DiffElement source, DiffElement target) throws IOException {
    Map<String, DiffElement> targets = new LinkedHashMap<String, DiffElement>();
    for (DiffElement child : target.getChildren()) targets.put(child.getName(), child);
    for (DiffElement child : source.getChildren()) {
      DiffElement pair = targets.remove(child.getName());
      if (pair != null && child.isContainer() && pair.isContainer()) walk(child, pair);
      else myEntries.add(new Entry(child, pair));
    }
    for (DiffElement child : targets.values()) myEntries.add(new Entry(null, child));
  }
}
