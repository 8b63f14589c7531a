/*
 * Handles input rules for the number field of PrepaidDetailActivity. setupInput switches the field
 * to numeric entry and attaches a watcher that cuts the text to eleven characters while typing,
 * and validateAmount, which the activity calls when next is pressed, rejects text shorter than ten
 * characters. The same limits apply to every service code.
 */
package my.com.dorrevia.ewallet.ui.newprepaid;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import my.com.dorrevia.ewallet.R;

public class PrepaidInputTextListenner {
    public PrepaidDetailActivity activity;
    public EditText editText;
    public String serviceCode;
    /**
     * Typed text is cut to maxLength and validateAmount rejects text under minLength, so accepted
     * input is 10 or 11 characters long.
     */
    private  final int maxLength=11;
    private  final int minLength=10;

    public PrepaidInputTextListenner(PrepaidDetailActivity activity, EditText editText, String serviceCode) {
        this.activity = activity;
        this.editText = editText;
        this.serviceCode = serviceCode;
    }

    public void setupInput() {
        switch (serviceCode) {
            case PrepaidDetailActivity.SERVICE_STATUS_YES:
                break;
            case PrepaidDetailActivity.SERVICE_STATUS_DIGI:
                break;
            case PrepaidDetailActivity.SERVICE_STATUS_HOTLINK:
                break;
            case PrepaidDetailActivity.SERVICE_STATUS_XPAX:
                break;
            case PrepaidDetailActivity.SERVICE_STATUS_U_MOBILE:
                break;
            case PrepaidDetailActivity.SERVICE_STATUS_TUNE_TALK:
                break;
            case PrepaidDetailActivity.SERVICE_STATUS_XOX:
                break;
            case PrepaidDetailActivity.SERVICE_STATUS_ALTEL:
                break;
            case PrepaidDetailActivity.SERVICE_STATUS_MERCHANTRADE:
                break;
        }
        // Numeric input type is set for every service code.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.addTextChangedListener(new InputTextWatcher());
    }


    class InputTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (serviceCode) {
                case PrepaidDetailActivity.SERVICE_STATUS_YES:

                    break;
                case PrepaidDetailActivity.SERVICE_STATUS_DIGI:

                    break;
                case PrepaidDetailActivity.SERVICE_STATUS_HOTLINK:

                    break;
                case PrepaidDetailActivity.SERVICE_STATUS_XPAX:

                    break;
                case PrepaidDetailActivity.SERVICE_STATUS_U_MOBILE:

                    break;
                case PrepaidDetailActivity.SERVICE_STATUS_TUNE_TALK:

                    break;
                case PrepaidDetailActivity.SERVICE_STATUS_XOX:

                    break;
                case PrepaidDetailActivity.SERVICE_STATUS_ALTEL:

                    break;
                case PrepaidDetailActivity.SERVICE_STATUS_MERCHANTRADE:

                    break;

            }
            // Over the limit, the text is cut to its first 11 characters and the cursor moves to
            // the end. setText fires this watcher again, which then sees 11 characters and clears
            // the error. Otherwise any error shown is cleared on each change.
            if (editText.getText().toString().length() > PrepaidInputTextListenner.this.maxLength) {
                String str = editText.getText().toString().substring(0, PrepaidInputTextListenner.this.maxLength);
                editText.setText(str);
                editText.setSelection(str.length());
            } else {
                activity.amountEditText.hideErrorState();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Returns the error string for input under ten characters; for example, "012345678" (9) fails
     * and "0123456789" passes. Null means the input is valid, and null is also returned when no
     * activity is set.
     */
    public String validateAmount(String amount) {
        if (activity == null) {
            return null;
        }
        if (amount.length() <PrepaidInputTextListenner.this.minLength) {
            return activity.getResources().getString(R.string.input_othertext_error);
        }
        return null;
    }
}
