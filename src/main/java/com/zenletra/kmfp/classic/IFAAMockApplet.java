/*
 * Presents an IApplet backed by the shared IFAAInterface, which the constructor takes once from
 * IFAAInterfaceHolder. Identity and support queries go to that interface: the AAID, the device
 * UUID and the 2.0 support flag. Every key, signature and crypto method returns a fixed value:
 * false, 0, an empty array, a failed ResultWrapper, or null for getPublicKey. getAppletInfo builds
 * its AppletInfo from the interface on the first supported call and keeps it for all later calls.
 */
package com.zenletra.kmfp.classic;

import androidx.annotation.NonNull;

import com.zenletra.core.framework.applet.IApplet;
import com.zenletra.core.framework.applet.ResultWrapper;
import com.zenletra.core.inject.IFAAInterface;
import com.zenletra.core.inject.IFAAInterfaceHolder;
import com.zenletra.core.protocol.model.AppletInfo;
import com.zenletra.core.protocol.model.AppletType;

public class IFAAMockApplet implements IApplet {
    /**
     * Fetched once in the constructor and used for every identity query; isSupport and
     * getAppletInfo test it for null before use.
     */
    private IFAAInterface ifaaInterface;
    /**
     * Cached result of getAppletInfo; it stays null until the interface reports 2.0 support.
     */
    private AppletInfo appletInfo;


    public IFAAMockApplet() {
        ifaaInterface = IFAAInterfaceHolder.getInstance();
    }

    @Override
    public String getAaid() {
        return ifaaInterface.getAaid();
    }

    @Override
    public String[] aliases() {
        return new String[0];
    }

    @Override
    public int getKeyStatus(@NonNull String s, @NonNull String s1) {
        return 0;
    }

    @Override
    public boolean isKeyContains(@NonNull String s, @NonNull String s1) {
        return false;
    }

    @Override
    public ResultWrapper getPublicKey(@NonNull String s, @NonNull String s1) {
        return null;
    }

    @Override
    public ResultWrapper getCertificateChain(@NonNull String s, @NonNull String s1) {
        return new ResultWrapper(false);
    }

    @Override
    public boolean generateKeyPair(int scene, @NonNull String keyAlias, @NonNull String appSign,
                                   @NonNull byte[] keyinfo, boolean replaceKeys) {
        return false;
    }

    @Override
    public boolean generateKeyPair(int scene, @NonNull String s, @NonNull String s1,
                                   @NonNull byte[] tlvData) {
        return false;
    }

    @Override
    public boolean deleteKeyPair(@NonNull String s, @NonNull String s1) {
        return false;
    }

    @Override
    public int initSignature(int authType, @NonNull String s, @NonNull String s1) {
        return 0;
    }

    @Override
    public ResultWrapper getSignature() {
        return new ResultWrapper(false);
    }

    @Override
    public byte[] sign(@NonNull byte[] extra) {
        return new byte[0];
    }

    @Override
    public boolean verify(int authType, @NonNull byte[] challenge, @NonNull byte[] sign,
                          @NonNull String keyAlias, @NonNull String appName) {
        return false;
    }

    @Override
    public byte[] encrypt(int authtype, @NonNull String keyAlias, @NonNull String appName,
                          @NonNull byte[] extra) {
        return new byte[0];
    }

    @Override
    public byte[] decrypt(int authType, @NonNull String keyAlias, @NonNull String appName,
                          @NonNull byte[] extra) {
        return new byte[0];
    }

    @Override
    public boolean isSupport() {
        // Support needs both a non-null interface and a true isSupport2_0; getAppletInfo applies
        // the same test before building.
        return ifaaInterface != null && ifaaInterface.isSupport2_0();
    }

    @Override
    public int getProtocolType() {
        // Fixed protocol type 2, the same value IFAAMockFingerProduct writes into its product
        // info.
        return 2;
    }


    @Override
    public String getDeviceUuid() {
        return ifaaInterface.getDeviceId();
    }


    @Override
    public String getExtInfo(String cmd) {
        return "";
    }

    @Override
    public int getAppletType() {
        return AppletType.IFAA_CLASSIC;
    }

    @Override
    public int getVersion() {
        return 1;
    }


    @Override
    public AppletInfo getAppletInfo() {
        // Once built, the cached info is returned without checking support again or reading the
        // device id again.
        if (appletInfo != null) {
            return appletInfo;
        }
        if (ifaaInterface != null && ifaaInterface.isSupport2_0()) {
            AppletInfo builder = new AppletInfo();
            builder.appletVersion = getVersion();
            builder.deviceId = ifaaInterface.getDeviceId();
            // A null device id is stored as an empty string, so the cached info never holds null
            // there.
            if (builder.deviceId == null) {
                builder.deviceId = "";
            }
            builder.appletType = getAppletType();
            builder.aaid = ifaaInterface.getAaid();
            appletInfo = builder;
            return appletInfo;
        }
        // Reached only when support is missing and nothing is cached, so this returns null; a
        // later call tries the build again.
        return appletInfo;
    }

}
