/*
 * Stand-in for RongCloud IMKit's extension registry: the modules whose plug-ins the chat screen's
 * extension bar shows. It starts with the built-in module, as the kit does.
 */
package io.rong.imkit;

import io.rong.imlib.model.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final List<IExtensionModule> modules = new CopyOnWriteArrayList<>();

    private RongExtensionManager() {
        modules.add(new DefaultExtensionModule());
    }

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (module != null && !modules.contains(module)) {
            modules.add(module);
            module.onInit(null);
        }
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }

    public List<IExtensionModule> getExtensionModules() {
        return modules;
    }

    void connected(String userId) {
        for (IExtensionModule module : modules) module.onConnect(userId);
    }

    void received(Message message) {
        for (IExtensionModule module : modules) module.onReceivedMessage(message);
    }
}
