/*
 * fastjson-bound model of one popup entry; numeric settings are kept as strings and parsed later
 * by PopupConditionManager.
 */
package my.com.dorrevia.ewallet.utils.popupwindow.data;

import java.io.Serializable;

/**
 * 弹窗数据格式；
 *
 */
public class PopupInfo implements Serializable{

    /**
     * Optional display condition; a null object or an empty regex means no version restriction.
     */
    public static class Condition implements Serializable{
        public String versionRegualr;

        @Override
        public String toString() {
            return "Condition{" +
                    "versionRegualr='" + versionRegualr + '\'' +
                    '}';
        }
    }

    public static class PopupContext implements Serializable{
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public String showSeedId; //监控 -> 当展示时触发

        @Override
        public String toString() {
            return "PopupContext{" +
                    "title='" + title + '\'' +
                    ", message='" + message + '\'' +
                    ", positiveText='" + positiveText + '\'' +
                    ", negativeText='" + negativeText + '\'' +
                    ", showSeedId='" + showSeedId + '\'' +
                    '}';
        }
    }

    /**
     * Key of this popup's show record in the condition preferences.
     */
    public String uuid;
    /**
     * Passed to PopupWindowFactory to choose the window implementation.
     */
    public String type;
    /**
     * Checked by substring containment against the requested target.
     */
    public String showTargets;
    /**
     * Checked by substring containment against the requested event.
     */
    public String showEvent;
    public String action;
    /**
     * Epoch milliseconds as a string, read as an exclusive bound together with endDate.
     */
    public String startDate;
    public String endDate;
    public boolean showCloseBtn;
    /**
     * Parsed with Integer.parseInt, so null or non-numeric text makes the condition check throw.
     */
    public String times; //展示次数：0 无限制
    /**
     * Parsed with Long.parseLong; values of zero or below disable the interval check.
     */
    public String interval; //每次展示间隔:毫秒
    public Condition conditions;
    /**
     * Its showSeedId is sent to monitoring when the popup is shown; a null context skips that.
     */
    public PopupContext context;

    @Override
    public String toString() {
        return "PopupInfo{" +
                "uuid='" + uuid + '\'' +
                ", type='" + type + '\'' +
                ", showTarget='" + showTargets + '\'' +
                ", showEvent='" + showEvent + '\'' +
                ", action='" + action + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", showCloseBtn=" + showCloseBtn +
                ", times='" + times + '\'' +
                ", interval='" + interval + '\'' +
                ", conditions=" + conditions +
                ", Ccontext=" + context +
                '}';
    }
}
