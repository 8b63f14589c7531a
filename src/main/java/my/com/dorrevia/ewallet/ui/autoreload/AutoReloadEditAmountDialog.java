/*
 * Builds a full-screen, bottom-anchored dialog where the user sets an auto-reload amount, either
 * by tapping a preset in a three-column grid or by typing one. showAutoReloadEditAmountDialog
 * inflates the view, configures the window, wires the inputs in setupAmountDialog and then shows
 * the dialog. Three paths accept an amount: a preset tap, keyboard Done, and the close button with
 * text present. Each passes the amount to the caller's EnterAmountSuccess and hides the keyboard.
 * Typed text is cut to nine characters and checked against the lower and higher limits on every
 * change and on focus.
 */
package my.com.dorrevia.ewallet.ui.autoreload;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlador.uikitsdk.view.FontTextView;

import java.util.List;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.ui.autoreload.adapter.SettingAmountEnhancementAdapter;
import my.com.dorrevia.ewallet.ui.autoreload.bean.SelectAmountBean;
import my.com.dorrevia.ewallet.ui.autoreload.helper.AutoReloadShowErrorHelper;
import my.com.dorrevia.ewallet.utils.keyboardutils.KeyBordUtil;
import my.com.dorrevia.funding.reload.autoreload.tracker.AutoReloadEventTrack;

public class AutoReloadEditAmountDialog {

    /**
     * Receives the chosen amount; typed text that cannot be parsed arrives as 0.
     */
    public interface EnterAmountSuccess {
        void enterAmountSuccess(int amount);
    }


    /**
     * A null view or text that is not an int gives 0. Examples: "00012" gives 12, while "" or a
     * value above Integer.MAX_VALUE throws inside the try and gives 0.
     */
    private static int parseAmount(EditText editText) {
        if (editText == null) {
            return 0;
        }

        try {
            return Integer.valueOf(editText.getText().toString());
        } catch (Exception ignored) {

        }

        return 0;
    }

