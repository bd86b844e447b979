/*
 * Shows a member's ID card and lets the user save or share an image of it. The member and a block
 * name come from the launching intent, and the society name and address come from
 * preferenceManager. onViewReady reads the extras and calls setData, which fills the views and
 * attaches the download and share listeners. Both listeners ask for storage permissions, render
 * myICardActivityLinView to a bitmap with getBitmapFromView, and write it with saveBitmap, which
 * leaves the written file in imagePath. Download then opens that file in a viewer, and share
 * passes it to onShareClick, which offers each ACTION_SEND image handler that is not filtered out.
 */
package com.daldalix.NewProfile.IdCards;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.NewMemberResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({})
public class SocietyMyICardActivity extends BaseActivityClass {

    @BindView(R.id.myICardActivityCirProfile)
    CircleImageView myICardActivityCirProfile;
    @BindView(R.id.myICardActivityTvUserName)
    FincasysTextView myICardActivityTvUserName;
    @BindView(R.id.myICardActivityTvUserBlock)
    FincasysTextView myICardActivityTvUserBlock;
    @BindView(R.id.myICardActivityTvUserMobile)
    FincasysTextView myICardActivityTvUserMobile;
    @BindView(R.id.myICardActivityIvQR)
    ImageView myICardActivityIvQR;
    @BindView(R.id.myICardActivityTvSocietyNameAddress)
    FincasysTextView myICardActivityTvSocietyNameAddress;
    @BindView(R.id.myICardActivityTvSocietyName)
    FincasysTextView myICardActivityTvSocietyName;
    @BindView(R.id.myICardActivityTvSocietyName2)
    FincasysTextView myICardActivityTvSocietyName2;
    @BindView(R.id.myICardActivityLinView)
    LinearLayout myICardActivityLinView;
    @BindView(R.id.myICardActivityIvDownload)
    ImageView myICardActivityIvDownload;
    @BindView(R.id.myICardActivityIvShare)
    ImageView myICardActivityIvShare;
    // Set from the "member" extra in onViewReady before setData reads its name, mobile, picture
    // and QR code URL.
    NewMemberResponse.Member member;
    // Last file written by saveBitmap, or null after a failed write. The click handlers and
    // onShareClick read it right after calling saveBitmap, so each download or share uses the file
    // just written.
    private File imagePath;

    @Override
    public int getContentView() {
        return R.layout.activity_my_icard_society;
    }

    // Renders the view as it currently looks into a new ARGB_8888 bitmap of the same size. The
    // background drawable, or plain white when there is none, is painted first so the card sits on
    // an opaque backdrop, since the JPEG it is saved as has no alpha channel. If the view has no
    // size yet, width or height is 0, createBitmap throws, and the method returns null, so callers
    // skip saving.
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

