package me.norbebex.android.papion.utility;

public class ValidatePhoneNumber {

    /**
     * An optional leading "+" and 6 to 15 digits; spaces, dots, dashes and parentheses between
     * them are ignored: "+355 69 123 4567" passes, "12-34" and "06a1234567" fail.
     */
    public static boolean isValid(String phone) {
        // Separators are removed first: "(069) 12-34" becomes "0691234", seven digits, so it
        // passes.
        return phone.replaceAll("[ .()-]", "").matches("^\\+?[0-9]{6,15}$");
    }
}
