/*
 * Runs the plug-in on one thread that ticks the scheduler every 50 ms and runs each console line
 * between ticks, with an in-memory MongoDB in place of the database.
 */
package standin;

import com.binggre.mmotimereset.api.DailyResetEvent;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.clip.placeholderapi.PlaceholderAPI;

import net.Indyuce.mmoitems.MMOItems;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the game server, doing its part and no more: the MongoDB replacement, the MMOItems, MMOTimeReset and
 * PlaceholderAPI stand-ins, the plug-in that plugin.yml names, 20 ticks a second and the console commands.
 */
public final class StandInServer {

    private static JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        startMongo(27017, Files.readString(Path.of("stubs/reward-data.json")));
        enable();
        ScheduledExecutorService loop = Executors.newSingleThreadScheduledExecutor();
        loop.scheduleAtFixedRate(Bukkit.getScheduler()::tick, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line = console.readLine(); line != null && !line.equals("stop"); line = console.readLine()) {
            String command = line;
            try {
                loop.submit(() -> run(command)).get();
            } catch (ExecutionException e) {
                System.out.println(e.getCause());
            }
        }
        loop.submit(StandInServer::disable).get();
        System.exit(0);
    }

    /**
     * In memory on 127.0.0.1 (port 0: a free one), the reward document stored in config.yml's default database.
     */
    public static String startMongo(int port, String rewardJson) {
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind("127.0.0.1", port);
        try (MongoClient client = MongoClients.create(server.getConnectionString())) {
            client.getDatabase("farming").getCollection("RewardData").insertOne(Document.parse(rewardJson));
        }
        return server.getConnectionString();
    }

    public static void enable() {
        MMOItems.plugin = new MMOItems();
        for (String name : List.of("MMOItems", "MMOTimeReset", "PlaceholderAPI")) {
            Bukkit.getPluginManager().enablePlugin(name);
        }
        Map<String, String> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        try {
            plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
            plugin.onEnable();
            Bukkit.getPluginManager().enablePlugin(description.get("name"));
        } catch (Exception e) {
            System.out.println("Error occurred while enabling " + description.get("name") + ": " + e);
            plugin = null;
        }
    }

    public static void disable() {
        if (plugin != null) {
            plugin.onDisable();
        }
    }

    public static Player player(String name) {
        return Bukkit.getOnlinePlayers().stream().filter(player -> player.getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(name + " is not online"));
    }

    public static void run(String line) {
        String[] words = line.split(" ", line.startsWith("papi") ? 3 : 4);
        switch (words[0]) {
            case "join" -> {
                Bukkit.getOnlinePlayers().add(new Player(words[1]));
                Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player(words[1])));
            }
            case "quit" -> {
                Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(player(words[1])));
                Bukkit.getOnlinePlayers().remove(player(words[1]));
            }
            case "click" -> {
                // A click replaces the main-hand item with one of the named material, then fires
                // once for each hand.
                player(words[1]).getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[2]), 1));
                Block block = new Block(Material.valueOf(words[3]));
                for (EquipmentSlot hand : EquipmentSlot.values()) {
                    Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player(words[1]), hand, block));
                }
            }
            case "inv" -> System.out.println(Arrays.stream(player(words[1]).getInventory().getContents())
                    .filter(item -> item != null).toList());
            case "dailyreset" -> Bukkit.getPluginManager().callEvent(new DailyResetEvent());
            case "papi" -> System.out.println(PlaceholderAPI.setPlaceholders(player(words[1]), words[2]));
            default -> System.out.println("join NAME, quit NAME, click NAME HAND_ITEM BLOCK, inv NAME, dailyreset, "
                    + "papi NAME TEXT, stop");
        }
    }
}
