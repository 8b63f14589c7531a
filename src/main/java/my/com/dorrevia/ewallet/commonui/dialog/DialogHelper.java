/*
 * Static factories that wrap TNGDialog.Builder with shared presets (bold title typeface,
 * dialog_bg_selector background, black content text) for message, checkbox, single-choice list,
 * progress and custom-view dialogs. Methods named create* only build the dialog; the caller must
 * call show(). The show* methods build through a matching create* method, call show() immediately
 * and return the dialog so it can be dismissed later. Several overloads and aliases just delegate,
 * so a styling change belongs in the create* method that they all reach.
 */
package my.com.dorrevia.ewallet.commonui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import java.util.List;

import my.com.dorrevia.ewallet.commonui.R;

public class DialogHelper {

    /**
     * Builds a message dialog whose buttons have no callbacks, since null is passed for both. The
     * boolean is handed to cancelable(), despite its name.
     */
    public static TNGDialog createDialog(Context context, String title, String info, String positiveLabel, String negativeLabel, boolean oncancelListener) {
        return createDialogWithCallbacks(context, title, info, positiveLabel, negativeLabel, null, null, oncancelListener);
    }

    public static TNGDialog createDialogWithCallbacks(Context context, String title, String info, String positiveLabel,
                                                      String negativeLabel, TNGDialog.SingleButtonCallback onPositiveCallback, TNGDialog.SingleButtonCallback onNegativeCallback, boolean oncancelListener) {
        // The cast picks the CharSequence overload of title(). Each label and callback goes
        // straight to the builder, and nothing is shown yet.
        TNGDialog tngDialog = new TNGDialog.Builder(context)
                .title((CharSequence) title)
                .typeface(Typeface.DEFAULT_BOLD, null)
                .content(info)
                .backgroundResource(R.drawable.dialog_bg_selector)
                .contentColor(Color.BLACK)
                .onPositive(onPositiveCallback)
                .onNegative(onNegativeCallback)
                .cancelable(oncancelListener)
                .positiveText(positiveLabel)
                .negativeText(negativeLabel)
                .build();
        return tngDialog;
    }

    /**
     * checkedListIdex is the item preselected when the dialog opens; checkedCallback receives the
     * choice.
     */
    public static TNGDialog createSingleChoiceDialog(Context context, String title, String positiveLabel, String negativeLabel,
                                                     List<String> items, int checkedListIdex, TNGDialog.ListCallbackSingleChoice checkedCallback, boolean cancelable){
        return new TNGDialog.Builder(context)
                .title((CharSequence) title)
                .typeface(Typeface.DEFAULT_BOLD, null)
                .items(items)
                .backgroundResource(R.drawable.dialog_bg_selector)
                .itemsCallbackSingleChoice(checkedListIdex, checkedCallback)
                .positiveText(positiveLabel)
                .negativeText(negativeLabel)
                .cancelable(cancelable)
                .build();
    }
    /**
     * Same list setup as createSingleChoiceDialog, but with no title, typeface or button labels
     * configured.
     */
    public static TNGDialog createSingleChoiceListDialog(Context context, List<String> items, int checkedListIdex,
                                                         TNGDialog.ListCallbackSingleChoice checkedCallback, boolean cancelable) {
        return new TNGDialog.Builder(context)
                .items(items)
                .backgroundResource(R.drawable.dialog_bg_selector)
                .itemsCallbackSingleChoice(checkedListIdex, checkedCallback)
                .cancelable(cancelable)
                .build();
    }

    /**
     * Passes true and 0 to progress() and white content text. Unlike the other factories it sets
     * no backgroundResource; the window background is made transparent below instead.
     */
    public static TNGDialog createFullWidthDialog(Context context, String content, boolean oncancelListener) {
        TNGDialog tngDialog = new TNGDialog.Builder(context)
                .content(content)
                .progress(true,0)
                .widgetColor(0xFF35B7F2)
                .contentColor(Color.WHITE)
                .cancelable(oncancelListener)
                .build();
        // Window attributes are changed after build() and before the caller's show(), so the
        // dialog opens at full screen width with height fitted to content.
        WindowManager.LayoutParams params = tngDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        tngDialog.getWindow().setAttributes(params);
        // A fully transparent colour (alpha 0), so the window paints no background of its own
        // behind the content.
        tngDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The content view is made clickable so that touches on it are consumed by the view
        // itself. The null check covers a builder result with no content view.
        if (tngDialog.getContentView()!=null){
            tngDialog.getContentView().setClickable(true);
        }
        return tngDialog;
    }

    /**
     * Like createDialogWithCallbacks, but checkboxMessage is passed to showCheckbox().
     */
    public static TNGDialog createCheckableDialog(Context context, String title, String info, Boolean checkboxMessage,
                                                  String positiveLabel, String negativeLabel, TNGDialog.SingleButtonCallback onPositiveCallback,
                                                  TNGDialog.SingleButtonCallback onNegativeCallback, boolean oncancelListener) {
        TNGDialog tngDialog = new TNGDialog.Builder(context)
                .title((CharSequence) title)
                .typeface(Typeface.DEFAULT_BOLD, null)
                .content(info)
                .backgroundResource(R.drawable.dialog_bg_selector)
                .contentColor(Color.BLACK)
                .showCheckbox(checkboxMessage)
                .onPositive(onPositiveCallback)
                .onNegative(onNegativeCallback)
                .cancelable(oncancelListener)
                .positiveText(positiveLabel)
                .negativeText(negativeLabel)
                .build();
        return tngDialog;
    }

