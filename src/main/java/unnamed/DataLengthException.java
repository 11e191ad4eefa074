package unnamed;

/**
 * Thrown when an input or output buffer is too short.
 */
public final class DataLengthException extends CryptoException {

    /**
     * Constructor with no specific message
     */
    public DataLengthException() {
    }

    /**
     * Constructor with message
     */
    public DataLengthException(String message) {
        super(message);
    }

}
