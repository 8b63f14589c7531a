/*
 * Streams recorded audio chunks from a WriteDataCollector into a file on a background writer
 * thread, driven by status changes that another thread sends in. startWriteFile deletes any old
 * file and starts the thread, which appends one chunk per pass, flushes everything when paused,
 * and sleeps until resumed. On STOP it can first wait for refreshEncodeFinish, then drain the
 * collector, optionally turn the file into a WAV, notify the listener and release. The flags and
 * lock pairs below are shared between the caller's thread and the writer thread.
 */
package com.alibaba.griver.media.recorder.file;

import android.text.TextUtils;

import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.media.recorder.constant.RecordStatus;
import com.alibaba.griver.media.recorder.data.WriteDataCollector;
import com.alibaba.griver.media.recorder.listener.AudioRecordFileListener;
import com.alibaba.griver.media.recorder.model.AudioRecordConfig;
import com.alibaba.griver.media.recorder.model.AudioRecordFormat;
import com.alibaba.griver.media.recorder.util.RecordUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioFileService implements IAudioFileService {
    private WriteDataCollector mWriteDataCollector;
    private AudioRecordFileListener mAudioRecordFileListener;
    /**
     * Written by changeAudioRecordStatus and read once per pass by the writer thread to choose
     * between stop, pause and normal writing.
     */
    private RecordStatus currentStatus = RecordStatus.RECORD_STATUS_START;
    /**
     * Paired with mPauseLock: while true, checkPaused keeps the writer thread waiting; a
     * non-pause, non-cancel status clears it and notifies.
     */
    private AtomicBoolean isPausing = new AtomicBoolean(false);
    private final Object mPauseLock = new Object();
    /**
     * Once true, the writer loop exits at its next check; startWriteFile resets it so the service
     * can be started again.
     */
    private AtomicBoolean isRelease = new AtomicBoolean(false);
    private boolean mNeedEncode;
    /**
     * Paired with mEncodeFinishLock: when encoding is needed, the stop path blocks until
     * refreshEncodeFinish sets this.
     */
    private AtomicBoolean encodeFinish = new AtomicBoolean(false);
    private final Object mEncodeFinishLock = new Object();
    private Thread mAudioDataWriteThread;
    private String mWriteFilePath;
    private static final String TAG = "AudioFileService";

    /**
     * needEncode decides whether stopping waits for refreshEncodeFinish before the final
     * write-out.
     */
    public AudioFileService(WriteDataCollector mWriteDataCollector, boolean needEncode, AudioRecordFileListener listener){
        this.mWriteDataCollector = mWriteDataCollector;
        this.mNeedEncode = needEncode;
        this.mAudioRecordFileListener = listener;
    }

    /**
     * 开始写出数据到文件
     */
    @Override
    public void startWriteFile(String writeFilePath, AudioRecordConfig config){
        // With an empty path nothing happens: no old file is deleted and no thread is started.
        if(TextUtils.isEmpty(writeFilePath)){
            return;
        }
        mWriteFilePath = writeFilePath;
        isRelease.compareAndSet(true, false);
        encodeFinish.set(false);
        // The old file is removed because every write appends, so a leftover file would otherwise
        // keep earlier audio at its start.
        startCheckDeleteFile(mWriteFilePath);
        mAudioDataWriteThread = new Thread(() ->  {
            while (!checkIsRelease()){
                // The status is read once per pass so that all the checks below act on the same
                // value.
                RecordStatus status = currentStatus;
                if(status == RecordStatus.RECORD_STATUS_STOP){
                    if(mNeedEncode){
                        // Blocks until refreshEncodeFinish is called, so chunks produced by the
                        // last encoding step reach the collector first.
                        checkEncodeFinished();
                        if(mWriteDataCollector.getCollectDataSize() > 10){
                            // Writes a sixth of the buffered count one chunk at a time; for
                            // example, 60 buffered items give 10 passes, and a pass is skipped
                            // when the collector is not writable.
                            int writeSizeOneTime = mWriteDataCollector.getCollectDataSize()/6;
                            for (int index = 0; index < writeSizeOneTime; index++){
                                if(!mWriteDataCollector.checkWriteAble()){
                                    continue;
                                }
                                byte[] writeData = mWriteDataCollector.getWriteDataSource();
                                if(writeData != null && writeData.length > 0){
                                    writeDataToFile(mWriteFilePath, writeData);
                                }
                            }
                        }
                    }
                    // Set before the final writes so that the loop cannot run again once this stop
                    // branch ends.
                    isRelease.compareAndSet(false, true);
                    // Remaining data is written before the WAV step, so the header's length covers
                    // every byte.
                    checkWriteRemainData();
                    if(config != null && config.getFormat() != null && config.getFormat() == AudioRecordFormat.WAV){
                        checkAndWriteWavFileHead(config);
                    }
                    if(mAudioRecordFileListener != null){
                        mAudioRecordFileListener.writeRecordFinished(mWriteFilePath);
                    }
                    // release clears the collector, which is only safe here because everything has
                    // already been written.
                    release();
                    break;
                }
                if(status == RecordStatus.RECORD_STATUS_PAUSE){
                    // Anything buffered is written out at pause, so the file is complete up to
                    // that point while the thread waits.
                    checkWriteRemainData();
                }
                checkPaused();
                // When nothing is ready, the loop starts again at once and re-reads the status.
                if(!mWriteDataCollector.checkWriteAble()){
                    continue;
                }
                byte[] writeData = mWriteDataCollector.getWriteDataSource();
                if(writeData != null && writeData.length > 0){
                    writeDataToFile(mWriteFilePath, writeData);
                }
            }
        });
        mAudioDataWriteThread.start();
    }

    /**
     * 等待编码完成
     */
    private void checkEncodeFinished(){
        try {
            synchronized (mEncodeFinishLock){
                while (!encodeFinish.get()){
                    mEncodeFinishLock.wait();
                }
            }
        } catch (InterruptedException e) {
            GriverLogger.e(TAG, "check encode finish error:", e);
        }
    }

    /**
     * 通知编码完成
     */
    private void notifyEncodeFinished(){
        synchronized (mEncodeFinishLock){
            mEncodeFinishLock.notifyAll();
        }
    }

    /**
     * 通知录音服务开启、暂停或取消
     */
    @Override
    public void changeAudioRecordStatus(RecordStatus status){
        // The status is stored before the pause flag changes, so a woken writer thread sees the
        // new status on its next pass.
        currentStatus = status;
        if(status == RecordStatus.RECORD_STATUS_PAUSE){
            isPausing.compareAndSet(false, true);
        }else if(status == RecordStatus.RECORD_STATUS_CANCEL){
            cancelRecord();
        }else{
            // START, STOP and any other non-pause status land here; waking a paused writer lets it
            // see STOP and finish.
            isPausing.compareAndSet(true, false);
            notifyPaused();
        }
    }

    /**
     * 取消录音，需释放资源并删除文件
     */
    private void cancelRecord(){
        // Cancel releases first and then deletes the file, and it never calls writeRecordFinished.
        release();
        deleteRecordFile();
    }

    /**
     * 通知暂停监控
     */
    private void notifyPaused(){
        synchronized (mPauseLock){
            mPauseLock.notifyAll();
        }
    }

    /**
     * 检测是否暂停
     */
    private void checkPaused(){
        try {
            synchronized (mPauseLock){
                while (isPausing.get()){
                    mPauseLock.wait();
                }
            }
        } catch (InterruptedException e) {
            GriverLogger.e(TAG, "check pause error:" , e);
        }
    }

    /**
     * 标记编码完成并通知等待的线程
     */
    @Override
    public void refreshEncodeFinish(){
        // encodeFinish stays true until the next startWriteFile resets it, so a wait that starts
        // later returns at once.
        encodeFinish.compareAndSet(false, true);
        notifyEncodeFinished();
    }

    /**
     * 检测是否释放资源
     */
    private boolean checkIsRelease(){
        return isRelease.get();
    }

    /**
     * 检查所有未写完成的数据，写到文件
     */
    private void checkWriteRemainData(){
        if(mWriteDataCollector.getCollectDataSize() > 0){
            // Drains the whole collector in one array and appends it.
            byte[] remainData = mWriteDataCollector.getAllCollectData();
            if(remainData != null && remainData.length > 0){
                writeDataToFile(mWriteFilePath, remainData);
            }
        }
    }

    /**
     * 开始删除之前已经存在的录音文件
     */
    private void startCheckDeleteFile(String filePath){
        if(!TextUtils.isEmpty(filePath)){
            File checkFile = new File(filePath);
            if(checkFile.exists()){
                // The result of delete is ignored; if it fails, new data is appended to the old
                // contents.
                checkFile.delete();
            }
        }
    }

    /**
     * 删除录音文件
     */
    public void deleteRecordFile(){
        if(!TextUtils.isEmpty(mWriteFilePath)){
            File recordFile = new File(mWriteFilePath);
            if(recordFile.exists()){
                recordFile.delete();
            }
        }
    }

    /**
     * 写入Wav头
     */
    private boolean checkAndWriteWavFileHead(AudioRecordConfig config) {
        if(TextUtils.isEmpty(mWriteFilePath)){
            return false;
        }
        File originRecordFile = new File(mWriteFilePath);
        // The WAV copy is built as a temporary file in the same directory and then renamed over
        // the original.
        File wavFile = new File(originRecordFile.getParentFile(), "wav_temp_" + originRecordFile.getName());
        long wavFileSize;
        long mSamplesRate = config.getSampleRate();
        int mChannels = config.getChannelNum();
        // Assumes 16-bit samples; for example, 16000 Hz with 2 channels gives 16000*16*2/8 = 64000
        // bytes per second.
        long byteRate = mSamplesRate * 16 * mChannels/8;
        byte[] data = new byte[2048];
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(originRecordFile);
            wavFileSize = originRecordFile.length();
            // The RIFF chunk size is the PCM length plus 36, the usual value for a 44-byte PCM WAV
            // header.
            long RIFFCHTLDATA = wavFileSize + 36;
            out = new FileOutputStream(wavFile);
            byte [] wavHead = RecordUtils.getWaveFileHeader(wavFileSize, RIFFCHTLDATA, mSamplesRate, config.getChannelNum(), byteRate);
            out.write(wavHead);
            int len = 0;
            // The raw PCM is copied after the header in 2048-byte blocks.
            while ((len = in.read(data)) != -1) {
                out.write(data, 0, len);
            }
            // If the original cannot be deleted the method returns false and the temp file stays;
            // a failed rename is only logged and still returns true.
            if(originRecordFile.delete()){
                if(wavFile.renameTo(originRecordFile)){
                    GriverLogger.d(TAG, "write Wav finish");
                }else{
                    GriverLogger.d(TAG, "rename wav file error");
                }
            }else{
                GriverLogger.d(TAG, "delete pcm file error");
                return false;
            }
        } catch (IOException e) {
            GriverLogger.e(TAG, "translate Wav:" , e);
            return false;
        }finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            }catch (Exception e){
                GriverLogger.e(TAG, "write wav file close stream exception:" , e);
            }
        }
        return true;
    }

    /**
     * 写数据到文件
     * @param writeFilePath 写入文件路径
     * @param data 写入数据
     */
    private void writeDataToFile(String writeFilePath, byte[] data){
        try {
            File createFile = createFileWithParentDir(writeFilePath);
            // Opened in append mode and closed on every call, so each chunk lands at the end of
            // the file.
            try(BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(createFile, true))) {
                bos.write(data);
                bos.flush();
            }
        } catch (IOException e) {
            GriverLogger.e(TAG, "write data to file error:" , e);
        }
    }

    /**
     * 创建文件
     * @param filePath 文件路径
     */
    private File createFileWithParentDir(String filePath) throws IOException {
        File normalFile = new File(filePath);
        File parentFile = normalFile.getParentFile();
        {
            // Creates any missing parent directories and an empty file before the first append.
            if(!parentFile.exists()){
                parentFile.mkdirs();
            }
            if(!normalFile.exists()){
                normalFile.createNewFile();
            }
        }
        return normalFile;
    }

    @Override
    public void release(){
        // Clearing the pause flag and setting the release flag let a waiting or looping writer
        // thread exit; the collector's buffered data is thrown away.
        isPausing.compareAndSet(true, false);
        isRelease.compareAndSet(false, true);
        if(mWriteDataCollector != null){
            mWriteDataCollector.clearData();
        }
        RecordUtils.interruptThread(mAudioDataWriteThread);
        mAudioDataWriteThread = null;
    }
}
