package test;

import graph.GraphView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import mimosa.probe.Probe;
import mimosa.scheduler.EntityEvent;

/**
 * Example host for <code>GraphView</code>, which hands it the lines read from standard input.
 */
public class GraphViewTest {

	/**
	 * Shows a <code>GraphView</code> in a frame, then hands it each line of standard input:
	 * <code>initialize</code>, <code>event TYPE ENTITY [TO]</code> or a probe <code>NAME [ARG...]</code>.
	 */
	public static void main(String[] args) throws Exception {
		final GraphView view = new GraphView();

		JFrame jf = new JFrame();
		jf.getContentPane().add(view);
		jf.pack();
		jf.setVisible(true);

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			final String[] words = line.trim().split("\\s+");
			// The view's graph is not synchronized, so it changes on the thread that paints it.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					if (words[0].equals("initialize")) {
						view.initialize();
					} else if (words[0].equals("event")) {
						view.entityChanged(new EntityEvent(Integer.parseInt(words[1]), words[2], words.length > 3 ? words[3] : null));
					} else {
						view.receiveProbe(new Probe(words[0], Arrays.copyOfRange(words, 1, words.length)));
					}
				}
			});
		}
	}
}
