// Stand-in for the verify-identity (VI) SDK class (not in the tree): the SDK's own button and error texts.
package com.alipay.mobile.verifyidentity.uitools.language;

import com.alipay.mobile.verifyidentity.framework.engine.VIEngine;

/** The SDK texts in the language the app gives the engine (English, Malay or Chinese). */
public final class TextManager {

    private TextManager() {
    }

    public static Text getText() {
        return new Text(VIEngine.language());
    }

    public static final class Text {
        private final String language;

        Text(String language) {
            this.language = language;
        }

        private String pick(String en, String ms, String zh) {
            if (language.startsWith("ms")) {
                return ms;
            }
            if (language.startsWith("zh")) {
                return zh;
            }
            return en;
        }

        public String ok() {
            return pick("OK", "OK", "确定");
        }

        public String proceed() {
            return pick("Proceed", "Teruskan", "继续");
        }

        public String systemBusyError() {
            return pick("System is busy, please try again later.", "Sistem sibuk, sila cuba sebentar lagi.", "系统繁忙，请稍后再试。");
        }
    }
}
