/*
 * Recognizes video container formats from the leading bytes of a file. The private constructor
 * appends FileType entries to the inherited list in a fixed order: MP4 first, then M4V, Matroska,
 * an unnamed entry with the same Matroska test, QuickTime, AVI, two more unnamed entries, MPEG and
 * 3GPP. Each entry pairs a MIME type and extension with an anonymous matcher over a byte array.
 * Each matcher first checks that the array is non-null and long enough for the highest index it
 * reads, then compares bytes at fixed positions. One shared instance is built lazily through a
 * holder class and handed out by newInstance.
 */
package com.alibaba.ariver.commonability.file.filetype.matchers;

import com.alibaba.ariver.commonability.file.filetype.bean.FileType;
import com.alibaba.ariver.commonability.file.filetype.util.Utils;

import java.util.Arrays;

public class VideoMatcher extends BaseMatcher {

    /**
     * Holder idiom: the JVM initializes SingletonHolder only on first access from newInstance, and
     * class initialization runs once under the JVM's own locking, so the constructor runs exactly
     * once, lazily.
     */
    private static class SingletonHolder {
        private static final VideoMatcher singleton = new VideoMatcher();
    }

    /**
     * Despite the name, every call returns the same shared instance rather than a new one.
     */
    public static VideoMatcher newInstance() {
        return VideoMatcher.SingletonHolder.singleton;
    }

