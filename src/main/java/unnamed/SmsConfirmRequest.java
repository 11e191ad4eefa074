/*
 * A message built through its Builder, which records each value together with a flag marking it as
 * set. The constructor requires idListener and copies everything else as given. computeSize
 * predicts the encoded length, and writeTo emits the same fields through a MessageWriter, so the
 * first can size the buffer for the second. Optional fields appear in the encoding and in toString
 * only when set.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class SmsConfirmRequest extends AbstractMessage {

    private static Schema schema = SchemaFactory.create();

    private final int idListener;
    private final String msisdn;
    private final boolean hasMsisdn;
    private final String purchaseId;
    private final boolean hasPurchaseId;
    private final String confirmCode;
    private final boolean hasConfirmCode;
    private final boolean smsgwCode;
    private final boolean hasSmsgwCode;

    public static Builder newBuilder() {
	return new Builder();
    }

    /**
     * Throws MissingFieldException when idListener was never set; the message shows the presence
     * flag of the required field.
     */
    private SmsConfirmRequest(Builder builder) {
	if (builder.hasIdListener) {
	    this.idListener = builder.idListener;
	    this.msisdn = builder.msisdn;
	    this.hasMsisdn = builder.hasMsisdn;
	    this.purchaseId = builder.purchaseId;
	    this.hasPurchaseId = builder.hasPurchaseId;
	    this.confirmCode = builder.confirmCode;
	    this.hasConfirmCode = builder.hasConfirmCode;
	    this.smsgwCode = builder.smsgwCode;
	    this.hasSmsgwCode = builder.hasSmsgwCode;
	} else {
	    throw new MissingFieldException("Not all required fields were included (false = not included in message), "
		    + " idListener:" + builder.hasIdListener);
	}
    }

    @Override
    public final String toString() {
	String str = "" + this.getClass().getName() + "(";
	str += "idListener = " + idListener + "   ";
	if (hasMsisdn)
	    str += "msisdn = " + msisdn + "   ";
	if (hasPurchaseId)
	    str += "purchaseId = " + purchaseId + "   ";
	if (hasConfirmCode)
	    str += "confirmCode = " + confirmCode + "   ";
	if (hasSmsgwCode)
	    str += "smsgwCode = " + smsgwCode + "   ";
	return str + ")";
    }

    @Override
    public final int computeSize() {
	int size = 0;
	// Each term counts tag plus value bytes. idListener 5 in field 1 costs 2 bytes, while a
	// negative int32 costs 11 because protobuf sign-extends it to ten value bytes.
	size += CodedOutputStream.computeInt32Size(1, idListener);
	if (hasMsisdn)
	    size += CodedOutputStream.computeStringSize(2, msisdn);
	if (hasPurchaseId)
	    size += CodedOutputStream.computeStringSize(3, purchaseId);
	if (hasConfirmCode)
	    size += CodedOutputStream.computeStringSize(4, confirmCode);
	// A bool always encodes as a single byte, so field 5 costs its one tag byte plus one.
	if (hasSmsgwCode)
	    size += CodedOutputStream.computeTagSize(5) + 1;
	return size;
    }

    @Override
    public final void writeTo(MessageWriter writer) throws IOException {
	// Field numbers and presence checks must stay in step with computeSize.
	writer.writeInt32(1, idListener);
	if (hasMsisdn)
	    writer.writeString(2, msisdn);
	if (hasPurchaseId)
	    writer.writeString(3, purchaseId);
	if (hasConfirmCode)
	    writer.writeString(4, confirmCode);
	if (hasSmsgwCode)
	    writer.writeBool(5, smsgwCode);
    }

    /**
     * Collects values in any order; each setter also sets its has flag, and calling a setter again
     * overwrites the earlier value.
     */
    public static final class Builder {

	private int idListener;
	private boolean hasIdListener = false;
	private String msisdn;
	private boolean hasMsisdn = false;
	private String purchaseId;
	private boolean hasPurchaseId = false;
	private String confirmCode;
	private boolean hasConfirmCode = false;
	private boolean smsgwCode;
	private boolean hasSmsgwCode = false;

	private Builder() {
	}

	/**
	 * idListener is the only field build requires.
	 */
	public final Builder setIdListener(int idListener) {
	    this.idListener = idListener;
	    hasIdListener = true;
	    return this;
	}

	public final Builder setMsisdn(String msisdn) {
	    this.msisdn = msisdn;
	    hasMsisdn = true;
	    return this;
	}

	public final Builder setPurchaseId(String purchaseId) {
	    this.purchaseId = purchaseId;
	    hasPurchaseId = true;
	    return this;
	}

	public final Builder setConfirmCode(String confirmCode) {
	    this.confirmCode = confirmCode;
	    hasConfirmCode = true;
	    return this;
	}

	public final Builder setSmsgwCode(boolean smsgwCode) {
	    this.smsgwCode = smsgwCode;
	    hasSmsgwCode = true;
	    return this;
	}

	/**
	 * Each call creates a new message from the builder's current values, so one builder can
	 * produce several messages.
	 */
	public final SmsConfirmRequest build() {
	    return new SmsConfirmRequest(this);
	}
    }

}
