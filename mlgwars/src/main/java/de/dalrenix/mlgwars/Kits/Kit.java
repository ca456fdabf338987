/*
 * Fixed list of kits, each with a display name, lore lines, a menu icon and a cost, which is 0 for
 * every constant here. The constants' order decides the order of icons in KitOverview, which shows
 * every constant except NONE and SOON. KitHandler.setItems maps each constant to its equipment and
 * replaces NONE with STARTER. The setters change the enum constant itself, which is one shared
 * instance in the JVM, so a change is seen by every player and every later lookup.
 */
package de.dalrenix.mlgwars.Kits;

import org.bukkit.Material;

public enum Kit {
	
	/**
	 * Placeholder for no selection: skipped in the kit menu, and swapped for STARTER when items
	 * are handed out.
	 */
	NONE("§c§l-",
			new String[]{"Hoi"}, 
			Material.AIR, 0),
	STARTER("Starter",
			new String[]{"§7Starte mit der magischen Erde!"}, 
			Material.IRON_PICKAXE, 0),
	MLG("MLG",
			new String[]{"§7Der klassische Allrounder", "§7Alles dabei was das MLG Herz begehrt "},
			Material.WATER_BUCKET, 0),
	
	GRAPPLER("Enterhaken",
			new String[]{"§7Ziehe dich auf einer coolen Art", "§7und Weise zu deinen Gegnern heran!"},
			Material.FISHING_ROD, 0),
	
	TELEPORTER("Enderman",
			new String[]{"§7John Cena?", "§c§lJOHN CENA!!!"},
			Material.ENDER_PEARL, 0),
	
	EXPLODER("Sprengmeister",
			new String[]{"§7Zünde TNT mit einem drahtlosen Zünder!", "§7Ideal für Fallen!"},
			Material.LEVER, 0),
	
	DRILL("Bohrer",
			new String[]{"§7Eine Maschine - ein Mann!"},
			Material.IRON_BLOCK, 0),
	
	ENCHANTER("Zauberer",
			new String[]{"§7Bibi Blocksberck kehrt zurück", "§7in SkyWars! Hex Hex"},
			Material.ENCHANTING_TABLE, 0),
	
	MINER("Miner",
			new String[]{"§7Ab in den Stollen ist", "§7die Devise!", "", "§aGLÜCK AUF!"},
			Material.DIAMOND_PICKAXE, 0),
	
	ASSASSIN("Assassine",
			new String[]{"§7Einfach nur ein normales Kit", "§7Keine Funktion - nichts", "§7Nur ein diamantenes Schwert", "§7PUNKT."},
			Material.DIAMOND_SWORD, 0),
	
	ASTRONAUT("Astronaut",
			new String[]{"§7Bis in die Unendlichkeit und", "§7noch viel weiter!", "", "§7Reite auf deinen Raketen", "§7und sichere dich vor dem Tod"},
			Material.FIREWORK_ROCKET, 0),
	
	SAVER("Retter", 
			new String[]{"§7Rette dich vor dem Void", "§7bis das DRK kommt!"} ,
			Material.BLAZE_ROD, 0),
	WARPER("Teleporter", 
			new String[]{"§7Teleportiere dich zu", "§7einer zufälligen Insel!", "", "§7Angriff oder Verteidung?"} ,
			Material.GUNPOWDER, 0),
	
	GHOST("Geist",
			new String[]{"§7Es ist Mitternacht!", "§7Trinke deinen Trank und", "§7verwandle dich in einen Geist"},
			Material.QUARTZ_BLOCK, 0),
	THIEF("Dieb",
			new String[]{"§7Erbeute auf eine ganz neue", "§7Art und Weise die", "§7Items aus den Kisten!"},
			Material.FLINT, 0),
	KANGAROO("Känguru",
			new String[]{"§7Springe höher und weiter", "§7als alle anderen!"},
			Material.SLIME_BALL, 0),
	
	/**
	 * SOON, declared after THROWER on the same line, is a barrier-icon placeholder that the kit
	 * menu skips and setItems passes to its default branch.
	 */
	THROWER("Werfer",
			new String[]{"§7Werfe mit TNT um dich!"},
			Material.STICK, 0), SOON("Coming soon", new String[] { "Aha!" },
					Material.BARRIER, 0);
	
	String name;
	/**
	 * Each element becomes one lore line under the menu icon; an empty string shows as a blank
	 * line, as in MINER and ASTRONAUT.
	 */
	String[] description;
	Material displayItem;
	int cost;
	
	Kit(String name, String[] description, Material displayItem, int cost) {
		this.name = name;
		this.description = description;
		this.displayItem = displayItem;
		this.cost = cost;
	}

	public String getName() {
		return name;
	}

	/**
	 * Setters mutate the shared constant, so a renamed kit is renamed for everyone; the menu built
	 * by KitOverview keeps the name it read when it was constructed.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String[] getDescription() {
		return description;
	}

	public void setDescription(String[] description) {
		this.description = description;
	}

	public Material getDisplayItem() {
		return displayItem;
	}

	public void setDisplayItem(Material displayItem) {
		this.displayItem = displayItem;
	}

	public int getCost() {
		return cost;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}
	
}
