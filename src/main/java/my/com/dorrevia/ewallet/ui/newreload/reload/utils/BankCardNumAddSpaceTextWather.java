/*
 * Formats a card-number EditText as the user types by attaching a TextWatcher that rewrites the
 * text into spaced form and restores the cursor. On each edit onTextChanged runs first and records
 * the target cursor in cursorPosition. afterTextChanged then formats the text through
 * BankCardTextUtils.addSpaceByCredit, keeps the result in formattedText for the next delete, and
 * applies cursorPosition. Both fields are shared across edits and across every EditText passed to
 * bankCardNumAddSpace on the same instance. After each formatting pass the registered
 * InterfaceCardJudge is told whether the field has text.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import my.com.dorrevia.ewallet.growthmap.ExceptionMonitor;

public class BankCardNumAddSpaceTextWather {

    /**
     * Written by onTextChanged and read by afterTextChanged within the same edit.
     */
    private int cursorPosition;
    /**
     * Last text produced by the formatter; the delete path compares against it and rebuilds from
     * it.
     */
    private String formattedText;
    private boolean hasText;
    private InterfaceCardJudge cardJudge;
    /**
     * Cursor cap used when restoring the selection: any position at or beyond maxLength - 1, which
     * is 22, is placed at 22.
     */
    private int maxLength = 19 + 4;

    public void bankCardNumAddSpace(final EditText editText) {

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Returning here skips the cursorPosition update, so afterTextChanged reuses
                    // the value left by the previous edit.
                    if (start == 0 && count > 1 && editText.getSelectionStart() == 0) {
                        // multi-character input at the very start with the cursor at 0 is left as is
                        return;
                    }

                    String etText = BankCardTextUtils.getTextTrim(editText);
                    if (TextUtils.isEmpty(etText)) {
                        return;
                    }

                    if (before > 0 && count == 0) {// delete operation
                        cursorPosition = start;
                        if (TextUtils.isEmpty(formattedText)) {
                            return;
                        }
                        // Equality means the deletion left the characters other than spaces
                        // unchanged. For example, removing the space from "1234 5678" gives start
                        // 4, so index 3 is cut from formattedText, producing "123 5678" with the
                        // cursor at 3. That setText re-enters this watcher, which formats the
                        // shorter text. With start 0, deleteCharAt(-1) throws and the catch
                        // reports it.
                        if (etText.equals(formattedText.replaceAll(" ", ""))) {
                            StringBuilder stringBuilder = new StringBuilder(formattedText);
                            stringBuilder.deleteCharAt(start - 1);
                            cursorPosition = start - 1;
                            editText.setText(stringBuilder.toString());
                        }
                    } else {// add operation
                        // location is the index just past the inserted text. For example, start 4
                        // with count 1 gives 5, a multiple of 5, so the cursor goes to 6. Start 2
                        // with count 1 gives 3, and the cursor stays at 3.
                        int location = start + count;
                        if (location % 5 == 0) {
                            cursorPosition = location + 1;
                        } else {
                            cursorPosition = location;
                        }
                    }

                } catch (Exception e) {
                    // Any exception during cursor bookkeeping is reported and swallowed, so the
                    // user's edit is kept.
                    ExceptionMonitor.reportCaughtException(e);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String etText = BankCardTextUtils.getText(editText);
                    if (TextUtils.isEmpty(etText)) {
                        return;
                    }

                    String cardNumberHasSpace = BankCardTextUtils.addSpaceByCredit(etText);

                    formattedText = cardNumberHasSpace;

                    // setText runs only when the formatted text differs. The nested
                    // afterTextChanged it triggers finds the text already formatted and does not
                    // set it again, which keeps the watcher from looping.
                    if (!cardNumberHasSpace.equals(etText)) {
                        editText.setText(cardNumberHasSpace);
                        // restore the cursor, capped at the text length and the maximum length
                        int length = cardNumberHasSpace.length();
                        // For example, cursor 7 with formatted length 9 selects 7, cursor 12 with
                        // length 9 selects 9, and cursor 25 selects 22.
                        if (cursorPosition < maxLength - 1) {
                            editText.setSelection(cursorPosition <= length ? cursorPosition : length);
                        } else {
                            editText.setSelection(maxLength - 1);
                        }
                    }
                    // cardJudge must be set through setInterfaceCardJudge before typing starts;
                    // otherwise the call below throws and the catch reports it, after the
                    // formatting has already been applied.
                    if (TextUtils.isEmpty(s.toString())) {
                        hasText = false;
                    } else {
                        hasText = true;
                    }
                    //回调是否需要验证银行卡号true已经输入，，false不需要验证
                    cardJudge.booleanInterfaceCardJudge(hasText);
                } catch (Exception e) {
                    ExceptionMonitor.reportCaughtException(e);
                }

            }
        });
    }

    /**
     * Registers the one listener called after each formatting pass; a later call replaces the
     * earlier listener.
     */
    public void setInterfaceCardJudge(InterfaceCardJudge cardJudge) {
        this.cardJudge = cardJudge;
    }

    /**
     * Receives the hasText flag at the end of afterTextChanged. It is not called when
     * BankCardTextUtils.getText reports empty text, because afterTextChanged returns before
     * reaching the call.
     */
    public interface InterfaceCardJudge {
        void booleanInterfaceCardJudge(boolean booleanInterfaceCardJudge);
    }


}
