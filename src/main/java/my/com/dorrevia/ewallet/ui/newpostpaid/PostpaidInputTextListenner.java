/*
 * Adds length limits, input checks and error display to the account, phone and amount fields of a
 * PostpaidDetailActivity for one operator. initListeners turns the operator name into a required
 * account length, makes all three fields numeric, and attaches text watchers and focus listeners.
 * The watchers cut over-long account and phone entries back with a warning, and the focus
 * listeners show an error when one of those fields is left too short. Each watcher's
 * afterTextChanged calls updateNextButtonState, which enables the next button only while all three
 * fields are non-empty. checkAccountNumber, checkPhoneNumber and checkAmount return a message for
 * bad input or null otherwise; for operators other than Maxis and Celcom they read accountLength,
 * so initListeners must run first.
 */
package my.com.dorrevia.ewallet.ui.newpostpaid;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.edittext.OnFocusListener;
import my.com.dorrevia.ewallet.commonui.view.FontAutoCompleteTextView;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.view.CashierInputFilter;

public class PostpaidInputTextListenner {
    public String operatorName;
    public PostpaidDetailActivity activity;
    private FontAutoCompleteTextView accountInput;
    private FontAutoCompleteTextView phoneInput;
    private FontAutoCompleteTextView amountInput;
    private CommentBottomButten nextButton;
    /**
     * Required account-number length: 10 for Maxis and 9 for Celcom, U Mobile, Yes and redONE. Any
     * other name leaves it at 0, so the default length check never fails and the account watcher
     * does nothing.
     */
    private int accountLength;

    public PostpaidInputTextListenner(PostpaidDetailActivity activity, FontAutoCompleteTextView accountInput, FontAutoCompleteTextView phoneInput,
                                      FontAutoCompleteTextView amountInput, String operatorName, CommentBottomButten nextButton) {
        this.activity = activity;
        this.accountInput = accountInput;
        this.phoneInput = phoneInput;
        this.amountInput = amountInput;
        this.operatorName = operatorName;
        this.nextButton = nextButton;
    }

    /**
     * Call once after construction, before any check method. operatorName must not be null,
     * because a switch on a null String throws NullPointerException.
     */
    public void initListeners() {
        // The name goes to a flag and the flag goes to a length, so an unlisted operator keeps
        // flag -1 and matches no case.
        int operatorFlag = -1;
        switch(operatorName) {
            case "Maxis":
                operatorFlag = 0;
                break;
            case "Celcom":
                operatorFlag = 1;
                break;
            case "U Mobile":
                operatorFlag = 2;
                break;
            case "Yes":
                operatorFlag = 3;
                break;
            case "redONE":
                operatorFlag = 4;
                break;
        }
        switch(operatorFlag ) {
            case 0:
              accountLength = 10;
              break;
            case 1:
                accountLength = 9;
                break;
            case 2:
                accountLength = 9;
                break;
            case 3:
                accountLength = 9;
                break;
            case 4:
                accountLength = 9;
                break;
        }

        // All three fields get the number keypad. The amount field then gets a key listener that
        // also accepts a decimal point.
        accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // the amount field also accepts a decimal point
        amountInput.setKeyListener(DigitsKeyListener.getInstance("0123456789."));

        accountInput.addTextChangedListener(new AccountTextWatcher());
        activity.accountNumberInput.setOnFocusListener(accountFocusListener);
        phoneInput.addTextChangedListener(new PhoneTextWatcher());
        activity.phoneNumberInput.setOnFocusListener(phoneFocusListener);

        // setFilters replaces any filters the amount field already had with CashierInputFilter
        // alone.
        InputFilter[] amountFilters = new InputFilter[1];
        amountFilters[0] = new CashierInputFilter();
        amountInput.setFilters(amountFilters);
        amountInput.addTextChangedListener(new AmountTextWatcher());
        activity.amountInput.setOnFocusListener(amountFocusListener);
    }

    /**
     * Checks only that each field is non-empty, not that its length or value is valid. For
     * example, account "1", phone "1" and amount "1" still enable the button, so the check methods
     * must be applied separately.
     */
    private void updateNextButtonState() {
        String accountNumber = accountInput.getText().toString();
        String phoneNumber = phoneInput.getText().toString();
        String amount = amountInput.getText().toString();
        if (!TextUtils.isEmpty(accountNumber) && !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(amount)) {
            nextButton.setCanClick(true);
        } else {
            nextButton.setCanClick(false);
        }
    }

