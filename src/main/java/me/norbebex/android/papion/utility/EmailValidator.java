package me.norbebex.android.papion.utility;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailValidator {
    private Pattern pattern;
    private Matcher matcher;

    /**
     * A local part, "@", and a domain with a dot and a top level of two letters or more:
     * "ana.k@mail.com" passes, "ana@mail" fails.
     */
    private static final String EMAIL_PATTERN =
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$";

    public EmailValidator() {
        pattern = Pattern.compile(EMAIL_PATTERN);
    }

    /**
     * Validate email with regular expression
     *
     * @param email email for validation
     * @return true valid email, false invalid email
     */
    public boolean validate(String email) {
        // matches() tests the whole string. A null email throws.
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Same result as validate.
     */
    public boolean isValid(String email) {
        return validate(email);
    }
}
