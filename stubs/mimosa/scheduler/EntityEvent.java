// Stand-in for the simulation platform's class of the same name: only what GraphView and the example use.
package mimosa.scheduler;

/**
 * A change of an entity, or of a link from an entity to another.
 */
public class EntityEvent {
	private int type;
	private Object entity;
	private Object toEntity;

	/**
	 * Initializes a new instance of <code>EntityEvent</code> class.
	 * 
	 * @param type event type.
	 * @param entity the entity.
	 * @param toEntity the entity linked to, if any.
	 */
	public EntityEvent(int type, Object entity, Object toEntity) {
		this.type = type;
		this.entity = entity;
		this.toEntity = toEntity;
	}

	/**
	 * @return the event type.
	 */
	public int getType() {
		return this.type;
	}

	/**
	 * @return the entity.
	 */
	public Object getEntity() {
		return this.entity;
	}

	/**
	 * @return the entity linked to.
	 */
	public Object getToEntity() {
		return this.toEntity;
	}
}
