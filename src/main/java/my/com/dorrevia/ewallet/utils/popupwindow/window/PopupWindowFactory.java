/*
 * Maps a popup type string to the popup that displays it. "VersionUpgrade" and "Lottie" get their
 * shared singleton instances. Any other string, including null, gets a popup that does nothing, so
 * callers can always call show and dismiss without a null check.
 */
package my.com.dorrevia.ewallet.utils.popupwindow.window;

import android.app.Activity;
import android.text.TextUtils;

import my.com.dorrevia.ewallet.utils.popupwindow.data.PopupInfo;
import my.com.dorrevia.ewallet.utils.popupwindow.window.type.lottie.LottiePopupImpl;
import my.com.dorrevia.ewallet.utils.popupwindow.window.type.version.VersionPopupImpl;

public class PopupWindowFactory {


    private static final String VERSION_UPGRADE_TYPE="VersionUpgrade";//版本升级弹窗
    private static final String LOTTIE_TYPE="Lottie";//lottie样式的弹窗

    /**
     * Held by each factory instance; both of its methods do nothing.
     */
    private IPopupWindow emptyPopupWindow=new IPopupWindow() {
        @Override
        public void show(Activity activity, PopupInfo popupInfo) {

        }

        @Override
        public void dismiss() {

        }
    };

    public IPopupWindow getPopupWindow(String popupType){
        if(TextUtils.equals(popupType,VERSION_UPGRADE_TYPE)){
            return VersionPopupImpl.getInstance();
        }else if(TextUtils.equals(popupType,LOTTIE_TYPE)){
            return LottiePopupImpl.getInstance();
        }else {
            return emptyPopupWindow;
        }
    }


}
