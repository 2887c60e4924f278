// Stand-in for the host IDE's content manager (the contents of a tool window or layout, listeners show them): only the members this project calls.
package com.intellij.ui.content;

import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Disposer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;

public class ContentManager {
  private final List<Content> myContents = new ArrayList<Content>();
  private final List<ContentManagerAdapter> myListeners = new CopyOnWriteArrayList<ContentManagerAdapter>();
  private final List<DataProvider> myDataProviders = new ArrayList<DataProvider>();
  private Content mySelected;

  public void addContent(Content content) {
    myContents.add(content);
    content.setManager(this);
    for (ContentManagerAdapter listener : myListeners) listener.contentAdded(new ContentManagerEvent(content));
    if (mySelected == null) setSelectedContent(content, false, false);
  }

  public boolean removeContent(Content content, boolean dispose) {
    if (!myContents.remove(content)) return false;
    if (mySelected == content) mySelected = myContents.isEmpty() ? null : myContents.get(0);
    for (ContentManagerAdapter listener : myListeners) listener.contentRemoved(new ContentManagerEvent(content));
    content.setManager(null);
    if (dispose) Disposer.dispose(content);
    return true;
  }

  public Content[] getContents() {
    return myContents.toArray(new Content[myContents.size()]);
  }

  public int getContentCount() {
    return myContents.size();
  }

  public Content findContent(String displayName) {
    for (Content content : myContents) {
      if (displayName.equals(content.getDisplayName())) return content;
    }
    return null;
  }

  public Content getContent(JComponent component) {
    for (Content content : myContents) {
      if (content.getComponent() == component) return content;
    }
    return null;
  }

  public Content getSelectedContent() {
    return mySelected;
  }

  /**
   * forcedFocus is ignored here; the IDE uses it to force the focus request.
   */
  public void setSelectedContent(Content content, boolean requestFocus, boolean forcedFocus) {
    mySelected = content;
    for (ContentManagerAdapter listener : myListeners) listener.selectionChanged(new ContentManagerEvent(content));
    if (requestFocus && content.getComponent() != null) content.getComponent().requestFocusInWindow();
  }

  /**
   * Selects at once and returns a callback already done, whereas the IDE's callback may finish
   * only after the selection completes.
   */
  public ActionCallback setSelectedContentCB(Content content, boolean requestFocus, boolean forcedFocus) {
    setSelectedContent(content, requestFocus, forcedFocus);
    return new ActionCallback.Done();
  }

  public void addContentManagerListener(ContentManagerAdapter listener) {
    myListeners.add(listener);
  }

  public void addDataProvider(DataProvider provider) {
    myDataProviders.add(provider);
  }

  public Object getData(String dataId) {
    for (DataProvider provider : myDataProviders) {
      Object data = provider.getData(dataId);
      if (data != null) return data;
    }
    return null;
  }
}
