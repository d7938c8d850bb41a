package org.gallevik.farming;

import static org.gallevik.farming.TestServer.fatigue;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.StandInServer.player;

import com.mongodb.client.MongoDatabase;

import org.gallevik.farming.database.PlayerRepository;
import org.gallevik.farming.listener.FarmingListener;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class SchedulerTest {

    static MongoDatabase database;

    @BeforeAll
    static void start() {
        database = TestServer.start("\"MATERIAL:HERB:3:100\"");
    }

    @Test
    void fatigueFallsByOneEvery600TicksUnlessUnderOne() {
        StandInServer.run("join Alex");
        StandInServer.run("join Bob");
        StandInServer.run("click Alex WOODEN_HOE TORCHFLOWER");
        // The finished harvest adds 1.0, so Alex holds 3.0 before the 600 ticks and 2.0 after one
        // decrease.
        TestServer.tick(81);
        PlayerRepository.getInstance().addFatigue(player("Alex"), 2.0);
        PlayerRepository.getInstance().addFatigue(player("Bob"), 0.5);

        TestServer.tick(600);
        assertEquals(2.0, fatigue("Alex"));
        // Bob's 0.5 is below one and is left as it is.
        assertEquals(0.5, fatigue("Bob"));
    }

    @Test
    void theMacroMapIsClearedEvery100Ticks() {
        FarmingListener.getCheckMacroMap().put("Alex", 1);
        // 100 ticks cover a full period of the clearing task whatever its phase.
        TestServer.tick(100);
        assertTrue(FarmingListener.getCheckMacroMap().isEmpty());
    }

    @Test
    void theDailyResetClearsTheFatigueOfOnlineAndStoredPlayers() {
        StandInServer.run("join Carol");
        StandInServer.run("join Dave");
        PlayerRepository.getInstance().addFatigue(player("Carol"), 5.0);
        PlayerRepository.getInstance().addFatigue(player("Dave"), 7.0);
        // Carol is saved while online and Dave by quitting, so the reset must clear Carol's
        // in-memory value and both stored documents.
        PlayerRepository.getInstance().savePlayerData(player("Carol"));
        StandInServer.run("quit Dave");

        StandInServer.run("dailyreset");
        assertEquals(0.0, fatigue("Carol"));
        assertEquals(0.0, TestServer.stored(database, "Carol").getDouble("fatigue"));
        assertEquals(0.0, TestServer.stored(database, "Dave").getDouble("fatigue"));
    }
}
