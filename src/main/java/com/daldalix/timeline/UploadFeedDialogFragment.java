/*
 * Composes a new timeline post, or edits an existing one, inside a full-screen dialog. The user
 * types text, inserts emoji from a sticker pager, and attaches camera photos, one recorded video,
 * gallery picks or a text-status image; Submit hands everything to an UploadPostInterface
 * callback. Every attachment lands in the shared list filePathstemp. Alongside it, fType records
 * the attachment kind (0 none, 1 image, 2 video) and isVideoSelection flags video. Each attach
 * path rebuilds the RecyclerView adapter, whose remove callback resets fType and shows the add
 * buttons again when the list empties. onViewCreated seeds the list from constructor paths or the
 * edited feed and registers the photo, crop and video result launchers that the add-media menu
 * later fires.
 */
package com.daldalix.timeline;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.abedelazizshe.lightcompressorlibrary.CompressionListener;
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor;
import com.abedelazizshe.lightcompressorlibrary.VideoQuality;
import com.abedelazizshe.lightcompressorlibrary.config.Configuration;
import com.ajit.pingplacepicker.galleryimagepicker.RedBookPresenter;
import com.ajit.pingplacepicker.galleryimagepicker.activity.crop.MultiImageCropActivity;
import com.ajit.pingplacepicker.galleryimagepicker.bean.ImageItem;
import com.ajit.pingplacepicker.galleryimagepicker.bean.MimeType;
import com.ajit.pingplacepicker.galleryimagepicker.bean.PickerError;
import com.ajit.pingplacepicker.galleryimagepicker.bean.selectconfig.CropSelectConfig;
import com.ajit.pingplacepicker.galleryimagepicker.builder.CropPickerBuilder;
import com.ajit.pingplacepicker.galleryimagepicker.data.OnImagePickCompleteListener;
import com.ajit.pingplacepicker.galleryimagepicker.data.PickerActivityCallBack;
import com.ajit.pingplacepicker.galleryimagepicker.helper.PickerErrorExecutor;
import com.ajit.pingplacepicker.galleryimagepicker.helper.launcher.PLauncher;
import com.ajit.pingplacepicker.galleryimagepicker.presenter.IPickerPresenter;
import com.ajit.pingplacepicker.galleryimagepicker.utils.PViewSizeUtils;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.adapter.AddPostImageAdapter;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.chat.adaptor.EmojiFragmentPagerAdapter;
import com.daldalix.cropProfile.CropResultActivity;
import com.daldalix.helper.EmojiHelper;
import com.daldalix.helper.UpdateImageHelper;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.EmojiResponse;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.postText.PostStatusActivity;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Dialog shown full screen through FullScreenDialogStyle. Callers must pass a callback with
 * setUpInterface before the user submits: bt_submit does nothing, and the dialog stays open, while
 * uploadPostInterface is null.
 */
public class UploadFeedDialogFragment extends DialogFragment {


    /**
     * ButterKnife fills these view fields in onCreateView, so they are null until ButterKnife.bind
     * has run there.
     */
    @BindView(R.id.cir_user_pic)
    CircularImageView cir_user_pic;
    @BindView(R.id.tv_user_name)
    FincasysTextView tv_user_name;

    @BindView(R.id.tv_user_unit_name)
    TextView tv_user_unit_name;

    @BindView(R.id.et_post)
    EditText et_post;

    @BindView(R.id.bt_cancel)
    Button bt_cancel;

    @BindView(R.id.bt_submit)
    Button bt_submit;

    @BindView(R.id.tabLayoutSticker)
    TabLayout tabLayoutSticker;

    @BindView(R.id.viewPagerSticker)
    ViewPager viewPagerSticker;

    @BindView(R.id.recy_img)
    RecyclerView recyclerView;

