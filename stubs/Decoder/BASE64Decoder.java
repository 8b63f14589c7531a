// Stand-in for the small third-party Base64 library of package "Decoder" (a copy of the JDK's old
// sun.misc decoder, not served): standard Base64, line breaks and other whitespace ignored.
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

    public byte[] decodeBuffer(String data) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
