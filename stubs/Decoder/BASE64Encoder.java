// Stand-in for the small third-party Base64 library of package "Decoder" (a copy of the JDK's old
// sun.misc encoder, not served): standard Base64 with the MIME line breaks that encoder wrote.
package Decoder;

import java.util.Base64;

public class BASE64Encoder {

    public String encode(byte[] data) {
        return Base64.getMimeEncoder().encodeToString(data);
    }
}
