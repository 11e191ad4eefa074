/*
 * Applies PKCS#7 padding, where every pad byte holds the pad length. With a 16-byte block and
 * inOff 13, three bytes of 3 are written, and padCount reads and verifies them.
 */
package unnamed;

public final class Pkcs7Padding implements BlockPadding {

    public final int addPadding(byte[] in, int inOff) {
	byte count = (byte) (in.length - inOff);
	while (inOff < in.length)
	    in[inOff++] = count;
	return count;
    }

    public final int padCount(byte[] in) throws InvalidCipherPaddingException {
	int count = in[in.length - 1] & 0xff;
	if (count == 0 || count > in.length)
	    throw new InvalidCipherPaddingException("pad block corrupted");
	for (int i = 1; i <= count; i++)
	    if (in[in.length - i] != count)
		throw new InvalidCipherPaddingException("pad block corrupted");
	return count;
    }
}
