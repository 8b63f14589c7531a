/*
 * Callbacks that return either the checked phone number as a String or an error message, both
 * allowed to throw JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

/**
 * Mvp interface for Checking Phone numbers
 */

public interface PhoneCheckMvp extends MvpView {

    void onPhoneChecked(String phoneNumber) throws JSONException;

    void onPhoneCheckError(String message) throws JSONException;
}