    /**
     * background is a drawable resource id. widthDimen is a dimension resource id, or 0 to keep
     * the builder's default window width.
     */
    public static TNGDialog createCustomViewDialog(Context context, View customView, int background, boolean oncancelListener, Object tag, int widthDimen) {
        TNGDialog tngDialog = new TNGDialog.Builder(context)
                .customView(customView, false)
                .backgroundResource(background)
                .cancelable(oncancelListener)
                .tag(tag)
                .build();
        // 0 acts as the "leave width alone" sentinel, so a real resource id is required for any
        // resizing.
        if (widthDimen != 0) {
            WindowManager.LayoutParams params = tngDialog.getWindow().getAttributes();
            // Width is screen width minus the dimension, e.g. a 1080px screen and a 32dp margin at
            // density 3.0 give 1080 - 96 = 984px.
            params.width = context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimensionPixelSize(widthDimen);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            tngDialog.getWindow().setAttributes(params);
        }
        return tngDialog;
    }

    /**
     * Message dialog whose buttons run the given callbacks (either may be null) before it closes;
     * shown at once.
     */
    public static TNGDialog show(Context context, String title, String info, String positiveLabel, String negativeLabel,
                                 TNGDialog.SingleButtonCallback onPositiveCallback, TNGDialog.SingleButtonCallback onNegativeCallback, boolean cancelable) {
        // All message-dialog show variants end here, so the same callback and cancel rules apply
        // to each.
        TNGDialog tngDialog = createDialogWithCallbacks(context, title, info, positiveLabel, negativeLabel, onPositiveCallback, onNegativeCallback, cancelable);
        tngDialog.show();
        return tngDialog;
    }

    /**
     * Same as the callback version, with both callbacks null; buttons only close the dialog.
     */
    public static TNGDialog show(Context context, String title, String info, String positiveLabel, String negativeLabel, boolean cancelable) {
        return show(context, title, info, positiveLabel, negativeLabel, null, null, cancelable);
    }

    /**
     * Forwards every argument unchanged to show, negativeLabel included.
     */
    public static TNGDialog showSingleButtonDialog(Context context, String title, String info, String positiveLabel, String negativeLabel,
                                                   TNGDialog.SingleButtonCallback onPositiveCallback, TNGDialog.SingleButtonCallback onNegativeCallback, boolean cancelable) {
        return show(context, title, info, positiveLabel, negativeLabel, onPositiveCallback, onNegativeCallback, cancelable);
    }

    public static TNGDialog showDialog(Context context, String title, String info, String positiveLabel, String negativeLabel,
                                       TNGDialog.SingleButtonCallback onPositiveCallback, TNGDialog.SingleButtonCallback onNegativeCallback, boolean cancelable) {
        // Another alias with exactly the same behaviour as show with callbacks.
        return show(context, title, info, positiveLabel, negativeLabel, onPositiveCallback, onNegativeCallback, cancelable);
    }

    /**
     * Single-choice list with title and both buttons, shown at once.
     */
    public static TNGDialog show(Context context, String title, String positiveLabel, String negativeLabel,
                                 List<String> items, int checkedListIdex, TNGDialog.ListCallbackSingleChoice checkedCallback, boolean cancelable) {
        // The list is built already showing checkedListIdex as selected, then displayed.
        TNGDialog tngDialog = createSingleChoiceDialog(context, title, positiveLabel, negativeLabel, items, checkedListIdex, checkedCallback, cancelable);
        tngDialog.show();
        return tngDialog;
    }

    /**
     * Full-width progress dialog with the message, shown at once.
     */
    public static TNGDialog showProgress(Context context, String content, boolean cancelable) {
        // Window sizing and transparency are applied inside createFullWidthDialog, before show()
        // runs.
        TNGDialog tngDialog = createFullWidthDialog(context, content, cancelable);
        tngDialog.show();
        return tngDialog;
    }

    /**
     * An overload of createDialog that takes a View and simply forwards to createCustomViewDialog.
     */
    public static TNGDialog createDialog(Context context, View customView, int background, boolean oncancelListener, Object tag, int widthDimen) {
        return createCustomViewDialog(context, customView, background, oncancelListener, tag, widthDimen);
    }

    /**
     * Custom view dialog, shown at once; widthDimen as in createCustomViewDialog.
     */
    public static TNGDialog show(Context context, View customView, int background, boolean oncancelListener, Object tag, int widthDimen) {
        // The width adjustment happens before show(), so the window first appears at its final
        // width.
        TNGDialog tngDialog = createCustomViewDialog(context, customView, background, oncancelListener, tag, widthDimen);
        tngDialog.show();
        return tngDialog;
    }

}
