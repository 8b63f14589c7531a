/*
 * Builds a short hashed device identifier from the UTDID, and a zero-liability hint dialog whose
 * main button opens a web page in the app container. The dialog starts its tracking page and logs
 * exposure as soon as it is built. Its dismiss listener ends that page, so both the main button
 * and the close icon finish the tracked page by dismissing the dialog.
 */
package my.com.dorrevia.ewallet.ui.newprofile;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ta.utdid2.device.UTDevice;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.utils.MD5Util;
import my.com.dorrevia.ewallet.utils.ZeroLiabilityEventTracking;

public class ProfileHelper {

    /**
     * Returns the first 16 characters of the UTDID's MD5 hash in upper case, or an empty string
     * when the device has no UTDID.
     */
    public static String getHashedUtdid() {
        // get UTDiD.
        String utdid = UTDevice.getUtdid(App.getInstance());
        if(!TextUtils.isEmpty(utdid)){
            utdid = MD5Util.md5(utdid);
            // Only a hash longer than 16 characters is cut and upper-cased. For a 32-character hex
            // digest the result is its first 16 characters, while a shorter or empty hash is
            // returned unchanged and not upper-cased.
            utdid = (!TextUtils.isEmpty(utdid) && utdid.length() > 16) ? utdid.substring(0,16).toUpperCase() : utdid;
        }else {
            utdid = "";
        }
        return utdid;
    }

    private void showZeroLiabilityDialog(final Activity activity) {
        View securityView = LayoutInflater.from(activity).inflate(R.layout.dialog_security_hint, null);
        final TNGDialog securityDialog = DialogHelper.createCustomViewDialog(activity, securityView, R.drawable.bg_transparent, true, null, R.dimen.dialog_margin);
        CommentBottomButten btnSecurity = (CommentBottomButten) securityView.findViewById(R.id.btn_dialog_security);
        final ImageView ivClose = (ImageView) securityView.findViewById(R.id.iv_dialog_close);
        btnSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WebViewMicroApp.splicingContainerParameters(activity, "https://cdn.ewallet.example/s/e-kyc/verify.html#/guard?from=profile&status=COMPLETED", "Zero Liability");

                // The click is tracked before dismissing, because dismiss fires the listener that
                // ends the tracked page.
                EventTracking.trackClick(securityDialog, ZeroLiabilityEventTracking.DIALOG_CLICK, "pageEnd", null);
                if (securityDialog != null && securityDialog.isShowing()) {
                    securityDialog.dismiss();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (securityDialog != null && securityDialog.isShowing()) {
                    securityDialog.dismiss();
                }
            }
        });

        EventTracking.startPage(securityDialog, ZeroLiabilityEventTracking.DIALOG_PAGE);
        EventTracking.trackExposure(securityDialog, ZeroLiabilityEventTracking.DIALOG_EXPOSURE, "exposure", null);

        // Ends the tracking page started above on every dismissal, whichever control caused it.
        securityDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventTracking.endPage(securityDialog, ZeroLiabilityEventTracking.DIALOG_PAGE, "pageEnd", null);
            }
        });
    }

}
