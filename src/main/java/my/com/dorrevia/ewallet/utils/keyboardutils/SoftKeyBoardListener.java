/*
 * Detects the soft keyboard showing or hiding by comparing the window's visible height on each
 * global layout pass of the activity's decor view. The first pass only records a baseline. A drop
 * of more than 200 px reports a show, a rise of more than 200 px reports a hide, and the new
 * height becomes the baseline; smaller changes are ignored and leave the baseline where it was.
 * Callers attach a callback through the static setKeyBoardListener, since the instance setter is
 * private, and a second static helper hides the keyboard.
 */
package my.com.dorrevia.ewallet.utils.keyboardutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyBoardListener {

    private int previousHeight;
    private final View decorView;

    private OnSoftKeyBoardChangeListener changeListener;

    public SoftKeyBoardListener(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取decorView的窗口可视区域
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                //当前可视区域的高度
                int currentHeight = rect.height();
                //第一次直接赋值
                if (previousHeight == 0) {
                    previousHeight = currentHeight;
                    return;
                }

                //如果两次高度不一致
                if (previousHeight != currentHeight) {
                    //如果总体高度比当前窗口可视高度高，说明根布局高度发生了变化，可视高度变小
                    if (previousHeight - currentHeight > 200) {
                        // Example: baseline 1920 and visible height 1100 give keyBoardShow(820),
                        // and 1100 becomes the new baseline.
                        if (changeListener != null) {
                            changeListener.keyBoardShow(previousHeight - currentHeight);
                        }
                        previousHeight = currentHeight;
                        return;
                    }

                    //根布局的当前高度可视窗口高度大，说明键盘隐藏了
                    if (currentHeight - previousHeight > 200) {
                        // Example: baseline 1100 and visible height 1920 give keyBoardHide(820),
                        // and 1920 becomes the new baseline.
                        if (changeListener != null) {
                            changeListener.keyBoardHide(currentHeight - previousHeight);
                        }
                        previousHeight = currentHeight;
                        return;
                    }
                }
            }
        });
    }


    public interface OnSoftKeyBoardChangeListener {

        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private void setChangeListener(OnSoftKeyBoardChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public static void onHideKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        // A throwaway view stands in when nothing has focus, so the call below still has a view to
        // read a window token from.
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        if (manager != null) {
            manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Each call creates a new instance and registers another layout listener on the decor view.
     */
    public static void setKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener changeListener){
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setChangeListener(changeListener);
    }
}
