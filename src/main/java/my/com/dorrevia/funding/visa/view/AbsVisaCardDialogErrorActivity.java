package my.com.dorrevia.funding.visa.view;

import android.app.Activity;

import javax.inject.Inject;

import app.dialog.DialogHandle;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base of the Visa screens that end a card request in the card dialogs: the card is already
 * activated (ME001111, or ME001174 for a locked card, whose button opens the dashboard) or the
 * code is not a valid card code.
 */
@AndroidEntryPoint
public abstract class AbsVisaCardDialogErrorActivity extends Hilt_AbsVisaCardDialogErrorActivity {

    @Inject
    VisaCardFailDialogProvider failDialogProvider;

    private DialogHandle dialog;

    /**
     * Shows the dialog the status names; its button closes it and then runs onClick.
     */
    protected void showCardErrorDialog(String status, Runnable onClick) {
        Activity act = this;
        Function0<Unit> click = () -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            onClick.run();
            return Unit.INSTANCE;
        };
        Function0<Unit> dismiss = () -> {
            dialog = null;
            return Unit.INSTANCE;
        };
        if ("ME001111".equals(status) || "ME001174".equals(status)) {
            dialog = failDialogProvider.showCardActivatedDialog(act, "ME001174".equals(status), click, dismiss);
        } else {
            dialog = failDialogProvider.showCardInvalidDialog(act, click, dismiss);
        }
    }
}
