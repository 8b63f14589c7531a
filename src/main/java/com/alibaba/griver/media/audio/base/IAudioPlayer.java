/*
 * Defines the contract an audio player offers the media layer. It covers source, looping and
 * autoplay setup, transport controls (start, pause, stop, seek), queries for position, duration,
 * volume, speed and buffering, and one status listener. The STATE_ constants are the values
 * getMediaPlayerState returns as a player prepares, plays, buffers, seeks, completes or fails.
 * Every listener callback receives the player and its current source url.
 */
package com.alibaba.griver.media.audio.base;

public interface IAudioPlayer {

    /**
     * The states are plain int codes, and their numeric order does not follow the lifecycle:
     * AndroidAudioPlayer reports STATE_READY (12) after construction, not STATE_INIT (0).
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_BUFFERING = 4;
    public static final int STATE_BUFFERED = 5;
    public static final int STATE_PAUSING = 6;
    public static final int STATE_STOP = 7;
    public static final int STATE_PLAY_COMPLETE = 8;
    public static final int STATE_SEEKING = 9;
    public static final int STATE_SEEKED_COMPLETE = 10;
    public static final int STATE_ERROR = 11;
    public static final int STATE_READY = 12;

    public static final int PLAYER_MODE_POOL = 1; // 复用池模式
    public static final int PLAYER_MODE_PLUG_AND_PLAY = 2; // 即插即用模式

    void setLooping(boolean loop);
    // 是否自动开始播放
    void setAutoPlay (boolean autoPlay);
    // 播放参数
    void setDataSource(String url);
    // 播放开始
    void start() throws IllegalStateException;
    // 播放停止
    void stop() throws IllegalStateException;
    // 播放暂停
    void pause() throws IllegalStateException;
    // 是否播放中
    boolean isPlaying();
    // 音频进度
    void seekTo(int msec) throws IllegalStateException;
    // 获取播放参数
    String getDataSource();
    // 获取当前播放进度
    long getCurrentPosition();
    // 获取媒体时长
    long getDuration();
    // 加载状态监听
    void setOnStatusChangeListener(OnStatusChangeListener listener);
    /**
     * AndroidAudioPlayer clears its single listener here whatever argument is passed.
     */
    void removeOnStatusChangeListener(OnStatusChangeListener listener);
    // 资源释放
    void release();
    // 设置开始播放位置
    void setStartPosition(int position);
    // 获取开始播放位置
    int getmStartPosition();
    // 播放器重置
    void reset();
    // 获取当前播放状态
    int getMediaPlayerState();
    // 设置音量
    void setVolume(float volume);
    // 获取当前音量
    float getVolume();
    // 获取音频缓冲进度
    int getBufferedPercent();
    // 获取播放速度
    float getSpeed();
    // 设置播放速度
    void setSpeed(float speed);

    /**
     * One callback per state transition, plus raw info, buffering and progress events.
     */
    interface OnStatusChangeListener {
        void onPrepared(IAudioPlayer player, String url);

        void onStart(IAudioPlayer player, String url);

        void onPaused(IAudioPlayer player, String url);

        void onStop(IAudioPlayer player, String url);

        void onSeeking(IAudioPlayer player, String url);

        void onSeekComplete(IAudioPlayer player, String url);

        void onCompletion(IAudioPlayer player, String url);

        /**
         * AndroidAudioPlayer passes the platform error codes through unchanged as what and extra.
         */
        void onError(IAudioPlayer player, String url, int what, int extra);

        void onPreparing(IAudioPlayer player, String url);

        void onInfo(IAudioPlayer player, String url, int what, int extra);

        /**
         * percent is the buffered share of the media, from 0 to 100.
         */
        void onBufferingUpdate(IAudioPlayer player, String url, int percent);

        /**
         * cur and duration are in milliseconds, and AndroidAudioPlayer sends them about every 500
         * ms while prepared.
         */
        void onProgressUpdate(IAudioPlayer player, String url, int cur, int duration);
    }
}
