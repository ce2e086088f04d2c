/*
 * Inflates the welcome_sheet layout into a bottom sheet with two buttons, and both of them dismiss
 * it. The website button first passes the website string resource to the listener that was
 * captured when the fragment attached.
 */
package com.telvatra.currency.randcurrencyexchange.Utils;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvatra.currency.randcurrencyexchange.R;

/**
 * The welcome guide shown on the first launch. Its website button hands the app's page to the
 * activity it is attached to, which must implement BottomSheetListener.
 */
public class WelcomeSheetDialog extends BottomSheetDialogFragment {

    private BottomSheetListener mListener;

    public interface BottomSheetListener {
        void onButtonClick(String website);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at attach time if the host context does not implement
        // BottomSheetListener, so the fault shows up at once rather than on a later click.
        mListener = (BottomSheetListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and the framework adds it
        // to the container itself.
        View view = inflater.inflate(R.layout.welcome_sheet, container, false);
        view.findViewById(R.id.website_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getString needs the fragment to be attached, so the page is read and handed over
                // before dismiss detaches it.
                mListener.onButtonClick(getString(R.string.website));
                dismiss();
            }
        });
        view.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
