package graph;

import edu.uci.ics.jung.algorithms.layout.AbstractLayout;
import edu.uci.ics.jung.algorithms.layout.FRLayout;
import edu.uci.ics.jung.algorithms.layout.FRLayout2;
import edu.uci.ics.jung.algorithms.layout.SpringLayout;
import edu.uci.ics.jung.algorithms.layout.util.Relaxer;
import edu.uci.ics.jung.graph.DirectedSparseMultigraph;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.ObservableGraph;
import edu.uci.ics.jung.visualization.GraphZoomScrollPane;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.DefaultModalGraphMouse;
import edu.uci.ics.jung.visualization.decorators.ToStringLabeller;
import edu.uci.ics.jung.visualization.renderers.Renderer;

import com.google.common.base.Function;
import com.google.common.base.Functions;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;

import mimosa.probe.AbstractPanelProbeObserver;
import mimosa.probe.Probe;
import mimosa.scheduler.EntityEvent;
import mimosa.scheduler.EntityListener;
import mimosa.util.Pair;

/**
 * Visualization of a simulation graph.
 */
public class GraphView extends AbstractPanelProbeObserver implements EntityListener {
	private static final Function<Object, Integer> UNITLENGTHFUNCTION =
		Functions.constant(100);

	private ObservableGraph<String, String> og;
	private VisualizationViewer<String, String> vv;
	private AbstractLayout<String, String> layout;
	private Map<Pair<String, String>, String> edges;
	private JButton switchLayout;
	/** Number of edges ever added, which gives each new edge its id. */
	private int edgeCount;

