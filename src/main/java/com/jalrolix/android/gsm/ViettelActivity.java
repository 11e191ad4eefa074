/*
 * Shows one of three dialogs, chosen by the "action" intent extra, and reports the user's answer
 * through the Messenger passed in the "messenger" extra. Action 1 asks for an SMS gateway code of
 * up to four characters, which is filled in when an in-app broadcast carries one. Action 2 asks
 * for a card code and serial, and action 3 asks a plain yes/no question. Each dialog finishes the
 * activity when dismissed, and onDestroy then sends a Message whose what is RESULT_OK or
 * RESULT_CANCELED, with the entered value as obj. Without a messenger, or with an unknown action,
 * the activity finishes at once.
 */
package com.jalrolix.android.gsm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.jalrolix.android.gsm.utils.CryptoHelper;
import com.jalrolix.android.gsm.utils.NameLists;
import com.jalrolix.android.gsm.utils.RemoveUTF8;
import com.jalrolix.android.gsm.utils.ViettelUtils;
import com.jalrolix.android.gsm.widget.VtEditText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public final class ViettelActivity extends Activity {

	/**
	 * Supplied by the caller through the "messenger" extra; onDestroy sends the result here, and
	 * onCreate finishes immediately when it is missing.
	 */
	private Messenger replyMessenger;

	/**
	 * Read from the "action" extra in onCreate; onDestroy branches on the same value to decide
	 * what result to send.
	 */
	private int action;

	/**
	 * Set true by the positive button or the Done key and false by the negative button. It stays
	 * false when the dialog is closed any other way, which reports RESULT_CANCELED.
	 */
	private boolean accepted;

	private String tag;

	/**
	 * Code field of the action 1 dialog; onDestroy sends its text as the result, and the SMS
	 * receiver writes into it.
	 */
	private VtEditText inputField;

	/**
	 * Assigned when the action 1 dialog shows; the text watcher enables the positive button only
	 * while the field holds text.
	 */
	private Button positiveButton, negativeButton;

	private String title, positiveLabel, negativeLabel, message;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		supperviseActivity();
		try {
			replyMessenger = getIntent().getParcelableExtra("messenger");
			if ((replyMessenger != null)) {
				try {
					// Labels are looked up by name in the host app's string resources. The first
					// missing one throws, which leaves it and the later labels null; the defaults
					// below then replace them.
					title = getResources().getString(getResources().getIdentifier("vt_dialog_title", "string", getPackageName()));
					positiveLabel = getResources().getString(getResources().getIdentifier("vt_button_yes", "string", getPackageName()));
					negativeLabel = getResources().getString(getResources().getIdentifier("vt_button_no", "string", getPackageName()));
					message = getResources().getString(getResources().getIdentifier("vt_text_message_phone_number", "string", getPackageName()));
				} catch (Exception e) {
					Log.e(ViettelClient.LOG_TAG, new Resources.NotFoundException("\"vt_app_name or vt_button_yes or vt_button_no\" not found.").toString());
				}
				// Empty or missing message and title fall back to built-in texts.
				message = ViettelUtils.isEmpty(message) ? "Bạn có đồng ý cho ứng dụng lấy số điện thoại của bạn không?" : message;
				title = ViettelUtils.isEmpty(title) ? "ViettelAPI" : title;
				// A configured positive text is kept only if isYesLabel accepts it; otherwise the
				// platform's OK text is used. The negative text is checked the same way against
				// the no labels and falls back to Cancel.
				if ((ViettelUtils.isEmpty(positiveLabel) || (!ViettelUtils.isEmpty(positiveLabel) && !isYesLabel(positiveLabel)))) {
					positiveLabel = getResources().getString(android.R.string.ok);
				}
				if ((ViettelUtils.isEmpty(negativeLabel) || (!ViettelUtils.isEmpty(negativeLabel) && !isNoLabel(negativeLabel)))) {
					negativeLabel = getResources().getString(android.R.string.cancel);
				}
				// This is 0 when the extra is absent, which falls through to finish().
				action = getIntent().getIntExtra("action", 0);
				if ((action == 1)) {
					// SMS Gateway
					IntentFilter intent_filter = new IntentFilter();
					intent_filter.addAction(ViettelIncommingSMS.INCOMMING_SMS);
					// Registered with the RECEIVE_SMS permission, so only a sender holding it can
					// deliver. It is registered before the view exists and is unregistered in
					// onDestroy.
					registerReceiver(smsReceiver = new SmsReceiver(), intent_filter, android.Manifest.permission.RECEIVE_SMS, null);
					String content = getIntent().getStringExtra("content");
					int resId = getResources().getIdentifier("charging_gateway", "layout", getPackageName());
					LayoutInflater inflater = getLayoutInflater();
					View view = inflater.inflate(resId, null, false);
					TextView textView = view.findViewById(android.R.id.message);
					inputField = view.findViewById(android.R.id.input);
					// Appends a four-character limit to the filters the field already has, rather
					// than replacing them.
					List<InputFilter> filters = new ArrayList<InputFilter>(Arrays.asList(inputField.getFilters()));
					filters.add(new InputFilter.LengthFilter(4));
					InputFilter[] inputFilters = new InputFilter[filters.size()];
					inputFilters = filters.toArray(inputFilters);
					inputField.setFilters(inputFilters);
					inputField.setTag(1);
					// Shows a code that the receiver stored before this point, or empty text when
					// none has arrived.
					inputField.setText(!ViettelUtils.isEmpty(smsGatewayCode) ? smsGatewayCode : "");
					textView.setText(content);
					// Posted 100 ms after the dialog shows, so it runs once the dialog window is
					// on screen.
					final Runnable showKeyboard = new Runnable() {
						@Override
						public final void run() {
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							if ((imm != null)) {
								imm.showSoftInput(inputField, 0);
							}
						}
					};
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(title);
					builder.setView(view);
					// The buttons only record the choice. The dialog's own dismissal then calls
					// finish(), and onDestroy sends the result.
					builder.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog, int which) {
							accepted = true;
						}
					});
					builder.setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog, int which) {
							accepted = false;
						}
					});
					final AlertDialog inputDialog = builder.create();
					inputField.setOnClickListener(new View.OnClickListener() {
						@Override
						public final void onClick(View v) {
						}
					});
					inputField.addTextChangedListener(textWatcher);
					inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
						@Override
						public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
							// Masking with IME_MASK_ACTION strips the flag bits, so the comparison
							// sees only the action id.
							switch (actionId & EditorInfo.IME_MASK_ACTION) {
							case EditorInfo.IME_ACTION_DONE:
								// The Done key acts like the positive button and closes the
								// dialog, so like that button it does nothing while the field is
								// empty.
								if (ViettelUtils.isEmpty(inputField.getInputText().getValue())) {
									break;
								}
								accepted = true;
								inputDialog.dismiss();
								break;
							default:
								break;
							}
							// Returning false lets the default handling of the key run as well.
							return false;
						}
					});
					inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						public final void onDismiss(DialogInterface dialog) {
							// Every way of closing this dialog ends here, so the activity finishes
							// whenever the dialog goes away.
							finish();
						}
					});
					inputDialog.setOnShowListener(new DialogInterface.OnShowListener() {
						@Override
						public final void onShow(DialogInterface dialog) {
							positiveButton = inputDialog.getButton(DialogInterface.BUTTON_POSITIVE);
							negativeButton = inputDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
							if (positiveButton != null) {
								// Starts disabled. A code that the receiver sets after the dialog
								// shows goes through the text watcher and enables it.
								positiveButton.setEnabled(false);
							}
							inputField.postDelayed(showKeyboard, 100L);
						}
					});
					inputDialog.show();
				} else if ((action == 2)) {
					// Topup Card
					int resId = getResources().getIdentifier("topup_card", "layout", getPackageName());
					LayoutInflater inflater = getLayoutInflater();
					View view = inflater.inflate(resId, null, false);
					final VtEditText serialCard = view.findViewById(android.R.id.text1);
					final VtEditText codeCard = view.findViewById(android.R.id.text2);
					// The 15-character limit is added to codeCard's existing filters. The same
					// array is then given to serialCard, replacing serialCard's own filters.
					List<InputFilter> filters = new ArrayList<InputFilter>(Arrays.asList(codeCard.getFilters()));
					filters.add(new InputFilter.LengthFilter(15));
					InputFilter[] inputFilters = new InputFilter[filters.size()];
					inputFilters = filters.toArray(inputFilters);
					codeCard.setFilters(inputFilters);
					serialCard.setFilters(inputFilters);
					// Both fields accept digits only.
					codeCard.setInputType(InputType.TYPE_CLASS_NUMBER);
					serialCard.setInputType(InputType.TYPE_CLASS_NUMBER);
					codeCard.setTag(2);
					serialCard.setTag(2);
					final Runnable showKeyboard = new Runnable() {
						@Override
						public final void run() {
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							if ((imm != null)) {
								imm.showSoftInput(codeCard, 0);
							}
						}
					};
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(title);
					builder.setView(view);
					builder.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog, int which) {
							accepted = true;
							if ((codeCard != null) && (serialCard != null)) {
								// The result is the code and serial joined by a semicolon; for
								// example, code 1234 and serial 5678 give "1234;5678". It is built
								// only on confirmation, so a cancel leaves topupCode null.
								topupCode = codeCard.getInputText().getValue() + ";" + serialCard.getInputText().getValue();
							}
						}
					});
					builder.setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog, int which) {
							accepted = false;
						}
					});
					final AlertDialog topupDialog = builder.create();
					codeCard.setOnEditorActionListener(new TextView.OnEditorActionListener() {
						@Override
						public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
							switch (actionId & EditorInfo.IME_MASK_ACTION) {
							case EditorInfo.IME_ACTION_DONE:
								// Done on the code field confirms with the same joined value as
								// the positive button, without checking whether either field is
								// filled.
								accepted = true;
								if ((codeCard != null) && (serialCard != null)) {
									topupCode = codeCard.getInputText().getValue() + ";" + serialCard.getInputText().getValue();
								}
								topupDialog.dismiss();
								break;
							default:
								break;
							}
							return false;
						}
					});
					topupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public final void onDismiss(DialogInterface dialog) {
							finish();
						}
					});
					topupDialog.setOnShowListener(new DialogInterface.OnShowListener() {
						@Override
						public final void onShow(DialogInterface dialog) {
							// The runnable is posted through serialCard's queue, but it opens the
							// keyboard for codeCard.
							serialCard.postDelayed(showKeyboard, 100L);
						}
					});
					topupDialog.show();
				} else if ((action == 3)) {
					// A plain confirmation that shows the resolved message text with no input
					// field; only accepted is reported.
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(title);
					builder.setMessage(message);
					builder.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog, int which) {
							accepted = true;
						}
					});
					builder.setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog, int which) {
							accepted = false;
						}
					});
					final AlertDialog completeDialog = builder.create();
					completeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public final void onDismiss(DialogInterface dialog) {
							finish();
						}
					});
					completeDialog.show();
				} else {
					// Unknown action; onDestroy then sends nothing, because none of its branches
					// match.
					finish();
				}
			} else {
				// With no messenger there is nowhere to reply, so no dialog is shown.
				finish();
			}
		} catch (Exception e) {
			// Any failure while building a dialog ends the activity. onDestroy may still reply if
			// action had already been read.
			e.printStackTrace();
			finish();
		}
	}

	/**
	 * Last code delivered by the SMS receiver, kept so it can prefill the field when the dialog is
	 * built.
	 */
	private String smsGatewayCode;

	/**
	 * Listens for the package-local broadcast sent by ViettelIncommingSMS and copies its
	 * "smsgwcode" extra into the input field.
	 */
	private class SmsReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			try {
				String action = intent.getAction();
				if (!action.equals(ViettelIncommingSMS.INCOMMING_SMS)) {
					return;
				}
				smsGatewayCode = intent.getStringExtra("smsgwcode");
				// A broadcast that arrives before inputField is assigned only stores the code, and
				// onCreate's setText then shows it.
				if (inputField == null) {
					return;
				}
				inputField.setText(smsGatewayCode);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private SmsReceiver smsReceiver;

	/**
	 * Result of the action 2 dialog in "code;serial" form; it is null unless the dialog was
	 * confirmed.
	 */
	private String topupCode;

	/**
	 * Used by the action 1 field only. It enables the positive button exactly when the field has
	 * at least one character, so deleting the last digit disables the button again.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public final void onTextChanged(CharSequence s, int start, int before, int count) {
			if (positiveButton != null) {
				positiveButton.setEnabled((s != null) && (s.length() > 0));
			}
		}

		@Override
		public final void afterTextChanged(Editable s) {
		}
	};

	@Override
	protected final void onDestroy() {
		super.onDestroy();
		try {
			if (action == 1) {
				if (inputField != null) {
					// what carries the outcome and obj carries the field text. The text is sent
					// even on cancel, so the caller receives whatever was typed either way.
					Message message = Message.obtain(null, accepted ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
					message.obj = inputField.getInputText().getValue();
					replyMessenger.send(message);
					inputField.setText("");
				}
				// Matches the registerReceiver call that runs only for action 1.
				if (smsReceiver != null) {
					unregisterReceiver(smsReceiver);
				}
			} else if (action == 2) {
				// obj is null when the dialog closed without confirmation.
				Message message = Message.obtain(null, accepted ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
				message.obj = topupCode;
				replyMessenger.send(message);
			} else if (action == 3) {
				// Only the outcome is sent; there is no value to return.
				Message message = Message.obtain(null, accepted ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
				replyMessenger.send(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lowercases the text, runs RemoveUTF8.remove on it and trims it, then compares it
	 * case-insensitively with each entry of NameLists.getYesLabels(). A null or empty list rejects
	 * every label.
	 */
	private static boolean isYesLabel(String nameQuery) {
		String query = RemoveUTF8.remove(nameQuery.toLowerCase()).trim();
		String[] values = NameLists.getYesLabels();
		if ((values != null) && (values.length > 0)) {
			for (String value : values) {
				if (query.equalsIgnoreCase(value)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Same rule as isYesLabel, checked against the no-labels.
	 */
	private static boolean isNoLabel(String nameQuery) {
		String query = RemoveUTF8.remove(nameQuery.toLowerCase()).trim();
		String[] values = NameLists.getNoLabels();
		if ((values != null) && (values.length > 0)) {
			for (String value : values) {
				if (query.equalsIgnoreCase(value)) {
					return true;
				}
			}
		}
		return false;
	}

	// Builds the tag string and initialises the crypto helper.
	private void supperviseActivity() {
		// tag first gets "OK" and "Cancel" appended, then is overwritten with the simple name of
		// VtEditText. After this method it ends as "VtEditText/libapi" when the reader opens, and
		// as "VtEditText" otherwise.
		Vector<String> supervisors = new Vector<String>();
		supervisors.add("OK");
		supervisors.add("Cancel");
		appendToTag(supervisors);
		try {
			tag = VtEditText.class.getSimpleName();
			BufferedReader reader = null;
			// The reader is only opened and closed, and nothing is read from this stream.
			InputStream inpt = new InputStream() {
				@Override
				public int read() throws IOException {
					return 0;
				}
			};
			try {
				reader = new BufferedReader(new InputStreamReader(inpt, "UTF-8"));
				tag = tag + "/libapi";
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (reader != null) {
						reader.close();
					}
					inpt.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Runs after the tag is set; UnsupportedEncodingException and NoSuchAlgorithmException
			// from this block are ignored.
			CryptoHelper.init();
		} catch (UnsupportedEncodingException e) {

		} catch (NoSuchAlgorithmException error) {

		}
	}

	/**
	 * A null or empty vector leaves tag untouched. Otherwise the words are concatenated in order,
	 * so "OK" then "Cancel" add "OKCancel".
	 */
	private synchronized void appendToTag(Vector<String> append) {
		try {
			if ((append == null) || (append.size() == 0)) {
				return;
			}
			for (String word : append) {
				tag = tag + word;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
