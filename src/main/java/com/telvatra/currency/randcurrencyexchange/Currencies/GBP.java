package com.telvatra.currency.randcurrencyexchange.Currencies;

import android.widget.TextView;

import com.telvatra.currency.randcurrencyexchange.ApiClient.CurrentRates;
import com.telvatra.currency.randcurrencyexchange.Utils.Utils;

/**
 * A class to handle functionality for that are specefic to conversion from british pound to other currencies
 */
public class GBP
{
    /**
     * This method converts the specified amount to American dollars and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in british pounds
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToAmericanDollar(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
          /* dividing the amount by the pound rate gives the amount in dollars */
        String strAmount = String.valueOf(amountReceiving);
        // The pound rate is pounds per dollar, so dividing gives dollars. Example: 10 GBP at a
        // rate of 0.80 gives 12.50 USD. A rate of zero yields Infinity.
        double val = (amountReceiving) / Double.parseDouble(rates.getmBritishPoundRate());
        // The input is turned into a string and parsed back, which gives the same double. Both
        // sides of the output are shown to two decimals.
        tVExchangedAmount.setText("GBP "+ Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nUSD "+Utils.format2DP(val));
    }



    /**
     * This method converts the specified amount to Rand and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in british pounds
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToRand(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
          /* the amount is converted to dollars using the pound rate, then multiplied by the target rate */
        String strAmount = String.valueOf(amountReceiving);
        // Goes through dollars: pounds to dollars, then dollars to rand. Example: 10 GBP at 0.80
        // and a rand rate of 18.00 gives 12.5 × 18 = 225.00 R.
        double val = ((amountReceiving) / Double.parseDouble(rates.getmBritishPoundRate())) * Double.parseDouble(rates.getSouthAfricanRate());
        tVExchangedAmount.setText("GBP "+ Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nR"+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to Zambian Kwacha and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in british pounds
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToZambianKwacha(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
        String strAmount = String.valueOf(amountReceiving);
        // The same pounds-to-dollars-to-target pattern as the rand case.
        double val = ((amountReceiving) / Double.parseDouble(rates.getmBritishPoundRate())) * Double.parseDouble(rates.getmZambianRate());
        // This label has no space after the code, unlike the rand and dollar results in this
        // class.
        tVExchangedAmount.setText("GBP"+ Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nZMW "+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to Namibian Dollar and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in british pounds
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToNamibianDollar(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
        String strAmount = String.valueOf(amountReceiving);
        // The Namibian dollar uses the rand rate, so this result always equals the rand conversion
        // for the same amount.
        double val = ((amountReceiving) / Double.parseDouble(rates.getmBritishPoundRate())) * Double.parseDouble(rates.getSouthAfricanRate());
        tVExchangedAmount.setText("GBP"+ Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nNAD "+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to Malawian Kwacha and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in british pounds
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToMalawianKwacha(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
        String strAmount = String.valueOf(amountReceiving);
        // The kwacha rate is kwacha per dollar. Example: 10 GBP at 0.80 and 1700 kwacha gives 12.5
        // × 1700 = 21250.00 MWK.
        double val = ((amountReceiving) / Double.parseDouble(rates.getmBritishPoundRate())) * Double.parseDouble(rates.getmMalawianRate());
        tVExchangedAmount.setText("GBP"+ Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nMWK "+Utils.format2DP(val));
    }
}
