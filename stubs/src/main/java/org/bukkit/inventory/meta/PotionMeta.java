// Part of the stand-in for the Minecraft server: the meta of a potion, with its effects and colour.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.potion.PotionEffect;

public class PotionMeta extends ItemMeta {

    private List<PotionEffect> customEffects = new ArrayList<>();
    private Color color;

    /** An effect of a type already there replaces it only with overwrite. */
    public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
        for (int i = 0; i < customEffects.size(); i++) {
            if (customEffects.get(i).getType() == effect.getType()) {
                if (!overwrite) {
                    return false;
                }
                customEffects.set(i, effect);
                return true;
            }
        }
        return customEffects.add(effect);
    }

    public List<PotionEffect> getCustomEffects() {
        return new ArrayList<>(customEffects);
    }

    public boolean clearCustomEffects() {
        // Always true here; Bukkit gives true only when there were effects to clear.
        customEffects.clear();
        return true;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public PotionMeta clone() {
        PotionMeta copy = (PotionMeta) super.clone();
        copy.customEffects = getCustomEffects();
        return copy;
    }

    @Override
    public String toString() {
        return super.toString() + " effects " + customEffects + (color == null ? "" : " colour " + color);
    }
}
