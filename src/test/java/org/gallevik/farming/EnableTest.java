/*
 * Enables the plug-in with a three-entry reward table and Steve already online, then checks
 * loading, the PlayerData writes on join, quit and disable, and the placeholder's reading of
 * in-memory fatigue. The tests share one server, so each uses its own player names.
 */
package org.gallevik.farming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.StandInServer.player;

import com.mongodb.client.MongoDatabase;

import java.util.Set;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bson.Document;
import org.bukkit.entity.Player;
import org.gallevik.farming.database.PlayerRepository;
import org.gallevik.farming.database.RewardRepository;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class EnableTest {

    static MongoDatabase database;

    @BeforeAll
    static void start() {
        // 60.2 + 30.1 + 9.7 adds up to 100.00000000000001 in floating point.
        database = TestServer.start("\"MATERIAL:HERB:3:60.2\", \"MATERIAL:SEED:1:30.1\", \"MATERIAL:SEED:2:9.7\"", "Steve");
    }

    @Test
    void enablingLoadsTheRewardsAndThePlayersAlreadyOnline() {
        // Either item id in the table passes, so the check holds whichever entry was chosen.
        assertTrue(Set.of("HERB", "SEED").contains(RewardRepository.getInstance().getRewardData().getItemID()));
        assertNotNull(PlayerRepository.getInstance().getPlayerData(player("Steve")));
    }

    @Test
    void joinStoresANewPlayerWithoutFatigueAndThePlaceholderShowsIt() {
        StandInServer.run("join Alex");
        assertEquals(0.0, TestServer.stored(database, "Alex").getDouble("fatigue"));

        PlayerRepository.getInstance().addFatigue(player("Alex"), 2.5);
        // The pattern takes %farming_fatigue% and leaves the trailing % literal, so 2.5 is printed
        // as 2.5%.
        assertEquals("피로도 2.5%", PlaceholderAPI.setPlaceholders(player("Alex"), "피로도 %farming_fatigue%%"));
    }

    @Test
    void quitAndDisableSaveTheFatigueAndTheCurrentName() {
        String bobUuid = new Player("Bob").getUniqueId().toString();
        // Bob is stored under an old nickname with 4.0 fatigue before joining, so join must load
        // the 4.0 and quit must rewrite the name: 4.0 plus 1.0 gives the 5.0 checked below.
        database.getCollection("PlayerData").insertOne(new Document("uuid", bobUuid).append("nickname", "Robert").append("fatigue", 4.0));
        StandInServer.run("join Bob");
        StandInServer.run("join Carol");
        PlayerRepository.getInstance().addFatigue(player("Bob"), 1.0);
        PlayerRepository.getInstance().addFatigue(player("Carol"), 2.0);

        StandInServer.run("quit Bob");
        Document bob = TestServer.stored(database, "Bob");
        assertEquals("Bob", bob.getString("nickname"));
        assertEquals(5.0, bob.getDouble("fatigue"));

        // Carol never quits, so only disabling can have written her 2.0.
        StandInServer.disable();
        assertEquals(2.0, TestServer.stored(database, "Carol").getDouble("fatigue"));
    }
}
