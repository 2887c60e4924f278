package com.intellij.javaee.module.view.ejb.ejbLevel;

import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.model.xml.ejb.EjbBase;
import com.intellij.javaee.model.xml.ejb.EjbWithHome;
import com.intellij.javaee.module.view.DomPropertiesPanel;

/** The classes of a bean: the bean class and, where the bean has them, its home and component interfaces. */
public class EjbClassesListPanel extends DomPropertiesPanel {
  /**
   * The bean class comes first; the four interface fields are added only for beans with a home.
   */
  public EjbClassesListPanel(EjbBase ejb) {
    addField(J2EEBundle.message("label.ejb.class"), ejb.getEjbClass());
    // Fields appear in this order: home, remote, local home, local.
    if (ejb instanceof EjbWithHome) {
      EjbWithHome withHome = (EjbWithHome)ejb;
      addField(J2EEBundle.message("label.ejb.home"), withHome.getHome());
      addField(J2EEBundle.message("label.ejb.remote"), withHome.getRemote());
      addField(J2EEBundle.message("label.ejb.local.home"), withHome.getLocalHome());
      addField(J2EEBundle.message("label.ejb.local"), withHome.getLocal());
    }
  }
}
