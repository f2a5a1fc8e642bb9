/*
 * Models the steps of the authentication form as Serializable value holders, each carrying a
 * caption and a hint, plus an entered value for input steps. validate returns a localized error
 * message, or null when the input is acceptable. AuthStepInput adds setValue for steps fed by a
 * text field, and PinStep also keeps a confirmation. PlainStep and OptionalStep delegate to
 * StepHelper.resolve, which returns null, so they always pass. Because the interface extends
 * Serializable, step objects can travel in a Bundle.
 */
package com.lorrerel.view.login.aliorauth;

import android.text.TextUtils;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Represents single step in auth process.
 */
public interface AuthStep extends Serializable {

	/**
	 * Caption and hint are plain mutable strings; no step here derives them from its value.
	 */
	String getCaption();

	void setCaption(String text);

	String getHint();

	void setHint(String hint);

	/**
	 * Returns null when the step is valid, otherwise a message taken from StringResources.
	 */
	String validate();

	/**
	 * Represents an auth step for a user input
	 */
	public interface AuthStepInput extends AuthStep {

		void setValue(String value);
	}

	/**
	 * Stores its caption in the field named value and has no getValue or setValue.
	 */
	public static final class PlainStep implements AuthStep {
		private String value;
		private String hint;

		@Override
		public String getCaption() {
			return value;
		}

		@Override
		public void setCaption(String text) {
			this.value = text;
		}

		@Override
		public String getHint() {
			return hint;
		}

		@Override
		public void setHint(String hint) {
			this.hint = hint;
		}

		@Override
		public String validate() {
			return StepHelper.resolve(this);
		}
	}

	public static final class ActivationCodeStep
			implements AuthStepInput {

		private String value;
		private String caption;
		private String hint;

		public String getValue() {
			return value;
		}

		@Override
		public String getCaption() {
			return caption;
		}

		@Override
		public void setCaption(String text) {
			this.caption = text;
		}

		@Override
		public String getHint() {
			return hint;
		}

		@Override
		public void setHint(String hint) {
			this.hint = hint;
		}

		@Override
		public String validate() {
			// Null, empty or whitespace-only input such as "  " gives the required message;
			// anything else passes with no format check.
			if (getValue() == null || StringsKt.isBlank(getValue()) || getValue().length() == 0)
				return StringResources.INSTANCE.getString(R.string.alior_auth_required_activation_code);

			return null;
		}

		@Override
		public void setValue(String value) {
			this.value = value;
		}
	}

	/**
	 * Same shape as PlainStep: the caption lives in value and validation always passes.
	 */
	public static final class OptionalStep implements AuthStep {

		private String value;
		private String hint;

		@Override
		public String getCaption() {
			return value;
		}

		@Override
		public void setCaption(String text) {
			this.value = text;
		}

		@Override
		public String getHint() {
			return hint;
		}

		@Override
		public void setHint(String hint) {
			this.hint = hint;
		}

		@Override
		public String validate() {
			return StepHelper.resolve(this);
		}
	}

	public static final class PeselStep implements AuthStepInput {

		private String value;
		private String caption;
		private String hint;

		public String getValue() {
			return value;
		}

		@Override
		public String getCaption() {
			return caption;
		}

		@Override
		public void setCaption(String text) {
			this.caption = text;
		}

		@Override
		public String getHint() {
			return hint;
		}

		@Override
		public void setHint(String hint) {
			this.hint = hint;
		}

		@Override
		public String validate() {
			// Null or "" gives the required message, but "   " has length 3, so it reaches the
			// checksum and gets the error message instead.
			if (getValue() != null && (getValue().length() != 0)) {
				return isValidPesel(getValue() != null ? getValue() : "") ? null : StringResources.INSTANCE.getString(R.string.alior_auth_error_pesel);
			}
			return StringResources.INSTANCE.getString(R.string.alior_auth_required_pesel);
		}

		@Override
		public void setValue(String value) {
			this.value = value;
		}

		// 11 digits; the weighted sum of the first ten gives the last one as check digit
		private boolean isValidPesel(String pesel) {
			// Length and digit checks run before any parsing, so parseInt only ever sees single
			// digits.
			if (pesel.length() != 11)
				return false;

			if (!TextUtils.isDigitsOnly(pesel)) {
				return false;
			} else {
				boolean valid;
				// Weights for the ten leading digits, applied position by position.
				List<Integer> check = CollectionsKt.listOf(1, 3, 7, 9, 1, 3, 7, 9, 1, 3);
				String checkPesel = StringsKt.take(pesel, 10);
				List<Integer> checkArr = new ArrayList<>(checkPesel.length());
				for (int index = 0; index < checkPesel.length(); ++index) {
					char digitChar = checkPesel.charAt(index);
					checkArr.add(Integer.parseInt(String.valueOf(digitChar)));
				}

				int sum = 0;

				Pair element;
				// zip pairs each digit with its weight, and the loop's update clause adds their
				// product to sum.
				for (Iterator iterator = CollectionsKt.zip(checkArr, check).iterator(); iterator.hasNext(); sum += ((Number) element.getFirst()).intValue() * ((Number) element.getSecond()).intValue())
					element = (Pair) iterator.next();

				int remainder = sum % 10;
				int complement = 10 - remainder;
				int modulus = 10;

				// Example "12345678903": products 1,6,21,36,5,18,49,72,9,0 sum to 217, remainder
				// 7, and 10-7 gives 3, which matches the last digit. A remainder of 0 gives 10,
				// and %10 turns that into check digit 0.
				int checkDigit = complement % modulus;
				String number = pesel;
				valid = Integer.parseInt(String.valueOf(StringsKt.last((CharSequence) number))) == checkDigit;
				return valid;
			}
		}
	}

