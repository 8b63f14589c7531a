/*
 * Resolves widget templates, keyed by code and version, through three tiers: a per-instance memory
 * map, a local database and a remote DataProvider, and reports lookups, server calls and cache
 * writes as monitor events. init must run first, because it creates the memory map and database
 * helper and stores the provider. fetchAllTemplateFromRemote fills both caches on a background
 * thread by merging preset templates into the stored ones and syncing the result with the
 * provider. fillTemplateData runs on the caller's thread, attaching to each widget a template from
 * the nearest tier that has it and writing server results back to both caches.
 */
package com.alipay.plus.tiny.dynamic.widget.template;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.FoundationProvider;
import com.alipay.plus.tiny.dynamic.widget.api.DataProvider;
import com.alipay.plus.tiny.dynamic.widget.api.data.Template;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;
import com.alipay.plus.tiny.dynamic.widget.util.TaskUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TemplateManager {
    private static final String TAG = TemplateManager.class.getSimpleName();
    /**
     * Selects which FoundationProvider instance receives monitor events, and is passed to the
     * database helper when init builds it.
     */
    String instanceName;
    private DataProvider provider;
    /**
     * A ConcurrentHashMap from init, because the background task in fetchAllTemplateFromRemote
     * writes it while fillTemplateData may use it from another thread.
     */
    private Map<String, Template> memoryCache;
    private TemplateDatabaseHelper databaseHelper;

    public TemplateManager(String instanceName){
        this.instanceName = instanceName;
    }

    /**
     * Joins code and version with a dollar sign, e.g. code "card" and version "2" give "card$2";
     * used as the memory key and for preset matching.
     */
    private String generateTemplateId(String code, String version){
        return code + "$" + version;
    }
    /**
     * Sends one event per requested template, with success set when the reply holds a template
     * with the same code and version; a null reply marks every request failed. The same argument
     * object is reused, so only success changes between events.
     */
    private void monitorGetDataFromServer(List<Template> originData, List<Template> getData, long startTime) {
        if (originData == null){
            return;
        }
        JSONObject eventArgs = new JSONObject();
        eventArgs.put("type", "getTemplateByCodeAndVersion");
        eventArgs.put("duration", (System.currentTimeMillis() - startTime));
        eventArgs.put("sdkVersion", "1.8.2.20250415");
        for (Template template : originData) {
            boolean success = false;
            if (getData != null){
                for (Template getDataTemplate : getData) {
                    if (TextUtils.equals(getDataTemplate.code, template.code) && TextUtils.equals(getDataTemplate.version, template.version)){
                        success = true;
                        break;
                    }
                }
            }
            eventArgs.put("success", success);
            FoundationProvider.getInstance(instanceName).getMonitorService().event("get_data_from_server", eventArgs);
        }
    }

    /**
     * Without the server, queryCache is null and cacheSuccess stays false, so every widget that
     * has a template is reported with source cache. With the server, only widgets whose template
     * matches an entry of the server list are reported, with source server. Widgets without a
     * template are skipped.
     */
    private void monitorGetTemplate(List<Widget> getData, List<Template> queryCache, long duration, boolean fromSever) {
        if (getData == null){
            return;
        }
        JSONObject eventArgs = new JSONObject();
        eventArgs.put("sdkVersion", "1.8.2.20250415");
        eventArgs.put("duration", duration);
        for (Widget widget : getData) {
            if (widget.template == null){
                continue;
            }
            boolean cacheSuccess = false;
            if (queryCache != null){
                for (Template template : queryCache) {
                    if (TextUtils.equals(template.code, widget.template.code) && TextUtils.equals(template.version, widget.template.version)){
                        cacheSuccess = true;
                        break;
                    }
                }
            }
            if ((fromSever && cacheSuccess) || !fromSever && !cacheSuccess){
                eventArgs.put("source", cacheSuccess ? "server" : "cache");
                eventArgs.put("templateCode", widget.template.code);
                eventArgs.put("templateVersion", widget.template.version);
                FoundationProvider.getInstance(instanceName).getMonitorService().event("get_template_data", eventArgs);
            }
        }
    }

    private void monitorSyncTemplate(boolean writeSuccess, long duration) {
        JSONObject eventArgs = new JSONObject();
        eventArgs.put("success", writeSuccess);
        eventArgs.put("type", "syncTemplate");
        eventArgs.put("sdkVersion", "1.8.2.20250415");
        eventArgs.put("duration", duration);
        FoundationProvider.getInstance(instanceName).getMonitorService().event("get_data_from_server", eventArgs);
    }

    /**
     * One event per written template, each carrying the outcome of the single batch insert.
     */
    private void monitorWriteCache(List<Template> writeData, boolean writeSuccess) {
        if (writeData == null){
            return;
        }
        for (int i = 0; i < writeData.size(); i++) {
            String code = writeData.get(i).code;
            String version = writeData.get(i).version;
            JSONObject eventArgs = new JSONObject();
            eventArgs.put("success", writeSuccess);
            eventArgs.put("templateCode", code);
            eventArgs.put("templateVersion", version);
            FoundationProvider.getInstance(instanceName).getMonitorService().event("template_write_cache", eventArgs);
        }
    }

    /**
     * Adds presets to characterData in place, and the caller then caches that same list. An empty
     * list receives every preset; otherwise a preset is added only when no entry shares its code
     * and version, e.g. stored [a$1] and presets [a$1, b$2] add only b$2. Only added presets are
     * inserted into the database.
     */
    private void processPresetTemplates(List<Template> characterData, DataProvider dataProvider) {
        List<Template> presetTemplates = dataProvider.getPresetTemplates(characterData);
        if (presetTemplates == null || presetTemplates.isEmpty()){
            return;
        }
        // 合并预设模版
        if (characterData.isEmpty()){
            boolean monitorRes = databaseHelper.insert(presetTemplates);
            monitorWriteCache(presetTemplates, monitorRes);
            characterData.addAll(presetTemplates);
            return;
        }
        // characterData不为空时，只为characterData补全没有的模版
        List<Template> needSaveToCache = new ArrayList<>();
        // The label lets a match end the inner scan and skip straight to the next preset without
        // adding it.
        OUT:
        for(Template preset : presetTemplates){
            for(Template characterDate : characterData){
                String characterDateId = generateTemplateId(characterDate.code, characterDate.version);
                String presetId = generateTemplateId(preset.code, preset.version);
                if (TextUtils.equals(characterDateId, presetId)){
                    continue OUT;
                }
            }
            needSaveToCache.add(preset);
            characterData.add(preset);
        }
        if (!needSaveToCache.isEmpty()){
            boolean monitorRes = databaseHelper.insert(needSaveToCache);
            monitorWriteCache(needSaveToCache, monitorRes);
        }
    }

    /**
     * Returns at once when init has not supplied a provider. Any Throwable in the background work
     * is swallowed, so a failed query or sync leaves the caches partly filled and sends no sync
     * event.
     */
    public void fetchAllTemplateFromRemote() {
        if (provider == null){
            return;
        }
        TaskUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try{
                    List<Template> queryResult = databaseHelper.queryAll();
                    processPresetTemplates(queryResult, provider);
                    for(Template template : queryResult){
                        memoryCache.put(template.code + "_" + template.version, template);
                    }
                    long startTime = System.currentTimeMillis();
                    // Sends the locally known templates, presets included, to the provider; each
                    // template it returns replaces the memory entry with the same id and is
                    // inserted into the database.
                    List<Template> remoteResult = provider.syncTemplate(queryResult);
                    if (remoteResult != null){
                        // 放入内存缓存
                        for(Template template : remoteResult){
                            memoryCache.put(generateTemplateId(template.code, template.version), template);
                        }
                        // 放入数据库缓存
                        if (!remoteResult.isEmpty()){
                            boolean res = databaseHelper.insert(remoteResult);
                            monitorWriteCache(remoteResult, res);
                        }
                    }
                    // Success means only that the provider returned a non-null list, and the
                    // duration covers the sync call and the writes after it, not the database read
                    // or preset merge.
                    monitorSyncTemplate(remoteResult != null, System.currentTimeMillis() - startTime);
                } catch (Throwable e) {
                    // ignored
                }
            }
        });

    }

    /**
     * Assumes init has run. A database hit is attached to the widget but not put into memory.
     * Widgets still missing are gathered with a matching request list and fetched from the
     * provider in one call.
     */
    public void fillTemplateData(List<Widget> widgets) {
        long startTime = System.currentTimeMillis();
        List<Template> onCacheTemplateList = new ArrayList<>();
        List<Widget> missingWidgets = new ArrayList<>();
        for (Widget widget : widgets) {
            Template template = memoryCache.get(generateTemplateId(widget.templateCode, widget.templateVersion));
            if (template == null){
                template = databaseHelper.query(widget.templateCode, widget.templateVersion);
            }
            if (template != null){
                widget.template = template;
            } else {
                onCacheTemplateList.add(new Template(widget.templateCode, widget.templateVersion));
                missingWidgets.add(widget);
            }
        }
        if (missingWidgets.isEmpty()){
            monitorGetTemplate(widgets, null, System.currentTimeMillis() - startTime, false);
            return;
        }
        long startTime2 = System.currentTimeMillis();
        List<Template> templateList = provider.getTemplateByCodeAndVersion(onCacheTemplateList);
        monitorGetDataFromServer(onCacheTemplateList, templateList, startTime2);
        // A null reply leaves the missing widgets without a template and writes nothing to either
        // cache.
        if (templateList == null) {
            return;
        }

        for (Template template : templateList) {
            memoryCache.put(generateTemplateId(template.code, template.version), template);
        }

        // Reads back through memory, so a widget the server returned nothing for keeps a null
        // template.
        for (Widget widget : missingWidgets) {
            widget.template = memoryCache.get(generateTemplateId(widget.templateCode, widget.templateVersion));
        }
        monitorGetTemplate(widgets, templateList, System.currentTimeMillis() - startTime, true);
        boolean res = databaseHelper.insert(templateList);
        monitorWriteCache(templateList, res);
    }

    public void init(Context context, DataProvider dataProvider) {
        memoryCache = new ConcurrentHashMap<>();
        databaseHelper = new TemplateDatabaseHelper(context, instanceName);
        this.provider = dataProvider;
    }
}
