/*
 * Reads plugin settings and chat texts from the MlgWars config into fields and exposes them
 * through getters. Listeners such as KitInventoryListener extend this class so they can read the
 * texts directly. Each instance takes its own snapshot: field initializers run first, then the
 * constructor reads the remaining keys. Values therefore do not follow later config changes, and
 * the plugin must already be loaded before any subclass is created.
 */
package de.dalrenix.mlgwars.Utils;

import de.dalrenix.mlgwars.MlgWars;

public class LanguageHandler {
    //This class handles all custom languages

    MlgWars mlgWars = MlgWars.getPlugin(MlgWars.class);

    //config
    double version = mlgWars.getConfig().getDouble("config-version");
    /**
     * Field initializers run top to bottom before the constructor body, so these lines rely on
     * mlgWars being declared above them. If the initializers were reordered, mlgWars would still
     * be null here and the config read would throw.
     */
    boolean metricsEnabled = mlgWars.getConfig().getBoolean("metrics-enabled");
    /**
     * None of these has an initializer, so each stays 0 until the constructor assigns it. Under
     * Bukkit's getInt, a key missing with no default also yields 0.
     */
    int lobby_timer, grace_period, minPlayer, coinsPerKill, coinsPerWin, coinsGG;
    /**
     * Only safetyPlatformDisappear and customKitLang get a value in this declaration.
     * ggCoinsEnabled and both CloudNet flags are set in the constructor instead.
     */
    boolean ggCoinsEnabled, safetyPlatformDisappear = mlgWars.getConfig().getBoolean("safety-platform-disappear"), isCloudNet2, isCloudNet3, customKitLang = mlgWars.getConfig().getBoolean("custom-kit-lang");

    //Chat
    String join, leave, player, playerLeft, kitActivated, notEnoughCoins, alreadyBought, kickVip, ggCoins,
            johnCenaHit, itemGot, spectator, border, teleportCanceled, teleportSuccess, teleportProgress, safetyPlatform,
            win, second, seconds, msgGrace, msgRestart, msgWait, msgStart, startUsage, gameAlreadyRunning, notEnoughTime, startSuccess;

    //Death Causes
    String noCause, pvp, fallDamage, suicide, suffocation;

    //Inventory
    String inventoryName, inventoryItemName;

    //Kit Item Names
    String safetyPlatformItemName, rocketItemName, rocketHelmet, teleporterItem, drillerItem, enderpearlItem, grapplerItem, exploderTnt, exploderIgniter, starterDritItem;

