package org.bukkit.inventory.meta;

import lombok.Getter;
import lombok.Setter;

/**
 * Stand-in for the server API's ItemMeta: only the display name.
 */
@Getter
@Setter
public class ItemMeta {

    private String displayName;
}
