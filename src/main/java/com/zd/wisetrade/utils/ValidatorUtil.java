/*
 * The whole number must match the given regular expression; a partial match is not enough. For
 * example, \d{10} rejects 12345678901.
 */
package com.zd.wisetrade.utils;

import java.util.regex.Pattern;

public class ValidatorUtil {

    /**
     * 校验手机号: the whole number must match the country's checkFormula regex.
     */
    public static boolean checkMobile(String number, String checkFormula) {
        return Pattern.matches(checkFormula, number);
    }
}
