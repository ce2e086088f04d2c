package com.telvatra.currency.randcurrencyexchange;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric as Android does: resolves the package's launcher intent, starts
 * that activity and prints what the screen shows. Not a test, and out of the default test run:
 * mvn -q test -Dtest=Start
 * With -Dconvert="100 GBP ZAR" it then converts that amount, as a user would, and prints the
 * screen again (the rates come from the URL in api_key: start the stand-in in stubs/ first).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        // Uses whatever activity the manifest marks as launcher. resolveActivity gives null if
        // there is none, and asSubclass throws if the class is not an Activity.
        Class<? extends Activity> activityClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        printScreen(activity);

        String convert = System.getProperty("convert");
        if (convert != null) {
            // Needs three words: the amount, the from code and the to code. Fewer throw
            // ArrayIndexOutOfBoundsException.
            String[] words = convert.trim().split("\\s+");
            ((TextView) activity.findViewById(R.id.amountEditText)).setText(words[0]);
            select((Spinner) activity.findViewById(R.id.from_currency_type_select), words[1]);
            select((Spinner) activity.findViewById(R.id.to_currency_type_select), words[2]);
            activity.findViewById(R.id.calculate).performClick();
            View progressBar = activity.findViewById(R.id.progressBar);
            // The answer comes on OkHttp's thread and is posted to the main looper, which hides
            // the progress bar again.
            for (int tries = 0; tries < 100 && progressBar.getVisibility() == View.VISIBLE; tries++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("\nAfter converting " + convert + ":");
            printScreen(activity);
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    private static void select(Spinner spinner, String code) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Matches "(CODE)" in the label. With no match the selection is left as it was, and
            // with no break the last match wins.
            if (spinner.getItemAtPosition(i).toString().contains("(" + code + ")")) {
                spinner.setSelection(i);
            }
        }
    }

    private static void printScreen(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        // Dialogs have their own windows outside the activity's decor view, so they are printed
        // apart, and only those still showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== " + dialog.getClass().getSimpleName());
                print(dialog.getWindow().getDecorView());
            }
        }
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) return;
        if (view instanceof Spinner) {
            System.out.println("[" + ((Spinner) view).getSelectedItem() + " v]");
            // Only the selected item is printed, not the spinner's child views.
            return;
        }
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            // An empty field prints its hint in parentheses.
            System.out.println("[" + (editText.length() > 0 ? editText.getText() : "(" + editText.getHint() + ")") + "]");
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
