/*
 * Runs the screen where a user starts a discussion. It collects a title, a description, a
 * participant group, a block scope, at most one photo and at most one attachment, then sends them
 * all as one multipart addDiscussion request and closes the screen on success. The photo comes
 * from a chooser dialog that starts ClickImageActivity through waitResultForPhoto. The attachment
 * comes from PickFileActivity through waitResultForFile, arriving either as a ready part or as a
 * path turned into a part at submit. Both launchers are assigned in onViewReady, and the click
 * handlers that launch them rely on that having run first.
 */
package com.daldalix.discussion;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.PickFileActivity;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Inherits preferenceManager, tools, getCallSociety and the getContentView and onViewReady hooks
 * from BaseActivityClass, since none of them is declared here.
 */
@SuppressLint("all")
public class AddDiscussionActivity extends BaseActivityClass {

    @BindView(R.id.iv_view)
    @SuppressLint("all")
    ImageView iv_view;

    @BindView(R.id.lin_camera)
    @SuppressLint("all")
    LinearLayout lin_camera;

    /**
     * Holds picked photo paths; only index 0 is previewed and uploaded, and the list is cleared
     * before each new pick and on removal.
     */
    private final List<String> filePathstemp = new ArrayList<>();
    /**
     * Not final because filterOnlyImgAndPdf swaps in a new one-element list; removeFile clears
     * whichever list is current.
     */
    private List<String> filePathstempFile = new ArrayList<>();

    @SuppressLint("all")
    @BindView(R.id.cardParticipant)
    CardView cardParticipant;

    @BindView(R.id.spinner_block_floor)
    AppCompatSpinner spinner_block_floor;

    @BindView(R.id.tvblockFloorTitle)
    TextView tvblockFloorTitle;

    @BindView(R.id.spinner_group)
    @SuppressLint("all")
    AppCompatSpinner spinner_group;

    @BindView(R.id.tv_submit)
    @SuppressLint("all")
    TextView tv_submit;

    @BindView(R.id.lin_addParticipent)
    @SuppressLint("all")
    LinearLayout lin_addParticipent;

    @SuppressLint("all")
    @BindView(R.id.tvAddCommentImage)
    TextView tvAddCommentImage;

    @SuppressLint("all")
    @BindView(R.id.tvAddCommentFile)
    TextView tvAddCommentFile;

    @SuppressLint("all")
    @BindView(R.id.tvAddCommentTitle)
    TextView tvAddCommentTitle;

    @SuppressLint("all")
    @BindView(R.id.tvAddCommentDesc)
    TextView tvAddCommentDesc;

    @SuppressLint("all")
    @BindView(R.id.tvAddCommentParticipants)
    TextView tvAddCommentParticipants;

    @BindView(R.id.et_title)
    EditText et_title;

    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @SuppressLint("all")
    @BindView(R.id.et_dis)
    EditText et_dis;

    @SuppressLint("all")
    @BindView(R.id.iv_view_file)
    ImageView iv_view_file;

    @SuppressLint("all")
    @BindView(R.id.lin_file)
    LinearLayout lin_file;

    @BindView(R.id.removeImage)
    @SuppressLint("all")
    TextView removeImage;

    @BindView(R.id.removeFile)
    @SuppressLint("all")
    TextView removeFile;

    @BindView(R.id.llRemoveBtns)
    @SuppressLint("all")
    LinearLayout llRemoveBtns;

    /**
     * Attachment part sent as discussion_file; null means no attachment yet, in which case
     * tv_submit tries to build one from filePathstempFile.
     */
    MultipartBody.Part fileToUploadfile = null;
    ActivityResultLauncher<Intent> waitResultForPhoto;
    ActivityResultLauncher<Intent> waitResultForFile;
    /**
     * Block and floor ids for the post; "0" is sent for the "all" choice, and tv_submit never sets
     * the floor to anything but "0".
     */
    String post_block_id = "0";
    String post_floor_id = "0";
    /**
     * Labels for the block spinner: position 0 is "all" and position 1 is "my_block", matching the
     * position checks in tv_submit.
     */
    String[] stringArray2 = new String[2];

