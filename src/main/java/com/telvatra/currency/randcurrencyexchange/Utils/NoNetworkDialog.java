/*
 * Supplies an alert dialog, hosted in a support DialogFragment, telling the user the device has no
 * internet connection.
 */
package com.telvatra.currency.randcurrencyexchange.Utils;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

public class NoNetworkDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Passing a null listener to the OK button means tapping it just dismisses the dialog.
        return new AlertDialog.Builder(activity)
                .setTitle("Oh snap:(")
                .setMessage("You are not connected to the internet. Make sure you have active internet connection")
                .setPositiveButton("OK", null)
                .create();
    }
}
