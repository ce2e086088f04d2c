package com.telvatra.currency.randcurrencyexchange.ApiClient;

import java.util.Locale;

/**
 * Holds one rate per currency, each expressed as units of that currency per US dollar, as the
 * converters assume. Every rate starts at 0.0 until its setter is called.
 */
public class CurrentRates {

    /* Rates are formatted with a fixed locale so that callers can parse them back with Double.parseDouble */

    private double mZambianRate;
    private double mMalawianRate;
    private double mBritishPoundRate;
    private double mUSDRate;
    private double mSARate;

    public CurrentRates(){ }

    /**
     * Rounds to two decimals, so a rate below 0.005 comes back as "0.00" and any converter
     * dividing by it gets Infinity or NaN.
     */
    public String getmZambianRate() {
        return String.format(Locale.US, "%.2f",mZambianRate);
    }

    public void setmZambianRate(double zambianRate) {
        this.mZambianRate = zambianRate;
    }

    public String getmMalawianRate() {
        return String.format(Locale.US, "%.2f",mMalawianRate);
    }

    public void setmMalawianRate(double mMalawianRate) {
        this.mMalawianRate = mMalawianRate;
    }

    public String getmBritishPoundRate() {
        return String.format(Locale.US, "%.2f",mBritishPoundRate);
    }

    public void setmBritishPoundRate(double mBritishPoundRate) {
        this.mBritishPoundRate = mBritishPoundRate;
    }

    public void setAmericanRate(double aDouble) {
        mUSDRate = aDouble;
    }

    /**
     * The dollar rate is stored and formatted like the others, but the converters never read it,
     * since the dollar is the base of every rate.
     */
    public String getAmericanRate() {
        return  String.format(Locale.US, "%.2f",mUSDRate);
    }

    public void setSouthAfricanRate(double aDouble) {
        mSARate = aDouble;
    }

    public String getSouthAfricanRate() {
        return String.format(Locale.US, "%.2f",mSARate);
    }
}