	public static final class CifStep
			implements AuthStepInput {

		private String value;
		private String caption;
		private String hint;

		public String getValue() {
			return value;
		}

		@Override
		public String getCaption() {
			return caption;
		}

		@Override
		public void setCaption(String text) {
			this.caption = text;
		}

		@Override
		public String getHint() {
			return hint;
		}

		@Override
		public void setHint(String hint) {
			this.hint = hint;
		}

		@Override
		public String validate() {
			// Null, empty or blank input gives the required CIF message; any other text passes.
			if (getValue() == null || StringsKt.isBlank(getValue()) || getValue().length() == 0)
				return StringResources.INSTANCE.getString(R.string.alior_auth_required_cif);

			return null;
		}

		@Override
		public void setValue(String value) {
			this.value = value;
		}
	}

	public static final class ForeignPassportStep
			implements AuthStepInput {

		private String value;
		private String caption;
		private String hint;

		public String getValue() {
			return value;
		}

		@Override
		public String getCaption() {
			return caption;
		}

		@Override
		public void setCaption(String text) {
			this.caption = text;
		}

		@Override
		public String getHint() {
			return hint;
		}

		@Override
		public void setHint(String hint) {
			this.hint = hint;
		}

		@Override
		public String validate() {
			// Null, empty or blank input gives the required passport message; any other text
			// passes.
			if (getValue() == null || StringsKt.isBlank(getValue()) || getValue().length() == 0)
				return StringResources.INSTANCE.getString(R.string.alior_auth_required_foreign_passport);

			return null;
		}

		@Override
		public void setValue(String value) {
			this.value = value;
		}
	}

	public static final class MotherMaidenNameStep implements AuthStepInput {

		private String value;
		private String caption;
		private String hint;

		public String getValue() {
			return value;
		}

		@Override
		public String getCaption() {
			return caption;
		}

		@Override
		public void setCaption(String text) {
			this.caption = text;
		}

		@Override
		public String getHint() {
			return hint;
		}

		@Override
		public void setHint(String hint) {
			this.hint = hint;
		}

		@Override
		public String validate() {
			// Null, empty or blank input gives the required maiden name message; any other text
			// passes.
			if (getValue() == null || StringsKt.isBlank(getValue()) || getValue().length() == 0)
				return StringResources.INSTANCE.getString(R.string.alior_auth_required_mothers_maiden_name);

			return null;
		}

		@Override
		public void setValue(String value) {
			this.value = value;
		}
	}

	public static final class PinStep
			implements AuthStepInput {

		private String value;
		private String confirmation;
		private String caption;
		private String hint;

		public String getValue() {
			return value;
		}

		@Override
		public String getCaption() {
			return caption;
		}

		@Override
		public void setCaption(String text) {
			this.caption = text;
		}

		@Override
		public String getHint() {
			return hint;
		}

		@Override
		public void setHint(String hint) {
			this.hint = hint;
		}

		@Override
		public String validate() {
			StringResources resources;
			int messageId;
			// Checks run in order, and the first failure decides the message: the two values must
			// be equal (two nulls count as equal), then both digits only, then both 4 to 8 long.
			if (!Intrinsics.areEqual(this.confirmation, getValue())) {
				resources = StringResources.INSTANCE;
				messageId = R.string.alior_auth_pin_not_same;

			} else {
				String text = getValue();
				// Null is treated as "", which isDigitsOnly accepts, so null values pass this
				// check and fail on length.
				if (!TextUtils.isDigitsOnly(text != null ? text : "") || !TextUtils.isDigitsOnly(this.confirmation != null ? this.confirmation : "")) {
					resources = StringResources.INSTANCE;
					messageId = R.string.alior_auth_pin_only_number;

				} else {
					// IntRange is inclusive: "1234" and "12345678" pass, while "123" and
					// "123456789" get the length message.
					IntRange pinLengthRange = new IntRange(4, 8);
					String lengthSource = getValue();
					int length = (lengthSource != null ? lengthSource.length() : 0);
					if (pinLengthRange.contains(length)) {
						IntRange confirmationLengthRange = new IntRange(4, 8);
						lengthSource = this.confirmation;
						length = (lengthSource == null ? 0 : lengthSource.length());

						if (confirmationLengthRange.contains(length)) {
							return null;
						}
					}

					resources = StringResources.INSTANCE;
					messageId = R.string.alior_auth_pin_length;

				}

			}

			return resources.getString(messageId);
		}

		@Override
		public void setValue(String value) {
			this.value = value;
		}

		/**
		 * Gets the confirmation for the PIN.
		 *
		 * @return the string representing the confirmation for the PIN
		 */
		public final String getConfirmation() {
			return confirmation;
		}

		/**
		 * Sets the confirmation for the PIN.
		 *
		 * @param confirmation the string representing the confirmation for the PIN
		 */
		public final void setConfirmation(String confirmation) {
			this.confirmation = confirmation;
		}
	}

	public static final class StepHelper {

		/**
		 * Returns null for any step, so every caller treats the step as valid.
		 */
		public static String resolve(AuthStep step) {

			return null;
		}
	}
}
