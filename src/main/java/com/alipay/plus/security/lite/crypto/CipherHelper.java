/*
 * Wraps the native encrypt and decrypt calls with one key fetched from KeyProvider at
 * construction, turning every failure into a SecLiteException chosen by the error message.
 */
package com.alipay.plus.security.lite.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.plus.security.lite.SecLiteException;
import com.alipay.plus.security.lite.SecurityGuardLiteNative;
import com.alipay.plus.security.lite.common.KeyProvider;

/**
 * Encrypts and decrypts strings through SecurityGuardLiteNative with a key obtained from KeyProvider.
 */
public class CipherHelper {
	public SecurityGuardLiteNative securityGuard;

	public String key;

	public CipherHelper(Context context, SecurityGuardLiteNative securityGuard) {
		this.securityGuard = securityGuard;
		if (TextUtils.isEmpty(key)) {
			key = KeyProvider.getKey(context);
		}
	}

	public String decrypt(String encreptedData) throws SecLiteException {
		// A null or empty key fails here, before any native call is made.
		if (TextUtils.isEmpty(key)) {
			throw SecLiteException.ENCRYPT_INTERNAL_ERROR;
		}
		try {
			return securityGuard.decrypt(key, encreptedData);
		} catch (Throwable e) {
			// A native failure whose message is "203" maps to DECRYPT_INTERNAL_ERROR; any other
			// throwable, including runtime errors, becomes UNKNOWN_ERROR.
			if ("203".equals(e.getMessage())) {
				throw SecLiteException.DECRYPT_INTERNAL_ERROR;
			}
			throw SecLiteException.UNKNOWN_ERROR;
		}
	}

	public String encrypt(String source) throws SecLiteException {
		if (TextUtils.isEmpty(key)) {
			throw SecLiteException.ENCRYPT_INTERNAL_ERROR;
		}
		try {
			return securityGuard.encrypt(key, source);
		} catch (Throwable e) {
			// Message "202" signals bad parameters; every other failure is reported as
			// UNKNOWN_ERROR.
			if ("202".equals(e.getMessage())) {
				throw SecLiteException.ENCRYPT_PARAMS_ERROR;
			}
			throw SecLiteException.UNKNOWN_ERROR;
		}
	}
}
