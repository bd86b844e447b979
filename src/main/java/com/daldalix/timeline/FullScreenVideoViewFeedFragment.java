/*
 * Plays one video URL full screen inside a dialog. The URL travels in the fragment arguments.
 * onCreateView reads it and hands it to the ScalableVideoView, which starts with fit-centre
 * scaling and full volume once preparation finishes. onStart stretches the dialog window to the
 * screen with a transparent background. The pause and resume callbacks stop and restart the
 * player, and the back icon pauses playback before dismissing.
 */
package com.daldalix.timeline;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.daldalix.R;
import com.daldalix.scalablevideoview.ScalableType;
import com.daldalix.scalablevideoview.ScalableVideoView;
import com.daldalix.utils.OnSingleClickListener;

import java.util.Objects;

public class FullScreenVideoViewFeedFragment extends DialogFragment {
    ImageView ivBack;
    ScalableVideoView scale_vi;
    String url;

    /**
     * The framework needs this empty constructor to recreate the fragment; the URL then comes only
     * from the arguments.
     */
    public FullScreenVideoViewFeedFragment() {
    }

    /**
     * url is held in a field and in the arguments, so an instance the system recreates through
     * the empty constructor reads it back in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public FullScreenVideoViewFeedFragment(String shortMes) {
        this.url = shortMes;
        Bundle args = new Bundle();
        args.putString("url", shortMes);
        setArguments(args);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the dialog window's enter and exit animation style; the dialog already exists here
        // because it is built before the view.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The title feature must be requested before the dialog receives its content view, which
        // is why this happens at creation and not in onStart.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_screen_video_feed_view, container, false);
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
        scale_vi = view.findViewById(R.id.scale_vied);
        ivBack = view.findViewById(R.id.ivBack);

        // If setDataSource or prepare throws, the stack trace is logged and the view is still
        // returned, with no video playing.
        try {
            scale_vi.setDataSource(url);
            // This callback receives the prepared player, so scaling, start and volume apply only
            // after preparation ends; 1f on both channels is full volume.
            scale_vi.prepare(mp -> {

                scale_vi.setScalableType(ScalableType.FIT_CENTER);
                scale_vi.start();
                scale_vi.setVolume(1f, 1f);

            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scale_vi != null) {
            scale_vi.pause();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (scale_vi != null) {
            scale_vi.pause();
        }
    }

    @Override
    public void onPause() {
        // Pauses before the superclass call so playback stops as the fragment leaves the
        // foreground.
        if (scale_vi != null) {
            scale_vi.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scale_vi != null) {
            scale_vi.start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // MATCH_PARENT on both axes makes the dialog fill the screen, and the transparent
            // background leaves only the layout's own background visible.
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);

            ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
            dialog.getWindow().setBackgroundDrawable(back);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ivBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Pausing first stops the sound immediately, before the dismissal runs the
                // lifecycle callbacks.
                if (scale_vi != null) {
                    scale_vi.pause();
                }
                dismiss();
            }
        });
    }
}
