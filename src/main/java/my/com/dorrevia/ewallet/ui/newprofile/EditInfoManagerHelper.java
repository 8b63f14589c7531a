/*
 * Holds shared UI set-up for the profile editing screens. It formats read-only and email input
 * fields, builds a tip text with a tappable careline phrase, checks whether fields are filled, and
 * shows a careline call dialog and a tip toast. Every method relies on the Context given to the
 * constructor for resources, dialogs and starting activities. The careline dialog can be opened
 * from the tip link or called directly, and currentDialog keeps the open one so repeated requests
 * do not stack dialogs.
 */
package my.com.dorrevia.ewallet.ui.newprofile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.edittext.TNGEditText;

public class EditInfoManagerHelper {

    private Context context;
    /**
     * Last careline dialog shown. showCareLineDialog reads it to ignore requests while that dialog
     * is still showing.
     */
    public TNGDialog currentDialog;
    public EditInfoManagerHelper(Context context) {
        this.context = context;
    }

    /**
     * Shows the placeholder as the field's text only when it is non-empty, then blocks input.
     * TYPE_NULL keeps the soft keyboard away, and disabling the inner EditText stops focus and
     * edits. The hint colour marks the field as read-only.
     */
    public void configureReadOnlyField(TNGEditText field, String placeholder) {

        if (!TextUtils.isEmpty(placeholder)) {
            field.setInputText(placeholder);
        }

        field.setInputType(InputType.TYPE_NULL);

        EditText et = field.getEditText();

        et.setTextColor(ContextCompat.getColor(context, R.color.transferp2p_text_hint));
        et.setEnabled(false);
    }

    /**
     * Sets up an email field with validation on. The same label string fills the first two label
     * slots, the invalid-email message fills the third, and the fourth is null.
     */
    public void configureEmailField(CustomEditText field) {
        field.setPasswordMode(false);

        String text = context.getResources().getString(R.string.tng_email);
        field.setLabels(
                text,
                text,
                context.getResources().getString(R.string.invalid_email_address),
                null);
        field.setValidationEnabled(true);
        field.setFocusColor(R.color.color_FF0064FF);
        field.setErrorColor(R.color.color_FFFF3B30);
        field.setNormalColor(R.color.color_FF0064FF);
        field.setInputType(InputType.TYPE_CLASS_TEXT);
        field.setShowRightImage(true);
        field.setErrorTextAllVisible(true);
    }

    public void setEditTipWithLink(TextView tipText) {
        String tip = context.getString(R.string.profile_editinfo_edit_tip);

        String careLine = context.getString(R.string.profile_editinfo_edit_tip_highlight);

        SpannableString span = new SpannableString(tip);

        // indexOf returns -1 when the localized tip does not contain the highlight phrase. In that
        // case the text is shown plain, with no link.
        int clickIndex = tip.indexOf(careLine);

        if (clickIndex != -1) {
            ClickableSpan clickTouch = new ClickableSpan() {

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Removes the default link underline and paints the phrase blue.
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#0064FF"));
                }

                @Override
                public void onClick(@NonNull View widget) {
                    showCareLineDialog();
                }
            };
            // The span covers exactly the phrase: an 8-character phrase at index 20 spans 20 to
            // 28. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
            span.setSpan(clickTouch, clickIndex, clickIndex + careLine.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tipText.setText(span);
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        tipText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns false at the first field with empty text. With no fields passed, the loop does not
     * run and the result is true.
     */
    public boolean areAllFieldsFilled(TNGEditText... fields) {
        for (TNGEditText field : fields) {
            if (TextUtils.isEmpty(field.getEditText().getText())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns early while a careline dialog is still showing, so a double tap cannot open two.
     */
    public void showCareLineDialog() {

        if(currentDialog != null && currentDialog.isShowing()){
            return;
        }

        // The positive button dials the careline and the negative button dismisses the dialog.
        currentDialog = DialogHelper.showDialog(context,
                context.getString(R.string.call_careline),
                context.getString(R.string.new_service_dialog_phone),
                context.getString(R.string.service_dialog_call),
                context.getString(R.string.service_dialog_cancel_small),
                (d, a) -> dialCareline(d, a),
                (d, a) -> dismissDialog(d, a),
                true);

    }

    /**
     * Opens the dialer prefilled with the careline number from resources. ACTION_DIAL only fills
     * in the number, and the user still places the call.
     */
    private void dialCareline(TNGDialog dialog, DialogAction action) {
        Intent i = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + context.getString(R.string.new_service_dialog_phone)));
        context.startActivity(i);
    }

    private static void dismissDialog(TNGDialog dialog, DialogAction action) {
        dialog.dismiss();
    }

    /**
     * Shows a long toast built from a custom layout and centred vertically on screen. The view is
     * inflated with no parent because the toast holds it.
     */
    public void showTipToast() {
        Toast toast = new Toast(context);

        LayoutInflater inflate =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.view_tips, null);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

}
