/*
 * Shows one local service provider's details in a full-screen dialog and, on request, shares them
 * as a captured image together with a text summary. The provider comes from the one-argument
 * constructor, and onViewCreated dismisses the dialog when none was given. Otherwise it creates
 * preferenceManager, wires both buttons and calls setData, which fills the bound views and hides
 * the optional rows. A share tap runs after the storage permission is granted: getBitmapFromView
 * renders linView, saveBitmap writes it to imagePath, and shareResult sends that file through a
 * chooser. imagePath is the state the last two share, so shareResult must run after saveBitmap has
 * set it.
 */
package com.daldalix.serviceProvider;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.networkResponce.ServiceProviderDetailsResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * The no-argument constructor leaves localServiceProvider null, and onViewCreated then dismisses
 * the dialog before any view is filled.
 */
@SuppressLint("all")
public class ServiceProviderShareFragment extends DialogFragment {
    /**
     * Root of the provider card; its rendered pixels become the shared image.
     */
    @BindView(R.id.lin_View)
    LinearLayout linView;
    @BindView(R.id.sp_img)
    ImageView spImg;
    @BindView(R.id.sp_name)
    FincasysTextView spName;
    @BindView(R.id.sp_tick)
    ImageView spTick;
    @BindView(R.id.sp_av_rating)
    FincasysTextView spAvRating;
    @BindView(R.id.sp_rate)
    RatingBar spRate;
    @BindView(R.id.sp_review_count)
    FincasysTextView spReviewCount;
    @BindView(R.id.sp_address)
    FincasysTextView spAddress;
    @BindView(R.id.lin_time)
    LinearLayout linTime;
    @BindView(R.id.sp_time)
    FincasysTextView spTime;
    @BindView(R.id.sp_open)
    FincasysTextView sp_open;
    @BindView(R.id.lin_email)
    LinearLayout linEmail;
    @BindView(R.id.sp_email)
    FincasysTextView spEmail;
    @BindView(R.id.sp_mobile)
    FincasysTextView spMobile;
    @BindView(R.id.lin_web)
    LinearLayout linWeb;
    @BindView(R.id.sp_web)
    FincasysTextView spWeb;
    @BindView(R.id.lin_desc)
    LinearLayout linDesc;
    @BindView(R.id.sp_desc)
    FincasysTextView spDesc;
    @BindView(R.id.fab_back)
    FloatingActionButton fabBack;
    @BindView(R.id.fab_share)
    FloatingActionButton fabShare;
    @BindView(R.id.sp_review_catName)
    FincasysTextView sp_review_catName;
    /**
     * Created in onViewCreated before setData runs; setData and shareResult look up label text in
     * it by key, such as "ratings" or "address".
     */
    PreferenceManager preferenceManager;
    ServiceProviderDetailsResponse.LocalServiceProvider localServiceProvider;
    /**
     * Set anew by saveBitmap on each share and then read by shareResult to build the attachment
     * Uri.
     */
    private File imagePath;

    public ServiceProviderShareFragment(ServiceProviderDetailsResponse.LocalServiceProvider localServiceProvider) {
        this.localServiceProvider = localServiceProvider;
    }

    public ServiceProviderShareFragment() {
    }

