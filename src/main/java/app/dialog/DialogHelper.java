/*
 * Static factories that configure a DialogHandle.Builder and then either show the dialog or only
 * create it. The message, confirm and list variants share a bold title typeface and
 * R.drawable.dialog_bg_selector as background. The progress and custom-view variants then resize
 * the window through getWindow().setAttributes after building. Several overloads share the name
 * show and differ only in parameter types, so a null argument may need a cast to select one.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.util.List;

import my.com.dorrevia.ewallet.library.ui.R;

public class DialogHelper {
    /**
     * 普通弹窗提示<br>
     * 该方法在Dialog消息，可返回Dialog对象，该对象可获取弹出布局View<br>
     */

    public static DialogHandle show(Context context,
                                    String title,
                                    String content,
                                    String yesText,
                                    String noText,
                                    DialogHandle.DialogGravity titleGravity,
                                    DialogHandle.DialogGravity contentGravity,
                                    boolean cancelable) {
        // Title and content gravity go to the builder as given. The six-argument overload further
        // down passes null for both.
        return new DialogHandle.Builder(context)
                .title(title)
                .titleTypeface(Typeface.DEFAULT_BOLD, null)
                .content(content)
                .backgroundRes(R.drawable.dialog_bg_selector)
                .contentColor(Color.BLACK)
                .titleGravity(titleGravity)
                .contentGravity(contentGravity)
                .cancelable(cancelable)
                .positiveText(yesText)
                .negativeText(noText)
                .show();
    }

    public static DialogHandle show(final Context context,
                                    String title,
                                    String content,
                                    Boolean checkboxPrompt,
                                    String yesText,
                                    String noText,
                                    DialogHandle.DialogGravity titleGravity,
                                    DialogHandle.DialogGravity contentGravity,
                                    boolean cancelable) {
        // Same as the gravity overload, plus checkBoxPrompt. The extra Boolean makes this a
        // nine-argument overload, so it never competes with the eight-argument ones.
        return new DialogHandle.Builder(context)
                .title(title)
                .titleTypeface(Typeface.DEFAULT_BOLD, null)
                .content(content)
                .backgroundRes(R.drawable.dialog_bg_selector)
                .contentColor(Color.BLACK)
                .checkBoxPrompt(checkboxPrompt)
                .titleGravity(titleGravity)
                .contentGravity(contentGravity)
                .cancelable(cancelable)
                .positiveText(yesText)
                .negativeText(noText)
                .show();
    }


    /**
     * Message dialog whose buttons run the given callbacks (either may be null) before it closes.
     */
    public static DialogHandle show(Context context,
                                    String title,
                                    String content,
                                    String yesText,
                                    String noText,
                                    DialogHandle.ButtonCallback positiveCallback,
                                    DialogHandle.ButtonCallback negativeCallback,
                                    boolean cancelable) {
        // Each callback is handed to onPositive or onNegative. No gravity is passed here, so those
        // builder settings are not touched.
        return new DialogHandle.Builder(context)
                .title(title)
                .titleTypeface(Typeface.DEFAULT_BOLD, null)
                .content(content)
                .backgroundRes(R.drawable.dialog_bg_selector)
                .contentColor(Color.BLACK)
                .cancelable(cancelable)
                .positiveText(yesText)
                .negativeText(noText)
                .onPositive(positiveCallback)
                .onNegative(negativeCallback)
                .show();
    }

    /**
     * @Title: showProgress
     * @Description: 带进度的dialog
     */
    public static DialogHandle showProgress(Context context, String message,
                                            boolean cancelable, DialogInterface.OnCancelListener cancelListener){

        // Built with no title or button text, white content text and the given cancel listener,
        // which may be null.
        DialogHandle dialog = new DialogHandle.Builder(context)
                .content(message)
                .progress(true, 0)
                .progressColor(0xFF35B7F2)
                .contentColor(Color.WHITE)
                .cancelable(cancelable)
                .cancelListener(cancelListener)
                .show();

        // The window is reshaped after show() to full width, with height wrapping the content.
        WindowManager.LayoutParams windowManager = dialog.getWindow().getAttributes();
        windowManager.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowManager.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(windowManager);
        // ColorDrawable(0) is fully transparent, so nothing visible is drawn behind the content.
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable(0));
        // getProgressView can return null, so it is checked before being made clickable. A
        // clickable view consumes the touches it receives.
        if(dialog.getProgressView() != null){
            dialog.getProgressView().setClickable(true);
        }

        return dialog;
    }

    /**
     * @Title: showProgress
     * @Description: 带进度的dialog
     */
    public static DialogHandle showProgress(Context context, String message,
                                            boolean cancelable){

        // Delegates with a null cancel listener.
        return DialogHelper.showProgress(context, message, cancelable, null);
    }

    /**
     * 普通弹窗提示<br>
     * 该方法在Dialog消息，可返回Dialog对象，该对象可获取弹出布局View<br>
     */
    public static DialogHandle show(Context context,
                                    String title,
                                    String yesText,
                                    String noText,
                                    List<String> mlistItems, int mSelectedIndex, DialogHandle.ListCallback callback, boolean cancelable) {
        // Single-choice list dialog: mSelectedIndex and callback go to singleChoiceItems. No
        // content text is set, only the items.
        return new DialogHandle.Builder(context)
                .title(title)
                .titleTypeface(Typeface.DEFAULT_BOLD, null)
                .items(mlistItems)
                .backgroundRes(R.drawable.dialog_bg_selector)
                .singleChoiceItems(mSelectedIndex, callback)
                .positiveText(yesText)
                .negativeText(noText)
                .cancelable(cancelable)
                .show();
    }


    /**
     * 普通弹窗提示<br>
     * 该方法在Dialog消息，可返回Dialog对象，该对象可获取弹出布局View<br>
     */

    public static DialogHandle show(Context context,
                                    List<String> mlistItems, int mSelectedIndex, DialogHandle.ListCallback callback, boolean cancelable) {
        // Bare list variant that sets no title or button text.
        return new DialogHandle.Builder(context)
                .items(mlistItems)
                .backgroundRes(R.drawable.dialog_bg_selector)
                .singleChoiceItems(mSelectedIndex, callback)
                .cancelable(cancelable)
                .show();
    }

    /**
     * 可自定义确定和取消按钮文字的普通弹窗提示<br>
     * 该方法在Dialog消息，可返回Dialog对象，该对象可获取弹出布局View<br>
     */
    public static DialogHandle show(Context context,
                                    String title,
                                    String content,
                                    String yesText,
                                    String noText,
                                    boolean cancelable) {
        // The cast on the first null selects the DialogGravity overload. With two bare nulls the
        // call would be ambiguous with the ButtonCallback overload of the same arity.
        return DialogHelper.show(context, title, content, yesText, noText, (DialogHandle.DialogGravity) null, null, cancelable);
    }


    /**
     * @Title: createCustomDialog
     * @Description: 创建一个不自动显示的dialog
     */
    public static DialogHandle createCustomDialog(Context context, View view, @DrawableRes int backgroundRes, boolean cancelable, Object tag, int screemWidthRes){
        // create() returns the dialog without showing it, so the caller is responsible for showing
        // it.
        DialogHandle dialog = new DialogHandle
                .Builder(context)
                .customView(view, false)
                .backgroundRes(backgroundRes)
                .cancelable(cancelable)
                .tag(tag)
                .create();

        // A screemWidthRes of 0 is not a valid resource, so the window size is left as is.
        // Otherwise the width becomes the screen width minus that dimension, with wrap-content
        // height. For example, a 1080 px screen and a 48 px dimension give 1032 px.
        if(screemWidthRes != 0){
            WindowManager.LayoutParams windowManager = dialog.getWindow().getAttributes();
            windowManager.width= context.getResources().getDisplayMetrics().widthPixels
                    -context.getResources().getDimensionPixelSize(screemWidthRes);
            windowManager.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(windowManager);
        }
        return dialog;
    }
    /**
     * @Title: show
     * @Description: 根据展示的布局文件来加弹框
     * @param view 布局文件
     */
    @NonNull
    public static DialogHandle show(Context context, View view, @DrawableRes int backgroundRes, boolean cancelable, Object tag, int screemWidthRes) {
        // Sizes the window the same way as createCustomDialog, but the dialog is already showing
        // when the window attributes are changed.
        DialogHandle dialog = new DialogHandle
                .Builder(context)
                .customView(view, false)
                .backgroundRes(backgroundRes)
                .cancelable(cancelable)
                .tag(tag)
                .show();

        if (screemWidthRes != 0) {
            WindowManager.LayoutParams windowManager = dialog.getWindow().getAttributes();
            windowManager.width = context.getResources().getDisplayMetrics().widthPixels
                    - context.getResources().getDimensionPixelSize(screemWidthRes);
            windowManager.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(windowManager);
        }
        return dialog;
    }
}
