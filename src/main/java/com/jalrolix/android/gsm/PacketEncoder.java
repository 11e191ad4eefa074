/*
 * Serializes outgoing requests into byte arrays. Each method writes a two-byte packet code with
 * DataOutputStream, then appends the serialized bytes of one message built from its arguments. The
 * six methods differ only in the code and the message type they use. If any step throws, the
 * method prints the stack trace and returns null, so a caller gets null rather than an exception
 * when encoding fails.
 */
package com.jalrolix.android.gsm;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import unnamed.CardChargeMessage;
import unnamed.CommandMessage;
import unnamed.ListenerAddress;
import unnamed.ListenerPhone;
import unnamed.ListenerRequest;
import unnamed.SmsConfirmRequest;

public final class PacketEncoder {

	/**
	 * The structure of an <b>Init Request</b> packet: <li>Packet Code (2 bytes)
	 * <li>Message
	 * 
	 */
	public static byte[] encodeInitRequest(int listenerId, String listenerPhone) {
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(outputStream);
			// writeShort keeps only the low 16 bits and writes the high byte first, so the first
			// two bytes of the result are the code and everything after them is the message.
			out.writeShort(1706);
			ListenerPhone.Builder builder = ListenerPhone.newBuilder();
			builder.setIdListener(listenerId).setPhoneNumber(listenerPhone);
			out.write(builder.build().toByteArray());
			return outputStream.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when an exception was caught above.
		return null;
	}

	/**
	 * Packet code 1707; the phone string goes into the request's parameter field, next to the
	 * listener id and the request type.
	 */
	public static byte[] encodeSubscribeRequest(int listenerId, int requestType, String listenerPhone) {
		try {

			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(outputStream);
			out.writeShort(1707);
			ListenerRequest.Builder builder = ListenerRequest.newBuilder();
			builder.setIdListener(listenerId).setRequestType(requestType).setParameter(listenerPhone);
			out.write(builder.build().toByteArray());
			return outputStream.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Packet code 1709; the portalId argument fills the listener id and the listenerPhone argument
	 * fills the IP address field of the message.
	 */
	public static byte[] encodeCancelRequest(int portalId, String listenerPhone) {
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(outputStream);
			out.writeShort(1709);
			ListenerAddress.Builder builder = ListenerAddress.newBuilder();
			builder.setIdListener(portalId).setIpAddress(listenerPhone);
			out.write(builder.build().toByteArray());
			return outputStream.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Packet code 1708; carries the listener id, the MSISDN, the purchase id, the otp argument as
	 * the confirm code, and the smsgw flag.
	 */
	public static byte[] encodeChargeRequest(int idUser, String msisdnUser, String purchaseID, String otp, boolean smsgw) {
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(outputStream);
			out.writeShort(1708);

			SmsConfirmRequest.Builder builder = SmsConfirmRequest.newBuilder();
			builder.setIdListener(idUser).setMsisdn(msisdnUser).setPurchaseId(purchaseID).setConfirmCode(otp).setSmsgwCode(smsgw);
			out.write(builder.build().toByteArray());
			return outputStream.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Packet code 1711; the card serial, the PIN and the charge type go into one card-charge
	 * message.
	 */
	public static byte[] encodeTopupRequest(int id, String serial, String pinCard, int chargeType) {
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(outputStream);
			out.writeShort(1711);

			CardChargeMessage.Builder builder = CardChargeMessage.newBuilder();
			builder.setIdListener(id).setCardSerial(serial).setPinCard(pinCard).setChargetype(chargeType);
			out.write(builder.build().toByteArray());
			return outputStream.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Packet code 1710, carrying only the listener id and an integer command.
	 */
	public static byte[] encodeStatusRequest(int idUser, int command) {
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(outputStream);
			out.writeShort(1710);

			CommandMessage.Builder builder = CommandMessage.newBuilder();
			builder.setIdListener(idUser).setCommand(command);
			out.write(builder.build().toByteArray());
			return outputStream.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
