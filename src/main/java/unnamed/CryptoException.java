package unnamed;

/**
 * Base of the cipher failures: a buffer too short or a corrupted pad block.
 */
@SuppressWarnings("serial")
public class CryptoException extends Exception {

    public CryptoException() {
    }

    public CryptoException(String message) {
        super(message);
    }
}