    @BindView(R.id.iv_add_media)
    ImageView iv_add_media;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.iv_add_text)
    ImageView iv_add_text;

    @BindView(R.id.rel_emojikey)
    RelativeLayout rel_emojikey;

    @BindView(R.id.iv_keyboard_icon)
    ImageView iv_keyboard_icon;

    /**
     * Attachments sent to UploadPostInterface.post. Each new source chosen from the add-media menu
     * clears it, and an adapter remove callback drops one entry by position.
     */
    List<UpdateImageHelper> filePathstemp = new ArrayList<>();
    /**
     * Attachment kind: 0 for none, 1 for images (camera crop, gallery image, text status, existing
     * feed images) and 2 for video. bt_submit accepts empty text only when this is 1 or 2.
     */
    int fType = 0;

    /**
     * Set true when a captured, compressed or picked video is attached. Every gallery pick sets it
     * back to false before scanning its results, and it is passed both to the adapter and to post.
     */
    public boolean isVideoSelection=false;

    PreferenceManager preferenceManager;


    /**
     * Used to hide the soft keyboard on cancel, back and emoji toggle, and to force it open again
     * when the emoji panel closes.
     */
    InputMethodManager imm;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    Tools tools;


    /**
     * These three launchers are assigned in onViewCreated, so the add-media menu and the photo
     * callback must not fire before the view exists.
     */
    ActivityResultLauncher<Intent> waitResultForPhoto;
    ActivityResultLauncher<Intent> waitResultForVideo;
    ActivityResultLauncher<Intent> waitResultForCrop;


    /**
     * Initial attachment paths given to the constructor. onViewCreated turns them into list
     * entries.
     */
    private List<String> filePaths;
    /**
     * When filePaths is empty and this equals 1, onViewCreated keeps both add buttons visible and
     * prefills the trimmed postText.
     */
    private int VInt;
    private String postText;
    private UploadPostInterface uploadPostInterface;
    /**
     * True for a new post. False, together with a non-null newsfeeds, puts the dialog in edit
     * mode.
     */
    boolean isFirst;

    /**
     * Feed being edited. Its text and image URLs prefill the dialog, and the object itself is
     * handed back through post.
     */
    NewsFeedResponse.Newsfeed newsfeeds;


    /**
     * Must be called before the user submits, because bt_submit checks this field for null.
     */
    public void setUpInterface(UploadPostInterface uploadPostInterface) {
        this.uploadPostInterface = uploadPostInterface;
    }

    /**
     * Public no-argument constructor for framework recreation. Every field then keeps its default,
     * so a recreated dialog starts with no paths, text or feed.
     */
    public UploadFeedDialogFragment() {
    }

    /**
     * Stores the same fields as the five-argument constructor, with isVideo kept in VInt.
     */
    public UploadFeedDialogFragment(List<String> filePaths, String postText, int isVideo, boolean isFirst, NewsFeedResponse.Newsfeed newsfeed, int deScribePos) {
        this.filePaths = filePaths;
        this.VInt = isVideo;
        this.postText = postText;
        this.isFirst = isFirst;
        this.newsfeeds = newsfeed;
    }

    /**
     * Takes the attachment paths, the prefilled text, the VInt flag, the new-or-edit mode and the
     * feed to edit. Nothing is shown until onViewCreated reads these fields.
     */
    public UploadFeedDialogFragment(List<String> filePaths, String postText, int isVideo, boolean isFirst, NewsFeedResponse.Newsfeed newsfeed) {
        this.filePaths = filePaths;
        this.VInt = isVideo;
        this.postText = postText;
        this.isFirst = isFirst;
        this.newsfeeds = newsfeed;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style has to be set in onCreate, before the dialog is built, for the full-screen
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must come before any use of the bound view fields below.
        View view = inflater.inflate(R.layout.fragment_upload_feed_dialog, container, false);
        ButterKnife.bind(this, view);

        // PreferenceManager supplies both the localized strings, looked up by JSON key, and the
        // cached user and emoji data used later.
        preferenceManager = new PreferenceManager(requireActivity());
        tools = new Tools(getContext());

        Tools.hideSoftKeyboard(requireActivity());

        // Clears the shared text-status path so a value left over from an earlier screen is not
        // attached by onResume. Delegate then keeps a static reference to this instance.
        VariableBag.POST_TEXT_STATUS_PATH = null;
        Delegate.uploadFeedDialogFragment = UploadFeedDialogFragment.this;
        // The same InputMethodManager instance serves the cancel, back and emoji-toggle handlers.
        imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        Tools.hideSoftKeyboard(requireActivity(), et_post);

        // Hint and button labels come from the localized JSON strings rather than from layout
        // text.
        et_post.setHint(preferenceManager.getJSONKeyStringObject("write_something"));
        bt_cancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        // onViewCreated may later replace this label with "update" when an existing feed is being
        // edited.
        bt_submit.setText(preferenceManager.getJSONKeyStringObject("Post_post_timeline_fragment"));

        return view;
    }


    @Override
    public void onDetach() {
        // Hiding the keyboard before super.onDetach matters because requireActivity throws once
        // the fragment is detached.
        Tools.hideSoftKeyboard(requireActivity());
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Releasing Back first closes the emoji panel whenever it is open, and only otherwise
        // dismisses the dialog. Returning true consumes the release either way.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

                if (rel_emojikey.getVisibility() == View.VISIBLE) {
                    rel_emojikey.setVisibility(View.GONE);
                    // Tag "0" is the keyboard-mode state that onEmojiKeyboardToggle reads, so
                    // closing the panel here keeps the icon and its tag in step.
                    iv_keyboard_icon.setImageResource(R.drawable.emoji);
                    iv_keyboard_icon.setTag("0");
                    iv_keyboard_icon.setImageResource(R.drawable.emoji);
                } else {
                    dismiss();
                }
                return true;
            }
            return false;
        });

        // A non-blank text-status path, such as one left after returning from PostStatusActivity,
        // replaces all attachments with that single image.
        if (VariableBag.POST_TEXT_STATUS_PATH != null && VariableBag.POST_TEXT_STATUS_PATH.trim().length() > 0) {
            // A fresh list is used rather than a cleared one, so earlier adapters keep their own
            // list and no longer change what is submitted.
            filePathstemp = new ArrayList<>();
            iv_add_media.setVisibility(View.GONE);
            iv_add_text.setVisibility(View.GONE);
            fType = 1;
            filePathstemp.add(new UpdateImageHelper(VariableBag.POST_TEXT_STATUS_PATH, true,"",""));
            // Nulling the shared path afterwards stops a later onResume from adding the same image
            // a second time.
            VariableBag.POST_TEXT_STATUS_PATH = null;
            // Two-column vertical staggered grid, the same layout every attach path uses.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setHasFixedSize(true);
            AddPostImageAdapter adapter = new AddPostImageAdapter(requireActivity(), filePathstemp, isFirst, isVideoSelection);
            // Removing the last entry resets fType to 0 and shows both add buttons again.
            // Otherwise both buttons stay hidden.
            adapter.setUpInterFace((fileUrl, position) -> {

                filePathstemp.remove(position);
                adapter.notifyDataSetChanged();
                if (filePathstemp.size() < 1) {

                    fType = 0;
                    recyclerView.setVisibility(View.GONE);
                    iv_add_media.setVisibility(View.VISIBLE);
                    iv_add_text.setVisibility(View.VISIBLE);
                } else {

                    iv_add_media.setVisibility(View.GONE);
                    iv_add_text.setVisibility(View.GONE);
                }
            });
            recyclerView.setAdapter(adapter);
            // The list was just given one entry, so the else branch runs here and shows the grid.
            if (filePathstemp.size() < 1) {
                fType = 0;
                iv_add_media.setVisibility(View.VISIBLE);
                iv_add_text.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

            } else {
                iv_add_media.setVisibility(View.GONE);
                iv_add_text.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only after the dialog is created, so the MATCH_PARENT size is applied
        // here in onStart.
        Dialog dialog = getDialog();
        // safety check
        if (dialog != null) {
            Window window = dialog.getWindow();
            assert window != null;
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets the enter and exit animation on the dialog window's attributes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        Tools.hideSoftKeyboard(requireActivity());
        // Header shows the stored profile picture, user name and company name.
        Tools.displayImageURL(requireActivity(), cir_user_pic, preferenceManager.getKeyValueString("userProfile"));
        tv_user_name.setTextWithMarquee(preferenceManager.getUserName());
        tv_user_unit_name.setText(preferenceManager.getKeyValueString(VariableBag.Company_Name));

        // Turning off horizontal scrolling lets long post text wrap onto new lines.
        this.et_post.setHorizontallyScrolling(false);
        // Constructor paths become new list entries. For example, two paths give two entries and
        // fType 1.
        if (this.filePaths != null && this.filePaths.size() > 0) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setHasFixedSize(true);
            recyclerView.setVisibility(View.VISIBLE);
            fType = 1;
            for (String dd : this.filePaths) {
                // Entries built here use the flag true, like camera and gallery items, while
                // existing feed images below use false.
                filePathstemp.add(new UpdateImageHelper(dd, true));
            }
            AddPostImageAdapter adapter = new AddPostImageAdapter(requireActivity(), filePathstemp, isFirst, isVideoSelection);
            adapter.setUpInterFace((fileUrl, position) -> {

                filePathstemp.remove(position);
                adapter.notifyDataSetChanged();
                if (filePathstemp.size() < 1) {
                    iv_add_text.setVisibility(View.VISIBLE);
                    iv_add_media.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);

                    fType = 0;
                }


            });
            // With media already attached, both add buttons are hidden, so the user can only
            // remove items.
            iv_add_media.setVisibility(View.GONE);
            recyclerView.setAdapter(adapter);
            iv_add_text.setVisibility(View.GONE);
            if (this.postText != null && this.postText.length() > 0) {
                this.et_post.setText(this.postText.trim());
            }
        } else {
            // Text-only prefill. It calls postText.trim(), so postText must be non-null whenever
            // VInt is 1.
            if (VInt == 1) {
                iv_add_media.setVisibility(View.VISIBLE);
                iv_add_text.setVisibility(View.VISIBLE);
                this.et_post.setText(this.postText.trim());

            }
        }

        // New-post mode keeps the post labels. The else branch switches to edit labels only when a
        // feed object was supplied.
        if (this.isFirst) {
            bt_submit.setText(preferenceManager.getJSONKeyStringObject("Post_post_timeline_fragment"));
            tvTitle.setText(preferenceManager.getJSONKeyStringObject("add_post"));

        } else if (newsfeeds != null) {
            // Edit mode hides both add buttons, so existing media can be removed but not replaced.
            iv_add_media.setVisibility(View.GONE);
            iv_add_text.setVisibility(View.GONE);
            tvTitle.setText(preferenceManager.getJSONKeyStringObject("edit_post"));
            bt_submit.setText(preferenceManager.getJSONKeyStringObject("update"));
            if (newsfeeds.getFeedMsg() != null && newsfeeds.getFeedMsg().length() > 0) {
                this.et_post.setText("" + newsfeeds.getFeedMsg());
                // Puts the cursor after the prefilled message.
                this.et_post.setSelection(this.et_post.getText().length());

            }
            if (newsfeeds.getFeedImg().size() > 0) {
                for (int i = 0; i < newsfeeds.getFeedImg().size(); i++) {
                    String strr = newsfeeds.getFeedImg().get(i).getFeedImg();
                    // Skips image URLs whose last character is "/" because no file name follows,
                    // so ".../feed/" is dropped and ".../feed/a.jpg" is kept. Each URL must be
                    // non-empty, or substring throws.
                    if (!strr.substring(strr.length() - 1).equalsIgnoreCase("/")) {
                        filePathstemp.add(new UpdateImageHelper(strr, false));
                        Tools.log("### f path", String.valueOf(filePathstemp));

                    }
                }
                // Only when at least one usable URL remains is fType set to 1 and the grid shown.
                if (filePathstemp.size() > 0) {

                    fType = 1;
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setVisibility(View.VISIBLE);
                    iv_add_media.setVisibility(View.GONE);
                    AddPostImageAdapter adapter = new AddPostImageAdapter(requireActivity(), filePathstemp, isFirst,isVideoSelection);
                    recyclerView.setAdapter(adapter);
                    adapter.setUpInterFace((fileUrl, position) -> {

                        filePathstemp.remove(position);
                        adapter.notifyDataSetChanged();
                        if (filePathstemp.size() < 1) {
                            iv_add_text.setVisibility(View.VISIBLE);
                            iv_add_media.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            fType = 0;
                        }
                    });
                }
            }
        }

        // Emoji setup runs after the text prefill because it clears the edit text's focus.
        initEmojiView();

        // Registration happens in onViewCreated, before the fragment reaches STARTED, which the
        // Activity Result API requires.
        waitResultForPhoto = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {

                    if (result.getResultCode() == Activity.RESULT_OK) {

                        Intent data = result.getData();
                        if (data != null) {

                            // ClickImageActivity returns the captured file path in the
                            // "onPhotoTaken" extra. A missing extra makes the contains call below
                            // throw.
                            String imgFilePath = data.getStringExtra("onPhotoTaken");
                            // Any path containing ".mp4" counts as video. Every other path goes
                            // through the crop screen.
                            if (imgFilePath.contains(".mp4")) {

                                try {
                                    // Integer division gives whole kilobytes before the value is
                                    // converted to megabytes. For example, 3,500,000 bytes gives
                                    // 3417 KB, then 3.34 MB, which is over 3 and is rejected with
                                    // the size in the message.
                                    double fileSizeInBytes = Integer.parseInt(String.valueOf((new File(imgFilePath).length() / 1024)));
                                    double fileSizeInMB = fileSizeInBytes / 1024;
                                    String sizeText = String.format("%.2f", fileSizeInMB);
                                    if (fileSizeInMB > 3) {
                                        Toast.makeText(getActivity(), "Please select video file less than 3 MB " + "your current file size is " + sizeText + " MB", Toast.LENGTH_LONG).show();
                                    } else {

                                        // Setting fType 2 and the video flag first means the entry
                                        // added below is treated as video by the adapter and by
                                        // post.
                                        isVideoSelection = true;
                                        fType = 2;

                                        Bitmap bitmap = null;
                                        try {

                                            // Any failure while extracting the first frame leaves
                                            // bitmap null, so the entry is still added, with a
                                            // null thumbnail path.
                                            bitmap = retrieveVideoFrameFromVideo(imgFilePath);

                                        } catch (Throwable throwable) {
                                            throwable.printStackTrace();
                                        }

                                        if (bitmap != null) {

                                            // saveBitmap writes the frame as a JPEG, and that
                                            // file's path becomes the thumbnail argument.
                                            filePathstemp.add(new UpdateImageHelper(imgFilePath, true,"",saveBitmap(bitmap).getPath()));
                                        } else {

                                            filePathstemp.add(new UpdateImageHelper(imgFilePath, true,"",null));

                                        }
                                        setImageVideo();
                                    }
                                } catch (NumberFormatException e) {

                                    e.printStackTrace();
                                }


                            } else {

                                // Still photos go to CropResultActivity first. The cropped file
                                // returns through waitResultForCrop, which is assigned by the time
                                // this callback runs.
                                Intent intent = new Intent(requireActivity(), CropResultActivity.class);
                                intent.putExtra("urlPic", imgFilePath);
                                waitResultForCrop.launch(intent);

                            }
                        }
                    }

                });


        waitResultForCrop = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {

                    if (result.getResultCode() == Activity.RESULT_OK) {

                        Intent data = result.getData();
                        if (data != null) {


                            // The cropped file path arrives in the "img" extra and is appended as
                            // an image entry.
                            String img = data.getStringExtra("img");
                            filePathstemp.add(new UpdateImageHelper(img, true));
                            fType = 1;
                            setImageVideo();

                        }
                    }
                });


        // Handles the system video recorder's result. Cancelled or data-less results are ignored.
        waitResultForVideo = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

            if (result != null) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        // The returned content Uri is resolved to a file path before the duration
                        // check.
                        String videoPath = getRealPathFromURI(data.getData());
                        try {
                            // videoDuration applies the one-minute limit and starts compression.
                            // An IOException is rethrown unchecked, so it propagates out of this
                            // callback.
                            videoDuration(Uri.parse(videoPath));
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }

                    }
                }
            }
        });




    }

    /**
     * Reads the first row's MediaStore DATA column for the Uri. When the resolver returns no
     * cursor, the Uri's own path is used instead.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContext().getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            // The cursor is closed after the path is read, so the returned string does not depend
            // on it.
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String realPath = cursor.getString(idx);
            cursor.close();
            return realPath;
        }
    }

    /**
     * Reads the duration in milliseconds and releases the retriever in finally, even when reading
     * fails. Videos over 60,000 ms show an error toast. Shorter ones go on to compressVideo, and
     * any exception from it is swallowed.
     */
    public void videoDuration(Uri uri) throws IOException {
        @SuppressLint("UseRequireInsteadOfGet") MediaMetadataRetriever retriever =new MediaMetadataRetriever();
        long timeInMillisec;
        try {
            retriever.setDataSource(getContext(), uri);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // ms
            timeInMillisec = Long.parseLong(time );
        } finally {
            retriever.release();
        }
        // A value of exactly 60,000 ms passes. For example, 75,000 is rejected and 45,000 is
        // compressed.
        if (timeInMillisec>(1*60000)){

            Tools.toast(getContext(),"Please select 1 min video only",VariableBag.ERROR);

        }else {

            try {

                compressVideo(uri);

            }catch (Exception e){

            }


        }

    }

    /**
     * Hides the keyboard using the edit text's window token, then closes without posting.
     */
    @OnClick(R.id.bt_cancel)
    public void bt_cancel() {
        imm.hideSoftInputFromWindow(et_post.getWindowToken(), 0);
        dismiss();
    }

    /**
     * Submits the current text, attachments, mode, edited feed and video flag to the callback,
     * then dismisses. With empty text and fType 0, a localized error toast appears and the dialog
     * stays open.
     */
    @OnClick(R.id.bt_submit)
    public void bt_submit() {

        Tools.hideSoftKeyboard(requireActivity());
        if (uploadPostInterface != null) {


            // et_post.length() counts characters, so even whitespace-only text counts as content
            // here.
            if ((et_post.length() > 0) || (fType == 1) || (fType == 2)) {

                uploadPostInterface.post(fType, filePathstemp, et_post.getText().toString(), isFirst, newsfeeds,isVideoSelection);
                dismiss();
            } else {
                Tools.toast(requireActivity(), preferenceManager.getJSONKeyStringObject("please_write_something"), VariableBag.ERROR);
            }

        }
    }

    @OnClick(R.id.iv_delete_char)
    public void iv_delete_char() {
        // Sends a DEL key-down to the edit text, which deletes the character before the cursor the
        // same way the soft keyboard does.
        et_post.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /**
     * Inserts emoji text at the cursor, or replaces the selected text. Selection values of -1 are
     * clamped to 0, and min/max handle a reversed selection: a selection from 5 back to 2 replaces
     * characters 2 to 4.
     */
    public void setEmoji(String emoji) {
        final int startPos = Math.max(et_post.getSelectionStart(), 0);
        final int endPos = Math.max(et_post.getSelectionEnd(), 0);
        et_post.getText().replace(Math.min(startPos, endPos), Math.max(startPos, endPos), emoji, 0, emoji.length());
    }

    /**
     * Prefers the emoji list cached in preferences. With no cache it calls getEmojies, which on
     * success caches the list and calls this method again, so the cached branch then wires the
     * listeners. Exceptions are only printed.
     */
    final void initEmojiView() {

        try {

            List<EmojiHelper> respEmojiHelper = preferenceManager.getArrayListModelEmojiHelper("emojiHelperList");

            if (respEmojiHelper != null && respEmojiHelper.size() > 0) {


                // Builds the sticker pager from the cached list. The TabLayout takes its tabs from
                // that pager.
                EmojiFragmentPagerAdapter emojiFragmentPagerAdapter = new EmojiFragmentPagerAdapter(getChildFragmentManager(), respEmojiHelper, false, false, true, false);
                viewPagerSticker.setAdapter(emojiFragmentPagerAdapter);
                tabLayoutSticker.setupWithViewPager(viewPagerSticker);
                et_post.clearFocus();
                // Tapping the text box puts the icon back into keyboard mode, tag "0", so the next
                // toggle opens the emoji panel.
                et_post.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {

                        iv_keyboard_icon.setImageResource(R.drawable.emoji);
                        iv_keyboard_icon.setTag("0");
                    }
                });


                // The icon toggle is wired only once a non-empty emoji list exists.
                iv_keyboard_icon.setOnClickListener(v -> onEmojiKeyboardToggle(v));

            } else {

                getEmojies();
            }

        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The icon's tag holds the state: "0" means keyboard mode and switches to the emoji panel with
     * the keyboard hidden; any other value closes the panel and forces the keyboard open. The tag
     * must be non-null, or equals throws.
     */
    void onEmojiKeyboardToggle(View view) {

        if (iv_keyboard_icon.getTag().equals("0")) {

            iv_keyboard_icon.setTag("1");

            iv_keyboard_icon.setImageResource(R.drawable.keyboard);
            imm.hideSoftInputFromWindow(et_post.getWindowToken(), 0);
            rel_emojikey.setVisibility(View.VISIBLE);

        } else {

            rel_emojikey.setVisibility(View.GONE);
            iv_keyboard_icon.setImageResource(R.drawable.emoji);
            iv_keyboard_icon.setTag("0");
            // The edit text takes focus before the forced keyboard toggle, so the keyboard opens
            // for it.
            et_post.requestFocus();
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            rel_emojikey.setVisibility(View.GONE);
            iv_keyboard_icon.setImageResource(R.drawable.emoji);

        }

    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the file from Tools.getOutputMediaFile. On a
     * write error the message is logged and the same File is still returned.
     */
    public File saveBitmap(@NotNull Bitmap bitmap
    ){
        File pictureFile = Tools.getOutputMediaFile(requireActivity());
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception error) {
            Tools.log("GREC", error.getMessage());
        }
        return pictureFile;
    }

    /**
     * Back arrow: same effect as cancel, keyboard hidden first, nothing posted.
     */
    @OnClick(R.id.imgBack)
    public void imgBack() {
        imm.hideSoftInputFromWindow(et_post.getWindowToken(), 0);
        dismiss();
    }

    /**
     * Both the TIRAMISU-and-later branch and the older branch request camera and storage
     * permissions, then show the same four-option source menu once they are granted.
     */
    @OnClick(R.id.iv_add_media)
    public void iv_add_media() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Permissions.check(getContext(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.storege_per), null, new PermissionHandler() {
                @Override
                public void onGranted() {


                    final CharSequence[] items;
                    if (preferenceManager.getKeyValueString(VariableBag.USER_PROFILE) != null && preferenceManager.getKeyValueString(VariableBag.USER_PROFILE).length() > 5 && Tools.isValidUrl(preferenceManager.getKeyValueString(VariableBag.USER_PROFILE)) && (!preferenceManager.getKeyValueString(VariableBag.USER_PROFILE).replaceAll(".*/", "").equalsIgnoreCase("user_default.png"))
                            && (!preferenceManager.getKeyValueString(VariableBag.USER_PROFILE).replaceAll(".*/", "").equalsIgnoreCase("user.png"))) {

                        items = new CharSequence[]{preferenceManager.getJSONKeyStringObject("take_photo"), preferenceManager.getJSONKeyStringObject("take_video"), preferenceManager.getJSONKeyStringObject("choose_from_gallery"), preferenceManager.getJSONKeyStringObject("cancel")};
                    } else {
                        items = new CharSequence[]{preferenceManager.getJSONKeyStringObject("take_photo"), preferenceManager.getJSONKeyStringObject("take_video"), preferenceManager.getJSONKeyStringObject("choose_from_gallery"), preferenceManager.getJSONKeyStringObject("cancel")};


                    }

                    // A dialog listing the localized take-photo, take-video, gallery and cancel
                    // options.
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                    builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));

                    // The picked option is identified by comparing its label text with the
                    // localized strings, so those four labels must all differ.
                    builder.setItems(items, (dialog, item) -> {

                        if (items[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {

                            dialog.dismiss();
                            // Choosing a source clears earlier attachments first, so a post
                            // carries media from one source at a time.
                            filePathstemp.clear();

                            // ClickImageActivity is asked for a single camera picture, with no
                            // gallery.
                            Intent intent = new Intent(requireActivity(), ClickImageActivity.class);
                            intent.putExtra("picCount", 1);
                            intent.putExtra("isGallery", false);
                            waitResultForPhoto.launch(intent);

                        } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("take_video"))) {

                            dialog.dismiss();
                            filePathstemp.clear();

                            // Permissions are checked again before video capture starts.
                            Permissions.check(getContext(),
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    getString(R.string.storege_per), null, new PermissionHandler() {
                                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                                        @Override
                                        public void onGranted() {

                                            // Dismisses the source menu again, now from inside the
                                            // permission callback.
                                            dialog.dismiss();
                                            PackageManager mPackageManager = requireContext().getPackageManager();
                                            // Video capture launches only on devices that report a
                                            // camera. Otherwise the tap ends silently.
                                            if (requireContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                                                // The system video recorder is launched.
                                                // waitResultForVideo receives its content Uri.
                                                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                                waitResultForVideo.launch(intent);
                                            }
                                        }

                                    });

                        } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {

                            // The gallery path also clears the earlier attachments before opening
                            // the picker.
                            dialog.dismiss();

                            filePathstemp.clear();
                            openPicker();
                        } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }

            });
        } else {
            // Same permissions and menu as the branch above, for devices below TIRAMISU.
            Permissions.check(getContext(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.storege_per), null, new PermissionHandler() {
                @Override
                public void onGranted() {

                    final CharSequence[] items;
                    if (preferenceManager.getKeyValueString(VariableBag.USER_PROFILE) != null && preferenceManager.getKeyValueString(VariableBag.USER_PROFILE).length() > 5 && Tools.isValidUrl(preferenceManager.getKeyValueString(VariableBag.USER_PROFILE)) && (!preferenceManager.getKeyValueString(VariableBag.USER_PROFILE).replaceAll(".*/", "").equalsIgnoreCase("user_default.png"))
                            && (!preferenceManager.getKeyValueString(VariableBag.USER_PROFILE).replaceAll(".*/", "").equalsIgnoreCase("user.png"))) {

                        items = new CharSequence[]{preferenceManager.getJSONKeyStringObject("take_photo"), preferenceManager.getJSONKeyStringObject("take_video"), preferenceManager.getJSONKeyStringObject("choose_from_gallery"), preferenceManager.getJSONKeyStringObject("cancel")};
                    } else {
                        items = new CharSequence[]{preferenceManager.getJSONKeyStringObject("take_photo"), preferenceManager.getJSONKeyStringObject("take_video"), preferenceManager.getJSONKeyStringObject("choose_from_gallery"), preferenceManager.getJSONKeyStringObject("cancel")};


                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                    builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));

                    builder.setItems(items, (dialog, item) -> {

                        // Camera photo: the same steps as the other branch.
                        if (items[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {

                            dialog.dismiss();
                            filePathstemp.clear();

                            Intent intent = new Intent(requireActivity(), ClickImageActivity.class);
                            intent.putExtra("picCount", 1);
                            intent.putExtra("isGallery", false);
                            waitResultForPhoto.launch(intent);

                        } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("take_video"))) {

                            dialog.dismiss();

                            filePathstemp.clear();

                            // Video capture here uses the same second permission check and
                            // camera-feature test as above.
                            Permissions.check(getContext(),
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    getString(R.string.storege_per), null, new PermissionHandler() {
                                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                                        @Override
                                        public void onGranted() {

                                            dialog.dismiss();
                                            PackageManager mPackageManager = requireContext().getPackageManager();
                                            if (requireContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                                                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                                waitResultForVideo.launch(intent);
                                            }
                                        }

                                    });

                        } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {

                            // Gallery pick: clears the attachments and opens the crop picker.
                            dialog.dismiss();
                            filePathstemp.clear();
                            openPicker();


                        } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }

            });
        }


    }

    /**
     * Configures and launches the crop picker: at most 5 items in 4 columns, MP4, JPEG and PNG,
     * one video per pick, videos from 3 to 60 seconds long. Picked items come back through the
     * listener below, which appends them to filePathstemp and rebuilds the grid.
     */
    public void openPicker() {


        Tools.hideSoftKeyboard(requireActivity());
        // A default VmPolicy builder has no detections set, so installing it replaces whatever VM
        // policy was active before the picker opens.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        RedBookPresenter presenter = new RedBookPresenter();

        CropPickerBuilder cropPickerBuilder = new CropPickerBuilder();
        cropPickerBuilder.presenter = presenter;
        cropPickerBuilder.selectConfig = new CropSelectConfig();
        cropPickerBuilder.selectConfig.setMaxCount(5);
        cropPickerBuilder.selectConfig.setShowCamera(false);
        cropPickerBuilder.selectConfig.setColumnCount(4);
        // The mime set is applied only when MimeType.of returns a non-empty set.
        Set<MimeType> mimes = MimeType.of(MimeType.MP4,MimeType.JPEG, MimeType.PNG);
        if (mimes != null && mimes.size() != 0) {
            cropPickerBuilder.selectConfig.setMimeTypes(mimes);
        }
        cropPickerBuilder.selectConfig.setAssignGapState(true);
        cropPickerBuilder.setFirstImageItemSize();
        cropPickerBuilder.setFirstImageItemSize();
        // One video per pick. The duration bounds are in milliseconds: 60 * 1000L is 60,000 and 3
        // * 1000L is 3,000.
        cropPickerBuilder.selectConfig.setVideoSinglePick(true);
        cropPickerBuilder.selectConfig.setMaxVideoDuration(60 * 1000L);
        cropPickerBuilder.selectConfig.setMinVideoDuration(3 * 1000L);

        FragmentActivity activity = requireActivity();
        // Resets the video flag, then appends every pick: videos get a first-frame thumbnail, and
        // images use their cropped file. fType ends as the kind of the last item, so a pick of
        // [image, video] leaves 2.
        OnImagePickCompleteListener listener = imagePickList -> {

                    Tools.log("TAG", "showBottomSheet: ");
                    isVideoSelection = false;
                    // The text-status button is hidden as soon as anything was picked.
                    if (imagePickList != null && imagePickList.size() > 0) {

                        iv_add_text.setVisibility(View.GONE);

                    }


                    if (imagePickList != null) {

                        for (ImageItem image : imagePickList) {
                            if (image.isVideo()) {
                                isVideoSelection = true;
                                fType = 2;
                                Bitmap bitmap=null;
                                try {

                                    bitmap=retriveVideoFrameFromVideo(image.getPath());

                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }

                                if (bitmap!=null)
                                {

                                    // As in the camera path, a failed frame grab still adds the
                                    // video, with a null thumbnail.
                                    filePathstemp.add(new UpdateImageHelper(image.getPath(),true,"",saveBitmap(bitmap).getPath()));
                                }else {

                                    filePathstemp.add(new UpdateImageHelper(image.getPath(),true,"",null));

                                }
                            }else {
                                fType = 1;
                                // Images are added by their cropped file path, not the original
                                // gallery path.
                                filePathstemp.add(new UpdateImageHelper(image.getCropUrl(),true,"",""));

                            }


                        }
                    }
                    // A fresh adapter over the shared list, created after the appends so it shows
                    // every pick.
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    recyclerView.setHasFixedSize(true);
                    AddPostImageAdapter adapter = new AddPostImageAdapter(requireActivity(), filePathstemp, isFirst, isVideoSelection);
                    adapter.setUpInterFace((fileUrl, position) -> {

                        filePathstemp.remove(position);
                        adapter.notifyDataSetChanged();
                        if (filePathstemp.size() < 1) {
                            fType = 0;

                            recyclerView.setVisibility(View.GONE);
                            iv_add_media.setVisibility(View.VISIBLE);
                            iv_add_text.setVisibility(View.VISIBLE);

                        } else {

                            iv_add_media.setVisibility(View.GONE);
                            iv_add_text.setVisibility(View.GONE);
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    // An empty result restores fType 0 and both add buttons.
                    if (filePathstemp.size() < 1) {
                        fType = 0;
                        iv_add_media.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        iv_add_text.setVisibility(View.VISIBLE);


                    } else {

                        iv_add_media.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        iv_add_text.setVisibility(View.GONE);
                    }
                };

        // start the crop picker, or report an error when no mime types are set
        IPickerPresenter pickerPresenter = cropPickerBuilder.presenter;
        // checkVideoAndImage runs on the builder before the mime types are read back from
        // selectConfig.
        cropPickerBuilder.checkVideoAndImage();
        if (cropPickerBuilder.selectConfig.getMimeTypes() != null && cropPickerBuilder.selectConfig.getMimeTypes().size() != 0) {
            CropSelectConfig selectConfig = cropPickerBuilder.selectConfig;
            // No launch happens when PViewSizeUtils.onDoubleClick() returns true.
            if (!PViewSizeUtils.onDoubleClick()) {
                Intent intent = new Intent(activity, MultiImageCropActivity.class);
                // The presenter is put into the Intent as Serializable, so RedBookPresenter must
                // implement Serializable, or this cast throws.
                intent.putExtra("ICropPickerBindPresenter", (Serializable) pickerPresenter);
                intent.putExtra("selectConfig", selectConfig);
                PLauncher launcher = PLauncher.init(activity);
                PickerActivityCallBack callBack = new PickerActivityCallBack();
                callBack.listener = listener;
                // PLauncher starts the crop activity and delivers its result to the callback's
                // listener, the lambda above.
                launcher.startActivityForResult(intent, callBack);
            }
            // Returns after a launch, or a skipped double click, so the error path below runs only
            // when no mime types are configured.
            return;
        }
        // With no mime types, the listener receives the MIMETYPES_EMPTY code and the presenter
        // shows the picker's own tip.
        PickerErrorExecutor.executeError(listener, PickerError.MIMETYPES_EMPTY.getCode());
        pickerPresenter.tip(activity, activity.getString(com.ajit.pingplacepicker.R.string.picker_str_tip_mimeTypes_empty));
    }

    /**
     * Rebuilds the grid from filePathstemp after a camera, crop or compressed-video attach. It
     * shows the grid when entries exist, and otherwise resets fType to 0 and brings back both add
     * buttons.
     */
    public void setImageVideo() {


        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        // getActivity() is used here, unlike requireActivity() elsewhere, so the adapter is built
        // even when the fragment has no activity.
        AddPostImageAdapter adapter = new AddPostImageAdapter(getActivity(), filePathstemp, isFirst,isVideoSelection);
        adapter.setUpInterFace((fileUrl, position) -> {

            filePathstemp.remove(position);
            adapter.notifyDataSetChanged();
            if (filePathstemp.size() < 1) {

                fType = 0;

                recyclerView.setVisibility(View.GONE);
                iv_add_media.setVisibility(View.VISIBLE);
                iv_add_text.setVisibility(View.VISIBLE);
            } else {
                iv_add_media.setVisibility(View.GONE);


            }
        });
        recyclerView.setAdapter(adapter);
        if (filePathstemp.size() < 1) {
            fType = 0;
            iv_add_media.setVisibility(View.VISIBLE);
            iv_add_text.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        } else {
            iv_add_text.setVisibility(View.GONE);
            iv_add_media.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);




        }
    }

    /**
     * Opens PostStatusActivity. When this dialog resumes, onResume attaches whatever path is then
     * in VariableBag.POST_TEXT_STATUS_PATH.
     */
    @OnClick(R.id.iv_add_text)
    public void iv_add_text() {

        startActivity(new Intent(getContext(),PostStatusActivity.class));
    }

    /**
     * Receiver of a submitted post. onPos carries fType, filePath the attachment list, desc the
     * typed text, and the last three the mode, the edited feed and the video flag.
     */
    public interface UploadPostInterface {
        void post(int onPos, List<UpdateImageHelper> filePath, String desc, boolean isFirst, NewsFeedResponse.Newsfeed newsfeed,boolean isVideoSelection);
    }

    /**
     * Attaches a compressed video at the given path. Paths without ".mp4" are ignored, and files
     * over 5 MB are rejected with a toast. For example, 4.5 MB passes, gets a first-frame
     * thumbnail when one can be read, and sets fType 2.
     */
    public void setVideoPath(String imgFilePath) {


        if (imgFilePath.contains(".mp4")) {

            try {
                // Same kilobyte-then-megabyte conversion as the camera path. For example,
                // 6,000,000 bytes gives 5859 KB, then 5.72 MB, which is rejected.
                double fileSizeInBytes = Integer.parseInt(String.valueOf((new File(imgFilePath).length() / 1024)));
                double fileSizeInMB = fileSizeInBytes / 1024;
                String sizeText = String.format("%.2f", fileSizeInMB);
                if (fileSizeInMB > 5) {
                    Toast.makeText(getActivity(), "Please select video file less than 3 MB " + "your current file size is " + sizeText + " MB", Toast.LENGTH_LONG).show();
                } else {

                    isVideoSelection = true;
                    fType = 2;
                    Bitmap bitmap=null;
                    try {

                        bitmap=retrieveVideoFrameFromVideo(imgFilePath);

                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    if (bitmap!=null)
                    {

                        filePathstemp.add(new UpdateImageHelper(imgFilePath, true,"",saveBitmap(bitmap).getPath()));
                    }else {

                        filePathstemp.add(new UpdateImageHelper(imgFilePath, true,"",null));

                    }
                    // Runs only on the accepted branch, so a rejected video leaves the grid
                    // unchanged.
                    setImageVideo();
                }
            } catch (NumberFormatException e) {

                e.printStackTrace();
            }


        }
    }

    /**
     * Compresses a recorded video to MEDIUM quality into a new file from
     * Tools.getOutputMediaVideoFile. The listener posts each event to the UI thread: a spinner on
     * start, setVideoPath(destPath) on success, so the 5 MB check applies to the compressed file,
     * and a toast on failure.
     */
    private void compressVideo(Uri uri) {

        String filePath = uri.getPath();
        // The destination file is chosen before compression starts, and the success callback
        // reuses that same path.
        String destPath = Tools.getOutputMediaVideoFile( getContext()).getAbsolutePath();


        try {

            double fileSizeInBytes = Integer.parseInt(String.valueOf((new File(String.valueOf(uri)).length() / 1024)));
            double fileSizeInMB = fileSizeInBytes / 1024;
            String sizeText = String.format("%.2f", fileSizeInMB);
            String fourMbUri = uri.toString();
            // VideoCompressor receives both the Uri and its path, plus the destination. Exceptions
            // thrown while starting are caught below and printed.
            VideoCompressor.start(getContext(), uri, filePath, destPath, new CompressionListener() {
                @Override
                public void onStart() {
                    //Start Compression

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The spinner shown here is stopped by the success, failure and cancel
                            // callbacks.
                            tools.showLoading();

                        }
                    });

                }

                @Override
                public void onSuccess() {
                    //Compression Success
                    getActivity().runOnUiThread(() -> {

                        tools.stopLoading();
                        // The spinner stops before the compressed file is size-checked and
                        // attached.
                        setVideoPath(destPath);

                    });
                }

                @Override
                public void onFailure(@NonNull String failureMessage) {
                    //On Failure
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The compressor's own failure message is shown to the user.
                            Tools.toast(getContext(), failureMessage, VariableBag.ERROR);
                            tools.stopLoading();
                        }
                    });

                }

                @Override
                public void onProgress(float v) {
                    getActivity().runOnUiThread(() -> {
                    });

                }

                @Override
                public void onCancelled() {
                    // On Cancelled
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A cancelled compression only stops the spinner, and nothing is
                            // attached.
                            tools.stopLoading();

                        }
                    });
                }
            }, new Configuration(
                    VideoQuality.MEDIUM, false));


        } catch (Exception ec) {

            ec.printStackTrace();
        }


    }

    /**
     * Opens the file at videoPath and grabs the frame closest to time 1 (getFrameAtTime counts
     * microseconds). Any exception is rethrown as a Throwable carrying its message, the retriever
     * is always released in finally, and the result is null when no frame can be read.
     */
    public static  Bitmap retrieveVideoFrameFromVideo(String videoPath) throws Throwable
    {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try
        {
            mediaMetadataRetriever = new MediaMetadataRetriever();

            mediaMetadataRetriever.setDataSource(videoPath);
            bitmap = mediaMetadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new Throwable(
                    "Exception in retriveVideoFrameFromVideo(String videoPath)"
                            + e.getMessage());

        }
        finally
        {
            if (mediaMetadataRetriever != null)
            {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }

    /**
     * Performs the same steps as retrieveVideoFrameFromVideo. The gallery pick listener calls this
     * one, and the camera and compression paths call the other.
     */
    public static  Bitmap retriveVideoFrameFromVideo(String videoPath)
            throws Throwable
    {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try
        {
            mediaMetadataRetriever = new MediaMetadataRetriever();

            mediaMetadataRetriever.setDataSource(videoPath);
            bitmap = mediaMetadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new Throwable(
                    "Exception in retriveVideoFrameFromVideo(String videoPath)"
                            + e.getMessage());

        }
        finally
        {
            if (mediaMetadataRetriever != null)
            {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }

    /**
     * Fetches the emoji list via RestCall on an io thread and observes it on a new thread, so
     * every view update hops to the UI thread. A success response is cached in preferences, set on
     * the sticker pager, and followed by initEmojiView, which now finds the cache and wires the
     * tap and toggle listeners.
     */
    public void getEmojies() {
        RestClient.createServiceJson(RestCall.class, VariableBag.COMMON_URL, VariableBag.MAIN_KEY).getEmoji("getEmoji").subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<EmojiResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Errors are only printed. requireActivity throws if the fragment has
                        // already lost its activity.
                        requireActivity().runOnUiThread(() -> e.printStackTrace());
                    }

                    @Override
                    public void onNext(EmojiResponse emojiResponse) {

                        // Skips the update when the dialog is no longer visible, because the bound
                        // views and the child fragment manager may then be unusable.
                        if (isVisible()) {

                            requireActivity().runOnUiThread(() -> {
                                // check weather response is success or not
                                if (emojiResponse.isSuccess()) {

                                    // Caching here is what lets the initEmojiView call below take
                                    // its cached branch instead of fetching again.
                                    preferenceManager.setArrayListModelEmojiHelper("emojiHelperList", emojiResponse.getEmojiHelperList());

                                    EmojiFragmentPagerAdapter emojiFragmentPagerAdapter = new EmojiFragmentPagerAdapter(getChildFragmentManager(), emojiResponse.getEmojiHelperList(), false, false, true, false);
                                    viewPagerSticker.setAdapter(emojiFragmentPagerAdapter);
                                    tabLayoutSticker.setupWithViewPager(viewPagerSticker);

                                    iv_keyboard_icon.setImageResource(R.drawable.emoji);
                                    // Tag "0" starts the icon in keyboard mode, so the first
                                    // toggle opens the emoji panel.
                                    iv_keyboard_icon.setTag("0");

                                    initEmojiView();
                                }
                            });
                        }
                    }

                });
    }

}