    /**
     * Every subclass instance runs these reads again, so each one carries its own copy of the
     * values as they were when it was created.
     */
    public LanguageHandler() {
        lobby_timer = mlgWars.getConfig().getInt("lobby-timer");
        grace_period = mlgWars.getConfig().getInt("grace-period");
        // The field named player holds the text under the "player" key, not a Player object.
        player = mlgWars.getConfig().getString("player");
        playerLeft = mlgWars.getConfig().getString("players-left");
        // The two CloudNet flags are read independently, and nothing here keeps both from being
        // true at once.
        isCloudNet2 = mlgWars.getConfig().getBoolean("cloudnet-v2");
        isCloudNet3 = mlgWars.getConfig().getBoolean("cloudnet-v3");
        minPlayer = mlgWars.getConfig().getInt("min-player");
        coinsPerKill = mlgWars.getConfig().getInt("coins-per-kill");
        coinsPerWin = mlgWars.getConfig().getInt("coins-per-win");
        coinsGG = mlgWars.getConfig().getInt("coins-gg");
        ggCoinsEnabled = mlgWars.getConfig().getBoolean("gg-coins-enabled");

        // Strings are stored raw, with no color translation or placeholder handling. Callers do
        // that themselves, as KitInventoryListener does with '&' codes and %kit%. A missing key
        // leaves the field null unless the config has a default for it.
        join = mlgWars.getConfig().getString("join");
        leave = mlgWars.getConfig().getString("leave");
        kitActivated = mlgWars.getConfig().getString("kit-activated");
        notEnoughCoins = mlgWars.getConfig().getString("not-enough-coins");
        alreadyBought = mlgWars.getConfig().getString("already-bought");
        kickVip = mlgWars.getConfig().getString("kick-vip");
        ggCoins = mlgWars.getConfig().getString("gg-coins");
        johnCenaHit = mlgWars.getConfig().getString("john-cena-hit");
        itemGot = mlgWars.getConfig().getString("item-got");
        spectator = mlgWars.getConfig().getString("spectator");
        border = mlgWars.getConfig().getString("border");
        teleportCanceled = mlgWars.getConfig().getString("teleport-canceled");
        teleportSuccess = mlgWars.getConfig().getString("teleport-success");
        teleportProgress = mlgWars.getConfig().getString("teleport-progress");
        safetyPlatform = mlgWars.getConfig().getString("safety-platform");
        win = mlgWars.getConfig().getString("win");
        startUsage = mlgWars.getConfig().getString("start-usage");
        gameAlreadyRunning = mlgWars.getConfig().getString("game-already-running");
        // The field name differs from its key: notEnoughTime is read from "not-enough-time-left".
        notEnoughTime = mlgWars.getConfig().getString("not-enough-time-left");
        startSuccess = mlgWars.getConfig().getString("start-success");

        second = mlgWars.getConfig().getString("second");
        seconds = mlgWars.getConfig().getString("seconds");
        msgGrace = mlgWars.getConfig().getString("msg-grace");
        msgRestart = mlgWars.getConfig().getString("msg-restart");
        msgWait = mlgWars.getConfig().getString("msg-wait");
        msgStart = mlgWars.getConfig().getString("msg-start");

        noCause = mlgWars.getConfig().getString("no-cause");
        pvp = mlgWars.getConfig().getString("pvp");
        fallDamage = mlgWars.getConfig().getString("fall-damage");
        suicide = mlgWars.getConfig().getString("suicide");
        suffocation = mlgWars.getConfig().getString("suffocation");

        // The kit inventory title comes from "kit-title" and the item name from "kit-item-name",
        // not from keys named after the fields.
        inventoryName = mlgWars.getConfig().getString("kit-title");
        inventoryItemName = mlgWars.getConfig().getString("kit-item-name");

        safetyPlatformItemName = mlgWars.getConfig().getString("safety-platform-item-name");
        rocketItemName = mlgWars.getConfig().getString("rocket-item-name");
        rocketHelmet = mlgWars.getConfig().getString("rocket-helmet");
        teleporterItem = mlgWars.getConfig().getString("teleporter-item");
        drillerItem = mlgWars.getConfig().getString("driller-item");
        enderpearlItem = mlgWars.getConfig().getString("enderpearl-item");
        grapplerItem = mlgWars.getConfig().getString("grappler-item");
        exploderTnt = mlgWars.getConfig().getString("exploder-tnt");
        exploderIgniter = mlgWars.getConfig().getString("exploder-igniter");
        // The key is "starter-dirt-item", while the field and its getter keep the spelling
        // starterDrit, so callers must use getStarterDritItem.
        starterDritItem = mlgWars.getConfig().getString("starter-dirt-item");
    }

    //config
    public MlgWars getMlgWars() {
        // This returns the instance obtained through getPlugin when the field was initialized.
        return mlgWars;
    }
    public double getVersion() {
        // This is read from "config-version" as a double and is 0.0 if the key is absent with no
        // default.
        return version;
    }
    public boolean isMetricsEnabled() {
        return metricsEnabled;
    }
    /**
     * The getter names keep the underscores of their fields, as in getLobby_timer and
     * getGrace_period.
     */
    public int getLobby_timer() {
        return lobby_timer;
    }
    public int getGrace_period() {
        return grace_period;
    }
    public int getCoinsPerKill() {
        return coinsPerKill;
    }
    public int getCoinsPerWin() {
        return coinsPerWin;
    }
    public int getCoinsGG() {
        return coinsGG;
    }
    public boolean isGgCoinsEnabled() {
        return ggCoinsEnabled;
    }

