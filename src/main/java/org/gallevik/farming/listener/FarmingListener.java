/*
 * Runs a timed harvesting action when a player right-clicks a torchflower with a hoe in the main
 * hand, then grants an MMOItems reward and one fatigue point. onRightClick checks the hand,
 * cooldown, hoe, free inventory space, fatigue and busy state. It then stores per-player duration,
 * progress, cooldown and busy state in maps keyed by UUID string. A repeating task reads and
 * updates those maps through the getters and setters until the duration reaches zero, and
 * onDayChange clears fatigue on the daily reset.
 */
package org.gallevik.farming.listener;

import com.binggre.mmotimereset.api.DailyResetEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import lombok.Getter;
import lombok.Setter;

import net.Indyuce.mmoitems.MMOItems;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.gallevik.farming.Farming;
import org.gallevik.farming.database.PlayerRepository;
import org.gallevik.farming.database.RewardRepository;
import org.gallevik.farming.dto.FarmingRewardDto;
import org.gallevik.farming.event.FarmingEvent;

public class FarmingListener implements Listener {
    /**
     * Remaining ticks of a player's current harvest; the task lowers it by 10 on each run.
     */
    HashMap<String, Integer> farmingDurationMap = new HashMap<>();

    HashMap<String, Double> farmingPercentageMap = new HashMap<>();

    /**
     * Epoch milliseconds at which the player's last harvest started; it is set only when a harvest
     * begins.
     */
    HashMap<String, Long> farmingCooldownMap = new HashMap<>();

    /**
     * True while a harvest task runs; when the task finishes it is left as false, not removed.
     */
    HashMap<String, Boolean> checkFarmingNowMap = new HashMap<>();

    /**
     * Static, so every listener instance shares one map; on a static field Lombok generates static
     * accessors.
     */
    @Getter
    @Setter
    public static HashMap<String, Integer> checkMacroMap = new HashMap<>();

