/*
 * Shows a video full screen inside a dialog, playing the URL passed to the constructor.
 * onCreateDialog removes the title bar. onStart stretches the window to the whole screen with a
 * transparent background. onViewCreated binds the views, sets the window animation and passes the
 * URL to ExoPlayerView. Tapping the back icon dismisses the dialog. With the no-argument
 * constructor the URL stays null.
 */
package com.daldalix.chat.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.exoplayer.ExoPlayerView;

import java.util.Objects;

@SuppressLint({"ValidFragment", "NonConstantResourceId"})
public class FullScreenVideoViewFragment extends DialogFragment {

    // Kept only in this field, not in fragment arguments.
    String url;
    @BindView(R.id.exoPlayerView)
    public ExoPlayerView exoPlayerView;

    public FullScreenVideoViewFragment() {
    }

    public FullScreenVideoViewFragment(String url) {
        this.url = url;
    }

    @OnClick(R.id.ivBack)
    public void ivBack() {
        this.dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before content is added, so it is done as the dialog
        // is created.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_full_screen_video_view, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // The size is set in onStart, once the dialog and its window exist; MATCH_PARENT on
            // both axes fills the screen.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Replaces the process-wide VM policy with one built with no detections enabled.
        StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(policy);
        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Runs after binding, so exoPlayerView is set before it gets the source.
        exoPlayerView.setSource(url);
    }
}
