/*
 * Builds one Java EE editor piece, chosen by the first argument, over a DOM model of a small XML
 * descriptor that model creates. With a display, show puts the piece in a frame and returns true,
 * and main returns at once; a timer later saves the screenshot and ends the JVM. Headless, each
 * case drives the piece through widgets that field, button and find look up in the Swing tree,
 * then commits and prints the model's XML. Every model and facet shares the one static project and
 * module.
 */
package examples;

import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.model.xml.application.JavaeeApplication;
import com.intellij.javaee.model.xml.ejb.EjbBase;
import com.intellij.javaee.model.xml.ejb.EjbJar;
import com.intellij.javaee.model.xml.ejb.EnterpriseBeans;
import com.intellij.javaee.model.xml.web.Servlet;
import com.intellij.javaee.module.view.DisplayNameDescriptionPanel;
import com.intellij.javaee.module.view.PrefixNameSuffixPanel;
import com.intellij.javaee.module.view.app.viewlets.ApplicationModuleGeneralViewlets;
import com.intellij.javaee.module.view.ejb.ejbLevel.viewlets.EjbGeneralViewlets;
import com.intellij.javaee.module.view.ejb.moduleLevel.viewlets.EjbModuleGeneralViewlets;
import com.intellij.javaee.module.view.ejb.permissions.EditSecurityRoleDialog;
import com.intellij.javaee.module.view.web.servlet.ServletClassPanel;
import com.intellij.javaee.appServerIntegrations.AppServerIntegration;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.run.configuration.JavaeeRunConfigurationCommonSettingsBean;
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
import com.intellij.openapi.ui.TestInputDialog;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomManager;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import javax.imageio.ImageIO;
import javax.swing.*;
import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.StringReader;

/**
 * Creates one Java EE piece as its editor would, over a small descriptor. With a display it shows the piece and saves
 * a screenshot (javaee-NAME.png); without one it runs one edit through the piece and prints the model after.
 * Names: application, ejb-module, bean [session|entity|message-driven], security-role, servlet, name, run-config.
 */
public class JavaeePanels {
  /**
   * One security role, admin. The application case adds a role after it, so the new role lands in
   * table row 1.
   */
  static final String APPLICATION = "<application><display-name>Shop</display-name>"
    + "<security-role><description>Shop administrators</description><role-name>admin</role-name></security-role></application>";
  /**
   * One session, one entity and one message-driven bean. The bean case always takes the first of
   * the chosen kind.
   */
  static final String EJB_JAR = "<ejb-jar><display-name>Shop EJBs</display-name><enterprise-beans>"
    + "<session><ejb-name>Cart</ejb-name><home>shop.CartHome</home><remote>shop.Cart</remote><ejb-class>shop.CartBean</ejb-class>"
    + "<session-type>Stateless</session-type><transaction-type>Container</transaction-type></session>"
    + "<entity><ejb-name>Order</ejb-name><local-home>shop.OrderHome</local-home><local>shop.Order</local><ejb-class>shop.OrderBean</ejb-class>"
    + "<persistence-type>Container</persistence-type><prim-key-class>java.lang.Long</prim-key-class><reentrant>false</reentrant></entity>"
    + "<message-driven><ejb-name>Mailer</ejb-name><ejb-class>shop.MailerBean</ejb-class><messaging-type>javax.jms.MessageListener</messaging-type>"
    + "<transaction-type>Container</transaction-type><message-destination-type>javax.jms.Queue</message-destination-type></message-driven>"
    + "</enterprise-beans><assembly-descriptor><security-role><role-name>admin</role-name></security-role></assembly-descriptor></ejb-jar>";
  /**
   * The servlet's class is shop.HelloServlet; the servlet case changes it to the nested
   * HelloServlet below.
   */
  static final String WEB_APP = "<web-app><servlet><servlet-name>hello</servlet-name><servlet-class>shop.HelloServlet</servlet-class></servlet></web-app>";

  /**
   * Shared by every case; the module belongs to this project.
   */
  private static final Project ourProject = new ProjectImpl("shop");
  private static final Module ourModule = new ModuleImpl("shop", ourProject);
  /**
   * Read once when the class loads; a headless environment selects the scripted path in every
   * case.
   */
  private static final boolean ourShow = !GraphicsEnvironment.isHeadless();

