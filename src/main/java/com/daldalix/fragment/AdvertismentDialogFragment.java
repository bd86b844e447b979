/*
 * Shows one slider advertisement as a full-screen dialog with a transparent background: a banner
 * image, a description, and action rows for call, website, video, brochure and share. The call,
 * website, video and brochure rows are shown only when the slider carries matching data. The
 * slider is passed to a constructor, stored in the fragment arguments, and read back in
 * onCreateView, before onViewCreated wires the views to it. Sharing downloads the banner on a
 * background thread, caches it in the bitmap field, writes it to a JPEG file exposed through a
 * FileProvider, and opens a chooser. Brochure links are routed by file extension to an image
 * viewer, to WebViewActivity, or to a generic view intent.
 */
package com.daldalix.fragment;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.dailyNews.WebViewActivity;
import com.daldalix.networkResponce.SliderResponse;
import com.daldalix.property.response.PropertyHomeActivityResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.daldalix.youtubeiframe.YoutubeIframeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@SuppressLint({})
public class AdvertismentDialogFragment extends DialogFragment {

    // Request code that onActivityResult reacts to; results for any other code are passed to super
    // and otherwise ignored.
    private static final int REQUEST_CODE_PICK_IMAGE = 100;

    @BindView(R.id.tvCall)
    TextView tvCall;
    @BindView(R.id.tvWeb)
    TextView tvWeb;
    @BindView(R.id.tvVideo)
    TextView tvVideo;
    @BindView(R.id.tvShare)
    TextView tvShare;

