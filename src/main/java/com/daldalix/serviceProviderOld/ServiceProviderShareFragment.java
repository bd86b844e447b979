/*
 * Shows a local service provider's details in a full-screen dialog and lets the user share them as
 * an image plus text. The provider arrives through the constructor and is also stored in the
 * fragment arguments, from which onCreate restores it. onViewCreated then creates the preference
 * manager, wires the back and share buttons and fills the views through setData. Pressing share
 * asks for storage permissions; once they are granted, linView is drawn into a bitmap, saveBitmap
 * writes it to a JPEG file, and shareResult hands that file to a send chooser with name, email,
 * mobile and address as text. The imagePath field carries the file from saveBitmap to shareResult,
 * so shareResult must run after it is set.
 */
package com.daldalix.serviceProviderOld;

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

@SuppressLint({})
public class ServiceProviderShareFragment extends DialogFragment {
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
    // Provider being shown, set by the constructor or restored from the arguments in onCreate, and
    // read by setData and shareResult.
    ServiceProviderDetailsResponse.LocalServiceProvider localServiceProvider;
    PreferenceManager preferenceManager;
    // JPEG written by the latest saveBitmap call, which shareResult turns into the shared stream
    // URI.
    private File imagePath;

    // Used when the system recreates the fragment, in which case the provider comes only from the
    // saved arguments.
    public ServiceProviderShareFragment() {
        // Required empty public constructor
    }

    public ServiceProviderShareFragment(ServiceProviderDetailsResponse.LocalServiceProvider localServiceProvider) {
        this.localServiceProvider = localServiceProvider;
        // Kept in the arguments too, for the fragment the system recreates through the empty
        // constructor; onCreate reads it back.
        Bundle args = new Bundle();
        args.putSerializable("localServiceProvider", localServiceProvider);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, localServiceProvider keeps the value set by the constructor, or stays
        // null if the empty constructor was used.
        if (getArguments() != null) {
            localServiceProvider = (ServiceProviderDetailsResponse.LocalServiceProvider) getArguments().getSerializable("localServiceProvider");
        }
    }

