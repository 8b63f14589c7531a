/*
 * Implements IAudioPlayer over one android.media.MediaPlayer created in the constructor, turning
 * its callbacks into STATE_ values and listener events. Preparation is asynchronous: setDataSource
 * resets the platform player and calls prepareAsync, and the prepared callback applies looping,
 * start position and autoplay. While prepared, a main-looper Handler runnable reports progress
 * every 500 ms. Stop resets the platform player and flags that the next start must prepare the
 * source again. Release frees the player and handler, after which the instance cannot be reused.
 */
package com.alibaba.griver.media.audio.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.media.audio.base.IAudioPlayer;

public class AndroidAudioPlayer implements IAudioPlayer {
    private static final String TAG = "GRVAndroidAudioPlayer";
    private OnStatusChangeListener mListener;
    private AudioManager mAudioManager;
    private String mSource;
    /**
     * Only the progress runnable updates this; getCurrentPosition reads the platform player
     * instead.
     */
    private int mCurrentPosition = 0;
    private MediaPlayer mMediaPlayer;
    /**
     * Holds the current STATE_ value, overwritten by the transport methods and the platform
     * callbacks.
     */
    private int PLAYER_STATUS = STATE_INIT;
    /**
     * Drives the progress loop on the main thread. release sets it to null, which is why each use
     * checks for null.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * In milliseconds, applied in onPrepared on each prepare, and reset to 0 by release.
     */
    private int mStartPosition;
    private int mPercent;
    /**
     * Gates position and duration queries and the direct start path. It is true from onPrepared
     * until the next stop, re-prepare or release.
     */
    private boolean mIsPrePared = false;
    private boolean autoPlay = false;
    /**
     * handleStop sets this so the next start() prepares again, and onPrepared then starts
     * playback.
     */
    private boolean mPlayPrepare = false;
    /**
     * Only onPrepared applies this, so a change takes effect at the next prepare.
     */
    private boolean mLoopPlay = false;

