/*
 * Renders every page of a PDF file into bitmaps up front with Android's `PdfRenderer`, then serves
 * them by page index. `open` fills the bitmap list and page count once, `getItem` reads from that
 * list, and `close` recycles and drops the bitmaps. `PdfSourceManager` keeps one instance per
 * path.
 */
package com.alibaba.griver.file.pdf;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfImageSource {

    /**
     * Set from the renderer in `open` and not reset by `close`, so it can exceed the list size
     * after closing.
     */
    private int totalPages = 0;
    private List<Bitmap> mList = new ArrayList<>();

    /**
     * Recycles all rendered page bitmaps.
     */
    public synchronized void close() {
        for (Bitmap bitmap : mList) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        mList.clear();
    }

    /**
     * Returns null for an index out of range or for a closed or unopened source; the empty check
     * matters because `totalPages` survives `close`.
     */
    public Bitmap getItem(int index) {
        if (index < 0) {
            return null;
        }
        if (index >= totalPages) {
            return null;
        }
        if (mList.isEmpty()) {
            return null;
        }
        return mList.get(index);
    }

    public int getTotalCount() {
        return totalPages;
    }

    /**
     * 第一次渲染所有的页面
     * @param uri Pdf文件地址
     * @param width 页面宽度
     * @param maxHeight 页面尺寸无效时使用的高度
     * @throws Exception
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void open(String uri, int width, int maxHeight) throws Exception {

        ParcelFileDescriptor parcelFileDescriptor = null;
        PdfRenderer pdfRenderer = null;
        PdfRenderer.Page currentPage = null;
        try {
            try {
                parcelFileDescriptor = ParcelFileDescriptor.open(new File(uri),
                        ParcelFileDescriptor.MODE_READ_ONLY);
                if (parcelFileDescriptor != null) {
                    pdfRenderer = new PdfRenderer(parcelFileDescriptor);
                }
                totalPages = pdfRenderer.getPageCount();
                // With zero pages no bitmaps are made, so `getItem` then returns null for every
                // index.
                if (pdfRenderer.getPageCount() > 0) {
                    totalPages = pdfRenderer.getPageCount();

                    for ( int p=0; p<pdfRenderer.getPageCount(); p++) {
                        // `PdfRenderer` allows only one open page at a time, so the previous page
                        // is closed before the next is opened.
                        if (currentPage != null) {
                            currentPage.close();
                        }
                        currentPage = pdfRenderer.openPage(p);

                        // keeps the last computed height for pages without a valid size
                        if (currentPage != null && currentPage.getWidth() > 0 && currentPage.getHeight() > 0) {
                            // Scales the page to the requested width while keeping its aspect
                            // ratio, e.g. width 1080 and a 612×792 page give 1080 × 1.294… ≈ 1397
                            // pixels high.
                            maxHeight = (int)(width * (currentPage.getHeight() * 1.0f / currentPage.getWidth()));
                        }

                        // ARGB_4444 uses two bytes per pixel, half of ARGB_8888, which matters
                        // because all pages stay in memory at once.
                        Bitmap bitmap = Bitmap.createBitmap(width, maxHeight, Bitmap.Config.ARGB_4444);
                        currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                        mList.add(bitmap);
                    }
                }
            } catch (Throwable t) {
                // Any failure, including a runtime error from the renderer, reaches the caller as
                // a checked `Exception` with the cause attached.
                throw new Exception("An error occurred", t);
            }
        } finally {
            if (currentPage != null) {
                currentPage.close();
            }
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
