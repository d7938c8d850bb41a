/*
 * Drives harvests through clicks and ticks with one 100% reward of three HERB, checking duration
 * by hoe, the reward, fatigue, the FarmingEvent and refusals. The server and its online list
 * persist across the tests, so each uses fresh names; slot 0 holds the clicked hoe, so the reward
 * is looked for in slot 1.
 */
package org.gallevik.farming;

import static org.gallevik.farming.TestServer.fatigue;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.StandInServer.player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.gallevik.farming.database.PlayerRepository;
import org.gallevik.farming.event.FarmingEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class HarvestTest {

    /**
     * Players of the FarmingEvents the test listener receives, in order.
     */
    static final List<Player> heard = new ArrayList<>();

    @BeforeAll
    static void start() {
        TestServer.start("\"MATERIAL:HERB:3:100\"");
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onFarming(FarmingEvent event) {
                heard.add(event.getPlayer());
            }
        }, Farming.getInstance());
    }

    @Test
    void aWoodenHoeGivesTheRewardAmountAfter80TicksAndOneFatigue() {
        StandInServer.run("join Alex");
        StandInServer.run("click Alex WOODEN_HOE TORCHFLOWER");
        // 80 ticks are not enough for a wooden hoe; the reward appears on tick 81.
        TestServer.tick(80);
        assertNull(player("Alex").getInventory().getContents()[1]);

        TestServer.tick(1);
        ItemStack reward = player("Alex").getInventory().getContents()[1];
        assertTrue(reward.getItemMeta().getDisplayName().contains("HERB"));
        assertEquals(3, reward.getAmount());
        assertEquals(1.0, fatigue("Alex"));
        assertTrue(heard.contains(player("Alex")));
    }

    @Test
    void aNetheriteHoeEndsSoonerThanAWoodenOne() {
        StandInServer.run("join Bob");
        StandInServer.run("join Carol");
        StandInServer.run("click Bob NETHERITE_HOE TORCHFLOWER");
        StandInServer.run("click Carol WOODEN_HOE TORCHFLOWER");
        // After 31 ticks the netherite harvest has paid out while the wooden one, needing 81, has
        // not.
        TestServer.tick(31);
        assertNotNull(player("Bob").getInventory().getContents()[1]);
        assertNull(player("Carol").getInventory().getContents()[1]);
    }

    @Test
    void aRewardThatNoLongerFitsIsDroppedAtThePlayersFeet() {
        StandInServer.run("join Fay");
        StandInServer.run("click Fay WOODEN_HOE TORCHFLOWER");
        // Filling comes after the click, so the harvest starts with free space and its reward
        // finds none when it ends.
        fillInventory("Fay");
        TestServer.tick(81);
        assertEquals(3, player("Fay").getWorld().getDroppedItems().get(0).getAmount());
    }

    @Test
    void refusedClicksLeaveTheInventoryAndFatigueAsTheyWere() {
        StandInServer.run("join Dave");
        assertFalse(refused("Dave", "STICK TORCHFLOWER").contains("채집중"));
        assertFalse(refused("Dave", "WOODEN_HOE DIRT").contains("채집중"));
        fillInventory("Dave");
        assertTrue(refused("Dave", "WOODEN_HOE TORCHFLOWER").contains("인벤토리에 빈 공간이 없습니다"));

        StandInServer.run("join Erin");
        PlayerRepository.getInstance().addFatigue(player("Erin"), 100);
        assertTrue(refused("Erin", "WOODEN_HOE TORCHFLOWER").contains("피로도가 너무 높아"));
    }

    private static void fillInventory(String name) {
        // 35 additions fill slots 1 to 35, because the earlier click left the hoe in slot 0 and
        // addItem takes the first empty slot.
        for (int slot = 1; slot < 36; slot++) {
            player(name).getInventory().addItem(new ItemStack(Material.DIRT, 1));
        }
    }

    /**
     * Clicks, waits out a wooden hoe's harvest, checks that all but the hand slot and the fatigue are unchanged
     * and returns what the player was sent.
     */
    private static String refused(String name, String click) {
        String before = Arrays.asList(player(name).getInventory().getContents()).subList(1, 36) + " " + fatigue(name);
        String printed = TestServer.output(() -> {
            StandInServer.run("click " + name + " " + click);
            TestServer.tick(81);
        });
        assertEquals(before, Arrays.asList(player(name).getInventory().getContents()).subList(1, 36) + " " + fatigue(name));
        return printed;
    }
}
