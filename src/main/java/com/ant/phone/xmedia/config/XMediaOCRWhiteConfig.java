/*
 * Holds one OCR white-list flag for a device, starting at -1, which means not configured.
 * isConfiged checks for any other value, and isWhite is true only for 1.
 */
package com.ant.phone.xmedia.config;

import android.text.TextUtils;

import com.ant.phone.xmedia.log.MLog;

public class XMediaOCRWhiteConfig {

	private static final String TAG = "XMediaOCRWhiteConfig";
	
	/**
	 * 1：在白名单内  -1 表示未配置
	 * */
	private int white = -1;

	
	public boolean isConfiged(){
		return white != -1;
	}

	public boolean isWhite() {
		return white == 1;
	}

	public void setWhite(int white) {
		this.white = white;
	}
	
	/**
	 * 解析ocr之white上信息
	 * */
	public void parseOCRWhiteDeviceConfig(DeviceConfig deviceConfig) {
		// The value comes from the second '|'-separated field, so "x|1|y" gives 1. Null or empty
		// content, or content with no '|', leaves the flag as it was. A parse failure is caught
		// and logged, so the caller never sees an exception.
		if (null != deviceConfig
				&& !TextUtils.isEmpty(deviceConfig.content)
				&& deviceConfig.content.contains("|")) {
			String[] split = deviceConfig.content.split("\\|");
			try {
				if(split.length>1){
					setWhite(Integer.parseInt(split[1]));
				}
			}catch (Throwable exp){
				MLog.e(TAG, "parseOCRWhiteDeviceConfig exp:", exp);
			}
		}
	}

	@Override
	public String toString() {
		return "XMediaOCRWhiteConfig{" +
				"white=" + white +
				'}';
	}
}
