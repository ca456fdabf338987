/*
 * Checks the plugin's guards on block changes, damage, item drops, pickups and hunger across the
 * lobby, the grace period and the round. Times follow the same clock as the other tests: waiting
 * 35 seconds lands in PREGAME and 45 lands in INGAME. Carl joins after the round has begun in each
 * test, and his actions are expected to have no effect, as a spectator's would.
 */
package de.dalrenix.mlgwars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.dalrenix.mlgwars.Gamestates.Gamestate;
import de.dalrenix.mlgwars.Kits.Kit;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class RulesTest extends StandInTest {

    @Test
    void blocksChangeOnlyInTheRoundAndNotBySpectators() throws Exception {
        start();
        World lobby = server.getWorld("lobby");
        // The test places stone itself, so that the lobby has a block to try breaking.
        lobby.getBlockAt(0, 99, 0).setType(Material.STONE);
        run("join Alice", "join Bob", "place Alice 3 100 3", "break Alice 0 99 0");
        assertEquals(Material.AIR, lobby.getBlockAt(3, 100, 3).getType());
        assertEquals(Material.STONE, lobby.getBlockAt(0, 99, 0).getType());

        // The MLG kit's block stack is held in slot 1 before placing, so the placement in the
        // round uses it.
        run("use Alice", "click Alice " + slot(Kit.MLG), "wait 45", "hold Alice 1", "place Alice -30 100 3");
        World map = server.getWorld("Skyland");
        assertEquals(Material.OAK_PLANKS, map.getBlockAt(-30, 100, 3).getType());
        // 63 are left after the one placement, so each placed block costs one item from the stack.
        assertEquals(63, player("Alice").getInventory().getItem(1).getAmount());
        run("break Alice -30 100 3");
        assertEquals(Material.AIR, map.getBlockAt(-30, 100, 3).getType());

        run("join Carl");
        // Carl is given dirt, so a block that stays unplaced shows the rule at work rather than an
        // empty hand.
        player("Carl").getInventory().setItem(0, new ItemStack(Material.DIRT));
        map.getBlockAt(0, 99, 0).setType(Material.STONE);
        run("place Carl 1 99 0", "break Carl 0 99 0");
        assertEquals(Material.AIR, map.getBlockAt(1, 99, 0).getType());
        assertEquals(Material.STONE, map.getBlockAt(0, 99, 0).getType());
    }

    @Test
    void damageWaitsForTheRoundAndGraceLetsOnlyExplosionsThrough() throws Exception {
        start();
        run("join Alice", "join Bob", "hit Alice Bob 5");
        Player bob = player("Bob");
        // A hit in the lobby leaves health at the full 20.
        assertEquals(20, bob.getHealth());
        run("wait 35");
        assertEquals(Gamestate.PREGAME, state());
        run("damage Bob FALL 5");
        // Fall damage is blocked in the grace period.
        assertEquals(20, bob.getHealth());
        run("damage Bob ENTITY_EXPLOSION 7");
        // Only the explosion gets through in grace; here it lowers health from 20 to 18.
        assertEquals(18, bob.getHealth());
        run("wait 10", "hit Alice Bob 5");
        // In the round a hit lands in full: 18 - 5 = 13.
        assertEquals(13, bob.getHealth());
        run("join Carl", "hit Carl Alice 5");
        // The late joiner's hit leaves Alice at full health.
        assertEquals(20, player("Alice").getHealth());
    }

    @Test
    void dropPickupAndHungerOnlyForPlayersInTheRound() throws Exception {
        start();
        run("join Alice", "join Bob", "drop Alice", "pickup Alice STONE", "hunger Alice");
        Player alice = player("Alice");
        // The drop was blocked, so slot 0 still holds its single item, and the pickup added
        // nothing to slot 1.
        assertEquals(1, alice.getInventory().getItem(0).getAmount());
        assertNull(alice.getInventory().getItem(1));
        assertEquals(20, alice.getFoodLevel());
        run("wait 35", "hunger Alice");
        // At 35 seconds the state is still PREGAME, and hunger stays blocked.
        assertEquals(20, alice.getFoodLevel());
        run("wait 10", "drop Alice", "pickup Alice STONE", "hunger Alice");
        // In the round the drop takes one item from the slot-0 stack, leaving 63, and the stone
        // lands in slot 1.
        assertEquals(63, alice.getInventory().getItem(0).getAmount());
        assertEquals(Material.STONE, alice.getInventory().getItem(1).getType());
        // Hunger now works and lowers food from 20 to 19.
        assertEquals(19, alice.getFoodLevel());
        run("join Carl", "pickup Carl STONE");
        assertNull(player("Carl").getInventory().getItem(0));
    }
}