	/**
	 * Initializes a new instance of <code>GraphView</code> class.
	 */
	public GraphView() {
		this.edges = new HashMap<Pair<String, String>, String>();

		setLayout(new BorderLayout());

		Graph<String, String> ig = new DirectedSparseMultigraph<String, String>();
		this.og = new ObservableGraph<String, String>(ig);
		this.layout =
			new FRLayout2<String, String>(this.og);
		this.vv = 
			new VisualizationViewer<String, String>(this.layout, new Dimension(600,600));
		this.vv.setGraphMouse(new DefaultModalGraphMouse<String, String>());
		this.vv.addKeyListener(((DefaultModalGraphMouse<String, String>)this.vv.getGraphMouse()).getModeKeyListener());
		this.vv.getRenderer().getVertexLabelRenderer().setPosition(Renderer.VertexLabel.Position.CNTR);
		this.vv.getRenderContext().setVertexLabelTransformer(new ToStringLabeller());
		this.vv.setForeground(Color.white);

		add(new GraphZoomScrollPane(this.vv), BorderLayout.CENTER);

		this.switchLayout = new JButton("Switch to SpringLayout");
		this.switchLayout.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				Dimension d = new Dimension(600, 600);
	
				// The button text names the layout to switch to; "Spring" sits at index 10 of
				// "Switch to SpringLayout", so a match means SpringLayout is next.
				if (GraphView.this.switchLayout.getText().indexOf("Spring") > 0) {
					GraphView.this.switchLayout.setText("Switch to FRLayout");
					GraphView.this.layout = 
						new SpringLayout<String, String>(GraphView.this.og, GraphView.UNITLENGTHFUNCTION);
					GraphView.this.layout.setSize(d);
					GraphView.this.vv.getModel().setGraphLayout(GraphView.this.layout, d);
				} else {
					GraphView.this.switchLayout.setText("Switch to SpringLayout");
					GraphView.this.layout = 
						new FRLayout<String, String>(GraphView.this.og, d);
					GraphView.this.vv.getModel().setGraphLayout(GraphView.this.layout, d);
				}
			}
		});
		add(this.switchLayout, BorderLayout.SOUTH);
		add(((DefaultModalGraphMouse<String, String>)this.vv.getGraphMouse()).getModeComboBox(), BorderLayout.NORTH);
	}

	/**
	 * Adds a node with the given identifier.
	 * 
	 * @param v node identifier.
	 */
	public void addNode(String v) {
		// Pausing the relaxer stops layout iterations while the graph changes and positions are
		// reset. Every mutator here pauses before changing the graph and resumes after.
		Relaxer relaxer = this.vv.getModel().getRelaxer();
		relaxer.pause();

		this.og.addVertex(v);
		// Reset positions so the new vertex is placed by the current layout.
		this.layout.initialize();

		relaxer.resume();
	}

	/**
	 * Removes a node with the given identifier.
	 * 
	 * @param v node identifier.
	 * 
	 * @pre v exists.
	 */
	public void removeNode(String v) {
		Relaxer relaxer = this.vv.getModel().getRelaxer();
		relaxer.pause();

		this.og.removeVertex(v);
		this.layout.initialize();

		relaxer.resume();
	}

	/**
	 * Adds an edge for nodes v1 and v2.
	 * 
	 * @param v1 first node identifier.
	 * @param v2 second node identifier.
	 * 
	 * @pre v1 and v2 exist.
	 */
	public void addEdge(String v1, String v2) {
		Relaxer relaxer = this.vv.getModel().getRelaxer();
		relaxer.pause();

		// The id is the number of edges added before, so no id repeats after a removal.
		String edgeId = Integer.toString(this.edgeCount++);
		this.og.addEdge(edgeId, v1, v2);
		// Keyed by the ordered pair, so (a,b) and (b,a) are separate entries. A second edge
		// between the same pair replaces the entry, and removeEdge then finds only the latest one.
		this.edges.put(new Pair<String, String>(v1, v2), edgeId);

		this.layout.initialize();

		relaxer.resume();
	}

	/**
	 * Removes an edge for nodes v1 and v2.
	 * 
	 * @param v1 first node identifier.
	 * @param v2 second node identifier.
	 * 
	 * @pre The edge for v1 and v2 exists.
	 */
	public void removeEdge(String v1, String v2) {
		Relaxer relaxer = this.vv.getModel().getRelaxer();
		relaxer.pause();

		// Pair lookup uses the same (v1, v2) order that addEdge stored.
		String edgeId = this.edges.get(new Pair<String, String>(v1, v2));
		this.og.removeEdge(edgeId);

		this.layout.initialize();

		relaxer.resume();
	}

	/**
	 * @see AbstractPanelProbeObserver.receiveProbe.
	 */
	public void receiveProbe(Probe probe) {
	    // Only these four probe names change the graph; any other name is ignored.
	    if (probe.getName().equals("addNode")) {
	    	String v = probe.getString(0);
	    	addNode(v);
	    } else if (probe.getName().equals("removeNode")) {
	    	String v = probe.getString(0);
	    	removeNode(v);
		} else if (probe.getName().equals("addEdge")) {
	    	String v1 = probe.getString(0);
	    	String v2 = probe.getString(1);
	    	addEdge(v1, v2);
		} else if (probe.getName().equals("removeEdge")) {
	    	String v1 = probe.getString(0);
	    	String v2 = probe.getString(1);
	    	removeEdge(v1, v2);
		}
	}

	/**
	 * @see AbstractPanelProbeObserver.initialize.
	 */
	public void initialize() {
		Relaxer relaxer = this.vv.getModel().getRelaxer();
		relaxer.pause();

		// Iterate over a copy because removing from the graph while iterating its own edge
		// collection would alter that collection mid-loop.
		for (String edge : new ArrayList<String>(this.og.getEdges())) {
			this.og.removeEdge(edge);
		}

		for (String vertex : new ArrayList<String>(this.og.getVertices())) {
			this.og.removeVertex(vertex);
		}

		this.layout.initialize();

		relaxer.resume();
	}
	
	/**
	 * @see EntityListener.entityChanged.
	 */
	public void entityChanged(EntityEvent event) {
		// Types 0 and 1 add and remove a node, 2 and 3 add and remove an edge; other types are
		// ignored.
		switch (event.getType()) {
			case 0:
		    	String e1 = event.getEntity().toString();
				addNode(e1);
				break;
			case 1:
				e1 = event.getEntity().toString();
				removeNode(e1);
				break;
			case 2:
		    	e1 = event.getEntity().toString();
		    	String e2 = event.getToEntity().toString();
		    	addEdge(e1, e2);
				break;
			case 3:
		    	e1 = event.getEntity().toString();
		    	e2 = event.getToEntity().toString();
		    	removeEdge(e1, e2);
				break;
			default:
				break;
		}
	}
}
