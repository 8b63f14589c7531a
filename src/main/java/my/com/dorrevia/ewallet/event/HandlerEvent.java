/*
 * Holds a success flag, an Activity and a handled flag, each nullable. No constructor sets
 * handled, so it stays null until setHandled is called.
 */
package my.com.dorrevia.ewallet.event;

import android.app.Activity;

public class HandlerEvent {
    private Boolean success;
    /**
     * The event keeps a strong reference to this Activity for as long as the event object itself
     * is reachable.
     */
    private Activity activity;
    private Boolean handled;

    public Boolean getHandled() {
        return handled;
    }

    public void setHandled(Boolean handled) {
        this.handled = handled;
    }

    public HandlerEvent() {
    }

    public HandlerEvent(Boolean status) {
        this.success = status;
    }

    public HandlerEvent(Boolean status, Activity activity) {
        this.success = status;
        this.activity = activity;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
