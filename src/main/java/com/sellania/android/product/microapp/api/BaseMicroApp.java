/*
 * Base for micro apps, holding display data (name, icon, scheme) and the MetaData used for
 * identity and search. setMetaData stores the metadata and registers this app with the
 * MemorySearchEngine singleton. getUniqueID and getKeywords read metaData, so they throw until it
 * is set. setScheme parses the string into a Uri at the same time, keeping getScheme and
 * getSchemeUri consistent. setAppDisplayName and setScheme return this for chaining.
 */
package com.sellania.android.product.microapp.api;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.sellania.android.product.microapp.MemorySearchEngine;
import com.sellania.android.product.microapp.MetaData;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class BaseMicroApp implements MicroApp {

    protected Context appContext;

    protected MetaData metaData;
    private String icon;

    private Uri uri;
    private String scheme;

    private String appName;


    public BaseMicroApp() {
    }


    @Override
    public String getUniqueID(){
        return metaData.id;
    }

    public void setApplicationContext(@NonNull Context applicationContext){
        appContext = applicationContext;
    }

    public String getScheme() {
        return scheme;
    }

    public Uri getSchemeUri() {
        return uri;
    }


    @Override
    public Set<String> getKeywords() {
        // A new set is built on each call, so duplicate keywords collapse and changes by the
        // caller don't reach the metadata.
        return new HashSet<String>(Arrays.asList(metaData.getKeywords()));
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public String getIcon() {
        return icon;
    }

    public String getAppDisplayName() {
        return appName;
    }

    /**
     * Default carries no value; subclasses may override.
     */
    public Serializable getValue(){
        return null;
    }

    public BaseMicroApp setAppDisplayName(String appName){
        this.appName = appName;
        return this;
    }

    public BaseMicroApp setScheme(String scheme) {
        this.scheme = scheme;
        this.uri = Uri.parse(scheme);
        return this;
    }


    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
        // Registration follows assignment so the engine sees this app with its metadata already
        // set; each call registers again.
        MemorySearchEngine.getInstance().addSearchable(this);
    }
}
