/*
 * Checks ValidateUtil's rules at their boundaries: eleven-digit numbers pass with the 138, 147 and
 * 178 prefixes and fail with 154, 181 and 179, and usernames and passwords pass at six and sixteen
 * characters but fail at five and seventeen.
 */
package com.norralia.gamesdk.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidateUtilTest {
	@Test
	public void phoneNumberNeedsListedPrefixAndElevenDigits() {
		assertTrue(ValidateUtil.isPhoneNumEqualsRegex("13812345678"));
		assertTrue(ValidateUtil.isPhoneNumEqualsRegex("14712345678"));
		assertTrue(ValidateUtil.isPhoneNumEqualsRegex("17812345678"));
		// These have the same length as the passing numbers, so they fail on the prefix alone.
		assertFalse(ValidateUtil.isPhoneNumEqualsRegex("15412345678"));
		assertFalse(ValidateUtil.isPhoneNumEqualsRegex("18112345678"));
		assertFalse(ValidateUtil.isPhoneNumEqualsRegex("17912345678"));
		// The passing 138 prefix with one digit too few, then one too many, so both fail on length
		// only.
		assertFalse(ValidateUtil.isPhoneNumEqualsRegex("1381234567"));
		assertFalse(ValidateUtil.isPhoneNumEqualsRegex("138123456789"));
	}

	@Test
	public void usernameAndPasswordLengthsSixToSixteen() {
		assertFalse(ValidateUtil.isUsernameLegal("abcde"));
		assertTrue(ValidateUtil.isUsernameLegal("abcdef"));
		assertTrue(ValidateUtil.isUsernameLegal("abcdefghijklmnop"));
		assertFalse(ValidateUtil.isUsernameLegal("abcdefghijklmnopq"));
		assertFalse(ValidateUtil.isPasswordLegal("12345"));
		assertTrue(ValidateUtil.isPasswordLegal("123456"));
		assertTrue(ValidateUtil.isPasswordLegal("1234567890123456"));
		assertFalse(ValidateUtil.isPasswordLegal("12345678901234567"));
	}
}
