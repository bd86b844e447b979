/*
 * A frameless dialog that reports whether a newer app version exists. onCreateView binds the views
 * and creates the PreferenceManager and Tools helpers, so ShowLoading and StopLoading work only
 * after the view has been created. ShowLoading swaps the content for a progress layout.
 * StopLoading(true) offers an update that opens the store page, StopLoading(false) shows an
 * up-to-date message with a single OK button, and both restore the content. All visible texts come
 * from PreferenceManager JSON keys.
 */
package com.daldalix.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.Objects;

public class CheckAppVersionFragment extends DialogFragment {

    PreferenceManager preferenceManager;
    @BindView(R.id.MainLayout)
    LinearLayout MainLayout;
    @BindView(R.id.progress_bar)
    LinearLayout progress_bar;
    @BindView(R.id.tv_view)
    FincasysTextView tv_view;
    @BindView(R.id.btn_cancel)
    FincasysButton btn_cancel;
    @BindView(R.id.btn_ok)
    FincasysButton btn_ok;
    Tools tools;

    /**
     * The fragment manager rebuilds fragments through this no-argument constructor after
     * configuration changes, so it must stay public and empty.
     */
    public CheckAppVersionFragment() {
        // Required empty public constructor
    }

    /**
     * Hides the message and buttons while the check runs; StopLoading reverses this.
     */
    public void ShowLoading() {
        MainLayout.setVisibility(View.GONE);
        progress_bar.setVisibility(View.VISIBLE);
    }

    /**
     * Every path re-sets the texts, the listeners and the cancel button's visibility, so repeated
     * calls with different flags leave the dialog consistent.
     */
    public void StopLoading(boolean isNewCodeAvailable) {
        if (isNewCodeAvailable) {
            tv_view.setText(preferenceManager.getJSONKeyStringObject("new_update_available"));
            btn_ok.setText(preferenceManager.getJSONKeyStringObject("update"));
            btn_cancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
            btn_cancel.setVisibility(View.VISIBLE);
            // OnSingleClickListener is used so that repeated taps trigger a single action.
            btn_cancel.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    CheckAppVersionFragment.this.dismiss();
                }
            });
            btn_ok.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
                    // MULTIPLE_TASK open it as a separate task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                        tools.activity_anim(getActivity());
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                        tools.activity_anim(getActivity());
                    }
                }
            });

        } else {
            tv_view.setText(preferenceManager.getJSONKeyStringObject("up_to_date"));


            // With no update there is nothing to cancel, so only the OK button stays.
            btn_cancel.setVisibility(View.GONE);
            btn_ok.setText(preferenceManager.getJSONKeyStringObject("ok"));
            btn_ok.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    dismiss();
                }
            });

        }
        // Runs in both branches, undoing ShowLoading.
        MainLayout.setVisibility(View.VISIBLE);
        progress_bar.setVisibility(View.GONE);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the dialog frame and title, leaving the layout to draw
        // everything.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_check_app_version, container, false);
        ButterKnife.bind(this, view);
        // A color drawable of 0 is fully transparent, so only the inflated layout is visible;
        // requireNonNull throws if the fragment is shown without a dialog.
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(0));
        preferenceManager = new PreferenceManager(getContext());
        tools = new Tools(getContext());
        return view;
    }
}
