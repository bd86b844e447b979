/*
 * Bottom sheet that shows an advertisement image with up to three action rows: call, web page and
 * video. Each row is shown only when its value from the four-argument constructor is non-null and
 * longer than two characters. onViewCreated binds the views with ButterKnife, stores the
 * "ViewStatus" preference as "isFirst", loads the image and wires the rows. onStart then stretches
 * the sheet to full height and, after layout, sets its peek height to the content height and
 * clears the container background.
 */
package com.daldalix.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.daldalix.R;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.videoplay.FullscreenVideoActivity;
import com.daldalix.youtubeiframe.YoutubeIframeActivity;

@SuppressLint({})
public class PopUpFragment extends BottomSheetDialogFragment {

    // Created in onViewCreated, so it is null before the view exists.
    PreferenceManager preferenceManager;
    // The four values below are set only by the four-argument constructor and never from fragment
    // arguments. A fragment built through the no-argument constructor keeps them all null, which
    // hides every action row.
    private String number;
    private String url;
    private String webUrl;
    private String vidUrl;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.lin_call)
    LinearLayout lin_call;

    @BindView(R.id.lin_video)
    LinearLayout lin_video;

    @BindView(R.id.lin_web)
    LinearLayout lin_web;

    @BindView(R.id.imageAdvertise)
    ImageView imageAdvertise;

    public PopUpFragment(String url, String contactNumber, String webUrl, String vidUrl) {
        this.url = url;
        this.number = contactNumber;
        this.webUrl = webUrl;
        this.vidUrl = vidUrl;

    }

    public PopUpFragment() {
    }

    // The number is trimmed before it reaches the dialer.
    private void callPhone(String number) {
        Tools.callDialer(getActivity(), number.trim());
    }

    private void openWebPage(String url) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // The page opens only when some installed activity can handle the view intent; otherwise
        // the click does nothing.
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @OnClick(R.id.imgClose)
    public void imgClose() {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the custom bottom sheet theme before the dialog is created.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pop_up, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        final View bottomSheet;

        if (dialog != null) {
            // design_bottom_sheet is the Material bottom sheet container, and its height is forced
            // to MATCH_PARENT.
            bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            bottomSheet = null;
        }


        View view = getView();
        if (view != null) {
            // Posting defers the work until after layout, so getMeasuredHeight returns the
            // laid-out content height rather than zero.
            view.post(() -> {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) params.getBehavior();
                if (bottomSheetBehavior != null)
                    bottomSheetBehavior.setPeekHeight(view.getMeasuredHeight());
                // bottomSheet is set only when a dialog exists, and the transparent background is
                // applied to the parent of that container.
                View parent1 = (View) bottomSheet.getParent();
                parent1.setBackgroundColor(Color.TRANSPARENT);

            });
        }


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because the row and image fields used below are null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireContext());
        String getintent = preferenceManager.getKeyValueString("ViewStatus");
        Tools.log("*** View Status - ", getintent);
        // isFirst becomes true only when ViewStatus is exactly "1"; any other stored value stores
        // false.
        preferenceManager.setKeyValueBoolean("isFirst", getintent.equals("1"));
        Tools.displayImage(getContext(), imageAdvertise, url);
        // The length check hides very short values. For example, "12" hides the call row, while
        // "123" shows it.
        if (number != null && number.length() > 2) {
            lin_call.setVisibility(View.VISIBLE);
            lin_call.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    callPhone(number);
                }
            });
        } else {
            lin_call.setVisibility(View.GONE);
        }
        if (webUrl != null && webUrl.length() > 2) {
            lin_web.setVisibility(View.VISIBLE);
            lin_web.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    openWebPage(webUrl);
                }
            });
        } else {
            lin_web.setVisibility(View.GONE);
        }
        if (vidUrl != null && vidUrl.length() > 2) {
            lin_video.setVisibility(View.VISIBLE);
            lin_video.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent intent;
                    // Direct https links play in the video player; anything else is treated as a YouTube id
                    if (vidUrl.startsWith("https://")) {
                        intent = new Intent(getActivity(), FullscreenVideoActivity.class);
                        intent.putExtra("url", vidUrl);
                    } else {
                        intent = new Intent(getActivity(), YoutubeIframeActivity.class);
                        intent.putExtra("youtube_id", vidUrl);
                    }
                    startActivity(intent);
                }
            });
        } else {
            lin_video.setVisibility(View.GONE);
        }

    }
}
