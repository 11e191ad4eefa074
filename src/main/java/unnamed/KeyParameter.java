/*
 * Holds a private copy of a key; getKey returns that copy itself, not a fresh one.
 */
package unnamed;

public final class KeyParameter implements CipherParameters {
    private byte[] key;

    public KeyParameter(byte[] key) {
	this(key, key.length);
    }

    private KeyParameter(byte[] key, int len) {
	this.key = new byte[len];
	System.arraycopy(key, 0, this.key, 0, len);
    }

    public final byte[] getKey() {
	return key;
    }
}
