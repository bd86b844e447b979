/*
 * Shows a bottom-sheet star-rating picker and reports the chosen value to a listener. The
 * constructor stores the starting rating and the collaborators. onViewCreated binds the views and
 * preselects the bar. It also changes the caption whenever the star count changes. Submit reads
 * the bar at click time, passes that value to the listener set by setUp, then closes; setUp must
 * be called before the user presses submit for the value to reach anyone.
 */
package com.daldalix.restaurant.order;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.Objects;

public class RatingDialogFragment extends BottomSheetDialogFragment {
    PreferenceManager preferenceManager;
    float rating;
    Tools tools;
    TextView tvTitle,tcScale;
    RatingBar rateBar;
    Button btnCancel,btnSubmit;
    /**
     * Callback set through setUp; while it is null, submit closes the sheet without reporting
     * anything.
     */
    private RateValueInterface rateValueInterface;

    RestCall call;

    public RatingDialogFragment() {

    }

    /**
     * rating is the value to preselect. Zero counts as no earlier rating and is shown as one star.
     * It is kept in the arguments too, for the instance the system recreates.
     */
    public RatingDialogFragment( RestCall call, PreferenceManager preferenceManager, Tools tools,float rating) {

        this.call = call;
        this.preferenceManager = preferenceManager;
        this.tools = tools;
        this.rating = rating;
        Bundle args = new Bundle();
        args.putFloat("rating", rating);
        setArguments(args);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate because the style has to be in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyleTrans);
        // Recreated by the system: the rating comes back from the arguments and the preferences
        // are read again; the listener of setUp is not kept, so submit then only closes.
        if (preferenceManager == null && getArguments() != null) {
            rating = getArguments().getFloat("rating");
            preferenceManager = new PreferenceManager(requireActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_order_list_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Done in onStart because the dialog window exists by then; requireNonNull throws if
            // the dialog has no window.
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle = view.findViewById(R.id.tvTitle);
        tcScale = view.findViewById(R.id.tcScale);
        btnCancel = view.findViewById(R.id.btnCancel);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        rateBar = view.findViewById(R.id.rateBar);
        tvTitle.setText(preferenceManager.getJSONKeyStringObject("rate_this"));
        // Back press and touches outside do not close the sheet, so the only ways out are the
        // submit and cancel buttons.
        setCancelable(false);

        // The bar is set before the change listener below is attached, so this preselection does
        // not set the caption text.
        if(rating==0){
            rateBar.setRating(1);
        }
        else {
            rateBar.setRating(rating);
        }

        rateBar.setOnRatingBarChangeListener((v, rating, fromUser) -> {
            // The value is truncated to an int, so 3.5 stars gives 3 and shows "good"; 0 or
            // anything outside 1 to 5 falls to the default "very_bad" text.
            int pos = (int) v.getRating();
            switch (pos) {
                case 1:
                    tcScale.setText(preferenceManager.getJSONKeyStringObject("very_bad"));
                    break;
                case 2:
                    tcScale.setText(preferenceManager.getJSONKeyStringObject("need_some_improvement"));
                    break;
                case 3:
                    tcScale.setText(preferenceManager.getJSONKeyStringObject("good"));
                    break;
                case 4:
                    tcScale.setText(preferenceManager.getJSONKeyStringObject("great"));
                    break;
                case 5:
                    tcScale.setText(preferenceManager.getJSONKeyStringObject("awesome"));
                    break;
                default:
                    tcScale.setText(preferenceManager.getJSONKeyStringObject("very_bad"));

            }
        });

        btnSubmit.setOnClickListener(v -> {
            if(rateValueInterface!=null){
                // Sends the bar's value as it is at click time, so an untouched sheet built with
                // rating 0 reports 1.0.
                rateValueInterface.rate(rateBar.getRating());
            }
            dismiss();


        });

        btnCancel.setOnClickListener(v -> {
            // Cancel closes without calling the listener, so no rating is reported.
            dismiss();

        });
    }



    /**
     * Call after constructing and before the sheet can be submitted.
     */
    public void setUp(RateValueInterface rateValueInterface) {
        this.rateValueInterface = rateValueInterface;
    }
    public interface RateValueInterface {
        /**
         * Receives the star value read from the bar when submit is pressed.
         */
        void rate(float rate);
    }
}
