/*
 * Carries recording parameters that fastjson fills from JSON. Each public field is bound to the
 * key named in its @JSONField, and a key missing from the input leaves that field at the default
 * shown here.
 */
package com.alibaba.griver.media.recorder.model;

import com.alibaba.fastjson.annotation.JSONField;

public final class RecordParams {
    /**
     * maxRecordTime and minRecordTime default to 60 and 1 and are separate from duration, which
     * defaults to 60000; nothing in this class relates them.
     */
    @JSONField(name = "maxRecordTime")
    public int maxRecordTime = 60;

    @JSONField(name = "minRecordTime")
    public int minRecordTime = 1;

    @JSONField(name = "business")
    public String business = "apm-h5";

    /**
     * 录音时长
     */
    @JSONField(name = "duration")
    public int duration = 60000;

    /**
     * 采样率
     */
    @JSONField(name = "sampleRate")
    public int sampleRate = 8000;

    /**
     * 录音通道数
     */
    @JSONField(name = "numberOfChannels")
    public int numberOfChannels = 1;

    /**
     * 编码码率
     */
    @JSONField(name = "encodeBitRate")
    public int encodeBitRate = 32000;

    /**
     * 音频格式
     */
    @JSONField(name = "format")
    public String format = "aac";

    /**
     * 每帧后台将返回的数据帧大小
     */
    @JSONField(name = "frameSize")
    public int frameSize = 0;

    /**
     * 音频输入源
     */
    @JSONField(name = "audioSource")
    public String audioSource = "auto";

    /**
     * 是否隐藏录音tip
     */
    @JSONField(name = "hideTips")
    public boolean hideTips = false;

    /**
     * 是否返回分贝值
     */
    @JSONField(name = "detectDecibel")
    public boolean detectDecibel = false;

    /**
     * 已编码的音频数据是否为PCM
     */
    @JSONField(name = "frameFormatPcm")
    public boolean frameFormatPcm = false;
}
