package unnamed;

import java.nio.charset.StandardCharsets;

public final class StringFieldSizes {

    /**
     * The tag, the UTF-8 length as a varint, then the UTF-8 bytes.
     */
    public static int computeStringSize(int fieldNumber, String value) {
        int length = value.getBytes(StandardCharsets.UTF_8).length;
        return ChargeRequestEncoder.computeTagSize(fieldNumber) + IntFieldSizes.computeVarintSize(length) + length;
    }
}
