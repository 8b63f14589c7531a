/*
 * Base soft-keyboard listener that leaves showing abstract for subclasses and ignores hiding by
 * default.
 */
package my.com.dorrevia.ewallet.utils.keyboardutils;

import my.com.dorrevia.ewallet.utils.SoftKeyBoardListener;

public abstract class ImlOnSoftKeyBoardChange implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    @Override
    public abstract void onKeyBoardShown(int height);

    @Override
    public void onKeyBoardHidden(int height) {

    }
}
