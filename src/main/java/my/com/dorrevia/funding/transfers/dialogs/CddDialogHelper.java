/*
 * Shows a full-screen dialog that cannot be cancelled, inflated from dialog_transfer_complete_cdd,
 * on top of the given activity; show is the only public entry. show inflates the layout, wraps it
 * in a dialog, wires the complete-now and back buttons, fills four text views from multilingual
 * keys with string-resource fallbacks, and then displays the dialog. Both buttons post a dismiss
 * one second later on a single main-thread handler that all dialogs from this class share.
 */
package my.com.dorrevia.funding.transfers.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.funding.R;

import app.urls.CdpActionType;
import my.com.dorrevia.funding.transfers.utils.ActivityUtils;

/**
 * Builds and shows the full-screen CDD completion dialog.
 */
public class CddDialogHelper {
    /**
     * Bound to the main looper, so the delayed dismiss runnables run on the UI thread, where
     * Dialog calls belong.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @NonNull
    private static Dialog createFullscreenDialog(Activity activity, View view) {
        Dialog dialog = new Dialog(activity, R.style.Transfer_Dialog_Fullscreen);
        dialog.setContentView(view);

        // The width and height are forced to MATCH_PARENT on the window params, and setAttributes
        // is what applies the edited params to the window.
        Window window = dialog.getWindow();
        // A zero dim amount leaves the activity behind the window undimmed.
        window.setDimAmount(0f);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        // With both flags off, neither the back key nor a touch outside closes the dialog, so only
        // the button listeners dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Each call hands setStrInMultilingual a key, a fallback string from resources and the target
     * view. The last call takes its fallback from the common module's R, not the funding R.
     */
    private static void bindMultilingualText(View view) {
        TNGLanguageStoreManager.Companion.setStrInMultilingual("cdd.p2p_complete_dailog.title",
                ResourceHelper.getString2(R.string.transfer_ekyc_complete_title),
                view.findViewById(R.id.tv_transfer_ekyc_complete_title));

        TNGLanguageStoreManager.Companion.setStrInMultilingual("cdd.p2p_complete_dailog.tip",
                ResourceHelper.getString2(R.string.transfer_ekyc_complete_placehodler),
                view.findViewById(R.id.tv_transfer_ekyc_placehodler));

        TNGLanguageStoreManager.Companion.setStrInMultilingual("cdd.p2p_complete_dailog.content",
                ResourceHelper.getString2(R.string.profile_ekyc_complete_content),
                view.findViewById(R.id.transfer_ekyc_content));

        TNGLanguageStoreManager.Companion.setStrInMultilingual("cdd.p2p_complete_dailog.right_btn",
                ResourceHelper.getString2(my.com.dorrevia.common.R.string.profile_ekyc_complete_now),
                view.findViewById(R.id.btn_transfer_complete_now));
    }

    /**
     * The back path restores the transition, runs the optional callback, closes the dialog and
     * finishes the host activity, in that order, so the callback runs before finish. show passes
     * null, so the callback branch is skipped there.
     */
    private static void bindBackButton(Activity activity, Dialog dialog, View view, Runnable hasSubmitRun) {
        View backButton = view.findViewById(R.id.cdd_dialog_back);
        backButton.setOnClickListener(v -> {
            ActivityUtils.restoreTransition(activity);
            if (hasSubmitRun != null) {
                hasSubmitRun.run();
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            activity.finish();

            mainHandler.postDelayed(() -> {
                if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }, 1000L);
        });
    }

    /**
     * Passes the activity and CdpActionType.additionInfoUrl to WebViewMicroApp after preparing the
     * transition. The dialog stays up while that starts and is dismissed one second later if it is
     * still showing. Unlike the back button, this path does not finish the activity.
     */
    private static void bindCompleteNowButton(Activity activity, View view, Dialog dialog) {
        // Complete now button
        FontTextView buttonComplete = view.findViewById(R.id.btn_transfer_complete_now);
        buttonComplete.setOnClickListener(v -> {
            ActivityUtils.prepareTransition(activity);
            WebViewMicroApp.Companion.splicingContainerTitleColorParameters(activity, CdpActionType.additionInfoUrl);

            mainHandler.postDelayed(() -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }, 1000L);
        });
    }

    /**
     * Each call inflates a new view and builds a new dialog, so two calls show two stacked
     * dialogs. Texts are bound before show, so they are in place when the dialog first appears.
     */
    public static void show(Activity activity) {
        // With a null parent, the root's layout params from XML are not applied. The size comes
        // from the window params set in createFullscreenDialog.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_transfer_complete_cdd, null);
        Dialog dialog = createFullscreenDialog(activity, view);

        // Bind complete now button
        bindCompleteNowButton(activity, view, dialog);

        // Bind back button
        bindBackButton(activity, dialog, view, null);

        // Bind all multilingual text
        bindMultilingualText(view);
        dialog.show();
    }
}
