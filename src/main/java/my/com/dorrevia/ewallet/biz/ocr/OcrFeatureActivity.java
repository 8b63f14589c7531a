/*
 * Base activity for screens whose card number field can be filled by the OCR scanner.
 * afterInitView finds the view with id reload_amount_card, which may be a paste-monitoring input
 * or a plain custom input, and keeps that wrapper and its inner text view. onActivityResult takes
 * the scanner's result and writes it into whichever pair was found. Both the scan result and a
 * keyboard hide hand the number to the subclass's cardRecognize. A PrepareCheck timer forces the
 * card to count as judged when its check has not passed in time. Subclasses supply cardRecognize
 * and updateButtonState.
 */
package my.com.dorrevia.ewallet.biz.ocr;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.edittext.CustomMonitoringPasteEditText;
import my.com.dorrevia.ewallet.commonui.edittext.FontAutoCompleteMonitoringPasteTextView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.utils.PrepareCheck;
import my.com.dorrevia.ewallet.utils.SoftKeyBoardListener;
import my.com.dorrevia.ewallet.utils.keyboardutils.KeyBoardVisibilityListener;

public abstract class OcrFeatureActivity extends BaseActivity {

    private CustomEditText amountCustomEditText;
    private EditText amountEditText;
    private CustomMonitoringPasteEditText amountPasteEditText;
    private FontAutoCompleteMonitoringPasteTextView amountAutoCompleteTextView;
    /**
     * Within this class it is set only by the timer callback in afterInitView, just before
     * updateButtonState is called.
     */
    protected boolean isCardJudge;


    protected PrepareCheck checkUtils = new PrepareCheck();

    /**
     * Null or empty numbers are ignored. afterInitView assigns only one of the two field pairs, so
     * one block runs. Each block hides the wrapper's right image and error, drops its focus, and
     * focuses the inner text. It then calls cardRecognize with the scanned text, spaces kept,
     * unlike the keyboard path.
     */
    private void fillCardNumber(String cardNumber) {
        if (!TextUtils.isEmpty(cardNumber) && amountPasteEditText != null && amountAutoCompleteTextView != null) {
            amountAutoCompleteTextView.setText(cardNumber);
            amountPasteEditText.setShowRightImage(false);
            amountPasteEditText.showError(false);
            amountPasteEditText.onMissFocus();
            amountAutoCompleteTextView.requestFocus();
            cardRecognize(cardNumber);
        }
        if (!TextUtils.isEmpty(cardNumber) && amountCustomEditText != null && amountEditText != null) {
            amountEditText.setText(cardNumber);
            amountCustomEditText.setShowRightImage(false);
            amountCustomEditText.showError(false);
            amountCustomEditText.onMissFocus();
            amountEditText.requestFocus();
            cardRecognize(cardNumber);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the scanner's request code with RESULT_OK is handled. A cancelled scan or any other
        // request just falls through after super.
        if (requestCode == OcrScannerActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String scanNum = intent.getStringExtra(OcrScannerActivity.KEY_OCR_RESULT);
                fillCardNumber(scanNum);
            }
        }

    }


    @Override
    protected void afterInitView() {
        // instanceof on a null view is false. A layout without this id therefore leaves all four
        // fields null, and both fillCardNumber and the keyboard listener then do nothing.
        if (findViewById(R.id.reload_amount_card) instanceof CustomMonitoringPasteEditText) {
            amountPasteEditText = (CustomMonitoringPasteEditText) findViewById(R.id.reload_amount_card);
            amountAutoCompleteTextView = amountPasteEditText.getEditText();
        } else if (findViewById(R.id.reload_amount_card) instanceof CustomEditText) {
            amountCustomEditText = (CustomEditText) findViewById(R.id.reload_amount_card);
            amountEditText = amountCustomEditText.getEditText();
        }
        SoftKeyBoardListener.setListener(this, new KeyBoardVisibilityListener() {
            @Override
            public void keyBoardHide(int height) {
                // Only the field that holds focus is read, with every space stripped, so "1234
                // 5678" reaches cardRecognize as "12345678".
                if (amountAutoCompleteTextView != null && amountAutoCompleteTextView.isFocused()) {
                    String cardNumberText = amountAutoCompleteTextView.getText().toString().replace(" ", "");
                    cardRecognize(cardNumberText);
                }
                if (amountEditText != null && amountEditText.isFocused()) {
                    String cardNumberText = amountEditText.getText().toString().replace(" ", "");
                    cardRecognize(cardNumberText);
                }
            }
        });
        checkUtils.setOnTimerFinishListener(new PrepareCheck.onTimerFinishListener() {
            @Override
            public void onFinish(PrepareCheck.CheckResult result) {
                // If the check has not passed when the timer ends, the result is marked passed and
                // isCardJudge set true. updateButtonState then runs as if recognition had
                // finished.
                if (!result.passed) {
                    result.passed = true;
                    isCardJudge = true;
                    updateButtonState();
                    LogUtil.logger.e("wq 超时了");
                }

            }
        });
    }

    protected abstract void cardRecognize(String cardNumber);

    protected abstract void updateButtonState();

    /**
     * Shows a non-cancelable progress dialog with the localized loading text, falling back to
     * base_loading. It does nothing while finishing, and reuses a dialog that is already showing
     * instead of stacking a second one.
     */
    public void showProcessNoCancel() {
        if (isFinishing()) {
            return;
        }
        if (tngDialog == null || !tngDialog.isShowing()) {
            tngDialog = DialogHelper.showProgress(this, MultilingualHelper.multilingualText.getCopyWritingString("base.network.loading",
                    getString(R.string.base_loading)), false);
            tngDialog.show();
        }
    }

    /**
     * If a dialog is already showing, it stays up with its old text, and this message is not
     * applied.
     */
    public void showProcessNoCancel(String message) {
        if (isFinishing()) {
            return;
        }
        if (tngDialog == null || !tngDialog.isShowing()) {
            tngDialog = DialogHelper.showProgress(this, message, false);
            tngDialog.show();
        }
    }
}
