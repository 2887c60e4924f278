// Stand-in for the host IDE's data manager: only the members this project calls.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataProvider;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.JComponent;

/** Data comes from the providers registered on the focused component and its parents. */
public class DataManager {
  private static final DataManager INSTANCE = new DataManager();
  private static final String PROVIDER_KEY = "DataManager.provider";

  public static DataManager getInstance() {
    return INSTANCE;
  }

  public static void registerDataProvider(JComponent component, DataProvider provider) {
    component.putClientProperty(PROVIDER_KEY, provider);
  }

  public DataContext getDataContext() {
    return getDataContext(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
  }

  public DataContext getDataContext(final Component component) {
    return new DataContext() {
      public Object getData(String dataId) {
        if ("contextComponent".equals(dataId)) return component;
        for (Component c = component; c != null; c = c.getParent()) {
          // Only providers registered as client properties are asked here, unlike the IDE, which
          // also asks components that implement DataProvider themselves.
          Object provider = c instanceof JComponent ? ((JComponent)c).getClientProperty(PROVIDER_KEY) : null;
          Object data = provider instanceof DataProvider ? ((DataProvider)provider).getData(dataId) : null;
          if (data != null) return data;
        }
        return null;
      }
    };
  }
}
