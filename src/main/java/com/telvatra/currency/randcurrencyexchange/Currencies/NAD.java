package com.telvatra.currency.randcurrencyexchange.Currencies;

import android.widget.TextView;

import com.telvatra.currency.randcurrencyexchange.ApiClient.CurrentRates;
import com.telvatra.currency.randcurrencyexchange.Utils.Utils;

/**
 * A class to handle functionality for that are specefic to conversion from namibian dollar to other currencies
 * The namibian dollar is converted using the rand rate
 */
public class NAD
{
    /**
     * This method converts the specified amount to Rand and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in namibian dollars
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToRand(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
          /* the amount is converted to dollars using the rand rate, then multiplied by the target rate */
        String strAmount = String.valueOf(amountReceiving);
        // Divides and multiplies by the same rate, so the amount comes back unchanged apart from
        // floating point error, giving one to one. A rate of zero gives NaN.
        double val = (amountReceiving/Double.parseDouble(rates.getSouthAfricanRate())) * Double.parseDouble(rates.getSouthAfricanRate());
        tVExchangedAmount.setText("NAD "+ Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nR"+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to British Pound and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in namibian dollars
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToBritishPound(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
          /* the amount is converted to dollars using the rand rate, then multiplied by the target rate */
        String strAmount = String.valueOf(amountReceiving);
        // Namibian dollars are treated as rand: NAD to dollars through the rand rate, then to
        // pounds. Example: 18 NAD at 18.00 and 0.80 gives 0.80 GBP.
        double val = (amountReceiving/Double.parseDouble(rates.getSouthAfricanRate())) * Double.parseDouble(rates.getmBritishPoundRate());
        tVExchangedAmount.setText("NAD "+ Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nGBP "+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to Zambian Kwacha and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in namibian dollars
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToZambianKwacha(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
          /* the amount is converted to dollars using the rand rate, then multiplied by the target rate */
        String strAmount = String.valueOf(amountReceiving);
        // Example: 18 NAD at 18.00 and a Zambian rate of 25.00 gives 25.00 ZMW.
        double val = (amountReceiving/Double.parseDouble(rates.getSouthAfricanRate())) * Double.parseDouble(rates.getmZambianRate());
        tVExchangedAmount.setText("NAD "+ Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nZMW "+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to Malawian Kwacha and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in namibian dollars
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToMalawianKwacha(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
          /* the amount is converted to dollars using the rand rate, then multiplied by the target rate */
        String strAmount = String.valueOf(amountReceiving);
        // Example: 36 NAD at 18.00 and a Malawian rate of 1700.00 gives 3400.00 MWK.
        double val = (amountReceiving/Double.parseDouble(rates.getSouthAfricanRate())) * Double.parseDouble(rates.getmMalawianRate());
        tVExchangedAmount.setText("NAD "+ Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nMWK "+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to American Dollars and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in namibian dollars
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToAmericanDollar(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
        String strAmount = String.valueOf(amountReceiving);
        // The rand rate stands in for the Namibian rate. Example: 36 NAD at 18.00 gives 2.00 USD.
        double val = amountReceiving/Double.parseDouble(rates.getSouthAfricanRate());
        tVExchangedAmount.setText("NAD "+ Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nUSD "+Utils.format2DP(val));
    }
}
