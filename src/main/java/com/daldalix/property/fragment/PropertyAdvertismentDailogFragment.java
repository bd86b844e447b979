/*
 * Shows one slider advertisement as a full-screen dialog with a banner image, a description and
 * optional call, video, web and share actions. The slider passed to the constructor drives
 * everything: onViewCreated reads its fields and shows, hides or wires each action row depending
 * on whether the matching field is long enough. Sharing goes through the bitmap field. The first
 * share downloads the banner on a background thread, stores it, writes it to a JPEG file and hands
 * a content URI to the system chooser, and later shares reuse the stored bitmap. ButterKnife
 * injects the views in onCreateView, so text and listeners can only be set after that.
 */
package com.daldalix.property.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.daldalix.R;
import com.daldalix.dailyNews.WebViewActivity;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.property.response.PropertyHomeActivityResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.daldalix.youtubeiframe.YoutubeIframeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class PropertyAdvertismentDailogFragment extends DialogFragment {
    /**
     * Request code matched in onActivityResult; results carrying any other code are ignored there.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 100;
    @BindView(R.id.ivBanner)
    @SuppressLint("NonConstantResourceId")
    ImageView ivBanner;

    @BindView(R.id.tv_desc)
    TextView tv_desc;

    /**
     * Banner image cached after the first successful download. The share click handler reads it on
     * the main thread, loadAndShareBitmap writes it on the worker thread, and a download that
     * throws resets it to null.
     */
    Bitmap bitmap;
    @BindView(R.id.lin_share)
    @SuppressLint("NonConstantResourceId")
    LinearLayout lin_share;

    @BindView(R.id.lin_web)
    @SuppressLint("NonConstantResourceId")
    LinearLayout lin_web;

    @BindView(R.id.lin_video)
    @SuppressLint("NonConstantResourceId")
    LinearLayout lin_video;

    @BindView(R.id.lin_call)
    @SuppressLint("NonConstantResourceId")
    LinearLayout lin_call;

    @BindView(R.id.tvCall)
    TextView tvCall;

    @BindView(R.id.tvBrochure)
    @SuppressLint("NonConstantResourceId")
    TextView tvBrochure;

    @BindView(R.id.lin_Brochure)
    @SuppressLint("NonConstantResourceId")
    LinearLayout lin_Brochure;

    @BindView(R.id.tvVideo)
    @SuppressLint("NonConstantResourceId")
    TextView tvVideo;

    @BindView(R.id.tvShare)
    @SuppressLint("NonConstantResourceId")
    TextView tvShare;

    @BindView(R.id.tvWeb)
    @SuppressLint("NonConstantResourceId")
    TextView tvWeb;

    PreferenceManager preferenceManager;

    /**
     * Source of every text, URL and phone number shown in the dialog; set once in the constructor.
     */
    private final PropertyHomeActivityResponse.Slider slider;

    Tools tools;

    public PropertyAdvertismentDailogFragment(PropertyHomeActivityResponse.Slider slider) {
        this.slider = slider;
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title feature is requested right after the base dialog is built, before the
        // fragment's view becomes its content, because requestFeature throws once content has been
        // set.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    private void callPhone(String phone) {
        // Trimming drops surrounding spaces from the stored number before it reaches the dialer.
        Tools.callDialer(requireActivity(), phone.trim());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View myFragmentView = inflater.inflate(R.layout.fragment_item_list_dialog, container, false);

        // Binding must come before onViewCreated, which reads every bound view; preferenceManager
        // and tools are also first created here, so nothing may use them earlier.
        ButterKnife.bind(this, myFragmentView);
        preferenceManager = new PreferenceManager(requireContext());
        tools = new Tools(requireContext());
        return myFragmentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Setting MATCH_PARENT on both axes after the dialog exists overrides the window's
            // default size so the dialog fills the screen, and the transparent background removes
            // the default dialog frame colour.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // requireNonNull throws if there is no dialog. The animation style goes on the dialog
        // window, and the root view's parent is made transparent so only the layout's own drawing
        // shows.
        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ((View) requireView().getParent()).setBackgroundColor(Color.TRANSPARENT);
        // Button labels come from strings stored in preferences and looked up by key, not from
        // resources.
        tvCall.setText(preferenceManager.getJSONKeyStringObject("call"));
        tvWeb.setText(preferenceManager.getJSONKeyStringObject("web"));
        tvShare.setText(preferenceManager.getJSONKeyStringObject("share"));
        tvVideo.setText(preferenceManager.getJSONKeyStringObject("video"));
        tvBrochure.setText(preferenceManager.getJSONKeyStringObject("brochure"));
        try {
            // Only a non-empty image name shows the banner and wires the banner tap and the share
            // row; with a null or empty name the share row stays without a listener.
            if ((slider.getSliderImageName() != null && slider.getSliderImageName().length() > 0)) {
                Tools.displayImageBanner(getContext(), ivBanner, slider.getSliderImageName());

                ivBanner.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        ImageViewFragment imageViewFragment = new ImageViewFragment(slider.getSliderImageName(), true);
                        imageViewFragment.show(getChildFragmentManager(), "dialogPop");
                    }
                });

                lin_share.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        // Loading starts before the check. The cached path stops it at once, while
                        // the download path relies on loadAndShareBitmap to stop it on every
                        // outcome.
                        tools.showLoading();

                        if(bitmap!=null){
                            tools.stopLoading();
                            onShareClick(bitmap);
                        }
                        else downloadImageBitmap(slider.getSliderImageName());
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each field has its own threshold: a phone needs more than 2 characters after trimming, a
        // YouTube value more than 3 untrimmed, and a page URL more than 4 after trimming. For
        // example, "  12 " trims to length 2 and hides the call row.
        if ((slider.getPageMobile() != null && slider.getPageMobile().trim().length() > 2)) {
            lin_call.setVisibility(View.VISIBLE);
            lin_call.setOnClickListener(view1 -> callPhone(slider.getPageMobile()));
        } else lin_call.setVisibility(View.GONE);

        if ((slider.getYoutubeUrl() != null && slider.getYoutubeUrl().length() > 3)) {
            lin_video.setVisibility(View.VISIBLE);
            lin_video.setOnClickListener(view1 -> {
                Intent intent = new Intent(getContext(), YoutubeIframeActivity.class);
                intent.putExtra("youtube_id", slider.getYoutubeUrl());
                startActivity(intent);
            });
        } else  lin_video.setVisibility(View.GONE);

        // The brochure row is always hidden, although tvBrochure still receives its label above.
        lin_Brochure.setVisibility(View.GONE);
        if ((slider.getPageUrl() != null && slider.getPageUrl().trim().length() > 4)) {
            lin_web.setVisibility(View.VISIBLE);
            lin_web.setOnClickListener(view1 -> {
                openWebPage(slider.getPageUrl());
            });
        } else lin_web.setVisibility(View.GONE);

        // Offer text made only of whitespace counts as empty and hides the description.
        if ((slider.getAboutOffer() != null && slider.getAboutOffer().trim().length() > 0)) {
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(slider.getAboutOffer());
        }else tv_desc.setVisibility(View.GONE);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.iv_close)
    public void tvClose() {
        dismiss();
    }

    private void openWebPage(String url) {
        try {
            Uri webpage = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            // resolveActivity returns null when no app handles the URI; nothing then happens and
            // no toast is shown. The toast follows only an exception thrown while building or
            // starting the intent.
            if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Tools.toast(requireActivity(), preferenceManager.getJSONKeyStringObject("app_not_installed"), VariableBag.ERROR);
        }
    }

    private void downloadImageBitmap(String url) {
        // start thread and download image
        Thread t = new Thread(() -> loadAndShareBitmap(url));
        // The thread is not kept or joined, because loadAndShareBitmap reports its own outcome.
        t.start();
    }

    /**
     * Performs the request on the calling thread. The thread policy is first replaced with
     * permitAll, so StrictMode network checks do not throw there. Any failure, including a
     * malformed URL or an error response that makes getInputStream throw, yields null.
     */
    public Bitmap getBitmapFromUrl(String src) {
        Tools.log("firebase image url  ", ": " + src);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try {
            URL url = new URL(src);
            // Firebase Performance wraps the connection so the request is recorded as network
            // traffic.
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null for data it cannot decode, which callers see the same way
            // as a failure.
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on results for REQUEST_CODE_PICK_IMAGE whose intent names an explicit
        // component. A component whose short name equals the fixed string, ignoring case, is shown
        // in an error toast instead of being launched; any other is started with the returned
        // intent.
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            if (data != null) {
                if (data.getComponent() != null && !TextUtils.isEmpty(data.getComponent().flattenToShortString())) {
                    String className = data.getComponent().flattenToShortString();
                    if (className.equalsIgnoreCase("Fincasys"))
                        Tools.toast(requireActivity(), className, VariableBag.ERROR);
                    else {
                        startActivity(data);
                    }
                }
            }
        }
    }

    /**
     * Runs on the worker thread started by downloadImageBitmap. It downloads and decodes src into
     * the bitmap field, disconnecting in the finally block even when decoding throws, then shares
     * the image or reports failure. Every path (success, a null decode or an exception) calls
     * tools.stopLoading, balancing the showLoading call in the share click.
     */
    void loadAndShareBitmap(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            try {
                connection.setDoInput(true);
                connection.connect();
                try (InputStream input = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(input);
                }
            } finally {
                connection.disconnect();
            }


            if (bitmap != null) {
                onShareClick(bitmap);
            } else Tools.toast(requireActivity(), "Something went wrong try again later", VariableBag.ERROR);
            tools.stopLoading();

        } catch (Exception e) {
            // The catch body is itself wrapped because requireActivity throws
            // IllegalStateException once the fragment is detached, which can happen while the
            // download runs; that second failure is only printed.
            try {
                e.printStackTrace();
                bitmap = null;
                Tools.toast(requireActivity(), "Something went wrong try again later", VariableBag.ERROR);
                tools.stopLoading();

            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Writes the bitmap to a fresh file from Tools.getOutputMediaFile, then shares it through the
     * FileProvider authority in VariableBag, so receiving apps get a content URI instead of a file
     * path.
     */
    public void onShareClick(Bitmap bitmap) {
        try {
            File file = Tools.getOutputMediaFile(requireActivity());
            FileOutputStream outputStream;
            try {
                outputStream = new FileOutputStream(file);
                try {
                    // Use the compress method on the Bitmap object to write image to
                    // the OutputStream
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                            outputStream)) {
                        // compress returns false when encoding fails. Turning that into an
                        // IOException sends it to the same catch as stream errors, and by then the
                        // finally block has already closed the stream.
                        throw new IOException("Image could not be written");
                    }

                    outputStream.flush();
                } finally {
                    // Close the output stream
                    outputStream.close();
                }
            } catch (Exception e) {
                // A failed write is logged and reported, and nothing is shared.
                Tools.log("GREG", e.getMessage());
                // The toast is posted to the UI thread because onShareClick can run on the
                // download thread.
                requireActivity().runOnUiThread(() -> Tools.toast(getActivity(), "Something went wrong try again later", VariableBag.ERROR));
                return;
            }

            // getUriForFile throws IllegalArgumentException if the file lies outside the paths
            // configured for that authority; the outer catch then only prints it, and no chooser
            // appears.
            Uri imgUri = FileProvider.getUriForFile(requireActivity(), VariableBag.FILE_PROVIDER_AUTHORITY, file);
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
            // The offer text is attached under several text-related keys so that receivers reading
            // any of them get the caption; with a null offer, each of these keys holds null.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, slider.getAboutOffer());
            sharingIntent.putExtra(Intent.EXTRA_HTML_TEXT, slider.getAboutOffer());
            sharingIntent.putExtra(Intent.EXTRA_TEXT, slider.getAboutOffer());
            sharingIntent.putExtra(Intent.EXTRA_PROCESS_TEXT, slider.getAboutOffer());
            sharingIntent.putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, slider.getAboutOffer());
            sharingIntent.putExtra(Intent.ACTION_PROCESS_TEXT, slider.getAboutOffer());
            startActivity(Intent.createChooser(sharingIntent, "Share with"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens WebViewActivity with the URL, the website flag, the document name and, under the
     * download key, fileName as extras.
     */
    public void openFile(String fileName, String docName, String url, Boolean isWebsite) {
        Intent loginIntent = new Intent(getContext(), WebViewActivity.class);
        loginIntent.putExtra("WEBURL", url);
        loginIntent.putExtra("ISWEBSITE", isWebsite);
        loginIntent.putExtra("DOCNAME", docName);
        loginIntent.putExtra("DOWNLOADURL", fileName);
        startActivity(loginIntent);
    }
}
