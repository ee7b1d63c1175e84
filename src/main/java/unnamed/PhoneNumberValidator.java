package unnamed;

import android.support.annotation.NonNull;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

/**
 * Validates UK phone numbers: whether a number could be a UK mobile number and whether it is a valid UK mobile
 * number.
 */
public final class PhoneNumberValidator
{
	/**
	 * Region for numbers written without a leading +; Locale.UK.getCountry() is "GB".
	 */
	private static final String defaultRegion = Locale.UK.getCountry();

	/**
	 * Checks whether the number could be a UK mobile number. Numbers that are still too short pass, and so does
	 * input that can't be parsed, unless it is too long or has an invalid country code.
	 *
	 * @param rawPhoneNumber The unformatted number
	 * @return True or false depending on whether the phone number is possible
	 */
	public static boolean isPossibleUkNumber(@NonNull final String rawPhoneNumber)
	{
		boolean valid = false;
		// Only spaces are removed. Any other separator, such as a dash, makes the input
		// non-numeric, and the result is false.
		final String phoneNumberRemovedSpaces = rawPhoneNumber.replace(" ", "");

		final boolean plusSignIndex = phoneNumberRemovedSpaces.startsWith("+");

		boolean numeric = true;
		// A leading + is skipped. Empty input counts as numeric and goes to the parser.
		for (int i = (plusSignIndex ? 1 : 0); i < phoneNumberRemovedSpaces.length(); i++)
		{
			if (!Character.isDigit(phoneNumberRemovedSpaces.charAt(i)))
			{
				numeric = false;
				break;
			}
		}
		final boolean isNotANumber = !numeric;

		if (!isNotANumber)
		{
			final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
			try
			{
				final Phonenumber.PhoneNumber number = phoneNumberUtil.parse(phoneNumberRemovedSpaces, defaultRegion);
				if (number.getCountryCode() == 44)
				{
					final String nationalNumber = String.valueOf(number.getNationalNumber());
					// Only national numbers starting with 7 continue. For example, +447700900123
					// has the national number 7700900123.
					if (nationalNumber.length() <= 0 || nationalNumber.startsWith("7"))
					{
						final PhoneNumberUtil.PhoneNumberType numberType = phoneNumberUtil.getNumberType(number);
						// UNKNOWN is accepted as well as MOBILE, so numbers whose type can't be
						// determined still pass.
						if (PhoneNumberUtil.PhoneNumberType.UNKNOWN.equals(numberType) ||
							PhoneNumberUtil.PhoneNumberType.MOBILE.equals(numberType))
						{
							final PhoneNumberUtil.ValidationResult reason =
								phoneNumberUtil.isPossibleNumberWithReason(number);
							// TOO_SHORT passes so a partly typed number isn't rejected; every
							// other reason fails.
							valid = PhoneNumberUtil.ValidationResult.TOO_SHORT == reason ||
								PhoneNumberUtil.ValidationResult.IS_POSSIBLE == reason;
						}
					}
				}
			}
			catch (final NumberParseException e)
			{
				final NumberParseException.ErrorType errorType = e.getErrorType();
				valid = !NumberParseException.ErrorType.TOO_LONG.equals(errorType) &&
					!NumberParseException.ErrorType.INVALID_COUNTRY_CODE.equals(errorType);
			}
		}
		return valid;
	}

	public static boolean isValidUkMobile(@NonNull final String rawPhoneNumber)
	{
		boolean isMobile = false;

		try
		{
			final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
			// No space stripping or digit check here; any parse failure means false.
			final Phonenumber.PhoneNumber number = phoneNumberUtil.parse(rawPhoneNumber, defaultRegion);
			final String nationalNumber = String.valueOf(number.getNationalNumber());
			// Stricter than isPossibleUkNumber: the number must be fully valid, start with 7 and
			// be of type MOBILE, not UNKNOWN.
			if (phoneNumberUtil.isValidNumber(number) && nationalNumber.startsWith("7") &&
				PhoneNumberUtil.PhoneNumberType.MOBILE.equals(phoneNumberUtil.getNumberType(number)))
			{
				isMobile = true;
			}
		}
		catch (final NumberParseException ignored)
		{
		}
		return isMobile;
	}
}
