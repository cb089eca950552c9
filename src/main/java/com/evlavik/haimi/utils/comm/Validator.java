package com.evlavik.haimi.utils.comm;

/**
 * Checks of user input before it is sent to the server.
 */
public class Validator {

    private Validator() {
    }

    /** True for a mainland China mobile number: 11 digits starting with 13 to 19. */
    public static boolean isValidatedPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** True for a bank card number of 15 to 19 digits whose Luhn check digit is right. */
    public static boolean isBankcard(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int d = cardNo.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }
}