    @EventHandler
    public void onRightClick(PlayerInteractEvent e) {
        ArrayList<Material> hoes = new ArrayList<>(Arrays.asList(Material.WOODEN_HOE, Material.STONE_HOE, Material.IRON_HOE, Material.GOLDEN_HOE, Material.DIAMOND_HOE, Material.NETHERITE_HOE));
        // Bukkit fires the interact event once per hand, so ignoring the off hand keeps one click
        // from being handled twice.
        if (e.getHand() == EquipmentSlot.OFF_HAND)
            return;
        Player player = e.getPlayer();
        // Any click within 2000 ms of the last harvest start is dropped, before the hoe or the
        // block is even checked.
        if (
                farmingCooldownMap.containsKey(player.getUniqueId().toString()) &&
                        Math.abs(farmingCooldownMap.get(player.getUniqueId().toString()) - System.currentTimeMillis()) < 2000
        ) {
            System.out.println(System.currentTimeMillis() - farmingCooldownMap.get(player.getUniqueId().toString()));
            return;
        }
        Material type = player.getInventory().getItemInMainHand().getType();
        if (!hoes.contains(type))
            return;
        // firstEmpty returns -1 only when no storage slot is free.
        if (player.getInventory().firstEmpty() == -1) {
            player.sendMessage("§c 인벤토리에 빈 공간이 없습니다! 공간 확보 후 채집해주세요.");
            return;
        }
        player.sendActionBar("§a 현재 피로도: §f" + PlayerRepository.getInstance().getPlayerData(player).getFatigue() + "%");
        if (e.getClickedBlock() != null && e.getClickedBlock().getType().equals(Material.TORCHFLOWER)) {
            // The event fires before the fatigue and busy checks, so listeners see it even for
            // clicks that then start no harvest.
            Bukkit.getPluginManager().callEvent(new FarmingEvent(player, new ItemStack(Material.OAK_SAPLING, 1), false));

            if (!PlayerRepository.getInstance().ableFatigue(player)) {
                player.sendTitle(
                        "",
                        "§7피로도가 너무 높아 더 이상 채집할 수 없습니다. ",
                        0, 10, 0);
                return;
            }
            if (checkFarmingNowMap.containsKey(player.getUniqueId().toString()) && checkFarmingNowMap.get(player.getUniqueId().toString())) {
                player.sendMessage("§c이미 채집 중입니다!");
                return;
            }
            Integer farmingDuration = 0;
            // type is already known to be a hoe, so one case always matches; better hoes give
            // shorter harvests, from 80 ticks for wood to 30 for netherite.
            switch (type) {
                case WOODEN_HOE -> farmingDuration = 80;
                case STONE_HOE -> farmingDuration = 70;
                case IRON_HOE -> farmingDuration = 60;
                case GOLDEN_HOE -> farmingDuration = 50;
                case DIAMOND_HOE -> farmingDuration = 40;
                case NETHERITE_HOE -> farmingDuration = 30;
            }
            farmingDurationMap.put(player.getUniqueId().toString(), farmingDuration);
            RewardRepository rewardRepository = RewardRepository.getInstance();
            PlayerRepository playerRepository = PlayerRepository.getInstance();

            // Progress added per task run is 100 divided by the number of runs: wood gives 80/10 =
            // 8 runs of 12.5, netherite 3 runs of about 33.3; the stored start already equals one
            // step, so the first title shows 12.5%, not 0%.
            double percentage = 100 / ((double) getFarmingDuration(player) / 10);
            farmingPercentageMap.put(player.getUniqueId().toString(), percentage);
            farmingCooldownMap.put(player.getUniqueId().toString(), System.currentTimeMillis());
            checkFarmingNowMap.put(player.getUniqueId().toString(), true);

            // Runs at once and then every 10 ticks: with a wooden hoe, runs at durations 80 down
            // to 10 show 12.5% through 100%, and the ninth run, at 0, gives the reward.
            new BukkitRunnable() {
                @Override
                public void run() {
                    if (getFarmingDuration(player) <= 0) {
                        FarmingRewardDto rewardData = rewardRepository.getRewardData();
                        ItemStack rewardItem = MMOItems.plugin.getItem(rewardData.getType(), rewardData.getItemID());
                        rewardItem.setAmount(rewardData.getAmount());

                        player.sendTitle(
                                "§2채집 성공!",
                                rewardItem.getItemMeta().getDisplayName() + "§7 를 획득했습니다! §f",
                                0, 10, 0);
                        // Removing the flag and then putting false leaves the key present as
                        // false, which the busy check treats as not harvesting.
                        checkFarmingNowMap.remove(player.getUniqueId().toString());
                        farmingDurationMap.remove(player.getUniqueId().toString());
                        farmingPercentageMap.remove(player.getUniqueId().toString());

                        playerRepository.addFatigue(player, 1);
                        checkFarmingNowMap.put(player.getUniqueId().toString(), false);

                        player.playSound(player.getLocation(), "minecraft:block.grass.break", 1, 1);

                        // addItem returns the stacks that did not fit; they are dropped at the
                        // player's location so the reward is kept.
                        player.getInventory().addItem(rewardItem).values().forEach(leftover -> player.getWorld().dropItem(player.getLocation(), leftover));

                        // The return skips the progress update below, which would otherwise read
                        // the duration entry removed just above.
                        cancel();
                        return;
                    }
                    player.sendTitle(
                            "§a채집중...",
                            "§7 채집을 진행하고 있습니다! §f" + String.format("%.1f", getFarmingPercentage(player)) + "%",
                            0, 10, 0);

                    player.playSound(player.getLocation(), "minecraft:item.brush.brushing.generic", 1, 1);

                    setFarmingDuration(player, getFarmingDuration(player) - 10);
                    setFarmingPercentage(player, getFarmingPercentage(player) + percentage);
                }
            }.runTaskTimer(Farming.getInstance(), 0, 10);
        }
    }

    /**
     * Returns null when the player has no entry; callers here use it only after the entry was put.
     */
    public Integer getFarmingDuration(Player player) {
        return farmingDurationMap.get(player.getUniqueId().toString());
    }

    public void setFarmingDuration(Player player, Integer duration) {
        farmingDurationMap.put(player.getUniqueId().toString(), duration);
    }

    public Double getFarmingPercentage(Player player) {
        return farmingPercentageMap.get(player.getUniqueId().toString());
    }

    public void setFarmingPercentage(Player player, Double percentage) {
        farmingPercentageMap.put(player.getUniqueId().toString(), percentage);
    }

    @EventHandler
    public void onDayChange(DailyResetEvent e) {
        // Fatigue is reset first, then each online player's data is dropped and reloaded, so the
        // loaded copy is read after the reset.
        PlayerRepository.getInstance().resetAllFatigue();
        for (Player player : Bukkit.getOnlinePlayers()) {
            PlayerRepository.getInstance().removePlayerData(player);
            PlayerRepository.getInstance().loadPlayerData(player);
        }
    }
}
