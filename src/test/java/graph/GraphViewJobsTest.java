package graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.uci.ics.jung.algorithms.layout.FRLayout;
import edu.uci.ics.jung.algorithms.layout.LayoutDecorator;
import edu.uci.ics.jung.algorithms.layout.SpringLayout;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;

import mimosa.probe.Probe;
import mimosa.scheduler.EntityEvent;

import org.junit.Before;
import org.junit.Test;

/**
 * Tests of the jobs that the platform hands to <code>GraphView</code>.
 */
public class GraphViewJobsTest {
	private GraphView view;
	private VisualizationViewer<String, String> vv;
	private Graph<String, String> graph;

	/**
	 * Finds a component of the given type below a container, nearest first: the scroll bars'
	 * arrow buttons lie deeper than the panel's own button.
	 */
	private static <T> T find(Container container, Class<T> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				return type.cast(c);
			}
		}
		for (Component c : container.getComponents()) {
			T found = c instanceof Container ? find((Container)c, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Creates a view and reaches the graph that its viewer shows.
	 */
	@Before
	@SuppressWarnings("unchecked")
	public void setUp() {
		this.view = new GraphView();
		this.vv = find(this.view, VisualizationViewer.class);
		this.graph = this.vv.getGraphLayout().getGraph();
	}

	/**
	 * The four probes change the graph as named; a probe of another name is ignored.
	 */
	@Test
	public void probesChangeTheGraph() {
		this.view.receiveProbe(new Probe("addNode", "a"));
		this.view.receiveProbe(new Probe("addNode", "b"));
		this.view.receiveProbe(new Probe("addNode", "c"));
		this.view.receiveProbe(new Probe("addEdge", "a", "b"));
		assertNotNull(this.graph.findEdge("a", "b"));
		this.view.receiveProbe(new Probe("unknown", "a", "b"));
		assertEquals(3, this.graph.getVertexCount());
		assertEquals(1, this.graph.getEdgeCount());
		this.view.receiveProbe(new Probe("removeEdge", "a", "b"));
		assertEquals(0, this.graph.getEdgeCount());
		this.view.receiveProbe(new Probe("removeNode", "c"));
		assertEquals(2, this.graph.getVertexCount());
		assertTrue(!this.graph.containsVertex("c"));
	}

	/**
	 * An edge added after a removal gets an id that no edge in the graph holds.
	 */
	@Test
	public void edgeAddedAfterRemovalGetsNewId() {
		for (String v : new String[] {"a", "b", "c"}) {
			this.view.addNode(v);
		}
		this.view.addEdge("a", "b");
		this.view.addEdge("b", "c");
		this.view.removeEdge("a", "b");
		this.view.addEdge("a", "c");
		assertEquals(2, this.graph.getEdgeCount());
		assertNotNull(this.graph.findEdge("b", "c"));
		assertNotNull(this.graph.findEdge("a", "c"));
	}

	/**
	 * Types 0 to 3 add a node, remove it, add an edge and remove it; other types are ignored.
	 */
	@Test
	public void entityEventsChangeTheGraph() {
		this.view.entityChanged(new EntityEvent(0, "a", null));
		this.view.entityChanged(new EntityEvent(0, "b", null));
		this.view.entityChanged(new EntityEvent(2, "a", "b"));
		assertNotNull(this.graph.findEdge("a", "b"));
		this.view.entityChanged(new EntityEvent(4, "a", "b"));
		assertEquals(2, this.graph.getVertexCount());
		assertEquals(1, this.graph.getEdgeCount());
		this.view.entityChanged(new EntityEvent(3, "a", "b"));
		assertNull(this.graph.findEdge("a", "b"));
		this.view.entityChanged(new EntityEvent(1, "b", null));
		assertEquals(1, this.graph.getVertexCount());
		assertTrue(!this.graph.containsVertex("b"));
	}

	/**
	 * A reset empties the graph.
	 */
	@Test
	public void initializeEmptiesTheGraph() {
		this.view.addNode("a");
		this.view.addNode("b");
		this.view.addEdge("a", "b");
		this.view.initialize();
		assertEquals(0, this.graph.getVertexCount());
		assertEquals(0, this.graph.getEdgeCount());
	}

	/**
	 * The button switches to SpringLayout, then back to FRLayout.
	 */
	@Test
	public void buttonSwitchesLayout() {
		JButton button = find(this.view, JButton.class);
		button.doClick();
		assertTrue(((LayoutDecorator<?, ?>)this.vv.getGraphLayout()).getDelegate() instanceof SpringLayout);
		assertEquals("Switch to FRLayout", button.getText());
		button.doClick();
		assertTrue(((LayoutDecorator<?, ?>)this.vv.getGraphLayout()).getDelegate() instanceof FRLayout);
		assertEquals("Switch to SpringLayout", button.getText());
	}
}