  /**
   * Gives the servlet case a class name that exists on this class path, which the stub input
   * dialog returns.
   */
  public static class HelloServlet {
  }

  public static void main(String[] args) throws Exception {
    // With no argument, the switch falls to the usage message.
    String name = args.length > 0 ? args[0] : "";
    switch (name) {
      case "application": {
        JavaeeApplication root = model(JavaeeApplication.class, APPLICATION);
        ApplicationModuleGeneralViewlets page = new ApplicationModuleGeneralViewlets(root);
        // When shown, main returns without exiting; the screenshot timer ends the JVM instead.
        if (show(name, page.getComponent())) return;
        field(page.getComponent(), "Display name:").setText("Shop 2.0");
        button(page.getComponent(), "Add Role").doClick();
        JTable roles = find(page.getComponent(), JTable.class);
        // Row 1 follows the single admin row. Column 0 takes the role name and column 1 its
        // description.
        roles.setValueAt("auditor", 1, 0);
        roles.setValueAt("Reads the books", 1, 1);
        // The edits made above reach the printed XML only after this commit.
        page.commit();
        print(root);
        break;
      }
      case "ejb-module": {
        EjbJar root = model(EjbJar.class, EJB_JAR);
        EjbModuleGeneralViewlets page = new EjbModuleGeneralViewlets(new EjbFacet(ourModule, root));
        if (show(name, page.getComponent())) return;
        JTable beans = find(page.getComponent(), JTable.class);
        // Prints the first three columns of each row in the bean table.
        for (int row = 0; row < beans.getRowCount(); row++) {
          System.out.println("bean: " + beans.getValueAt(row, 0) + " / " + beans.getValueAt(row, 1) + " / " + beans.getValueAt(row, 2));
        }
        field(page.getComponent(), "Description:").setText("Beans of the shop");
        page.commit();
        print(root);
        break;
      }
      case "bean": {
        EnterpriseBeans beans = model(EjbJar.class, EJB_JAR).getEnterpriseBeans();
        String kind = args.length > 1 ? args[1] : "session";
        // Any kind other than entity or message-driven, including an unknown word, selects the
        // session bean.
        EjbBase bean = kind.equals("entity") ? beans.getEntities().get(0)
                       : kind.equals("message-driven") ? beans.getMessageDrivens().get(0) : beans.getSessions().get(0);
        EjbGeneralViewlets page = new EjbGeneralViewlets(ourProject, bean);
        if (show(name + "-" + kind, page.getComponent())) return;
        // An entity gets Reentrant set to true; the other kinds get their transaction type set to
        // Bean. If the page has no such label, field returns null and this line throws.
        field(page.getComponent(), kind.equals("entity") ? "Reentrant:" : "Transaction type:").setText(kind.equals("entity") ? "true" : "Bean");
        page.commit();
        print(bean);
        break;
      }
      case "security-role": {
        EjbJar root = model(EjbJar.class, EJB_JAR);
        DialogWrapper dialog = new EditSecurityRoleDialog(root.getAssemblyDescriptor(), null, "Add Security Role") {};
        if (ourShow) {
          ((JTextField)dialog.getPreferredFocusedComponent()).setText("auditor");
          screenshotLater("security-role", null);
          dialog.show();
          return;
        }
        // Tries a name with a space and leading digit, admin (already in the descriptor) and a new
        // one. The printed assembly descriptor then shows which of them were added.
        for (String role : new String[]{"2nd role", "admin", "auditor"}) {
          System.out.println("OK with name '" + role + "':");
          ((JTextField)dialog.getPreferredFocusedComponent()).setText(role);
          dialog.clickDefaultButton();
        }
        print(root.getAssemblyDescriptor());
        break;
      }
      case "servlet": {
        new WebFacet(ourModule);
        Element webApp = new SAXBuilder().build(new StringReader(WEB_APP)).getRootElement();
        // The model covers only the servlet element, not the whole web-app.
        Servlet servlet = DomManager.getDomManager(ourProject).createModel(Servlet.class, webApp.getChild("servlet"), ourModule);
        DisplayNameDescriptionPanel names = new DisplayNameDescriptionPanel(servlet);
        names.reset(); // as the editor's viewlets panel resets its panels when it builds them
        ServletClassPanel panel = new ServletClassPanel(servlet, names);
        if (show(name, panel.getComponent())) return;
        System.out.println("shown class: " + find(panel.getComponent(), com.intellij.javaee.module.view.FilePathClipperComponent.class).getText());
        // Stubs the input dialog so that Change Class... gets HelloServlet's name without asking
        // anyone.
        Messages.setTestInputDialog(new TestInputDialog() {
          public String show(String message) {
            return HelloServlet.class.getName();
          }
        });
        button(panel.getComponent(), "Change Class...").doClick();
        // Reset re-reads the model, so the second printed class is the one after the change.
        panel.reset();
        System.out.println("shown class: " + find(panel.getComponent(), com.intellij.javaee.module.view.FilePathClipperComponent.class).getText());
        print(servlet);
        break;
      }
      case "name": {
        PrefixNameSuffixPanel panel = new PrefixNameSuffixPanel("&Bean name:", ourProject) {
          protected String getDefaultPrefix() {
            return "Shop";
          }

          protected String getDefaultSuffix() {
            return "Bean";
          }

          public void nameChanged() {
          }

          public void codeStyleChanged() {
          }
        };
        // The default prefix and suffix are set before the full name is given, so the split
        // printed below is made with them in place.
        panel.resetPrefixSuffixAndUpdate();
        panel.setFullNameAndUpdate("ShopCartBean");
        if (show(name, panel.getComponent())) return;
        System.out.println("full name ShopCartBean: prefix " + panel.getPrefix() + ", name " + panel.getRawName() + ", suffix " + panel.getSuffix());
        // The typing and commitPrefixSuffix run on the Swing event thread, and invokeAndWait makes
        // the print after them see their result.
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() {
            ((com.intellij.ui.EditorTextField)panel.getPreferredFocusedComponent()).setText("my-cart!");
            panel.commitPrefixSuffix();
          }
        });
        System.out.println("typed my-cart!: name " + panel.getRawName() + ", full name " + panel.getFullName());
        break;
      }
      case "run-config": {
        AppServerIntegration integration = new AppServerIntegration() {};
        ApplicationServersManager.ApplicationServersManagerModifiableModel servers = ApplicationServersManager.getInstance().createModifiableModel();
        CommonStrategy configuration = new CommonStrategy(integration, true, true);
        configuration.setApplicationServer(servers.createNewApplicationServer("Tomcat 7", integration));
        // Committing the modifiable model registers the new server before the editor reads the
        // configuration.
        servers.commit();
        configuration.setUrlToOpenInBrowser("http://localhost:8080/shop/index.jsp");
        configuration.getSettingsBean().COMMON_VM_ARGUMENTS = "-Xmx256m";
        J2EERunCommonConfigurationEditor editor = new J2EERunCommonConfigurationEditor(configuration, new JavaeeRunConfigurationEditorContext());
        // The editor is loaded from the configuration before it is shown, so the screenshot shows
        // these values.
        editor.resetFrom(configuration);
        if (show(name, editor.getComponent())) return;
        System.out.println("startup page: " + field(editor.getComponent(), "Startup page:").getText());
        // The port changes and the editor is reloaded, so the second print shows the startup page
        // after the port change.
        configuration.setPort(9090);
        editor.resetFrom(configuration);
        System.out.println("port 9090, startup page: " + field(editor.getComponent(), "Startup page:").getText());
        // Takes the first RawCommandLineEditor found depth-first, then the first text field inside
        // it.
        find(find(editor.getComponent(), com.intellij.ui.RawCommandLineEditor.class), JTextField.class).setText("-Xmx512m -ea");
        // Writes the editor back into the configuration; the print that follows reads the result
        // from the configuration and its settings bean.
        editor.applyTo(configuration);
        JavaeeRunConfigurationCommonSettingsBean bean = configuration.getSettingsBean();
        System.out.println("applied: server " + configuration.getApplicationServerName() + ", url " + bean.URL_TO_OPEN + ", vm " + bean.COMMON_VM_ARGUMENTS
                           + ", open browser " + bean.OPEN_IN_BROWSER + ", update policy " + bean.UPDATING_POLICY);
        break;
      }
      default:
        System.err.println("usage: JavaeePanels application|ejb-module|bean [session|entity|message-driven]|security-role|servlet|name|run-config");
        // Exit code 2 marks an unknown name.
        System.exit(2);
    }
    // The JVM is ended explicitly, as the Swing objects created above may leave non-daemon AWT
    // threads running.
    System.exit(0);
  }

  /** The model over the descriptor file that -Ddescriptor names, else over the given text. */
  private static <T extends DomElement> T model(Class<T> rootClass, String xml) throws Exception {
    // A descriptor named by -Ddescriptor replaces the built-in text in every case that calls
    // model; the servlet case always parses WEB_APP.
    String file = System.getProperty("descriptor");
    // The file's root element must be the one rootClass models.
    Element root = (file != null ? new SAXBuilder().build(new File(file)) : new SAXBuilder().build(new StringReader(xml))).getRootElement();
    return DomManager.getDomManager(ourProject).createModel(rootClass, root, ourModule);
  }

  private static void print(DomElement element) {
    System.out.println(new XMLOutputter(Format.getPrettyFormat()).outputString(element.getXmlElement()));
  }

  /** The text field a label with this text names. */
  private static JTextField field(Container container, String label) {
    for (Component c : container.getComponents()) {
      // Searches depth-first in component order, and the first label with exactly this text wins.
      // The result is null when no label matches or when the first matching label has no labelFor
      // set. A labelled component that is not a JTextField causes a ClassCastException.
      if (c instanceof JLabel && label.equals(((JLabel)c).getText())) return (JTextField)((JLabel)c).getLabelFor();
      JTextField found = c instanceof Container ? field((Container)c, label) : null;
      if (found != null) return found;
    }
    return null;
  }

  private static AbstractButton button(Container container, String text) {
    for (Component c : container.getComponents()) {
      // Matches the button text exactly, in the same depth-first order as field.
      if (c instanceof AbstractButton && text.equals(((AbstractButton)c).getText())) return (AbstractButton)c;
      AbstractButton found = c instanceof Container ? button((Container)c, text) : null;
      if (found != null) return found;
    }
    return null;
  }

  private static <T> T find(Container container, Class<T> type) {
    for (Component c : container.getComponents()) {
      // The container passed in is never tested itself, only its descendants, in depth-first
      // pre-order.
      if (type.isInstance(c)) return type.cast(c);
      T found = c instanceof Container ? find((Container)c, type) : null;
      if (found != null) return found;
    }
    return null;
  }

  /** With a display: shows the component in a frame, saves a screenshot and ends. */
  private static boolean show(String name, JComponent component) {
    // Headless, this returns false, so the caller goes on with the scripted edits.
    if (!ourShow) return false;
    JFrame frame = new JFrame("JavaeePanels " + name);
    component.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    frame.setContentPane(component);
    frame.pack();
    // The width is at least 640 pixels; the height stays as packed.
    frame.setSize(Math.max(frame.getWidth(), 640), frame.getHeight());
    frame.setLocation(20, 20);
    frame.setVisible(true);
    screenshotLater(name, frame);
    return true;
  }

  private static void screenshotLater(String name, Window window) {
    // A Swing Timer fires once on the event thread about 1.5 seconds later, giving the window time
    // to paint.
    Timer timer = new Timer(1500, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          // Throws if no window exists, because the array would be empty.
          Window shown = window != null ? window : Window.getWindows()[Window.getWindows().length - 1];
          Rectangle bounds = shown.getBounds();
          File file = new File("javaee-" + name + ".png");
          // Robot captures the screen pixels inside the bounds, so anything lying over the window
          // appears too.
          ImageIO.write(new Robot().createScreenCapture(bounds), "png", file);
          System.out.println("screenshot: " + file.getAbsolutePath());
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
        // Exits whether or not the capture worked, so a failed screenshot still ends the program.
        System.exit(0);
      }
    });
    timer.setRepeats(false);
    timer.start();
  }
}
