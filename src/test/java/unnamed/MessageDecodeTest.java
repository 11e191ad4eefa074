/*
 * Hand-built protobuf wire bytes, mixing byte values and strings, are parsed by four message
 * classes. In each tag byte the field number is the tag shifted right by 3, and the low three bits
 * give the wire type. Unknown fields must be skipped. A missing required field must throw
 * MissingFieldException, and truncated input must throw an IOException.
 */
package unnamed;

import static com.jalrolix.android.gsm.PacketEncoderTest.bytes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Vector;

import org.junit.Test;

public class MessageDecodeTest {

    @Test
    public void codeMsisdnMessageSkipsUnknownFieldsAndKeepsNegativeCode() throws Exception {
        // 0x08 is field 1 as a varint. 0x10 carries -5 as a ten-byte varint, because a negative
        // int32 is sign-extended to 64 bits.
        ListenerCodeMsisdnMessage message = ListenerCodeMsisdnMessage.parseFrom(bytes(0x08, 0x07,
                0x10, 0xFB, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0x01,
                0x28, 0x96, 0x01, // unknown varint
                0x31, 1, 2, 3, 4, 5, 6, 7, 8, // unknown 64-bit
                0x3A, 0x02, "xx", // unknown length-delimited
                0x45, 1, 2, 3, 4, // unknown 32-bit
                0x1A, 0x0A, "0961234567"));
        // Fields 5 to 8 have unknown numbers, with varint, 64-bit, length-delimited and 32-bit
        // types, and are skipped without disturbing the fields around them.
        assertEquals(7, message.getIdListener());
        assertEquals(-5, message.getCode());
        assertEquals("0961234567", message.getMsisdn());
    }

    @Test
    public void cardTransactionMessageGivesBackItsFields() throws Exception {
        CardTransactionMessage message = CardTransactionMessage.parseFrom(bytes(0x08, 0x01, 0x10, 0x00,
                0x1A, 0x05, "10000", 0x22, 0x03, "SER", 0x2A, 0x03, "PIN", 0x32, 0x03, "T42"));
        assertEquals(1, message.getIdListener());
        assertEquals(0, message.getCode());
        assertEquals("10000", message.getAmount());
        assertEquals("SER", message.getCardSerial());
        assertEquals("PIN", message.getPinCard());
        assertEquals("T42", message.getTransactionId());
    }

    @Test
    public void smsNotificationGivesBackItsFields() throws Exception {
        // The varint 0xAC 0x02 is 0x2C + 2 × 128 = 300.
        SmsNotification message = SmsNotification.parseFrom(bytes(0x08, 0x02, 0x10, 0xAC, 0x02,
                0x1A, 0x06, "Ma: 12", 0x22, 0x04, "0961", 0x2A, 0x02, "P1", 0x32, 0x04, "5000", 0x3A, 0x02, "T1"));
        assertEquals(2, message.getIdListener());
        assertEquals(300, message.getCode());
        assertEquals("Ma: 12", message.getSmsgwMessage());
        assertEquals("0961", message.getMsisdn());
        assertEquals("P1", message.getPurchaseId());
        assertEquals("5000", message.getAmount());
        assertEquals("T1", message.getTransactionId());
    }

    @Test
    public void packListMessageGivesBackItsItemsInOrder() throws Exception {
        // Each 0x1A is one embedded item of 9 bytes: 0x0A 0x02 "10" (4 bytes) plus 0x12 0x03 "P01"
        // (5 bytes).
        PackListMessage message = PackListMessage.parseFrom(bytes(0x08, 0x03, 0x10, 0x01,
                0x1A, 0x09, 0x0A, 0x02, "10", 0x12, 0x03, "P01",
                0x1A, 0x09, 0x0A, 0x02, "20", 0x12, 0x03, "P02"));
        assertEquals(3, message.getIdListener());
        assertEquals(1, message.getCode());
        Vector items = message.getListPack();
        assertEquals(2, items.size());
        assertEquals("10", ((PurchaseItem) items.elementAt(0)).getAmount());
        assertEquals("P01", ((PurchaseItem) items.elementAt(0)).getPurchaseNameId());
        assertEquals("20", ((PurchaseItem) items.elementAt(1)).getAmount());
        assertEquals("P02", ((PurchaseItem) items.elementAt(1)).getPurchaseNameId());
    }

    @Test
    public void packListMessageEncodesBackToTheSameFields() throws Exception {
        // The item lengths are 8 ("99" and "AB") and 7 ("5" and "CD").
        PackListMessage message = PackListMessage.parseFrom(bytes(0x08, 0x09, 0x10, 0x02,
                0x1A, 0x08, 0x0A, 0x02, "99", 0x12, 0x02, "AB",
                0x1A, 0x07, 0x0A, 0x01, "5", 0x12, 0x02, "CD"));
        // id, code and every item's amount and purchaseNameId, in order
        assertEquals(message.toString(), PackListMessage.parseFrom(message.toByteArray()).toString());
    }

    @Test
    public void missingRequiredFieldOrTruncatedInputFails() throws Exception {
        // Only field 1 is present, so the required later fields are missing.
        assertThrows(MissingFieldException.class, () -> ListenerCodeMsisdnMessage.parseFrom(bytes(0x08, 0x07)));
        assertThrows(MissingFieldException.class, () -> SmsNotification.parseFrom(bytes(0x10, 0x01)));
        // The nested item has an amount but no field 2, so the failure comes from inside the
        // embedded message.
        assertThrows(MissingFieldException.class, () -> PackListMessage.parseFrom(bytes(0x08, 0x03, 0x10, 0x01, 0x1A, 0x04, 0x0A, 0x02, "10")));
        // The string claims 5 bytes but only 2 follow, so reading runs past the end.
        assertThrows(java.io.IOException.class, () -> CardTransactionMessage.parseFrom(bytes(0x08, 0x01, 0x10, 0x00, 0x1A, 0x05, "10")));
    }
}