    // Renders the view as it currently looks into a new bitmap of its laid-out size, or returns
    // null on any failure. A view not yet laid out has width or height 0, which createBitmap
    // rejects with an exception, so the result is null and the share click does nothing. ARGB_8888
    // takes 4 bytes per pixel, so a 1080 by 1600 view needs about 6.9 MB.
    private Bitmap getBitmapFromView(View view) {
        try {
            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null) {
                //has background drawable, then draw it on the canvas
                bgDrawable.draw(canvas);
            } else {
                //does not have background drawable, then draw white background on the canvas
                canvas.drawColor(Color.WHITE);
            }
            // Drawn after the background so the view's content lies on top of it, and the white
            // fill keeps transparent areas from staying transparent in the saved image.
            view.draw(canvas);
            return returnedBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Copies the provider's fields into the bound views and hides the timing, email, description
    // and website rows when their value is null or blank, so no empty row is shown. It needs
    // preferenceManager to exist already for the ratings label, and it expects isKyc and
    // averageRating to be non-null.
    @SuppressLint({})
    private void setData() {
        Tools.displayImage(requireActivity(), spImg, localServiceProvider.getServiceProviderUserImage());
        spName.setText(localServiceProvider.getServiceProviderName());
        // Only the value "1", ignoring case, shows the verified tick; any other value hides it.
        if (localServiceProvider.getIsKyc().equalsIgnoreCase("1"))
            spTick.setVisibility(View.VISIBLE);
        else
            spTick.setVisibility(View.GONE);
        spAvRating.setText(localServiceProvider.getAverageRating());
        // Joins the count with the localized label read from preferences, so a count of 12 and a
        // label "Ratings" give "12 Ratings".
        spReviewCount.setText(localServiceProvider.getTotalRatings()+" "+preferenceManager.getResourceLables().get("ratings"));
        // The average text is parsed as a float for the star bar, so "4.5" sets a rating of 4.5;
        // text that is not a number throws NumberFormatException.
        spRate.setRating(Float.parseFloat(localServiceProvider.getAverageRating()));
        spAddress.setText(localServiceProvider.getServiceProviderAddress());
        // Timing counts only when it has non-whitespace text, and the open status is shown only
        // together with it.
        if (localServiceProvider.getTiming() != null && localServiceProvider.getTiming().trim().length() > 0) {
            linTime.setVisibility(View.VISIBLE);
            spTime.setText(localServiceProvider.getTiming());
            sp_open.setText(localServiceProvider.getOpenStatus());
        } else
            linTime.setVisibility(View.GONE);
        // Unlike the other optional rows, email is not trimmed, so an email made only of spaces
        // still shows its row.
        if (localServiceProvider.getServiceProviderEmail() != null && localServiceProvider.getServiceProviderEmail().length() > 0) {
            linEmail.setVisibility(View.VISIBLE);
            spEmail.setText(localServiceProvider.getServiceProviderEmail());
        } else
            linEmail.setVisibility(View.GONE);
        // Concatenating with an empty string turns a null phone into the text "null" instead of
        // throwing.
        spMobile.setText(localServiceProvider.getServiceProviderPhoneView() + "");
        if (localServiceProvider.getServiceProviderDesc() != null && localServiceProvider.getServiceProviderDesc().trim().length() > 0) {
            spDesc.setText(localServiceProvider.getServiceProviderDesc());
            linDesc.setVisibility(View.VISIBLE);
        } else
            linDesc.setVisibility(View.GONE);
        if (localServiceProvider.getServiceProviderWebsite() != null && localServiceProvider.getServiceProviderWebsite().trim().length() > 0) {
            linWeb.setVisibility(View.VISIBLE);
            spWeb.setText(localServiceProvider.getServiceProviderWebsite());
        } else
            linWeb.setVisibility(View.GONE);
        sp_review_catName.setText(localServiceProvider.getServiceProviderCategoryName() + "");

    }

    // Builds an ACTION_SEND intent carrying the saved image and a text summary, then opens the
    // system chooser. It relies on imagePath having been set by saveBitmap.
    private void shareResult() {
        // Installs an empty VM policy, which replaces any VM checks set earlier in the process,
        // including the one that rejects file URIs passed to other apps.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent sendIntent = new Intent();
        // Each field goes on its own line with a label, for example "\nName : A\nEmail : b", and
        // null fields appear as "null".
        String mainMsg = "\nName : " + localServiceProvider.getServiceProviderName() + "\nEmail : " + localServiceProvider.getServiceProviderEmail() + "\nMobile : " + localServiceProvider.getServiceProviderPhoneView() + "\nAddress : " + localServiceProvider.getServiceProviderAddress();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("image/*");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Information:");
        sendIntent.putExtra(Intent.EXTRA_TEXT, mainMsg);
        Uri photoURI;
        // From API 24 on, FileProvider supplies a content URI, which needs imagePath to lie under
        // a path the provider's configuration exposes; older versions share the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            photoURI = FileProvider.getUriForFile(requireActivity(), VariableBag.FILE_PROVIDER_AUTHORITY, imagePath);
        else photoURI = Uri.fromFile(imagePath);

        sendIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        // Lets the receiving app read the content URI without holding storage permission itself.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(sendIntent, "Share with"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_service_provider_share, container, false);
        // Fills every @BindView field from the inflated view; the fields stay null until this call
        // runs.
        ButterKnife.bind(this, view);
        return view;
    }

    // Stretches the dialog window to the full screen and makes its background transparent, so only
    // the layout's own drawing shows. This is done in onStart because the dialog window exists by
    // then.
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws if the fragment has no dialog, so it must be shown as a dialog and not added as a
        // plain fragment.
        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Created before setData runs, because setData reads the ratings label from it.
        preferenceManager = new PreferenceManager(requireActivity());
        fabBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                dismiss();
            }
        });
        fabShare.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Both storage permissions are requested with the storege_per string as the
                // rationale, and only onGranted is overridden, so a denial leaves the dialog as it
                // is.
                Permissions.check(requireActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        getString(R.string.storege_per), null, new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                Tools.log("per", "grant");
                                Bitmap bmp = getBitmapFromView(linView);
                                // A null bitmap, for example from a view of zero size, skips both
                                // saving and sharing.
                                if (bmp != null)
                                    saveBitmap(bmp);
                            }
                        });

            }
        });
        // Runs last, once preferenceManager exists.
        setData();
    }

    // Writes the bitmap as a JPEG at quality 100 and then opens the share chooser. A write error
    // is logged under the tag GREC, and the share step follows the try block in either case.
    public void saveBitmap(Bitmap bitmap) {
        // Replaces imagePath with the path Tools returns for this call.
        imagePath = Tools.getOutputMediaFile(requireActivity());
        try {
            FileOutputStream fos = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            Tools.log("GREC", e.getMessage());
        }
        shareResult();
    }
}