    /**
     * The runnable reposts itself every 500 ms while the handler exists, even when not prepared,
     * but reports progress only when prepared. Only removeCallbacksAndMessages or release ends the
     * loop.
     */
    private final Runnable mPositionRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null && mIsPrePared) {
                mCurrentPosition = mMediaPlayer.getCurrentPosition();
                if (null != mListener) {
                    mListener.onProgressUpdate(AndroidAudioPlayer.this, mSource, mCurrentPosition, mMediaPlayer.getDuration());
                }
            }
            if (null != mHandler) {
                mHandler.postDelayed(this, 500);
            }
        }
    };

    /**
     * Wires the platform callbacks but sets no source, so nothing plays until setDataSource is
     * called.
     */
    public AndroidAudioPlayer() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Volume is set on the device-wide music stream through this manager, not per player (see
        // setVolume).
        mAudioManager = (AudioManager) RVProxy.get(RVEnvironmentService.class).getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                PLAYER_STATUS = IAudioPlayer.STATE_PLAY_COMPLETE;
                if (mListener != null) {
                    mListener.onCompletion(AndroidAudioPlayer.this, mSource);
                }
                // Clearing the handler stops the progress ticks until start() posts them again.
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        });

        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                PLAYER_STATUS = IAudioPlayer.STATE_PREPARED;
                if (null != mMediaPlayer) {
                    // Per-player gain goes back to full on every prepare, and looping from
                    // setLooping is applied only here.
                    mMediaPlayer.setVolume(1f, 1f);
                    mMediaPlayer.setLooping(mLoopPlay);
                }

                if (mListener != null) {
                    mListener.onPrepared(AndroidAudioPlayer.this, mSource);
                }

                // The start position is used only if it lies inside the media. With mStartPosition
                // 5000, a 3000 ms track skips the seek and a 60000 ms track seeks to 5 s. From API
                // 26, SEEK_CLOSEST lands on the nearest frame rather than a sync point.
                if (mStartPosition > 0 && mMediaPlayer.getDuration() > mStartPosition) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mMediaPlayer.seekTo(mStartPosition, MediaPlayer.SEEK_CLOSEST);
                    } else {
                        mMediaPlayer.seekTo(mStartPosition);
                    }
                }

                // This is set before the progress runnable is posted, because the runnable reports
                // only while the flag is true.
                mIsPrePared = true;
                if (mHandler != null) {
                    mHandler.post(mPositionRunnable);
                }

                // Playback starts here when autoplay is on or when start() came after a stop.
                // Clearing mPlayPrepare keeps a later plain prepare from starting by itself.
                if (autoPlay || mPlayPrepare) {
                    mPlayPrepare = false;
                    mMediaPlayer.start();
                    PLAYER_STATUS = IAudioPlayer.STATE_PLAYING;
                    if (mListener != null) {
                        mListener.onStart(AndroidAudioPlayer.this, mSource);
                    }
                }

            }
        });

        mMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (mListener != null) {
                    mListener.onInfo(AndroidAudioPlayer.this, mSource, what, extra);
                }
                // Only buffering start and end change the state; the listener has already seen the
                // raw event, and false leaves the info unhandled.
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        PLAYER_STATUS = IAudioPlayer.STATE_BUFFERING;
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        PLAYER_STATUS = IAudioPlayer.STATE_BUFFERED;
                        break;
                }
                return false;
            }
        });

        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                GriverLogger.e(TAG, "error = " + what + ", extra" + extra);
                PLAYER_STATUS = IAudioPlayer.STATE_ERROR;
                if (mListener != null) {
                    mListener.onError(AndroidAudioPlayer.this, mSource, what, extra);
                }
                // The player stops and resets without onStop, so the listener sees only onError,
                // and the next start() prepares again.
                handleStop(false);
                // Returning true marks the error as handled, so MediaPlayer does not follow it
                // with onCompletion.
                return true;
            }
        });

        mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                mPercent = percent;
                if (mListener != null) {
                    mListener.onBufferingUpdate(AndroidAudioPlayer.this, mSource, percent);
                }
            }
        });

        mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                PLAYER_STATUS = IAudioPlayer.STATE_SEEKED_COMPLETE;
                if (mListener != null) {
                    mListener.onSeekComplete(AndroidAudioPlayer.this, mSource);
                }
            }
        });

        // A new player reports STATE_READY, not STATE_INIT.
        PLAYER_STATUS = IAudioPlayer.STATE_READY;
    }

    /**
     * Shared by stop() and the error path. It cancels every pending handler task, then stops and
     * resets the platform player, which drops its source; needNotify decides whether onStop fires.
     */
    private void handleStop(boolean needNotify) {
        if ((mHandler != null)) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            // Since reset cleared the source, this makes the next start() reload the saved mSource
            // through startPrepare.
            mPlayPrepare = true;
            mIsPrePared = false;
            PLAYER_STATUS = IAudioPlayer.STATE_STOP;
            if (mListener != null && needNotify) {
                mListener.onStop(AndroidAudioPlayer.this, mSource);
            }
        }
    }

    @Override
    public void setLooping(boolean looping) {
        mLoopPlay = looping;
    }

    @Override
    public void setAutoPlay(boolean autoplay) {
        autoPlay = autoplay;
    }

    @Override
    public void setDataSource(String url) {
        mSource = url;
        if (mMediaPlayer != null) {
            // Reset returns the platform player to idle, which MediaPlayer.setDataSource needs
            // when a source was already loaded.
            mMediaPlayer.reset();
        }
        startPrepare();

    }

    /**
     * Cancels the progress ticks, loads mSource and begins asynchronous preparation, which
     * onPrepared completes. Any exception, such as a bad url or a wrong player state, is logged
     * and swallowed: PLAYER_STATUS stays as it was and no onPreparing fires.
     */
    private void startPrepare() {
        if (mMediaPlayer != null) {
            try {
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                mMediaPlayer.setDataSource(mSource);
                mIsPrePared = false;
                mMediaPlayer.prepareAsync();
                PLAYER_STATUS = IAudioPlayer.STATE_PREPARING;
                if (mListener != null) {
                    mListener.onPreparing(this, mSource);
                }
            } catch (Exception e) {
                GriverLogger.e(TAG, "set Player Source error:", e);
            }
        }
    }

    @Override
    public void start() {
        // After a stop, start() prepares again instead of playing, unless a prepare is already
        // running, and onPrepared then starts playback. An empty source makes this branch do
        // nothing.
        if (mPlayPrepare && !TextUtils.isEmpty(mSource)) {
            if (PLAYER_STATUS != IAudioPlayer.STATE_PREPARING) {
                startPrepare();
            }
        } else if (mIsPrePared) {
            mMediaPlayer.start();
            if (mHandler != null) {
                // Removing before posting keeps a single progress loop, so repeated start() calls
                // do not double the tick rate.
                mHandler.removeCallbacks(mPositionRunnable);
                mHandler.post(mPositionRunnable);
            }
            PLAYER_STATUS = IAudioPlayer.STATE_PLAYING;
            if (mListener != null) {
                mListener.onStart(AndroidAudioPlayer.this, mSource);
            }
        }
    }

    @Override
    public void stop() {
        handleStop(true);
    }

    @Override
    public void pause() throws IllegalStateException {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            PLAYER_STATUS = IAudioPlayer.STATE_PAUSING;
            if (mListener != null) {
                mListener.onPaused(AndroidAudioPlayer.this, mSource);
            }
        }
    }

    @Override
    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        if (mMediaPlayer != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mMediaPlayer.seekTo(msec, MediaPlayer.SEEK_CLOSEST);
            } else {
                mMediaPlayer.seekTo(msec);
            }
            // Seeking a track that has finished also resumes it. Otherwise the platform player
            // keeps playing or stays paused.
            if (PLAYER_STATUS == IAudioPlayer.STATE_PLAY_COMPLETE && mIsPrePared && !mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
            // The status stays SEEKING until the seek-complete callback sets SEEKED_COMPLETE, even
            // while playback goes on.
            PLAYER_STATUS = IAudioPlayer.STATE_SEEKING;
            if (mListener != null) {
                mListener.onSeeking(AndroidAudioPlayer.this, mSource);
            }
        }
    }

    @Override
    public String getDataSource() {
        return mSource;
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 until prepared and after a stop.
        if (mMediaPlayer != null && mIsPrePared) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (mMediaPlayer != null && mIsPrePared) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public void setOnStatusChangeListener(OnStatusChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void removeOnStatusChangeListener(OnStatusChangeListener listener) {
        // Clears the listener whatever argument is passed.
        mListener = null;
    }

    /**
     * Frees the platform player and drops the handler, which ends the progress loop. Nothing here
     * creates either again, so the instance cannot be reused.
     */
    @Override
    public void release() {
        mStartPosition = 0;
        mIsPrePared = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void setStartPosition(int position) {
        mStartPosition = position;
    }

    @Override
    public int getmStartPosition() {
        return mStartPosition;
    }

    @Override
    public void reset() {
        // Only the platform player is reset; mIsPrePared, PLAYER_STATUS and scheduled ticks stay
        // as they were.
        if (null != mMediaPlayer) {
            mMediaPlayer.reset();
        }
    }

    @Override
    public int getMediaPlayerState() {
        return PLAYER_STATUS;
    }

    @Override
    public void setVolume(float volume) {
        if (mAudioManager != null) {
            // The fraction is scaled onto the music stream and truncated: with a maximum index of
            // 15, volume 0.5 gives 7. Flags 0 means no system volume UI is shown.
            int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * volume), 0);
        }
    }

    @Override
    public float getVolume() {
        if (mAudioManager != null) {
            // Returns the stream index itself, for example 7 of 15, not a 0 to 1 fraction.
            return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    @Override
    public int getBufferedPercent() {
        return mPercent;
    }

    @Override
    public float getSpeed() {
        // Playback params exist from API 23, and older versions report normal speed 1.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return mMediaPlayer.getPlaybackParams().getSpeed();
        }
        return 1.0f;
    }

    @Override
    public void setSpeed(float speed) {
        if (mMediaPlayer != null) {
            // Below API 23 the requested speed is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(speed));
            }
        }
    }
}
