/*
 * Decides whether an extension may be instantiated for a node, through two static registries. The
 * black list maps an extension class name to the set of node names it is excluded from, and is
 * filled by setupExtensionBlackList from extension metadata. The condition white list is a JSON
 * array read lazily from the ta_extHub_instance_whiteList_conditions config and then cached. Each
 * entry lists extension names and conditions that are matched against an App's or Page's start
 * parameters.
 */
package com.alibaba.ariver.kernel.api.extension.registry;

import android.os.BaseBundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;
import java.util.Set;

/**
 * A storage for extension black lists.
 */
public class ExtensionBlackListStore {
    /**
     * Keyed by extension class name. It is a concurrent map, so registration and lookup may happen
     * on different threads.
     */
    private static final Map<String, Set<String>> sExtensionBlackListMap = new ConcurrentHashMap<>();

    private static JSONArray sExtensionInstanceConditions;
    /**
     * Returns false when the class has no entry, so unregistered extensions are never
     * black-listed.
     */
    public static boolean isInExtensionBlackList(String extensionClass, String excludedNode) {
        Set<String> nodes = sExtensionBlackListMap.get(extensionClass);
        if (nodes != null) {
            return nodes.contains(excludedNode);
        }
        return false;
    }

    /**
     * Only the first config entry that lists the extension decides, and a single matching
     * condition key is enough. For example, with conditions {"k": ["a", "b"]}, start parameter
     * k="b" gives true and k="c" gives false. The result is true when no entry lists the
     * extension, when the node is neither App nor Page, or when it has no start parameters.
     */
    public static boolean isInExtensionConditionsWhiteList(String extensionName, Node startNode){
        //控制应用运行时组件的逻辑
        if (sExtensionInstanceConditions == null){
            sExtensionInstanceConditions = RVProxy.get(RVConfigService.class).getConfigJSONArray("ta_extHub_instance_whiteList_conditions");
            if (sExtensionInstanceConditions == null){
                // An empty array is cached when the config is absent, so the config is not queried
                // again.
                sExtensionInstanceConditions = new JSONArray();
            }
        }
        BaseBundle startParams = null;
        if (startNode instanceof App){
            startParams = ((App) startNode).getStartParams();
        }else if(startNode instanceof Page){
            startParams = ((Page) startNode).getStartParams();
        }
        if (startParams != null && !sExtensionInstanceConditions.isEmpty()){
            for (Object o : sExtensionInstanceConditions) {
                if (o instanceof JSONObject){
                    JSONObject json =(JSONObject)o;
                    JSONArray extensions = json.getJSONArray("extensions");
                    if (extensions !=null && extensions.contains(extensionName)){
                        JSONObject json2 = json.getJSONObject("conditions");
                        if (json2 != null)
                        for(String key : json2.keySet()){
                            Object value = json2.get(key);
                            Object value2 = startParams.get(key);
                            // An array value matches when it contains the start parameter. Any
                            // other value must equal the parameter.
                            if (value instanceof JSONArray){
                                if (((JSONArray) value).contains(value2)){
                                    return true;
                                }
                            }
                            if (value2 != null && value2.equals(value)){
                                return true;
                            }
                        }
                        // An entry that lists the extension but has no matching condition, or no
                        // conditions object at all, gives false.
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @SuppressWarnings("WeakerAccess")
    public static void setupExtensionBlackList(ExtensionMetaInfo extensionSource) {
        // An empty exclude set is not stored, and it does not remove an earlier entry. A later
        // non-empty set replaces the stored one.
        if (extensionSource.getExcludeNodes().isEmpty()) {
            return;
        }
        sExtensionBlackListMap.put(extensionSource.extensionClass, extensionSource.getExcludeNodes());
    }
}
