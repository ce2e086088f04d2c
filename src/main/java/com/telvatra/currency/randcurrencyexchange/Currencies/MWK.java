package com.telvatra.currency.randcurrencyexchange.Currencies;

import android.widget.TextView;

import com.telvatra.currency.randcurrencyexchange.ApiClient.CurrentRates;
import com.telvatra.currency.randcurrencyexchange.Utils.Utils;

/**
 * A class to handle functionality for that are specefic to conversion from malawian kwacha to other currencies
 */
public class MWK
{
    /**
     * This method converts the specified amount to Rand and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in malawian kwacha
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToRand(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
          /* the amount is converted to dollars using the kwacha rate, then multiplied by the target rate */
        String strAmount = String.valueOf(amountReceiving);
        // Divides by the kwacha rate to get dollars, then multiplies by the rand rate. Example:
        // 1700 MWK at 1700.00 and a rand rate of 18.00 gives 18.00 R.
        double val = (amountReceiving/Double.parseDouble(rates.getmMalawianRate())) * Double.parseDouble(rates.getSouthAfricanRate());
        tVExchangedAmount.setText("MWK "+ Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nR"+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to British Pound and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in malawian kwacha
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToBritishPound(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
          /* the amount is converted to dollars using the kwacha rate, then multiplied by the target rate */
        String strAmount = String.valueOf(amountReceiving);
        // Example: 1700 MWK at 1700.00 and a pound rate of 0.80 gives 0.80 GBP. If the kwacha rate
        // is still 0.0, the result is Infinity or NaN.
        double val = (amountReceiving/Double.parseDouble(rates.getmMalawianRate())) * Double.parseDouble(rates.getmBritishPoundRate());
        tVExchangedAmount.setText("MWK "+ Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nGBP "+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to Zambian Kwacha and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in malawian kwacha
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToZambianKwacha(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
          /* the amount is converted to dollars using the kwacha rate, then multiplied by the target rate */
        String strAmount = String.valueOf(amountReceiving);
        double val = (amountReceiving/Double.parseDouble(rates.getmMalawianRate())) * Double.parseDouble(rates.getmZambianRate());
        tVExchangedAmount.setText("MWK "+ Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nZMW "+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to Namibian Dollar and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in malawian kwacha
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToNamibianDollar(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
          /* the amount is converted to dollars using the kwacha rate, then multiplied by the target rate */
        String strAmount = String.valueOf(amountReceiving);
        // Uses the rand rate for the Namibian dollar, so this matches convertToRand for the same
        // amount.
        double val = ((amountReceiving/Double.parseDouble(rates.getmMalawianRate())) * Double.parseDouble(rates.getSouthAfricanRate()));
        tVExchangedAmount.setText("MWK "+ Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nNAD "+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to American Dollar and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in malawian kwacha
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToAmericanDollar(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
        String strAmount = String.valueOf(amountReceiving);
        // Only a division is needed, because the rates are per dollar. Example: 3400 MWK at
        // 1700.00 gives 2.00 USD.
        double val = amountReceiving/Double.parseDouble(rates.getmMalawianRate());
        tVExchangedAmount.setText("MWK "+ Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nUSD "+Utils.format2DP(val));
    }
}
