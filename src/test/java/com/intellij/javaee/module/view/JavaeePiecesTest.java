/*
 * Tests editor pieces for Java EE descriptors, run configurations and name fields by driving their
 * Swing controls as a user would. Most tests build a DOM model from inline XML, open a page, panel
 * or dialog on it, then check the XML or model values written back. The remaining tests check a
 * name field and a run configuration editor. Controls are found through the recursive find helper
 * by label or button text, so a renamed label or button turns a lookup into null. Tests that
 * install capturing message dialogs rely on tearDown to clear them.
 */
package com.intellij.javaee.module.view;

import com.intellij.javaee.appServerIntegrations.AppServerIntegration;
import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.model.xml.application.JavaeeApplication;
import com.intellij.javaee.model.xml.ejb.EjbJar;
import com.intellij.javaee.model.xml.ejb.EnterpriseBeans;
import com.intellij.javaee.model.xml.web.Servlet;
import com.intellij.javaee.module.view.app.viewlets.ApplicationModuleGeneralViewlets;
import com.intellij.javaee.module.view.ejb.ejbLevel.viewlets.EjbGeneralViewlets;
import com.intellij.javaee.module.view.ejb.moduleLevel.viewlets.EjbModuleGeneralViewlets;
import com.intellij.javaee.module.view.ejb.permissions.EditSecurityRoleDialog;
import com.intellij.javaee.module.view.web.servlet.ServletClassPanel;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.run.configuration.view.J2EERunCommonConfigurationEditor;
import com.intellij.javaee.run.configuration.view.JavaeeRunConfigurationEditorContext;
import com.intellij.javaee.serverInstances.ApplicationServersManager;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.impl.ModuleImpl;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.TestDialog;
import com.intellij.openapi.ui.TestInputDialog;
import com.intellij.ui.EditorTextField;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomManager;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.junit.After;
import org.junit.Test;

