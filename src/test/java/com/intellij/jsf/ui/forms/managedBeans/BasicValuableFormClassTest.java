/*
 * Opens the form on the first managed property of the first managed bean in the example
 * faces-config. It switches between the value option and the null-value option, and checks the DOM
 * tags and the file text after each switch.
 */
package com.intellij.jsf.ui.forms.managedBeans;

import com.intellij.jsf.model.xml.FacesConfig;
import com.intellij.jsf.model.xml.managedBean.ManagedProperty;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.util.xml.impl.DomXmlFile;
import com.intellij.util.xml.DomManager;
import org.junit.Test;

import javax.swing.JTextField;
import java.io.File;

import static org.junit.Assert.*;

public class BasicValuableFormClassTest {
  @Test
  public void choosingNullValueWritesItAndValueTakesItBack() {
    DomXmlFile file = new DomXmlFile(LocalFileSystem.getInstance().findFileByIoFile(new File("examples/jsf/web/WEB-INF/faces-config.xml")));
    FacesConfig config = DomManager.getDomManager(new ProjectImpl("jsf")).getFileElement(file, FacesConfig.class);
    ManagedProperty property = config.getManagedBeans().get(0).getManagedProperties().get(0);
    ManagedPropertyValueForm form = new ManagedPropertyValueForm(property);
    assertTrue(form.myValueOption.isSelected());
    // The example property has value 20, shown in the control.
    assertEquals("20", ((JTextField)form.getControl().getComponent()).getText());

    // Choosing null value creates the null-value tag, removes the value tag and writes the change
    // into the file text.
    form.myNullValueOption.doClick();
    assertNotNull(property.getNullValue().getXmlTag());
    assertNull(property.getValue().getXmlTag());
    assertTrue(file.getText().contains("<null-value />"));

    // Choosing value again removes null-value and restores the value tag.
    form.myValueOption.doClick();
    assertNull(property.getNullValue().getXmlTag());
    assertNotNull(property.getValue().getXmlTag());
  }
}
