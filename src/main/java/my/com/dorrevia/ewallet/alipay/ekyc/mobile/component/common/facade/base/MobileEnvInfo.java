/*
 * Client environment data with one public string field per item, plus an extendInfo map that is
 * created empty for each instance to hold extra keys.
 */
package my.com.dorrevia.ewallet.alipay.ekyc.mobile.component.common.facade.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Fields are public with no getters or checks, so any holder of the object can change them at any
 * time.
 */
public class MobileEnvInfo {

    /**
     * 终端token
     */
	public String tokenId;
    /**
     * 客户端包标识
     */
	public String clientKey;
    /**
     * 终端类型
     */
	public String terminalType;
    /**
     * 终端型号
     */
	public String orderTerminalType;
    /**
     * 操作系统
     */
	public String osType;
    /**
     * 操作系统的版本号
     */
	public String osVersion;
    /**
     * 终端应用版本
     */
	public String appVersion;
    /**
     * 客户端 IP
     */
	public String clientIp;
    /**
     * 收银台 SDK 版本号
     */
	public String cashierSdkVersion;
    /**
     * 区域
     */
	public String locale;
	/**
	 * 附加信息
	 */
	public Map<String, String> extendInfo = new HashMap<String, String>();
	
}
