/*
 * Turns each player's chosen kit into starting equipment. selectedKit maps players to Kit values
 * and is exposed through its getter; setItems looks up a player's entry, swaps NONE for STARTER,
 * and dispatches to one private builder per kit that places items into fixed inventory or armour
 * slots. Some kits also need per-player state in the feature objects held here, so setItems seeds
 * those maps or registers the player. The same feature instances are handed out by the getters, so
 * this handler and other code share one state per kit.
 */
package de.dalrenix.mlgwars.Kits;

import de.dalrenix.mlgwars.Kits.Features.DrillerKit;
import de.dalrenix.mlgwars.Kits.Features.ExploderKit;
import de.dalrenix.mlgwars.Kits.Features.KangarooKit;
import de.dalrenix.mlgwars.Kits.Features.RipKit;
import de.dalrenix.mlgwars.Kits.Features.WarperKit;
import de.dalrenix.mlgwars.Utils.ItemBuilder;
import de.dalrenix.mlgwars.Utils.LanguageHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class KitHandler extends LanguageHandler {

	/**
	 * One instance of each feature kit per handler; the getters return these same objects, so the
	 * per-player entries seeded in setItems are the ones other code reads.
	 */
	private ExploderKit exploderKit = new ExploderKit();
	private DrillerKit drillerKit = new DrillerKit();
	private RipKit ripKit = new RipKit();
	private WarperKit warperKit = new WarperKit();
	private KangarooKit kangarooKit = new KangarooKit();

	private Kit kit;

	/**
	 * Live map from player to chosen kit: the getter returns this map itself, so callers that put
	 * into it change the selection, and setSelectedKit swaps in a new map that holders of the old
	 * one no longer see.
	 */
	private Map<Player, Kit> selectedKit;

	public KitHandler() {

		selectedKit = new HashMap<>();

	}

	public Map<Player, Kit> getSelectedKit() {

		return selectedKit;

	}

	public void setSelectedKit(Map<Player, Kit> selectedKit) {
		this.selectedKit = selectedKit;
	}

	public ExploderKit getExploderKit() {

		return exploderKit;

	}

	public WarperKit getWarperKit() {

		return warperKit;

	}

	public KangarooKit getKangarooKit() {
		return kangarooKit;
	}

	/**
	 * Gives a player the equipment of their selected kit. The player must have an entry in
	 * selectedKit, because a missing entry makes kit null and the switch on it throws
	 * NullPointerException. Most builders use setItem on fixed slots and replace whatever was
	 * there, while mlg uses addItem and fills free slots instead.
	 */
	public void setItems(Player player) {

		Kit kit = getSelectedKit().get(player);

		// NONE is written back as STARTER, so later lookups of this player's kit see the kit
		// actually given and not NONE.
		if (kit == Kit.NONE) {

			kit = Kit.STARTER;
			getSelectedKit().put(player, kit);

		}

		switch (kit) {

		case EXPLODER: {
			exploder(player);
			// An empty list, so the exploder's TNT lookups find one before the first TNT is placed.
			getExploderKit().getPlacedTnt().put(player, new ArrayList<>());
			break;
		}
		case MLG: {
			mlg(player);
			break;
		}
		case GRAPPLER: {
			grappler(player);
			break;
		}
		case TELEPORTER: {
			enderman(player);
			break;
		}
		case ENCHANTER: {
			enchanter(player);
			break;
		}
		case STARTER: {
			starter(player);
			break;
		}
		// The drill kit only registers the player with DrillerKit; no items are given here.
		case DRILL: {
			getDrillerKit().addPlayer(player);
			break;
		}
		case MINER: {
			miner(player);
			break;
		}
		case ASSASSIN: {
			assassin(player);
			break;
		}
		case ASTRONAUT: {
			astronaut(player);
			break;
		}
		case SAVER: {
			saver(player);
			break;
		}
		case WARPER: {
			// The warper's running flag is seeded with false, so WarperKit's map holds an entry
			// for the player before the kit is first used.
			getWarperKit().getRunning().put(player, false);
			warper(player);
			break;
		}
		case GHOST: {
			ghost(player);
			break;
		}
		case THIEF: {
			thief(player);
			break;
		}
		case KANGAROO: {
			kangaroo(player);
			// As with WARPER, the running flag is seeded with false; it is put after the items,
			// which does not matter because kangaroo() does not read it.
			getKangarooKit().getRunning().put(player, false);
			break;
		}
		case THROWER: {
			thrower(player);
			break;
		}
		// SOON reaches this branch, as does any kit without a case, and the player gets nothing.
		default:
			break;
		}

	}

	/**
	 * Thrower: 12 TNT, 6 wither skeleton skulls and 12 fire charges in slots 0 to 2, plus a red
	 * leather chestplate with Blast Protection II.
	 */
	private void thrower(Player player) {
		ItemStack tnt = new ItemBuilder(Material.TNT, 12).toItemStack();
		ItemStack wither = new ItemBuilder(Material.WITHER_SKELETON_SKULL, 6).toItemStack();
		ItemStack fireball = new ItemBuilder(Material.FIRE_CHARGE, 12).toItemStack();

		ItemStack chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE)
				.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 2).setLeatherArmorColor(Color.RED).toItemStack();
		player.getInventory().setChestplate(chestplate);

		player.getInventory().setItem(0, tnt);
		player.getInventory().setItem(1, wither);
		player.getInventory().setItem(2, fireball);
	}

	private void kangaroo(Player player) {

		ItemStack chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE)
				.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 2).setLeatherArmorColor(Color.GREEN).toItemStack();
		player.getInventory().setChestplate(chestplate);
		// Flight allowed lets the client send the double-jump toggle that FlyListener turns into
		// the jump.
		player.setAllowFlight(true);

	}

	/**
	 * Thief: an iron shovel with Knockback II and Unbreaking 10 in slot 0, and a grey chestplate
	 * with Blast Protection II.
	 */
	private void thief(Player player) {

		ItemStack shovel = new ItemBuilder(Material.IRON_SHOVEL).addEnchant(Enchantment.KNOCKBACK, 2)
				.addEnchant(Enchantment.DURABILITY, 10).toItemStack();

		ItemStack chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE)
				.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 2).setLeatherArmorColor(Color.GRAY).toItemStack();
		player.getInventory().setChestplate(chestplate);

		player.getInventory().setItem(0, shovel);

	}

	/**
	 * addItem fills the first free slots, not fixed ones; the bucket is passed twice and ends up
	 * in two slots because buckets don't stack. Anything that does not fit is not added, since the
	 * returned leftover map is ignored.
	 */
	private void mlg(Player player) {

		ItemStack tnt = new ItemBuilder(Material.TNT, 12).toItemStack();
		ItemStack wood = new ItemBuilder(Material.OAK_PLANKS, 64).toItemStack();
		ItemStack water_bucket = new ItemBuilder(Material.WATER_BUCKET).toItemStack();
		ItemStack webs = new ItemBuilder(Material.COBWEB, 8).toItemStack();
		ItemStack boat = new ItemBuilder(Material.OAK_BOAT).toItemStack();

		player.getInventory().addItem(tnt, wood, water_bucket, water_bucket, boat, webs);

	}

	private void grappler(Player player) {

		ItemStack hook = new ItemBuilder(Material.FISHING_ROD)
				.setName(ChatColor.translateAlternateColorCodes('&', getGrapplerItem())).addGlow().toItemStack();
		player.getInventory().setItem(0, hook);

	}

	/**
	 * Enderman: a named, glowing ender pearl with Sharpness II in slot 0, and a purple chestplate.
	 */
	private void enderman(Player player) {

		ItemStack enderpearl = new ItemBuilder(Material.ENDER_PEARL)
				.setName(ChatColor.translateAlternateColorCodes('&', getEnderpearlItem()))
				.addEnchant(Enchantment.DAMAGE_ALL, 2).addGlow().toItemStack();
		ItemStack chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE)
				.setLeatherArmorColor(Color.fromRGB(102, 0, 102)).toItemStack();
		player.getInventory().setItem(0, enderpearl);
		player.getInventory().setChestplate(chestplate);

	}

	/**
	 * Ghost: a knockback hoe in slot 0, two invisibility drinks in slots 1 and 2, a speed splash
	 * potion in slot 3, quartz blocks in slot 8 and a white chestplate.
	 */
	private void ghost(Player player) {

		ItemStack hoe = new ItemBuilder(Material.IRON_HOE).addEnchant(Enchantment.KNOCKBACK, 2)
				.addEnchant(Enchantment.DURABILITY, 10).toItemStack();
		player.getInventory().setItem(0, hoe);

		ItemStack potion = new ItemStack(Material.POTION);
		PotionMeta potionMeta = (PotionMeta) potion.getItemMeta();
		// Durations are in ticks at 20 per second, so 10 * 60 = 600 ticks is 30 seconds, and
		// amplifier 1 is level II; the true flag replaces any existing effect of the same type.
		potionMeta.addCustomEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 10 * 60, 1, true, true), true);
		potionMeta.setColor(Color.WHITE);

		potion.setItemMeta(potionMeta);

		player.getInventory().setItem(1, potion);

		// The same meta object is reused: clearing its effects drops the 600-tick invisibility
		// before the 300-tick one, 15 seconds, is added for slot 2.
		potionMeta.clearCustomEffects();

		potionMeta.addCustomEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 5 * 60, 1, true, true), true);
		potionMeta.setColor(Color.WHITE);

		potion.setItemMeta(potionMeta);

		player.getInventory().setItem(2, potion);

		potion = new ItemStack(Material.SPLASH_POTION);
		potionMeta.clearCustomEffects();

		// 15 * 60 = 900 ticks, so this Speed II lasts 45 seconds.
		potionMeta.addCustomEffect(new PotionEffect(PotionEffectType.SPEED, 15 * 60, 1, true, true), true);
		potionMeta.setColor(Color.AQUA);
		potion.setItemMeta(potionMeta);
		player.getInventory().setItem(3, potion);

		ItemStack chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(Color.WHITE)
				.toItemStack();
		ItemStack block = new ItemBuilder(Material.QUARTZ_BLOCK, 64).toItemStack();
		player.getInventory().setItem(8, block);
		player.getInventory().setChestplate(chestplate);

	}

	/**
	 * Saver: a named, glowing blaze rod in slot 0 and an orange chestplate.
	 */
	private void saver(Player player) {

		ItemStack rod = new ItemBuilder(Material.BLAZE_ROD)
				.setName(ChatColor.translateAlternateColorCodes('&', getSafetyPlatformItemName())).addGlow()
				.toItemStack();
		ItemStack chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE)
				.setLeatherArmorColor(Color.fromRGB(255, 102, 0)).toItemStack();
		player.getInventory().setItem(0, rod);
		player.getInventory().setChestplate(chestplate);

	}

	/**
	 * Exploder: named TNT and a named lever in slots 0 and 1, water in slot 2, planks in slot 8,
	 * and a gold chestplate with Blast Protection III.
	 */
	private void exploder(Player player) {

		ItemStack tnt = new ItemBuilder(Material.TNT, 16)
				.setName(ChatColor.translateAlternateColorCodes('&', getExploderTnt())).toItemStack();
		ItemStack lever = new ItemBuilder(Material.LEVER)
				.setName(ChatColor.translateAlternateColorCodes('&', getExploderIgniter())).toItemStack();
		ItemStack blocks = new ItemBuilder(Material.OAK_PLANKS, 32).toItemStack();
		ItemStack water = new ItemBuilder(Material.WATER_BUCKET).toItemStack();
		ItemStack armor = new ItemBuilder(Material.GOLDEN_CHESTPLATE).setInfinityDurability()
				.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 3).toItemStack();

		player.getInventory().setItem(0, tnt);
		player.getInventory().setItem(1, lever);
		player.getInventory().setItem(2, water);
		player.getInventory().setItem(8, blocks);
		player.getInventory().setChestplate(armor);

	}

	/**
	 * Assassin: a diamond sword with Sharpness II and Unbreaking 5 in slot 0, and diamond boots
	 * with Feather Falling III.
	 */
	private void assassin(Player player) {

		ItemStack sword = new ItemBuilder(Material.DIAMOND_SWORD).addEnchant(Enchantment.DAMAGE_ALL, 2)
				.addEnchant(Enchantment.DURABILITY, 5).toItemStack();
		ItemStack boots = new ItemBuilder(Material.DIAMOND_BOOTS).addEnchant(Enchantment.PROTECTION_FALL, 3)
				.addEnchant(Enchantment.DURABILITY, 5).toItemStack();

		player.getInventory().setItem(0, sword);
		player.getInventory().setBoots(boots);

	}

	/**
	 * Miner: a diamond pickaxe with Efficiency 20, Knockback II and Unbreaking 10 in slot 0, and a
	 * brown chestplate.
	 */
	private void miner(Player player) {

		ItemStack pickaxe = new ItemBuilder(Material.DIAMOND_PICKAXE).addEnchant(Enchantment.DIG_SPEED, 20)
				.addEnchant(Enchantment.KNOCKBACK, 2).addEnchant(Enchantment.DURABILITY, 10).toItemStack();
		ItemStack chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE)
				.setLeatherArmorColor(Color.fromRGB(102, 51, 0)).toItemStack();

		player.getInventory().setItem(0, pickaxe);
		player.getInventory().setChestplate(chestplate);

	}

	private void warper(Player player) {

		// Two named gunpowder, the same material as the kit's menu icon, and a dark grey
		// chestplate.
		ItemStack powder = new ItemBuilder(Material.GUNPOWDER, 2)
				.setName(ChatColor.translateAlternateColorCodes('&', getTeleporterItem())).toItemStack();
		ItemStack chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE)
				.setLeatherArmorColor(Color.fromRGB(61, 61, 67)).toItemStack();
		player.getInventory().setItem(0, powder);
		player.getInventory().setChestplate(chestplate);

	}

	/**
	 * Enchanter: 32 experience bottles, an enchanting table and 16 lapis in slots 0 to 2.
	 */
	private void enchanter(Player player) {

		ItemStack bottle = new ItemBuilder(Material.EXPERIENCE_BOTTLE, 32).toItemStack();
		ItemStack table = new ItemBuilder(Material.ENCHANTING_TABLE).toItemStack();
		ItemStack lapis = new ItemBuilder(Material.LAPIS_LAZULI, 16).toItemStack();

		player.getInventory().setItem(0, bottle);
		player.getInventory().setItem(1, table);
		player.getInventory().setItem(2, lapis);

	}

	/**
	 * Astronaut: three named rockets in slot 0, and a glass helmet with Protection II and Curse of
	 * Binding, which keeps it from being taken off.
	 */
	private void astronaut(Player player) {

		ItemStack firework = new ItemBuilder(Material.FIREWORK_ROCKET, 3)
				.setName(ChatColor.translateAlternateColorCodes('&', getRocketItemName())).addGlow().toItemStack();
		ItemStack helm = new ItemBuilder(Material.GLASS)
				.setName(ChatColor.translateAlternateColorCodes('&', getRocketHelmet()))
				.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2).addGlow()
				.addEnchant(Enchantment.BINDING_CURSE, 1).toItemStack();

		player.getInventory().setItem(0, firework);
		player.getInventory().setHelmet(helm);

		// A duration of Integer.MAX_VALUE ticks makes Jump Boost I (amplifier 0) outlast any
		// round; the flags are ambient off, particles on and icon hidden.
		player.addPotionEffect(
				new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 0, false, true, false));

	}

	/**
	 * Sixty-four named dirt blocks in the first slot.
	 */
	private void starter(Player player) {

		ItemStack dirt = new ItemBuilder(Material.DIRT, 64)
				.setName(ChatColor.translateAlternateColorCodes('&', getStarterDritItem())).toItemStack();
		player.getInventory().setItem(0, dirt);

	}

	public DrillerKit getDrillerKit() {

		return drillerKit;

	}

	public RipKit getRipKit() {

		return ripKit;

	}

}
