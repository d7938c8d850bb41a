package org.bukkit;

/**
 * Stand-in for the server API's Material: the items and blocks that the plug-in and its stand-ins name.
 */
public enum Material {
    AIR, STICK, DIRT, PAPER, OAK_SAPLING, TORCHFLOWER,
    WOODEN_HOE, STONE_HOE, IRON_HOE, GOLDEN_HOE, DIAMOND_HOE, NETHERITE_HOE
}