    private VideoMatcher() {
        list.add(new FileType("video/mp4", "",
                new FileType.IFileTypeMatcher() {
                    @Override
                    public boolean matcher(byte[] data) {
                        // A length greater than 11 guarantees that indices 4 through 11 exist;
                        // null or shorter input falls through to false.
                        if (data != null && data.length > 11) {
                            // Bytes 4 to 7 must equal one fixed four-byte tag, and bytes 0 to 3
                            // are never examined, so any leading values pass. The M4V, 3GPP and
                            // first QuickTime tests compare the same tag at these positions.
                            if (data[4] == (byte) 0x66 && data[5] == (byte) 0x74 && data[6] == (byte) 0x79 && data[7] == (byte) 0x70) {
                                // Bytes 8 to 11 must then equal one of the 28 accepted four-byte
                                // codes listed below. Accepting another code means adding one more
                                // four-byte alternative to this chain.
                                if ((data[8] == (byte) 0x61 && data[9] == (byte) 0x76 && data[10] == (byte) 0x63 && data[11] == (byte) 0x31)
                                        || (data[8] == (byte) 0x64 && data[9] == (byte) 0x61 && data[10] == (byte) 0x73 && data[11] == (byte) 0x68)
                                        || (data[8] == (byte) 0x69 && data[9] == (byte) 0x73 && data[10] == (byte) 0x6f && data[11] == (byte) 0x32)
                                        || (data[8] == (byte) 0x69 && data[9] == (byte) 0x73 && data[10] == (byte) 0x6f && data[11] == (byte) 0x33)
                                        || (data[8] == (byte) 0x69 && data[9] == (byte) 0x73 && data[10] == (byte) 0x6f && data[11] == (byte) 0x34)
                                        || (data[8] == (byte) 0x69 && data[9] == (byte) 0x73 && data[10] == (byte) 0x6f && data[11] == (byte) 0x35)
                                        || (data[8] == (byte) 0x69 && data[9] == (byte) 0x73 && data[10] == (byte) 0x6f && data[11] == (byte) 0x36)
                                        || (data[8] == (byte) 0x69 && data[9] == (byte) 0x73 && data[10] == (byte) 0x6f && data[11] == (byte) 0x6d)
                                        || (data[8] == (byte) 0x6d && data[9] == (byte) 0x6d && data[10] == (byte) 0x70 && data[11] == (byte) 0x34)
                                        || (data[8] == (byte) 0x6d && data[9] == (byte) 0x70 && data[10] == (byte) 0x34 && data[11] == (byte) 0x31)
                                        || (data[8] == (byte) 0x6d && data[9] == (byte) 0x70 && data[10] == (byte) 0x34 && data[11] == (byte) 0x32)
                                        || (data[8] == (byte) 0x6d && data[9] == (byte) 0x70 && data[10] == (byte) 0x34 && data[11] == (byte) 0x76)
                                        || (data[8] == (byte) 0x6d && data[9] == (byte) 0x70 && data[10] == (byte) 0x37 && data[11] == (byte) 0x31)
                                        || (data[8] == (byte) 0x4d && data[9] == (byte) 0x53 && data[10] == (byte) 0x4e && data[11] == (byte) 0x56)
                                        || (data[8] == (byte) 0x4e && data[9] == (byte) 0x44 && data[10] == (byte) 0x41 && data[11] == (byte) 0x53)
                                        || (data[8] == (byte) 0x4e && data[9] == (byte) 0x44 && data[10] == (byte) 0x53 && data[11] == (byte) 0x43)
                                        || (data[8] == (byte) 0x4e && data[9] == (byte) 0x53 && data[10] == (byte) 0x44 && data[11] == (byte) 0x43)
                                        || (data[8] == (byte) 0x4e && data[9] == (byte) 0x44 && data[10] == (byte) 0x53 && data[11] == (byte) 0x48)
                                        || (data[8] == (byte) 0x4e && data[9] == (byte) 0x44 && data[10] == (byte) 0x53 && data[11] == (byte) 0x4d)
                                        || (data[8] == (byte) 0x4e && data[9] == (byte) 0x44 && data[10] == (byte) 0x53 && data[11] == (byte) 0x50)
                                        || (data[8] == (byte) 0x4e && data[9] == (byte) 0x44 && data[10] == (byte) 0x53 && data[11] == (byte) 0x53)
                                        || (data[8] == (byte) 0x4e && data[9] == (byte) 0x44 && data[10] == (byte) 0x58 && data[11] == (byte) 0x43)
                                        || (data[8] == (byte) 0x4e && data[9] == (byte) 0x44 && data[10] == (byte) 0x58 && data[11] == (byte) 0x48)
                                        || (data[8] == (byte) 0x4e && data[9] == (byte) 0x44 && data[10] == (byte) 0x58 && data[11] == (byte) 0x4d)
                                        || (data[8] == (byte) 0x4e && data[9] == (byte) 0x44 && data[10] == (byte) 0x58 && data[11] == (byte) 0x50)
                                        || (data[8] == (byte) 0x4e && data[9] == (byte) 0x44 && data[10] == (byte) 0x58 && data[11] == (byte) 0x53)
                                        || (data[8] == (byte) 0x46 && data[9] == (byte) 0x34 && data[10] == (byte) 0x56 && data[11] == (byte) 0x20)
                                        || (data[8] == (byte) 0x46 && data[9] == (byte) 0x34 && data[10] == (byte) 0x50 && data[11] == (byte) 0x20)) {
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                }));

        list.add(new FileType("video/x-m4v", "",
                new FileType.IFileTypeMatcher() {
                    @Override
                    public boolean matcher(byte[] data) {
                        // Only indices up to 10 are read, so a length greater than 10 suffices.
                        if (data != null && data.length > 10) {
                            // Uses the same tag at bytes 4 to 7 as the MP4 test, followed by a
                            // three-byte code at bytes 8 to 10; byte 11 is not checked.
                            if (data[4] == (byte) 0x66 && data[5] == (byte) 0x74 && data[6] == (byte) 0x79 && data[7] == (byte) 0x70
                                    && data[8] == (byte) 0x4d && data[9] == (byte) 0x34 && data[10] == (byte) 0x56) {
                                return true;
                            }
                        }
                        return false;
                    }
                }));

        list.add(new FileType("video/x-matroska", "mkv",
                new FileType.IFileTypeMatcher() {
                    @Override
                    public boolean matcher(byte[] data) {
                        byte[] signature = new byte[]{};
                        if (data != null && data.length > 3) {
                            // The fixed four-byte header at bytes 0 to 3 must match before
                            // containsMatroskaSignature runs, because the && short-circuits and
                            // skips the search on a mismatch.
                            if ((data[0] == (byte) 0x1a && data[1] == (byte) 0x45 && data[2] == (byte) 0xDF && data[3] == (byte) 0xA3)
                                    && containsMatroskaSignature(data, signature)) {
                                return true;
                            }
                        }

                        return false;
                    }
                }));

        // Entry with an empty MIME type and extension. It applies the same header-and-search test
        // as the Matroska entry, written with early false returns for short input, any header byte
        // mismatch, or a failed search.
        list.add(new FileType("", "",
                new FileType.IFileTypeMatcher() {
                    public boolean matcher(byte[] data) {
                        byte[] signature = new byte[]{};
                        if (data == null || data.length <= 3) {
                            return false;
                        }
                        if ((data[0] != (byte) 0x1a || data[1] != (byte) 0x45 || data[2] != (byte) 0xDF
                                || data[3] != (byte) 0xA3) || !containsMatroskaSignature(data, signature)) {
                            return false;
                        }
                        return true;
                    }
                }));

        list.add(new FileType("video/quicktime", "",
                new FileType.IFileTypeMatcher() {
                    @Override
                    public boolean matcher(byte[] data) {
                        // The last alternative reads bytes 12 to 15, so the length must exceed 15.
                        if (data != null && data.length > 15) {

                            // Four alternatives are accepted: a fixed eight-byte prefix at bytes 0
                            // to 7; either of two four-byte tags at bytes 4 to 7, whatever bytes 0
                            // to 3 hold; or the second of those tags at bytes 12 to 15.
                            if ((data[0] == (byte) 0x00 && data[1] == (byte) 0x00 && data[2] == (byte) 0x00 && data[3] == (byte) 0x14
                                    && data[4] == (byte) 0x66 && data[5] == (byte) 0x74 && data[6] == (byte) 0x79 && data[7] == (byte) 0x70)
                                    || (data[4] == (byte) 0x6d && data[5] == (byte) 0x6f && data[6] == (byte) 0x6f && data[7] == (byte) 0x76)
                                    || (data[4] == (byte) 0x6d && data[5] == (byte) 0x64 && data[6] == (byte) 0x61 && data[7] == (byte) 0x74)
                                    || (data[12] == (byte) 0x6d && data[13] == (byte) 0x64 && data[14] == (byte) 0x61 && data[15] == (byte) 0x74)) {
                                return true;
                            }
                        }
                        return false;
                    }
                }));

        list.add(new FileType("video/x-msvideo", "avi",
                new FileType.IFileTypeMatcher() {
                    @Override
                    public boolean matcher(byte[] data) {
                        if (data != null && data.length > 10) {

                            // Bytes 0 to 3 and 8 to 10 are compared, while bytes 4 to 7 are
                            // skipped, so any values there are accepted. A length greater than 10
                            // covers index 10.
                            if (data[0] == (byte) 0x52 && data[1] == (byte) 0x49 && data[2] == (byte) 0x46 && data[3] == (byte) 0x46
                                    && data[8] == (byte) 0x41 && data[9] == (byte) 0x56 && data[10] == (byte) 0x49) {
                                return true;
                            }
                        }

                        return false;
                    }
                }));

        list.add(new FileType("", "",
                new FileType.IFileTypeMatcher() {
                    @Override
                    public boolean matcher(byte[] data) {
                        // This entry has an empty MIME type and extension and requires an exact
                        // ten-byte prefix, so the length must exceed 9.
                        if (data != null && data.length > 9) {
                            if ((data[0] == (byte) 0x30) && (data[1] == (byte) 0x26) && (data[2] == (byte) 0xB2) && (data[3] == (byte) 0x75)
                                    && (data[4] == (byte) 0x8E) && (data[5] == (byte) 0x66) && (data[6] == (byte) 0xCF) && (data[7] == (byte) 0x11)
                                    && (data[8] == (byte) 0xA6) && (data[9] == (byte) 0xD9)) {
                                return true;
                            }
                        }

                        return false;
                    }
                }));

        list.add(new FileType("video/mpeg", "",
                new FileType.IFileTypeMatcher() {
                    @Override
                    public boolean matcher(byte[] data) {
                        // A three-byte prefix is followed by a range test on byte 3.
                        if (data != null && data.length > 3) {
                            if (data[0] == (byte) 0x00 && data[1] == (byte) 0x00 && data[2] == (byte) 0x01) {
                                // Java bytes are signed: (byte) 0xB0 is -80 and (byte) 0xBF is
                                // -65, so the comparison spans -80 to -65, which is exactly
                                // unsigned 0xB0 to 0xBF. Example: 0xB3 is -77 and matches; 0xC0 is
                                // -64 and 0x00 is 0, and both fail.
                                if (data[3] >= (byte) 0xB0 && data[3] <= (byte) 0xBF) {
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                }));

        list.add(new FileType("", "",
                new FileType.IFileTypeMatcher() {
                    public boolean matcher(byte[] data) {
                        // Unnamed entry with a four-byte prefix; only indices 0 to 3 are read.
                        if (data == null || data.length <= 3) {
                            return false;
                        }
                        if (data[0] == (byte) 0x46 && data[1] == (byte) 0x4c && data[2] == (byte) 0x56 && data[3] == (byte) 0x01) {
                            return true;
                        }
                        return false;
                    }
                }));

        list.add(new FileType("video/3gpp", "",
                new FileType.IFileTypeMatcher() {
                    @Override
                    public boolean matcher(byte[] data) {
                        if (data != null && data.length > 10) {

                            // Same tag at bytes 4 to 7 as MP4, then a three-byte code at bytes 8
                            // to 10; byte 11 is not checked.
                            if (data[4] == (byte) 0x66 && data[5] == (byte) 0x74 && data[6] == (byte) 0x79 && data[7] == (byte) 0x70
                                    && data[8] == (byte) 0x33 && data[9] == (byte) 0x67 && data[10] == (byte) 0x70) {
                                return true;
                            }
                        }

                        return false;
                    }
                }));

    }

    /**
     * Searches a copy of the first min(length, 4096) bytes for the signature, then requires the
     * bytes three and two positions before the match to equal two fixed values; the byte just
     * before the match is not checked. Example: for a 10000-byte input only the first 4096 bytes
     * are searched, and a match at offset 40 tests data[37] and data[38].
     */
    private boolean containsMatroskaSignature(byte[] data, byte[] signature) {
        int limit = data.length < 4096 ? data.length : 4096;
        byte[] p = Arrays.copyOf(data, limit);
        int mkvOffset = Utils.indexOfBytes(p, signature);
        // Covers both "not found" (-1) and matches at offsets 0 to 2, where offset - 3 would index
        // before the array.
        if (mkvOffset < 3) {
            return false;
        }

        return data[mkvOffset - 3] == (byte) 0x42 && data[mkvOffset - 2] == (byte) 0x82;
    }
}
