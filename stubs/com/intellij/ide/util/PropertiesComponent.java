// Stand-in for the host IDE's per-project key/value settings store: only the members this project calls.
package com.intellij.ide.util;

import com.intellij.openapi.project.Project;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class PropertiesComponent {
  private static final Map<Project, PropertiesComponent> ourInstances = new WeakHashMap<Project, PropertiesComponent>();
  /**
   * Values stay in memory only, unlike the IDE's store, which persists them with the project.
   */
  private final Map<String, String> myValues = new HashMap<String, String>();

  public static synchronized PropertiesComponent getInstance(Project project) {
    PropertiesComponent component = ourInstances.get(project);
    if (component == null) ourInstances.put(project, component = new PropertiesComponent());
    return component;
  }

  public void setValue(String name, String value) {
    myValues.put(name, value);
  }

  public String getValue(String name) {
    return myValues.get(name);
  }

  public boolean isValueSet(String name) {
    return myValues.containsKey(name);
  }

  public boolean isTrueValue(String name) {
    return Boolean.valueOf(getValue(name)).booleanValue();
  }
}
