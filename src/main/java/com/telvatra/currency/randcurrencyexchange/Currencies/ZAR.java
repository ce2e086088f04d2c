package com.telvatra.currency.randcurrencyexchange.Currencies;

import android.widget.TextView;

import com.telvatra.currency.randcurrencyexchange.ApiClient.CurrentRates;
import com.telvatra.currency.randcurrencyexchange.Utils.Utils;

/**
 * A class to handle functionality for that are specefic to conversion from rand to other currencies
 */
public class ZAR
{
    /**
     * This method converts the specified amount to American Dollar and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in rand
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToAmericanDollar(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
        String strAmount = String.valueOf(amountReceiving);
        // The rand rate is rand per dollar. Example: 90 R at 18.00 gives 5.00 USD. A zero rate
        // gives Infinity.
        double val = (amountReceiving/Double.parseDouble(rates.getSouthAfricanRate()));
        // The rand symbol is followed by a space here, while results in rand elsewhere have none.
        tVExchangedAmount.setText("R "+Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nUSD "+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to Zambian Kwacha and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in rand
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToZambianKwacha(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
        String strAmount = String.valueOf(amountReceiving);
        // Rand to dollars, then to kwacha. Example: 18 R at 18.00 and a Zambian rate of 25.00
        // gives 25.00 ZMW.
        double val = ((amountReceiving/Double.parseDouble(rates.getSouthAfricanRate())) * Double.parseDouble(rates.getmZambianRate()));
        tVExchangedAmount.setText("R "+Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nZMW "+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to Namibian Dollar and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in rand
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToNamibianDollar(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
        String strAmount = String.valueOf(amountReceiving);
        // Divides and multiplies by the same rand rate, so the result equals the input apart from
        // rounding error.
        double val = (amountReceiving/Double.parseDouble(rates.getSouthAfricanRate()) * Double.parseDouble(rates.getSouthAfricanRate()));
        tVExchangedAmount.setText("R "+Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nNAD "+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to Malawian Kwacha and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in rand
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToMalawianKwacha(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
        String strAmount = String.valueOf(amountReceiving);
        // Example: 36 R at 18.00 and 1700.00 gives 3400.00 MWK.
        double val = (amountReceiving/Double.parseDouble(rates.getSouthAfricanRate()))* Double.parseDouble(rates.getmMalawianRate());
        tVExchangedAmount.setText("R "+Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nMWK "+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to British Pound and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in rand
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToBritishPound(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
        String strAmount = String.valueOf(amountReceiving);
        // Example: 90 R at 18.00 and 0.80 gives 4.00 GBP.
        double val = (amountReceiving/Double.parseDouble(rates.getSouthAfricanRate()))* Double.parseDouble(rates.getmBritishPoundRate());
        tVExchangedAmount.setText("R "+Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nGBP "+Utils.format2DP(val));
    }
}
