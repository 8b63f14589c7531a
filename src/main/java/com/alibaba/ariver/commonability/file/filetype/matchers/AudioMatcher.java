/*
 * Registers audio formats in the list inherited from BaseMatcher, each as a FileType paired with
 * an anonymous test over the leading bytes, in the order they are added here. A single instance is
 * built lazily through the holder class. Each test checks null and length before indexing, so
 * short or null headers give false; several tests require more bytes than they compare.
 */
package com.alibaba.ariver.commonability.file.filetype.matchers;

import com.alibaba.ariver.commonability.file.filetype.bean.FileType;

public class AudioMatcher extends BaseMatcher {

    private static class SingletonHolder {
        private static final AudioMatcher singleton = new AudioMatcher();
    }

    public static AudioMatcher newInstance() {
        return SingletonHolder.singleton;
    }

    private AudioMatcher() {
        list.add(new FileType("audio/midi", "mid", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // Four fixed bytes at offset 0; needs at least four bytes.
                return data != null && data.length > 3 && data[0] == 0x4D && data[1] == 0x54 &&
                        data[2] == 0x68 && data[3] == 0x64;
            }
        }));
        list.add(new FileType("audio/mpeg", "", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // 49 44 33
                // FF FB
                if (data != null && data.length > 2) {
                    // Either a three-byte tag or a two-byte frame marker is accepted, but the
                    // length check above asks for three bytes in both cases, so a two-byte header
                    // FF FB returns false.
                    if ((data[0] == 0x49 && data[1] == 0x44 && data[2] == 0x33) ||
                            (data[0] == (byte) 0xFF && data[1] == (byte) 0xFB)) {
                        return true;
                    }
                }
                return false;
            }
        }));
        list.add(new FileType("audio/mp4", "", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                if (data != null && data.length > 10) {
                    // The first form skips bytes 0 to 3 and compares bytes 4 to 10; the second
                    // compares bytes 0 to 3. Both sit behind the same length check, so a header of
                    // only four bytes matching the second form still returns false.
                    if (data[4] == 0x66 && data[5] == 0x74 && data[6] == 0x79 && data[7] == 0x70 &&
                            data[8] == 0x4D && data[9] == 0x34 && data[10] == 0x41) {
                        return true;
                    }
                    if (data[0] == 0x4d && data[1] == 0x34 && data[2] == 0x41 && data[3] == 0x20) {
                        return true;
                    }
                }
                return false;
            }
        }));
        list.add(new FileType("audio/ogg", "ogg", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // Four fixed bytes at offset 0.
                return data != null && data.length > 3 && data[0] == 0x4f && data[1] == 0x67 &&
                        data[2] == 0x67 && data[3] == 0x53;
            }
        }));
        list.add(new FileType("audio/x-flac", "flac", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // Four fixed bytes at offset 0.
                return data != null && data.length > 3 && data[0] == 0x66 && data[1] == 0x4c &&
                        data[2] == 0x61 && data[3] == 0x43;
            }
        }));
        list.add(new FileType("audio/x-wav", "wav", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // Compares bytes 0 to 3 and 8 to 11 and leaves bytes 4 to 7 unchecked, so those
                // bytes may hold any value; needs at least 12 bytes.
                return data != null && data.length > 11 && data[0] == 0x52 && data[1] == 0x49 &&
                        data[2] == 0x46 && data[3] == 0x46 && data[8] == 0x57 && data[9] == 0x41 &&
                        data[10] == 0x56 && data[11] == 0x45;
            }
        }));
        list.add(new FileType("audio/amr", "", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // header 23 21 41 4D 52 0A
                return data != null && data.length > 11 && data[0] == 0x23 && data[1] == 0x21 &&
                        data[2] == 0x41 && data[3] == 0x4D && data[4] == 0x52 && data[5] == 0x0A;
            }
        }));
        list.add(new FileType("audio/aac", "", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // FF F1 or FF F9
                if (data != null && data.length > 1) {
                    // The first byte is the same in both forms and only the second byte differs;
                    // these second-byte values are distinct from the FF FB accepted by the mpeg
                    // entry, so the two tests do not overlap.
                    if ((data[0] == (byte) 0xFF && data[1] == (byte) 0xF1) ||
                            (data[0] == (byte) 0xFF && data[1] == (byte) 0xF9)) {
                        return true;
                    }
                }
                return false;
            }
        }));
        list.add(new FileType("audio/x-aiff", "aiff", new FileType.IFileTypeMatcher() {
            @Override
            public boolean matcher(byte[] data) {
                // header FORM....AIFF
                return data != null && data.length > 11 && data[0] == 0x46 && data[1] == 0x4F &&
                        data[2] == 0x52 && data[3] == 0x4D && data[8] == 0x41 && data[9] == 0x49 &&
                        data[10] == 0x46 && data[11] == 0x46;
            }
        }));
    }
}
