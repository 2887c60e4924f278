/*
 * Builds a project and module over a sample web directory and loads its faces-config.xml as a
 * model through DomManager, then picks one of three pieces by the first argument: a generation
 * panel, a managed-property value form, or the renderer of one page node in a navigation graph. On
 * a headless machine each branch drives its piece once through a Swing component found by its
 * text, prints the outcome and returns. With a display the chosen component is put in a frame
 * instead. Any name other than "generation" or "managed-property" falls through to the page-node
 * case.
 */
package examples;

import com.intellij.javaee.web.WebRoot;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.jsf.generation.ui.FacesGenerationPanel;
import com.intellij.jsf.model.xml.FacesConfig;
import com.intellij.jsf.model.xml.navigationRules.NavigationCase;
import com.intellij.jsf.ui.forms.managedBeans.ManagedPropertyValueForm;
import com.intellij.jsf.yfilesGraph.renderer.FacesPageNodeCellRenderer;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.builder.GraphBuilder;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.impl.ModuleImpl;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.persistence.model.PersistencePackage;
import com.intellij.util.xml.impl.DomXmlFile;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.DomManager;

import javax.swing.*;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.Collections;

/**
 * JsfPanels generation|managed-property|page-node [dir]: with a display, shows the piece over the sample web
 * application in examples/jsf; without one, runs one change through it and prints the model after.
 */
public class JsfPanels {
  public static void main(String[] args) {
    // With no arguments the generation panel runs over examples/jsf, a path taken relative to the
    // working directory.
    String name = args.length > 0 ? args[0] : "generation";
    File dir = new File(args.length > 1 ? args[1] : "examples/jsf");
    Project project = new ProjectImpl("jsf");
    Module module = new ModuleImpl("web", project);
    VirtualFile webRoot = LocalFileSystem.getInstance().findFileByIoFile(new File(dir, "web"));
    // faces-config.xml is read from dir/web/WEB-INF, so the web folder must exist under the given
    // directory.
    XmlFile configFile = new DomXmlFile(webRoot.findFileByRelativePath("WEB-INF/faces-config.xml"));
    // The config model is loaded for every branch, though the generation branch only needs its own
    // persistence-unit.xml read below.
    FacesConfig facesConfig = DomManager.getDomManager(project).getFileElement(configFile, FacesConfig.class);
    boolean headless = GraphicsEnvironment.isHeadless();
    JComponent component;
    if (name.equals("generation")) {
      XmlFile unitFile = new DomXmlFile(LocalFileSystem.getInstance().findFileByIoFile(new File(dir, "persistence-unit.xml")));
      PersistencePackage unit = DomManager.getDomManager(project).getFileElement(unitFile, PersistencePackage.class);
      WebFacet webFacet = new WebFacet(module, Collections.singletonList(new WebRoot(webRoot)));
      FacesGenerationPanel panel = new FacesGenerationPanel(webFacet, new PersistenceFacet(module), unit);
      component = panel.getComponent();
      if (headless) {
        System.out.println("before: " + panel.getGenerateSettings() + " okEnabled=" + panel.isOKActionEnabled());
        // find matches exact current text, so this needs a text field that starts out holding
        // "ManagedBean"; if none does, find returns null and setText throws NullPointerException.
        find(component, JTextField.class, "ManagedBean").setText("Controller");
        System.out.println("after:  " + panel.getGenerateSettings() + " okEnabled=" + panel.isOKActionEnabled());
        return;
      }
    }
    else if (name.equals("managed-property")) {
      // Takes the first managed property of the first managed bean; the config must hold at least
      // one of each, or get(0) throws.
      ManagedPropertyValueForm form =
        new ManagedPropertyValueForm(facesConfig.getManagedBeans().get(0).getManagedProperties().get(0));
      component = form.getComponent();
      if (headless) {
        // Clicking the radio button goes through the form, so any change it makes to the model
        // shows up in the printed text of the config file.
        find(component, JRadioButton.class, "Null Value").doClick();
        System.out.println(configFile.getText());
        return;
      }
    }
    else {
      Graph2D graph = new Graph2D();
      Graph2DView view = new Graph2DView(graph);
      GraphBuilder<String, NavigationCase> builder = new GraphBuilder<String, NavigationCase>(graph);
      // The graph holds this single node, and the renderer is given the same page path and node.
      Node node = builder.addNode("/index.jsp");
      FacesPageNodeCellRenderer renderer = new FacesPageNodeCellRenderer(builder, facesConfig, "/index.jsp", node, project);
      component = renderer.getNodeCellRendererComponent(view, graph.getRealizer(node), null, false);
      if (headless) {
        JTree tree = renderer.getTree();
        System.out.println(find(component, JLabel.class, "/index.jsp").getText());
        for (int row = 0; row < tree.getRowCount(); row++) {
          // Indents each visible tree row two spaces per level below the root: a row whose path
          // has three elements gets four spaces.
          System.out.println("  ".repeat(tree.getPathForRow(row).getPathCount() - 1) + tree.getPathForRow(row).getLastPathComponent());
        }
        return;
      }
    }
    // Reached only when a display is present, since every headless branch returns first.
    JFrame frame = new JFrame("JSF: " + name);
    frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    frame.getContentPane().add(component);
    frame.pack();
    frame.setVisible(true);
  }

  /**
   * Depth-first search, a component before its children, returning the first one of the type whose
   * own text equals text exactly. Buttons and labels give their text; any other matching component
   * is cast to JTextField, so a type outside these three kinds throws ClassCastException.
   */
  private static <T extends Component> T find(Component root, Class<T> type, String text) {
    if (type.isInstance(root)) {
      String own = root instanceof AbstractButton ? ((AbstractButton)root).getText()
                                                  : root instanceof JLabel ? ((JLabel)root).getText() : ((JTextField)root).getText();
      if (text.equals(own)) return type.cast(root);
    }
    if (root instanceof Container) {
      for (Component child : ((Container)root).getComponents()) {
        T found = find(child, type, text);
        if (found != null) return found;
      }
    }
    return null;
  }
}
