package com.telvatra.currency.randcurrencyexchange.Currencies;

import android.widget.TextView;

import com.telvatra.currency.randcurrencyexchange.ApiClient.CurrentRates;
import com.telvatra.currency.randcurrencyexchange.Utils.Utils;

/**
 * A class to handle functionality for that are specefic to conversion from american dollars to other currencies
 */
public class USD
{
    /**
     * This method converts the specified amount to Rand and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in american dollars
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToRand(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
          /* the rates are given per dollar, so the amount is multiplied by the target rate */
        String strAmount = String.valueOf(amountReceiving);
        // No division is needed when starting from dollars. Example: 5 USD at a rand rate of 18.00
        // gives 90.00 R.
        double val = (amountReceiving) * Double.parseDouble(rates.getSouthAfricanRate());
        // Some labels in this class have no space between the code and the number, so the format
        // differs from the GBP result.
        tVExchangedAmount.setText("USD"+ Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nR"+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to British Pound and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in american dollars
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToBritishPound(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
          /* the rates are given per dollar, so the amount is multiplied by the target rate */
        String strAmount = String.valueOf(amountReceiving);
        // Example: 5 USD at 0.80 gives 4.00 GBP. A rate still at its default gives 0.00.
        double val = (amountReceiving) * Double.parseDouble(rates.getmBritishPoundRate());
        tVExchangedAmount.setText("USD "+ Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nGBP"+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to Zambian Kwacha and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in american dollars
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToZambianKwacha(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
          /* the rates are given per dollar, so the amount is multiplied by the target rate */
        String strAmount = String.valueOf(amountReceiving);
        // Example: 4 USD at a Zambian rate of 25.00 gives 100.00 ZMW.
        double val = (amountReceiving) * Double.parseDouble(rates.getmZambianRate());
        tVExchangedAmount.setText("USD"+ Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nZMW"+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to Namibian Dollar and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in american dollars
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToNamibianDollar(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
          /* the rates are given per dollar, so the amount is multiplied by the target rate */
        String strAmount = String.valueOf(amountReceiving);
        // Uses the rand rate, so the Namibian result always equals convertToRand.
        double val = (amountReceiving) * Double.parseDouble(rates.getSouthAfricanRate());
        tVExchangedAmount.setText("USD"+ Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nNAD"+Utils.format2DP(val));
    }

    /**
     * This method converts the specified amount to Malawian Kwacha and updates the
     * specified TextView to indicate the exchange rate
     * @param rates the current exchange rates
     * @param amountReceiving the amount in american dollars
     * @param tVExchangedAmount the view showing the result
     */
    public static void convertToMalawianKwacha(CurrentRates rates, double amountReceiving,TextView tVExchangedAmount)
    {
          /* the rates are given per dollar, so the amount is multiplied by the target rate */
        String strAmount = String.valueOf(amountReceiving);
        // Example: 2 USD at 1700.00 gives 3400.00 MWK. Large results are still shown with two
        // decimals.
        double val = (amountReceiving) * Double.parseDouble(rates.getmMalawianRate());
        tVExchangedAmount.setText("USD"+ Utils.format2DP(Double.parseDouble(strAmount))
                +"\n=\nMWK"+Utils.format2DP(val));
    }
}