    //Chat
    public String getJoin() {
        return join;
    }
    public String getLeave() {
        return leave;
    }
    public String getKitActivated() {
        // This template is expected to contain %kit%, which KitInventoryListener replaces with the
        // chosen kit's name after translating '&' color codes.
        return kitActivated;
    }
    public String getNotEnoughCoins() {
        return notEnoughCoins;
    }
    public String getAlreadyBought() {
        return alreadyBought;
    }
    public String getKickVip() {
        return kickVip;
    }
    public String getGgCoins() {
        // This is returned raw like every other text here; whether it is used at all depends on
        // isGgCoinsEnabled, which callers check separately.
        return ggCoins;
    }
    public String getJohnCenaHit() {
        return johnCenaHit;
    }
    public String getItemGot() {
        return itemGot;
    }
    public String getSpectator() {
        return spectator;
    }
    public String getBorder() {
        return border;
    }
    public String getSecond() {
        return second;
    }
    public String getSeconds() {
        return seconds;
    }

    public String getMsgGrace() {
        return msgGrace;
    }
    public String getMsgRestart() {
        return msgRestart;
    }
    public String getMsgWait() {
        return msgWait;
    }
    public String getMsgStart() {
        return msgStart;
    }

    //Death Causes
    public String getNoCause() {
        return noCause;
    }
    public String getPvp() {
        return pvp;
    }
    public String getFallDamage() {
        return fallDamage;
    }
    public String getSuicide() {
        return suicide;
    }
    public String getSuffocation() {
        return suffocation;
    }

    //Inventory
    public String getInventoryName() {
        return inventoryName;
    }
    public String getInventoryItemName() {
        return inventoryItemName;
    }

    public int getMinPlayer() {
        return minPlayer;
    }
    public String getPlayer() {
        return player;
    }
    public String getPlayerLeft() {
        return playerLeft;
    }
    public boolean isSafetyPlatformDisappear() {
        // This value is set by its field initializer rather than the constructor, but both run
        // within the same construction, so it is also fixed per instance.
        return safetyPlatformDisappear;
    }
    public String getTeleportCanceled() {
        return teleportCanceled;
    }
    public String getTeleportSuccess() {
        return teleportSuccess;
    }
    public String getSafetyPlatform() {
        return safetyPlatform;
    }
    public String getTeleportProgress() {
        return teleportProgress;
    }
    public String getWin() {
        return win;
    }
    public boolean isCloudNet2() {
        // This returns the flag read from "cloudnet-v2", and isCloudNet3 below returns
        // "cloudnet-v3".
        return isCloudNet2;
    }
    public boolean isCloudNet3() {
        return isCloudNet3;
    }

    public String getStartUsage() {
        return startUsage;
    }
    public String getGameAlreadyRunning() {
        return gameAlreadyRunning;
    }
    public String getNotEnoughTime() {
        return notEnoughTime;
    }
    public String getStartSuccess() {
        return startSuccess;
    }

    //Kit Item Names
    public boolean isCustomKitLang() {
        // This value comes from "custom-kit-lang" through its field initializer.
        return customKitLang;
    }
    public String getSafetyPlatformItemName() {
        return safetyPlatformItemName;
    }
    public String getRocketItemName() {
        return rocketItemName;
    }
    public String getRocketHelmet() {
        return rocketHelmet;
    }
    public String getTeleporterItem() {
        return teleporterItem;
    }
    public String getDrillerItem() {
        return drillerItem;
    }
    public String getEnderpearlItem() {
        return enderpearlItem;
    }
    public String getGrapplerItem() {
        return grapplerItem;
    }
    public String getExploderTnt() {
        return exploderTnt;
    }
    public String getExploderIgniter() {
        return exploderIgniter;
    }
    public String getStarterDritItem() {
        return starterDritItem;
    }
}
