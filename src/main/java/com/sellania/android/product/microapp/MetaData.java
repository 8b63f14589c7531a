/*
 * Holds a micro app's descriptive data; fastjson fills it from JSON, and it is passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order: thirteen strings, then tags, languages and displayName, each written as a count
 * followed by its elements. getDisplayName picks a localized name from displayName and falls back
 * to the en_US entry. getKeywords returns the tags as an array.
 */
package com.sellania.android.product.microapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MetaData implements Parcelable {
    public String id;
    public String name;
    public String icon;
    public String provider;

    public String desc;
    public String hostVersion;
    public String version;
    public String appType;
    public String osVersion;

    /**
     * Maps a locale key to a name, such as "en_US" to an English name; getDisplayName reads it.
     */
    public Map<String, String> displayName = new HashMap<>();
    public Set<String> tags = new HashSet<>();
    public Set<String> languages = new HashSet<>();

    public String remoteUrl;
    public String installType;
    public String packageUrl;

    // entry className
    public class EntryClassName {
        public String android;
    }

    public EntryClassName entry = new EntryClassName();

    public MetaData() {
    }

    public String getDisplayName(Locale locale) {
        return this.getDisplayName(locale, "");
    }

    /**
     * Scans the entries for the first key that contains the locale's language code, so "zh"
     * matches "zh_CN". If a key contains the country code without matching the language, the scan
     * stops early. Without a match, the "en_US" value is returned, or def when there is none; a
     * null locale also returns def. When several keys match, HashMap iteration order decides which
     * one wins.
     */
    public String getDisplayName(Locale locale, String def) {

        if (locale != null) {
            String lan = locale.getLanguage();
            String country = locale.getCountry();
            String en = this.displayName.get("en_US");

            for (Map.Entry<String, String> entry : displayName.entrySet()) {
                String key = entry.getKey();
                if (key.contains(lan)) {
                    return entry.getValue();
                } else if (!country.isEmpty() && key.contains(country)) {
                    break;
                }
            }

            if (en == null) {
                return def;
            } else {
                return en;
            }

        }
        return def;
    }

    /**
     * Copies the tags in the set's iteration order, which HashSet does not define.
     */
    public String[] getKeywords() {
        String[] keywords = new String[this.tags.size()];
        Iterator<String> iterator = this.tags.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            keywords[i] = iterator.next();
            i++;
        }
        return keywords;
    }


    /**
     * Maps the JSON "OSVersion" object onto osVersion by reading its "android" field.
     */
    @JSONField(name = "OSVersion")
    public void setOsVersion(JSONObject json) {
        this.osVersion = json.getString("android");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.icon);
        parcel.writeString(this.provider);

        parcel.writeString(this.desc);
        parcel.writeString(this.version);
        parcel.writeString(this.appType);
        parcel.writeString(this.osVersion);
        parcel.writeString(this.installType);
        // A null entry is written as an empty string, so after unparcelling, entry is never null.
        parcel.writeString(this.entry == null ? "" : this.entry.android);
        parcel.writeString(this.packageUrl);
        parcel.writeString(this.remoteUrl);
        parcel.writeString(this.hostVersion);

        parcel.writeInt(this.tags.size());
        for (String s : this.tags) {
            parcel.writeString(s);
        }

        parcel.writeInt(this.languages.size());
        for (String s : this.languages) {
            parcel.writeString(s);
        }

        parcel.writeInt(this.displayName.size());
        for (Map.Entry<String, String> entry : this.displayName.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeString(entry.getValue());
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Any mismatch would shift
     * every later value.
     */
    protected MetaData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.provider = in.readString();
        this.desc = in.readString();

        this.version = in.readString();
        this.appType = in.readString();
        this.osVersion = in.readString();
        this.installType = in.readString();
        this.entry = new EntryClassName();
        this.entry.android = in.readString();
        this.packageUrl = in.readString();
        this.remoteUrl = in.readString();
        this.hostVersion = in.readString();
        this.tags = new HashSet<>();
        int size = in.readInt();

        // Each collection is preceded by its element count, and that count drives these loops.
        for (int i = 0; i < size; i++) {
            this.tags.add(in.readString());
        }

        this.languages = new HashSet<>();
        size = in.readInt();
        for (int i = 0; i < size; i++) {
            this.languages.add(in.readString());
        }

        this.displayName = new HashMap<>();
        size = in.readInt();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            this.displayName.put(key, value);

        }
    }

    public static final Creator<MetaData> CREATOR = new Creator<MetaData>() {
        @Override
        public MetaData createFromParcel(Parcel in) {
            return new MetaData(in);
        }

        @Override
        public MetaData[] newArray(int size) {
            return new MetaData[size];
        }
    };

}
