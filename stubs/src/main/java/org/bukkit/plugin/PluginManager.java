// Part of the stand-in for the Minecraft server: loads plug-ins through their plugin.yml, and
// passes each event to every @EventHandler method whose parameter type accepts it.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A class here, unlike Bukkit's PluginManager interface.
 */
public class PluginManager {

    private final Server server;
    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Object[]> handlers = new ArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    /** Reads plugin.yml from the jar or folder and creates its main class; the data folder is plugins/NAME. */
    public Plugin loadPlugin(File file) throws IOException, ReflectiveOperationException {
        URLClassLoader loader = new URLClassLoader(new URL[]{file.toURI().toURL()}, getClass().getClassLoader());
        URL description = loader.findResource("plugin.yml");
        if (description == null) {
            throw new IOException(file + " holds no plugin.yml");
        }
        Map<String, Object> values;
        try (InputStream in = description.openStream()) {
            values = new Yaml().load(in);
        }
        String name = String.valueOf(values.get("name"));
        server.print("[" + name + "] Loading " + name + " v" + values.get("version"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(values.get("main")), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(server, name, new File("plugins", name));
        plugins.add(plugin);
        return plugin;
    }

    public void enablePlugin(Plugin plugin) {
        server.print("[" + plugin.getName() + "] Enabling " + plugin.getName());
        try {
            plugin.onEnable();
        } catch (Throwable error) {
            server.report("Error occurred while enabling " + plugin.getName(), error);
        }
    }

    public void disablePlugins() {
        for (Plugin plugin : plugins) {
            server.print("[" + plugin.getName() + "] Disabling " + plugin.getName());
            // An onDisable that throws ends this loop here, while Bukkit reports the error and
            // goes on to the next plug-in.
            plugin.onDisable();
        }
        handlers.clear();
    }

    /**
     * The plugin need not be enabled here, where Bukkit throws.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods count and EventHandler priority is not read, unlike Bukkit; handlers
        // run in the order of each method's toString text.
        List<Method> methods = new ArrayList<>(Arrays.asList(listener.getClass().getMethods()));
        methods.sort(Comparator.comparing(Method::toString));
        for (Method method : methods) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new Object[]{listener, method, plugin});
            }
        }
    }

    /** Calls the handlers in the order they were registered; one that throws is reported and passed over. */
    public void callEvent(Event event) {
        for (Object[] handler : new ArrayList<>(handlers)) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    server.report("Could not pass event " + event.getEventName() + " to " + ((Plugin) handler[2]).getName(),
                            e instanceof InvocationTargetException ? e.getCause() : e);
                }
            }
        }
    }
}
