/*
 * Robolectric tests that start ViettelActivity with an action extra and capture its replies
 * through a Messenger on the main looper. Action 3 shows a consent dialog, action 1 a one-field
 * code dialog that an INCOMMING_SMS broadcast can fill, and action 2 a two-field card dialog. The
 * positive button or the done key replies RESULT_OK with data, and the negative button replies
 * RESULT_CANCELED. Each test finishes the activity, destroys it and idles the looper before
 * reading replies. With no messenger, or with an unknown action, the activity finishes at once and
 * sends nothing.
 */
package com.jalrolix.android.gsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jalrolix.android.gsm.widget.VtEditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ViettelActivityTest {

	/** what and obj of each reply, as the caller's handler receives them. */
	private final List<Object[]> replies = new ArrayList<Object[]>();

	/**
	 * The handler is bound to the main looper, so a reply is recorded only when a test idles that
	 * looper.
	 */
	private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			replies.add(new Object[] { msg.what, msg.obj });
		}
	});

	private ActivityController<ViettelActivity> start(int action, boolean withMessenger) {
		// content sets the message text that the code dialog shows.
		Intent intent = new Intent().putExtra("action", action).putExtra("content", "Nhap ma");
		if (withMessenger) {
			intent.putExtra("messenger", messenger);
		}
		// setup drives the activity through create to resume; the idle that follows runs anything
		// posted during those steps.
		ActivityController<ViettelActivity> controller = Robolectric.buildActivity(ViettelActivity.class, intent).setup();
		idle();
		return controller;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog dialog() {
		// The most recent dialog shown, which is the one the latest start opened.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static View dialogView() {
		return shadowOf(dialog()).getView();
	}

	/** Clicks a dialog button, then destroys the activity and returns the replies. */
	private List<Object[]> close(ActivityController<ViettelActivity> controller, int button) {
		dialog().getButton(button).performClick();
		idle();
		// Every button is expected to finish the activity; the check runs before destroy so that a
		// button which does not finish it shows up here.
		assertTrue(controller.get().isFinishing());
		controller.destroy();
		idle();
		// Returns the shared list, so tests clear it before starting a second activity.
		return replies;
	}

	@Test
	public void consentDialogRepliesOkOrCanceled() {
		ActivityController<ViettelActivity> controller = start(3, true);
		assertEquals("Xác nhận", shadowOf(dialog()).getTitle().toString());
		assertEquals("Bạn có đồng ý cho ứng dụng lấy số điện thoại của bạn không?", shadowOf(dialog()).getMessage().toString());
		assertEquals("Đồng ý", dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Hủy", dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals(Activity.RESULT_OK, close(controller, DialogInterface.BUTTON_POSITIVE).get(0)[0]);

		replies.clear();
		// A new activity is started so that the negative path runs on a fresh dialog.
		assertEquals(Activity.RESULT_CANCELED, close(start(3, true), DialogInterface.BUTTON_NEGATIVE).get(0)[0]);
	}

	@Test
	public void gatewayCodeIsCappedFilledBySmsAndReplied() {
		ActivityController<ViettelActivity> controller = start(1, true);
		assertEquals("Nhap ma", ((TextView) dialogView().findViewById(android.R.id.message)).getText().toString());
		VtEditText input = dialogView().findViewById(android.R.id.input);
		TextView positive = dialog().getButton(DialogInterface.BUTTON_POSITIVE);
		// With the field empty, the positive button starts disabled.
		assertFalse(positive.isEnabled());
		input.setText("123456");
		// The field is capped at four characters, and text in it enables the positive button.
		assertEquals("1234", input.getText().toString());
		assertTrue(positive.isEnabled());

		// The smsgwcode extra of the broadcast replaces the field's text with 5678.
		controller.get().sendBroadcast(new Intent(ViettelIncommingSMS.INCOMMING_SMS).putExtra("smsgwcode", "5678"));
		idle();
		assertEquals("5678", input.getInputText().getValue());
		List<Object[]> sent = close(controller, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Activity.RESULT_OK, sent.get(0)[0]);
		assertEquals("5678", sent.get(0)[1]);
		// After destroy no receiver remains for the SMS action, so the activity unregisters its
		// receiver.
		assertTrue(shadowOf(controller.get().getApplication()).getReceiversForIntent(new Intent(ViettelIncommingSMS.INCOMMING_SMS)).isEmpty());
	}

	@Test
	public void gatewayCodeDoneKeyAcceptsAndNegativeCancels() {
		ActivityController<ViettelActivity> controller = start(1, true);
		VtEditText input = dialogView().findViewById(android.R.id.input);
		input.setText("42");
		// The done key accepts like the positive button; the reply is read only after destroy and
		// idle.
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle();
		controller.destroy();
		idle();
		assertEquals(Activity.RESULT_OK, replies.get(0)[0]);
		assertEquals("42", replies.get(0)[1]);

		replies.clear();
		assertEquals(Activity.RESULT_CANCELED, close(start(1, true), DialogInterface.BUTTON_NEGATIVE).get(0)[0]);
	}

	@Test
	public void topupCardRepliesCodeThenSerial() {
		ActivityController<ViettelActivity> controller = start(2, true);
		VtEditText serial = dialogView().findViewById(android.R.id.text1);
		VtEditText code = dialogView().findViewById(android.R.id.text2);
		for (VtEditText field : new VtEditText[] { serial, code }) {
			assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType());
			InputFilter[] filters = field.getFilters();
			// The length cap is the last filter and allows 15 digits in each field.
			assertEquals(15, ((InputFilter.LengthFilter) filters[filters.length - 1]).getMax());
		}
		serial.setText("123456789012345");
		code.setText("987654321");
		List<Object[]> sent = close(controller, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Activity.RESULT_OK, sent.get(0)[0]);
		// The reply joins the code and then the serial with ';', the second field first.
		assertEquals("987654321;123456789012345", sent.get(0)[1]);

		replies.clear();
		sent = close(start(2, true), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Activity.RESULT_CANCELED, sent.get(0)[0]);
		// Cancelling sends no data, only the result code.
		assertNull(sent.get(0)[1]);
	}

	@Test
	public void missingMessengerOrUnknownActionFinishesAtOnce() {
		// Without a messenger the activity finishes straight after setup.
		assertTrue(start(3, false).get().isFinishing());

		ActivityController<ViettelActivity> controller = start(9, true);
		assertTrue(controller.get().isFinishing());
		controller.destroy();
		idle();
		// Action 9 is unknown, so no reply is sent even after destroy and idle.
		assertTrue(replies.isEmpty());
	}
}
