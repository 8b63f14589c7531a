/*
 * Sends analytics events for the PIN popup through EventTrack: page start and end, an exposure,
 * and clicks on the PIN field, close button and forgot-PIN link. Every call except trackPageStart
 * passes the shared extraParams map. PinDialog calls these from its show, first-keystroke, button
 * and completion paths.
 */
package app.pin;

import android.util.ArrayMap;

import java.util.Map;

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack;

public final class PinPopupTrack {

    /**
     * One static map shared by all events; this class only passes it on and never adds entries.
     */
    private static final Map<String, String> extraParams = new ArrayMap<>();

    public static void trackPageStart(Object object) {
        EventTrack.INSTANCE.pageOnStart(object, EventIdEnum.EP4_PAGE_ID);
    }

    public static void trackPageEnd(Object object) {
        EventTrack.INSTANCE.pageOnEnd(object, EventIdEnum.EP4_PAGE_ID, null, extraParams, null);
    }

    public static void trackExpose(Object object) {
        EventTrack.INSTANCE.spmExpose(object, EventIdEnum.EXPOSE_PAGE_ID, null, extraParams, null);
    }

    public static void trackPinFieldClick(Object object) {
        EventTrack.INSTANCE.spmClick(object, EventIdEnum.CLICK_PIND, null, extraParams, null);
    }

    public static void trackCloseClick(Object object) {
        EventTrack.INSTANCE.spmClick(object, EventIdEnum.CLICK_CLOSE, null, extraParams, null);
    }

    public static void trackForgetPinClick(Object object) {
        EventTrack.INSTANCE.spmClick(object, EventIdEnum.CLICK_FORGET_PIN, null, extraParams, null);
    }

    /**
     * Page and exposure use the same ID; each click ID appends an element name to it.
     */
    private interface EventIdEnum {

        String EP4_PAGE_ID = "TNGAPP.SECURITY_6_PIN.6_DIGIT_PIN_POPUP";

        String EXPOSE_PAGE_ID = "TNGAPP.SECURITY_6_PIN.6_DIGIT_PIN_POPUP";

        String CLICK_PIND = "TNGAPP.SECURITY_6_PIN.6_DIGIT_PIN_POPUP.PinFieldInput";

        String CLICK_CLOSE  = "TNGAPP.SECURITY_6_PIN.6_DIGIT_PIN_POPUP.CloseBtn";

        String CLICK_FORGET_PIN  = "TNGAPP.SECURITY_6_PIN.6_DIGIT_PIN_POPUP.ForgetPin";
    }
}
