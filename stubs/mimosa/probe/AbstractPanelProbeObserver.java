// Stand-in for the simulation platform's class of the same name: only what GraphView uses.
package mimosa.probe;

import javax.swing.JPanel;

/**
 * Panel that the platform hands probes to and resets.
 */
public abstract class AbstractPanelProbeObserver extends JPanel {
	/**
	 * Receives a probe from the platform.
	 * 
	 * @param probe the probe.
	 */
	public abstract void receiveProbe(Probe probe);

	/**
	 * Resets the panel.
	 */
	public abstract void initialize();
}
