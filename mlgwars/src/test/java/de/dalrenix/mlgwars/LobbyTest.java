package de.dalrenix.mlgwars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalrenix.mlgwars.Gamestates.Gamestate;
import de.dalrenix.mlgwars.Kits.Kit;
import de.dalrenix.mlgwars.Utils.Spawns;

import java.util.Collections;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class LobbyTest extends StandInTest {

    @Test
    void aJoinerWaitsInTheLobbyWithTheKitChest() throws Exception {
        start();
        assertTrue(run("join Alice").contains("Alice joined the game"));
        Player alice = player("Alice");
        assertEquals(plugin().getLoadSpawns().getSpawns().get(Spawns.LOBBY), alice.getLocation());
        // The display name carries section-sign colour codes, so the comparison includes them.
        assertEquals("§eKits §7(right click)", alice.getInventory().getItem(0).getItemMeta().getDisplayName());
        assertEquals(Kit.NONE, plugin().getKitHandler().getSelectedKit().get(alice));
        assertTrue(plugin().getData().getPlayers().contains(alice));
        // Players are shown to each other a few ticks after the join, undoing an earlier hiding.
        run("join Bob");
        // Bob is hidden from Alice by hand here, so the next check can only pass if the delayed
        // showing after the join runs.
        alice.hidePlayer(plugin(), player("Bob"));
        run("wait 1");
        assertTrue(alice.canSee(player("Bob")));
    }

    @Test
    void theChestOpensThePickerAndAClickChoosesTheKit() throws Exception {
        start();
        run("join Alice", "use Alice");
        Player alice = player("Alice");
        // assertSame rather than assertEquals: the opened picker must be the one inventory held by
        // the kit overview, not a copy.
        assertSame(plugin().getKitOverview().getKitInv(), alice.getOpenedInventory());
        ItemStack drill = alice.getOpenedInventory().getItem(slot(Kit.DRILL));
        assertEquals(Collections.singletonList("§7Eine Maschine - ein Mann!"), drill.getItemMeta().getLore());
        // Slot 0 lies below every slot that slot() can give, since 8 plus an ordinal is at least
        // 8, so this click must announce no choice.
        assertFalse(run("click Alice 0").contains("chose"));
        assertTrue(run("click Alice " + slot(Kit.DRILL)).contains("[Alice] You chose the kit Bohrer"));
        assertEquals(Kit.DRILL, plugin().getKitHandler().getSelectedKit().get(alice));
        // Choosing a kit closes the picker, so nothing is left open afterwards.
        assertNull(alice.getOpenedInventory());
        // Slot 8 of the player's own inventory now shows the chosen kit by its display name.
        assertEquals("§7» §aBohrer", alice.getInventory().getItem(8).getItemMeta().getDisplayName());
    }

    @Test
    void twoJoinsStartTheCountdownAndAQuitStopsIt() throws Exception {
        start();
        run("join Alice");
        assertTrue(run("wait 1").contains("Waiting for more players..."));
        // The second join starts the countdown, which announces 30 seconds on the next second.
        assertTrue(run("join Bob", "wait 1").contains("The round starts in 30 seconds"));
        assertEquals(Gamestate.LOBBY, state());
        // After 20 more seconds nothing says "Waiting", so the countdown is still running with two
        // players.
        assertFalse(run("wait 20").contains("Waiting"));
        String printed = run("quit Bob", "wait 1");
        // About nine seconds of the countdown were left, and Bob's quit drops the state back to
        // IDLE before they run out.
        assertEquals(Gamestate.IDLE, state());
        assertTrue(printed.contains("Bob left the game"));
        assertTrue(printed.contains("Waiting for more players..."));
        // These ten seconds would pass the end of the old countdown, so the absence of a start
        // line shows that the countdown stopped.
        assertFalse(run("wait 10").contains("The round starts"));
    }

    @Test
    void aVipTakesTheSlotOfARandomPlayerOnAFullServer() throws Exception {
        // max-players goes to server.properties rather than config.yml, which caps the server at
        // two.
        start("max-players=2");
        run("join Alice", "join Bob");
        // Carl joins with no extra word, while Dave joins with mlgwars.join.full as a third word.
        String printed = run("join Carl", "join Dave mlgwars.join.full");
        assertTrue(printed.contains("[Carl] kicked: The server is full!"));
        assertNull(player("Carl"));
        assertTrue(printed.contains("kicked: You were kicked to make room for a VIP"));
        assertNotNull(player("Dave"));
        // After Dave takes a slot the count is still 2, so exactly one of Alice and Bob was kicked
        // for him.
        assertEquals(2, server.getOnlinePlayers().size());
    }
}
