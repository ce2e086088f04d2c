/*
 * Formats numbers for display.
 */
package com.telvatra.currency.randcurrencyexchange.Utils;

public class Utils {

    public static String format2DP(double value){

        // Example: 1234.567 gives "1,234.57" in an English default locale.
        return String.format("%,.2f", value);
    }
}
