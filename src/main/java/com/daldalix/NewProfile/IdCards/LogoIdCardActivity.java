/*
 * Shows a member's ID card, filled from the Member passed in the launching intent and from values
 * in PreferenceManager, and lets the user view or share a JPEG snapshot of it. The download and
 * share handlers both ask for storage permissions, render myICardActivityLinView to a bitmap with
 * getBitmapFromView, and write it with saveBitmap, which leaves the result in the shared imagePath
 * field. The download path then opens the file through an ACTION_VIEW chooser, while the share
 * path passes it to onShareClick for ACTION_SEND. A null imagePath after saving stops either path.
 */
package com.daldalix.NewProfile.IdCards;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;

public class LogoIdCardActivity extends AppCompatActivity {

    @BindView(R.id.myICardActivityIvBack)
    ImageView myICardActivityIvBack;
    @BindView(R.id.myICardActivityCirProfile)
    CircleImageView myICardActivityCirProfile;
    @BindView(R.id.myICardActivityTvUserName)
    FincasysTextView myICardActivityTvUserName;
    @BindView(R.id.myICardActivityTvUserBlock)
    FincasysTextView myICardActivityTvUserBlock;
    @BindView(R.id.myICardActivityTvUserMobile)
    FincasysTextView myICardActivityTvUserMobile;
    @BindView(R.id.myICardActivityTvUserDesignation)
    FincasysTextView myICardActivityTvUserDesignation;
    @BindView(R.id.myICardActivityIvQR)
    ImageView myICardActivityIvQR;
    @BindView(R.id.myICardActivitytxtCompanyName)
    TextView myICardActivitytxtCompanyName;
    @BindView(R.id.myICardActivityTvCompanyAddress)
    FincasysTextView myICardActivityTvCompanyAddress;
    @BindView(R.id.myICardActivityTvSocietyName)
    FincasysTextView myICardActivityTvSocietyName;
    @BindView(R.id.myICardActivityTvUserCompanyName)
    FincasysTextView myICardActivityTvUserCompanyName;
    @BindView(R.id.myICardActivityTvUserUnitName)
    FincasysTextView myICardActivityTvUserUnitName;
    @BindView(R.id.myICardActivityIvDownload)
    ImageView myICardActivityIvDownload;
    @BindView(R.id.myICardActivityLinView)
    LinearLayout myICardActivityLinView;
    @BindView(R.id.myTagICardActivityTvCompanyAddress)
    TextView myTagICardActivityTvCompanyAddress;
    @BindView(R.id.myTagICardActivityTvUserBlock)
    TextView myTagICardActivityTvUserBlock;
    @BindView(R.id.myTagICardActivityTvUserCompanyName)
    TextView myTagICardActivityTvUserCompanyName;
    @BindView(R.id.myTagICardActivityTvUserMobile)
    TextView myTagICardActivityTvUserMobile;
    @BindView(R.id.myTagICardActivityTvUserUnitName)
    TextView myTagICardActivityTvUserUnitName;

    /**
     * Member whose details fill the card; it is set only when the intent has extras, and setData
     * reads it.
     */
    NewMemberResponse.Member member;
    PreferenceManager preferenceManager;

