/*
 * Checks that a reward table summing to 60 + 30 = 90 stops enabling with a printed error.
 */
package org.gallevik.farming;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.gallevik.farming.database.PlayerRepository;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class RewardTableTest {

    @Test
    void aTableThatDoesNotTotal100StopsEnablingBeforePlayersAreLoaded() {
        String printed = TestServer.output(() -> TestServer.start("\"MATERIAL:HERB:3:60\", \"MATERIAL:SEED:1:30\"", "Steve"));
        assertTrue(printed.contains("reward data percentage is not 100: 90.0%"), printed);
        // Steve joined before enabling, so no data for him shows that players were never loaded.
        assertNull(PlayerRepository.getInstance().getPlayerData(StandInServer.player("Steve")));
    }
}
