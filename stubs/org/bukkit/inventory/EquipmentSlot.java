package org.bukkit.inventory;

/**
 * Stand-in for the server API's EquipmentSlot: the two hands that an interaction comes from.
 */
public enum EquipmentSlot {
    HAND, OFF_HAND
}
