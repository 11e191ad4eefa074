package unnamed;

/**
 * Adds pad bytes on encryption and counts them on decryption.
 */
public interface BlockPadding {

    /**
     * add the pad bytes to the passed in block, returning the
     * number of bytes added.
     */
    int addPadding(byte[] in, int inOff);

    /**
     * return the number of pad bytes present in the block.
     */
    int padCount(byte[] in) throws InvalidCipherPaddingException;
}
