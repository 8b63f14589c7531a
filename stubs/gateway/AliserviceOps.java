// Stand-in for the app's backend gateway: operations of the common services (remote config).
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The remote config (AMCS) the app refreshes at start: plain keys and sections, one version for the
 * whole set, raised on every change. A fetch that sends the current version gets the version alone.
 */
public final class AliserviceOps implements Registry.Area {

    /** The published config set of one store. */
    public static final class Configs {
        private final JSONObject configs = new JSONObject(true);
        private final JSONObject sections = new JSONObject(true);
        private long version = 1;

        public synchronized Configs put(String key, Object value) {
            configs.put(key, value);
            version++;
            return this;
        }

        public synchronized Configs remove(String key) {
            if (configs.remove(key) != null) {
                version++;
            }
            return this;
        }

        public synchronized Configs putSection(String section, JSONObject value) {
            sections.put(section, value);
            version++;
            return this;
        }

        public synchronized long version() {
            return version;
        }

        synchronized JSONObject reply(long knownVersion) {
            JSONObject reply = new JSONObject(true).fluentPut("version", version);
            if (knownVersion != version) {
                reply.put("configs", configs.clone());
                reply.put("sections", sections.clone());
            }
            return reply;
        }
    }

    private static final Map<Store, Configs> CONFIGS = new WeakHashMap<>();

    public static synchronized Configs configs(Store store) {
        return CONFIGS.computeIfAbsent(store, s -> new Configs());
    }

    @Override
    public void register(Registry registry) {
        registry.rpc("amcs.config.fetch", AliserviceOps::configFetch);
    }

    static JSONObject configFetch(Call call) {
        long known = call.params().getLongValue("version");
        return configs(call.store()).reply(known);
    }
}
