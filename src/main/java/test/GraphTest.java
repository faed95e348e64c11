/*
 * Builds a directed multigraph wrapped so that its changes can be observed, shows it in a window
 * with a force-directed layout, then grows it to 100 vertices from the main thread. Each new
 * vertex is linked from the one before it and to a randomly chosen existing vertex, with the
 * layout's relaxer paused around every change.
 */
package test;

import edu.uci.ics.jung.algorithms.layout.AbstractLayout;
import edu.uci.ics.jung.algorithms.layout.FRLayout2;
import edu.uci.ics.jung.algorithms.layout.util.Relaxer;
import edu.uci.ics.jung.graph.DirectedSparseMultigraph;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.util.Graphs;
import edu.uci.ics.jung.graph.ObservableGraph;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.DefaultModalGraphMouse;
import edu.uci.ics.jung.visualization.decorators.ToStringLabeller;
import edu.uci.ics.jung.visualization.renderers.Renderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JFrame;

/**
 * Demonstration of the dynamic graph visualization capabilities of
 * JUNG.
 *
 */
public class GraphTest {
	
    /**
     * Creates an instance showing some of the graph visualization algorithms
     * of the <code>edu.uci.ics.jung.visualization</code> package.
     */
    public static void main(String[] args) {
        // The graph is synchronized because the viewer's relaxer reads it from its own thread
        // while the loop below writes to it.
        Graph<Number, Number> ig = Graphs.<Number, Number>synchronizedDirectedGraph(new DirectedSparseMultigraph<Number, Number>());
        ObservableGraph<Number, Number> og = new ObservableGraph<Number, Number>(ig);
        AbstractLayout<Number, Number> layout = 
            new FRLayout2<Number, Number>(og);
        VisualizationViewer<Number, Number> vv = 
            new VisualizationViewer<Number, Number>(layout, new Dimension(600,600));
        vv.getModel().getRelaxer().setSleepTime(500);
        vv.setGraphMouse(new DefaultModalGraphMouse<Number, Number>());
        
        vv.getRenderer().getVertexLabelRenderer().setPosition(Renderer.VertexLabel.Position.CNTR);
        vv.getRenderContext().setVertexLabelTransformer(new ToStringLabeller());
        vv.setForeground(Color.white);
        
        JFrame jf = new JFrame();

        jf.getContentPane().setLayout(new BorderLayout());
        jf.getContentPane().setBackground(java.awt.Color.lightGray);
        jf.getContentPane().setFont(new Font("Serif", Font.PLAIN, 12));
        jf.getContentPane().add(vv);
        jf.pack();
        jf.setVisible(true);

        Integer v_prev = null;
        while (og.getVertexCount() < 100) {
            // Vertices are never removed, so the current count gives unique ids 0 through 99.
            Integer v1 = new Integer(og.getVertexCount());
            
            Relaxer relaxer = vv.getModel().getRelaxer();
            // Pausing keeps layout steps from running during a change, and the initialize call
            // below places the new vertex before the steps resume.
            relaxer.pause();
            og.addVertex(v1);
            if (v_prev != null) {
                // The edge count is the next unused id: when vertex 2 is added, its two new edges
                // get ids 2 and 3.
                og.addEdge(og.getEdgeCount(), v_prev, v1);
                // The range 0 to count minus one includes v1 itself.
                int rand = (int)(Math.random()*og.getVertexCount());
                og.addEdge(og.getEdgeCount(), v1, rand);
            }
            v_prev = v1;
            layout.initialize();
            relaxer.resume();
            
        }
    }
}
