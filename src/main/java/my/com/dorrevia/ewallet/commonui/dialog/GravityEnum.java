package my.com.dorrevia.ewallet.commonui.dialog;

import android.view.Gravity;

/**
 * Horizontal alignment of a dialog's texts, resolved from theme attributes by StyleUtils.
 */
public enum GravityEnum {
    START,
    CENTER,
    END;

    public int getGravityInt() {
        switch (this) {
            case CENTER:
                return Gravity.CENTER_HORIZONTAL;
            case END:
                return Gravity.END;
            default:
                return Gravity.START;
        }
    }
}
