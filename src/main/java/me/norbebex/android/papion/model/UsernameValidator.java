package me.norbebex.android.papion.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UsernameValidator {
    private Pattern pattern;
    private Matcher matcher;

    /**
     * Accepts 6 to 15 characters of lowercase letters, digits, underscore or hyphen: "john_doe"
     * passes, "John" fails.
     */
    private static final String USERNAME_PATTERN =
            "^[a-z0-9_-]{6,15}$";

    public UsernameValidator() {
        pattern = Pattern.compile(USERNAME_PATTERN);
    }

    /**
     * Validate username with regular expression
     *
     * @param username username for validation
     * @return true valid username, false invalid username
     */
    public boolean matchesUsername(String username) {
        // Keeps the last matcher in a field, so one instance should not be shared across threads;
        // a null username throws.
        matcher = pattern.matcher(username);
        return matcher.matches();
    }


}
