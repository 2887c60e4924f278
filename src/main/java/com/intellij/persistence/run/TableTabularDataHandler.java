/*
 * Turns the handler calls for each query into its own tab of a run layout. setColumns builds a
 * TableResultPanel from the shared loader and extractor, gives it the current page size and adds
 * it under a numbered title. Later rows and the final total go to that panel. Subclasses supply
 * the layout through getUi and can move the tab by overriding getPlaceInGrid.
 */
package com.intellij.persistence.run;

import com.intellij.execution.ui.RunnerLayoutUi;
import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.ui.content.Content;

import java.util.List;

/** Shows each query result in a new TableResultPanel tab of the layout; the later calls go to the latest one. */
public abstract class TableTabularDataHandler implements TabularDataHandler {
  private final ValuesExtractor myValuesExtractor;
  private final TabularDataAccessor myDataLoader;
  /**
   * Replaced on each setColumns; until the first call it is null.
   */
  private TableResultPanel myPanel;
  private int myResultCount;
  /**
   * Read only when a panel is built, so setPageSize affects later results, not tabs already shown.
   */
  private int myPageSize;

  public TableTabularDataHandler(ValuesExtractor valuesExtractor, TabularDataAccessor dataLoader) {
    myValuesExtractor = valuesExtractor;
    myDataLoader = dataLoader;
  }

  public abstract RunnerLayoutUi getUi();

  protected PlaceInGrid getPlaceInGrid() {
    return PlaceInGrid.bottom;
  }

  public void setColumns(String query, Column[] columns) {
    myPanel = new TableResultPanel(myDataLoader, myValuesExtractor);
    myPanel.setPageSize(myPageSize);
    myPanel.setColumns(query, columns);
    // Pre-increment numbers tabs from one: the first result is titled "Result 1" and the third
    // "Result 3".
    String title = "Result " + ++myResultCount;
    Content content = getUi().createContent(title, myPanel, title, null, myPanel.getTable());
    content.setActions((ActionGroup)ActionManager.getInstance().getAction("Console.TableResult.Group"), "Console.TableResult", myPanel);
    getUi().addContent(content, 0, getPlaceInGrid(), false);
  }

  /**
   * setColumns must come first, because myPanel is only set there.
   */
  public void addRows(List<Row> rows) {
    myPanel.addRows(rows);
  }

  public void afterLastRowAdded(int total) {
    myPanel.afterLastRowAdded(total);
  }

  /** Rows per page of each result; 0 shows all. */
  public int getPageSize() {
    return myPageSize;
  }

  public void setPageSize(int pageSize) {
    myPageSize = pageSize;
  }

  public ValuesExtractor getValuesExtractor() {
    return myValuesExtractor;
  }

  /**
   * The EDT-safe wrapper is built on every call.
   */
  public TabularDataHandler getEDTSafeWrapper() {
    return TableResultPanel.wrapEDTSafe(this);
  }
}
