/*
 * Mutable model of one selectable language: a code in targetLang, a display name in targetLangName
 * and an integer priority. TranslationQueryResult carries a list of these, and the settings
 * adapter shows targetLangName in each row.
 */
package com.iap.android.translation.result;

public class Language {
    private int priority;
    private String targetLang;
    private String targetLangName;

    public Language(String targetLang, String targetLangName, int priority) {
        this.targetLang = targetLang;
        this.targetLangName = targetLangName;
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public String getTargetLang() {
        return targetLang;
    }

    public String getTargetLangName() {
        return targetLangName;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTargetLang(String targetLang) {
        this.targetLang = targetLang;
    }

    public void setTargetLangName(String targetLangName) {
        this.targetLangName = targetLangName;
    }
}
