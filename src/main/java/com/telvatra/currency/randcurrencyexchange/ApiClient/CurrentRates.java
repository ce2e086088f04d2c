package com.telvatra.currency.randcurrencyexchange.ApiClient;

/**
 * Holds one rate per currency, each expressed as units of that currency per US dollar, as the
 * converters assume. Every rate starts at 0.0 until its setter is called.
 */
public class CurrentRates {

    /* Rates are returned in full, and in a form that does not depend on the locale, so that callers can parse them back with Double.parseDouble */

    private double mZambianRate;
    private double mMalawianRate;
    private double mBritishPoundRate;
    private double mUSDRate;
    private double mSARate;

    public CurrentRates(){ }

    public String getmZambianRate() {
        return String.valueOf(mZambianRate);
    }

    public void setmZambianRate(double zambianRate) {
        this.mZambianRate = zambianRate;
    }

    public String getmMalawianRate() {
        return String.valueOf(mMalawianRate);
    }

    public void setmMalawianRate(double mMalawianRate) {
        this.mMalawianRate = mMalawianRate;
    }

    public String getmBritishPoundRate() {
        return String.valueOf(mBritishPoundRate);
    }

    public void setmBritishPoundRate(double mBritishPoundRate) {
        this.mBritishPoundRate = mBritishPoundRate;
    }

    public void setAmericanRate(double americanRate) {
        mUSDRate = americanRate;
    }

    /**
     * The dollar rate is stored and returned like the others, but the converters never read it,
     * since the dollar is the base of every rate.
     */
    public String getAmericanRate() {
        return  String.valueOf(mUSDRate);
    }

    public void setSouthAfricanRate(double southAfricanRate) {
        mSARate = southAfricanRate;
    }

    public String getSouthAfricanRate() {
        return String.valueOf(mSARate);
    }
}
