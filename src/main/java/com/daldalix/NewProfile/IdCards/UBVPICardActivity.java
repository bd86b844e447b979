/*
 * Shows a two-sided member ID card and shares an image of it. The member comes from the launch
 * intent, and the society name and membership number come from a PreferenceManager the class
 * creates itself. onCreate binds the views, fills both sides and starts on the front, while flip
 * toggles which CardView is visible and tracks it in current. The share button asks for storage
 * permissions, renders myICardActivityLinView with getBitmapFromView, writes it through saveBitmap
 * into imagePath, and hands the file to onShareClick, which opens a standard share chooser.
 */
package com.daldalix.NewProfile.IdCards;

import android.Manifest;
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
import android.widget.Toast;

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

public class UBVPICardActivity extends AppCompatActivity {
    @BindView(R.id.myICardActivityIvQR)
    ImageView myICardActivityIvQR;

    @BindView(R.id.imgUserPic)
    ImageView imgUserPic;

    @BindView(R.id.txtUserName)
    FincasysTextView txtUserName;

    @BindView(R.id.txtDesignation)
    FincasysTextView txtDesignation;

    @BindView(R.id.txtMembershipNumber)
    FincasysTextView txtMembershipNumber;

    @BindView(R.id.txtMobileNumber)
    FincasysTextView txtMobileNumber;

    @BindView(R.id.txtAddress)
    FincasysTextView txtAddress;

    @BindView(R.id.myICardActivityLinView)
    LinearLayout myICardActivityLinView;

    @BindView(R.id.myICardActivityTvSocietyName)
    FincasysTextView myICardActivityTvSocietyName;

    @BindView(R.id.frontCard)
    CardView frontCard;
    @BindView(R.id.backCard)
    CardView backCard;

    NewMemberResponse.Member member;

    /**
     * Created in onCreate for this activity before any view is filled from it.
     */
    PreferenceManager preferenceManager;
    /**
     * Set by saveBitmap and read by onShareClick; it is null after a failed write.
     */
    private File imagePath;

    /**
     * "0" while the front card is showing and "1" while the back is. flip reads and updates it,
     * and onCreate resets it to "0".
     */
    String current = "0";

    /**
     * Same rendering as in SocietyMyICardActivity: the background or white first, then the view.
     * It returns null when the view has no size yet, so a tap before layout saves nothing.
     */
    private Bitmap getBitmapFromView(View view) {
        try {
            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            Drawable bgDrawable = view.getBackground();

            if (bgDrawable != null)
                bgDrawable.draw(canvas);
            else
                canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            return returnedBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @OnClick(R.id.imgFlip)
    public void flip() {
        // Any value other than "0" counts as the back being shown, so the else branch always
        // returns to the front.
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


    @OnClick(R.id.myICardActivityIvShare)
    public void myICardActivityIvShare() {

        final String[] per = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Permissions.check(UBVPICardActivity.this, per, getString(R.string.storege_per), null, new PermissionHandler() {
            @Override
            public void onGranted() {
                Bitmap bitmap = getBitmapFromView(myICardActivityLinView);
                // A null bitmap ends the handler with no message; only a failed save shows the
                // toast below.
                if (bitmap != null) {
                    saveBitmap(bitmap);
                    if (imagePath != null) {
                        onShareClick();
                    } else {
                        Toast.makeText(UBVPICardActivity.this, "Unable to save image", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ubvpicard);
        // Binding must follow setContentView, since views are looked up in the layout just set. It
        // must also come before the setText below, which uses a bound field.
        ButterKnife.bind(this);
        preferenceManager=new PreferenceManager(UBVPICardActivity.this);
        myICardActivityTvSocietyName.setText(preferenceManager.getSocietyName());

        // Without extras the card keeps the layout's default texts and images, and member stays
        // null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Starts on the front side whatever side was set before.
            current = "0";
            frontCard.setVisibility(View.VISIBLE);
            backCard.setVisibility(View.GONE);

            member = (NewMemberResponse.Member) extras.getSerializable("member");
            Glide.with(this)
                    .load(member.getUserProfilePic()).apply(new RequestOptions().placeholder(R.drawable.user_default).error(R.drawable.user_default))
                    .into(imgUserPic);
            Glide.with(this).load(member.getIcardQrCode())
                    .into(myICardActivityIvQR);
            txtUserName.setText(member.getUserFirstName() + " " + member.getUserLastName());
            // An empty designation, like an empty membership number below, is shown as "-" instead
            // of a blank field.
            if (member.getDesignation().equalsIgnoreCase("")) {
                txtDesignation.setText("-");
            } else {
                txtDesignation.setText(member.getDesignation());
            }

            // The membership number comes from preferences, not from the member passed in, so
            // every card opened here shows the same stored value.
            if (preferenceManager.getKeyValueString("membership_number").equalsIgnoreCase("")) {
                txtMembershipNumber.setText("-");
            } else {
                txtMembershipNumber.setText(preferenceManager.getKeyValueString("membership_number"));
            }
            txtMobileNumber.setText(member.getUserMobile());


            // With an empty company address, txtAddress keeps whatever text the layout gives it.
            if (!member.getCompanyAddress().equalsIgnoreCase("")) {
                txtAddress.setText("Address:" + member.getCompanyAddress());
            }

        }
    }


    @OnClick(R.id.myICardActivityIvBack)
    public void onViewClicked() {
        finish();
    }

    public void onShareClick() {

        // Installs a VmPolicy built with no detections. It replaces any VM policy set earlier in
        // the process for the rest of its life.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("image/*");
        String shareBody = "";
        String shareSub = "";
        share.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
        share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        // Content URI through the FileProvider on API 24 and above, file URI below. The read-grant
        // flag added next lets the receiving app open the content URI.
        share.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, VariableBag.FILE_PROVIDER_AUTHORITY,
                imagePath) : Uri.fromFile(imagePath));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(share, "Share with"));
    }

    /**
     * Same as in SocietyMyICardActivity: JPEG at quality 100 to a new path. On failure the error
     * is logged and imagePath is cleared.
     */
    public void saveBitmap(Bitmap bitmap) {
        imagePath = Tools.getOutputMediaFile(this);
        // try-with-resources closes the stream on both paths. A null path from Tools makes the
        // constructor throw NullPointerException, which ends in the catch like other write errors.
        try (FileOutputStream fos = new FileOutputStream(imagePath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            Tools.log("###", e.getLocalizedMessage());
            imagePath = null;
        }
    }

}
