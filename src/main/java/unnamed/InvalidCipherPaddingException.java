/*
 * Signals that a final block's pad bytes fail Pkcs7Padding's consistency check.
 */
package unnamed;

@SuppressWarnings("serial")
public final class InvalidCipherPaddingException extends CryptoException {

    public InvalidCipherPaddingException() {
	super();
    }

    public InvalidCipherPaddingException(String message) {
	super(message);
    }
}
