/*
 * Shows a member's two-sided ID card, lets the user flip between the sides, and shares the card as
 * an image. onCreate reads a serialized member and a block name from the intent extras, then
 * setData fills the card from the member and from stored preferences. The current field tracks
 * which side is visible, and flip swaps the two CardViews. Sharing runs in a fixed order: a
 * storage permission check, rendering myICardActivityLinView to a bitmap, saving it as a JPEG into
 * imagePath, and, only when that file is set, sending it through a chooser.
 */
package com.daldalix.NewProfile.IdCards;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.networkResponce.NewMemberResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.io.FileOutputStream;

public class GhaaIdCardActivity extends AppCompatActivity {

    @BindView(R.id.imgUserPic)
    ImageView imgUserPic;
    @BindView(R.id.txtUserName)
    FincasysTextView txtUserName;
    @BindView(R.id.txtEnrollNumber)
    FincasysTextView txtEnrollNumber;
    @BindView(R.id.txtBloodGroup)
    FincasysTextView txtBloodGroup;
    @BindView(R.id.txtMobileNumber)
    FincasysTextView txtMobileNumber;
    @BindView(R.id.txtAddress)
    FincasysTextView txtAddress;
    @BindView(R.id.imgFlip)
    ImageView imgFlip;

    NewMemberResponse.Member member;
    @BindView(R.id.myICardActivityIvQR)
    ImageView myICardActivityIvQR;
    @BindView(R.id.myICardActivityLinView)
    LinearLayout myICardActivityLinView;
    @BindView(R.id.frontCard)
    CardView frontCard;
    @BindView(R.id.backCard)
    CardView backCard;
    @BindView(R.id.myICardActivityTvSocietyName)
    FincasysTextView myICardActivityTvSocietyName;

    /**
     * Holds "0" while the front card shows and "1" for the back; flip treats any value other than
     * "0" as the back side.
     */
    String current = "0"; // 0- Front, 1-back
    PreferenceManager preferenceManager;

    /**
     * Set by saveBitmap and read by onShareClick; it is null after a failed write, which stops the
     * share.
     */
    private File imagePath;

    /**
     * Paints the view's background, or plain white when it has none, then the view itself onto a
     * bitmap of the view's current size. A view not yet laid out has width or height 0, which
     * makes createBitmap throw; that and any drawing error return null.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = null;
        try {
            returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return returnedBitmap;
    }

    /**
     * Glide shows the placeholder while the profile picture loads and the same default image if
     * loading fails, but the QR image has no fallback. Blood group and enroll number come from
     * preferences, not from the member.
     */
    private void setData(String blockName) {

        Glide.with(this).load(member.getUserProfilePic()).apply(new RequestOptions().
                placeholder(R.drawable.user_default).
                error(R.drawable.user_default)).into(imgUserPic);

        Glide.with(this).load(member.getIcardQrCode()).into(myICardActivityIvQR);

        myICardActivityTvSocietyName.setText(preferenceManager.getSocietyName());
        txtUserName.setText(member.getUserFirstName() + " " + member.getUserLastName());
        txtMobileNumber.setText(member.getUserMobile());
        txtAddress.setText(member.getCompanyAddress());
        txtBloodGroup.setText("" + preferenceManager.getKeyValueString(VariableBag.BLOOD_GROUP));
        txtEnrollNumber.setText("" + preferenceManager.getKeyValueString(VariableBag.ADVOCATE_CODE));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghaa_id_card);
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);

        // Without extras the member stays null, no card data is set, and the layout's own card
        // visibility applies.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each creation with extras starts on the front side.
            current = "0";
            frontCard.setVisibility(View.VISIBLE);
            backCard.setVisibility(View.GONE);
            member = (NewMemberResponse.Member) extras.getSerializable("member");
            setData(extras.getString("blockName"));
        }
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.imgFlip)
    public void flip() {
        if (current.equalsIgnoreCase("0")) {
            frontCard.setVisibility(View.GONE);
            backCard.setVisibility(View.VISIBLE);
            current = "1";
        } else {
            current = "0";
            frontCard.setVisibility(View.VISIBLE);
            backCard.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.myICardActivityIvShare)
    public void myICardActivityIvShare() {
        // Only onGranted is handled, so a denied permission leaves the screen unchanged.
        Permissions.check(this/*context*/,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                getString(R.string.storege_per)/*rationale*/, null/*options*/, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        // Renders the whole card container; a null bitmap, as from an unmeasured
                        // view, skips both saving and sharing.
                        Bitmap icon = getBitmapFromView(myICardActivityLinView);
                        if (icon != null) {
                            saveBitmap(icon);
                            // imagePath is null when saveBitmap caught an exception, so the
                            // chooser opens only after a write that raised none.
                            if (imagePath != null) {
                                onShareClick();
                            }
                        }
                    }
                });
    }

    /**
     * Each call replaces imagePath with a new output file. Write errors are logged and leave
     * imagePath null.
     */
    public void saveBitmap(Bitmap bitmap) {
        imagePath = Tools.getOutputMediaFile(this);
        try (FileOutputStream fos = new FileOutputStream(imagePath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            Tools.log("###", e.getLocalizedMessage());
            imagePath = null;
        }
    }

    public void onShareClick() {
        // Replaces the process VM policy with one built with no checks enabled before the URI is
        // created.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        Uri uri;
        // From API 24 the file is exposed as a content URI under the FileProvider authority, which
        // the read-grant flag below lets the receiving app open; older versions pass a plain file
        // URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {     // For nougat-
            uri = FileProvider.getUriForFile(this, VariableBag.FILE_PROVIDER_AUTHORITY, imagePath);
        } else {     // below nougat-
            uri = Uri.fromFile(imagePath);
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(intent, "Share with"));
    }

    @OnClick(R.id.myICardActivityIvBack)
    public void onViewClicked() {
        finish();
    }
}
