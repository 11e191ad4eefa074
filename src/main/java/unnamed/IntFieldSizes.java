package unnamed;

/**
 * Encoded sizes of integer fields: the tag, then the value as a varint.
 */
public final class IntFieldSizes {

    /**
     * A negative int32 is sign-extended to 64 bits, which always takes 10 bytes.
     */
    public static int computeInt32Size(int fieldNumber, int value) {
        return ChargeRequestEncoder.computeTagSize(fieldNumber) + (value < 0 ? 10 : computeVarintSize(value));
    }

    public static int computeUInt32Size(int fieldNumber, int value) {
        return ChargeRequestEncoder.computeTagSize(fieldNumber) + computeVarintSize(value);
    }

    /**
     * Seven bits a byte, the value read as unsigned.
     */
    static int computeVarintSize(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
