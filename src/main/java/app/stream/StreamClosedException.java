package app.stream;

import java.io.IOException;

/**
 * Read and available throw this once the stream is closed, since it is an IOException.
 */
public class StreamClosedException extends IOException {

    private static final long serialVersionUID = 3L;

    /**
     * Constructs a StreamClosedException with no specified detail message.
     */
    public StreamClosedException() {
        super();
    }

    /**
     * Constructs a StreamClosedException with the specified detail message.
     *
     * @param s String The detail message
     */
    public StreamClosedException(String message) {
        super(message);
    }

}
