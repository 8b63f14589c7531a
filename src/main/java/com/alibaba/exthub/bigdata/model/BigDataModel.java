/*
 * Holds one payload in the process that owns it and streams it to another process through shared
 * memory. getEncode produces a small JSON descriptor (path, length, optional lite marker and extra
 * info) that travels instead of the bytes. openFd creates a 524288-byte MemoryFile, writes the
 * first frame and returns a duplicated descriptor. Each later read overwrites that same region
 * with the next frame, and close releases the descriptor and the memory file. The offset field is
 * the only progress state, so frames come out strictly in order.
 */
package com.alibaba.exthub.bigdata.model;

import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.exthub.bigdata.BigDataTool;
import com.alibaba.exthub.common.ExtHubLogger;
import com.alibaba.fastjson.JSONObject;

import java.io.FileDescriptor;
import java.lang.reflect.Method;

public class BigDataModel implements BigDataHandler{

    /**
     * Keys of the descriptor JSON built by getEncode; SHARE_PATH is the key
     * ExthubBigDataTunnelManager.isBigData looks for.
     */
    public static final String SHARE_PATH = "__exthub_bigData_path__";
    public static final String SHARE_LENGTH = "__exthub_bigData_len__";
    public static final String SHARE_LITE = "__exthub_bigData_lite__";
    public static final String SHARE_EXTRAINFO = "__exthub_bigData_extraInfo__";

    private MemoryFile memoryFile;
    private ParcelFileDescriptor dupFd;
    private byte[] data;
    /**
     * Bytes of data already framed; it only grows and is never reset, so the frames of a payload
     * are produced once.
     */
    private int offset = 0;
    private String path;
    private String lite;
    /**
     * Stays -1 when the model is built with null data, which makes writeChunk and read report no
     * data.
     */
    private int length = -1;
    private JSONObject extraInfo;

    /**
     * Cached reflective handle to MemoryFile.getFileDescriptor; it is resolved at class load, and
     * readFileDescriptor retries the lookup if that failed.
     */
    private static Method fileDescriptorMethod;

    static {
        try {
            fileDescriptorMethod = MemoryFile.class.getDeclaredMethod("getFileDescriptor");
        } catch (Throwable e) {
            ExtHubLogger.e("BigDataModel", e);
        }
    }

    public BigDataModel(String path, byte[] data, String lite, JSONObject extraInfo) {
        this.path = path;
        this.data = data;
        this.lite = lite;

        if (this.data != null) {
            this.length = this.data.length;
        }

        this.extraInfo = extraInfo;
        ExtHubLogger.d("ExthubBigData, BigDataModel.constructor id: " + path + ", length: " + length);
    }

    // Writes the next frame into the memory file: 4 bytes chunk length,
    // 4 bytes remaining length (-1 if none), then the chunk body.
    private int writeChunk() {

        if (memoryFile == null) {
            ExtHubLogger.d("ExthubBigData, readData memoryFile null");
            return -1;
        }

        // Because length is -1 for null data and offset only grows, this one check covers null
        // data, empty data and a fully sent payload.
        int currentLength = length - offset;
        if (currentLength <= 0) {
            return -1;
        }

        int remainLength = -1;
        // Frames are capped at 524280 bytes, the 524288-byte memory file minus the 8-byte header.
        // For a 1,200,000-byte payload the frames carry 524280 bytes (remaining 675720), then
        // 524280 (remaining 151440), then 151440 (remaining -1).
        if (524280 - currentLength < 0) {
            remainLength = currentLength - 524280;
            currentLength = 524280;
        }

        try {
            byte[] currentLengthBytes = BigDataTool.int2Bytes(currentLength);
            memoryFile.writeBytes(currentLengthBytes, 0, 0, 4);

            byte[] remainLengthBytes = BigDataTool.int2Bytes(remainLength);
            memoryFile.writeBytes(remainLengthBytes, 0, 4, 4);

            // The body always starts at byte 8 of the memory file, so every frame overwrites the
            // previous one and the reader must copy a frame before asking for the next.
            memoryFile.writeBytes(data, offset, 8, currentLength);

            // Offset advances only after all three writes succeed; if a write throws, offset is
            // unchanged and -1 is returned.
            offset += currentLength;
            return currentLength;
        } catch (Throwable e) {
            ExtHubLogger.e("BigDataModel", e);
        }

        return -1;
    }