    // Fills the card views and wires the download and share buttons. It is called only from
    // onViewReady when the intent has extras, so without extras neither button gets a listener.
    // The "" + prefixes turn each value into a String, so a null block name or mobile shows as the
    // text "null".
    @SuppressLint("CheckResult")
    private void setData(String blockName) {

        myICardActivityTvSocietyName.setTextWithMarquee(preferenceManager.getSocietyName());
        myICardActivityTvSocietyName2.setText(preferenceManager.getSocietyName());
        // Glide shows user_default while the picture loads and again if the load fails.
        Glide.with(this).load(member.getUserProfilePic()).apply(new RequestOptions().placeholder(R.drawable.user_default).error(R.drawable.user_default)).into(myICardActivityCirProfile);
        myICardActivityTvUserName.setText(member.getUserFirstName() + " " + member.getUserLastName());
        myICardActivityTvUserBlock.setText("" + blockName);
        myICardActivityTvUserMobile.setText("" + member.getUserMobile());
        myICardActivityTvSocietyName2.setText("" + preferenceManager.getSocietyName());
        myICardActivityTvSocietyNameAddress.setText("" + preferenceManager.getKeyValueString("society_address"));
        // The QR code is an image loaded from a URL on the member, not generated on the device.
        Glide.with(this).load(member.getIcardQrCode()).into(myICardActivityIvQR);

        myICardActivityIvDownload.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Both storage permissions are requested together, and the card is rendered and
                // written only in onGranted.
                final String[] per = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Permissions.check(SocietyMyICardActivity.this, per, getString(R.string.storege_per), null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        Bitmap bitmap = getBitmapFromView(myICardActivityLinView);
                        if (bitmap != null) {
                            try {
                                // saveBitmap handles its own write errors and sets imagePath to
                                // null, which is why the null check follows instead of relying on
                                // the catch below.
                                saveBitmap(bitmap);
                                if (imagePath == null) {
                                    return;
                                }
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                Intent i = intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                        ? FileProvider.getUriForFile(SocietyMyICardActivity.this, VariableBag.FILE_PROVIDER_AUTHORITY, imagePath) :
                                        Uri.fromFile(imagePath), "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // Shown through a chooser with an empty title and request code 1.
                                startActivityForResult(Intent.createChooser(i, ""), 1);

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Catches failures from getUriForFile, for example a path outside
                                // the provider's configured roots, and from starting the chooser,
                                // and shows the message as a toast.
                                Toast.makeText(SocietyMyICardActivity.this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });

        myICardActivityIvShare.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                final String[] per = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Permissions.check(SocietyMyICardActivity.this, per, getString(R.string.storege_per), null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        // Same render-and-save sequence as download, but the file goes to
                        // onShareClick instead of a viewer.
                        Bitmap bitmap = getBitmapFromView(myICardActivityLinView);
                        if (bitmap != null) {
                            // saveBitmap catches its own errors and clears imagePath when the
                            // write failed, so onShareClick runs only for a written file.
                            saveBitmap(bitmap);
                            if (imagePath != null) {
                                onShareClick();
                            }
                        }
                    }
                });
            }
        });
    }

    private void shareIt() {
        Uri uri = Uri.fromFile(imagePath);
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        String shareBody = "";
        String shareSub = "";
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a new path from Tools.getOutputMediaFile and
     * stores that path in imagePath. Failures are logged and leave imagePath null, so the caller
     * can tell that the file was not written.
     */
    public void saveBitmap(Bitmap bitmap) {
        // If Tools returns null here, the FileOutputStream constructor throws
        // NullPointerException, which the catch turns into imagePath = null like any other write
        // failure.
        imagePath = Tools.getOutputMediaFile(this);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imagePath);
            // Quality 100 is the top of the 0–100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            Tools.log("###", e.getLocalizedMessage());
            imagePath = null;
        } finally {
            // Closes the stream when an exception came before the close in the try. After a normal
            // run this is a second close, which FileOutputStream ignores.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    // Bound to the back button by SocietyMyICardActivity_ViewBinding, which wraps it in a
    // debouncing listener.
    @OnClick(R.id.myICardActivityIvBack)
    public void onViewClicked() {
        finish();
    }

    // Runs the base class setup first. Then, only when the launching intent carries extras, it
    // reads "member" and "blockName" and fills the screen.
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            member = (NewMemberResponse.Member) extras.getSerializable("member");
            setData(extras.getString("blockName"));


        }
    }

    public void onShareClick() {
        // Content URI on API 24+ and file URI below, as on the download path. It is built once and
        // put into every targeted intent.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(this, VariableBag.FILE_PROVIDER_AUTHORITY,
                        imagePath) :  Uri.fromFile(imagePath);
        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("image/*");
        // Finds each activity that accepts ACTION_SEND with an image type, and gives each its own
        // explicit intent so the filter below can drop some before the chooser is built.
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                String packname = info.activityInfo.packageName;
                // Leave out the app's own share targets
                if (!packname.toLowerCase().contains("myassociation")) {

                    Intent targetedShare = new Intent();
                    // Component and package pin the intent to this one activity, so the chooser
                    // lists it as its own entry.
                    targetedShare.setComponent(new ComponentName(packname, info.activityInfo.name));
                    targetedShare.setAction(Intent.ACTION_SEND);

                    targetedShare.setType("image/*");
                    String shareBody = "";
                    String shareSub = "";
                    targetedShare.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
                    targetedShare.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    targetedShare.putExtra(Intent.EXTRA_STREAM, uri);
                    targetedShare.setPackage(packname);
                    targetedShareIntents.add(targetedShare);

                }
            }

            if (!targetedShareIntents.isEmpty()) {
                // The first remaining intent becomes the chooser's base and the rest go in
                // EXTRA_INITIAL_INTENTS, so each appears once. For example, with 4 matches and 1
                // filtered out, one intent is the base and 2 are extra entries. When nothing is
                // left, or no activity matched, no chooser is shown.
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Choose app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                startActivity(chooserIntent);
            }
        }
    }
}
