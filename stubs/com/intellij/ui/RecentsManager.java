// Stand-in for the host IDE's recent entries of text fields, per project: only the members this project calls.
package com.intellij.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecentsManager {
  private static final Key<RecentsManager> KEY = Key.create("RecentsManager");
  private static final int MAX = 5;
  /**
   * Entries live only in memory for the project's lifetime, unlike the IDE's RecentsManager, which
   * keeps them in the project's saved settings.
   */
  private final Map<String, List<String>> myEntries = new HashMap<String, List<String>>();

  public static synchronized RecentsManager getInstance(Project project) {
    RecentsManager manager = project.getUserData(KEY);
    if (manager == null) project.putUserData(KEY, manager = new RecentsManager());
    return manager;
  }

  public List<String> getRecentEntries(String key) {
    return myEntries.get(key);
  }

  public void registerRecentEntry(String key, String entry) {
    List<String> list = myEntries.get(key);
    if (list == null) myEntries.put(key, list = new ArrayList<String>());
    list.remove(entry);
    list.add(0, entry);
    while (list.size() > MAX) list.remove(MAX);
  }
}
