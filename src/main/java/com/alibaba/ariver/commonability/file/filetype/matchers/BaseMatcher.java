package com.alibaba.ariver.commonability.file.filetype.matchers;

import com.alibaba.ariver.commonability.file.filetype.bean.FileType;
import com.alibaba.ariver.commonability.file.filetype.inter.IFileTypeMatcher;

import java.util.ArrayList;
import java.util.List;

/** A family's file types, tried in the order they were added: the first whose check passes. */
public abstract class BaseMatcher implements IFileTypeMatcher {
    protected final List<FileType> list = new ArrayList<>();

    @Override
    public FileType matcher(byte[] header) {
        for (FileType type : list) {
            if (type.getMatcher() != null && type.getMatcher().matcher(header)) {
                return type;
            }
        }
        return null;
    }
}
