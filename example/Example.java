/*
 * Command-line demo: takes a listener id and a phone number, prints the two ViettelValidator
 * checks for that number, then prints the init-request packet from PacketEncoder as
 * space-separated hex bytes.
 */
import com.jalrolix.android.gsm.PacketEncoder;
import com.jalrolix.android.gsm.utils.ViettelValidator;

/**
 * Usage: java -cp target/classes:$(cat target/classpath.txt) example/Example.java LISTENER_ID PHONE_NUMBER
 */
public class Example {

	public static void main(String[] args) {
		int listenerId = Integer.parseInt(args[0]);
		String phone = args[1];
		System.out.println("isMobileNumber: " + ViettelValidator.isMobileNumber(phone));
		System.out.println("isPhoneViettel: " + ViettelValidator.isPhoneViettel(phone));
		StringBuilder hex = new StringBuilder();
		for (byte b : PacketEncoder.encodeInitRequest(listenerId, phone)) {
			// A Byte argument formats as unsigned in eight bits, so byte -86 prints as AA rather
			// than FFFFFFAA.
			hex.append(String.format("%02X ", b));
		}
		// trim drops the space left after the last byte.
		System.out.println("init packet: " + hex.toString().trim());
	}
}
