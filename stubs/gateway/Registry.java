// Stand-in for the app's backend gateway: the table of operation handlers, filled by the area files.
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.jar.JarEntry;

/**
 * Handlers by channel and name. Each area of the app has one file in this package implementing
 * {@link Area}; the server finds them all here, so a new area is a new file and nothing else.
 */
public final class Registry {

    /** The app's four ways of reaching its backend. */
    public enum Channel {
        /** mPaaS RPC: operation-type + JSON array of params; reply {"resultStatus":1000,"result":...}. */
        RPC,
        /** OpMp: the same gateway, params [{"_requestBody":{"header","body"}}]; reply result.body. */
        OPMP,
        /** ApiSix REST: POST JSON to a path; the reply is the result object itself. */
        REST,
        /** Legacy OP gateway: form field "code"; reply {"code":"000","data":"<json>","message"}. */
        LEGACY
    }

    /** Computes the reply of one operation from the call and the store. */
    public interface Handler {
        JSONObject handle(Call call) throws Exception;
    }

    /** One area's operations; implementations need a public no-argument constructor. */
    public interface Area {
        void register(Registry registry);
    }

    private final Map<Channel, Map<String, Handler>> handlers = new EnumMap<>(Channel.class);
    private final Map<Set<String>, String> legacyByFields = new HashMap<>();

    public Registry rpc(String operationType, Handler handler) {
        return add(Channel.RPC, operationType, handler);
    }

    public Registry opmp(String apiName, Handler handler) {
        return add(Channel.OPMP, apiName, handler);
    }

    public Registry rest(String path, Handler handler) {
        return add(Channel.REST, normalizePath(path), handler);
    }

    /**
     * Only for a legacy service with no OpMp operation of the same name (those answer both). The
     * fields name the keys of its request, for the services the app posts without a serviceName.
     */
    public Registry legacy(String serviceName, Handler handler, String... fields) {
        if (fields.length > 0 && legacyByFields.putIfAbsent(new TreeSet<>(Arrays.asList(fields)), serviceName) != null) {
            throw new IllegalStateException("LEGACY fields of " + serviceName + " are registered twice");
        }
        return add(Channel.LEGACY, serviceName, handler);
    }

    /** The legacy service whose request has exactly these keys, or null. */
    public String legacyServiceOf(Set<String> fields) {
        return legacyByFields.get(new TreeSet<>(fields));
    }

    public Handler find(Channel channel, String name) {
        Map<String, Handler> byName = handlers.get(channel);
        return byName == null || name == null ? null : byName.get(channel == Channel.REST ? normalizePath(name) : name);
    }

    private Registry add(Channel channel, String name, Handler handler) {
        Handler old = handlers.computeIfAbsent(channel, c -> new TreeMap<>()).putIfAbsent(name, handler);
        if (old != null) {
            throw new IllegalStateException(channel + " " + name + " is registered twice");
        }
        return this;
    }

    static String normalizePath(String path) {
        String p = ("/" + path).replaceAll("/+", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    /** A registry filled by every Area class of this package, in class-name order. */
    public static Registry ofAreas() {
        Registry registry = new Registry();
        for (String className : classesOfThisPackage()) {
            try {
                Class<?> cls = Class.forName(className, true, Registry.class.getClassLoader());
                if (Area.class.isAssignableFrom(cls) && !cls.isInterface()) {
                    ((Area) cls.getDeclaredConstructor().newInstance()).register(registry);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot load area " + className, e);
            }
        }
        return registry;
    }

    private static List<String> classesOfThisPackage() {
        String pkg = Registry.class.getPackage().getName();
        String dir = pkg.replace('.', '/');
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> roots = Registry.class.getClassLoader().getResources(dir);
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    File[] files = new File(URLDecoder.decode(root.getPath(), StandardCharsets.UTF_8)).listFiles();
                    for (File file : files == null ? new File[0] : files) {
                        addClassName(names, pkg, file.getName());
                    }
                } else if ("jar".equals(root.getProtocol())) {
                    Enumeration<JarEntry> entries = ((JarURLConnection) root.openConnection()).getJarFile().entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(dir + "/") && entry.indexOf('/', dir.length() + 1) < 0) {
                            addClassName(names, pkg, entry.substring(dir.length() + 1));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot list package " + pkg, e);
        }
        Collections.sort(names);
        return names;
    }

    private static void addClassName(List<String> names, String pkg, String fileName) {
        if (fileName.endsWith(".class") && !fileName.contains("$")) {
            String name = pkg + "." + fileName.substring(0, fileName.length() - ".class".length());
            if (!names.contains(name)) {
                names.add(name);
            }
        }
    }
}
