package de.dalrenix.mlgwars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalrenix.mlgwars.Gamestates.Gamestate;
import de.dalrenix.mlgwars.Kits.Kit;
import de.dalrenix.mlgwars.Utils.Spawns;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class RoundTest extends StandInTest {

    @Test
    void theCountdownSendsThePlayersToTheSpawnsWithTheirKitsThroughGrace() throws Exception {
        start();
        run("join Alice", "join Bob", "use Alice", "click Alice " + slot(Kit.ASSASSIN), "use Bob", "click Bob " + slot(Kit.GHOST));
        // 31 seconds is one past the 30-second countdown.
        run("wait 31");
        // Right after the countdown the state is DELAY, and the players already stand on the map
        // spawns in join order: Alice at index 0, Bob at index 1.
        assertEquals(Gamestate.DELAY, state());
        List<Location> spawns = plugin().getLoadSpawns().getPlayerSpawns();
        assertEquals(spawns.get(0), player("Alice").getLocation());
        assertEquals(spawns.get(1), player("Bob").getLocation());
        PlayerInventory alice = player("Alice").getInventory();
        // The lobby's kit marker in slot 8 is gone once the kit items are handed out.
        assertNull(alice.getItem(8));
        assertEquals(2, alice.getItem(0).getItemMeta().getEnchantLevel(Enchantment.DAMAGE_ALL));
        assertEquals(3, alice.getBoots().getItemMeta().getEnchantLevel(Enchantment.PROTECTION_FALL));
        PlayerInventory bob = player("Bob").getInventory();
        // Potion durations are in ticks: 600 is 30 seconds and 300 is 15 seconds at 20 ticks per
        // second.
        assertEquals(600, ((PotionMeta) bob.getItem(1).getItemMeta()).getCustomEffects().get(0).getDuration());
        assertEquals(300, ((PotionMeta) bob.getItem(2).getItemMeta()).getCustomEffects().get(0).getDuration());
        assertEquals(Material.SPLASH_POTION, bob.getItem(3).getType());
        assertEquals(PotionEffectType.SPEED, ((PotionMeta) bob.getItem(3).getItemMeta()).getCustomEffects().get(0).getType());

        // At 31 + 4 = 35 seconds the grace period announces ten seconds left, and the state is
        // PREGAME. Ten more seconds, 45 in all, reach INGAME, the same 45 that ingame() waits.
        assertTrue(run("wait 4").contains("The grace period ends in 10 seconds"));
        assertEquals(Gamestate.PREGAME, state());
        run("wait 10");
        assertEquals(Gamestate.INGAME, state());
    }

    @Test
    void aKillMakesASpectatorCountsTheKillAndEndsTheRound() throws Exception {
        start();
        ingame(Kit.STARTER, Kit.NONE);
        // 20 damage takes Bob from full health, 20, down to 0, so the single hit kills him.
        String printed = run("hit Alice Bob 20");
        Player alice = player("Alice");
        Player bob = player("Bob");
        assertTrue(printed.contains("[Bob] You are a spectator now"));
        assertTrue(printed.contains("Alice won the round!"));
        assertTrue(printed.contains("Bob was killed by Alice"));
        assertTrue(plugin().getData().getSpecators().contains(bob));
        // Spectators are hidden from living players, and they may fly.
        assertFalse(alice.canSee(bob));
        assertTrue(bob.getAllowFlight());
        assertEquals(1, plugin().getData().getPlayerKills().get(alice));
        assertEquals(Gamestate.ENDING, state());
        // With the round over Bob stands at the lobby spawn, whereas in the seven-player round
        // below the dead go to the spectator spawn.
        assertEquals(plugin().getLoadSpawns().getSpawns().get(Spawns.LOBBY), bob.getLocation());

        printed = run("chat Alice gg", "chat Alice GG");
        // The first index equals the last, so the thanks with coins is printed only once: the
        // second gg in the same round earns nothing.
        assertEquals(printed.indexOf("[Alice] Thanks for the gg! You get 5 coins"), printed.lastIndexOf("[Alice] Thanks for the gg"));
        assertTrue(printed.contains("Thanks for the gg"));
        // The end countdown runs down to "1 second" within eleven seconds, and then the server is
        // stopped.
        assertTrue(run("wait 11").contains("The server restarts in 1 second"));
        assertTrue(server.isStopped());
    }

    @Test
    void deathMessagesFollowTheCauseAndTheDeadWatchFromTheSpectatorSpawn() throws Exception {
        start();
        // Seven joins, then 45 seconds through the countdown and the grace period into the round.
        run("join Alice", "join Bob", "join Carl", "join Dave", "join Erin", "join Finn", "join Gus", "wait 45");
        String printed = run("hit Alice Bob 20");
        assertTrue(printed.contains("Bob was killed by Alice"));
        // One of seven is dead, so the six left are told the count; Gus is still alive and
        // receives it.
        assertTrue(printed.contains("[Gus] 6 players are left"));
        assertEquals(plugin().getLoadSpawns().getSpawns().get(Spawns.SPECTATOR), player("Bob").getLocation());
        assertTrue(run("damage Carl FALL 20").contains("Carl fell to death"));
        assertTrue(run("damage Dave VOID 20").contains("Dave fell into the void"));
        assertTrue(run("damage Erin SUFFOCATION 20").contains("Erin suffocated"));
        // LAVA gets the plain "is dead" line, unlike the fall, void and suffocation causes above.
        assertTrue(run("damage Finn LAVA 20").contains("Finn is dead"));
        printed = run("hit Gus Gus 20");
        // A self-hit names Gus as his own killer but adds no kill, so his count stays 0.
        assertTrue(printed.contains("Gus was killed by Gus"));
        assertEquals(0, plugin().getData().getPlayerKills().get(player("Gus")));
        // Bob, Carl, Dave, Erin, Finn and now Gus are dead, which leaves Alice as the only one
        // alive and the winner.
        assertTrue(printed.contains("Alice won the round!"));
    }

    @Test
    void aQuitDuringTheRoundLeavesTheWinner() throws Exception {
        start();
        ingame(Kit.NONE, Kit.NONE);
        assertTrue(run("quit Bob").contains("Alice won the round!"));
        assertEquals(Gamestate.ENDING, state());
        // The quit ends the round, but the end countdown still has to run, so the server is not
        // stopped yet.
        assertFalse(server.isStopped());
    }

    @Test
    void theLastPlayerLeavingTheRoundStopsTheServerAtOnce() throws Exception {
        // min-player is not max-players, so it goes into config.yml, and with it one player is
        // enough to start.
        start("min-player=1");
        run("join Alice", "wait 31");
        assertEquals(Gamestate.DELAY, state());
        // When the last player leaves during DELAY, the server stops at once without printing the
        // restart countdown.
        assertFalse(run("quit Alice").contains("restarts"));
        assertTrue(server.isStopped());
    }
}
