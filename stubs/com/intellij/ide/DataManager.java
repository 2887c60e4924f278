// Stand-in for the host IDE's data manager (data providers registered on components, looked up along the parents): only the members this project calls.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataProvider;

import javax.swing.JComponent;
import java.awt.Component;

public class DataManager {
  private static final DataManager ourInstance = new DataManager();
  private static final String KEY = "DataManager.provider";

  public static DataManager getInstance() {
    return ourInstance;
  }

  public static void registerDataProvider(JComponent component, DataProvider provider) {
    component.putClientProperty(KEY, provider);
  }

  public DataContext getDataContext(final Component component) {
    return new DataContext() {
      public Object getData(String dataId) {
        for (Component c = component; c != null; c = c.getParent()) {
          Object provider = c instanceof JComponent ? ((JComponent)c).getClientProperty(KEY) : null;
          Object data = provider instanceof DataProvider ? ((DataProvider)provider).getData(dataId) : null;
          if (data != null) return data;
        }
        return null;
      }
    };
  }
}
