// Stand-in for the simulation platform's interface of the same name: only what GraphView uses.
package mimosa.scheduler;

/**
 * Listener of entity events.
 */
public interface EntityListener {
	/**
	 * Called when an entity changes.
	 * 
	 * @param event the event.
	 */
	void entityChanged(EntityEvent event);
}
