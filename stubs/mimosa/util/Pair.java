// Stand-in for the simulation platform's class of the same name: only what GraphView uses.
package mimosa.util;

import java.util.Objects;

/**
 * Two values, equal to another pair holding equal values in the same order.
 */
public class Pair<F, S> {
	private F first;
	private S second;

	/**
	 * Initializes a new instance of <code>Pair</code> class.
	 * 
	 * @param first first value.
	 * @param second second value.
	 */
	public Pair(F first, S second) {
		this.first = first;
		this.second = second;
	}

	/**
	 * @see Object.equals.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof Pair)) {
			return false;
		}
		Pair<?, ?> p = (Pair<?, ?>)o;
		return Objects.equals(this.first, p.first) && Objects.equals(this.second, p.second);
	}

	/**
	 * @see Object.hashCode.
	 */
	public int hashCode() {
		return Objects.hash(this.first, this.second);
	}
}
