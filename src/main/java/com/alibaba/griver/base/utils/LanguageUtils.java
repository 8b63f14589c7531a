/*
 * Helpers for the locale: they read it from the environment's resources, push it into other
 * Resources when they differ, report layout direction and pick localized app metadata.
 * getLocalizedField reads a field from the app's per-language JSON, trying several key forms in
 * turn. The title, description and icon getters call it with a default taken from extend infos,
 * falling back to the app info model. An app language string with exactly two dash-separated parts
 * overrides the system locale, both when building tags and when looking up fields.
 */
package com.alibaba.griver.base.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.bridge.AppSystemResourcesExtension;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.utils.AppInfoUtils;

import java.util.Locale;

public class LanguageUtils {
    public static final String LTR = "LTR";
    public static final String RTL = "RTL";

    /**
     * API 24 and newer read the first entry of the locale list; older versions read the single
     * legacy locale field.
     */
    public static Locale getLocaleFromResources(Resources res) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = res.getConfiguration().getLocales().get(0);
        } else {
            locale = res.getConfiguration().locale;
        }
        return locale;
    }

    public static String getLanguageDesc(AppModel appModel) {
        // The default passed in is defaultDescription from extend infos, or the model description
        // when that key is absent.
        return getLocalizedField(appModel, "description", JSONUtils.getString(appModel.getExtendInfos(), "defaultDescription" , appModel.getAppInfoModel().getDesc()));
    }

    public static String getLanguageIcon(AppModel appModel) {
        return getLocalizedField(appModel, "iconUrl", JSONUtils.getString(appModel.getExtendInfos(), "defaultIconUrl" , appModel.getAppInfoModel().getLogo()));
    }

    /**
     * Builds language_country; for example, app language zh-CN gives zh_CN, and a value without
     * exactly two dash parts falls back to the system locale. Any Arabic language returns ar_MA
     * whatever its country. A Throwable is swallowed, returning the tag built up to that point.
     */
    @Nullable
    public static String getLanguageTag() {
        String languageTag = null;
        try {
            String language;
            String country;
            String appLanguage = GriverEnv.getAppLanguage();
            if(TextUtils.isEmpty(appLanguage) || appLanguage.split("-").length != 2){
                language = getLocale().getLanguage();
                country = getLocale().getCountry();
            }else{
                language = appLanguage.split("-")[0];
                country = appLanguage.split("-")[1];
            }
            if(!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country)){
                languageTag = language + "_" + country;
            }
            if(language.equals("ar")){
                return "ar_MA";
            }
        } catch (Throwable ignored) {
        }
        return languageTag;
    }

    public static String getLanguageTitle(AppModel appModel) {
        return getLocalizedField(appModel, "name", JSONUtils.getString(appModel.getExtendInfos(), "defaultName" , appModel.getAppInfoModel().getName()));
    }

    /**
     *
     * @return It will be View.LAYOUT_DIRECTION_RTL or View.LAYOUT_DIRECTION_LTR.
     */
    public static int getLayoutDirection() {
        // Anything other than LTR is reported as RTL, so callers only ever get the two constants.
        int layoutDirection = GriverEnv.getResources().getConfiguration().getLayoutDirection();
        return layoutDirection == View.LAYOUT_DIRECTION_LTR ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * @return It will be LTR or RTL.
     */
    public static String getLayoutDirectionStr() {
        return GriverEnv.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR ? LanguageUtils.LTR : LanguageUtils.RTL;
    }

    public static Locale getLocale() {
        Configuration configuration = GriverEnv.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        } else {
            return configuration.locale;
        }
    }

    public static boolean isLTR() {
        return getLayoutDirectionStr().equals(LTR);
    }

    /**
     * Copies the environment locale into res only when the two differ, avoiding a configuration
     * update on every call; a null res is ignored.
     */
    public static void updateAppLanguage(Resources res) {
        if (res == null) {
            return;
        }
        Locale currentLocale = getLocale();
        Locale resourceLocale = LanguageUtils.getLocaleFromResources(res);
        if (!currentLocale.equals(resourceLocale)) {
            LanguageUtils.updateLanguages(res, currentLocale);
        }
    }

    public static void updateLanguages(Resources res, Locale locale) {
        Configuration conf = res.getConfiguration();
        setConfigLocale(conf, locale);
        DisplayMetrics dm = res.getDisplayMetrics();
        // The existing Configuration object is changed in place, then applied again with the
        // current display metrics.
        res.updateConfiguration(conf, dm);
    }

    /**
     * Both the activity's resources and the application's resources are synced, but only when the
     * registered AppSystemResourcesExtension allows a refresh.
     */
    public static void updateAppLanguage(Activity activity) {
        if (RVProxy.get(AppSystemResourcesExtension.class).canRefreshAppResource()) {
            updateAppLanguage(activity.getResources());
            updateAppLanguage(activity.getApplicationContext().getResources());
        }
    }

    public static void setConfigLocale(Configuration configuration, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        } else {
            configuration.setLocale(locale);
        }
    }

    /**
     * Keys are tried in order, and the first entry containing fieldName wins: language-country,
     * language_country, the raw app language string, then ar_MA for any Arabic language. For
     * example, app language ar-SA tries ar-SA, ar_SA, ar-SA again, then ar_MA. def is returned
     * when the model, its extend infos or the languages object is null, or when no key matches.
     */
    public static String getLocalizedField(AppModel appModel, String fieldName, String def) {
        if (appModel == null || appModel.getExtendInfos() == null) {
            return def;
        }
        com.alibaba.fastjson.JSONObject languages = AppInfoUtils.getLanguages(appModel);
        if (languages != null) {
            String language;
            String country;
            String appLanguage = GriverEnv.getAppLanguage();
            if(TextUtils.isEmpty(appLanguage) || appLanguage.split("-").length != 2){
                language = getLocale().getLanguage();
                country = getLocale().getCountry();
            }else{
                language = appLanguage.split("-")[0];
                country = appLanguage.split("-")[1];
            }
            String icuLanguageTag = language + "-" + country;
            String aarLanguageTag = language + "_" + country;
            String arabicLanguageTag = "";
            if(language.equals("ar")){
                arabicLanguageTag = "ar_MA";
            }
            if (languages.containsKey(icuLanguageTag)) {
                com.alibaba.fastjson.JSONObject lang = languages.getJSONObject(icuLanguageTag);
                // An entry that lacks fieldName does not end the search; the next key form is
                // tried.
                if (lang.containsKey(fieldName)) {
                    return lang.getString(fieldName);
                }
            }
            if (languages.containsKey(aarLanguageTag)) {
                com.alibaba.fastjson.JSONObject lang = languages.getJSONObject(aarLanguageTag);
                if (lang.containsKey(fieldName)) {
                    return lang.getString(fieldName);
                }
            }
            if (languages.containsKey(appLanguage)) {
                com.alibaba.fastjson.JSONObject lang = languages.getJSONObject(appLanguage);
                if (lang.containsKey(fieldName)) {
                    return lang.getString(fieldName);
                }
            }
            if (languages.containsKey(arabicLanguageTag)) {
                com.alibaba.fastjson.JSONObject lang = languages.getJSONObject(arabicLanguageTag);
                if (lang.containsKey(fieldName)) {
                    return lang.getString(fieldName);
                }
            }

        }

        return def;
    }



}
