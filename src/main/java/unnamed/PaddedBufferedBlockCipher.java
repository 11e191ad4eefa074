/*
 * Feeds input of any length to a block cipher, buffering partial blocks and applying PKCS#7
 * padding by default. processBytes handles every complete block except the last one, which stays
 * in the buffer. doFinal then either pads and encrypts that remainder, or decrypts it and strips
 * the padding. Both doFinal outcomes call reset.
 */
package unnamed;

public final class PaddedBufferedBlockCipher extends BufferedBlockCipher {

    BlockPadding padding;

    private PaddedBufferedBlockCipher(BlockCipher cipher, BlockPadding padding) {
	this.cipher = cipher;
	this.padding = padding;
	this.buffer = new byte[cipher.getBlockSize()];
	this.bufOff = 0;
    }

    public PaddedBufferedBlockCipher(BlockCipher cipher) {
	this(cipher, new Pkcs7Padding());
    }

    @Override
    public final void init(boolean forEncryption, CipherParameters params) throws IllegalArgumentException {
	this.forEncryption = forEncryption;

	reset();

	if (params instanceof ParametersWithRandom) {
	    ParametersWithRandom p = (ParametersWithRandom) params;

	    // the padding takes no random source; fetching it only makes sure one exists
	    p.getRandom();
	    cipher.init(forEncryption, p.getParameters());
	} else {
	    cipher.init(forEncryption, params);
	}
    }

    @Override
    public final int getOutputSize(int len) {
	// For block size 16 with nothing buffered, encrypting 32 bytes needs 48 because a whole pad
	// block is added, while 20 bytes need 32.
	int total = len + bufOff;
	int leftOver = total % buffer.length;

	if (leftOver == 0) {
	    if (forEncryption) {
		return total + buffer.length;
	    }

	    return total;
	}

	return total - leftOver + buffer.length;
    }

    @Override
    public final int getUpdateOutputSize(int len) {
	int total = len + bufOff;
	int leftOver = total % buffer.length;

	// A full final block is held back, so 32 bytes with block size 16 yield 16 now and keep 16 for
	// doFinal.
	if (leftOver == 0) {
	    return total - buffer.length;
	}

	return total - leftOver;
    }

    @Override
    public final int processBytes(byte[] in, int inOff, int len, byte[] out) throws DataLengthException, IllegalStateException {
	if (len < 0) {
	    throw new IllegalArgumentException("Can't have a negative input length!");
	}

	int blockSize = getBlockSize();
	int length = getUpdateOutputSize(len);

	if (length > 0) {
	    if (length > out.length) {
		throw new DataLengthException("output buffer too short");
	    }
	}

	int resultLen = 0;
	int gapLen = buffer.length - bufOff;

	// The strict comparison leaves an exactly filled buffer unprocessed, which doFinal needs for
	// its padding step.
	if (len > gapLen) {
	    System.arraycopy(in, inOff, buffer, bufOff, gapLen);

	    resultLen += cipher.processBlock(buffer, 0, out, 0);

	    bufOff = 0;
	    len -= gapLen;
	    inOff += gapLen;

	    while (len > buffer.length) {
		resultLen += cipher.processBlock(in, inOff, out, resultLen);

		len -= blockSize;
		inOff += blockSize;
	    }
	}

	System.arraycopy(in, inOff, buffer, bufOff, len);

	bufOff += len;

	return resultLen;
    }

    @Override
    public final int doFinal(byte[] out) throws DataLengthException, IllegalStateException, InvalidCipherPaddingException {
	int blockSize = cipher.getBlockSize();
	int resultLen = 0;

	if (forEncryption) {
	    // A full buffer is encrypted first and padding then fills a whole new block, so the output
	    // needs two blocks.
	    if (bufOff == blockSize) {
		if (2 * blockSize > out.length) {
		    reset();

		    throw new DataLengthException("output buffer too short");
		}

		resultLen = cipher.processBlock(buffer, 0, out, 0);

		bufOff = 0;
	    }

	    padding.addPadding(buffer, bufOff);

	    resultLen += cipher.processBlock(buffer, 0, out, resultLen);

	    reset();
	} else {
	    if (bufOff == blockSize) {
		// The last block is decrypted in place so padCount can inspect it before the plaintext is
		// copied out.
		resultLen = cipher.processBlock(buffer, 0, buffer, 0);

		bufOff = 0;
	    } else {
		reset();

		throw new DataLengthException("last block incomplete in decryption");
	    }

	    try {
		resultLen -= padding.padCount(buffer);

		System.arraycopy(buffer, 0, out, 0, resultLen);
	    } finally {
		reset();
	    }
	}

	return resultLen;
    }
}
