/*
 * Reuses the fingerprint settings logic with its root layout hidden, performing the action for the
 * current status right away and closing on failure.
 */
package com.alipay.mobile.verifyidentity.business.finger.activity;

import android.os.Bundle;
import android.view.View;

public class TransparentFingerSettingActivity extends FingerSettingActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		llRoot.setVisibility(View.GONE);
		llRoot.post(new Runnable() {
			@Override
			public void run() {
				// Status 0 opens fingerprint, 1 asks to confirm closing it, any other value
				// finishes at once.
				if (status == 0) {
		            openFinger();
		        } else if (status == 1) {
		            closeFingerConfirm();
		        } else {
		            finish();
		        }
			}
		});
	}
	
	@Override
	protected void onRegResult(int status) {
		// Only result 100 keeps the screen open.
		if (status != 100) {
			finish();
		}
	}
	
	@Override
	protected void onSubmitFail() {
		super.onSubmitFail();
		finish();
	}
}
