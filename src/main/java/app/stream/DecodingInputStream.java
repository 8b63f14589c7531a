/*
 * Decodes bytes from a source stream on the fly, using a 4096-byte buffer. The buffer holds
 * decoded bytes from readPos (count available), then undecoded carry bytes, then free space. Each
 * read copies decoded bytes out, moves the rest to the front when the data reaches the end,
 * refills from the source and decodes the new run. A source failure is kept and rethrown by later
 * calls.
 */
package app.stream;

import static java.lang.System.arraycopy;

import java.io.IOException;
import java.io.InputStream;
import codec.Decoder2;

class DecodingInputStream extends InputStream implements AutoCloseable {

    private InputStream source;
    private final Decoder2 d;

    private final byte[] buffer = new byte[4096];

    private int readPos = 0;
    private int available = 0;
    private int carry = 0;
    private boolean eof = false;
    private IOException ioError = null;
    private final byte[] singleByte = new byte[1];

    // available is tracked here
    // and never called on the source stream

    DecodingInputStream(InputStream in, Decoder2 d) {
        // Throws NullPointerException here for a null source; the decoder is not checked.
        in.getClass(); // npe
        this.source = in;
        this.d = d;
    }

    @Override
    public int available() throws IOException {
        if (source == null) {
            throw new StreamClosedException("Stream closed");
        }
        if (ioError != null) {
            throw ioError;
        }
        return available;
    }

    @Override
    public void close() throws IOException {
        InputStream propagate = this.source;
        if (propagate != null) {
            try {
                propagate.close();
            } finally {
                // Runs even when closing the source throws, so the stream ends up closed either
                // way, and a second close does nothing.
                this.source = null;
            }
        }
    }

    @Override
    public int read() throws IOException {
        if (read(singleByte,0,1) == -1) {
            return -1;
        } else {
            // The mask maps a byte of 0xFF to 255 instead of -1, which would look like end of
            // stream.
            return singleByte[0] & 0xFF;
        }
    }

    @Override
    public int read(byte[] returnBuffer, int off, int len) throws IOException {
        // The off + len < 0 test catches int overflow, for example off 1 with len
        // Integer.MAX_VALUE.
        if (off < 0 || len < 0 || off + len < 0 || off + len > returnBuffer.length) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return 0;
        }

        if (source == null) {
            throw new StreamClosedException("Stream closed");
        }

        if (ioError != null) {
            throw ioError;
        }

        int totalRead = 0;

        try {
            while (true) {
                int toCopy = Math.min(available, len);
                arraycopy(
                        buffer, readPos,
                        returnBuffer, off,
                        toCopy);

                readPos += toCopy;
                off += toCopy;
                len -= toCopy;
                available -= toCopy;
                totalRead += toCopy;

                // only now the actual copying is done
                // we can reset the buffer

                if (readPos + available + carry == buffer.length) {
                    // This moves the leftover decoded and carried bytes to the front, freeing room
                    // at the end for the next source read.
                    arraycopy(buffer, readPos, buffer, 0, available + carry);
                    readPos = 0;
                }

                if (len == 0 || eof) {
                    break;
                }

                // Reaching here means len is still positive, so every decoded byte was copied and
                // available is 0. The undecoded run therefore starts at readPos.
                int read = source.read(
                        buffer, readPos + available + carry,
                        buffer.length - (readPos + available + carry));

                if (read == -1) {
                    eof = true;
                    // Carried bytes that never decoded are handed out raw; the loop runs once more
                    // to copy them, then stops on eof.
                    available = carry;
                    carry = 0;
                    continue;
                }

                int unDecodedAvailable = carry + read;
                available = d.decode(buffer, readPos, unDecodedAvailable);
                // The decoder returns how many bytes are now ready; the rest stays as carry and is
                // decoded again with the next read.
                carry = unDecodedAvailable - available;
            }
        } catch (IOException e) {
            ioError = e;
            throw e;
        }

        if (totalRead > 0) {
            return totalRead;
        } else {
            // This means nothing was copied, which, past the len == 0 check, only happens at end
            // of source.
            return -1;
        }

    }


}
