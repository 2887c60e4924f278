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
import org.junit.Test;

import javax.swing.JTree;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class FacesPageNodeCellRendererTest {
  @Test
  public void treeListsIncludesAndUsedBeans() {
    ProjectImpl project = new ProjectImpl("jsf");
    DomXmlFile file = new DomXmlFile(LocalFileSystem.getInstance().findFileByIoFile(new File("examples/jsf/web/WEB-INF/faces-config.xml")));
    FacesConfig config = DomManager.getDomManager(project).getFileElement(file, FacesConfig.class);
    Graph2D graph = new Graph2D();
    GraphBuilder<String, NavigationCase> builder = new GraphBuilder<String, NavigationCase>(graph);
    Node node = builder.addNode("/index.jsp");
    FacesPageNodeCellRenderer renderer = new FacesPageNodeCellRenderer(builder, config, "/index.jsp", node, project);
    renderer.getNodeCellRendererComponent(new Graph2DView(graph), graph.getRealizer(node), null, false);

    JTree tree = renderer.getTree();
    List<String> rows = new ArrayList<String>();
    for (int row = 0; row < tree.getRowCount(); row++) rows.add(tree.getPathForRow(row).getLastPathComponent().toString());
    assertEquals(Arrays.asList("Includes", "/common/footer.jsp", "header.jspf", "Managed Beans", "customer", "session"), rows);
  }
}
