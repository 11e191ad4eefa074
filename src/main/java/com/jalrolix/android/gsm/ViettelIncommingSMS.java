/*
 * Watches incoming SMS broadcasts. For the first message whose sender address ends with the
 * configured port, it rebroadcasts the text after the first colon, trimmed, as the "smsgwcode"
 * extra of an INCOMMING_SMS intent restricted to the app's own package. The port comes from the
 * receiver's "port" meta-data and falls back to 9111 when that entry is absent.
 */
package com.jalrolix.android.gsm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.jalrolix.android.gsm.utils.ViettelUtils;

public final class ViettelIncommingSMS extends BroadcastReceiver {

	private String port = null;

	private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

	public static final String INCOMMING_SMS = "com.jalrolix.android.gsm.INCOMING_SMS";

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equalsIgnoreCase(SMS_RECEIVED)) {
			final Bundle bundle = intent.getExtras();
			try {
				if (bundle != null) {
					final Object[] pdusObj = (Object[]) bundle.get("pdus");
					for (int i = 0; i < pdusObj.length; i++) {
						SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
						String sender = sms.getDisplayOriginatingAddress(), content = sms.getDisplayMessageBody();
						// Example: a message from 9111 with body "Code: 1234" sends "1234". A body
						// without a colon is passed whole, because indexOf returns -1 and the
						// substring starts at 0.
						if (sender.endsWith(getPort(context, "9111").trim())) {
							Intent sender_intent = new Intent(INCOMMING_SMS);
							// setPackage keeps the rebroadcast inside this app.
							sender_intent.setPackage(context.getPackageName());
							sender_intent.putExtra("smsgwcode", content.substring(content.indexOf(":") + 1).trim());
							context.sendBroadcast(sender_intent);
							break;
						}

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the meta-data value as text, def when meta-data exists without a port, and an empty
	 * string when there is no meta-data or the lookup fails. An empty result makes endsWith match
	 * every sender.
	 */
	private String getPort(Context context, String def) {
		try {
			if (ViettelUtils.isEmpty(port)) {
				ActivityInfo info = context.getPackageManager().getReceiverInfo(new ComponentName(context, ViettelIncommingSMS.class), PackageManager.GET_META_DATA);
				if (info.metaData != null) {
					Integer value = (Integer) info.metaData.get("port");
					if (value != null) {
						return String.valueOf(value);
					}
					return def; /* Default port (9111) */
				}
				return "";
			}
			return port;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

}
