/*
 * Lists the beans of an EJB facet's descriptor in a read-only table: reset clears it and appends
 * sessions, then entities, then message-driven beans, one row each; commit writes nothing.
 */
package com.intellij.javaee.module.view.ejb.moduleLevel;

import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.model.xml.ejb.EjbBase;
import com.intellij.javaee.model.xml.ejb.EnterpriseBeans;
import com.intellij.util.xml.ui.CommittablePanel;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import java.util.ArrayList;
import java.util.List;

/** The beans of an EJB module: name, kind and bean class of each. */
public class EjbModuleEjbListPanel implements CommittablePanel {
  private final EjbFacet myFacet;
  private final DefaultTableModel myModel;
  private final JScrollPane myComponent;

  public EjbModuleEjbListPanel(EjbFacet facet) {
    myFacet = facet;
    myModel = new DefaultTableModel(new Object[]{J2EEBundle.message("column.name.ejb.name"), J2EEBundle.message("column.name.ejb.kind"),
      J2EEBundle.message("column.name.ejb.class")}, 0) {
      // Every cell is read-only, which is why commit has nothing to write.
      public boolean isCellEditable(int row, int column) {
        return false;
      }
    };
    JTable table = new JTable(myModel);
    table.setPreferredScrollableViewportSize(new java.awt.Dimension(450, 100));
    myComponent = new JScrollPane(table);
  }

  public void reset() {
    // Clearing first keeps repeated resets from duplicating rows.
    myModel.setRowCount(0);
    EnterpriseBeans beans = myFacet.getXmlRoot().getEnterpriseBeans();
    add(beans.getSessions(), "session.bean.kind");
    add(beans.getEntities(), "entity.bean.kind");
    add(beans.getMessageDrivens(), "message.driven.bean.kind");
  }

  private void add(List<? extends EjbBase> beans, String kindKey) {
    // The loop walks a copy of the list, a snapshot of the beans at this moment.
    for (EjbBase bean : new ArrayList<EjbBase>(beans)) {
      // The kind column shows the localized text for the key, e.g. "session.bean.kind"; name and
      // class show the raw string values.
      myModel.addRow(new Object[]{bean.getEjbName().getStringValue(), J2EEBundle.message(kindKey), bean.getEjbClass().getStringValue()});
    }
  }

  public void commit() {
  }

  public JComponent getComponent() {
    return myComponent;
  }

  public void dispose() {
  }
}
