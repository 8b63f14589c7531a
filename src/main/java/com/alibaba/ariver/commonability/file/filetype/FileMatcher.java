/*
 * Detects a file's type from its leading bytes by reading at most the first 10 KB and handing them
 * to five category matchers in turn, returning the first non-null result. One shared instance
 * holds the matcher list, built once in the order image, audio, video, document, archive, and that
 * order decides which category wins when headers could fit two. Missing, unreadable or zero-length
 * files, and reads that return no bytes, give an "empty" result, bytes no matcher claims give
 * "unknown", and an I/O failure gives null.
 */
package com.alibaba.ariver.commonability.file.filetype;

import androidx.annotation.Keep;

import com.alibaba.ariver.commonability.file.filetype.bean.FileType;
import com.alibaba.ariver.commonability.file.filetype.inter.IFileTypeMatcher;
import com.alibaba.ariver.commonability.file.filetype.matchers.ArchiveMatcher;
import com.alibaba.ariver.commonability.file.filetype.matchers.AudioMatcher;
import com.alibaba.ariver.commonability.file.filetype.matchers.DocumentMatcher;
import com.alibaba.ariver.commonability.file.filetype.matchers.ImageMatcher;
import com.alibaba.ariver.commonability.file.filetype.matchers.VideoMatcher;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

@Keep
public class FileMatcher {
    /**
     * Upper bound on header bytes read; a matcher testing offsets at or past 10240 never sees
     * those bytes and returns no match for them.
     */
    public static final int DEFAULT_READ_SIZE = 10240; // we will match file header 10KB

    /**
     * The holder is initialized on the first newInstance call, and JVM class initialization
     * creates the single instance exactly once even under concurrent first calls.
     */
    private static class SingletonHolder {
        private static final FileMatcher singleton = new FileMatcher();
    }

    /**
     * Filled only in the constructor; its order is the lookup order used by matcher(byte[]).
     */
    private final ArrayList<IFileTypeMatcher> matchers = new ArrayList<>();

    private FileMatcher() {
        matchers.add(ImageMatcher.newInstance());
        matchers.add(AudioMatcher.newInstance());
        matchers.add(VideoMatcher.newInstance());
        matchers.add(DocumentMatcher.newInstance());
        matchers.add(ArchiveMatcher.newInstance());
    }

    /**
     * Close failures are swallowed so that cleanup in the finally block cannot replace the value
     * the method is returning with an exception.
     */
    private void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    public static FileMatcher newInstance() {
        return SingletonHolder.singleton;
    }

    public FileType matcher(File file) {
        FileInputStream fis = null;
        // Any failing guard falls through to the "empty" result at the end, not to null, so
        // callers can tell "nothing to read" apart from an I/O error.
        if (file != null && file.exists() && file.canRead() && file.length() > 0) {
            long fileSize = file.length();
            // Buffer size is the smaller of file length and the cap: a 300-byte file reads 300
            // bytes, a 50 000-byte file reads 10240.
            int readLength = DEFAULT_READ_SIZE;
            if (fileSize < DEFAULT_READ_SIZE) {
                readLength = (int) fileSize;
            }
            byte[] header = new byte[readLength];
            try {
                fis = new FileInputStream(file);
                // A single read call, which may fill less than the whole buffer.
                int actualRead = fis.read(header);
                if (actualRead <= 0) {
                    return new FileType("empty", "", null);
                }
                // Trims a partly filled buffer so that unfilled trailing zeros are not seen by the
                // matchers as file content, for example by tests that compare zero bytes or check
                // the length.
                if (actualRead < readLength) {
                    header = Arrays.copyOf(header, actualRead);
                }
                return matcher(header);
            } catch (IOException e) {
                // Null here means the read failed, which differs from both the "empty" and
                // "unknown" results.
                return null;
            } finally {
                closeQuietly(fis);
            }
        }
        return new FileType("empty", "", null);
    }

    /**
     * Also usable on its own with bytes the caller already holds; each category matcher is asked
     * in list order and the first non-null FileType is returned.
     */
    public FileType matcher(byte[] header) {
        for (IFileTypeMatcher matcher : matchers) {
            FileType fileType = matcher.matcher(header);
            if (fileType != null) {
                return fileType;
            }
        }
        return new FileType("unknown", "", null);
    }
}
