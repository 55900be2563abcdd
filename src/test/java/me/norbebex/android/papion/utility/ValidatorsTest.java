/*
 * Pins the inputs the email, phone and username validators accept and refuse, one JUnit test per
 * validator, where each false case breaks a single rule.
 */
package me.norbebex.android.papion.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import me.norbebex.android.papion.model.UsernameValidator;

/** The checks the sign-up, contact and user forms make before they send anything. */
public class ValidatorsTest {

    @Test
    public void emailNeedsALocalPartAndADottedDomain() {
        EmailValidator validator = new EmailValidator();
        assertTrue(validator.validate("ana.k+team@mail.example.com"));
        assertTrue(validator.isValid("b@x.al"));
        // No dot after the at sign, so the domain is refused.
        assertFalse(validator.validate("ana@mail"));
        assertFalse(validator.validate("ana mail@x.com"));
        assertFalse(validator.isValid("@x.com"));
        assertFalse(validator.isValid(""));
    }

    @Test
    public void phoneIsSixToFifteenDigitsWithAnOptionalPlus() {
        assertTrue(ValidatePhoneNumber.isValid("+355 69 123 4567"));
        // Brackets, spaces and dashes are allowed around the eight digits 04222333.
        assertTrue(ValidatePhoneNumber.isValid("(04) 222-333"));
        assertFalse(ValidatePhoneNumber.isValid("12-34"));
        assertFalse(ValidatePhoneNumber.isValid("06a1234567"));
        // Sixteen digits is one over the limit; the plus in the next case is refused because it is
        // not first.
        assertFalse(ValidatePhoneNumber.isValid("1234567890123456"));
        assertFalse(ValidatePhoneNumber.isValid("355+691234567"));
    }

    @Test
    public void usernameIsSixToFifteenLowercaseCharacters() {
        UsernameValidator validator = new UsernameValidator();
        assertTrue(validator.matchesUsername("ana_k-2"));
        assertFalse(validator.matchesUsername("ana"));
        assertFalse(validator.matchesUsername("Ana_kola"));
        assertFalse(validator.matchesUsername("ana kola"));
        // Twenty characters, five over the limit.
        assertFalse(validator.matchesUsername("a_very_long_username"));
    }
}
