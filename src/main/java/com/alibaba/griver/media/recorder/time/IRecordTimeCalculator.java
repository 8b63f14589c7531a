package com.alibaba.griver.media.recorder.time;

/**
 * RecordTimeCalculator 的功能集合
 */
public interface IRecordTimeCalculator {

    /**
     * 获得当前录音时长（不包含暂停时间）
     *
     * @return 录音时长 单位ns(纳秒尺度)
     */
    long currentDuration();

    /**
     * 结束计时，记录录音时长
     */
    void finish();

    /**
     * 暂停计时
     */
    void pause();

    /**
     * 获得已暂停时长
     *
     * @return 暂停时长 单位ns
     */
    long pauseDuration();

    /**
     * 获得录音时长（调用了 finish 方法，才会有该值）
     *
     * @return 录音时长 单位ns
     */
    long recordDuration();

    /**
     * 继续计时
     */
    void resume();

    /**
     * 设置录音时间计时器回调
     */
    void setRecordTimeListener(final RecordTimeCalculatorListener listener);

    /**
     * 开始计时
     */
    void start();

    /**
     * 停止计时器
     */
    void stop();

}
