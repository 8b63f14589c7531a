/*
 * Holds a device and mini-app descriptor as a mutable bean: the constructor fixes the platform to
 * "Android", and getDeviceInfo fills only the hardware model, manufacturer and OS release from
 * android.os.Build. Every other field keeps its Java default (null for strings and JSON objects, 0
 * for numbers) until a caller sets it through the matching setter. Getters return the stored
 * values as they are, with no fallback or formatting.
 */
package com.alibaba.ariver.tracedebug.bean;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;

public class DeviceInfo {

    private String devName;

    private String devBrand;

    private String devNetworkType;

    /**
     * Final and assigned only in the constructor, so no setter exists and every instance reports
     * the same platform string.
     */
    private final String platform;

    private String systemVersion;

    private String appxVersion;

    private String clientName;

    private String clientVersion;

    private String appName;

    private String appVersion;

    private String appId;

    /**
     * Stays 0 unless setStartTime is called, so a reader can't tell "unset" from a real zero time.
     */
    private long startTime;

    private String packageUrl;

    private String packageSize;

    /**
     * Defaults to 0 when never set.
     */
    private int configPageNum;

    /**
     * The setter stores the JSONObject reference it is given, so later changes to that object show
     * through getSubPackages.
     */
    private JSONObject subPackages;

    private String newPackageUrl;

    private String newPackageSize;

    private JSONObject newSubPackages;

    /**
     * Like startTime, this is 0 unless explicitly set.
     */
    private long baseTime;

    private String appHome;

    /**
     * Other constructors don't exist, so every instance, including those made by getDeviceInfo,
     * carries the fixed platform value.
     */
    public DeviceInfo() {
        this.platform = "Android";
    }

    /**
     * Only the three Build-derived fields are filled here; callers must set app, package and
     * timing fields themselves before the object is complete. For example, devName becomes
     * Build.MODEL while appId stays null.
     */
    public static DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDevName(Build.MODEL);
        deviceInfo.setDevBrand(Build.MANUFACTURER);
        deviceInfo.setSystemVersion(Build.VERSION.RELEASE);
        return deviceInfo;
    }


    public String getDevName() {
        return devName;
    }

    public String getDevBrand() {
        return devBrand;
    }

    public String getDevNetworkType() {
        return devNetworkType;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getAppxVersion() {
        return appxVersion;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppId() {
        return appId;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public int getConfigPageNum() {
        return configPageNum;
    }

    public JSONObject getSubPackages() {
        return subPackages;
    }

    public String getNewPackageUrl() {
        return newPackageUrl;
    }

    public String getNewPackageSize() {
        return newPackageSize;
    }

    public JSONObject getNewSubPackages() {
        return newSubPackages;
    }

    public long getBaseTime() {
        return baseTime;
    }

    public String getAppHome() {
        return appHome;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setDevBrand(String devBrand) {
        this.devBrand = devBrand;
    }

    public void setDevNetworkType(String devNetworkType) {
        this.devNetworkType = devNetworkType;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setAppxVersion(String appxVersion) {
        this.appxVersion = appxVersion;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }

    public void setConfigPageNum(int configPageNum) {
        this.configPageNum = configPageNum;
    }

    public void setSubPackages(JSONObject subPackages) {
        this.subPackages = subPackages;
    }

    public void setNewPackageUrl(String newPackageUrl) {
        this.newPackageUrl = newPackageUrl;
    }

    public void setNewPackageSize(String newPackageSize) {
        this.newPackageSize = newPackageSize;
    }

    /**
     * Stores the reference directly, the same as setSubPackages.
     */
    public void setNewSubPackages(JSONObject newSubPackages) {
        this.newSubPackages = newSubPackages;
    }

    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }

    public void setAppHome(String appHome) {
        this.appHome = appHome;
    }
}
