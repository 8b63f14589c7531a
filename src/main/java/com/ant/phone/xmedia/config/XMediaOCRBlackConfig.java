/*
 * Holds one OCR black-list flag for a device. The flag stays -1 until parseOCRBlackDeviceConfig or
 * setBlack gives it a value. isConfiged reports whether any value was set, and isBlack is true
 * only when the value is exactly 1.
 */
package com.ant.phone.xmedia.config;

import android.text.TextUtils;

import com.ant.phone.xmedia.log.MLog;

public class XMediaOCRBlackConfig {

	private static final String TAG = "XMediaOCRBlackConfig";


	/**
	 * 1：在黑名单中  -1 表示未配置
	 * */
	private int black = -1;
	public boolean isBlack(){
		return black == 1;
	}

	public boolean isConfiged(){
		return black != -1;
	}

	/**
	 * Reads the field after the first '|', so content "a|1" sets the flag to 1. The flag is left
	 * unchanged in these cases: content without '|', content like "a|" (the split drops the
	 * trailing empty field), or a non-numeric field, which is only logged.
	 */
	public void parseOCRBlackDeviceConfig(DeviceConfig deviceConfig) {
		if (null != deviceConfig
				&& !TextUtils.isEmpty(deviceConfig.content)
				&& deviceConfig.content.contains("|")) {
			String[] split = deviceConfig.content.split("\\|");
			try {
				if(split.length>1){
					setBlack(Integer.parseInt(split[1]));
				}
			}catch (Throwable exp){
				MLog.e(TAG, "parseOCRWhiteDeviceConfig exp:", exp);
			}
		}
	}

	public void setBlack(int black) {
		this.black = black;
	}

	@Override
	public String toString() {
		return "XMediaOCRBlackConfig{" +
				"black=" + black +
				'}';
	}
}
