/*
 * Serializable data holder for one popup: its id, category, placement, trigger, button action,
 * display window, frequency, conditions and text content. All fields are public and set directly;
 * dates, counts and intervals are kept as strings and their parsing is left to users of the model.
 * Beyond toString there is no logic.
 */
package my.com.dorrevia.common.popupwindow.data;

import java.io.Serializable;

/**
 * 弹窗模型
 */
public class PopupInfo implements Serializable {
    public String uuid;            //弹框唯一code
    public String type;            //弹框分类
    public String showTargets;     //展示位置
    public String showEvent;       //触发条件
    public String action;          //按钮操作
    public String startDate;       //展示-开始时间
    public String endDate;         //展示-截止时间
    /**
     * An unset value stays false, so the close button is hidden unless data turns it on.
     */
    public boolean showCloseBtn;     //是否显示关闭按钮
    public String times;           //弹框次数
    public String interval;        //弹框间隔
    /**
     * Condition and PopupContext implement Serializable themselves, which serializing a PopupInfo
     * that holds them requires; either field may be null.
     */
    public Condition conditions;   //弹框条件
    public PopupContext context;   //弹框具体内容


    /**
     * 弹框条件
     */
    public static class Condition implements Serializable {
        public String versionRegualr;    //版本

        @Override
        public String toString() {
            return "Condition{" +
                    "versionRegualr='" + versionRegualr + '\'' +
                    '}';
        }
    }

    /**
     * 弹框上下文
     */
    public static class PopupContext implements Serializable {
        public String title;              //弹窗 标题
        public String message;            //弹窗 弹窗的内容
        public String positiveText;       //弹窗 弹窗 确认按钮的文案
        public String negativeText;       //弹窗 弹窗 取消按钮的文案
        public String showSeedId;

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

    @Override
    public String toString() {
        // The printed label for showTargets is showTarget and for context is Ccontext, so log
        // searches must use those labels.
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