    /**
     * Draws the view onto a new ARGB_8888 bitmap of its current size. The view's background is
     * painted first, or white when it has none, so transparent areas come out white in the JPEG.
     * If the view has not been laid out yet, its width or height is 0, Bitmap.createBitmap throws,
     * and the catch returns null, which both callers treat as nothing to save.
     */
    private Bitmap getBitmapFromView(View view) {
        try {
            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            view.draw(canvas);
            return returnedBitmap;
        }catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Path of the latest snapshot written by saveBitmap, or null when that save failed; the
     * download handler and onShareClick read it right after a save.
     */
    private File imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo_id_card);
        // ButterKnife fills the @BindView fields here, so this must run before setData and before
        // the download listener is attached.
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, neither member nor the card text is set, and the layout's own
            // content stays on screen.
            member = (NewMemberResponse.Member) bundle.getSerializable("member");
            setData(bundle.getString("blockName"));
        }
        myICardActivityIvDownload.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The snapshot and save run only inside onGranted, once both storage permissions
                // are granted.
                Permissions.check(LogoIdCardActivity.this, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, getString(R.string.storege_per), null, new PermissionHandler() {
                    @Override
                    public void onGranted() {

                        Bitmap bitmap = getBitmapFromView(myICardActivityLinView);
                        if (bitmap != null) {
                            try {
                                saveBitmap(bitmap);
                                // saveBitmap signals failure by leaving imagePath null, so the
                                // handler stops before building a URI.
                                if (imagePath == null) {
                                    return;
                                }
                                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);

                                Uri uri;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    uri = FileProvider.getUriForFile(LogoIdCardActivity.this, VariableBag.FILE_PROVIDER_AUTHORITY, imagePath);
                                } else {
                                    uri = Uri.fromFile(imagePath);
                                }
                                // FLAG_GRANT_READ_URI_PERMISSION lets the chosen viewer app read
                                // the content URI.
                                intent.setDataAndType(uri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(Intent.createChooser(intent, ""));
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(LogoIdCardActivity.this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });


            }
        });
    }

    /**
     * Sends the file at imagePath through an ACTION_SEND chooser. imagePath must be non-null here,
     * so this is called only after a save that succeeded.
     */
    public void onShareClick() {
        // Installs a VM policy built with no detections, which replaces any VM-level StrictMode
        // checks for the process before the intent goes out.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_SUBJECT, "");
        share.putExtra(Intent.EXTRA_TEXT, "");

        Uri uri;
        // Same version split as the download path: a FileProvider content URI on API 24 and later,
        // a file URI below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, VariableBag.FILE_PROVIDER_AUTHORITY, imagePath);
        } else {
            uri = Uri.fromFile(imagePath);
        }
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(share, "Share with"));
    }

    /**
     * Saves to a new path from Tools.getOutputMediaFile at JPEG quality 100. Errors are
     * logged and imagePath is set to null, so callers can tell the save failed.
     */
    public void saveBitmap(Bitmap bitmap) {
        imagePath = Tools.getOutputMediaFile(this);
        // try-with-resources closes the stream on success and on error alike.
        try (FileOutputStream fos = new FileOutputStream(imagePath)) {
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            if (!saved) {
                imagePath = null;
            }
        } catch (Exception e) {
            Tools.log("###", e.getLocalizedMessage());
            imagePath = null;
        }
    }

    /**
     * Fills the card. Each label view gets a PreferenceManager value with ':' appended, and the
     * value views come from member, blockName and preferences. member must be non-null here;
     * onCreate calls this only after reading member from the extras.
     */
    private void setData(String blockName) {
        // For example, stored values "Block" for block and "Floor" for floor give the label
        // "Block-Floor:".
        myTagICardActivityTvUserBlock.setText(preferenceManager.getKeyValueString("block") + "-" + preferenceManager.getKeyValueString("floor") + ":");
        myTagICardActivityTvUserCompanyName.setText(preferenceManager.getKeyValueString("company_name") + ":");
        myTagICardActivityTvUserUnitName.setText(preferenceManager.getKeyValueString("unit_no") + ":");
        myTagICardActivityTvUserMobile.setText(preferenceManager.getKeyValueString("mobile_number") + ":");
        myTagICardActivityTvCompanyAddress.setText(preferenceManager.getKeyValueString("address") + ":");

        // The society name goes to two views: one scrolls as a marquee, and the other shows it
        // trimmed.
        myICardActivityTvSocietyName.setTextWithMarquee(preferenceManager.getSocietyName());
        myICardActivitytxtCompanyName.setText(preferenceManager.getSocietyName().trim());
        myICardActivityTvUserBlock.setText(blockName);
        myICardActivityTvUserDesignation.setText(member.getDesignation());
        myICardActivityTvUserName.setText(member.getUserFirstName() + " " + member.getUserLastName());
        myICardActivityTvUserMobile.setText(member.getUserMobile());
        // An empty company name hides both its label and its value, so no blank row appears; the
        // value text is still set below in either case.
        if (member.getCompanyName().isEmpty()) {
            myTagICardActivityTvUserCompanyName.setVisibility(View.GONE);
            myICardActivityTvUserCompanyName.setVisibility(View.GONE);
        } else {
            myTagICardActivityTvUserCompanyName.setVisibility(View.VISIBLE);
            myICardActivityTvUserCompanyName.setVisibility(View.VISIBLE);

        }
        myICardActivityTvUserCompanyName.setText(member.getCompanyName());
        myICardActivityTvUserUnitName.setText(preferenceManager.getKeyValueString(VariableBag.UNIT_NAME));
        myICardActivityTvCompanyAddress.setText(member.getCompanyAddress().trim());
        // user_default is shown while the profile picture loads and stays if loading fails.
        Glide.with(this).load(member.getUserProfilePic()).apply(new RequestOptions().placeholder(R.drawable.user_default).error(R.drawable.user_default)).into(myICardActivityCirProfile);
        // The QR code has no placeholder, so its view stays empty until the image loads, or for
        // good if loading fails.
        Glide.with(this).load(member.getIcardQrCode()).into(myICardActivityIvQR);
    }

    /**
     * Wired to the back button through LogoIdCardActivity_ViewBinding; closes the card.
     */
    @OnClick(R.id.myICardActivityIvBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * Share button handler. After the permissions are granted, it snapshots the card, saves it,
     * and calls onShareClick only if the save left a path in imagePath.
     */
    @OnClick(R.id.myICardActivityIvShare)
    public void myICardActivityIvShare() {
        Permissions.check(this, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, getString(R.string.storege_per), null, new PermissionHandler() {
            @Override
            public void onGranted() {

                Bitmap bitmap = getBitmapFromView(myICardActivityLinView);
                if (bitmap != null) {
                    {
                        saveBitmap(bitmap);
                        if (imagePath != null) {
                            onShareClick();
                        }

                    }

                }

            }
        });
    }

    private void shareIt() {
        Uri uri = Uri.fromFile(imagePath);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
