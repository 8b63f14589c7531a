/*
 * Stores the app's chosen language as a BCP-47 tag in TngSecurityStorage and applies it to a
 * Context. wrapContext reads the saved tag, while setLocale saves a new one and raises the
 * locale_changed flag; both then build a Context with that locale and also make it the JVM
 * default. getSavedLocale seeds the tag from the system locale on first use, and on the first read
 * after a change it sends the ChangeLanguage tracking event and clears the flag.
 */
package my.com.dorrevia.ewallet.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.tracker.MultilingualTracker;

public class LocaleUtil {


    private static final String localeKey = "locale_key";
    private static final String localeChangedKey = "locale_changed";


    public static final String enUsLocale = "en-US";
    public static final String msMyLocale = "ms-MY";

    public static Context wrapContext(Context context) {
        String strLocale = getSavedLocale(context);
        return updateContextLocale(context, strLocale);
    }

    public static Context setLocale(Context context, String languageTag) {
        saveLocale(context, languageTag);
        return updateContextLocale(context, languageTag);
    }

    /**
     * if not set, set the default locale
     */
    public static String getSavedLocale(Context context) {
        String strLocale = TngSecurityStorage.getString(context, localeKey);
        if (TextUtils.isEmpty(strLocale)) {
            // 第一次运行时，设置默认语言
            Locale locale = getLocale(context.getResources());
            if (locale != null) {
                MultilingualTracker.trackPageView(
                        "TNGAPP.MULTILINGUAL.MAIN.DefaultLanguage",
                        "MULTILINGUAL_MAIN",
                        locale.toString());
                String language = locale.getLanguage();
                // Compares only the language prefix, so "en-GB" is kept as is. The stored value
                // is a BCP-47 tag, such as "ms-MY".
                if (enUsLocale.startsWith(language) || msMyLocale.startsWith(language)) {
                    // 如果系统语言是英文、马来语，则直接使用
                    strLocale = locale.toLanguageTag();
                } else {
                    // Any other system language falls back to English: for a French system locale,
                    // "fr" is a prefix of neither tag, so "en-US" is stored.
                    strLocale = enUsLocale;
                }
                // Saved only when a system locale was found; otherwise nothing is stored, and the
                // next call repeats this first-run path.
                TngSecurityStorage.putString(context, localeKey, strLocale);
            }
        } else {
            // 打点语言切换事件，都在这里处理，简单
            boolean changed = TngSecurityStorage.getBooleanOrDefault(context, localeChangedKey, false);
            // setLocale only raises the flag, so the event fires on the next read of the saved
            // tag, reports the new tag, and fires once per change because the flag is cleared
            // right after.
            if (changed) {
                MultilingualTracker.trackClick(
                        context,
                        "TNGAPP.MULTILINGUAL.MAIN.ChangeLanguage",
                        "MULTILINGUAL_MAIN",
                        strLocale);
                // 清除标志
                TngSecurityStorage.putBoolean(context, localeChangedKey, false);
            }
        }
        // A null here means nothing was saved and no system locale was found.
        if (strLocale == null) {
            // 如果还是默认为空，再设置为英文
            strLocale = enUsLocale;
        }
        LogUtils.debug("strLocale=" + strLocale);

        return strLocale;
    }

    /**
     * get the locale at 0 in the configuration, not the default instance in Locale
     */
    public static Locale getLocale(Resources res) {
        Configuration config = res.getConfiguration();
        // LocaleList exists from API 24; older versions keep a single locale in the config.locale
        // field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        } else {
            return config.locale;
        }
    }

    /**
     * save the target language
     */
    private static void saveLocale(Context context, String strLocale) {
        // 设置标志，表明发生了语言切换，需要打点，打点时使用新语言，埋点代码都在 getSavedLocale 里
        TngSecurityStorage.putBoolean(context, localeChangedKey, true);
        TngSecurityStorage.putString(context, localeKey, strLocale);
    }

    /**
     * change the language for the target app only,
     * and the locale is the default instance of Locale
     */
    private static Context updateContextLocale(Context context, String strLocale) {
        // Expects a hyphen-separated BCP-47 tag such as "en-US", the form getSavedLocale stores.
        Locale targetLocale = Locale.forLanguageTag(strLocale);
        // Changes the JVM-wide default too, so code that formats with Locale.getDefault() follows
        // the app language, not only resources read through the returned Context.
        Locale.setDefault(targetLocale);
        Resources res = context.getResources();
        // Copied, so on the newer path the original Resources configuration is left unchanged.
        Configuration config = new Configuration(res.getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(targetLocale);
            // From API 17 the new locale lives only in the returned Context, so callers must use
            // the result; the older branch instead updates the shared Resources in place.
            context = context.createConfigurationContext(config);
        } else {
            config.locale = targetLocale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return context;
    }



}
