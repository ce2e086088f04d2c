/*
 * Converts an amount between six currencies on one screen: the user types an amount, picks a
 * source and a target in two spinners, then taps the calculate view. A tap checks the network,
 * fetches a quote set with OkHttp on a background thread, parses it into a CurrentRates object
 * kept in a field, and then, on the UI thread, hands off to a per-currency converter that writes
 * the result into the results view. A progress bar is shown before the request, and whichever
 * callback ends the request flips it back. On first launch a welcome bottom sheet appears, and its
 * link button comes back here through the BottomSheetListener callback. Tapping the banner opens a
 * share chooser.
 */
package com.telvatra.currency.randcurrencyexchange;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.telvatra.currency.randcurrencyexchange.ApiClient.CurrentRates;
import com.telvatra.currency.randcurrencyexchange.ApiClient.NetworkService;
import com.telvatra.currency.randcurrencyexchange.Currencies.GBP;
import com.telvatra.currency.randcurrencyexchange.Currencies.MWK;
import com.telvatra.currency.randcurrencyexchange.Currencies.NAD;
import com.telvatra.currency.randcurrencyexchange.Currencies.USD;
import com.telvatra.currency.randcurrencyexchange.Currencies.ZAR;
import com.telvatra.currency.randcurrencyexchange.Currencies.ZMW;
import com.telvatra.currency.randcurrencyexchange.Utils.NoNetworkDialog;
import com.telvatra.currency.randcurrencyexchange.Utils.WelcomeSheetDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the welcome sheet's listener so the sheet can ask this activity to open a web
 * address.
 */
public class DashboardActivity extends AppCompatActivity implements WelcomeSheetDialog.BottomSheetListener {

    private static final String TAG = DashboardActivity.class.getSimpleName();
    /**
     * Null until the first successful fetch and replaced on each calculation. It is written from
     * OkHttp's background thread in onResponse and read on the UI thread in updateUI.
     */
    private CurrentRates mCurrentRates;
    /**
     * Only its text is read, then parsed as a double in updateUI, so the TextView type is enough
     * here.
     */
    private TextView mAmountEditText;
    private ProgressBar mProgressBar;
    private RelativeLayout mRootLayout;
    /**
     * Both spinners are filled from the same currencies_array resource, and updateUI matches their
     * selected labels as plain strings, so those labels and the strings in updateUI must stay in
     * step.
     */
    private Spinner spinner_to_currencies, spinner_from_currencies;
    private NetworkService networkService;
    private TextView mResultsView, mCalculateBtn, mBannerTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initializeViews runs, because findViewById searches
        // this content view.
        setContentView(R.layout.activity_main);


        initializeViews();

        // toggleRefresh flips the bar according to its current visibility, so it must start
        // INVISIBLE for the first toggle to show it.
        mProgressBar.setVisibility(View.INVISIBLE);
        firstRun();


        mBannerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });

        mCalculateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here. Non-numeric text still triggers a fetch and is
                // rejected later, when parseDouble throws in updateUI.
                if ((!mAmountEditText.getText().toString().isEmpty())) {
                    calculateRates();
                } else {
                    Snackbar snackbar = Snackbar.make(mRootLayout, R.string.instruction_insert_amount, Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            }
        });
    }

    /**
     * The "FIRSTRUN" key defaults to true, so a missing key means first launch; despite its name,
     * ranBefore is true exactly when the app has not run before.
     */
    private void firstRun() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean ranBefore = preferences.getBoolean("FIRSTRUN", true);
        if (ranBefore) {
            // First launch, show the welcome guide
            WelcomeSheetDialog dialog = new WelcomeSheetDialog();
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "Bottom Sheet");
            // Mark this into shared preference that the App has ran
            SharedPreferences.Editor editor = preferences.edit();
            // The flag is cleared as soon as the sheet is shown, not when it is dismissed, so
            // closing the app while the sheet is open still uses up the first run.
            editor.putBoolean("FIRSTRUN", false);
            // commit() writes to disk synchronously before returning.
            editor.commit();
        }
    }

    private void shareApp() {
        Intent shareIntent;
        try {
            shareIntent = new Intent();
            String appDetails = "*Rand Currency Exchange App*"
                    + "\nConvert currencies seamlessly\n\n"
                    + "(ZAR) South African Rand\n"
                    + "(ZMW) Zambian Kwacha\n"
                    + "(MWK) Malawian Kwacha\n"
                    + "(NAD) Namibian Dollar\n"
                    + "(GBP) British Pound\n"
                    + "(USD) United States Dollars\n\n"
                    + "Download the App on Google Playstore - "
                    + "https://play.google.com/store/apps/details?id=com.telvatra.currency.randcurrencyexchange";

            shareIntent.setAction(android.content.Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, appDetails);
            shareIntent.setType("text/plain");
            // Wrapping the intent in a chooser shows the app picker each time, even when the user
            // has set a default share target.
            startActivity(Intent.createChooser(shareIntent, "Share Via"));
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Network availability is checked before any request. A success calls toggleRefresh then
     * updateUI on the UI thread, and each failure path that reaches showError hides the bar and
     * shows the error instead.
     */
    private void calculateRates() {
        if (!networkService.isNetworkAvailable()) {
            NoNetworkDialog networkDialog = new NoNetworkDialog();
            networkDialog.show(getSupportFragmentManager(), "Error");
        } else {

            // Shows the progress bar. The callbacks below hide it again whatever the outcome.
            toggleRefresh();
            // The string resource is used as the whole request URL; no query parameters are added
            // here.
            String apiUrl = getString(R.string.api_key);

            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(apiUrl).build();

            Call call = client.newCall(request);

            // Hides the progress bar and shows the error, for every outcome that brings no rates.
            final Runnable showError = new Runnable() {
                @Override
                public void run() {
                    toggleRefresh();
                    Snackbar snackbar = Snackbar.make(mRootLayout, R.string.error_message, Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            };

            // enqueue runs the call on OkHttp's worker thread and calls back on that thread, which
            // is why every view change below is posted with runOnUiThread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    // Reached for connection errors, timeouts and cancelled calls, where no
                    // response exists at all.
                    runOnUiThread(showError);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {

                        // Only a 2xx response is parsed. Other codes take the else branch, which
                        // hides the progress bar and shows the error Snackbar.
                        if (response.isSuccessful()) {
                            // string() reads the whole body and closes it. Parsing also happens on
                            // the worker thread, and mCurrentRates is assigned before the Runnable
                            // is posted, so updateUI sees the new rates.
                            final String jsonResponse = response.body().string();
                            mCurrentRates = getRealTimeRates(jsonResponse);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    toggleRefresh();
                                    updateUI();
                                }
                            });
                        } else {
                            // The body is never read on this path, so closing the response
                            // releases its connection.
                            response.close();
                            runOnUiThread(showError);
                        }
                    } catch (NullPointerException e) {
                        Log.e(TAG, e.getMessage());
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage());
                        // A body that lacks "quotes" or any expected key ends here, and showError
                        // hides the progress bar.
                        runOnUiThread(showError);
                    }
                }
            });
        }
    }

    /**
     * The "from" label must equal one case string exactly, while the "to" label is matched by its
     * bracketed code, such as "(USD)". Each converter receives the rates, the amount and the
     * results view, and writes the result itself. For example, "South African Rand(ZAR)" to a
     * label containing "(USD)" calls ZAR.convertToAmericanDollar.
     */
    private void updateUI() {
        double amountEntered;

        try {

            // A value such as "abc" or "-" makes parseDouble throw, which skips every conversion
            // and jumps to the catch at the end.
            amountEntered = Double.parseDouble(mAmountEditText.getText().toString());
            String currencyFrom = spinner_from_currencies.getSelectedItem().toString();
            String currencyTo = spinner_to_currencies.getSelectedItem().toString();


            // A String switch compares with equals, so a "from" label matching no case (note the
            // Rand case has no space before its bracket) converts nothing and shows no message.
            switch (currencyFrom) {
                case "South African Rand(ZAR)":

                    if (currencyTo.contains("(USD)")) {

                        ZAR.convertToAmericanDollar(mCurrentRates, amountEntered, mResultsView);

                    } else if (currencyTo.contains("(ZMW)")) {
                        ZAR.convertToZambianKwacha(mCurrentRates, amountEntered, mResultsView);

                    } else if (currencyTo.contains("(NAD)")) {

                        ZAR.convertToNamibianDollar(mCurrentRates, amountEntered, mResultsView);
                        // This pair still converts; the Toast only adds a note that the two rates
                        // are equal.
                        Toast.makeText(DashboardActivity.this, "Currency Rates for this conversion is the same:)", Toast.LENGTH_SHORT).show();

                    } else if (currencyTo.contains("(MWK)")) {

                        ZAR.convertToMalawianKwacha(mCurrentRates, amountEntered, mResultsView);
                    } else if (currencyTo.contains("(GBP)")) {

                        ZAR.convertToBritishPound(mCurrentRates, amountEntered, mResultsView);

                    } else {
                        // Reached when the target label contains none of the five other codes, as
                        // when Rand is picked on both sides.
                        Toast.makeText(DashboardActivity.this, "This conversion gives same result", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case "United States Dollars (USD)":

                    if (currencyTo.contains("(ZAR)")) {
                        USD.convertToRand(mCurrentRates, amountEntered, mResultsView);

                    } else if (currencyTo.contains("(ZMW)")) {
                        USD.convertToZambianKwacha(mCurrentRates, amountEntered, mResultsView);
                    } else if (currencyTo.contains("(NAD)")) {

                        USD.convertToNamibianDollar(mCurrentRates, amountEntered, mResultsView);
                    } else if (currencyTo.contains("(MWK)")) {

                        USD.convertToMalawianKwacha(mCurrentRates, amountEntered, mResultsView);
                    } else if (currencyTo.contains("(GBP)")) {
                        USD.convertToBritishPound(mCurrentRates, amountEntered, mResultsView);
                    } else {
                        Toast.makeText(DashboardActivity.this, "This conversion gives same result", Toast.LENGTH_SHORT).show();

                    }

                    break;


                case "Zambian Kwacha (ZMW)":

                    if (currencyTo.contains("(ZAR)")) {
                        ZMW.convertToRand(mCurrentRates, amountEntered, mResultsView);

                    } else if (currencyTo.contains("(MWK)")) {
                        ZMW.convertToMalawianKwacha(mCurrentRates, amountEntered, mResultsView);
                    } else if (currencyTo.contains("(NAD)")) {

                        ZMW.convertToNamibianDollar(mCurrentRates, amountEntered, mResultsView);
                    } else if (currencyTo.contains("(USD)")) {

                        ZMW.convertToAmericanDollar(mCurrentRates, amountEntered, mResultsView);
                    } else if (currencyTo.contains("(GBP)")) {
                        ZMW.convertToBritishPound(mCurrentRates, amountEntered, mResultsView);

                    } else {
                        Toast.makeText(DashboardActivity.this, "This conversion gives same result", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case "Namibian Dollar (NAD)":

                    if (currencyTo.contains("(ZAR)")) {
                        NAD.convertToRand(mCurrentRates, amountEntered, mResultsView);
                        // This mirrors the Rand-to-Namibian case above: it converts, then notes
                        // that the rates are equal.
                        Toast.makeText(DashboardActivity.this, "Currency Rates for this conversion is the same:)", Toast.LENGTH_SHORT).show();

                    } else if (currencyTo.contains("(ZMW)")) {
                        NAD.convertToZambianKwacha(mCurrentRates, amountEntered, mResultsView);
                    } else if (currencyTo.contains("(MWK)")) {

                        NAD.convertToMalawianKwacha(mCurrentRates, amountEntered, mResultsView);
                    } else if (currencyTo.contains("(USD)")) {

                        NAD.convertToAmericanDollar(mCurrentRates, amountEntered, mResultsView);
                    } else if (currencyTo.contains("(GBP)")) {
                        NAD.convertToBritishPound(mCurrentRates, amountEntered, mResultsView);
                    } else {
                        Toast.makeText(DashboardActivity.this, "This conversion gives same result", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case "Malawian Kwacha (MWK)":

                    if (currencyTo.contains("(ZAR)")) {
                        MWK.convertToRand(mCurrentRates, amountEntered, mResultsView);
                    } else if (currencyTo.contains("(ZMW)")) {
                        MWK.convertToZambianKwacha(mCurrentRates, amountEntered, mResultsView);
                    } else if (currencyTo.contains("(NAD)")) {

                        MWK.convertToNamibianDollar(mCurrentRates, amountEntered, mResultsView);
                    } else if (currencyTo.contains("(USD)")) {
                        MWK.convertToAmericanDollar(mCurrentRates, amountEntered, mResultsView);
                    } else if (currencyTo.contains("(GBP)")) {
                        MWK.convertToBritishPound(mCurrentRates, amountEntered, mResultsView);
                    } else {
                        Toast.makeText(DashboardActivity.this, "This conversion gives same result", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case "British Pound (GBP)":
                    if (currencyTo.contains("(ZAR)")) {

                        GBP.convertToRand(mCurrentRates, amountEntered, mResultsView);
                    } else if (currencyTo.contains("(ZMW)")) {
                        GBP.convertToZambianKwacha(mCurrentRates, amountEntered, mResultsView);
                    } else if (currencyTo.contains("(NAD)")) {
                        GBP.convertToNamibianDollar(mCurrentRates, amountEntered, mResultsView);
                    } else if (currencyTo.contains("(MWK)")) {
                        GBP.convertToMalawianKwacha(mCurrentRates, amountEntered, mResultsView);
                    } else if (currencyTo.contains("(USD)")) {
                        GBP.convertToAmericanDollar(mCurrentRates, amountEntered, mResultsView);
                    } else {
                        Toast.makeText(DashboardActivity.this, "This conversion gives same result", Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        } catch (NumberFormatException e) {
            // The parser's message is appended, so the user sees the text that failed to parse.
            Toast.makeText(DashboardActivity.this, "ERROR FROM NUMBER FORMAT EXCEPTION " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Called by the welcome sheet with an address to open. ACTION_VIEW lets the system choose the
     * app that handles the URI.
     */
    @Override
    public void onButtonClick(String website) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(website)));
    }


    /**
     * This flips the bar rather than setting it, so each show must be paired with exactly one
     * hide. A tap goes INVISIBLE to VISIBLE, and then either the success Runnable or showError
     * goes VISIBLE to INVISIBLE.
     */
    private void toggleRefresh() {
        if (mProgressBar.getVisibility() == View.INVISIBLE) mProgressBar.setVisibility(View.VISIBLE);
        else mProgressBar.setVisibility(View.INVISIBLE);
    }

    // Quotes are USD-based, keyed as "USD" + target currency code
    private CurrentRates getRealTimeRates(String jsonResponse) throws JSONException {
        // Each getDouble throws JSONException if its key is missing or not numeric. For example,
        // "quotes": {"USDZAR": 14.5, ...} sets the South African rate to 14.5.
        JSONObject jsonObject = new JSONObject(jsonResponse);
        JSONObject ratesObject = jsonObject.getJSONObject("quotes");
        CurrentRates currentRates = new CurrentRates();
        currentRates.setSouthAfricanRate(ratesObject.getDouble("USDZAR"));
        // The USD-to-USD quote is read like the others and stored as the American rate.
        currentRates.setAmericanRate(ratesObject.getDouble("USDUSD"));
        currentRates.setmBritishPoundRate(ratesObject.getDouble("USDGBP"));
        currentRates.setmMalawianRate(ratesObject.getDouble("USDMWK"));
        currentRates.setmZambianRate(ratesObject.getDouble("USDZMW"));

        return currentRates;
    }

    /**
     * Looks up every view and applies fonts from the assets folder, so both font files must exist
     * there under these exact paths. It also sets up both spinners and the network helper; it must
     * run before any listener or calculation uses them.
     */
    private void initializeViews() {
        mProgressBar = findViewById(R.id.progressBar);
        mRootLayout = findViewById(R.id.root_layout);
        spinner_from_currencies = findViewById(R.id.from_currency_type_select);
        spinner_to_currencies = findViewById(R.id.to_currency_type_select);
        mBannerTextView = findViewById(R.id.bannerTextView);
        Typeface typefaceTitle = Typeface.createFromAsset(getAssets(),"fonts/enhanced_led_board.ttf");
        mBannerTextView.setTypeface(typefaceTitle);
        // A TextView runs a marquee only while selected, so this starts the banner scrolling if
        // its layout uses marquee ellipsizing.
        mBannerTextView.setSelected(true);

        mResultsView = findViewById(R.id.displayTextView);
        Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/digital.ttf");
        mResultsView.setTypeface(typeface);
        mAmountEditText = findViewById(R.id.amountEditText);
        mCalculateBtn = findViewById(R.id.calculate);
        Typeface typefaceCalculate = Typeface.createFromAsset(getAssets(),"fonts/enhanced_led_board.ttf");
        mCalculateBtn.setTypeface(typefaceCalculate);

        // Each spinner gets its own adapter from the same array resource, so both offer the same
        // currency list in the same order.
        ArrayAdapter<CharSequence> mArrayAdapterFrom = ArrayAdapter.createFromResource(DashboardActivity.this
                , R.array.currencies_array, R.layout.custom_spinner);
        spinner_from_currencies.setAdapter(mArrayAdapterFrom);

        ArrayAdapter<CharSequence> mArrayAdapterTo = ArrayAdapter.createFromResource(DashboardActivity.this
                , R.array.currencies_array, R.layout.custom_spinner);
        spinner_to_currencies.setAdapter(mArrayAdapterTo);

        // The helper is built with this activity as its context, and calculateRates uses it only
        // for its network-availability check.
        networkService = new NetworkService(DashboardActivity.this);

    }

}