    @BindView(R.id.ivBanner)
    ImageView ivBanner;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.lin_call)
    LinearLayout lin_call;

    @BindView(R.id.lin_web)
    LinearLayout lin_web;

    @BindView(R.id.lin_Brochure)
    LinearLayout lin_Brochure;

    @BindView(R.id.lin_video)
    LinearLayout lin_video;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.lin_share)
    LinearLayout lin_share;
    @BindView(R.id.tvBrochure)
    TextView tvBrochure;

    // Set by the slider constructor and reassigned from the arguments in onCreateView; every click
    // handler wired in onViewCreated reads it when tapped, not when wired.
    private SliderResponse.Slider slider;

    // Built in onCreateView; it supplies the localized labels and messages, looked up by key.
    PreferenceManager preferenceManager;
    // Also created in onCreateView; the share flow uses it to show and hide the loading indicator.
    Tools tools;

    // Cached banner image, reused for later shares
    Bitmap bitmap;


    // Arguments are not set here, so the slider must already be in the arguments by onCreateView,
    // as when the system recreates the fragment from saved state; otherwise requireArguments
    // throws there.
    public AdvertismentDialogFragment() {
    }

    // The slider is kept both in the field and in a Bundle under "slider", because only the
    // arguments survive recreation; putSerializable needs Slider to be Serializable.
    public AdvertismentDialogFragment(SliderResponse.Slider slider2) {
        slider = slider2;
        Bundle bundle = new Bundle();
        bundle.putSerializable("slider", slider2);
        setArguments(bundle);
    }

    public AdvertismentDialogFragment(PropertyHomeActivityResponse.Slider slider2) {
        // Converts the property-home slider by writing it to JSON and parsing it back with Gson,
        // so fields whose JSON names match carry over and the others stay at their defaults.
        this(new Gson().fromJson(new Gson().toJson(slider2), SliderResponse.Slider.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_PICK_IMAGE) {

            // Acts only when the returned intent names an explicit component with a non-empty
            // short name; any other result does nothing.
            if (data != null && data.getComponent() != null && !TextUtils.isEmpty(data.getComponent().flattenToShortString())) {
                String packageName = data.getComponent().flattenToShortString();
                // A case-insensitive match on the fixed name shows that name in a toast; any other
                // component has its intent started as returned.
                boolean b = packageName.equalsIgnoreCase("Trellicor");

                if (b) {
                    Tools.toast(requireActivity(), packageName, Toast.LENGTH_LONG);
                } else {
                    startActivity(data);
                }
            }
        }

    }

    @Override
    @NotNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog nDialog = super.onCreateDialog(savedInstanceState);

        // requestFeature must run before the dialog gets content, so it belongs here, which is
        // before onCreateView's view is attached.
        nDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return nDialog;
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_item_list_dialog, container, false);

        // Fills the @BindView fields and the close-icon click handler through
        // AdvertismentDialogFragment_ViewBinding; this must happen before onViewCreated touches
        // any view.
        ButterKnife.bind(this, v);
        // The slider is read back from the arguments, which the system keeps when it recreates the dialog.
        slider = (SliderResponse.Slider) requireArguments().getSerializable("slider");
        preferenceManager = new PreferenceManager(requireContext());
        tools = new Tools(requireContext());

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        if (d != null) {
            // Runs after super.onStart has shown the dialog, which makes the window full-screen
            // with a transparent background so only the layout's own drawing is visible.
            d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    // Writes the bitmap as a quality-100 JPEG to a file from Tools.getOutputMediaFile, exposes it
    // as a content URI, and sends it with the offer text through a chooser. It is called from the
    // UI thread when a cached bitmap exists, and from the download thread otherwise.
    public void onShareClick(Bitmap bitmap) {
        try {

            File photo = Tools.getOutputMediaFile(requireActivity());
            try {
                FileOutputStream out = new FileOutputStream(photo);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                // If the file cannot be written, the failure is only logged and no share sheet
                // appears.
                Tools.log("GREC", e.getMessage());
                return;
            }

            // The authority must match a FileProvider declared for the app; otherwise this throws
            // and the outer catch swallows it.
            Uri photo_uri = FileProvider.getUriForFile(requireActivity(), VariableBag.FILE_PROVIDER_AUTHORITY, photo);

            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, photo_uri);
            // The same offer text is placed under several extra keys; EXTRA_TEXT is written twice
            // with the same value, so the second write changes nothing.
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, slider.getAbout_offer());
            shareIntent.putExtra(android.content.Intent.EXTRA_HTML_TEXT, slider.getAbout_offer());
            shareIntent.putExtra(Intent.EXTRA_TEXT, slider.getAbout_offer());
            shareIntent.putExtra(Intent.EXTRA_PROCESS_TEXT, slider.getAbout_offer());
            shareIntent.putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, slider.getAbout_offer());
            shareIntent.putExtra(Intent.ACTION_PROCESS_TEXT, slider.getAbout_offer());

            startActivity(Intent.createChooser(shareIntent, "Share with"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callPhone(String phno) {
        // The number is trimmed before dialing, matching the trimmed length check that decides
        // whether the call row is shown.
        Tools.callDialer(requireActivity(), phno.trim());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Sets the enter and exit animation on the dialog window, and clears the parent
        // container's background so the transparent window is not covered.
        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ((View) requireView().getParent()).setBackgroundColor(Color.TRANSPARENT);


        // Row labels come from the preference JSON by key, and the same "brochure" key later
        // serves as the document title.
        tvCall.setText(preferenceManager.getJSONKeyStringObject("call"));
        tvWeb.setText(preferenceManager.getJSONKeyStringObject("web"));
        tvShare.setText(preferenceManager.getJSONKeyStringObject("share"));
        tvVideo.setText(preferenceManager.getJSONKeyStringObject("video"));
        tvBrochure.setText(preferenceManager.getJSONKeyStringObject("brochure"));

        try {
            // The banner tap and the share handler are wired only when an image name is present;
            // otherwise the share row stays visible but has no click handler.
            if (slider.getSliderImageName() != null && slider.getSliderImageName().length() > 0) {

                Tools.displayImageBanner(getContext(), ivBanner, slider.getSliderImageName());
                ivBanner.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        new ImageViewFragment(slider.getSliderImageName(), true).show(getChildFragmentManager(), "dialogPop");
                    }
                });

                lin_share.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        tools.showLoading();
                        // A bitmap that is already cached skips the download, so only the first
                        // share hits the network; otherwise the loading indicator stays up until
                        // the download thread stops it.
                        if (bitmap != null) {
                            tools.stopLoading();
                            onShareClick(bitmap);

                        } else {
                            downloadImageBitmap(slider.getSliderImageName());
                        }

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The call row needs a trimmed number longer than 2 characters: " 123 " passes, while "12"
        // and blank values hide the row.
        if (slider.getPage_mobile() != null && slider.getPage_mobile().trim().length() > 2) {
            lin_call.setVisibility(View.VISIBLE);
            lin_call.setOnClickListener(v -> {
                callPhone(slider.getPage_mobile());
            });
        } else {
            lin_call.setVisibility(View.GONE);
        }

        // The untrimmed video value only needs more than 3 characters, and it is passed unchanged
        // as the "youtube_id" extra.
        if (slider.getYoutubeUrl() != null && slider.getYoutubeUrl().length() > 3) {

            lin_video.setVisibility(View.VISIBLE);

            lin_video.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), YoutubeIframeActivity.class);
                intent.putExtra("youtube_id", slider.getYoutubeUrl());
                startActivity(intent);
            });
        } else {
            lin_video.setVisibility(View.GONE);
        }

        if (slider.getBrochure_name() != null && slider.getBrochure_name().length() > 3) {

            lin_Brochure.setVisibility(View.VISIBLE);

            lin_Brochure.setOnClickListener(v -> {

                // Branches are tried in order (image, office document, text, then anything else)
                // using contains on the lowercased name, so ".doc" also matches ".docx", and
                // "a.jpg.pdf" opens as an image.
                if (slider.getBrochure_name().toLowerCase().contains(".jpg") || slider.getBrochure_name().toLowerCase().contains(".jpeg") || slider.getBrochure_name().toLowerCase().contains(".png")) {
                    new ImageViewFragment(slider.getBrochure_name(), false, true).show(getChildFragmentManager(), "dialogPop");
                } else if (slider.getBrochure_name().toLowerCase().contains(".doc") || slider.getBrochure_name().toLowerCase().contains(".docx") || slider.getBrochure_name().toLowerCase().contains(".ppt") ||
                        slider.getBrochure_name().toLowerCase().contains(".pptx") || slider.getBrochure_name().toLowerCase().contains(".xls") || slider.getBrochure_name().toLowerCase().contains(".xlsx") ||
                        slider.getBrochure_name().toLowerCase().contains(".xlsx") || slider.getBrochure_name().toLowerCase().contains(".xlsx")) {

                    // Office documents are shown through the online Office viewer
                    String url = "<iframe src='https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(slider.getBrochure_name()).replace("'", "%27") + "' width='100%' height='100%' frameborder='0'></iframe>";
                    // The brochure URL is passed as the download link, the localized label as the
                    // title, and the iframe HTML as the content, with isWebsite false.
                    openFile(slider.getBrochure_name(), preferenceManager.getJSONKeyStringObject("brochure"), url, false);
                } else if (slider.getBrochure_name().toLowerCase().contains(".txt")) {
                    // A text file's own URL is passed as the content, with isWebsite true.
                    openFile(slider.getBrochure_name(), preferenceManager.getJSONKeyStringObject("brochure"), slider.getBrochure_name(), true);
                } else {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(slider.getBrochure_name());
                        // Only PDFs get an explicit MIME type; any other link leaves the type to
                        // whatever app resolves the URI.
                        if (slider.getBrochure_name().toLowerCase().contains(".pdf")) {
                            i.setDataAndType(uri, "application/pdf");
                        } else {
                            i.setData(uri);
                        }
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            // The fallback retries with a plain ACTION_VIEW, with no type and no
                            // flag; if that also fails, the user sees the "app_not_installed"
                            // message.
                            Uri uri = Uri.parse(slider.getBrochure_name());
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            startActivity(intent);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            Tools.toast(getContext(), preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_LONG);
                        }
                    }
                }
            });
        } else {
            lin_Brochure.setVisibility(View.GONE);
        }

        // The website row needs a trimmed URL longer than 4 characters, so "a.io" (4) hides it and
        // "ab.io" shows it.
        if (slider.getPage_url() != null && slider.getPage_url().trim().length() > 4) {
            lin_web.setVisibility(View.VISIBLE);
            lin_web.setOnClickListener(v -> {
                openWebPage(slider.getPage_url());

            });
        } else {
            lin_web.setVisibility(View.GONE);
        }

        // A blank or whitespace-only offer hides the description instead of showing an empty box.
        if (slider.getAbout_offer() != null && slider.getAbout_offer().trim().length() > 0) {
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(slider.getAbout_offer());
        } else {
            tv_desc.setVisibility(View.GONE);
        }

    }

    private void openWebPage(String url) {
        try {
            Uri webpage = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            // When no app can handle the URL, nothing happens and no message is shown; the toast
            // appears only if parsing or starting the activity throws.
            if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Tools.toast(requireActivity(), preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_LONG);
        }
    }

    // Packs the four values as the WEBURL, ISWEBSITE, DOCNAME and DOWNLOADURL extras for
    // WebViewActivity, which decides how to display them.
    public void openFile(String downloadUrl, String docName, String url, Boolean isWebsite) {

        Intent i = new Intent(getContext(), WebViewActivity.class);
        i.putExtra("WEBURL", url);
        i.putExtra("ISWEBSITE", isWebsite);
        i.putExtra("DOCNAME", docName);
        i.putExtra("DOWNLOADURL", downloadUrl);
        startActivity(i);
    }

    // Wired by the binding class through a debouncing listener, so rapid taps on the close icon
    // are collapsed.
    @OnClick(R.id.iv_close)
    public void tvClose() {

        dismiss();
    }

    public Bitmap getBitmapFromUrl(String src) {

        Tools.log("firebase imge url  ", ": " + src);
        // Allows every operation on the calling thread so the network read below is permitted
        // there; the relaxed policy stays in place for that thread after this returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try {
            java.net.URL url = new URL(src);
            // Wraps the connection for Firebase Performance network monitoring before it is used.
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            connection.setDoInput(true);
            connection.connect();
            // Returns null when the stream is not a decodable image, and also on any exception, so
            // callers must check for null.
            return BitmapFactory.decodeStream(connection.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Downloads the image on a new thread into the shared bitmap field, so later share taps reuse
    // it, then shares it directly from that thread. Loading is stopped on both the success and the
    // failure path.
    void downloadImageBitmap(String image_url) {


        Thread thread = new Thread(() -> {
            try {
                java.net.URL url = new URL(image_url);
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

                try {
                    connection.setDoInput(true);
                    connection.connect();
                    // The stream is closed by try-with-resources, and the finally block
                    // disconnects even when connecting or decoding throws.
                    try (java.io.InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } finally {
                    connection.disconnect();
                }

                // A null bitmap here means the response could not be decoded; the toast is posted
                // to the UI thread because this code runs on the worker thread.
                if (bitmap != null) {

                    onShareClick(bitmap);

                } else {
                    requireActivity().runOnUiThread(() -> Tools.toast(getActivity(), "Something went wrong try again later", VariableBag.ERROR));
                }
                tools.stopLoading();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                    // Clearing the cache makes the next share tap retry the download; the inner
                    // catch covers calls such as requireActivity that throw once the fragment has
                    // detached.
                    bitmap = null;
                    requireActivity().runOnUiThread(() -> Tools.toast(getActivity(), "Something went wrong try again later", VariableBag.ERROR));
                    tools.stopLoading();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });

        thread.start();
    }
}