    private static void setupAmountDialog(final Activity activity, final TNGDialog dialog, List<SelectAmountBean> amountList,
                                          final int lowerLimit, final int higherLimit, final EnterAmountSuccess onSuccess) {
        // This hint colour is reused for the left hint and for the typed text.
        int hintTextColor = ContextCompat.getColor(activity, R.color.profile_editinfo_addinfo_coloce);
        CustomEditText customEt = dialog.findViewById(R.id.auto_reload_edit_text);
        final EditText editText = customEt.getEditText();
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Medium.ttf");

        // Clears the selection flags on the caller's own beans, so the grid opens with nothing
        // selected; null entries are skipped.
        int n = amountList.size();
        for (int i = 0; i < n; i++) {
            SelectAmountBean selectAmountBean = amountList.get(i);
            if (selectAmountBean != null && selectAmountBean.isSelect()) {
                selectAmountBean.setSelect(false);
            }
        }

        CommonTitleView titleView = dialog.findViewById(R.id.edit_amount_title_view);
        String EditAmountText = MultilingualHelper.multilingualText.getCopyWritingString("ar_info.label.auto-reload_amount_title", activity.getString(R.string.auto_reload_edit_amount_title));
        titleView.setTitleVisibleDefault(EditAmountText);
        titleView.setLeftTitleImage(R.drawable.icon_close_white);

        titleView.setOnLeftClick(new CommonTitleView.LeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                // Acts only while the dialog is showing. An empty field reports nothing, and a
                // filled one reports its parsed amount.
                if (dialog.isShowing()) {
                    String amountStr = editText.getText().toString();
                    if (!TextUtils.isEmpty(amountStr)) {
                        onSuccess.enterAmountSuccess(parseAmount(editText));
                    }
                    KeyBordUtil.hideKeyboard(dialog);
                }
            }
        });


        SettingAmountEnhancementAdapter amountAdapter;
        RecyclerView amountRecycler = (RecyclerView) dialog.findViewById(R.id.setting_amount_recycler);
        // Three columns per row; the adapter also receives the limits.
        amountRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        amountAdapter = new SettingAmountEnhancementAdapter(activity, amountList, lowerLimit, higherLimit);
        amountRecycler.setAdapter(amountAdapter);
        amountAdapter.setonItemClickListener(new SettingAmountEnhancementAdapter.OnItemClick() {
            @Override
            public void onItemClickListener(int amount) {
                onSuccess.enterAmountSuccess(amount);
                // Reports the tapped amount as a string; for example, 50 becomes "50".
                AutoReloadEventTrack autoReloadTracker = new AutoReloadEventTrack(this);
                autoReloadTracker.autoReloadDemonBtn(String.valueOf(amount));
                KeyBordUtil.hideKeyboard(dialog);
            }
        });
        customEt.setEditTextSize(28);
        customEt.setEditHeight(72);
        customEt.initData("", activity.getResources().getString(R.string.enteranamount), "", "").showLeftHint(true);
        customEt.showHint(true);
        customEt.setTheColorInTheInput(R.color.color_FF0064FF);
        customEt.setDefaultTextColor(R.color.color_FF0064FF);
        customEt.setErrorTextColor(R.color.color_FF787878);
        customEt.setClickedLineHeight(1);
        customEt.getTvLeftHint().setTextColor(hintTextColor);
        customEt.getTvLeftHint().setVisibility(View.VISIBLE);
        customEt.getTvMoneyHint().setVisibility(View.VISIBLE);
        // The keyboard is requested during setup, before dialog.show is called.
        KeyBordUtil.showKeyboard(activity, editText);
        // The plain number class, without signed or decimal flags, keeps the text to digits, which
        // is what parseAmount expects.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setTextColor(hintTextColor);
        // A failure applying the font is logged, and setup carries on.
        try {
            editText.setTypeface(typeface);
        } catch (Exception e) {
            LogUtil.logger.e("AutoReloadEditAmountDialog==" + e);
        }
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done with text reports the amount and consumes the event. Any other action, or
                // empty text, returns false so default handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE && !TextUtils.isEmpty(editText.getText().toString())) {
                    onSuccess.enterAmountSuccess(parseAmount(editText));
                    KeyBordUtil.hideKeyboard(dialog);
                    return true;
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editString = s.toString();
                // At most nine digits keeps the value below Integer.MAX_VALUE (999,999,999 <
                // 2,147,483,647). Example: pasting "1234567890" leaves "123456789" with the cursor
                // at the end. setText runs this watcher again, but the length is then 9, so it
                // stops.
                if (editString.length() > 9) {
                    editString = editString.substring(0, 9);
                    editText.setText(editString);
                    editText.setSelection(editString.length());
                }
                // Validation runs on every change, using the trimmed text.
                AutoReloadShowErrorHelper.checkAmountError(activity, customEt, editString, lowerLimit, higherLimit);
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Rechecks when the field gains focus, so an error shows without new typing.
                if (hasFocus) {
                    AutoReloadShowErrorHelper.checkAmountError(activity, customEt, editText.getText().toString(), lowerLimit, higherLimit);
                }
            }
        });
    }

    private static void applyDialogLayout(Window dialogWindow) {
        // Zero padding and match-parent size make the content fill the window, anchored to the
        // bottom.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    private static void applyWindowAnimation(Window dialogWindow) {
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
    }

    private static void applyStatusBarStyle(Window dialogWindow) {
        // API 21 and later lays out behind a transparent status bar, and API 19 and 20 use a
        // translucent status bar. Older versions keep the default.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = dialogWindow.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialogWindow.setStatusBarColor(0);
        } else if (Build.VERSION.SDK_INT >= 19) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void showAutoReloadEditAmountDialog(@NonNull final Activity activity, List<SelectAmountBean> amountList,
                                                      final int lowerLimit, final int higherLimit, final EnterAmountSuccess onSuccess) {
        // A null list or callback means no dialog; an empty list still shows one, with an empty
        // grid.
        if (amountList == null || onSuccess == null) {
            return;
        }

        // Inflated without a parent; the dialog hosts it as its custom view.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_auto_reload_edit_amount, null);
        FontTextView tvAmount = dialogView.findViewById(R.id.auto_reload_amount_tv);

        String content = App.getInstance().getString(R.string.AutoReloadAmounttwo);
        String txtKey = "ar_setting.label.auto-reload_amount";
        MultilingualHelper.multilingualText.setStrInMultilingual(txtKey, content, tvAmount);

        // A transparent background leaves only the inflated layout visible.
        final TNGDialog dialog = new TNGDialog.Builder(activity)
                .customView(dialogView, false)
                .backgroundColor(ContextCompat.getColor(activity, R.color.color_00000000))
                .build();

        Window dialogWindow = dialog.getWindow();
        // Without a window the dialog is neither configured nor shown.
        if (dialogWindow == null) {
            return;
        }

        // Window layout, status bar and animation are set before the inputs are wired and before
        // show.
        applyDialogLayout(dialogWindow);
        applyStatusBarStyle(dialogWindow);
        applyWindowAnimation(dialogWindow);
        setupAmountDialog(activity, dialog, amountList, lowerLimit, higherLimit, onSuccess);

        dialog.show();
    }
}
