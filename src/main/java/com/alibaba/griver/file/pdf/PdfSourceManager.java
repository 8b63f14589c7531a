/*
 * Keeps a single process-wide cache of `PdfImageSource` objects keyed by file path, so each PDF is
 * rendered once and shared until `destory` closes it. All access goes through synchronized methods
 * on the one instance.
 */
package com.alibaba.griver.file.pdf;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 管理多个PdfSource
 *
 */
public class PdfSourceManager {

    private static PdfSourceManager manager;
    private Map<String, PdfImageSource> map = new HashMap<>();

    private PdfSourceManager() {
    }

    public synchronized static PdfSourceManager getInstance() {
        if (manager == null) {
            manager = new PdfSourceManager();
        }
        return manager;
    }

    public synchronized void destory(String uri) {
        if (map.containsKey(uri)) {
            PdfImageSource pdfImageSource = map.get(uri);
            pdfImageSource.close();
            map.remove(uri);
        }
    }

    /**
     * The width and height only take effect when the path is first opened; later calls for the
     * same path get the cached pages at their original size. If `open` throws, nothing is stored,
     * so a later call retries.
     */
    public synchronized PdfImageSource getOrCreate(String uri, int width, int maxHeight) throws Exception {
        if (!map.containsKey(uri)) {
            PdfImageSource pdfImageSource = new PdfImageSource();
            pdfImageSource.open(uri, width, maxHeight);
            map.put(uri, pdfImageSource);
        }
        return map.get(uri);
    }

}
