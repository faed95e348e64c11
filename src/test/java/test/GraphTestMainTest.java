package test;

import static org.junit.Assert.assertEquals;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.Frame;

import javax.swing.JFrame;

import org.junit.Test;

/**
 * Test of the program that grows a random graph.
 */
public class GraphTestMainTest {

	/**
	 * The program leaves a frame whose viewer holds 100 vertices, each but the first with two edges.
	 */
	@Test
	public void mainGrowsGraphTo100Vertices() {
		GraphTest.main(new String[0]);
		JFrame frame = (JFrame)Frame.getFrames()[0];
		Graph<?, ?> graph = ((VisualizationViewer<?, ?>)frame.getContentPane().getComponent(0)).getGraphLayout().getGraph();
		assertEquals(100, graph.getVertexCount());
		assertEquals(198, graph.getEdgeCount());
	}
}
