// Stand-in for the Bukkit API.
package org.bukkit.entity;

/**
 * In Bukkit, Entity is an interface.
 */
public class Entity {
    private final EntityType type;
    private boolean valid = true;

    public Entity(EntityType type) {
        this.type = type;
    }

    public EntityType getType() {
        return type;
    }

    public void remove() {
        valid = false;
    }

    public boolean isValid() {
        return valid;
    }
}
