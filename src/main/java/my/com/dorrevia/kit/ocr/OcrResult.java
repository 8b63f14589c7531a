/*
 * Holds the text produced by an OCR scan as one public field.
 */
package my.com.dorrevia.kit.ocr;

public class OcrResult {
    public String text;

    public OcrResult(String result) {
        this.text = result;
    }
}