    /**
     * Returns null when the activity is gone or the number is valid. Valid means 9–10 digits for
     * Maxis, 8–9 for Celcom, and otherwise at least accountLength with no upper bound; the account
     * watcher already trims longer input.
     */
    public String checkAccountNumber(String accountNumber) {
        if(activity == null) {
            return null;
        }
        if (TextUtils.isEmpty(accountNumber)) {
            return activity.getResources().getString(R.string.inputphonenumber);
        } else {
            if (TextUtils.equals(operatorName, "Maxis")) {
                if (accountNumber.length() < 9 || accountNumber.length() > 10) {
                    return "Please enter a valid 9 or 10 digits Maxis Account No.";
                }
            } else if (TextUtils.equals(operatorName, "Celcom")) {
                if (accountNumber.length() < 8 || accountNumber.length() > 9) {
                    return "Please enter a valid 8 or 9 digits Celcom Account No.";
                }
            } else if (accountNumber.length() < accountLength) {
                return "Please enter a valid " + accountLength + " digits " + operatorName + " Account No.";
            }
        }
        return null;
    }

    /**
     * Accepts 10 or more characters; PhoneTextWatcher caps input at 11, so in practice only 10 or
     * 11 digits pass.
     */
    public String checkPhoneNumber(String phoneNumber) {
        if(activity == null) {
            return null;
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            return activity.getResources().getString(R.string.inputphonenumber);
        } else if (phoneNumber.length() < 10) {
            return "Please enter a valid phone number.";
        }

        return null;
    }

    /**
     * Valid amounts run from 10 to 499 inclusive, and both ends report the same maxamount message.
     * For example, "9.5" fails as below 10, "499" passes and "499.5" fails as above 499.
     */
    public String checkAmount(String amount) {
        if(activity == null) {
            return null;
        }
        if (TextUtils.isEmpty(amount)) {
            return activity.getResources().getString(R.string.inputphonenumber);
        } else if (Double.valueOf(amount) < 10) {
            return activity.getResources().getString(R.string.maxamount);
        } else if (Double.valueOf(amount) > 499) {
            return activity.getResources().getString(R.string.maxamount);
        }

        return null;
    }

    /**
     * Runs only when focus leaves the account field. It first logs the lowercased operator name,
     * such as "u mobile", then shows an error if the length is out of range.
     */
    OnFocusListener accountFocusListener = new OnFocusListener() {
        @Override
        public void onFocusChanged(View v, boolean hasFocus) {
            if (!hasFocus) {
                EventTracking.trackEventWithValue(activity, "Postpaid_Account_Input", operatorName.toLowerCase());
                // Maxis and Celcom use their own ranges, as in checkAccountNumber; the default
                // branch accepts only accountLength or more digits.
                switch(operatorName) {
                    case "Maxis":
                        int inputMaxisLenth = accountInput.getText().toString().length();
                        if (inputMaxisLenth < 9 || inputMaxisLenth > 10) {
                            activity.accountNumberInput.setErrorText("Please enter a valid 9 or 10 digits Maxis Account No.");
                            activity.accountNumberInput.showError();
                        }
                        break;
                    case "Celcom":
                        int inputCelcomLenth = accountInput.getText().toString().length();
                        if (inputCelcomLenth < 8 || inputCelcomLenth > 9) {
                            activity.accountNumberInput.setErrorText("Please enter a valid 8 or 9 digits Celcom Account No.");
                            activity.accountNumberInput.showError();
                        }
                        break;
                    default:
                        if (accountInput.getText().toString().length() < accountLength) {
                            activity.accountNumberInput.setErrorText("Please enter a valid " + accountLength + " digits " + operatorName + " Account No.");
                            activity.accountNumberInput.showError();
                        }
                }
            }
        }
    };

