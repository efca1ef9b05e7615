// Stand-in for the RongCloud IM kit's RongExtensionManager (not served by Maven): the registered extension modules
// of the chat input bar.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {
    private static final RongExtensionManager instance = new RongExtensionManager();
    private final List<IExtensionModule> modules = new ArrayList<>();

    private RongExtensionManager() {
    }

    public static RongExtensionManager getInstance() {
        return instance;
    }

    /** A copy of the registered modules, in registration order. */
    public List<IExtensionModule> getExtensionModules() {
        return new ArrayList<>(modules);
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (module != null && !modules.contains(module)) {
            modules.add(module);
        }
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }

    /** At kit init the registry holds only the default module. */
    void reset() {
        modules.clear();
        modules.add(new DefaultExtensionModule());
    }
}
