/*
 * String keys used by the config code: one broadcast action name for configuration changes and
 * four config keys, for the OCR white list, OCR black list, NEON and xNN.
 */
package com.ant.phone.xmedia.config;

public class ConfigConstants {

	public static final String CONFIG_CHANGE_ACTION = "com.alipay.mobile.client.CONFIG_CHANGE";

	public static final String XMEDIA_OCR_WHITE_LIST = "XMEDIA_OCR_WHITE_LIST";

	public static final String XMEDIA_OCR_BLACK_LIST = "XMEDIA_OCR_BLACK_LIST";

	public static final String XMEDIA_NEON_INCOMPATIBLE = "XMEDIA_NEON_INCOMPATIBLE";

	public static final String XMEDIA_XNN_CONFIG = "xMedia_xNN_config";
}
