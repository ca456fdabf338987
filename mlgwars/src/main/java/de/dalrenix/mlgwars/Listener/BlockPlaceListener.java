/*
 * Guards block placement during a match and turns kit items into effects. Players with the bypass
 * permission place freely during setup. Otherwise placing is cancelled outside the pregame and
 * ingame states, for spectators, and inside any box registered for an active drill. For the
 * exploder kit, an uncancelled TNT placement is added to the player's placed-TNT list. For the
 * drill kit, the first uncancelled iron block starts a once-per-second task that builds the rig
 * layer by layer, then hands off to startDrilling, which lowers the shaft and begins dropping
 * loot. Both tasks store their id in the drill kit's per-player scheduler map, which is how the
 * build task later cancels itself.
 */
package de.dalrenix.mlgwars.Listener;

import de.dalrenix.mlgwars.Gamestates.Gamestate;
import de.dalrenix.mlgwars.Kits.Kit;
import de.dalrenix.mlgwars.MlgWars;
import de.dalrenix.mlgwars.Utils.Cuboid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.type.Slab;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceListener implements Listener {
    /**
     * Supplies the gamestate and kit handlers read at the top of the handler; the rest of the
     * class reaches them through the static instance instead.
     */
    private MlgWars mlgWars;

    public BlockPlaceListener(MlgWars mlgWars) {
        this.mlgWars = mlgWars;
    }

    @EventHandler
    public void on(BlockPlaceEvent event) {

        Player player = event.getPlayer();
        Location currentLocation = event.getBlock().getLocation();
        // Read once per event; only PREGAME and INGAME let the checks below run.
        Gamestate currentState = mlgWars.getGamestateHandler().getGamestate();
        // Looked up per player and later compared with equals, so the player is expected to have
        // an entry in the selected-kit map.
        Kit kit = mlgWars.getKitHandler().getSelectedKit().get(player);

        // The setup bypass comes first, so someone building the map is not stopped by the
        // game-state or spectator rules; a player without the permission falls through to those
        // rules even in setup.
        if(MlgWars.getInstance().isInSetup())
        {
            if(player.hasPermission("mlgwars.bypass"))
            {
                // Clearing the cancel flag also overrides a cancel set by a listener that ran
                // before this one.
                event.setCancelled(false);
                return;
            }
        }

        // Lobby, ending and every state other than PREGAME and INGAME block each placement.
        if(!currentState.equals(Gamestate.PREGAME) && !currentState.equals(Gamestate.INGAME)) {
            event.setCancelled(true);
        }
        else {

            // Players in the spectator list never place, whatever their kit.
            if(MlgWars.getInstance().getData().getSpecators().contains(player)) {

                event.setCancelled(true);
            }
            else {

                // No placing inside the area of an active driller
                MlgWars.getInstance().getKitHandler().getDrillerKit().getDrillers().forEach(currentList -> currentList.values().forEach(max -> {
                    // Each driller entry is a one-pair map from min to max corner, so pairing
                    // every key with every value yields exactly that one box. Cancelling here does
                    // not return; the kit branches below skip a cancelled block.
                    currentList.keySet().forEach(min -> {

                        Cuboid cuboid = new Cuboid(min, max);

                        if(cuboid.contains(event.getBlock())) {

                            event.setCancelled(true);
                        }
                    });

                }));

                if (kit.equals(Kit.EXPLODER)) {
                    ArrayList<Location> blocks = mlgWars.getKitHandler().getExploderKit().getPlacedTnt().get(player);

                    // Only TNT that survived the checks above is recorded, so TNT blocked by a
                    // drill box never enters the list.
                    if (event.getBlock().getType() == Material.TNT && !event.isCancelled()) {
                        // The list is primed when the kit is given; one is created here only if it
                        // is missing.
                        if (blocks == null) {
                            blocks = new ArrayList<>();
                        }
                        blocks.add(currentLocation);

                        // Putting the list back only matters when it was just created; an existing
                        // list was already changed in place.
                        mlgWars.getKitHandler().getExploderKit().getPlacedTnt().put(player, blocks);
                    }
                }

                if (kit.equals(Kit.DRILL)) {

                    // A player can start one drill: the flag is set below, and while it is true
                    // further iron blocks are placed as ordinary blocks. It is read as a
                    // primitive, so the player needs an entry in the map.
                    if (!MlgWars.getInstance().getKitHandler().getDrillerKit().getPlaced().get(player)) {

                        if (event.getBlock().getType() == Material.IRON_BLOCK && !event.isCancelled()) {

                            // The iron block itself is cancelled and the held stack is removed,
                            // but its location still anchors every block the rig sets, and step 0
                            // puts a chest there.
                            event.setCancelled(true);
                            player.getInventory().remove(player.getInventory().getItemInMainHand());
                            MlgWars.getInstance().getKitHandler().getDrillerKit().getPlaced().put(player, true);

                            // The countdown starts at the player's configured time, and only
                            // values 10 down to 0 have a build step. With a time of 15, the first
                            // five seconds only show smoke. Each build counts down its own timer.
                            int[] timer = {MlgWars.getInstance().getKitHandler().getDrillerKit().getTime().get(player)};

                            Location placed = event.getBlockPlaced().getLocation();

                            // The box spans x and z from -2 to +2 around the placed block and y
                            // from one below it to 14 above: a 5 by 16 by 5 column covering the
                            // floor, the wool ring and the top of the shaft.
                            Location min = placed.clone().add(-2, -1, 2);
                            Location max = placed.clone().add(2, 14, -2);

                            HashMap<Location, Location> locPlaced = new HashMap<>();
                            // Stored as a one-pair map so the area check at the top of the handler
                            // can read it back as min and max.
                            locPlaced.put(min, max);


                            // From now on the check above cancels any placement in this box, by
                            // any player.
                            MlgWars.getInstance().getKitHandler().getDrillerKit().getDrillers().add(locPlaced);

                            // Runs every 20 ticks, one second, starting at once.
                            taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(MlgWars.getInstance(), () -> {


                                // Only the matching value does work each second. With a configured
                                // time below 10 the first steps are skipped: a time of 5 starts at
                                // step 5, and the floor, the posts and their caps are never built.
                                switch (timer[0]) {
                                    // Step 10 lays the 3 by 3 floor one block below: bedrock on
                                    // two opposite corners, stone on the edges, upward pistons on
                                    // the other two corners and an upward dropper in the centre.
                                    case 10:
                                        placed.clone().add(-1, -1, 1).getBlock().setType(Material.BEDROCK);
                                        placed.clone().add(-1, -1, 0).getBlock().setType(Material.STONE);
                                        placed.clone().add(-1, -1, -1).getBlock().setType(Material.PISTON);

                                        Block block = placed.clone().add(-1, -1, -1).getBlock();
                                        // The type is set first so the new block's data can be
                                        // read and turned; the instanceof check skips the turn if
                                        // the data has no facing.
                                        if (block.getBlockData() instanceof Directional) {
                                            Directional directional = (Directional) block.getBlockData();
                                            directional.setFacing(BlockFace.UP);

                                            block.setBlockData(directional);
                                        }

                                        placed.clone().add(0, -1, 1).getBlock().setType(Material.STONE);
                                        placed.clone().add(0, -1, 0).getBlock().setType(Material.DROPPER);

                                        block = placed.clone().add(0, -1, 0).getBlock();
                                        if (block.getBlockData() instanceof Directional) {
                                            Directional directional = (Directional) block.getBlockData();
                                            directional.setFacing(BlockFace.UP);

                                            block.setBlockData(directional);
                                        }
                                        placed.clone().add(0, -1, -1).getBlock().setType(Material.STONE);
                                        placed.clone().add(1, -1, 1).getBlock().setType(Material.PISTON);
                                        block = placed.clone().add(1, -1, 1).getBlock();
                                        if (block.getBlockData() instanceof Directional) {
                                            Directional directional = (Directional) block.getBlockData();
                                            directional.setFacing(BlockFace.UP);

                                            block.setBlockData(directional);
                                        }
                                        placed.clone().add(1, -1, 0).getBlock().setType(Material.STONE);
                                        placed.clone().add(1, -1, -1).getBlock().setType(Material.BEDROCK);
                                        break;
                                    // Steps 9 to 7 raise cobblestone walls above the two piston
                                    // corners, (-1,-1) and (1,1) in x and z, from the placed
                                    // block's level up to height 2.
                                    case 9:

                                        placed.clone().add(-1, 0, -1).getBlock().setType(Material.COBBLESTONE_WALL);
                                        placed.clone().add(1, 0, 1).getBlock().setType(Material.COBBLESTONE_WALL);
                                        break;

                                    case 8:
                                        placed.clone().add(-1, 1, -1).getBlock().setType(Material.COBBLESTONE_WALL);
                                        placed.clone().add(1, 1, 1).getBlock().setType(Material.COBBLESTONE_WALL);
                                        break;

                                    case 7:
                                        placed.clone().add(-1, 2, -1).getBlock().setType(Material.COBBLESTONE_WALL);
                                        placed.clone().add(1, 2, 1).getBlock().setType(Material.COBBLESTONE_WALL);
                                        break;

                                    // Step 6 caps those two posts with smooth stone at height 3.
                                    case 6:
                                        placed.clone().add(-1, 3, -1).getBlock().setType(Material.SMOOTH_STONE);
                                        placed.clone().add(1, 3, 1).getBlock().setType(Material.SMOOTH_STONE);
                                        break;

                                    // Step 5 builds the ring at height 4: smooth stone on the post
                                    // corners, top-half slabs on the four edges and a nether brick
                                    // fence in the centre.
                                    case 5:
                                        placed.clone().add(-1, 4, -1).getBlock().setType(Material.SMOOTH_STONE);


                                        Block slab = placed.clone().add(-1, 4, 0).getBlock();
                                        slab.setType(Material.SMOOTH_STONE_SLAB);
                                        // The slab data is read after setType, switched to the top
                                        // half and written back with setBlockData; changing the
                                        // data object alone does not alter the block.
                                        Slab slabdata = ((Slab) slab.getState().getBlockData());
                                        slabdata.setType(Slab.Type.TOP);
                                        slab.setBlockData(slabdata);

                                        slab = placed.clone().add(0, 4, 1).getBlock();
                                        slab.setType(Material.SMOOTH_STONE_SLAB);
                                        slabdata = ((Slab) slab.getState().getBlockData());
                                        slabdata.setType(Slab.Type.TOP);
                                        slab.setBlockData(slabdata);

                                        placed.clone().add(0, 4, 0).getBlock().setType(Material.NETHER_BRICK_FENCE);


                                        slab = placed.clone().add(0, 4, -1).getBlock();
                                        slab.setType(Material.SMOOTH_STONE_SLAB);
                                        slabdata = ((Slab) slab.getState().getBlockData());
                                        slabdata.setType(Slab.Type.TOP);
                                        slab.setBlockData(slabdata);

                                        slab = placed.clone().add(1, 4, 0).getBlock();
                                        slab.setType(Material.SMOOTH_STONE_SLAB);
                                        slabdata = ((Slab) slab.getState().getBlockData());
                                        slabdata.setType(Slab.Type.TOP);
                                        slab.setBlockData(slabdata);

                                        placed.clone().add(1, 4, 1).getBlock().setType(Material.SMOOTH_STONE);
                                        break;

                                    // Steps 4 and 2 repeat one pattern at heights 5 and 7: walls
                                    // on the edges and an iron block in the centre, with smooth
                                    // stone (step 4) or pressure plates (step 2) on the post
                                    // corners.
                                    case 4:

                                        placed.clone().add(-1, 5, -1).getBlock().setType(Material.SMOOTH_STONE);
                                        placed.clone().add(-1, 5, 0).getBlock().setType(Material.COBBLESTONE_WALL);
                                        placed.clone().add(0, 5, 1).getBlock().setType(Material.COBBLESTONE_WALL);
                                        placed.clone().add(0, 5, 0).getBlock().setType(Material.IRON_BLOCK);
                                        placed.clone().add(0, 5, -1).getBlock().setType(Material.COBBLESTONE_WALL);
                                        placed.clone().add(1, 5, 0).getBlock().setType(Material.COBBLESTONE_WALL);
                                        placed.clone().add(1, 5, 1).getBlock().setType(Material.SMOOTH_STONE);
                                        break;

                                    // Step 3 at height 6 puts upward droppers on the post corners,
                                    // oak fences on the edges and iron in the centre.
                                    case 3:
                                        block = placed.clone().add(-1, 6, -1).getBlock();
                                        block.setType(Material.DROPPER);
                                        if (block.getBlockData() instanceof Directional) {
                                            Directional directional = (Directional) block.getBlockData();
                                            directional.setFacing(BlockFace.UP);

                                            block.setBlockData(directional);
                                        }
                                        placed.clone().add(-1, 6, 0).getBlock().setType(Material.OAK_FENCE);
                                        placed.clone().add(0, 6, 1).getBlock().setType(Material.OAK_FENCE);
                                        placed.clone().add(0, 6, 0).getBlock().setType(Material.IRON_BLOCK);
                                        placed.clone().add(0, 6, -1).getBlock().setType(Material.OAK_FENCE);
                                        placed.clone().add(1, 6, 0).getBlock().setType(Material.OAK_FENCE);
                                        block = placed.clone().add(1, 6, 1).getBlock();
                                        block.setType(Material.DROPPER);
                                        if (block.getBlockData() instanceof Directional) {
                                            Directional directional = (Directional) block.getBlockData();
                                            directional.setFacing(BlockFace.UP);

                                            block.setBlockData(directional);
                                        }
                                        break;
                                    case 2:
                                        placed.clone().add(-1, 7, -1).getBlock().setType(Material.HEAVY_WEIGHTED_PRESSURE_PLATE);
                                        placed.clone().add(-1, 7, 0).getBlock().setType(Material.COBBLESTONE_WALL);
                                        placed.clone().add(0, 7, 1).getBlock().setType(Material.COBBLESTONE_WALL);
                                        placed.clone().add(0, 7, 0).getBlock().setType(Material.IRON_BLOCK);
                                        placed.clone().add(0, 7, -1).getBlock().setType(Material.COBBLESTONE_WALL);
                                        placed.clone().add(1, 7, 0).getBlock().setType(Material.COBBLESTONE_WALL);
                                        placed.clone().add(1, 7, 1).getBlock().setType(Material.HEAVY_WEIGHTED_PRESSURE_PLATE);
                                        break;

                                    // Step 1 at height 8 sets plain slabs, left at their default
                                    // half unlike the top slabs of step 5, around a fourth iron
                                    // block, so the centre now holds iron from 5 to 8.
                                    case 1:

                                        placed.clone().add(-1, 8, 0).getBlock().setType(Material.SMOOTH_STONE_SLAB);
                                        placed.clone().add(0, 8, 1).getBlock().setType(Material.SMOOTH_STONE_SLAB);

                                        placed.clone().add(0, 8, 0).getBlock().setType(Material.IRON_BLOCK);

                                        placed.clone().add(0, 8, -1).getBlock().setType(Material.SMOOTH_STONE_SLAB);
                                        placed.clone().add(1, 8, 0).getBlock().setType(Material.SMOOTH_STONE_SLAB);
                                        break;

                                    // Step 0 finishes the rig: the chest on the placed spot,
                                    // bedrock from 9 to 12 topped by iron at 13 and a pressure
                                    // plate at 14, and sixteen green wool blocks outlining the
                                    // box's bottom layer around the 3 by 3 floor.
                                    case 0:

                                        placed.getBlock().setType(Material.CHEST);
                                        placed.clone().add(0, 9, 0).getBlock().setType(Material.BEDROCK);
                                        placed.clone().add(0, 10, 0).getBlock().setType(Material.BEDROCK);
                                        placed.clone().add(0, 11, 0).getBlock().setType(Material.BEDROCK);
                                        placed.clone().add(0, 12, 0).getBlock().setType(Material.BEDROCK);
                                        placed.clone().add(0, 13, 0).getBlock().setType(Material.IRON_BLOCK);
                                        placed.clone().add(0, 14, 0).getBlock().setType(Material.HEAVY_WEIGHTED_PRESSURE_PLATE);


                                        placed.clone().add(-2, -1, 2).getBlock().setType(Material.GREEN_WOOL);
                                        placed.clone().add(-2, -1, 1).getBlock().setType(Material.GREEN_WOOL);
                                        placed.clone().add(-2, -1, 0).getBlock().setType(Material.GREEN_WOOL);
                                        placed.clone().add(-2, -1, -1).getBlock().setType(Material.GREEN_WOOL);
                                        placed.clone().add(-2, -1, -2).getBlock().setType(Material.GREEN_WOOL);

                                        placed.clone().add(-1, -1, 2).getBlock().setType(Material.GREEN_WOOL);

                                        placed.clone().add(-1, -1, -2).getBlock().setType(Material.GREEN_WOOL);

                                        placed.clone().add(0, -1, 2).getBlock().setType(Material.GREEN_WOOL);

                                        placed.clone().add(0, -1, -2).getBlock().setType(Material.GREEN_WOOL);

                                        placed.clone().add(1, -1, 2).getBlock().setType(Material.GREEN_WOOL);
                                        placed.clone().add(1, -1, -2).getBlock().setType(Material.GREEN_WOOL);

                                        placed.clone().add(2, -1, 2).getBlock().setType(Material.GREEN_WOOL);
                                        placed.clone().add(2, -1, 1).getBlock().setType(Material.GREEN_WOOL);
                                        placed.clone().add(2, -1, 0).getBlock().setType(Material.GREEN_WOOL);
                                        placed.clone().add(2, -1, -1).getBlock().setType(Material.GREEN_WOOL);
                                        placed.clone().add(2, -1, -2).getBlock().setType(Material.GREEN_WOOL);

                                        // A firework at height 12 and a level-up sound for the
                                        // owner mark completion.
                                        player.getWorld().spawnEntity(placed.clone().add(0, 12, 0), EntityType.FIREWORK);
                                        player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 5, 6);

                                        // startDrilling runs once, 60 ticks (three seconds) later.
                                        Bukkit.getScheduler().scheduleSyncDelayedTask(MlgWars.getInstance(), () -> {

                                            startDrilling(placed, player);
                                        }, 60);

                                        // The build task cancels itself here. startDrilling only
                                        // replaces the player's scheduler entry after the 60-tick
                                        // delay, so it still holds this build task's id. The rest
                                        // of this run, smoke and timer decrement, still executes.
                                        Bukkit.getScheduler().cancelTask(MlgWars.getInstance().getKitHandler().getDrillerKit().getScheduler().get(player));
                                        break;
                                }
                                // Smoke is spawned at every location the helper returns for the
                                // min-max box, on each run, including values above 10 where no
                                // step builds.
                                MlgWars.getInstance().getUtils().getHollowCube(min, max, 0.5).forEach(location -> {

                                    player.getWorld().spawnParticle(Particle.SMOKE_LARGE, location, 0);
                                });
                                // Decremented after the switch, so each step runs one second after
                                // the one before it. With a time of 10, the floor appears at once
                                // and the chest ten seconds later.
                                timer[0]--;

                            }, 0, 20);

                            // The field was written by the scheduling call just above; storing it
                            // under the player is what lets step 0 find and cancel this task.
                            MlgWars.getInstance().getKitHandler().getDrillerKit().getScheduler().put(player, taskId);

                        }
                    }
                }
            }
        }
    }

    /**
     * The id of the task just scheduled, stored right after under the player in the driller's
     * scheduler map.
     */
    int taskId;


    /**
     * Runs the drilling phase. Once per second a counter picks a step: the first three lower the
     * shaft one block each, and from the fourth on the rig is ready and produces loot. The new
     * task's id replaces the build task's id under the player in the scheduler map.
     */
    public void startDrilling(Location placed, Player player) {
        // Each drill keeps its own counter and ready flag, one-element arrays since the lambda
        // changes them.
        int[] i = {0};
        boolean[] ready = {false};
        // Tier-2 chest loot is fetched once when drilling starts and reused for every drop.
        ArrayList<ItemStack> loot = MlgWars.getInstance().getChestFiller().getItemsTier2();

        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(MlgWars.getInstance(), () -> {

            // The counter starts at 0, which has no case, so the first run only advances it.
            switch (i[0]) {

                // Reached on the fifth run, four seconds after start. Nothing resets the flag, and
                // later counter values match no case, so every run after that does only the ready
                // work below.
                case 4:
                    ready[0] = true;
                    break;
                // The same eleven-block column moves down one block per run. Run 1 puts the fence
                // at 3 and the plate at 13, run 2 at 2 and 12, run 3 at 1 and 11, leaving the
                // fence resting on the chest. The two air blocks above each plate clear the
                // previous top.
                case 3:
                    placed.clone().add(0, 1, 0).getBlock().setType(Material.NETHER_BRICK_FENCE);
                    placed.clone().add(0, 2, 0).getBlock().setType(Material.IRON_BLOCK);
                    placed.clone().add(0, 3, 0).getBlock().setType(Material.IRON_BLOCK);
                    placed.clone().add(0, 4, 0).getBlock().setType(Material.IRON_BLOCK);
                    placed.clone().add(0, 5, 0).getBlock().setType(Material.IRON_BLOCK);
                    placed.clone().add(0, 6, 0).getBlock().setType(Material.BEDROCK);
                    placed.clone().add(0, 7, 0).getBlock().setType(Material.BEDROCK);
                    placed.clone().add(0, 8, 0).getBlock().setType(Material.BEDROCK);
                    placed.clone().add(0, 9, 0).getBlock().setType(Material.BEDROCK);
                    placed.clone().add(0, 10, 0).getBlock().setType(Material.IRON_BLOCK);
                    placed.clone().add(0, 11, 0).getBlock().setType(Material.HEAVY_WEIGHTED_PRESSURE_PLATE);
                    placed.clone().add(0, 12, 0).getBlock().setType(Material.AIR);
                    placed.clone().add(0, 13, 0).getBlock().setType(Material.AIR);

                    break;

                case 2:
                    placed.clone().add(0, 2, 0).getBlock().setType(Material.NETHER_BRICK_FENCE);
                    placed.clone().add(0, 3, 0).getBlock().setType(Material.IRON_BLOCK);
                    placed.clone().add(0, 4, 0).getBlock().setType(Material.IRON_BLOCK);
                    placed.clone().add(0, 5, 0).getBlock().setType(Material.IRON_BLOCK);
                    placed.clone().add(0, 6, 0).getBlock().setType(Material.IRON_BLOCK);
                    placed.clone().add(0, 7, 0).getBlock().setType(Material.BEDROCK);
                    placed.clone().add(0, 8, 0).getBlock().setType(Material.BEDROCK);
                    placed.clone().add(0, 9, 0).getBlock().setType(Material.BEDROCK);
                    placed.clone().add(0, 10, 0).getBlock().setType(Material.BEDROCK);
                    placed.clone().add(0, 11, 0).getBlock().setType(Material.IRON_BLOCK);
                    placed.clone().add(0, 12, 0).getBlock().setType(Material.HEAVY_WEIGHTED_PRESSURE_PLATE);
                    placed.clone().add(0, 13, 0).getBlock().setType(Material.AIR);
                    placed.clone().add(0, 14, 0).getBlock().setType(Material.AIR);
                    break;

                case 1:
                    placed.clone().add(0, 3, 0).getBlock().setType(Material.NETHER_BRICK_FENCE);
                    placed.clone().add(0, 4, 0).getBlock().setType(Material.IRON_BLOCK);
                    placed.clone().add(0, 5, 0).getBlock().setType(Material.IRON_BLOCK);
                    placed.clone().add(0, 6, 0).getBlock().setType(Material.IRON_BLOCK);
                    placed.clone().add(0, 7, 0).getBlock().setType(Material.IRON_BLOCK);
                    placed.clone().add(0, 8, 0).getBlock().setType(Material.BEDROCK);
                    placed.clone().add(0, 9, 0).getBlock().setType(Material.BEDROCK);
                    placed.clone().add(0, 10, 0).getBlock().setType(Material.BEDROCK);
                    placed.clone().add(0, 11, 0).getBlock().setType(Material.BEDROCK);
                    placed.clone().add(0, 12, 0).getBlock().setType(Material.IRON_BLOCK);
                    placed.clone().add(0, 13, 0).getBlock().setType(Material.HEAVY_WEIGHTED_PRESSURE_PLATE);
                    placed.clone().add(0, 14, 0).getBlock().setType(Material.AIR);
                    placed.clone().add(0, 15, 0).getBlock().setType(Material.AIR);
                    break;
            }

            // Checked after the switch, so flames and loot start on the same run that sets the
            // flag.
            if(ready[0]) {
                player.getWorld().spawnParticle(Particle.FLAME, placed.clone().add(0, 1, 0), 0);

                Random r = new Random();

                // A draw of 0 to 29 matches 7 one time in 30, so a ready drill drops one item
                // every 30 seconds on average.
                int r1 = r.nextInt(30);

                if(r1 == 7) {
                    player.playSound(placed, Sound.ENTITY_ITEM_PICKUP, 7, 6);
                    // Adding 0.5 to the block corner centres the drop above the chest; the item is
                    // a random entry of the tier-2 list.
                    player.getWorld().dropItemNaturally(placed.clone().add(0.5, 1, 0.5), loot.get(r.nextInt(loot.size())));
                }
            }
            i[0]++;

        }, 0, 20);

        // Overwrites the build task's id under the player, so the map now points at the drilling
        // task.
        MlgWars.getInstance().getKitHandler().getDrillerKit().getScheduler().put(player, taskId);
    }
}
