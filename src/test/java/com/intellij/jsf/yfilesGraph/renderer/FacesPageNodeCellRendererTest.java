/*
 * Checks that the renderer for a page node in the navigation graph builds a tree of the page's
 * includes and of the managed beans its expressions use. The rows helper loads
 * WEB-INF/faces-config.xml under a web root through the DOM manager and adds a node for
 * /index.jsp. It renders that node once and then flattens the renderer's tree into row labels in
 * display order. The first test reads a checked-in example root. The second writes its own config
 * and pages into a temporary folder first, so the WEB-INF layout must exist before rows is called.
 */
package com.intellij.jsf.yfilesGraph.renderer;

import com.intellij.jsf.model.xml.FacesConfig;
import com.intellij.jsf.model.xml.navigationRules.NavigationCase;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.builder.GraphBuilder;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.util.xml.impl.DomXmlFile;
import com.intellij.util.xml.DomManager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.JTree;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class FacesPageNodeCellRendererTest {
  @Rule
  public TemporaryFolder myFolder = new TemporaryFolder();

  /** The rows of the tree of the node of /index.jsp under the web root. */
  private static List<String> rows(File webRoot) {
    ProjectImpl project = new ProjectImpl("jsf");
    // The config path is resolved against the web root, so WEB-INF/faces-config.xml must already
    // be on disk when this runs.
    DomXmlFile file = new DomXmlFile(LocalFileSystem.getInstance().findFileByIoFile(new File(webRoot, "WEB-INF/faces-config.xml")));
    FacesConfig config = DomManager.getDomManager(project).getFileElement(file, FacesConfig.class);
    Graph2D graph = new Graph2D();
    GraphBuilder<String, NavigationCase> builder = new GraphBuilder<String, NavigationCase>(graph);
    Node node = builder.addNode("/index.jsp");
    FacesPageNodeCellRenderer renderer = new FacesPageNodeCellRenderer(builder, config, "/index.jsp", node, project);
    // The tree is read only after this call, so the rows reflect the node as rendered.
    renderer.getNodeCellRendererComponent(new Graph2DView(graph), graph.getRealizer(node), null, false);

    JTree tree = renderer.getTree();
    List<String> rows = new ArrayList<String>();
    // getRowCount counts only visible rows, so the expected lists rely on both group headings and
    // their children being shown.
    for (int row = 0; row < tree.getRowCount(); row++) rows.add(tree.getPathForRow(row).getLastPathComponent().toString());
    return rows;
  }

  @Test
  public void treeListsIncludesAndUsedBeans() {
    // Expected layout: an Includes heading, then its entries, then a Managed Beans heading with
    // its entries, each group in alphabetical order.
    assertEquals(Arrays.asList("Includes", "/common/footer.jsp", "header.jspf", "Managed Beans", "customer", "session"),
                 rows(new File("examples/jsf/web")));
  }

  @Test
  public void singleQuotedIncludesWithPageNotFirstAndBeansAfterOperators() throws Exception {
    File webRoot = myFolder.getRoot();
    new File(webRoot, "WEB-INF").mkdir();
    // Declares four beans, cart, user, shop and order, so the page can be checked against a
    // declared name that appears only inside a string literal.
    Files.writeString(new File(webRoot, "WEB-INF/faces-config.xml").toPath(), "<faces-config>"
      + "<managed-bean><managed-bean-name>cart</managed-bean-name></managed-bean><managed-bean><managed-bean-name>user</managed-bean-name></managed-bean>"
      + "<managed-bean><managed-bean-name>shop</managed-bean-name></managed-bean><managed-bean><managed-bean-name>order</managed-bean-name></managed-bean>"
      + "</faces-config>");
    // top.jspf is created empty so that the included file exists on disk.
    Files.writeString(new File(webRoot, "top.jspf").toPath(), "");
    // Single-quoted attribute values, page placed after flush in jsp:include, and bean names after
    // the empty, and and not operators; 'order' is an EL string literal, so order must not be
    // listed.
    Files.writeString(new File(webRoot, "index.jsp").toPath(), "<%@ include file='top.jspf' %><jsp:include flush=\"true\" page='/parts/side.jsp'/>\n"
      + "<h:panelGroup rendered=\"#{empty cart.items and not user.guest}\"/>\n<h:outputText value=\"#{shop.name == 'order' ? 1 : 2}\"/>");
    // /parts/side.jsp keeps its leading slash and sorts before top.jspf; the beans come out as
    // cart, shop, user, not in their declaration order.
    assertEquals(Arrays.asList("Includes", "/parts/side.jsp", "top.jspf", "Managed Beans", "cart", "shop", "user"), rows(webRoot));
  }
}
