// Stand-in for the host IDE's component reporting user changes: only the members this project calls.
package com.intellij.ui;

import javax.swing.event.ChangeListener;

public interface UserActivityProviderComponent {
  void addChangeListener(ChangeListener changeListener);

  void removeChangeListener(ChangeListener changeListener);
}
