/*
 * Reports the web container's app language by mapping the app's current language type to a locale
 * tag: ms-MY for MY, zh-CN for CN, and en-US for every other type.
 */
package my.com.dorrevia.ewallet.h5.extension;

import com.alibaba.griver.base.common.bridge.GriverAppLanguageExtension;

import my.com.dorrevia.common.multilingual.TNGLanguageEnumType;
import my.com.dorrevia.common.multilingual.MultilingualHelper;

public class CustomAppLanguageExtensionImpl implements GriverAppLanguageExtension {
    @Override
    public String getAppLanguage() {
        TNGLanguageEnumType type = MultilingualHelper.INSTANCE.getCurrentLanguageType();
        // Default used for any type the switch leaves out.
        String language = "en-US";
        switch (type){
            case MY:
                language = "ms-MY";
                break;
            case CN:
                language = "zh-CN";
                break;
        }
        return language;
    }
}