    @OnClick(R.id.lin_file)
    @SuppressLint("all")
    public void lin_file() {
        // Asks for storage access; the picker opens only from onGranted.
        Permissions.check(this, new String[]
                        {
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },
                getString(R.string.storege_per), null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        // Clearing the shared part first means the file callback in onViewReady
                        // sees null unless something sets it during this pick, so a part left from
                        // an earlier pick is not reused.
                        VariableBag.partsFilePick = null;
                        Intent intent = new Intent(AddDiscussionActivity.this, PickFileActivity.class);
                        intent.putExtra("partValue", "discussion_file");
                        waitResultForFile.launch(intent);
                    }
                });

    }

    @OnClick(R.id.lin_camera)
    @SuppressLint("all")
    public void lin_camera() {
        openImageChooser();
    }

    /**
     * Keeps the parent from taking over touches while a finger is on the title field, so the field
     * can scroll its own text, and hands interception back on ACTION_UP.
     */
    @SuppressLint("all")
    private static boolean onTitleTouch(View v, MotionEvent event) {
        // Tell the parent view that we want this event for ourselves
        if (v.getId() == R.id.et_title) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // Masking with ACTION_MASK drops the pointer index bits, so the comparison with
            // ACTION_UP also works for multi-touch events.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the EditText still handles it (focus,
        // cursor, selection).
        return false;
    }

    /**
     * Same handling as onTitleTouch, applied to the description field.
     */
    @SuppressLint("all")
    private static boolean onDescriptionTouch(View v, MotionEvent event) {
        // Tell the parent view that we want this event for ourselves
        if (v.getId() == R.id.et_dis) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return false;
    }

    /**
     * Extra key under which the photo result carries the chosen image path.
     */
    private static final String TAKE_IMAGE = "onPhotoTaken";

    /**
     * Acts only on RESULT_OK with data. The chooser clears filePathstemp before launching, so
     * after one pick the list holds that one path at index 0, which is previewed while the camera
     * tile is hidden.
     */
    private void onPhotoTaken(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent ab = result.getData();
            if (ab != null) {
                String path = ab.getStringExtra(TAKE_IMAGE);
                filePathstemp.add(path);
                if (filePathstemp.size() > 0) {
                    llRemoveBtns.setVisibility(View.VISIBLE);
                    removeImage.setVisibility(View.VISIBLE);
                    Tools.displayImageBanner(this, iv_view, filePathstemp.get(0));
                    iv_view.setVisibility(View.VISIBLE);
                    lin_camera.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Keeps only the first path of the given list, stores it as filePathstempFile, and picks a
     * preview icon by substring match on the lowercased path. The caller adds a path right before
     * calling, so index 0 exists.
     */
    private void filterOnlyImgAndPdf(List<String> allFilePath) {
        List<String> onlyImgPath = new ArrayList<>();
        onlyImgPath.clear();
        onlyImgPath.add(allFilePath.get(0));
        if (!onlyImgPath.isEmpty()) {
            filePathstempFile = onlyImgPath;
            // Matching uses contains rather than endsWith, and the order decides ties: ".doc" also
            // catches ".docx", ".xls" catches ".xlsx", and a path like "a.pdf.zip" gets the pdf
            // icon because pdf is tested first.
            if (filePathstempFile.get(0).toLowerCase().contains(".pdf")) {
                iv_view_file.setImageDrawable(ContextCompat.getDrawable(AddDiscussionActivity.this, R.drawable.pdf));
            } else if (filePathstempFile.get(0).toLowerCase().contains(".doc") || filePathstempFile.get(0).toLowerCase().contains(".docx")) {
                iv_view_file.setImageDrawable(ContextCompat.getDrawable(AddDiscussionActivity.this, R.drawable.doc));
            } else if (filePathstempFile.get(0).toLowerCase().contains(".ppt") || filePathstempFile.get(0).toLowerCase().contains(".pptx")) {
                iv_view_file.setImageDrawable(ContextCompat.getDrawable(AddDiscussionActivity.this, R.drawable.ic_ppt));
            } else if (filePathstempFile.get(0).toLowerCase().contains(".xls")) {
                iv_view_file.setImageDrawable(ContextCompat.getDrawable(AddDiscussionActivity.this, R.drawable.ic_xls));
            } else if (filePathstempFile.get(0).toLowerCase().contains(".jpg") || filePathstempFile.get(0).toLowerCase().contains(".jpeg")) {
                iv_view_file.setImageDrawable(ContextCompat.getDrawable(AddDiscussionActivity.this, R.drawable.jpg));
            } else if (filePathstempFile.get(0).toLowerCase().contains(".png")) {
                iv_view_file.setImageDrawable(ContextCompat.getDrawable(AddDiscussionActivity.this, R.drawable.png));
            } else if (filePathstempFile.get(0).toLowerCase().contains(".zip")) {
                iv_view_file.setImageDrawable(ContextCompat.getDrawable(AddDiscussionActivity.this, R.drawable.zip));
            } else {
                iv_view_file.setImageDrawable(ContextCompat.getDrawable(AddDiscussionActivity.this, R.drawable.document_new));
            }
            iv_view_file.setVisibility(View.VISIBLE);
            // Hiding the file tile means another pick is possible only after removeFile, which
            // clears the list, so each pick starts from an empty list.
            lin_file.setVisibility(View.GONE);
        } else {
            Tools.toast(AddDiscussionActivity.this, preferenceManager.getJSONKeyStringObject("discussion_file_error"), VariableBag.ERROR);
        }
    }

    // An image source pick, as ImageChooserClickListener forwards it.
    static void handleImageChooserItem(AddDiscussionActivity activity, CharSequence[] items, DialogInterface dialog, int which) {
        // Passes the pick to the instance, which owns the preferenceManager strings and launchers
        // it needs.
        activity.onImageChooserItemClick(items, dialog, which);
    }

    /**
     * Matches the chosen label against the localized strings rather than by index. Camera and
     * gallery both need camera and storage access and start ClickImageActivity for one picture,
     * differing only in isGallery. The dialog is dismissed only once access is granted.
     */
    private void onImageChooserItemClick(CharSequence[] items, DialogInterface dialog, int which) {
        if (items[which].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
            Permissions.check(AddDiscussionActivity.this, new String[]
                            {
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            },
                    getString(R.string.camera_storege_per), null, new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            dialog.dismiss();
                            // Cleared before launching, so the returned path becomes index 0, the
                            // one previewed and uploaded.
                            filePathstemp.clear();
                            Intent intent = new Intent(AddDiscussionActivity.this, ClickImageActivity.class);
                            intent.putExtra("picCount", 1);
                            intent.putExtra("isGallery", false);
                            waitResultForPhoto.launch(intent);
                        }
                    });
        } else if (items[which].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
            Permissions.check(AddDiscussionActivity.this, new String[]
                            {
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            },
                    getString(R.string.camera_storege_per), null, new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            dialog.dismiss();
                            filePathstemp.clear();
                            Intent intent = new Intent(AddDiscussionActivity.this, ClickImageActivity.class);
                            intent.putExtra("picCount", 1);
                            intent.putExtra("isGallery", true);
                            waitResultForPhoto.launch(intent);
                        }
                    });
        } else if (items[which].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
            dialog.dismiss();
        }
    }

    private void openImageChooser() {
        // Built from the same keys that onImageChooserItemClick compares against, so a tapped
        // label equals one of its branches.
        CharSequence[] items = {
                preferenceManager.getJSONKeyStringObject("take_photo"),
                preferenceManager.getJSONKeyStringObject("choose_from_gallery"),
                preferenceManager.getJSONKeyStringObject("cancel")
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(AddDiscussionActivity.this);
        builder.setTitle(preferenceManager.getJSONKeyStringObject("select_photos"));
        builder.setItems(items, (dialog, which) -> onImageChooserItemClick(items, dialog, which));
        builder.show();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_add_discussion;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow hides the keyboard and finishes; the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets up the toolbar, the localized labels and hints, the two spinners and both result
     * launchers.
     */
    @SuppressLint("all")
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        setSupportActionBar(toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setTitle(preferenceManager.getJSONKeyStringObject("start_discussion"));
        tvAddCommentImage.setText(preferenceManager.getJSONKeyStringObject("image"));
        tvAddCommentFile.setText(preferenceManager.getJSONKeyStringObject("file"));
        tvAddCommentTitle.setText(preferenceManager.getJSONKeyStringObject("add_comment_title"));
        et_title.setHint(preferenceManager.getJSONKeyStringObject("title_star"));
        tvAddCommentDesc.setText(preferenceManager.getJSONKeyStringObject("description"));
        et_dis.setHint(preferenceManager.getJSONKeyStringObject("write_details"));
        tv_submit.setText(preferenceManager.getJSONKeyStringObject("submit_discussion"));
        // These calls replace the plain label texts set above with starred required-field
        // versions.
        Tools.setRequiredColor(preferenceManager.getJSONKeyStringObject("title") + " *", tvAddCommentTitle);
        Tools.setRequiredColor(preferenceManager.getJSONKeyStringObject("description") + " *", tvAddCommentDesc);
        Tools.setRequiredColor(preferenceManager.getJSONKeyStringObject("description") + " *", tvAddCommentDesc);
        Tools.setRequiredColor(preferenceManager.getJSONKeyStringObject("participants") + " *", tvAddCommentParticipants);
        // Lets the title and description fields scroll their own text inside the scrolling layout.
        et_title.setOnTouchListener((v, event) -> onTitleTouch(v, event));
        et_dis.setOnTouchListener((v, event) -> onDescriptionTouch(v, event));
        cardParticipant.setVisibility(View.VISIBLE);

        // A MEMBER_STATUS of "0" loads the "discussion" group list; any other value loads
        // "discussion_tenant". In both cases position 0 acts as a prompt, because tv_submit
        // rejects it.
        if (preferenceManager.getKeyValueString(VariableBag.MEMBER_STATUS).equalsIgnoreCase("0")) {
            String[] groupOwner = Tools.getStringArray(preferenceManager.getJSONKeyArrayObject("discussion"));
            Tools.setSpinnerValue(this, spinner_group, groupOwner);
        } else {
            String[] groupTenant = Tools.getStringArray(preferenceManager.getJSONKeyArrayObject("discussion_tenant"));
            Tools.setSpinnerValue(this, spinner_group, groupTenant);
        }

        Tools.setRequiredColor(preferenceManager.getJSONKeyStringObject("select_block") + " *", tvblockFloorTitle);
        stringArray2[0] = preferenceManager.getJSONKeyStringObject("all");
        stringArray2[1] = preferenceManager.getJSONKeyStringObject("my_block");
        Tools.setSpinnerValue(this, spinner_block_floor, stringArray2);


        // Photo results go to onPhotoTaken; file results go to the callback below.
        waitResultForPhoto = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onPhotoTaken);
        // On RESULT_OK with data, adopts VariableBag.partsFilePick as the part (which may be
        // null), appends the returned "filePath" extra, and lets filterOnlyImgAndPdf keep the
        // first path and set the icon.
        waitResultForFile = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                Intent ab = result.getData();
                if (ab != null) {
                    llRemoveBtns.setVisibility(View.VISIBLE);
                    removeFile.setVisibility(View.VISIBLE);
                    fileToUploadfile = VariableBag.partsFilePick;
                    filePathstempFile.add(ab.getStringExtra("filePath"));
                    filterOnlyImgAndPdf(filePathstempFile);
                }
            }
        });
    }


    /**
     * Drops both the part and the path, so the next submit sends no attachment unless a new file
     * is picked.
     */
    @OnClick(R.id.removeFile)
    @SuppressLint("all")
    public void removeFile() {
        fileToUploadfile = null;
        filePathstempFile.clear();
        lin_file.setVisibility(View.VISIBLE);
        iv_view_file.setVisibility(View.GONE);
        removeFile.setVisibility(View.GONE);
    }

    /**
     * Emptying filePathstemp is what stops the photo from being uploaded; the rest only restores
     * the camera tile.
     */
    @OnClick(R.id.removeImage)
    @SuppressLint("all")
    public void removeImage() {
        removeImage.setVisibility(View.GONE);
        filePathstemp.clear();
        lin_camera.setVisibility(View.VISIBLE);
        iv_view.setVisibility(View.GONE);
    }

    /**
     * Checks run in order and stop at the first failure: a title that is blank after trimming,
     * then an empty description (not trimmed, so spaces pass), then an unselected group. The block
     * choice is resolved before the group check.
     */
    @OnClick(R.id.tv_submit)
    @SuppressLint("all")
    public void tv_submit() {
        if (et_title.getText().toString().trim().equalsIgnoreCase("")) {
            et_title.requestFocus();
            et_title.setError(preferenceManager.getJSONKeyStringObject("enter_discussion_title"));
        } else if (Objects.requireNonNull(et_dis.getText()).length() < 1) {
            et_dis.requestFocus();
            et_dis.setError(preferenceManager.getJSONKeyStringObject("enter_discussion_description"));
        } else {
            // Position 0 ("all") sends block "0"; position 1 sends the user's own block id from
            // preferences.
            if (spinner_block_floor.getSelectedItemPosition() == 0) {
                post_block_id = "0";
                post_floor_id = "0";
            } else {
                post_block_id = preferenceManager.getBlockId();
                post_floor_id = "0";
            }
            if (spinner_group.getSelectedItemPosition() == 0) {
                spinner_group.requestFocus();
                Tools.toast(AddDiscussionActivity.this, preferenceManager.getJSONKeyStringObject("select_participate_group"), 0);
            } else {
                // The server gets a zero-based group index. For example, spinner position 3
                // becomes "2", because position 0 is the prompt.
                String selected_group = "" + (spinner_group.getSelectedItemPosition() - 1);
                // The loader is stopped in onError or onNext.
                tools.showLoading();
                MultipartBody.Part fileToUpload = null;
                // Uploads a compressed copy of the first photo as discussion_photo. If this fails,
                // the trace is printed, fileToUpload stays null, and the post is sent without a
                // photo.
                if (filePathstemp.size() > 0) {
                    try {
                        // Builds a VM policy with no checks enabled, which replaces the
                        // process-wide VM policy before the file is read.
                        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                        File compressFile = new File(Tools.compressImage(AddDiscussionActivity.this, filePathstemp.get(0)));
                        RequestBody requestFile = RequestBody.create(compressFile, MediaType.get("multipart/form-data"));
                        fileToUpload = MultipartBody.Part.createFormData("discussion_photo", compressFile.getName(), requestFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // Built from the path only when the picker supplied no ready part. Because the
                // result goes into the field, a later submit reuses it. On failure the message is
                // shown and the post goes out without an attachment.
                if (filePathstempFile.size() > 0 && fileToUploadfile == null) {
                    try {
                        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                        File compressFile = new File(String.valueOf(filePathstempFile.get(0)));
                        RequestBody requestFile = RequestBody.create(compressFile, MediaType.get("multipart/form-data"));
                        fileToUploadfile = MultipartBody.Part.createFormData("discussion_file", compressFile.getName(), requestFile);
                    } catch (Exception e) {
                        Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                // Each text field is sent as a plain-text part; the method part names the server
                // action as "addDiscussion".
                RequestBody methodBody = RequestBody.create("addDiscussion", MediaType.get("text/plain"));
                RequestBody titleBody = RequestBody.create(et_title.getText().toString(), MediaType.get("text/plain"));
                RequestBody descriptionBody = RequestBody.create(et_dis.getText().toString(), MediaType.get("text/plain"));
                RequestBody selected_groupBody = RequestBody.create(selected_group, MediaType.get("text/plain"));
                // Sent as "Name (Role)", built from the stored user name and designation.
                RequestBody userBody = RequestBody.create(preferenceManager.getUserName() + " (" + preferenceManager.getKeyValueString(VariableBag.Designation) + ")", MediaType.get("text/plain"));
                RequestBody usertypeBody = RequestBody.create(preferenceManager.getKeyValueString("userType"), MediaType.get("text/plain"));
                RequestBody societyIdBody = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
                RequestBody registered_user_id = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
                RequestBody country_code_id = RequestBody.create(preferenceManager.getKeyValueString(VariableBag.Country_Code), MediaType.get("text/plain"));
                RequestBody mobile_id = RequestBody.create(preferenceManager.getKeyValueString("mobile"), MediaType.get("text/plain"));
                RequestBody language_id = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));

                RequestBody block_id = RequestBody.create(post_block_id, MediaType.get("text/plain"));
                RequestBody floor_id = RequestBody.create(post_floor_id, MediaType.get("text/plain"));
                // The arguments are passed positionally, so their order must match the
                // addDiscussion declaration. Work runs on the io scheduler and results come back
                // on the main thread, so the callbacks can touch views.
                getCallSociety()
                        .addDiscussion(methodBody, societyIdBody, registered_user_id, block_id, floor_id, titleBody, descriptionBody, selected_groupBody,
                                userBody, usertypeBody, country_code_id, mobile_id, fileToUpload, fileToUploadfile, language_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                tools.stopLoading();
                                Tools.toast(AddDiscussionActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                            }

                            @Override
                            public void onNext(String response) {
                                try {
                                    CommonResponse res = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                                    tools.stopLoading();
                                    if (res.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                        finish();
                                    } else {
                                        Tools.toast(AddDiscussionActivity.this, res.getMessage(), VariableBag.ERROR);
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
            }
        }
    }

}
