/*
 * Decides whether an H5 page at a given url may call a named JSAPI, using a map from API name to a
 * whitelist of urls or domains. The constructor first reads a bundled asset into localConfig,
 * choosing the file by package name. It then builds currentConfigMap from the value
 * c.getStringConfig returns for jsapiPermission, or from localConfig when that value is empty.
 * hasPermission looks up the API's list, and inWhitelist matches the url against it through
 * KitUtils.isDomainMatch. The map is built only in the constructor.
 */
package my.com.dorrevia.ewallet.h5.extension;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.StringUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.alibaba.griver.api.h5.permission.GriverH5JSAPIPermissionExtension;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.utils.H5UrlHelper;
import com.alibaba.griver.base.common.utils.KitUtils;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.iap.ac.android.gradient.b1.c;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import my.com.dorrevia.common.util.IoUtils;

import okio.BufferedSource;
import okio.Okio;

/**
 * Permission management （API、URL example）
 */
public class JSApiPermissionExtension implements GriverH5JSAPIPermissionExtension {
    public static final String TAG = "JSPermissonProvider";

    /**
     * 插件打包package
     */
    private static final String PROD_APP_PACKAGE = "my.com.dorrevia.ewallet";

    /**
     * 本地jspermission配置
     */
    private String localConfig;

    private boolean isDebuggable;

    /**
     * Decides which asset getLocalConfig opens; any package name other than PROD_APP_PACKAGE gets
     * the non-prod file.
     */
    private boolean isProdPackageName;

    /**
     * 当前权限配置
     */
    private Map<String, List<String>> currentConfigMap;

    /**
     * 参数key
     */
    private static final String JSAPI_PERMISSION_CONFIG_NAME = "jsapiPermission";

    /**
     * Key whose value, when it equals ON ignoring case, selects the new parsing format for a
     * non-empty remote value.
     */
    private final String CONTAINER_CONFIG_NEW_FORMAT = "container_config_newformat";

    public JSApiPermissionExtension() {
        Application context = GriverEnv.getApplicationContext();
        this.isDebuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        this.isProdPackageName = PROD_APP_PACKAGE.equals(context.getPackageName());
        // Order matters here. isProdPackageName must be set before the asset is chosen, and
        // localConfig must be loaded before fetchJSApiPermissionConfig, which falls back to it.
        getLocalConfig(context);
        fetchJSApiPermissionConfig();
    }
    //获取jsapi白名单配置
    private void fetchJSApiPermissionConfig() {
        try {
            String remoteConfig = c.getStringConfig(JSAPI_PERMISSION_CONFIG_NAME);
            if (StringUtils.isEmpty(remoteConfig)) {
                // The local file is always parsed in the new format, whatever the format switch
                // says.
                currentConfigMap = parseSpecialJson(getJsapiPermissionJson(localConfig));
                monitorBehaviour("fail", "local new", "Failed to get remote configuration");
            } else {
                String jsApiListJson = getJsapiPermissionJson(remoteConfig);
                if ("ON".equalsIgnoreCase(c.getStringConfig(CONTAINER_CONFIG_NEW_FORMAT))) {
                    currentConfigMap = parseSpecialJson(jsApiListJson);
                    monitorBehaviour("success", "remote new", "Success to get new format remote configuration");
                } else {
                    // Old format: the jsapiPermission value is read directly as a map from API
                    // name to url list, with no splitting of comma-separated keys.
                    currentConfigMap = JSON.parseObject(jsApiListJson,
                            new TypeReference<Map<String, List<String>>>() {
                            });
                    monitorBehaviour("success", "remote old", "New format of switch OFF or null, success to get old format remote configuration ");
                }
            }
        } catch (Exception e) {
            // On any failure here nothing is assigned, so currentConfigMap stays null and
            // hasPermission denies every API.
            LoggerWrapper.e(TAG, e.getMessage());
        }
    }

    /**
     * Parses the whole config text and returns its jsapiPermission member as a string, ready for
     * either parser.
     */
    private String getJsapiPermissionJson(String remoteConfig) {
        JSONObject configObj = JSON.parseObject(remoteConfig);
        return configObj.getString(JSAPI_PERMISSION_CONFIG_NAME);
    }

