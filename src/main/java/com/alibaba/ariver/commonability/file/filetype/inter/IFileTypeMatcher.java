package com.alibaba.ariver.commonability.file.filetype.inter;

import com.alibaba.ariver.commonability.file.filetype.bean.FileType;

/** One family of file types (images, audio ...): the type a file header shows, or null. */
public interface IFileTypeMatcher {
    FileType matcher(byte[] header);
}
