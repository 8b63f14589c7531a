// Stand-in for the app's backend gateway: universal search (ApiSix REST, /universal-search/v1/*).
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Searches a catalogue of services (name, module id, deep link) per store. Auto-complete gives the
 * names that contain the keywords; a search gives the best match (a name starting with the
 * keywords before one containing them) as the top result and the other matches as related
 * results, and records the keywords as the user's recent search of that scene (newest first, no
 * repeats, at most MAX_RECENT). Field names follow the app's search/data beans.
 */
public final class SearchOps implements Registry.Area {

    public static final int MAX_RECENT = 10;

    /** One searchable service. */
    public static final class Service {
        public final String moduleId;
        public final String displayName;
        public final String description;
        public final String deeplink;

        public Service(String moduleId, String displayName, String description, String deeplink) {
            this.moduleId = moduleId;
            this.displayName = displayName;
            this.description = description;
            this.deeplink = deeplink;
        }
    }

    /** A store's catalogue and the recent searches by user and scene. */
    public static final class Catalogue {
        private final List<Service> services = new ArrayList<>();
        private final Map<String, LinkedList<String>> recent = new HashMap<>();

        public synchronized Catalogue add(Service service) {
            services.add(service);
            return this;
        }

        synchronized List<Service> services() {
            return new ArrayList<>(services);
        }

        synchronized List<String> recent(String key) {
            return new ArrayList<>(recent.getOrDefault(key, new LinkedList<>()));
        }

        synchronized void remember(String key, String keywords) {
            LinkedList<String> list = recent.computeIfAbsent(key, k -> new LinkedList<>());
            list.remove(keywords);
            list.addFirst(keywords);
            while (list.size() > MAX_RECENT) {
                list.removeLast();
            }
        }

        synchronized void clear(String key) {
            recent.remove(key);
        }
    }

    private static final Map<Store, Catalogue> CATALOGUES = new WeakHashMap<>();

    public static synchronized Catalogue catalogue(Store store) {
        return CATALOGUES.computeIfAbsent(store, s -> new Catalogue());
    }

    @Override
    public void register(Registry registry) {
        registry.rest("/universal-search/v1/auto-complete", SearchOps::autoComplete)
                .rest("/universal-search/v1/search", SearchOps::search)
                .rest("/universal-search/v1/recent/query", SearchOps::recentQuery)
                .rest("/universal-search/v1/recent/clear", SearchOps::recentClear);
    }

    private static String recentKey(Call call) {
        Store.User user = call.user();
        return (user == null ? "" : user.userId) + "/" + call.str("sceneId");
    }

    private static List<Service> matches(Call call, String keywords) {
        String k = keywords.trim().toLowerCase(Locale.ROOT);
        List<Service> starts = new ArrayList<>();
        List<Service> contains = new ArrayList<>();
        if (k.isEmpty()) {
            return starts;
        }
        for (Service service : catalogue(call.store()).services()) {
            String name = service.displayName.toLowerCase(Locale.ROOT);
            if (name.startsWith(k)) {
                starts.add(service);
            } else if (name.contains(k) || service.moduleId.toLowerCase(Locale.ROOT).contains(k)) {
                contains.add(service);
            }
        }
        starts.addAll(contains);
        return starts;
    }

    static JSONObject autoComplete(Call call) {
        JSONArray names = new JSONArray();
        for (Service service : matches(call, call.str("keywords"))) {
            names.add(service.displayName);
        }
        return Call.ok().fluentPut("data", new JSONObject(true).fluentPut("suggested", names)
                .fluentPut("highlightSuggested", names));
    }

    private static JSONObject result(Service service) {
        return new JSONObject(true)
                .fluentPut("displayName", service.displayName)
                .fluentPut("highlightDisplayName", service.displayName)
                .fluentPut("description", service.description)
                .fluentPut("logo", "")
                .fluentPut("moduleId", service.moduleId)
                .fluentPut("link", new JSONObject(true).fluentPut("type", "internal").fluentPut("url", service.deeplink));
    }

    static JSONObject search(Call call) {
        String keywords = call.str("keywords").trim();
        if (keywords.isEmpty()) {
            return Call.fail("PARAM_ILLEGAL", "keywords is required");
        }
        List<Service> found = matches(call, keywords);
        catalogue(call.store()).remember(recentKey(call), keywords);
        JSONObject data = new JSONObject(true);
        JSONArray related = new JSONArray();
        if (!found.isEmpty()) {
            data.put("topResult", result(found.get(0)));
            for (Service service : found.subList(1, found.size())) {
                related.add(result(service));
            }
        }
        data.put("relatedResultsCount", related.size());
        data.put("relatedResults", related);
        data.put("showVouchersViewAll", false);
        data.put("vouchers", new JSONArray());
        data.put("finalPage", new JSONObject(true).fluentPut("relatedResults", true));
        return Call.ok().fluentPut("data", data);
    }

    static JSONObject recentQuery(Call call) {
        return Call.ok().fluentPut("data", new JSONObject(true)
                .fluentPut("recentLists", catalogue(call.store()).recent(recentKey(call)))
                .fluentPut("maxDisplayCount", MAX_RECENT));
    }

    static JSONObject recentClear(Call call) {
        catalogue(call.store()).clear(recentKey(call));
        return Call.ok();
    }
}
