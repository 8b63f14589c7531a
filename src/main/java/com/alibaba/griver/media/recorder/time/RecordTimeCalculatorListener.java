/*
 * Callback the time calculator fires when the maximum recording time elapses.
 */
package com.alibaba.griver.media.recorder.time;

/**
 * 录音时间计算器监听
 */
public interface RecordTimeCalculatorListener {
    void onTimeOver();
}
