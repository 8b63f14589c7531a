/*
 * Handles the page's "callPhoneNumber" bridge action. It shows a confirm dialog and, when the user
 * confirms, opens the system dialer. handleEvent claims only that action. callPhoneFromEvent needs
 * both a param object and a hosting Activity, and returns quietly if either is null.
 * showCallDialog picks the number and wires the two dialog buttons. No bridge result is sent back
 * to the page on any path.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Log;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class JSCallPhoneNumber extends H5SimplePlugin {

	private static final String TAG = JSEnvInfoPlugin.class.getSimpleName();
	private static final String CALL_PHONE_ACTION = "callPhoneNumber";

	@Override
	public void onPrepare(H5EventFilter h5EventFilter) {
		// Registering the action here is what routes "callPhoneNumber" events to handleEvent; an
		// action left off the filter never reaches this plugin.
		h5EventFilter.addAction(CALL_PHONE_ACTION);
	}

	@Override
	public boolean handleEvent(H5Event event, H5BridgeContext h5BridgeContext) {
		String action = event.getAction();
		LogUtils.info("JSBridgePlugin: " + action);
		if (CALL_PHONE_ACTION.equals(action)) {
			H5Log.d(TAG, "handle " + TAG + " action");
			callPhoneFromEvent(event, h5BridgeContext);
			// True means the event is consumed even when callPhoneFromEvent later exits early, so
			// the container will not pass it to another plugin.
			return true;
		}
		return false;
	}

	private void callPhoneFromEvent(final H5Event event, final H5BridgeContext h5BridgeContext) {
		H5Log.d(TAG, "Requesting Auth Code");

		JSONObject request = event.getParam();

		// With no params there is no dialog and no reply, so the page's call simply gets no
		// answer.
		if (request == null) {
			return;
		}


		// Show dialog to make Phone Call
		final Activity activity = event.getActivity();

		// The dialog needs an Activity context, so without one the request is dropped the same way
		// as missing params.
		if (activity == null) {
			LogUtils.debug("H5 startRiskControlProcess, activity is null.");
			return;
		}

		// A missing "phoneNumber" key yields null, which showCallDialog treats like an empty
		// string.
		String phoneNumber = request.getString("phoneNumber");
		showCallDialog(activity, phoneNumber);
	}

	private void showCallDialog(Context context, String phoneNumber) {
		// Null or empty input falls back to the new_service_dialog_phone resource; for example, ""
		// shows and dials that number. A non-empty value such as "0312345678" is used as sent. The
		// same phoneNo goes to both the dialog text and the dial callback, so what is shown is
		// what gets dialed.
		String phoneNo = TextUtils.isEmpty(phoneNumber) ? context.getString(R.string.new_service_dialog_phone) : phoneNumber;
		DialogHelper.createDialogWithCallbacks(context, context.getString(R.string.call_careline),
												phoneNo, context.getString(R.string.service_dialog_call),
												context.getString(R.string.service_dialog_cancel_small),
												(dialog, which) -> dialCallNumber(phoneNo, context, dialog, which),
												(dialog, which) -> dismissDialog(dialog, which),
												true);
	}

	/**
	 * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call,
	 * so no call permission is needed here.
	 */
	private static void dialCallNumber(String phoneNumber, Context context, TNGDialog dialog, DialogAction dialogAction) {
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
	}

	private static void dismissDialog(TNGDialog dialog, DialogAction dialogAction) {
		dialog.dismiss();
	}
}
