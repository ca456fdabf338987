// Part of the stand-in for the Minecraft server: the blocks and items the plug-in names.
package org.bukkit;

/**
 * Only these materials exist; valueOf on any other Bukkit name throws.
 */
public enum Material {
    AIR,
    ARROW,
    BARRIER,
    BEDROCK,
    BLAZE_ROD,
    BOW,
    CHEST,
    COBBLESTONE,
    COBBLESTONE_WALL,
    COBWEB,
    COOKED_BEEF,
    DIAMOND_BOOTS,
    DIAMOND_CHESTPLATE,
    DIAMOND_PICKAXE,
    DIAMOND_SWORD,
    DIRT,
    DROPPER,
    EGG,
    ENCHANTING_TABLE,
    ENDER_PEARL,
    EXPERIENCE_BOTTLE,
    FIREWORK_ROCKET,
    FIRE_CHARGE,
    FISHING_ROD,
    FLINT,
    GLASS,
    GOLDEN_APPLE,
    GOLDEN_CHESTPLATE,
    GRAY_STAINED_GLASS_PANE,
    GREEN_WOOL,
    GUNPOWDER,
    HEAVY_WEIGHTED_PRESSURE_PLATE,
    IRON_BLOCK,
    IRON_CHESTPLATE,
    IRON_HOE,
    IRON_PICKAXE,
    IRON_SHOVEL,
    IRON_SWORD,
    LAPIS_LAZULI,
    LEATHER_CHESTPLATE,
    LEVER,
    NETHER_BRICK_FENCE,
    OAK_BOAT,
    OAK_FENCE,
    OAK_PLANKS,
    PISTON,
    POTION,
    QUARTZ_BLOCK,
    SLIME_BALL,
    SMOOTH_STONE,
    SMOOTH_STONE_SLAB,
    SNOWBALL,
    SPLASH_POTION,
    STICK,
    STONE,
    STONE_SWORD,
    TNT,
    TRAPPED_CHEST,
    WATER_BUCKET,
    WITHER_SKELETON_SKULL;

    /** Tools, armour, buckets, boats and potions stack to 1, pearls, snowballs and eggs to 16. */
    public int getMaxStackSize() {
        if (name().matches(".*_(SWORD|PICKAXE|SHOVEL|HOE|CHESTPLATE|BOOTS|BUCKET|BOAT)|BOW|FISHING_ROD|.*POTION")) {
            return 1;
        }
        return this == ENDER_PEARL || this == SNOWBALL || this == EGG ? 16 : 64;
    }
}