    /**
     * 获取本地配置
     */
    private void getLocalConfig(Application context) {
        InputStream inputStream = null;
        BufferedSource bufferedSource = null;
        try {
            final AssetManager assetManager = context.getAssets();
            if (!isProdPackageName) {
                inputStream = assetManager.open("appcontainer/jspermission_config_non_prod.json");
            } else {
                inputStream = assetManager.open("appcontainer/jspermission_config.json");

            }
            bufferedSource = Okio.buffer(Okio.source(inputStream));
            // Read as UTF-8. If opening or reading fails, localConfig stays null, and the finally
            // block still hands both streams to IoUtils.closeStream.
            this.localConfig = bufferedSource.readUtf8();
            inputStream.close();
            bufferedSource.close();
        } catch (Exception e) {
            LoggerWrapper.e(TAG, "error open local js permission file", e);
        } finally {
            IoUtils.INSTANCE.closeStream(inputStream);
            IoUtils.INSTANCE.closeStream(bufferedSource);
        }
    }

    private void monitorBehaviour(String status, String configSrc, String msg) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("status", status);
        params.put("configSrc", configSrc);
        params.put("msg", msg);
        MonitorWrapper.behaviour("TNGDSDK.TNGKIT.JSAPI_PERMISSION.REMOTE_CONFIG", params);
    }

    /**
     * New format: a map from key to the text of a JSON array of urls. A key containing commas is
     * split, so each named API gets the same list; for example, "a,b" with ["x"] yields a→[x] and
     * b→[x]. Parts are not trimmed, so "a, b" yields the key " b".
     */
    private Map parseSpecialJson(String json) {
        Map<String, String> map = JSON.parseObject(json, new TypeReference<LinkedHashMap<String, String>>() {
        });
        if (map == null) {
            return null;
        }
        Map newMap = new LinkedHashMap<String, List<String>>();

        Set<Map.Entry<String, String>> entrys = map.entrySet();

        for (Map.Entry<String, String> entry : entrys) {
            List list = toJavaList(JSON.parseArray(entry.getValue()), String.class);
            if (entry.getKey().contains(",")) {
                String[] keys = entry.getKey().split(",");
                for (String key : keys) {
                    newMap.put(key, list);
                }
            } else {
                newMap.put(entry.getKey(), list);
            }

        }

        return newMap;
    }

    /**
     * Converts each element to itemClass with fastjson's global ParserConfig, keeping the array's
     * order.
     */
    private <T> List<T> toJavaList(JSONArray jsonArray, Class<T> itemClass) {
        List<T> list = new ArrayList<T>(jsonArray.size());
        ParserConfig mapping = ParserConfig.getGlobalInstance();
        for (Object obj : jsonArray) {
            T item = (T) TypeUtils.cast(obj, itemClass, mapping);
            list.add(item);
        }

        return list;
    }

    @Override
    public boolean hasPermission(String url, String jsApiName) {
        Map<String, List<String>> config = currentConfigMap;
        // When no config is loaded, no API is allowed.
        if (config == null) {
            return false;
        }
        // An API absent from the map gets a null list, which inWhitelist treats as allowed.
        return inWhitelist(url, config.get(jsApiName));
    }

    public final boolean inWhitelist(String urlStr, List<String> whiteList) {
        // A null or empty whitelist allows any url.
        if (whiteList == null || whiteList.isEmpty()) {
            return true;
        }
        if (whiteList.contains(urlStr)) {
            return true;
        }

        boolean inWhiteList = false;
        // find in current page host white list
        for (String domain : whiteList) {
            // An entry matches when isDomainMatch accepts it against the url directly, or when it
            // accepts the entry's host and the entry has no path. An entry whose host matches but
            // which carries a path returns false at once and ends the search. Once a match is
            // found, every later entry goes only through the host check.
            if (inWhiteList || !KitUtils.isDomainMatch(domain, urlStr)) {
                if (!KitUtils.isDomainMatch(H5UrlHelper.getHost(domain), urlStr)) {
                    continue;
                }
                //configured without subdirectories, any subdirectory requires permission
                if (!TextUtils.isEmpty(H5UrlHelper.getPath(domain))) {
                    return false;
                }
            }
            inWhiteList = true;
        }
        return inWhiteList;
    }
}
