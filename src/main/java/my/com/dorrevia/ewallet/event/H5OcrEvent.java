/*
 * Wraps one OCR result string in a public field set at construction.
 */
package my.com.dorrevia.ewallet.event;

public class H5OcrEvent {
    public String ocrData;

    public H5OcrEvent(String ocrData) {
        this.ocrData = ocrData;
    }
}
