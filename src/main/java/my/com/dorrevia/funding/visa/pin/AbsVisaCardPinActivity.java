package my.com.dorrevia.funding.visa.pin;

import my.com.dorrevia.funding.visa.view.AbsVisaCardDialogErrorActivity;

/**
 * Base of the two Visa screens where a code is typed into a PIN box (the activation digits and
 * the card PIN); both can end in the card dialogs of AbsVisaCardDialogErrorActivity.
 */
public abstract class AbsVisaCardPinActivity extends AbsVisaCardDialogErrorActivity {
}
