/*
 * Converts bytes to Base64 text with '=' padding and back. encode turns each three input bytes
 * into four characters and pads a final one- or two-byte group. decode drops trailing whitespace
 * and skips whitespace between characters. It decodes every group but the last, then passes the
 * last four characters to decodeLastBlock, which reads the padding. The constructor must fill
 * decodingTable as the inverse of encodingTable before decode can work.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class Base64Encoder implements Encoder {

    public Base64Encoder() {
	initialiseDecodingTable();
    }

    public final int encode(byte[] data, int length, OutputStream out) throws IOException {
	// Bytes beyond the last multiple of three go to the switch below; for length 5, modulus is 2
	// and dataLength is 3.
	int modulus = length % 3;
	int dataLength = (length - modulus);

	for (int i = 0; i < dataLength; i += 3) {
	    // Masking with 0xff turns the signed byte into 0..255, so the right shifts below bring in
	    // no sign bits.
	    int d0 = data[i] & 0xff;
	    int d1 = data[i + 1] & 0xff;
	    int d2 = data[i + 2] & 0xff;

	    // Each 24-bit group splits into four 6-bit table indexes, most significant bits first.
	    out.write(encodingTable[(d0 >>> 2) & 0x3f]);
	    out.write(encodingTable[((d0 << 4) | (d1 >>> 4)) & 0x3f]);
	    out.write(encodingTable[((d1 << 2) | (d2 >>> 6)) & 0x3f]);
	    out.write(encodingTable[d2 & 0x3f]);
	}

	switch (modulus) {
	case 0: // nothing left to do
	    break;
	// One leftover byte gives two characters, the second holding its low two bits followed by four
	// zero bits, then two pad characters.
	case 1: {
	    int d0 = data[dataLength] & 0xff;
	    int d1 = (d0 >>> 2) & 0x3f;
	    int d2 = (d0 << 4) & 0x3f;

	    out.write(encodingTable[d1]);
	    out.write(encodingTable[d2]);
	    out.write(padding);
	    out.write(padding);

	    break;
	}
	case 2: {
	    int d0 = data[dataLength] & 0xff;
	    int d1 = data[dataLength + 1] & 0xff;

	    int d2 = (d0 >>> 2) & 0x3f;
	    int d3 = ((d0 << 4) | (d1 >>> 4)) & 0x3f;
	    int d4 = (d1 << 2) & 0x3f;

	    out.write(encodingTable[d2]);
	    out.write(encodingTable[d3]);
	    out.write(encodingTable[d4]);
	    out.write(padding);

	    break;
	}
	}

	// The count is four characters per full group plus four for a padded tail; for length 5 it is
	// 1 * 4 + 4 = 8.
	dataLength /= 3;

	return (dataLength * 4 + (modulus == 0 ? 0 : 4));
    }

    protected final byte[] encodingTable = { (byte) 'A', (byte) 'B',
	    (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F', (byte) 'G',
	    (byte) 'H', (byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L',
	    (byte) 'M', (byte) 'N', (byte) 'O', (byte) 'P', (byte) 'Q',
	    (byte) 'R', (byte) 'S', (byte) 'T', (byte) 'U', (byte) 'V',
	    (byte) 'W', (byte) 'X', (byte) 'Y', (byte) 'Z', (byte) 'a',
	    (byte) 'b', (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f',
	    (byte) 'g', (byte) 'h', (byte) 'i', (byte) 'j', (byte) 'k',
	    (byte) 'l', (byte) 'm', (byte) 'n', (byte) 'o', (byte) 'p',
	    (byte) 'q', (byte) 'r', (byte) 's', (byte) 't', (byte) 'u',
	    (byte) 'v', (byte) 'w', (byte) 'x', (byte) 'y', (byte) 'z',
	    (byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4',
	    (byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9',
	    (byte) '+', (byte) '/' };
    protected byte padding = (byte) '=';

    /**
     * maps base 64 characters back to their 6-bit values.
     */
    protected final byte[] decodingTable = new byte[128];

    /**
     * Every alphabet character is below 128, so its code indexes the 128-entry table directly and
     * the entry stores its position.
     */
    private void initialiseDecodingTable() {
	for (int i = 0; i < encodingTable.length; i++) {
	    decodingTable[encodingTable[i]] = (byte) i;
	}
    }

    /**
     * decode the base 64 encoded input data. It is assumed the input data is
     * valid.
     * 
     * @return the number of bytes produced.
     */
    public final int decode(byte[] data, int length, OutputStream out) throws IOException {
	byte b1, b2, b3, b4;
	int outLen = 0;
	int end = length;

	while (end > 0) {
	    if (!isWhiteSpace((char) data[end - 1])) {
		break;
	    }

	    end--;
	}

	// Nothing but whitespace, as encoding an empty array gives, decodes to nothing.
	if (end == 0) {
	    return 0;
	}

	int i = 0;
	// The last four characters are reserved for decodeLastBlock; for input 'TWFu', finish is 0 and
	// the loop is skipped entirely.
	int finish = end - 4;

	i = nextI(data, i, finish);

	while (i < finish) {
	    b1 = decodingTable[data[i++]];

	    i = nextI(data, i, finish);

	    b2 = decodingTable[data[i++]];

	    i = nextI(data, i, finish);

	    b3 = decodingTable[data[i++]];

	    i = nextI(data, i, finish);

	    b4 = decodingTable[data[i++]];

	    // OutputStream.write keeps only the low eight bits, so the bits pushed higher by the left
	    // shifts are dropped.
	    out.write((b1 << 2) | (b2 >> 4));
	    out.write((b2 << 4) | (b3 >> 2));
	    out.write((b3 << 6) | b4);

	    outLen += 3;

	    i = nextI(data, i, finish);
	}

	outLen += decodeLastBlock(out, (char) data[end - 4],
		(char) data[end - 3], (char) data[end - 2], (char) data[end - 1]);

	return outLen;
    }

    private static boolean isWhiteSpace(char ch) {
	return ch == '\n' || ch == '\r' || ch == '\t' || ch == ' ';
    }

    private static int nextI(byte[] data, int i, int finish) {
	while ((i < finish) && isWhiteSpace((char) data[i])) {
	    i++;
	}
	return i;
    }

    protected int decodeLastBlock(OutputStream out, char c1, char c2, char c3, char c4)
	    throws IOException {
	byte b1, b2, b3, b4;

	// A '=' in the third place means two characters carry one byte; one in the fourth place means
	// three characters carry two bytes.
	if (c3 == padding) {
	    b1 = decodingTable[c1];
	    b2 = decodingTable[c2];

	    out.write((b1 << 2) | (b2 >> 4));

	    return 1;
	} else if (c4 == padding) {
	    b1 = decodingTable[c1];
	    b2 = decodingTable[c2];
	    b3 = decodingTable[c3];

	    out.write((b1 << 2) | (b2 >> 4));
	    out.write((b2 << 4) | (b3 >> 2));

	    return 2;
	} else {
	    b1 = decodingTable[c1];
	    b2 = decodingTable[c2];
	    b3 = decodingTable[c3];
	    b4 = decodingTable[c4];

	    out.write((b1 << 2) | (b2 >> 4));
	    out.write((b2 << 4) | (b3 >> 2));
	    out.write((b3 << 6) | b4);

	    return 3;
	}
    }

}
