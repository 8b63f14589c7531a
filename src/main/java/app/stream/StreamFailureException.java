package app.stream;

/**
 * Extends StreamClosedException, so catching StreamClosedException also catches this.
 */
public class StreamFailureException extends StreamClosedException {

    private static final long serialVersionUID = 3L;

    /**
     * Constructs a StreamFailureException with no specified detail message.
     */
    public StreamFailureException() {
        super();
    }

    /**
     * Constructs a StreamFailureException with the specified detail message.
     *
     * @param s String The detail message
     */
    public StreamFailureException(String message) {
        super(message);
    }

}
