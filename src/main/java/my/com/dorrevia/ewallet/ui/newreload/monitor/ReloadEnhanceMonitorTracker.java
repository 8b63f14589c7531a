/*
 * Sends analytics events for the funding main screen through TrackerUtils, with the page object
 * given at construction passed to every call. openPage starts the page and exposes it, and
 * closePage ends it. The click methods report the back, denomination, reload, soft-PIN and
 * auto-reload buttons. Only the denomination click carries a value.
 */
package my.com.dorrevia.ewallet.ui.newreload.monitor;

import android.text.TextUtils;

import java.util.HashMap;

import my.com.dorrevia.ewallet.tracker.TrackerUtils;

public class ReloadEnhanceMonitorTracker {

    private static final String mainPage = "TNGAPP.FUNDING.MAIN";
    private static final String backBtn = "TNGAPP.FUNDING.MAIN.BackBtn";
    private static final String denomBtn = "TNGAPP.FUNDING.MAIN.DenomBtn";
    private static final String reloadBtn = "TNGAPP.FUNDING.MAIN.ReloadBtn";
    private static final String softPinBtn = "TNGAPP.FUNDING.MAIN.SoftPinBtn";
    private static final String autoReloadBtn = "TNGAPP.FUNDING.MAIN.AutoReloadBtn";

    /**
     * Opaque page handle, assigned only in the constructor and passed to every call.
     */
    private Object page;
    public ReloadEnhanceMonitorTracker(Object page) {
        this.page = page;
    }

    /**
     * TrackerUtils.pageStart runs before TrackerUtils.exposure, so the page is set up before its exposure event.
     */
    public void openPage(){
        TrackerUtils.pageStart(page,mainPage);
        TrackerUtils.exposure(page,mainPage,new HashMap<String, String>());
    }

    public void closePage(){
        TrackerUtils.pageDestroy(page);
    }

    public void clickBackBtn(){
        TrackerUtils.click(page,backBtn,new HashMap<String, String>());
    }

    /**
     * The chosen denomination goes under "Value": "x" gives {Value=x}, while null or "" still
     * sends the click, with an empty map.
     */
    public void clickDenomBtn(String value){
        HashMap<String,String> host = new HashMap<>();
        if (!TextUtils.isEmpty(value)){
            host.put("Value",value);
        }
        TrackerUtils.click(page,denomBtn,host);
    }

    public void clickReloadBtn(){
        TrackerUtils.click(page,reloadBtn,new HashMap<String, String>());
    }

    public void clickSoftPinBtn(){
        TrackerUtils.click(page,softPinBtn,new HashMap<String, String>());
    }

    public void clickAutoReloadBtn(){
        TrackerUtils.click(page,autoReloadBtn,new HashMap<String, String>());
    }


}
