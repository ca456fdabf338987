/*
 * Keeps the one enabled plug-in in a static field. In onEnable it builds one object per game part
 * in a fixed order, registers eighteen listeners and, last, starts the idle broadcast unless the
 * setup flag is set. Other classes reach every part through getInstance and the getters, so each
 * part is a single object shared for the whole run. The flag is read only at the end of onEnable,
 * so setNoMap(true) keeps the server silent only when it is called while the parts are being
 * built.
 */
package de.dalrenix.mlgwars;

import de.dalrenix.mlgwars.Countdowns.IdleCountdown;
import de.dalrenix.mlgwars.Countdowns.LobbyCountdown;
import de.dalrenix.mlgwars.Files.KitLanguageHandler;
import de.dalrenix.mlgwars.Files.LoadSpawns;
import de.dalrenix.mlgwars.Files.MapHandler;
import de.dalrenix.mlgwars.Files.SpawnsHandler;
import de.dalrenix.mlgwars.Gamestates.GamestateHandler;
import de.dalrenix.mlgwars.Inventories.KitOverview;
import de.dalrenix.mlgwars.Kits.KitHandler;
import de.dalrenix.mlgwars.Listener.BlockBreakListener;
import de.dalrenix.mlgwars.Listener.BlockPlaceListener;
import de.dalrenix.mlgwars.Listener.ChatListener;
import de.dalrenix.mlgwars.Listener.ClickListener.KitInventoryListener;
import de.dalrenix.mlgwars.Listener.DamageListener;
import de.dalrenix.mlgwars.Listener.DeathListener;
import de.dalrenix.mlgwars.Listener.DropListener;
import de.dalrenix.mlgwars.Listener.FlyListener;
import de.dalrenix.mlgwars.Listener.FoodListener;
import de.dalrenix.mlgwars.Listener.InteractListener;
import de.dalrenix.mlgwars.Listener.JoinEvent;
import de.dalrenix.mlgwars.Listener.PickupListener;
import de.dalrenix.mlgwars.Listener.PreJoinEvent;
import de.dalrenix.mlgwars.Listener.ProjectileHitListener;
import de.dalrenix.mlgwars.Listener.QuitEvent;
import de.dalrenix.mlgwars.Listener.RespawnListener;
import de.dalrenix.mlgwars.Listener.SignChangeListener;
import de.dalrenix.mlgwars.Listener.WarpListener;
import de.dalrenix.mlgwars.Utils.ChestFiller;
import de.dalrenix.mlgwars.Utils.Data;
import de.dalrenix.mlgwars.Utils.LanguageHandler;
import de.dalrenix.mlgwars.Utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: creates every part on enable, registers the listeners and, unless a
 * location is missing, waits for players.
 */
public class MlgWars extends JavaPlugin {

    /**
     * Null until onEnable begins, so getInstance returns null to anything that runs earlier.
     */
    private static MlgWars instance;

    private LanguageHandler languageHandler;
    private GamestateHandler gamestateHandler;
    private Data data;
    private Utils utils;
    private ChestFiller chestFiller;
    private KitHandler kitHandler;
    private SpawnsHandler spawnsHandler;
    private MapHandler mapHandler;
    private LoadSpawns loadSpawns;
    private KitOverview kitOverview;
    private IdleCountdown idleCountdown;
    private LobbyCountdown lobbyCountdown;
    /**
     * Set when a location or the map is missing: the server then stays in setup.
     */
    private boolean noMap;

    public static MlgWars getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Must come first, because the parts built below use getInstance; SpawnsHandler's field
        // initialiser, for example, calls getDataFolder through it and would fail on null.
        instance = this;
        // Copies the bundled config.yml into the data folder only when no such file exists, so an
        // edited one is kept.
        saveDefaultConfig();

        // Kit names are set before the picker is built, and the spawn and map handlers before
        // LoadSpawns reads through them.
        languageHandler = new LanguageHandler();
        // Kept in no field, so only what its constructor does has any effect.
        new KitLanguageHandler();
        gamestateHandler = new GamestateHandler();
        data = new Data();
        utils = new Utils();
        chestFiller = new ChestFiller();
        kitHandler = new KitHandler();
        spawnsHandler = new SpawnsHandler();
        mapHandler = new MapHandler();
        loadSpawns = new LoadSpawns();
        kitOverview = new KitOverview();
        idleCountdown = new IdleCountdown();
        lobbyCountdown = new LobbyCountdown();

        // Five listeners are handed this plug-in in their constructors. Every registration names
        // this plug-in as owner, so Bukkit unregisters them all when it is disabled.
        PluginManager pluginManager = Bukkit.getPluginManager();
        pluginManager.registerEvents(new BlockBreakListener(this), this);
        pluginManager.registerEvents(new BlockPlaceListener(this), this);
        pluginManager.registerEvents(new ChatListener(), this);
        pluginManager.registerEvents(new DamageListener(), this);
        pluginManager.registerEvents(new DeathListener(), this);
        pluginManager.registerEvents(new DropListener(), this);
        pluginManager.registerEvents(new FlyListener(), this);
        pluginManager.registerEvents(new FoodListener(), this);
        pluginManager.registerEvents(new InteractListener(), this);
        pluginManager.registerEvents(new JoinEvent(this), this);
        pluginManager.registerEvents(new PickupListener(), this);
        pluginManager.registerEvents(new PreJoinEvent(this), this);
        pluginManager.registerEvents(new ProjectileHitListener(), this);
        pluginManager.registerEvents(new QuitEvent(this), this);
        pluginManager.registerEvents(new RespawnListener(), this);
        pluginManager.registerEvents(new SignChangeListener(), this);
        pluginManager.registerEvents(new WarpListener(), this);
        pluginManager.registerEvents(new KitInventoryListener(), this);

        // EnableTest checks this: with a player spawn missing, no wait message appears even after
        // 31 seconds.
        if (!isInSetup()) {
            idleCountdown.start();
        }
    }

    /**
     * Only this setter changes the flag, and onEnable never clears it.
     */
    public void setNoMap(boolean noMap) {
        this.noMap = noMap;
    }

    /**
     * EnableTest expects true when a player spawn, the map's size or the whole maps folder is
     * missing, and false with the sample map Skyland.
     */
    public boolean isInSetup() {
        return noMap;
    }

    /**
     * Each getter returns the object onEnable built, or null before onEnable has run.
     */
    public LanguageHandler getLanguageHandler() {
        return languageHandler;
    }

    public GamestateHandler getGamestateHandler() {
        return gamestateHandler;
    }

    public Data getData() {
        return data;
    }

    public Utils getUtils() {
        return utils;
    }

    public ChestFiller getChestFiller() {
        return chestFiller;
    }

    public KitHandler getKitHandler() {
        return kitHandler;
    }

    public SpawnsHandler getSpawnsHandler() {
        return spawnsHandler;
    }

    public MapHandler getMapHandler() {
        return mapHandler;
    }

    public LoadSpawns getLoadSpawns() {
        return loadSpawns;
    }

    public KitOverview getKitOverview() {
        return kitOverview;
    }

    public IdleCountdown getIdleCountdown() {
        return idleCountdown;
    }

    public LobbyCountdown getLobbyCountdown() {
        return lobbyCountdown;
    }
}
