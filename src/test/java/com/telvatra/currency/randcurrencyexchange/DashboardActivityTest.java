/*
 * Drives DashboardActivity under Robolectric the way a user would. Each test launches it and may
 * start a local HTTP server on the host, port and path of the api_key URL. It then fills the
 * amount and both spinners and clicks calculate, and for fetches it idles the main looper until
 * the progress bar hides. Assertions read the display text, toasts, snackbar text found in the
 * view tree, started intents, fragments by tag and how many requests reached the server. serve
 * needs launch first, since it reads the URL through the activity.
 */
package com.telvatra.currency.randcurrencyexchange;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.telvatra.currency.randcurrencyexchange.Utils.NoNetworkDialog;
import com.telvatra.currency.randcurrencyexchange.Utils.WelcomeSheetDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * Expected spinner labels in adapter order; CODES lists the same currencies at the same
     * indices, so CODES.indexOf(code) is the spinner position that convert selects.
     */
    private static final List<String> LABELS = Arrays.asList("South African Rand(ZAR)",
            "United States Dollars (USD)", "Zambian Kwacha (ZMW)", "Namibian Dollar (NAD)",
            "Malawian Kwacha (MWK)", "British Pound (GBP)");
    private static final List<String> CODES = Arrays.asList("ZAR", "USD", "ZMW", "NAD", "MWK", "GBP");
    /**
     * USD-based quotes with no USDNAD entry; the expected results below price NAD at the ZAR rate
     * of 18, so USD 100 gives NAD 1,800.00, and ZAR 100 to USD traces as 100 / 18 = 5.56.
     */
    private static final String QUOTES = "{\"success\": true, \"source\": \"USD\", \"quotes\": {\"USDUSD\": 1,"
            + " \"USDZAR\": 18, \"USDGBP\": 0.8, \"USDMWK\": 1700, \"USDZMW\": 25}}";
    private static final String SAME_RATE = "Currency Rates for this conversion is the same:)";
    private static final String SAME_RESULT = "This conversion gives same result";

    private DashboardActivity activity;
    private HttpServer server;
    /**
     * Counts requests that reached the server's handler, which lets tests check that an empty
     * amount or a missing network sends nothing.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @After
    public void stopServer() {
        // Only the last server made by serve is stopped here, so a test that serves twice must
        // stop the earlier one itself before the same port can be bound again.
        if (server != null) server.stop(0);
    }

    /** Serves every request on api_key's port with the given status and body. */
    private void serve(final int status, final String body) throws Exception {
        Uri apiUrl = Uri.parse(activity.getString(R.string.api_key));
        // Binding fails if another server still holds this host and port; backlog 0 leaves the
        // queue length to the system default.
        server = HttpServer.create(new InetSocketAddress(apiUrl.getHost(), apiUrl.getPort()), 0);
        // Every request under the URL's path gets the same status and body, whatever its query
        // string.
        server.createContext(apiUrl.getPath(), exchange -> {
            requests.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length passed is the byte count of the UTF-8 body, which is what the response
            // header must carry.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    private void launch() {
        // setup takes the activity through create, start and resume, so its views, spinners and
        // welcome sheet exist before a test touches them.
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /** Types the amount, picks the currencies and clicks calculate. */
    private void convert(String amount, String from, String to) {
        ((TextView) view(R.id.amountEditText)).setText(amount);
        ((Spinner) view(R.id.from_currency_type_select)).setSelection(CODES.indexOf(from));
        ((Spinner) view(R.id.to_currency_type_select)).setSelection(CODES.indexOf(to));
        view(R.id.calculate).performClick();
    }

    /** Waits for the answer, which OkHttp's thread posts to the main looper with the progress bar's hiding. */
    private void awaitFetch() throws InterruptedException {
        // At most 200 tries of 25 ms, about 5 seconds; the loop ends as soon as the posted result
        // hides the bar, and if it never does, the caller's assertions fail instead.
        for (int tries = 0; tries < 200 && view(R.id.progressBar).getVisibility() == View.VISIBLE; tries++) {
            Thread.sleep(25);
            // Sleeping alone would not deliver the answer, because Robolectric runs tasks posted
            // to the main looper only when the looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs anything posted along with or after the hiding, and covers a bar that
        // was never shown.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String display() {
        return ((TextView) view(R.id.displayTextView)).getText().toString();
    }

    private static boolean showsText(View view, String text) {
        // isShown is true only if the view and all its ancestors are visible and attached, so a
        // matching but hidden TextView counts as not shown.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private boolean snackbarShows(int text) {
        // The search starts at the window's decor view, so the snackbar's text is found only once
        // the snackbar has been added to this activity's view tree.
        return showsText(activity.getWindow().getDecorView(), activity.getString(text));
    }

    @Test
    public void startShowsTheSixCurrenciesInBothSpinnersAndHidesTheProgressBar() {
        launch();
        for (int id : new int[]{R.id.from_currency_type_select, R.id.to_currency_type_select}) {
            Spinner spinner = (Spinner) view(id);
            assertEquals(LABELS.size(), spinner.getCount());
            for (int i = 0; i < spinner.getCount(); i++) {
                assertEquals(LABELS.get(i), spinner.getItemAtPosition(i).toString());
            }
        }
        // The bar starts INVISIBLE rather than GONE, and the fetch tests compare against the same
        // constant.
        assertEquals(View.INVISIBLE, view(R.id.progressBar).getVisibility());
        // Resolving the launcher intent checks that the manifest makes DashboardActivity the app's
        // entry point.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(activity.getPackageName());
        assertEquals(DashboardActivity.class.getName(),
                activity.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        assertTrue(view(R.id.bannerTextView).isShown());
        assertTrue(view(R.id.displayTextView).isShown());
    }

    @Test
    public void welcomeSheetShowsOnTheFirstRunOnlyAndItsWebsiteButtonOpensThePage() {
        launch();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("Bottom Sheet");
        assertTrue(sheet instanceof WelcomeSheetDialog);
        // The sheet must not close on back or an outside tap, only through its own buttons.
        assertFalse(((WelcomeSheetDialog) sheet).isCancelable());

        sheet.getView().findViewById(R.id.website_button).performClick();
        // Idling runs the start of the page and the dismissal, which go through the main looper,
        // before the lookups below.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(activity.getString(R.string.website), started.getDataString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Bottom Sheet"));

        // A second launch in the same test sees what the first run recorded, so the sheet must not
        // appear again.
        launch();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Bottom Sheet"));
    }

    @Test
    public void tappingTheBannerStartsTheShareViaChooser() {
        launch();
        view(R.id.bannerTextView).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        assertEquals("Share Via", started.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the actual ACTION_SEND intent as its EXTRA_INTENT.
        Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text must name each of the six codes in parentheses.
        for (String code : CODES) {
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("(" + code + ")"));
        }
    }

    @Test
    public void convertingShowsTheAmountComputedFromTheFetchedRates() throws Exception {
        launch();
        // With USDGBP 0.7849 and USDZAR 18, GBP 100 gives 100 / 0.7849 * 18 = 2293.286..., shown
        // with two places and a thousands separator as R2,293.29.
        serve(200, QUOTES.replace("0.8", "0.7849"));
        convert("100", "GBP", "ZAR");
        // The click shows the bar at once, before any answer can arrive.
        assertEquals(View.VISIBLE, view(R.id.progressBar).getVisibility());
        awaitFetch();
        assertEquals("GBP 100.00\n=\nR2,293.29", display());
        assertEquals(View.INVISIBLE, view(R.id.progressBar).getVisibility());
    }

    @Test
    public void anEmptyAmountAsksForOneAndFetchesNothing() throws Exception {
        launch();
        serve(200, QUOTES);
        convert("", "GBP", "ZAR");
        // No awaitFetch here: nothing should be fetched, so a single idle is enough to show the
        // snackbar.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(snackbarShows(R.string.instruction_insert_amount));
        assertEquals(View.INVISIBLE, view(R.id.progressBar).getVisibility());
        assertEquals(0, requests.get());
    }

    @Test
    public void withoutANetworkTheNoNetworkDialogShowsAndNothingIsFetched() throws Exception {
        launch();
        serve(200, QUOTES);
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the connectivity check fail; the test expects the
        // dialog tagged "Error" and no request.
        shadowOf(manager).setActiveNetworkInfo(null);
        convert("100", "GBP", "ZAR");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("Error") instanceof NoNetworkDialog);
        assertEquals(View.INVISIBLE, view(R.id.progressBar).getVisibility());
        assertEquals(0, requests.get());
    }

    @Test
    public void everyPairConvertsWithItsOwnRates() throws Exception {
        // Each row holds the from code, the to code, the expected display and, if present, the
        // expected toast. The spacing after each currency prefix differs from row to row and is
        // asserted exactly. Rates go through USD, so ZMW 100 to MWK is 100 / 25 * 1700 = 6,800.00,
        // and MWK 100 to USD is 100 / 1700 = 0.0588, shown as 0.06.
        String[][] pairs = {
                {"ZAR", "USD", "R 100.00\n=\nUSD 5.56"},
                {"ZAR", "ZMW", "R 100.00\n=\nZMW 138.89"},
                {"ZAR", "NAD", "R 100.00\n=\nNAD 100.00", SAME_RATE},
                {"ZAR", "MWK", "R 100.00\n=\nMWK 9,444.44"},
                {"ZAR", "GBP", "R 100.00\n=\nGBP 4.44"},
                {"USD", "ZAR", "USD100.00\n=\nR1,800.00"},
                {"USD", "ZMW", "USD100.00\n=\nZMW2,500.00"},
                {"USD", "NAD", "USD100.00\n=\nNAD1,800.00"},
                {"USD", "MWK", "USD100.00\n=\nMWK170,000.00"},
                {"USD", "GBP", "USD 100.00\n=\nGBP80.00"},
                {"ZMW", "ZAR", "ZMW 100.00\n=\nR72.00"},
                {"ZMW", "MWK", "ZMW100.00\n=\nMWK 6,800.00"},
                {"ZMW", "NAD", "ZMW100.00\n=\nNAD 72.00"},
                {"ZMW", "USD", "ZMW 100.00\n=\nUSD 4.00"},
                {"ZMW", "GBP", "ZMW 100.00\n=\nGBP 3.20"},
                {"NAD", "ZAR", "NAD 100.00\n=\nR100.00", SAME_RATE},
                {"NAD", "ZMW", "NAD 100.00\n=\nZMW 138.89"},
                {"NAD", "MWK", "NAD 100.00\n=\nMWK 9,444.44"},
                {"NAD", "USD", "NAD 100.00\n=\nUSD 5.56"},
                {"NAD", "GBP", "NAD 100.00\n=\nGBP 4.44"},
                {"MWK", "ZAR", "MWK 100.00\n=\nR1.06"},
                {"MWK", "ZMW", "MWK 100.00\n=\nZMW 1.47"},
                {"MWK", "NAD", "MWK 100.00\n=\nNAD 1.06"},
                {"MWK", "USD", "MWK 100.00\n=\nUSD 0.06"},
                {"MWK", "GBP", "MWK 100.00\n=\nGBP 0.05"},
                {"GBP", "ZAR", "GBP 100.00\n=\nR2,250.00"},
                {"GBP", "ZMW", "GBP100.00\n=\nZMW 3,125.00"},
                {"GBP", "NAD", "GBP100.00\n=\nNAD 2,250.00"},
                {"GBP", "MWK", "GBP100.00\n=\nMWK 212,500.00"},
                {"GBP", "USD", "GBP 100.00\n=\nUSD 125.00"},
        };
        launch();
        // One server answers all 36 conversions in this test.
        serve(200, QUOTES);
        for (String[] pair : pairs) {
            // Resetting before each conversion makes the latest toast belong to this conversion
            // only, so a row without a toast expects null.
            ShadowToast.reset();
            convert("100", pair[0], pair[1]);
            awaitFetch();
            // The pair as the message names which of the 30 rows failed.
            assertEquals(pair[0] + " to " + pair[1], pair[2], display());
            assertEquals(pair.length > 3 ? pair[3] : null, ShadowToast.getTextOfLatestToast());
        }
        for (String code : CODES) {
            ShadowToast.reset();
            convert("100", code, code);
            awaitFetch();
            assertEquals(SAME_RESULT, ShadowToast.getTextOfLatestToast());
            // Converting a currency to itself leaves the display as the last GBP to USD row set
            // it, and only the SAME_RESULT toast appears.
            assertEquals("GBP 100.00\n=\nUSD 125.00", display());
        }
        // That is 30 pairs plus 6 same-currency conversions, so every click, same-currency ones
        // included, makes exactly one request.
        assertEquals(36, requests.get());
    }

    @Test
    public void aFailedFetchShowsTheErrorAndHidesTheProgressBar() throws Exception {
        launch();
        // No serve here, so nothing listens on the URL's port and the fetch fails to connect.
        convert("100", "GBP", "ZAR");
        awaitFetch();
        assertTrue("nothing listening", snackbarShows(R.string.error_message));
        assertEquals(View.INVISIBLE, view(R.id.progressBar).getVisibility());

        launch();
        serve(500, "{}");
        convert("100", "GBP", "ZAR");
        awaitFetch();
        assertTrue("an error answer", snackbarShows(R.string.error_message));
        assertEquals(View.INVISIBLE, view(R.id.progressBar).getVisibility());
        // After an error status, the display must stay empty.
        assertEquals("", display());

        // The server answering 500 still holds the port and must be stopped before serve can bind
        // it again.
        server.stop(0);
        launch();
        // A 200 answer without quotes must also count as a failure.
        serve(200, "{\"success\": false}");
        convert("100", "GBP", "ZAR");
        awaitFetch();
        assertTrue("an answer without rates", snackbarShows(R.string.error_message));
        assertEquals(View.INVISIBLE, view(R.id.progressBar).getVisibility());
    }

    @Test
    public void aNonNumericAmountGivesTheNumberFormatToast() throws Exception {
        launch();
        serve(200, QUOTES);
        // A lone dot is not empty but is not a number; the test expects the number format toast
        // and an empty display.
        convert(".", "GBP", "ZAR");
        awaitFetch();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("ERROR FROM NUMBER FORMAT EXCEPTION"));
        assertEquals("", display());
    }
}
