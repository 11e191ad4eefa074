package com.jalrolix.android.gsm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field that the dialog layouts inflate.
 */
public class VtEditText extends EditText {

	public VtEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The field's current text.
	 */
	public final InputText getInputText() {
		return new InputText(getText().toString());
	}

	public static final class InputText {

		private final String value;

		private InputText(String value) {
			this.value = value;
		}

		public final String getValue() {
			return value;
		}
	}
}
