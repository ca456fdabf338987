/*
 * Checks that with custom-kit-lang set, the kit picker reads names and lore from kit-language.yml
 * and translates & codes after its fixed yellow bold prefix. It also checks that the picker falls
 * back to the built-in name once a key is removed.
 */
package de.dalrenix.mlgwars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalrenix.mlgwars.Kits.Kit;

import java.io.File;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class KitLanguageTest extends StandInTest {

    @Test
    void thePickerShowsTheNamesOfKitLanguageYml() throws Exception {
        start("custom-kit-lang=true");
        ItemMeta drill = plugin().getKitOverview().getKitInv().getItem(slot(Kit.DRILL)).getItemMeta();
        assertEquals("§e§lDriller", drill.getDisplayName());
        assertEquals(Arrays.asList("§7Drill for items on", "§7the SkyWars map"), drill.getLore());

        File file = new File(DATA, "kit-language.yml");
        YamlConfiguration language = YamlConfiguration.loadConfiguration(file);
        language.set("drill-name", "&cBohrmaschine");
        language.save(file);
        boot();
        run("join Alice", "use Alice");
        // §e§l is the picker's own prefix and §c comes from the translated &c, while the choice
        // message names the kit plainly.
        assertEquals("§e§l§cBohrmaschine", plugin().getKitOverview().getKitInv().getItem(slot(Kit.DRILL)).getItemMeta().getDisplayName());
        assertTrue(run("click Alice " + slot(Kit.DRILL)).contains("[Alice] You chose the kit Bohrmaschine"));

        // With mlg-name gone, the MLG entry shows the default name.
        language.set("mlg-name", null);
        language.save(file);
        boot();
        assertEquals("§e§lMLG", plugin().getKitOverview().getKitInv().getItem(slot(Kit.MLG)).getItemMeta().getDisplayName());
    }
}
