package de.dalrenix.mlgwars.Utils;

import java.util.Arrays;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Builds an item stack step by step: name, lore, enchantments at any level, a glint, leather colour
 * and unbreakability.
 */
public class ItemBuilder {

    private ItemStack itemStack;
    private ItemMeta itemMeta;

    public ItemBuilder(Material material) {
        this(material, 1);
    }

    public ItemBuilder(Material material, int amount) {
        itemStack = new ItemStack(material, amount);
        // getItemMeta gives a copy, so the setters below change only this copy until toItemStack
        // writes it back.
        itemMeta = itemStack.getItemMeta();
    }

    public ItemBuilder setName(String name) {
        itemMeta.setDisplayName(name);
        return this;
    }

    public ItemBuilder setLore(String... lore) {
        itemMeta.setLore(Arrays.asList(lore));
        return this;
    }

    /**
     * Levels past the survival caps are kept.
     */
    public ItemBuilder addEnchant(Enchantment enchantment, int level) {
        itemMeta.addEnchant(enchantment, level, true);
        return this;
    }

    /**
     * The enchantment glint, with the enchantment itself hidden.
     */
    public ItemBuilder addGlow() {
        // DURABILITY only supplies the glint. HIDE_ENCHANTS hides every enchantment on the item,
        // so enchantments added later are hidden as well.
        itemMeta.addEnchant(Enchantment.DURABILITY, 1, true);
        itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        return this;
    }

    /**
     * Only for leather armour, whose meta has a colour.
     */
    public ItemBuilder setLeatherArmorColor(Color color) {
        ((LeatherArmorMeta) itemMeta).setColor(color);
        return this;
    }

    public ItemBuilder setInfinityDurability() {
        itemMeta.setUnbreakable(true);
        return this;
    }

    public ItemStack toItemStack() {
        // A second call returns the same stack, with any edits made since then written in.
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
}