    /**
     * Draws the view at its current laid-out size, background first and then content, onto an
     * ARGB_8888 bitmap. A view not yet measured has zero width or height, which
     * Bitmap.createBitmap rejects with an exception.
     */
    private Bitmap getBitmapFromView(View view) {
        try {
            //Define a bitmap with the same size as the view

            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

            //Bind a canvas to it

            Canvas canvas = new Canvas(returnedBitmap);

            //Get the view's background

            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null)

                //has background drawable, then draw it on the canvas

                bgDrawable.draw(canvas);
            else

                //does not have background drawable, then draw white background on the canvas

                canvas.drawColor(Color.WHITE);

            // draw the view on the canvas

            view.draw(canvas);

            //return the bitmap

            return returnedBitmap;
        } catch (Exception e) {
            // Any exception, including a zero-size view, ends here, so the caller gets null.
            e.printStackTrace();
            // The share click handler checks for null and then skips both saving and sharing.
            return null;
        }
    }

    /**
     * Copies provider fields into the bound views. Timing, website and description rows are hidden
     * when null or blank after trim. The email row is hidden only when null or empty, so a
     * whitespace-only email still shows.
     */
    @SuppressLint("all")
    private void setData() {

        /* Image and Name */
        Tools.displayImage(requireActivity(), spImg, localServiceProvider.getServiceProviderUserImage());

        spName.setText(localServiceProvider.getServiceProviderName());

        /* Verified Tick */
        if (localServiceProvider.getIsKyc().equalsIgnoreCase("1")) {
            // Only the string "1", compared without case, shows the tick; any other value hides it
            // at the else branch.
            spTick.setVisibility(View.VISIBLE);
        } else {
            spTick.setVisibility(View.GONE);
        }
        /* /Verified Tick */

        spAvRating.setText(localServiceProvider.getAverageRating());

        // The count is joined with a localized label, e.g. a total of "12" gives "12 " followed by
        // the "ratings" text.
        spReviewCount.setText(localServiceProvider.getTotalRatings() + " " + preferenceManager.getJSONKeyStringObject("ratings") );

        // Parses the same string shown as text above, so "4.5" fills four and a half stars.
        // Float.parseFloat throws NumberFormatException on non-numeric text, and this method does
        // not catch it.
        spRate.setRating(Float.parseFloat(localServiceProvider.getAverageRating()));

        spAddress.setText(localServiceProvider.getServiceProviderAddress());

        /* Operational Hours */
        if (localServiceProvider.getTiming() != null && localServiceProvider.getTiming().trim().length() > 0) {
            // The open status text is set only in this branch, together with the timing.
            linTime.setVisibility(View.VISIBLE);
            spTime.setText(localServiceProvider.getTiming());
            sp_open.setText(localServiceProvider.getOpenStatus());
        } else {
            linTime.setVisibility(View.GONE);
        }
        /* /Operational Hours */

        /* Email */
        if (localServiceProvider.getServiceProviderEmail() != null && localServiceProvider.getServiceProviderEmail().length() > 0) {
            // No trim here, unlike the timing, website and description checks.
            linEmail.setVisibility(View.VISIBLE);
            spEmail.setText(localServiceProvider.getServiceProviderEmail());
        } else {
            linEmail.setVisibility(View.GONE);
        }
        /* /Email */

        spMobile.setText("" + localServiceProvider.getServiceProviderPhoneView());

        /* Website */
        if (localServiceProvider.getServiceProviderWebsite() != null &&
                localServiceProvider.getServiceProviderWebsite().trim().length() > 0) {
            linWeb.setVisibility(View.VISIBLE);
            spWeb.setText(localServiceProvider.getServiceProviderWebsite());
        } else {
            linWeb.setVisibility(View.GONE);
        }
        /* Website */

        /* Description */
        if (localServiceProvider.getServiceProviderDesc() != null &&
                localServiceProvider.getServiceProviderDesc().trim().length() > 0) {
            // Description text is set before the row is made visible; the order has no effect,
            // since both happen in the same pass.
            spDesc.setText(localServiceProvider.getServiceProviderDesc());
            linDesc.setVisibility(View.VISIBLE);
        } else {
            linDesc.setVisibility(View.GONE);
        }
        /* Description */

        sp_review_catName.setText("" + localServiceProvider.getServiceProviderCategoryName());

    }

    /**
     * Builds a SEND intent holding a labelled text summary and the image at imagePath, then opens
     * the system chooser. It must run after saveBitmap has assigned imagePath.
     */
    private void shareResult() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a VM policy built with no detections, which replaces any process-wide VM checks
        // that were active before.
        StrictMode.setVmPolicy(builder.build());
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, "Information:");
        String result = "";
        // Always starts with the provider name, e.g. "<company_name label> : <name>\n".
        result = new StringBuilder(result)
                .append(preferenceManager.getJSONKeyStringObject("company_name")).append(" : ")
                .append(localServiceProvider.getServiceProviderName())
                .append("\n")
                .toString();
        // Here a value needs more than one character, so a one-character email is left out of the
        // text even though setData shows it.
        if (localServiceProvider.getServiceProviderEmail() != null && localServiceProvider.getServiceProviderEmail().length() > 1) {
            result = new StringBuilder(result)
                    .append(preferenceManager.getJSONKeyStringObject("email_id")).append(" : ")
                    .append(localServiceProvider.getServiceProviderEmail())
                    .append("\n")
                    .toString();
        }
        if (localServiceProvider.getServiceProviderPhoneView() != null && localServiceProvider.getServiceProviderPhoneView().length() > 1) {
            result = new StringBuilder(result)
                    .append(preferenceManager.getJSONKeyStringObject("mobile_number")).append(" : ")
                    .append(localServiceProvider.getServiceProviderPhoneView())
                    .append("\n")
                    .toString();
        }
        // The address line ends with no newline of its own; the "\n " appended below separates it
        // from the closing text.
        if (localServiceProvider.getServiceProviderAddress() != null && localServiceProvider.getServiceProviderAddress().length() > 1) {
            result = new StringBuilder(result)
                    .append(preferenceManager.getJSONKeyStringObject("address")).append(" : ")
                    .append(localServiceProvider.getServiceProviderAddress())
                    .toString();
        }
        // The final text is the summary, a newline, a space, and then the "share_from_app" label.
        share.putExtra(Intent.EXTRA_TEXT,
                new StringBuilder(result).append("\n ")
                        .append(preferenceManager.getJSONKeyStringObject("share_from_app"))
                        .toString());
        Uri imageUri;
        // On API 24 and up the file goes out as a content Uri from FileProvider under
        // VariableBag.FILE_PROVIDER_AUTHORITY; older versions use a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(requireActivity(), VariableBag.FILE_PROVIDER_AUTHORITY, imagePath);
        } else {
            imageUri = Uri.fromFile(imagePath);
        }

        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        // Lets the app chosen by the user read the content Uri without storage permission of its
        // own.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share with"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_provider_share, container, false);
        // Assigns every @BindView field from this layout, so none of them may be used before this
        // call.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Stretches the dialog window to the full screen and makes it transparent, so only the
     * layout's own backgrounds are visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // requireNonNull throws if the dialog has no window; the next line then relies on the
            // same window.
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stops here so that no listener or setData runs against a missing provider.
        if (localServiceProvider == null) {
            dismiss();
            return;
        }

        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Must come before setData at the end of this method, which reads labels from it.
        preferenceManager = new PreferenceManager(requireActivity());

        fabBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
        fabShare.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Capture starts only in onGranted; no other handler callback is overridden here,
                // so a refused permission does nothing.
                Permissions.check(requireActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.storege_per), null,
                        new PermissionHandler() {
                            @Override
                            public void onGranted() {

                                // Same empty VM policy as shareResult installs, set before the
                                // file is written.
                                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                                Bitmap bitmap = getBitmapFromView(linView);
                                if (bitmap != null) {
                                    saveBitmap(bitmap);
                                }
                            }
                        });
            }
        });
        // Runs after both listeners and preferenceManager exist.
        setData();
    }


    /**
     * Writes the bitmap as a JPEG to a new file from Tools.getOutputMediaFile and then calls
     * shareResult. A write exception is logged under "GREC", and shareResult runs after the try
     * either way.
     */
    public void saveBitmap(Bitmap bitmap) {
        imagePath = Tools.getOutputMediaFile(requireActivity());

        try {
            FileOutputStream fos = new FileOutputStream(imagePath);
            // Quality 100 is the highest JPEG setting, so the image is compressed as little as
            // possible.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            Tools.log("GREC", e.getMessage());
        }
        shareResult();
    }
}
