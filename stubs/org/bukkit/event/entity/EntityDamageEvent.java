// Stand-in for the Bukkit 1.5.2 server API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event
{
	private final Entity entity;
	private final int damage;

	/**
	 * Takes no damage cause, unlike Bukkit's constructor.
	 */
	public EntityDamageEvent(Entity entity, int damage)
	{
		this.entity = entity;
		this.damage = damage;
	}

	public Entity getEntity()
	{
		return entity;
	}

	public int getDamage()
	{
		return damage;
	}
}
