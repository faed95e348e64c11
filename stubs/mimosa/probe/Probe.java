// Stand-in for the simulation platform's class of the same name: only what GraphView and the example use.
package mimosa.probe;

/**
 * A named probe with its values.
 */
public class Probe {
	private String name;
	private String[] values;

	/**
	 * Initializes a new instance of <code>Probe</code> class.
	 * 
	 * @param name probe name.
	 * @param values probe values.
	 */
	public Probe(String name, String... values) {
		this.name = name;
		this.values = values;
	}

	/**
	 * @return the probe name.
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @param index value index.
	 * @return the value at the given index.
	 */
	public String getString(int index) {
		return this.values[index];
	}
}
