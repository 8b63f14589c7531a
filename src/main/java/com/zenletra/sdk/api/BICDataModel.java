/*
 * Holds one device's biometric status fields and packs the eight status values into a '#'-joined
 * string. One constructor takes the values directly. The other parses that string in the same
 * order, so getBIOInfo output round-trips through it. Values not supplied keep their defaults:
 * data version "1", vendor 100, device type 1, protocol type 2, protocol version 20 and permission
 * status 1.
 */
package com.zenletra.sdk.api;

/**
 * 认证平台所需的绑定信息数据模型
 */
public class BICDataModel {
    private static final int PROTOCOL_TYPE_IFAA = 2;            // 规范版协议
    private static final int PROTOCOL_VERSION_2 = 20;           // 协议版本为2.0

    /**
     * The parsing constructor reads fields only when at least this many '#'-separated parts exist;
     * extra parts are ignored.
     */
    private final int BI_LENGTH = 8;
    private String dataVersion = "1";
    private int vendor = 100;
    private String deviceId;
    private String phoneModel;
    private String deviceModel;
    private int deviceType = 1;
    private int rootStatus;
    private String packageName;
    private String bioInfo;
    private int authType;
    private int clientStatus;
    private int protocolType = PROTOCOL_TYPE_IFAA;
    private int protocolVersion = PROTOCOL_VERSION_2;
    private int permissionStatus = 1;
    private int enrollStatus;
    private int hardwareType;               // 硬件类型，标识屏下指纹等

    /**
     * Used for live device readings; bioInfo stays null, so getBIOInfo composes its string from
     * these values.
     */
    public BICDataModel(String deviceId, String phoneModel, String deviceModel, int rootStatus, String packageName, int authType, int clientStatus, int enrollStatus, int hardwareType) {
        this.deviceId = deviceId;
        this.phoneModel = phoneModel;
        this.deviceModel = deviceModel;
        this.rootStatus = rootStatus;
        this.packageName = packageName;
        this.authType = authType;
        this.clientStatus = clientStatus;
        this.enrollStatus = enrollStatus;
        this.hardwareType= hardwareType;
    }

    /**
     * Parses bioInfo in getBIOInfo's field order. With fewer than eight parts, every status field
     * keeps its default or 0; for example, "UNSUPPORT" gives one part and leaves authType and
     * clientStatus at 0. A non-numeric part throws NumberFormatException, and a null bioInfo
     * throws on split.
     */
    public BICDataModel(String bioInfo, String deviceId, String phoneModel, String deviceModel, int rootStatus, String packageName) {
        this.deviceId = deviceId;
        this.phoneModel = phoneModel;
        this.deviceModel = deviceModel;
        this.rootStatus = rootStatus;
        this.packageName = packageName;
        this.bioInfo = bioInfo;

        String[] infos = bioInfo.split("#");
        if (infos.length >= BI_LENGTH) {
            this.authType = Integer.parseInt(infos[0]);
            this.clientStatus = Integer.parseInt(infos[1]);
            this.protocolType = Integer.parseInt(infos[2]);
            this.protocolVersion = Integer.parseInt(infos[3]);
            this.deviceType = Integer.parseInt(infos[4]);
            this.enrollStatus = Integer.parseInt(infos[5]);
            this.permissionStatus = Integer.parseInt(infos[6]);
            this.hardwareType = Integer.parseInt(infos[7]);
        }
    }

    public int getAuthType() {
        return authType;
    }

    /**
     * Returns "" only when bioInfo equals "UNSUPPORT" ignoring case; otherwise it joins the
     * current field values, so setters change the result. For example, authType 1, clientStatus 2,
     * enroll status 0, hardware type 0 and the defaults give 1#2#2#20#1#0#1#0.
     */
    final String getBIOInfo() {
        if ("UNSUPPORT".equalsIgnoreCase(this.bioInfo)) {
            return "";
        } else {
            return authType + "#" + clientStatus
                    + "#" + protocolType + "#" + protocolVersion
                    + "#" + deviceType + "#" + enrollStatus + "#" + permissionStatus
                    + "#" + hardwareType;
        }
    }

    /**
     * Raw string from the parsing constructor or setBioInfo, not the composed one; null for models
     * built from separate values.
     */
    public String getBioInfo() {
        return bioInfo;
    }

    public int getClientStatus() {
        return clientStatus;
    }

    public String getDataVersion() {
        return dataVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getEnrollStatus() {
        return enrollStatus;
    }

    public int getHardwareType() {
        return hardwareType;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPermissionStatus() {
        return permissionStatus;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public int getRootStatus() {
        return rootStatus;
    }

    public int getVendor() {
        return vendor;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    /**
     * Only "UNSUPPORT" in any case affects getBIOInfo, making it return ""; other values are kept
     * but not parsed.
     */
    public void setBioInfo(String bioInfo) {
        this.bioInfo = bioInfo;
    }

    public void setClientStatus(int clientStatus) {
        this.clientStatus = clientStatus;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setEnrollStatus(int enrollStatus) {
        this.enrollStatus = enrollStatus;
    }

    public void setHardwareType(int hardwareType) {
        this.hardwareType = hardwareType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPermissionStatus(int permissionStatus) {
        this.permissionStatus = permissionStatus;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setRootStatus(int rootStatus) {
        this.rootStatus = rootStatus;
    }

    public void setVendor(int vendor) {
        this.vendor = vendor;
    }

    /**
     * Keeps Object's identity-based text, so logging a model shows no field values.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    static class BioModel {
    }
}
