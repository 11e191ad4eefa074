package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES on 16-byte blocks, keyed by a KeyParameter of 16, 24 or 32 bytes; each block goes through the
 * JDK's AES with ECB and no padding.
 */
public final class AesBlockCipher implements BlockCipher {

    private static final int BLOCK_SIZE = 16;

    private Cipher aes;

    @Override
    public final void init(boolean forEncryption, CipherParameters params) throws IllegalArgumentException {
        if (!(params instanceof KeyParameter)) {
            throw new IllegalArgumentException("AES takes a KeyParameter");
        }
        try {
            aes = Cipher.getInstance("AES/ECB/NoPadding");
            aes.init(forEncryption ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(((KeyParameter) params).getKey(), "AES"));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    @Override
    public final int getBlockSize() {
        return BLOCK_SIZE;
    }

    @Override
    public final int processBlock(byte[] in, int inOff, byte[] out, int outOff) throws DataLengthException, IllegalStateException {
        if (inOff + BLOCK_SIZE > in.length) {
            throw new DataLengthException("input buffer too short");
        }
        if (outOff + BLOCK_SIZE > out.length) {
            throw new DataLengthException("output buffer too short");
        }
        try {
            // in and out may be the same array, so the block is copied out only once it is done
            System.arraycopy(aes.doFinal(in, inOff, BLOCK_SIZE), 0, out, outOff, BLOCK_SIZE);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e.getMessage());
        }
        return BLOCK_SIZE;
    }

    /**
     * ECB keeps no state between blocks.
     */
    @Override
    public final void reset() {
    }
}
