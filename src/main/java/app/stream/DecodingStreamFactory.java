package app.stream;

import java.io.InputStream;
import codec.StreamDecoder;

/**
 * Returns an InputStream which decodes data while reading
 * it from an original source.
 */
public class DecodingStreamFactory extends StreamFactory {


    public DecodingStreamFactory() {
        super(1);
    }

    @Override
    public InputStream wrapStream(
            InputStream in,
            EKycCheckHelper clientReference) {

        // Each call builds its own decoder, so returned streams share no decoding state.
        return new DecodingInputStream(in, new StreamDecoder(false, option));

    }

}
