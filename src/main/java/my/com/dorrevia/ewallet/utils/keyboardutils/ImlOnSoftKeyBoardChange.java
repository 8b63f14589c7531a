package my.com.dorrevia.ewallet.utils.keyboardutils;

/**
 * Adapter so listeners only have to implement keyBoardShow; hiding is ignored by default.
 */
public abstract class ImlOnSoftKeyBoardChange implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    @Override
    public abstract void keyBoardShow(int height);

    @Override
    public void keyBoardHide(int height) {

    }
}
