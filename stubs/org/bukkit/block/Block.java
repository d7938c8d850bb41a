package org.bukkit.block;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.Material;

/**
 * Stand-in for the server API's Block: a block of one type.
 */
@Getter
@AllArgsConstructor
public class Block {

    private final Material type;
}
