package org.gallevik.farming;

import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoDatabase;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import lombok.SneakyThrows;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.gallevik.farming.database.PlayerRepository;

import standin.StandInServer;

/**
 * Starts the stand-in server as its main does, on a MongoDB replacement at a free port that config.yml names.
 */
final class TestServer {

    @SneakyThrows
    static MongoDatabase start(String rewards, String... joinedFirst) {
        // Port 0 takes a free port, so each start has its own database seeded with only this
        // reward list.
        String connectionString = StandInServer.startMongo(0, "{\"rewards\": [" + rewards + "]}");
        Path config = Path.of("plugins", "Farming", "config.yml");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "connection-string: " + connectionString + "\ndatabase: farming\n");
        // These players are online before the plug-in starts, so enabling must load them.
        for (String name : joinedFirst) {
            StandInServer.run("join " + name);
        }
        StandInServer.enable();
        return MongoClients.create(connectionString).getDatabase("farming");
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            Bukkit.getScheduler().tick();
        }
    }

    static String output(Runnable action) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            // System.out is restored even when the action throws.
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    static double fatigue(String name) {
        return PlayerRepository.getInstance().getPlayerData(StandInServer.player(name)).getFatigue();
    }

    static Document stored(MongoDatabase database, String name) {
        String uuid = new Player(name).getUniqueId().toString();
        return database.getCollection("PlayerData").find(new Document("uuid", uuid)).first();
    }
}