import javax.swing.*;
import java.awt.Component;
import java.awt.Container;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class JavaeePiecesTest {
  /**
   * JUnit builds a new instance for each test method, so each test gets its own project and module
   * and no model is shared between tests.
   */
  private final Project myProject = new ProjectImpl("test");
  /**
   * Every model built by the model helper is bound to this module.
   */
  private final Module myModule = new ModuleImpl("test", myProject);

  /**
   * Parses the XML with JDOM, takes its root element and has the project's DomManager wrap it as a
   * DOM element of the requested type on myModule. Malformed XML throws from build and fails the
   * test.
   */
  private <T extends DomElement> T model(Class<T> type, String xml) throws Exception {
    return DomManager.getDomManager(myProject).createModel(type, new SAXBuilder().build(new StringReader(xml)).getRootElement(), myModule);
  }

  /**
   * Depth-first search in component order that returns the first match, or null. A JLabel whose
   * text equals text and whose labelFor is of the type yields the labelled component. Any other
   * component of the type matches when text is null, or when it is an AbstractButton with exactly
   * that text. Example: find(c, JTextField.class, "Display name:") matches the label "Display
   * name:" and returns the field it labels.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Component> T find(Container container, Class<T> type, String text) {
    for (Component c : container.getComponents()) {
      // The label test lets a text field be found by its label. A JTextField is not an
      // AbstractButton, so the button-text test below can never match it when text is non-null.
      if (c instanceof JLabel && text != null && text.equals(((JLabel)c).getText()) && type.isInstance(((JLabel)c).getLabelFor())) {
        return (T)((JLabel)c).getLabelFor();
      }
      // When text is null, the first component of the type wins, so a page with two tables would
      // always yield the first one.
      if (type.isInstance(c) && (text == null || c instanceof AbstractButton && text.equals(((AbstractButton)c).getText()))) return (T)c;
      // JLabel is itself a Container, so every component is searched into. The first non-null
      // result from a subtree ends the search.
      T found = c instanceof Container ? find((Container)c, type, text) : null;
      if (found != null) return found;
    }
    return null;
  }

  /**
   * Several tests install static message hooks. Clearing them here keeps a capturing dialog from
   * answering messages in later tests.
   */
  @After
  public void tearDown() {
    Messages.setTestDialog(null);
    Messages.setTestInputDialog(null);
  }

  @Test
  public void applicationPageWritesDisplayNameAndNewRole() throws Exception {
    // The module and library-directory tags have no controls on the page. They must survive the
    // commit in their places.
    JavaeeApplication app = model(JavaeeApplication.class, "<application><display-name>A</display-name><module><web>w</web></module>"
      + "<security-role><role-name>admin</role-name></security-role><library-directory>lib</library-directory></application>");
    ApplicationModuleGeneralViewlets page = new ApplicationModuleGeneralViewlets(app);
    JComponent component = page.getComponent();
    // The page reads the existing display name from the model when it is built.
    assertEquals("A", find(component, JTextField.class, "Display name:").getText());
    find(component, JTextField.class, "Display name:").setText("B");
    find(component, JTextField.class, "Description:").setText("shop");
    // Add Role appends a second row at index 1. Column 0 of that row holds the role name set next.
    find(component, JButton.class, "Add Role").doClick();
    find(component, JTable.class, null).setValueAt("auditor", 1, 0);
    // Nothing reaches the XML before commit. The expected output puts description before
    // display-name, even though it is added after it.
    page.commit();
    // new sub-tags in the schema's order, around the module and library-directory the model does not edit
    assertEquals("<application><description>shop</description><display-name>B</display-name><module><web>w</web></module>"
                 + "<security-role><role-name>admin</role-name></security-role><security-role><role-name>auditor</role-name></security-role>"
                 + "<library-directory>lib</library-directory></application>", new XMLOutputter().outputString(app.getXmlElement()));
  }

  @Test
  public void applicationPageRowKeepsItsRoleAndChecksNames() throws Exception {
    // Starts with three roles, in rows 0 to 2: admin, librarian, member.
    JavaeeApplication app = model(JavaeeApplication.class, "<application><security-role><role-name>admin</role-name></security-role>"
      + "<security-role><role-name>librarian</role-name></security-role><security-role><role-name>member</role-name></security-role></application>");
    final List<String> errors = new ArrayList<String>();
    // Records each message instead of showing a dialog. Returning OK dismisses it.
    Messages.setTestDialog(new TestDialog() {
      public int show(String message) {
        errors.add(message);
        return Messages.OK;
      }
    });
    ApplicationModuleGeneralViewlets page = new ApplicationModuleGeneralViewlets(app);
    JTable roles = find(page.getComponent(), JTable.class, null);
    // Emptying the name in row 1 removes the librarian role on commit. Setting column 1 of row 2
    // gives member a description.
    roles.setValueAt("", 1, 0);
    roles.setValueAt("Members", 2, 1);
    page.commit();
    // Only two roles remain, so member moves to index 1. Its description is written before
    // role-name.
    assertEquals(2, app.getSecurityRoles().size());
    assertEquals("<security-role><description>Members</description><role-name>member</role-name></security-role>",
                 new XMLOutputter().outputString(app.getSecurityRoles().get(1).getXmlElement()));
    // Neither edit counts as an error.
    assertEquals(List.of(), errors);
    // Each rejected name is committed on its own, so each produces one message. "not a name!"
    // fails the identifier check and "member" collides with the existing role.
    for (String rejected : new String[]{"not a name!", "member"}) {
      roles.setValueAt(rejected, 0, 0);
      page.commit();
    }
    assertEquals(List.of("Name should be a valid Java identifier", "Security Role name should be unique"), errors);
    // A rejected rename leaves the model's role as it was.
    assertEquals("admin", app.getSecurityRoles().get(0).getRoleName().getStringValue());
  }

  @Test
  public void ejbModulePageListsBeansAndWritesDescription() throws Exception {
    EjbJar jar = model(EjbJar.class, "<ejb-jar><enterprise-beans><session><ejb-name>Cart</ejb-name></session>"
                                     + "<entity><ejb-name>Order</ejb-name></entity></enterprise-beans></ejb-jar>");
    // The facet wraps the module and the parsed jar. The page reads its beans from the facet.
    EjbModuleGeneralViewlets page = new EjbModuleGeneralViewlets(new EjbFacet(myModule, jar));
    JTable beans = find(page.getComponent(), JTable.class, null);
    // There is one row per bean, in document order. Row 1 is the entity, with its kind "Entity" in
    // column 1.
    assertEquals(2, beans.getRowCount());
    assertEquals("Order", beans.getValueAt(1, 0));
    assertEquals("Entity", beans.getValueAt(1, 1));
    find(page.getComponent(), JTextField.class, "Description:").setText("shop");
    page.commit();
    assertEquals("shop", jar.getDescription().getStringValue());
  }

  @Test
  public void beanPageThirdViewletFollowsBeanKind() throws Exception {
    // There are three beans: an entity, a message-driven bean with a message-driven-destination
    // tag, and a message-driven bean without one.
    EnterpriseBeans beans = model(EjbJar.class, "<ejb-jar><enterprise-beans><entity><ejb-name>E</ejb-name></entity>"
      + "<message-driven><ejb-name>Old</ejb-name><message-driven-destination/></message-driven>"
      + "<message-driven><ejb-name>New</ejb-name></message-driven></enterprise-beans></ejb-jar>").getEnterpriseBeans();
    // An entity bean's page includes a persistence type field, which commit writes to the bean.
    EjbGeneralViewlets entityPage = new EjbGeneralViewlets(myProject, beans.getEntities().get(0));
    find(entityPage.getComponent(), JTextField.class, "Persistence type:").setText("Bean");
    entityPage.commit();
    assertEquals("Bean", beans.getEntities().get(0).getPersistenceType().getStringValue());
    // The bean with message-driven-destination gets a message selector field and no messaging type
    // field. The bean without that tag does get a messaging type field.
    JComponent oldStyle = new EjbGeneralViewlets(myProject, beans.getMessageDrivens().get(0)).getComponent();
    assertNotNull(find(oldStyle, JTextField.class, "Message selector:"));
    assertNull(find(oldStyle, JTextField.class, "Messaging type:"));
    assertNotNull(find(new EjbGeneralViewlets(myProject, beans.getMessageDrivens().get(1)).getComponent(), JTextField.class, "Messaging type:"));
  }

  @Test
  public void securityRoleDialogRejectsBadAndDuplicateNames() throws Exception {
    // The unchecked method permission follows the one existing role. The assertion at the end
    // checks that an added role is placed between them.
    EjbJar jar = model(EjbJar.class, "<ejb-jar><assembly-descriptor><security-role><role-name>admin</role-name></security-role>"
                                     + "<method-permission><unchecked/></method-permission></assembly-descriptor></ejb-jar>");
    final List<String> errors = new ArrayList<String>();
    Messages.setTestDialog(new TestDialog() {
      public int show(String message) {
        errors.add(message);
        return Messages.OK;
      }
    });
    DialogWrapper dialog = new EditSecurityRoleDialog(jar.getAssemblyDescriptor(), null, "Add") {};
    // The field that gets initial focus is the role name field.
    JTextField name = (JTextField)dialog.getPreferredFocusedComponent();
    // Each default-button click checks the typed name. A rejected name shows a message and leaves
    // the dialog open.
    for (String rejected : new String[]{"no role", "admin"}) {
      name.setText(rejected);
      dialog.clickDefaultButton();
    }
    assertEquals(List.of("Name should be a valid Java identifier", "Security Role name should be unique"), errors);
    // Both rejections left the dialog open and added no role.
    assertFalse(dialog.isOK());
    assertEquals(1, jar.getAssemblyDescriptor().getSecurityRoles().size());
    // A valid name closes the dialog with OK and writes the role.
    name.setText("auditor");
    dialog.clickDefaultButton();
    assertTrue(dialog.isOK());
    // the new role goes after the roles and before the method permission, as the schema orders them
    assertEquals("<assembly-descriptor><security-role><role-name>admin</role-name></security-role><security-role><role-name>auditor</role-name>"
                 + "</security-role><method-permission><unchecked /></method-permission></assembly-descriptor>",
                 new XMLOutputter().outputString(jar.getAssemblyDescriptor().getXmlElement()));
  }

  @Test
  public void servletPanelShowsUnknownClassAndWritesTheChosenOne() throws Exception {
    // The facet is only constructed; the reference is not kept.
    new WebFacet(myModule);
    // The servlet has a jsp-file and no servlet-class. Its display name must survive the class
    // change.
    Servlet servlet = model(Servlet.class, "<servlet><display-name>S</display-name><servlet-name>s</servlet-name><jsp-file>/s.jsp</jsp-file></servlet>");
    DisplayNameDescriptionPanel names = new DisplayNameDescriptionPanel(servlet);
    // The name panel is reset before the class panel receives it.
    names.reset();
    ServletClassPanel panel = new ServletClassPanel(servlet, names);
    // With no servlet-class, the class field shows the text "<unknown>".
    assertEquals("<unknown>", find(panel.getComponent(), FilePathClipperComponent.class, null).getText());
    // Answers the class prompt opened by Change Class with java.lang.Thread.
    Messages.setTestInputDialog(new TestInputDialog() {
      public String show(String message) {
        return "java.lang.Thread";
      }
    });
    // Choosing a class writes servlet-class and removes jsp-file, while display-name keeps "S".
    find(panel.getComponent(), JButton.class, "Change Class...").doClick();
    assertEquals("java.lang.Thread", servlet.getServletClass().getStringValue());
    assertFalse(servlet.getJspFile().exists());
    assertEquals("S", servlet.getDisplayName().getStringValue());
  }

  @Test
  public void namePanelSplitsFullNameAndCorrectsTypedName() throws Exception {
    // invokeAndWait runs the check on the event dispatch thread and blocks until it finishes. An
    // assertion failure inside comes back wrapped in an InvocationTargetException and still fails
    // the test.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        checkNamePanel();
      }
    });
  }

  private void checkNamePanel() {
    // The default prefix is "My" and the default suffix is "Bean". The two change callbacks do
    // nothing, so only the panel's own state changes.
    PrefixNameSuffixPanel panel = new PrefixNameSuffixPanel("&Name:", myProject) {
      protected String getDefaultPrefix() {
        return "My";
      }

      protected String getDefaultSuffix() {
        return "Bean";
      }

      public void nameChanged() {
      }

      public void codeStyleChanged() {
      }
    };
    // Loads the default prefix and suffix first, so the full name set next is split with "My" and
    // "Bean".
    panel.resetPrefixSuffixAndUpdate();
    // "MyCartBean" minus the prefix "My" and the suffix "Bean" leaves the raw name "Cart".
    panel.setFullNameAndUpdate("MyCartBean");
    assertEquals("Cart", panel.getRawName());
    ((EditorTextField)panel.getPreferredFocusedComponent()).setText("big-cart 2!");
    // The typed "big-cart 2!" becomes "bigcart2" when committed. The hyphen, space and exclamation
    // mark are dropped, and the editor field is rewritten with the corrected text.
    panel.commitPrefixSuffix();
    assertEquals("bigcart2", panel.getRawName());
    assertEquals("bigcart2", ((EditorTextField)panel.getPreferredFocusedComponent()).getText());
  }

  @Test
  public void runConfigurationEditorResetApplyAndPortInUrl() throws Exception {
    AppServerIntegration integration = new AppServerIntegration() {};
    // The server is created in a modifiable model and committed, so the configuration refers to a
    // registered server.
    ApplicationServersManager.ApplicationServersManagerModifiableModel servers = ApplicationServersManager.getInstance().createModifiableModel();
    CommonStrategy configuration = new CommonStrategy(integration, true, true);
    configuration.setApplicationServer(servers.createNewApplicationServer("Tomcat", integration));
    servers.commit();
    // The URL names port 8080. The port change below is checked against it.
    configuration.setUrlToOpenInBrowser("http://localhost:8080/app/start.jsp");
    configuration.getSettingsBean().COMMON_VM_ARGUMENTS = "-ea";
    configuration.getSettingsBean().OPEN_IN_BROWSER = false;
    J2EERunCommonConfigurationEditor editor = new J2EERunCommonConfigurationEditor(configuration, new JavaeeRunConfigurationEditorContext());
    // The first reset loads the URL with port 8080 into the editor.
    editor.resetFrom(configuration);
    // Resetting again after the port change rewrites only the port in the URL, so 8080 becomes
    // 9090 and host and path stay.
    configuration.setPort(9090);
    editor.resetFrom(configuration);
    // Applying to a fresh configuration shows which values the editor holds: server name, URL, VM
    // arguments and the browser flag.
    CommonStrategy target = new CommonStrategy(integration, true, true);
    editor.applyTo(target);
    assertEquals("Tomcat", target.getApplicationServerName());
    assertEquals("http://localhost:9090/app/start.jsp", target.getSettingsBean().URL_TO_OPEN);
    assertEquals("-ea", target.getSettingsBean().COMMON_VM_ARGUMENTS);
    assertFalse(target.getSettingsBean().OPEN_IN_BROWSER);
  }
}
