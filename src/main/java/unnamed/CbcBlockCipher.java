/*
 * Adds cipher block chaining to any BlockCipher. Each plaintext block is XORed with the previous
 * ciphertext block, or with the IV for the first block, before encryption. Each decrypted block is
 * XORed with the previous ciphertext afterwards. The chaining value lives in cbcNextV, and init
 * calls reset to restore it from the stored IV before the first block.
 */
package unnamed;

public final class CbcBlockCipher implements BlockCipher {
    /**
     * Holds a copy of the current ciphertext block during decryption, then swaps roles with
     * cbcNextV.
     */
    private byte[] cbcV;
    private byte[] cbcNextV;
    private int blockSize;
    private BlockCipher cipher = null;
    private boolean encrypting;
    private byte[] iv;

    public CbcBlockCipher(BlockCipher cipher) {
	this.cipher = cipher;
	this.blockSize = cipher.getBlockSize();
	this.iv = new byte[blockSize];
	this.cbcNextV = new byte[blockSize];
	this.cbcV = new byte[blockSize];
    }

    public final void init(boolean encrypting, CipherParameters params) throws IllegalArgumentException {
        this.encrypting = encrypting;

        if (params instanceof ParametersWithIV) {
            ParametersWithIV ivParam = (ParametersWithIV)params;
            byte[] iv = ivParam.getIV();

            if (iv.length != blockSize) {
                throw new IllegalArgumentException("initialisation vector must be the same length as block size");
            }

            // The IV is copied, so later changes to the caller's array do not affect the chain.
            System.arraycopy(iv, 0, this.iv, 0, iv.length);

            reset();

            cipher.init(encrypting, ivParam.getParameters());
        }
        else {
            reset();

            cipher.init(encrypting, params);
        }
    }

	@Override
    public final int getBlockSize() {
        return cipher.getBlockSize();
    }

	@Override
    public final int processBlock(byte[] in, int inOff, byte[] out, int outOff) throws DataLengthException, IllegalStateException {
        return (encrypting) ? encryptBlock(in, inOff, out, outOff) : decryptBlock(in, inOff, out, outOff);
    }

	@Override
    public final void reset() {
        System.arraycopy(this.iv, 0, cbcNextV, 0, iv.length);

        cipher.reset();
    }

    private int encryptBlock(byte[] in, int inOff, byte[] out, int outOff) throws DataLengthException, IllegalStateException {
        if (inOff + blockSize > in.length) {
            throw new DataLengthException("input buffer too short");
        }

        for (int i = 0; i < blockSize; i++) {
            // XORing into cbcNextV in place leaves the block to encrypt there, avoiding a separate
            // buffer.
            cbcNextV[i] ^= in[inOff + i];
        }

        int length = cipher.processBlock(cbcNextV, 0, out, outOff);

        // The new ciphertext becomes the chaining value for the next block.
        System.arraycopy(out, outOff, cbcNextV, 0, cbcNextV.length);

        return length;
    }

    private int decryptBlock(byte[] in, int inOff, byte[] out, int outOff) throws DataLengthException, IllegalStateException {
        if (inOff + blockSize > in.length) {
            throw new DataLengthException("input buffer too short");
        }

        // The ciphertext is saved before decrypting because in and out may be the same array, and
        // it is needed as the next chaining value.
        System.arraycopy(in, inOff, cbcV, 0, blockSize);

        int length = cipher.processBlock(in, inOff, out, outOff);

        for (int i = 0; i < blockSize; i++) {
            out[outOff + i] ^= cbcNextV[i];
        }

        byte[] tmp = cbcNextV;

        cbcNextV = cbcV;
        cbcV = tmp;

        return length;
    }
}
