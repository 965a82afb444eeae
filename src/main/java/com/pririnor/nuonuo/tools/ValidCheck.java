package com.pririnor.nuonuo.tools;

/**
 * Checks of user input.
 */
public class ValidCheck {

    /**
     * A mainland China mobile number: 11 digits starting with 1.
     */
    public static boolean isValidPhone(String phone) {
        return phone.matches("1\\d{10}");
    }
}
