/*
 * A cipher transforming one fixed-size block per processBlock call, after init picks direction and
 * parameters.
 */
package unnamed;

public interface BlockCipher {

    void init(boolean forEncryption, CipherParameters params) throws IllegalArgumentException;

    int getBlockSize();

    int processBlock(byte[] in, int inOff, byte[] out, int outOff) throws DataLengthException, IllegalStateException;

    void reset();
}
