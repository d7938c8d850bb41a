package org.bukkit.event.player;

import lombok.Getter;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Stand-in for the server API's PlayerInteractEvent: a right click on a block, fired once for each hand.
 */
@Getter
public class PlayerInteractEvent extends PlayerEvent {

    private final EquipmentSlot hand;

    private final Block clickedBlock;

    public PlayerInteractEvent(Player player, EquipmentSlot hand, Block clickedBlock) {
        super(player);
        this.hand = hand;
        this.clickedBlock = clickedBlock;
    }
}