    /**
     * On leaving the phone field, fewer than 10 characters (including an empty field) shows the
     * phone-number error.
     */
    OnFocusListener phoneFocusListener = new OnFocusListener() {
        @Override
        public void onFocusChanged(View v, boolean hasFocus) {
            if (!hasFocus) {
                if (phoneInput.getText().toString().length() < 10) {
                    phoneInput.setTextColor(ContextCompat.c(activity, R.color.color_FF282828));
                    activity.phoneNumberInput.setErrorText(activity.getResources().getString(R.string.pleaseeenteraphonenum));
                    activity.phoneNumberInput.showError();
                }
            }
        }
    };

    /**
     * Does nothing on either focus change; amount errors are only cleared, by AmountTextWatcher.
     */
    OnFocusListener amountFocusListener = new OnFocusListener() {
        @Override
        public void onFocusChanged(View v, boolean hasFocus) {

        }
    };

    /**
     * Trims the account number to the operator's limit as the user types. A length within the
     * limit resets the text colour and clears any error or warning.
     */
    class AccountTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String accountNumber = accountInput.getText().toString();
            // input longer than the operator's account length is cut back and a warning is shown
            switch (operatorName) {
                case "Maxis":
                    if (accountNumber.length() > accountLength) {
                        String accountNumberStr = accountNumber.substring(0, 10);
                        // setText fires this watcher again; the shorter text then goes to the else
                        // branch, which hides any error, so the warning is shown afterwards.
                        accountInput.setText(accountNumberStr);
                        accountInput.setSelection(accountNumberStr.length());
                        activity.accountNumberInput.setErrorText(activity.getResources().getString(R.string.pleaseenter910));
                        activity.accountNumberInput.showWarning();
                    } else {
                        accountInput.setTextColor(ContextCompat.c(activity, R.color.color_FF282828));
                        activity.accountNumberInput.hideError();
                    }
                    break;
                case "Celcom":
                    if (accountNumber.length() > accountLength) {
                        String accountNumberStr = accountNumber.substring(0, accountLength);
                        accountInput.setText(accountNumberStr);
                        accountInput.setSelection(accountNumberStr.length());
                        activity.accountNumberInput.setErrorText(activity.getResources().getString(R.string.pleaseenter89));
                        activity.accountNumberInput.showWarning();
                    } else {
                        accountInput.setTextColor(ContextCompat.c(activity, R.color.color_FF282828));
                        activity.accountNumberInput.hideError();
                    }
                    break;
                // U Mobile, Yes and redONE share a 9-digit limit. For example, typing a 10th digit
                // cuts the text back to 9 characters, puts the cursor at the end and shows the
                // length warning.
                case "U Mobile":
                case "Yes":
                case "redONE":
                    if (accountNumber.length() > accountLength) {
                        String accountNumberStr = accountNumber.substring(0, accountLength);
                        accountInput.setText(accountNumberStr);
                        accountInput.setSelection(accountNumberStr.length());
                        activity.accountNumberInput.setErrorText("Please enter a valid " + accountLength + " digits " + operatorName + " Account No.");
                        activity.accountNumberInput.showWarning();
                    } else {
                        accountInput.setTextColor(ContextCompat.c(activity, R.color.color_FF282828));
                        activity.accountNumberInput.hideError();
                    }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButtonState();
        }
    }

    /**
     * Caps the phone number at 11 characters as it is typed. An entry within the cap clears any
     * shown error.
     */
    class PhoneTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phoneNumber = phoneInput.getText().toString();
            // For example, pasting "012345678901" (12 characters) keeps "01234567890". The setText
            // call runs this watcher again, this time with 11 characters, so the else branch hides
            // the error before the warning below is set.
            if (phoneNumber.length() > 11) {
                String phoneNumberStr = phoneNumber.substring(0, 11);
                phoneInput.setText(phoneNumberStr);
                phoneInput.setSelection(phoneNumberStr.length());
                activity.phoneNumberInput.setErrorText(activity.getResources().getString(R.string.pleaseeenteraphonenum));
                activity.phoneNumberInput.showWarning();
            } else {
                phoneInput.setTextColor(ContextCompat.c(activity, R.color.color_FF282828));
                activity.phoneNumberInput.hideError();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButtonState();
        }
    }

    /**
     * Only afterTextChanged does anything: every edit clears the amount error and rechecks the
     * next button.
     */
    class AmountTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            activity.amountInput.hideError();
            updateNextButtonState();
        }
    }
}
