/*
 * Single shared popup that shows a looping Lottie animation in a fixed-size dialog. The dialog
 * field holds the current dialog between show and dismiss. A second show while one is visible does
 * nothing, and dismiss clears the field so the next show builds a fresh dialog.
 */
package my.com.dorrevia.ewallet.utils.popupwindow.window.type.lottie;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.ewallet.utils.popupwindow.data.PopupInfo;
import my.com.dorrevia.ewallet.utils.popupwindow.window.IPopupWindow;
import my.com.dorrevia.ewallet.utils.popupwindow.window.action.CommonPopupActionFactory;

/**
 * 动画弹窗实现
 */

public class LottiePopupImpl implements IPopupWindow {

    private TNGDialog dialog;

    private LottiePopupImpl() {
    }

    /**
     * The holder class defers creating the instance until getInstance is first called, and class
     * initialization makes that creation happen once.
     */
    private static class LottieInstanceHolder {
        private static LottiePopupImpl instance = new LottiePopupImpl();
    }

    public static LottiePopupImpl getInstance() {
        return LottieInstanceHolder.instance;
    }


    @Override
    public void show(final Activity activity, final PopupInfo popupInfo) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        PopupInfo.PopupContext context = popupInfo.context;
        // valueOf accepts only "Native" or "URI" exactly. Any other action string throws
        // IllegalArgumentException, and null throws NullPointerException, before the dialog is
        // built.
        CommonPopupActionFactory.createAction(CommonPopupActionFactory.CommonPopTypeEnum.valueOf(popupInfo.action));
        dialog = new TNGDialog
                .Builder(activity)
                .customView(R.layout.popup_lottie, false)
                .build();
        Window window = dialog.getWindow();
        // Without a window the dialog is built but never shown; because it is not showing, the
        // next show rebuilds it.
        if (window == null) {
            return;
        }
        // Clears the decor padding so the layout fills the 330 by 310 dp size set below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = TngDenstityUtils.dip2px(activity, 330f);
        attributes.height = TngDenstityUtils.dip2px(activity, 310f);
        window.setAttributes(attributes);
        LottieAnimationView lottieAnimationView = dialog.findViewById(R.id.lottieAnimationView);
        lottieAnimationView.setAnimation("claimreward01.json");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
        dialog.show();

    }

    @Override
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog = null;
        }
    }
}
