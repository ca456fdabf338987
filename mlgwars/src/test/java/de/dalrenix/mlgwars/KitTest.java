/*
 * Plays each kit on the Skyland map with two players: Alice holds the first kit given to ingame
 * and Bob the second. The test then reads the outcome back from blocks, entities, inventories,
 * potion effects and the text run returns. run drives the players by commands and moves time on
 * with wait, given in seconds.
 */
package de.dalrenix.mlgwars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalrenix.mlgwars.Kits.Kit;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.type.Slab;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.WitherSkull;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class KitTest extends StandInTest {

    private World map() {
        return server.getWorld("Skyland");
    }

    private <T extends Entity> List<T> spawned(Class<T> type) {
        return map().getEntities().stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    @Test
    void theExploderDetonatesTheTntItPlacedAndStillStands() throws Exception {
        start();
        ingame(Kit.EXPLODER, Kit.NONE);
        PlayerInventory inventory = player("Alice").getInventory();
        assertEquals("§cRemote TNT", inventory.getItem(0).getItemMeta().getDisplayName());
        ItemMeta armour = inventory.getChestplate().getItemMeta();
        assertTrue(armour.isUnbreakable());
        assertEquals(3, armour.getEnchantLevel(Enchantment.PROTECTION_EXPLOSIONS));

        // The TNT placed at z 3 stays, the block at z 4 is placed and broken again, and then slot
        // 1 is used to detonate.
        run("place Alice -30 100 3", "place Alice -30 100 4", "break Alice -30 100 4", "hold Alice 1", "use Alice");
        // Detonating turns the placed block into primed TNT at the same corner with no fuse left,
        // and empties the kit's list for Alice.
        assertEquals(Material.AIR, map().getBlockAt(-30, 100, 3).getType());
        List<TNTPrimed> tnt = spawned(TNTPrimed.class);
        assertEquals(1, tnt.size());
        assertEquals(new Location(map(), -30, 100, 3), tnt.get(0).getLocation());
        assertEquals(0, tnt.get(0).getFuseTicks());
        assertTrue(plugin().getKitHandler().getExploderKit().getPlacedTnt().get(player("Alice")).isEmpty());
    }

    @Test
    void anExploderWithoutPlacedTntBreaksTntAndPullsTheLever() throws Exception {
        start();
        ingame(Kit.EXPLODER, Kit.EXPLODER);
        // Bukkit prints Could not pass event when a listener throws. This checks that Alice can
        // use the detonator without error after breaking Bob's TNT, with none of her own placed.
        assertFalse(run("place Bob 30 100 3", "break Alice 30 100 3", "hold Alice 1", "use Alice").contains("Could not pass event"));
    }

    @Test
    void twoDrillsBuiltAtOnceAreBothFinishedAndLowered() throws Exception {
        start();
        ingame(Kit.DRILL, Kit.DRILL);
        // Bob starts his drill one second after Alice, so the two builds overlap; 20 seconds later
        // both sites hold a chest under a nether brick fence.
        run("place Alice -30 100 3", "wait 1", "place Bob 30 100 3", "wait 20");
        for (int x : new int[]{-30, 30}) {
            assertEquals(Material.CHEST, map().getBlockAt(x, 100, 3).getType());
            assertEquals(Material.NETHER_BRICK_FENCE, map().getBlockAt(x, 101, 3).getType());
        }
    }

    @Test
    void theDrillIsBuiltOverTenSecondsGuardsItsAreaAndDropsLoot() throws Exception {
        start();
        ingame(Kit.DRILL, Kit.MLG);
        assertEquals("§7Bohrer", player("Alice").getInventory().getItem(0).getItemMeta().getDisplayName());
        run("place Alice -30 100 3");
        assertNull(player("Alice").getInventory().getItem(0));
        assertEquals(Material.AIR, map().getBlockAt(-30, 100, 3).getType());
        // Bob is refused at -29 101 3, next to the site, but may build at -26 100 3, four blocks
        // off.
        run("hold Bob 1", "place Bob -29 101 3", "place Bob -26 100 3");
        assertEquals(Material.AIR, map().getBlockAt(-29, 101, 3).getType());
        assertEquals(Material.OAK_PLANKS, map().getBlockAt(-26, 100, 3).getType());

        // Eleven seconds outlast the ten-second build; the checks below sample the finished
        // structure and its one firework.
        run("wait 11");
        assertEquals(Material.CHEST, map().getBlockAt(-30, 100, 3).getType());
        assertEquals(BlockFace.UP, ((Directional) map().getBlockAt(-31, 99, 2).getBlockData()).getFacing());
        assertEquals(Slab.Type.TOP, ((Slab) map().getBlockAt(-31, 104, 3).getBlockData()).getType());
        assertEquals(Material.GREEN_WOOL, map().getBlockAt(-32, 99, 5).getType());
        assertEquals(1, spawned(Firework.class).size());

        // After 400 more seconds at least one item lies on the map, and the first must equal a
        // tier-2 stack of ChestFiller.
        run("wait 400");
        List<Item> loot = spawned(Item.class);
        assertFalse(loot.isEmpty());
        assertTrue(plugin().getChestFiller().getItemsTier2().contains(loot.get(0).getItemStack()));
    }

    @Test
    void theSaversRodPutsAPlatformUnderThePlayerForFiveSeconds() throws Exception {
        start();
        ingame(Kit.SAVER, Kit.NONE);
        ItemMeta rod = player("Alice").getInventory().getItem(0).getItemMeta();
        assertEquals("§6Rescue platform", rod.getDisplayName());
        assertTrue(rod.hasItemFlag(ItemFlag.HIDE_ENCHANTS));
        assertEquals(Color.fromRGB(255, 102, 0), ((LeatherArmorMeta) player("Alice").getInventory().getChestplate().getItemMeta()).getColor());
        // Using the rod prints the message and consumes the rod; the two glass blocks checked lie
        // in the 3 by 3 floor placed one block under Alice.
        assertTrue(run("use Alice").contains("[Alice] The rescue platform saved you!"));
        assertNull(player("Alice").getInventory().getItem(0));
        assertEquals(Material.GLASS, map().getBlockAt(-31, 99, 0).getType());
        assertEquals(Material.GLASS, map().getBlockAt(-32, 99, 1).getType());
        run("wait 5");
        assertEquals(Material.AIR, map().getBlockAt(-31, 99, 0).getType());
    }

    @Test
    void thePlatformStaysWhenItIsNotToDisappear() throws Exception {
        // With safety-platform-disappear off, placePlatform schedules no removal, so the glass is
        // still there after ten seconds.
        start("safety-platform-disappear=false");
        ingame(Kit.SAVER, Kit.NONE);
        run("use Alice", "wait 10");
        assertEquals(Material.GLASS, map().getBlockAt(-31, 99, 0).getType());
    }

    @Test
    void theThiefEmptiesAChestIntoHisInventoryAndSpeedsUp() throws Exception {
        start();
        ingame(Kit.THIEF, Kit.NONE);
        // Two stacks are put into the chest at -30 100 3 before Alice uses it; they land in her
        // slots 1 and 2, and the chest's first two slots are empty afterwards.
        run("chest Skyland -30 100 3 DIAMOND_SWORD", "chest Skyland -30 100 3 ARROW 5", "use Alice -30 100 3");
        PlayerInventory inventory = player("Alice").getInventory();
        assertEquals(Material.DIAMOND_SWORD, inventory.getItem(1).getType());
        assertEquals(5, inventory.getItem(2).getAmount());
        Chest chest = (Chest) map().getBlockAt(-30, 100, 3).getState();
        assertTrue(chest.getBlockInventory().getItem(0) == null && chest.getBlockInventory().getItem(1) == null);
        PotionEffect speed = player("Alice").getActivePotionEffects().iterator().next();
        assertEquals(PotionEffectType.SPEED, speed.getType());
        // 140 ticks are seven seconds of speed.
        assertEquals(140, speed.getDuration());
    }

    @Test
    void theThrowerThrowsTntSkullsAndFireballs() throws Exception {
        start();
        ingame(Kit.THROWER, Kit.NONE);
        // Each item in slots 0 to 2 is used once, leaving stacks of 11, 5 and 11; the TNT has 50
        // fuse ticks, and both the skull and the fireball have Alice as shooter.
        run("use Alice", "hold Alice 1", "use Alice", "hold Alice 2", "use Alice");
        PlayerInventory inventory = player("Alice").getInventory();
        assertEquals(11, inventory.getItem(0).getAmount());
        assertEquals(5, inventory.getItem(1).getAmount());
        assertEquals(11, inventory.getItem(2).getAmount());
        assertEquals(50, spawned(TNTPrimed.class).get(0).getFuseTicks());
        assertSame(player("Alice"), spawned(WitherSkull.class).get(0).getShooter());
        assertSame(player("Alice"), spawned(Fireball.class).get(0).getShooter());
    }

    @Test
    void theAstronautRidesANamedRocket() throws Exception {
        start();
        ingame(Kit.ASTRONAUT, Kit.NONE);
        Player alice = player("Alice");
        assertEquals(1, alice.getInventory().getHelmet().getItemMeta().getEnchantLevel(Enchantment.BINDING_CURSE));
        assertEquals(PotionEffectType.JUMP, alice.getActivePotionEffects().iterator().next().getType());
        run("use Alice");
        // One use leaves 2 rockets in slot 0 and spawns a power 3 firework with Alice riding it.
        assertEquals(2, alice.getInventory().getItem(0).getAmount());
        Firework rocket = spawned(Firework.class).get(0);
        assertEquals(3, rocket.getFireworkMeta().getPower());
        assertTrue(rocket.getPassengers().contains(alice));

        // A plain rocket in slot 0 spawns no second firework, so only the kit's item launches.
        alice.getInventory().setItem(0, new ItemStack(Material.FIREWORK_ROCKET));
        run("use Alice");
        assertEquals(1, spawned(Firework.class).size());
    }

    @Test
    void theKangarooJumpsAndMayJumpAgainWhenTheBarIsFull() throws Exception {
        start();
        ingame(Kit.KANGAROO, Kit.NONE);
        Player alice = player("Alice");
        // Flight is allowed from the start. Trying to fly gives an upward speed of 0.9 instead and
        // leaves her not flying, and a second try is refused.
        assertTrue(alice.getAllowFlight());
        run("fly Alice");
        assertEquals(0.9, alice.getVelocity().getY());
        assertFalse(alice.isFlying());
        assertTrue(run("fly Alice").contains("Alice may not fly"));
        String bar = run("wait 10");
        // Ten seconds of waiting print the action bar; the split counts how often a full bar of
        // ten █ appears, expected ten times, after which flight is allowed again.
        assertEquals(10, bar.split("\\[Alice\\] action bar: \u2588{10}").length - 1);
        assertTrue(alice.getAllowFlight());
        // Vertical speed is zeroed first, so 0.9 below can only come from the new jump.
        alice.setVelocity(alice.getVelocity().setY(0));
        run("fly Alice");
        assertEquals(0.9, alice.getVelocity().getY());
    }

    @Test
    void twoKangaroosCoolDownEachOnTheirOwn() throws Exception {
        start();
        ingame(Kit.KANGAROO, Kit.KANGAROO);
        // Bob jumps five seconds after Alice, and ten seconds later both may fly again, so Bob's
        // jump neither restarted nor shared Alice's cooldown.
        run("fly Alice", "wait 5", "fly Bob", "wait 10");
        assertTrue(player("Alice").getAllowFlight());
        assertTrue(player("Bob").getAllowFlight());
    }

    @Test
    void twoWarpersWarpEachOnTheirOwn() throws Exception {
        start();
        ingame(Kit.WARPER, Kit.WARPER);
        run("use Alice", "wait 2", "use Bob", "wait 10");
        assertEquals(1, player("Alice").getInventory().getItem(0).getAmount());
        assertEquals(1, player("Bob").getInventory().getItem(0).getAmount());
    }

    @Test
    void theWarperGoesToARandomSpawnUnlessHeMoves() throws Exception {
        start();
        ingame(Kit.WARPER, Kit.NONE);
        // Alice stays at 0 100 0 while the warp runs. Her slot change is undone, a second use is
        // refused, and six seconds later she stands on a player spawn.
        run("move Alice 0 100 0", "use Alice", "hold Alice 1");
        assertEquals(0, player("Alice").getInventory().getHeldItemSlot());
        assertTrue(run("use Alice").contains("[Alice] The teleport is already running"));
        run("wait 6");
        assertTrue(plugin().getLoadSpawns().getPlayerSpawns().contains(player("Alice").getLocation()));
        assertEquals(1, player("Alice").getInventory().getItem(0).getAmount());

        // Moving two seconds into the next warp cancels it, so five seconds later she is still at
        // x 0.
        run("use Alice", "wait 2");
        assertTrue(run("move Alice 0 100 0").contains("[Alice] The teleport was canceled because you moved"));
        run("wait 5");
        assertEquals(0, player("Alice").getLocation().getX());
    }

    @Test
    void projectilesHurtAndOnlyATeleportersPearlEarnsLoot() throws Exception {
        start();
        ingame(Kit.TELEPORTER, Kit.NONE);
        assertEquals("§5Ender pearl", player("Alice").getInventory().getItem(0).getItemMeta().getDisplayName());
        // A snowball costs Bob 0.5 health, leaving 19.5, and earns Alice nothing.
        assertFalse(run("shoot Alice Bob SNOWBALL").contains("got an item"));
        assertEquals(19.5, player("Bob").getHealth());
        // A pearl from Alice costs another 0.5 and puts one of ChestFiller's first-tier stacks in
        // her slot 1.
        String printed = run("shoot Alice Bob ENDER_PEARL");
        assertTrue(printed.contains("Alice hit Bob with an ender pearl"));
        assertTrue(printed.contains("[Alice] You got an item!"));
        assertTrue(plugin().getChestFiller().getItems().contains(player("Alice").getInventory().getItem(1)));
        assertEquals(19, player("Bob").getHealth());
        // Bob's pearl earns nothing, since only the Teleporter kit gets loot.
        assertFalse(run("shoot Bob Alice ENDER_PEARL").contains("got an item"));
    }
}
