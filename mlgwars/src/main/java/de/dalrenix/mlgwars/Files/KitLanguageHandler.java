/*
 * Lets server owners rename, reprice and redescribe the built-in kits through kit-language.yml in
 * the plugin's data folder. Construction does all the work. On a first run it writes the file with
 * a default entry for each kit, then reads the file back. If the inherited isCustomKitLang() check
 * passes, it copies every kit's name, cost and description onto the Kit constants. The file is the
 * only state the two fields share, and Kit values are changed in place, so any later reader of Kit
 * sees the custom text. Defaults are written only when the file is absent and are never merged
 * into an existing file.
 */
package de.dalrenix.mlgwars.Files;

import de.dalrenix.mlgwars.Kits.Kit;
import de.dalrenix.mlgwars.MlgWars;
import de.dalrenix.mlgwars.Utils.LanguageHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class KitLanguageHandler extends LanguageHandler {

    /**
     * Resolved once per instance from the plugin's data folder, so MlgWars.getInstance() must
     * already return the running plugin when this class is constructed.
     */
    private File configFile = new File(MlgWars.getInstance().getDataFolder(), "kit-language.yml");
    /**
     * Starts empty; it is filled by save() on a first run and by load(configFile), and read by
     * load().
     */
    private FileConfiguration fileConfiguration = new YamlConfiguration();

    /**
     * Order matters: the file is created and filled before it is read, so on a first run load()
     * sees the defaults just written rather than an empty file.
     */
    public KitLanguageHandler() {
        if (!this.configFile.exists()) {
            // mkdirs() creates the data folder if it is missing so the save below has somewhere to
            // write; its result is not checked.
            this.configFile.getParentFile().mkdirs();
            try {
                // Saving the still-empty configuration only creates an empty file; save() then
                // overwrites it with the defaults.
                this.fileConfiguration.save(this.configFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached only when the file did not exist, so a file the owner has edited is never
            // reset to the defaults.
            this.save();
        }
        try {
            // If reading fails, the error is only printed and load() still runs with whatever was
            // read, possibly nothing; a kit whose name is missing keeps the name it has.
            this.fileConfiguration.load(this.configFile);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
        // Runs after the read attempt whether or not it succeeded, applying whatever values the
        // configuration now holds.
        this.load();
    }

    /**
     * Writes one name, cost and description entry per kit, using keys of the form <kit>-name,
     * <kit>-cost and <kit>-description. The Drill kit uses the key prefix drill while its default
     * name is Driller. Every default cost is 0. Description lines keep their & colour codes here;
     * they are translated only when read in load().
     */
    private void save() {

        this.fileConfiguration.set("starter-name", "Starter");
        this.fileConfiguration.set("starter-cost", 0);
        this.fileConfiguration.set("starter-description", new String[]{"&7The classic starter kit!",
                "&7Start with the magical dirt"});
        this.fileConfiguration.set("mlg-name", "MLG");
        this.fileConfiguration.set("mlg-cost", 0);
        this.fileConfiguration.set("mlg-description", new String[]{"&7The classic all-rounder",
                "&7for every case"});
        this.fileConfiguration.set("grappler-name", "Grappler");
        this.fileConfiguration.set("grappler-cost", 0);
        this.fileConfiguration.set("grappler-description", new String[]{"&7Pull yourself on a cool way",
                "&7to your opponents"});
        this.fileConfiguration.set("teleporter-name", "Teleporter");
        this.fileConfiguration.set("teleporter-cost", 0);
        this.fileConfiguration.set("teleporter-description", new String[]{"&7If you hit a player with",
                "&7your enderpearl, you'll get", "&7a cool item!"});
        this.fileConfiguration.set("exploder-name", "Exploder");
        this.fileConfiguration.set("exploder-cost", 0);
        this.fileConfiguration.set("exploder-description", new String[]{"&7A wireless fuze!",
                "&7Ideal for traps"});
        this.fileConfiguration.set("drill-name", "Driller");
        this.fileConfiguration.set("drill-cost", 0);
        this.fileConfiguration.set("drill-description", new String[]{"&7Drill for items on",
                "&7the SkyWars map"});
        this.fileConfiguration.set("enchanter-name", "Enchanter");
        this.fileConfiguration.set("enchanter-cost", 0);
        this.fileConfiguration.set("enchanter-description", new String[]{"&7Knockback?",
                "&7Knockback!"});
        this.fileConfiguration.set("miner-name", "Miner");
        this.fileConfiguration.set("miner-cost", 0);
        this.fileConfiguration.set("miner-description", new String[]{"&7Off in the tunnel with you!"});
        this.fileConfiguration.set("assassin-name", "Assassin");
        this.fileConfiguration.set("assassin-cost", 0);
        this.fileConfiguration.set("assassin-description", new String[]{"&7Just a Assassin kit!",
                "&7No more and no less"});
        this.fileConfiguration.set("astronaut-name", "Astronaut");
        this.fileConfiguration.set("astronaut-cost", 0);
        this.fileConfiguration.set("astronaut-description", new String[]{"&7Shoot yourself in the orbit",
                "&7with a cool rocket ride"});
        this.fileConfiguration.set("saver-name", "Saver");
        this.fileConfiguration.set("saver-cost", 0);
        this.fileConfiguration.set("saver-description", new String[]{"&7Save yourself for the death"});
        this.fileConfiguration.set("warper-name", "Warper");
        this.fileConfiguration.set("warper-cost", 0);
        this.fileConfiguration.set("warper-description", new String[]{"&7Teleport yourself",
                "&7to another base"});
        this.fileConfiguration.set("ghost-name", "Ghost");
        this.fileConfiguration.set("ghost-cost", 0);
        this.fileConfiguration.set("ghost-description", new String[]{"&7Buuuuh",
                "&7Troll your opponents!"});
        this.fileConfiguration.set("thief-name", "Thief");
        this.fileConfiguration.set("thief-cost", 0);
        this.fileConfiguration.set("thief-description", new String[]{"&7Steal all the items from",
                "&7the chests!"});
        this.fileConfiguration.set("kangaroo-name", "Kangaroo");
        this.fileConfiguration.set("kangaroo-cost", 0);
        this.fileConfiguration.set("kangaroo-description", new String[]{"&7Jump, jump, JUMP!!!",});
        this.fileConfiguration.set("thrower-name", "Thrower");
        this.fileConfiguration.set("thrower-cost", 0);
        this.fileConfiguration.set("thrower-description", new String[]{"&7Throw with tnt around you!"});

        this.fileConfiguration.options().copyDefaults(true);
        try {
            // A failed write is only printed, and the constructor goes on to read the file
            // regardless.
            this.fileConfiguration.save(this.configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the configuration to each Kit constant, one block per kit in a fixed order, and does
     * nothing unless isCustomKitLang() from the base class returns true. For each kit the name
     * falls back to its current value, but cost and description have no fallback. A missing cost
     * key reads as 0, and a missing description key gives an empty list, so the kit ends up with
     * no description lines.
     */
    private void load() {
        if (this.isCustomKitLang()) {
            Bukkit.getConsoleSender().sendMessage("§cTrying to load custom kit language...");

            // Turns & codes into Minecraft section-sign colour codes, for example &7Starter
            // becomes §7Starter; the fallback name goes through the same translation.
            Kit.STARTER.setName(ChatColor.translateAlternateColorCodes('&',
                    this.fileConfiguration.getString("starter-name", Kit.STARTER.getName())));
            // getInt without a default yields 0 when the key is absent or not a number, so an
            // omitted cost makes the kit free.
            Kit.STARTER.setCost(this.fileConfiguration.getInt("starter-cost"));
            // One buffer is reused for every kit and cleared before each one; toArray copies its
            // contents into a fresh array, so clearing it later does not alter descriptions
            // already set.
            List<String> converted = new ArrayList<>();
            // Each stored line is translated on its own and kept in file order, so the kit gets
            // exactly as many description lines as the file lists.
            for (String s : this.fileConfiguration.getStringList("starter-description")) {
                converted.add(ChatColor.translateAlternateColorCodes('&', s));
            }
            Kit.STARTER.setDescription(converted.toArray(new String[0]));

            Kit.MLG.setName(ChatColor.translateAlternateColorCodes('&',
                    this.fileConfiguration.getString("mlg-name", Kit.MLG.getName())));
            Kit.MLG.setCost(this.fileConfiguration.getInt("mlg-cost"));
            // Must stay before the loop, or the previous kit's lines would be placed ahead of this
            // kit's description.
            converted.clear();
            for (String s : this.fileConfiguration.getStringList("mlg-description")) {
                converted.add(ChatColor.translateAlternateColorCodes('&', s));
            }
            Kit.MLG.setDescription(converted.toArray(new String[0]));

            Kit.GRAPPLER.setName(ChatColor.translateAlternateColorCodes('&',
                    this.fileConfiguration.getString("grappler-name", Kit.GRAPPLER.getName())));
            Kit.GRAPPLER.setCost(this.fileConfiguration.getInt("grappler-cost"));
            converted.clear();
            for (String s : this.fileConfiguration.getStringList("grappler-description")) {
                converted.add(ChatColor.translateAlternateColorCodes('&', s));
            }
            Kit.GRAPPLER.setDescription(converted.toArray(new String[0]));

            Kit.TELEPORTER.setName(ChatColor.translateAlternateColorCodes('&',
                    this.fileConfiguration.getString("teleporter-name", Kit.TELEPORTER.getName())));
            Kit.TELEPORTER.setCost(this.fileConfiguration.getInt("teleporter-cost"));
            converted.clear();
            for (String s : this.fileConfiguration.getStringList("teleporter-description")) {
                converted.add(ChatColor.translateAlternateColorCodes('&', s));
            }
            Kit.TELEPORTER.setDescription(converted.toArray(new String[0]));

            Kit.EXPLODER.setName(ChatColor.translateAlternateColorCodes('&',
                    this.fileConfiguration.getString("exploder-name", Kit.EXPLODER.getName())));
            Kit.EXPLODER.setCost(this.fileConfiguration.getInt("exploder-cost"));
            converted.clear();
            for (String s : this.fileConfiguration.getStringList("exploder-description")) {
                converted.add(ChatColor.translateAlternateColorCodes('&', s));
            }
            Kit.EXPLODER.setDescription(converted.toArray(new String[0]));

            // The DRILL constant reads the drill- keys, matching the keys save() writes.
            Kit.DRILL.setName(ChatColor.translateAlternateColorCodes('&',
                    this.fileConfiguration.getString("drill-name", Kit.DRILL.getName())));
            Kit.DRILL.setCost(this.fileConfiguration.getInt("drill-cost"));
            converted.clear();
            for (String s : this.fileConfiguration.getStringList("drill-description")) {
                converted.add(ChatColor.translateAlternateColorCodes('&', s));
            }
            Kit.DRILL.setDescription(converted.toArray(new String[0]));

            Kit.ENCHANTER.setName(ChatColor.translateAlternateColorCodes('&',
                    this.fileConfiguration.getString("enchanter-name", Kit.ENCHANTER.getName())));
            Kit.ENCHANTER.setCost(this.fileConfiguration.getInt("enchanter-cost"));
            converted.clear();
            for (String s : this.fileConfiguration.getStringList("enchanter-description")) {
                converted.add(ChatColor.translateAlternateColorCodes('&', s));
            }
            Kit.ENCHANTER.setDescription(converted.toArray(new String[0]));

            Kit.MINER.setName(ChatColor.translateAlternateColorCodes('&',
                    this.fileConfiguration.getString("miner-name", Kit.MINER.getName())));
            Kit.MINER.setCost(this.fileConfiguration.getInt("miner-cost"));
            converted.clear();
            for (String s : this.fileConfiguration.getStringList("miner-description")) {
                converted.add(ChatColor.translateAlternateColorCodes('&', s));
            }
            Kit.MINER.setDescription(converted.toArray(new String[0]));

            Kit.ASSASSIN.setName(ChatColor.translateAlternateColorCodes('&',
                    this.fileConfiguration.getString("assassin-name", Kit.ASSASSIN.getName())));
            Kit.ASSASSIN.setCost(this.fileConfiguration.getInt("assassin-cost"));
            converted.clear();
            for (String s : this.fileConfiguration.getStringList("assassin-description")) {
                converted.add(ChatColor.translateAlternateColorCodes('&', s));
            }
            Kit.ASSASSIN.setDescription(converted.toArray(new String[0]));

            Kit.ASTRONAUT.setName(ChatColor.translateAlternateColorCodes('&',
                    this.fileConfiguration.getString("astronaut-name", Kit.ASTRONAUT.getName())));
            Kit.ASTRONAUT.setCost(this.fileConfiguration.getInt("astronaut-cost"));
            converted.clear();
            for (String s : this.fileConfiguration.getStringList("astronaut-description")) {
                converted.add(ChatColor.translateAlternateColorCodes('&', s));
            }
            Kit.ASTRONAUT.setDescription(converted.toArray(new String[0]));

            Kit.SAVER.setName(ChatColor.translateAlternateColorCodes('&',
                    this.fileConfiguration.getString("saver-name", Kit.SAVER.getName())));
            Kit.SAVER.setCost(this.fileConfiguration.getInt("saver-cost"));
            converted.clear();
            for (String s : this.fileConfiguration.getStringList("saver-description")) {
                converted.add(ChatColor.translateAlternateColorCodes('&', s));
            }
            Kit.SAVER.setDescription(converted.toArray(new String[0]));

            Kit.WARPER.setName(ChatColor.translateAlternateColorCodes('&',
                    this.fileConfiguration.getString("warper-name", Kit.WARPER.getName())));
            Kit.WARPER.setCost(this.fileConfiguration.getInt("warper-cost"));
            converted.clear();
            for (String s : this.fileConfiguration.getStringList("warper-description")) {
                converted.add(ChatColor.translateAlternateColorCodes('&', s));
            }
            Kit.WARPER.setDescription(converted.toArray(new String[0]));

            Kit.GHOST.setName(ChatColor.translateAlternateColorCodes('&',
                    this.fileConfiguration.getString("ghost-name", Kit.GHOST.getName())));
            Kit.GHOST.setCost(this.fileConfiguration.getInt("ghost-cost"));
            converted.clear();
            for (String s : this.fileConfiguration.getStringList("ghost-description")) {
                converted.add(ChatColor.translateAlternateColorCodes('&', s));
            }
            Kit.GHOST.setDescription(converted.toArray(new String[0]));

            Kit.THIEF.setName(ChatColor.translateAlternateColorCodes('&',
                    this.fileConfiguration.getString("thief-name", Kit.THIEF.getName())));
            Kit.THIEF.setCost(this.fileConfiguration.getInt("thief-cost"));
            converted.clear();
            for (String s : this.fileConfiguration.getStringList("thief-description")) {
                converted.add(ChatColor.translateAlternateColorCodes('&', s));
            }
            Kit.THIEF.setDescription(converted.toArray(new String[0]));

            Kit.KANGAROO.setName(ChatColor.translateAlternateColorCodes('&',
                    this.fileConfiguration.getString("kangaroo-name", Kit.KANGAROO.getName())));
            Kit.KANGAROO.setCost(this.fileConfiguration.getInt("kangaroo-cost"));
            converted.clear();
            for (String s : this.fileConfiguration.getStringList("kangaroo-description")) {
                converted.add(ChatColor.translateAlternateColorCodes('&', s));
            }
            Kit.KANGAROO.setDescription(converted.toArray(new String[0]));

            Kit.THROWER.setName(ChatColor.translateAlternateColorCodes('&',
                    this.fileConfiguration.getString("thrower-name", Kit.THROWER.getName())));
            Kit.THROWER.setCost(this.fileConfiguration.getInt("thrower-cost"));
            converted.clear();
            for (String s : this.fileConfiguration.getStringList("thrower-description")) {
                converted.add(ChatColor.translateAlternateColorCodes('&', s));
            }
            Kit.THROWER.setDescription(converted.toArray(new String[0]));

            // Printed only on the custom path, after all kits have been updated.
            Bukkit.getConsoleSender().sendMessage("§aCustom kit language loaded!");
        }
    }
}
