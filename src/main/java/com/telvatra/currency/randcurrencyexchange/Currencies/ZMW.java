package com.telvatra.currency.randcurrencyexchange.Currencies;

import android.widget.TextView;

import com.telvatra.currency.randcurrencyexchange.ApiClient.CurrentRates;
import com.telvatra.currency.randcurrencyexchange.Utils.Utils;

/**
 * A class to handle functionality for that are specefic to conversion from zambian kwacha to other currencies
 */
public class ZMW
{


    /**
     * This method converts the specified amount to Rand and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in zambian kwacha
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToRand(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
        String strAmount = String.valueOf(amountReceiving);
        // Kwacha to dollars, then to rand. Example: 50 ZMW at 25.00 and 18.00 gives 36.00 R.
        double val = (amountReceiving/Double.parseDouble(rates.getmZambianRate())) * Double.parseDouble(rates.getSouthAfricanRate());
        tVExchangedAmount.setText("ZMW "+Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nR"+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to British Pound and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in zambian kwacha
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToBritishPound(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
        String strAmount = String.valueOf(amountReceiving);
        // Example: 50 ZMW at 25.00 and 0.80 gives 1.60 GBP. A zero Zambian rate yields Infinity or
        // NaN.
        double val = (amountReceiving/Double.parseDouble(rates.getmZambianRate())) * Double.parseDouble(rates.getmBritishPoundRate());
        tVExchangedAmount.setText("ZMW "+Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nGBP "+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to Malawian Kwacha and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in zambian kwacha
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToMalawianKwacha(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
        String strAmount = String.valueOf(amountReceiving);
        // Example: 25 ZMW at 25.00 and 1700.00 gives 1700.00 MWK.
        double val = (amountReceiving/Double.parseDouble(rates.getmZambianRate())) * Double.parseDouble(rates.getmMalawianRate());
        // This label and the Namibian one have no space after the code, unlike the others in this
        // class.
        tVExchangedAmount.setText("ZMW"+Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nMWK "+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to Namibian Dollar and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in zambian kwacha
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToNamibianDollar(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
        String strAmount = String.valueOf(amountReceiving);
        // Uses the rand rate, so the Namibian result equals convertToRand.
        double val = (amountReceiving/Double.parseDouble(rates.getmZambianRate())) * Double.parseDouble(rates.getSouthAfricanRate());
        tVExchangedAmount.setText("ZMW"+Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nNAD "+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to American Dollar and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in zambian kwacha
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToAmericanDollar(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
        String strAmount = String.valueOf(amountReceiving);
        // Example: 50 ZMW at 25.00 gives 2.00 USD.
        double val = amountReceiving/Double.parseDouble(rates.getmZambianRate());
        tVExchangedAmount.setText("ZMW "+Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nUSD "+Utils.format2DP(val));
    }
}
