package unnamed;

import java.util.Arrays;

/**
 * A block cipher fed with bytes of any length: input is collected in a one-block buffer until a
 * whole block can be processed.
 */
public abstract class BufferedBlockCipher {

    protected BlockCipher cipher;
    protected byte[] buffer;
    protected int bufOff;
    protected boolean forEncryption;

    public abstract void init(boolean forEncryption, CipherParameters params) throws IllegalArgumentException;

    /**
     * Room needed for processBytes and doFinal together when len more bytes are given.
     */
    public abstract int getOutputSize(int len);

    /**
     * Room needed for processBytes alone when len more bytes are given.
     */
    public abstract int getUpdateOutputSize(int len);

    public abstract int processBytes(byte[] in, int inOff, int len, byte[] out) throws DataLengthException, IllegalStateException;

    public abstract int doFinal(byte[] out) throws DataLengthException, IllegalStateException, InvalidCipherPaddingException;

    public int getBlockSize() {
        return cipher.getBlockSize();
    }

    /**
     * Clears the buffer and resets the cipher.
     */
    public void reset() {
        Arrays.fill(buffer, (byte) 0);
        bufOff = 0;
        cipher.reset();
    }
}
