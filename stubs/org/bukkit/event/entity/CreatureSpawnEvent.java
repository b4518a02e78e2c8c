// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public class CreatureSpawnEvent extends EntitySpawnEvent {
    public enum SpawnReason {
        /**
         * Bukkit's SpawnReason has many more values.
         */
        NATURAL
    }

    private final SpawnReason spawnReason;

    public CreatureSpawnEvent(Entity entity, Location location, SpawnReason spawnReason) {
        super(entity, location);
        this.spawnReason = spawnReason;
    }

    public SpawnReason getSpawnReason() {
        return spawnReason;
    }
}