    @Override
    public void close(String id) {
        try {
            if (dupFd != null) {
                dupFd.close();
            }

            dupFd = null;
        } catch (Throwable e) {
            ExtHubLogger.e("BigDataModel", e);
        }

        try {
            if (memoryFile != null) {
                memoryFile.close();
            }
            memoryFile = null;
        } catch (Throwable e) {
            ExtHubLogger.e("BigDataModel", e);
        }

        ExtHubLogger.d("ExthubBigData, BigDataModel.close,id: " + id);
    }

    /**
     * Returns null when the model has no data; otherwise it returns the marshalled descriptor,
     * adding lite and extraInfo only when they are non-empty.
     */
    public byte[] getEncode() {
        if (data == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put(SHARE_PATH, path);
        jsonObject.put(SHARE_LENGTH, length);

        if (!TextUtils.isEmpty(lite)) {
            jsonObject.put(SHARE_LITE, lite);
        }
        if (extraInfo != null && !extraInfo.isEmpty()) {
            jsonObject.put(SHARE_EXTRAINFO, extraInfo);
        }
        return JSONUtils.marshallJSONObject(jsonObject);
    }



    @Override
    public ParcelFileDescriptor openFd(String id) {
        try {
            ExtHubLogger.d("ExthubBigData, BigDataModel.openFd 0 id: " + id);
            // The id becomes the MemoryFile name; 524288 bytes holds the 8-byte header plus the
            // largest chunk.
            this.memoryFile = new MemoryFile(id, 524288);

            int ret = writeChunk();
            // With nothing to frame (null, empty or already sent data), the memory file is
            // released and null returned.
            if (ret <= 0) {
                this.memoryFile.close();
                this.memoryFile = null;
                return null;
            }

            // The memory file's descriptor is fetched through the reflective getFileDescriptor
            // handle; any result that is not a FileDescriptor counts as failure.
            Object object = readFileDescriptor(memoryFile);
            if (object instanceof FileDescriptor) {
                // Dup yields a ParcelFileDescriptor that can cross the binder; it is kept so close
                // can release it later.
                this.dupFd = ParcelFileDescriptor.dup((FileDescriptor) object);
                ExtHubLogger.d("ExthubBigData, BigDataModel.openFd 1 id: " + id);
                return this.dupFd;
            } else {
                this.memoryFile.close();
            }
        } catch (Throwable e) {
            ExtHubLogger.d("ExthubBigData, BigDataModel.openFd 2 id: ");
            ExtHubLogger.e("BigDataModel", e);

            try {
                if (memoryFile != null) {
                    memoryFile.close();
                }
            } catch (Throwable e1) {
                ExtHubLogger.e("BigDataModel", e);
            }

            try {
                if (dupFd != null) {
                    dupFd.close();
                }
            } catch (Throwable e1) {
                ExtHubLogger.e("BigDataModel", e);
            }
        }

        return null;
    }

    @Override
    public int read(String id) {

        // Returns -1 once every byte has been framed or before openFd has created the memory file;
        // otherwise it returns the body size of the frame just written.
        if ((length - offset) <= 0) {
            return -1;
        }

        if (memoryFile == null) {
            return -1;
        }

        Throwable error;
        try {
            return writeChunk();
        } catch (Throwable e) {
            ExtHubLogger.e("BigDataModel", e);
            error = e;
        }

        try {
            if (memoryFile != null) {
                memoryFile.close();
                memoryFile = null;
            }

            if (dupFd != null) {
                dupFd.close();
                dupFd = null;
            }
        } catch (Throwable e1) {
            ExtHubLogger.e("BigDataModel", error);
        }

        return -1;
    }

    /**
     * Logs and returns null if the method cannot be found or invoked, which openFd treats as
     * failure.
     */
    private static Object readFileDescriptor(MemoryFile memoryFile) {
        try {
            if (fileDescriptorMethod == null) {
                fileDescriptorMethod = MemoryFile.class.getDeclaredMethod("getFileDescriptor");
            }
            return fileDescriptorMethod.invoke(memoryFile);
        } catch (Throwable e) {
            ExtHubLogger.e("BigDataModel", e);
        }
        return null;
    }
}
