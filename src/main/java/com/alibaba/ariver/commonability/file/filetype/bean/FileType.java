/*
 * Immutable value pairing a MIME string and an extension with the byte test that recognized them;
 * the nested interface is that test and returns true when the given header bytes fit the format.
 */
package com.alibaba.ariver.commonability.file.filetype.bean;

public class FileType {
    private final String mime;
    private final String extension;
    private final IFileTypeMatcher matcher;

    public FileType(String mime, String extension, IFileTypeMatcher matcher) {
        this.mime = mime;
        this.extension = extension;
        this.matcher = matcher;
    }

    public String getExtension() {
        return extension;
    }

    public IFileTypeMatcher getMatcher() {
        return matcher;
    }

    public String getMime() {
        return mime;
    }

    public interface IFileTypeMatcher {
        boolean matcher(byte[] data);
    }
}
