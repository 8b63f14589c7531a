// Stand-in for HMS Scan Kit's HmsScan (Huawei's own repository, not served): one decoded code, its
// raw text and the text to show. Only the members the app reads.
package com.huawei.hms.ml.scan;

public class HmsScan {
    public String originalValue;
    public String showResult;

    public HmsScan(String originalValue, String showResult) {
        this.originalValue = originalValue;
        this.showResult = showResult;
    }
}
