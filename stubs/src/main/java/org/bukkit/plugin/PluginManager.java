// Minecraft server stand-in: enabled plug-ins by name and event handlers in registration order.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<String, JavaPlugin> plugins = new HashMap<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();

    public void enable(String name, JavaPlugin plugin) {
        plugin.init(name);
        plugins.put(name, plugin);
        plugin.onEnable();
    }

    public JavaPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
        }
    }

    public void callEvent(Event event) throws ReflectiveOperationException {
        for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
            // Every handler whose parameter fits runs, in registration order; Bukkit also orders
            // by priority and honours ignoreCancelled.
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) handler.getKey().invoke(handler.getValue(), event);
        }
    }
}
