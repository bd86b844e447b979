/*
 * Shows a full-screen dialog where the user writes either a new comment on a discussion forum
 * entry or a reply to an existing comment. The user can add one attachment and use an emoji panel.
 * The constructor stores the forum id, the comment-or-reply choice and the parent comment id in
 * the arguments, and onCreate reads them back. onCreateView then binds the views and builds the
 * preference, loading and REST helpers, and onViewCreated registers the two result launchers that
 * fill the attachment state. bt_submit uses isComment to pick one of the two posting methods; both
 * send a multipart request, ask the host DiscussionDetailsActivity to run initCode, and dismiss
 * the dialog.
 */
package com.daldalix.discussion;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.daldalix.PickFileActivity;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.chat.adaptor.EmojiFragmentPagerAdapter;
import com.daldalix.helper.EmojiHelper;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.AddReplyCommentResponse;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.EmojiResponse;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class AddCommentFragment extends DialogFragment {
    // Loading indicator helper created in onCreateView; bt_submit starts it and the response
    // callbacks stop it.
    private Tools tools;
    @BindView(R.id.et_comment) EditText et_comment;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.bt_submit) Button bt_submit;
    @BindView(R.id.bt_cancel) Button bt_cancel;
    @BindView(R.id.mainLayout) RelativeLayout mainLayout;
    @BindView(R.id.lin_com) RelativeLayout lin_com;

    // The preview row and the chooser row are shown one at a time: a successful pick swaps the
    // chooser for the preview, and ivRemoveImage swaps them back.
    @BindView(R.id.linImageShow) LinearLayout linImageShow;
    @BindView(R.id.linImageChoose) LinearLayout linImageChoose;
    @BindView(R.id.ivShowPhoto) ShapeableImageView ivShowPhoto;
    @BindView(R.id.ivRemoveImage) ImageView ivRemoveImage;
    @BindView(R.id.tvAddPhoto) ImageView tvAddPhoto;

    // rel_emojikey is the emoji panel; iv_keyboard_icon's tag "0" means keyboard mode and "1"
    // means the panel is open, as toggleEmojiKeyboard reads it.
    @BindView(R.id.rel_emojikey) RelativeLayout rel_emojikey;
    @BindView(R.id.viewPagerSticker) ViewPager viewPagerSticker;
    @BindView(R.id.tabLayoutSticker) TabLayout tabLayoutSticker;
    @BindView(R.id.iv_keyboard_icon) ImageView iv_keyboard_icon;

    /*File Find*/
    ActivityResultLauncher<Intent> waitResultForPhoto;
    // The photo launcher's result carries a path in the "onPhotoTaken" extra, while the file
    // launcher's result carries a "filePath" extra and leaves its ready upload part in
    // VariableBag.partsFilePick.
    ActivityResultLauncher<Intent> waitResultForFile;
    // Camera or gallery paths; only the first entry is ever uploaded or previewed. The list is
    // final, so it is cleared rather than replaced.
    private final List<String> filePathstemp = new ArrayList<>();
    // Paths from the file picker; they only decide the preview icon, and filterOnlyImgAndPdf cuts
    // this list down to its first entry.
    private List<String> filePathstempFile = new ArrayList<>();

    // Attachment part sent with either request. When it is null, the posting methods build it from
    // the first entry of filePathstemp, if there is one; otherwise no file is sent.
    MultipartBody.Part fileToUploadfile = null;
    PreferenceManager preferenceManager;
    // Authenticated REST service built in onCreateView and used by both posting methods.
    private RestCall call;
    // commentId is sent only by the reply request; discussionForumId goes into both.
    private String discussionForumId,commentId;
    // true posts a top-level comment and false a reply to commentId; onViewCreated also uses it to
    // choose the dialog title.
    private boolean isComment;
    // Obtained in onCreateView; every keyboard hide or show in this dialog goes through it.
    InputMethodManager imm ;

    // The values are kept in the arguments too, which onCreate reads back when the system
    // recreates the dialog through the no-arg constructor.
    public AddCommentFragment(String discussionForumId, boolean isComment, String commentId) {
        this.discussionForumId = discussionForumId;
        this.isComment = isComment;
        this.commentId = commentId;
        Bundle args = new Bundle();
        args.putString("discussionForumId", discussionForumId);
        args.putBoolean("isComment", isComment);
        args.putString("commentId", commentId);
        setArguments(args);
    }

    // Used when the system recreates the dialog; the fields are then filled only from the
    // arguments, in onCreate.
    public AddCommentFragment() {
    }

    // Posts a new top-level comment. A part already set by the file picker is used as it is;
    // otherwise the first camera or gallery path, if any, becomes the "comment_attachment" part.
    // Each text field travels as its own text/plain part.
    private void callAddDiscussionComment(){
        if (fileToUploadfile==null) {
            if (filePathstemp != null && filePathstemp.size() > 0) {
                try {
                    // A freshly built VmPolicy has no checks enabled, so this turns off any
                    // VM-level StrictMode checks for the whole process.
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    File file = new File(filePathstemp.get(0));
                    // The file is the request body, typed multipart/form-data. If building the
                    // part throws, a toast shows the message and the request below is still sent,
                    // with no attachment.
                    RequestBody reqFile = RequestBody.create(file, MediaType.get("multipart/form-data"));
                    fileToUploadfile =
                            MultipartBody.Part.createFormData("comment_attachment", file.getName(), reqFile);

                } catch (Exception e) {
                    Toast.makeText(requireContext(), "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
        // The tag part names the server action: "addDiscussionComment" here and "addReplyComment"
        // in the reply method.
        RequestBody tag = RequestBody.create("addDiscussionComment", MediaType.get("text/plain"));
        RequestBody societyId = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
        RequestBody registeredUserId = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
        RequestBody discussionForumId = RequestBody.create(this.discussionForumId, MediaType.get("text/plain"));
        RequestBody comment = RequestBody.create(et_comment.getText().toString(), MediaType.get("text/plain"));
        RequestBody language_id = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));
        // The display name adds the designation in parentheses; for example, name X with
        // designation Y is sent as "X (Y)".
        RequestBody username = RequestBody.create(preferenceManager.getUserName() + " (" + preferenceManager.getKeyValueString(VariableBag.Designation) + ")", MediaType.get("text/plain"));
        RequestBody userType = RequestBody.create(preferenceManager.getKeyValueString("userType"), MediaType.get("text/plain"));
        RequestBody countryCode = RequestBody.create(preferenceManager.getKeyValueString(VariableBag.Country_Code), MediaType.get("text/plain"));
        RequestBody phoneNumber = RequestBody.create(preferenceManager.getKeyValueString("mobile"), MediaType.get("text/plain"));
        // The userProfile part is always sent as empty text.
        RequestBody userProfile = RequestBody.create("", MediaType.get("text/plain"));

        // Work runs on the IO scheduler and results come back on the main thread, so the callbacks
        // below may touch views directly.
        call.addDiscussionComment(tag, societyId, registeredUserId,discussionForumId,comment,userProfile,username,userType,
                countryCode,phoneNumber,fileToUploadfile,language_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber()
                {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        // UI work is skipped when the dialog is no longer visible; otherwise the
                        // loader stops, lin_com is made visible and a localized no-connection
                        // toast is shown.
                        if (isVisible()) {
                            tools.stopLoading();
                            lin_com.setVisibility(View.VISIBLE);
                            Tools.toast(requireActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                        }
                    }

                    // On any response, the host must be a DiscussionDetailsActivity (or the cast
                    // fails) and runs initCode before the reply is parsed. The dialog is dismissed
                    // afterwards whatever the status.
                    @Override
                    public void onNext(Object o) {
                        ((DiscussionDetailsActivity)requireActivity()).initCode();
                        String userIdPair = (String) o;
                        if (isVisible()) {
                            try {
                                Gson gson = new Gson();
                                // The raw string passes through GzipUtils.decrypt before Gson maps
                                // it to CommonResponse. A status equal to
                                // VariableBag.SUCCESS_CODE, ignoring case, hides the keyboard; any
                                // other status shows the server message.
                                CommonResponse response = gson.fromJson(GzipUtils.decrypt(userIdPair), CommonResponse.class);
                                tools.stopLoading();
                                if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                                    Tools.hideSoftKeyboard(requireActivity(),et_comment);
                                } else {
                                    Tools.toast(requireActivity(), response.getMessage(), VariableBag.ERROR);
                                }
                            } catch (Exception e) {
                                // A decode or parse failure is rethrown unchecked, so dismiss
                                // below is not reached in that case.
                                throw new RuntimeException(e);
                            }
                        }
                        dismiss();
                    }
                });
    }
    // Follows the same flow as callAddDiscussionComment but also sends the parent commentId. It
    // sends no user type, country code, phone or profile parts, and parses the reply as
    // AddReplyCommentResponse.
    private void callAddReplyDisscussionComment(){
        if (fileToUploadfile==null) {
            if (filePathstemp != null && filePathstemp.size() > 0) {
                try {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    File file = new File(filePathstemp.get(0));
                    RequestBody reqFile = RequestBody.create(file, MediaType.get("multipart/form-data"));
                    fileToUploadfile =
                            MultipartBody.Part.createFormData("comment_attachment", file.getName(), reqFile);

                } catch (Exception e) {
                    Toast.makeText(requireContext(), "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
        RequestBody tag = RequestBody.create("addReplyComment", MediaType.get("text/plain"));
        RequestBody societyId = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
        RequestBody registeredUserId = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
        RequestBody discussionForumId = RequestBody.create(this.discussionForumId, MediaType.get("text/plain"));
        RequestBody comment = RequestBody.create(et_comment.getText().toString(), MediaType.get("text/plain"));
        RequestBody comment_id = RequestBody.create(this.commentId, MediaType.get("text/plain"));
        RequestBody language_id = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));
        RequestBody username = RequestBody.create(preferenceManager.getUserName() + " (" + preferenceManager.getKeyValueString(VariableBag.Designation) + ")", MediaType.get("text/plain"));
        call.addReplyComment(tag, societyId, registeredUserId,discussionForumId,comment,comment_id,username,fileToUploadfile,language_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber()
                {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        if (isVisible()) {
                            tools.stopLoading();
                            lin_com.setVisibility(View.VISIBLE);
                            Tools.toast(requireActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        ((DiscussionDetailsActivity)requireActivity()).initCode();
                        String userIdPair = (String) o;
                        if (isVisible()) {
                            try {
                                Gson gson = new Gson();
                                AddReplyCommentResponse response = gson.fromJson(GzipUtils.decrypt(userIdPair), AddReplyCommentResponse.class);
                                tools.stopLoading();
                                // Only a non-success status gives feedback here; on success the
                                // dialog simply dismisses, since the host has already refreshed
                                // through initCode.
                                if (!response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    Tools.toast(requireActivity(), response.getMessage(), Toast.LENGTH_LONG);
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                        dismiss();
                    }
                });
    }
    // Keeps only the first picked path and chooses a preview icon by searching the lowercased path
    // for each extension in turn. The first match wins, so "report.docx" matches ".doc",
    // "sheet.xlsx" matches ".xls", and a path with none of the listed extensions gets the generic
    // document icon. An empty list throws at get(0).
    private void filterOnlyImgAndPdf(List<String> filePathstempFile) {
        ArrayList<String> filePathstempFile1 = new ArrayList<>();
        filePathstempFile1.clear();
        filePathstempFile1.add(filePathstempFile.get(0));
        if (filePathstempFile1.size() > 0) {
            // The field now holds the new one-element list, so a later pick appends to it and is
            // cut back to its first entry here.
            this.filePathstempFile = filePathstempFile1;
            if((filePathstempFile1.get(0).toLowerCase().contains(".pdf"))){
                ivShowPhoto.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.pdf));
            } else if ((this.filePathstempFile.get(0).toLowerCase().contains(".doc"))|| (this.filePathstempFile.get(0).toLowerCase().contains(".docx"))) {
                ivShowPhoto.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.doc));
            } else if ((this.filePathstempFile.get(0).toLowerCase().contains(".ppt"))|| (this.filePathstempFile.get(0).toLowerCase().contains(".pptx"))) {
                ivShowPhoto.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_ppt));
            } else if (this.filePathstempFile.get(0).toLowerCase().contains(".xls")){
                ivShowPhoto.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_xls));
            } else if ((this.filePathstempFile.get(0).toLowerCase().contains(".jpg"))|| (this.filePathstempFile.get(0).toLowerCase().contains(".jpeg"))){
                ivShowPhoto.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.jpg));
            } else if (this.filePathstempFile.get(0).toLowerCase().contains(".png")){
                ivShowPhoto.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.png));
            }else if (this.filePathstempFile.get(0).toLowerCase().contains(".zip")){
                ivShowPhoto.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.zip));
            } else {
                ivShowPhoto.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.document_new));
            }

            // Swapping in the preview row means the chooser cannot be opened again until
            // ivRemoveImage restores it.
            linImageShow.setVisibility(View.VISIBLE);
            linImageChoose.setVisibility(View.GONE);
        } else {
            Tools.toast(requireContext(),
                        preferenceManager.getJSONKeyStringObject("discussion_file_error"), Toast.LENGTH_LONG);
        }
    }

    // The keyboard is hidden before dismissing, while et_comment still has a window token.
    @OnClick(R.id.bt_cancel)
    public void bt_cancel(){
        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
        dismiss();
    }
    // Text that is empty or only whitespace is refused with the localized "add_comment" message,
    // and nothing is sent, even if a file is attached. Otherwise the loader shows until a callback
    // stops it.
    @OnClick(R.id.bt_submit)
    public void bt_submit(){
        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
        if (!et_comment.getText().toString().trim().isEmpty()){
            tools.showLoading();
            if (isComment) {
                callAddDiscussionComment();
            } else {
                callAddReplyDisscussionComment();
            }
        }else{
            Tools.toast(requireActivity(), preferenceManager.getJSONKeyStringObject("add_comment"), VariableBag.ERROR);
        }
    }
    @OnClick(R.id.imgBack)
    public void imgBack(){
        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
        dismiss();
    }


    // Builds the emoji pager from the "emojiHelperList" cache in preferences. A missing or empty
    // cache starts getEmojies instead, which stores what it fetches and then calls this method
    // again. Any exception while building is only printed.
    final void initEmojiView() {
        try {
            List<EmojiHelper> emojiArrayList = preferenceManager.getArrayListModelEmojiHelper("emojiHelperList");
            if(emojiArrayList==null||emojiArrayList.size()<=0) {
                getEmojies();
                return;
            }

            EmojiFragmentPagerAdapter emojiFragmentPagerAdapter =
                    new EmojiFragmentPagerAdapter(getChildFragmentManager(),
                                                  emojiArrayList,
                                                  false,false,
                                                  false,true);
            viewPagerSticker.setAdapter(emojiFragmentPagerAdapter);
            tabLayoutSticker.setupWithViewPager(viewPagerSticker);
            // The field loses focus at first, so the soft keyboard is not raised as soon as the
            // emoji views are ready.
            et_comment.clearFocus();
            // Tapping the text field puts the toggle back to the emoji icon and tag "0", so the
            // next toggle tap opens the panel again.
            et_comment.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    iv_keyboard_icon.setImageResource(R.drawable.emoji);
                    iv_keyboard_icon.setTag("0");
                }
            });

            iv_keyboard_icon.setOnClickListener(this::toggleEmojiKeyboard);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // fun for toggle keyboards //
    private void toggleEmojiKeyboard(View view) {
        if (iv_keyboard_icon.getTag().equals("0")) {
            iv_keyboard_icon.setTag("1");
            iv_keyboard_icon.setImageResource(R.drawable.keyboard);
            imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
            rel_emojikey.setVisibility(View.VISIBLE);
        } else {
            rel_emojikey.setVisibility(View.GONE);
            iv_keyboard_icon.setImageResource(R.drawable.emoji);
            iv_keyboard_icon.setTag("0");
            et_comment.requestFocus();
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            rel_emojikey.setVisibility(View.GONE);
            iv_keyboard_icon.setImageResource(R.drawable.emoji);
        }
    }
    // Shows four localized choices. The tapped item is identified by comparing its label with
    // fresh lookups of the same strings, so if two labels were equal, the earlier branch would
    // always win. Camera and gallery both open ClickImageActivity for one picture, differing only
    // in "isGallery", after camera and storage permissions; the file choice needs only storage
    // permissions and opens PickFileActivity.
    private void openImageChooser() {
        final CharSequence[] items = new CharSequence[]{preferenceManager.getJSONKeyStringObject("take_photo"),
                                                        preferenceManager.getJSONKeyStringObject("choose_from_gallery"),
                                                        preferenceManager.getJSONKeyStringObject("choose_from_file"),
                                                        preferenceManager.getJSONKeyStringObject("cancel")};
        AlertDialog.Builder avatarImageAlert = new AlertDialog.Builder(requireContext());
        avatarImageAlert.setTitle(Html.fromHtml("<font color='#96c43d'>" + preferenceManager.getJSONKeyStringObject("select_photos") + "</font>"));
        avatarImageAlert.setItems(items, (dialog, item) -> {
            if (items[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
                Permissions.check(requireContext(),
                                  new String[]{Manifest.permission.CAMERA,
                                               Manifest.permission.READ_EXTERNAL_STORAGE,
                                               Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                  getString(R.string.camera_storege_per),null,
                        new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                dialog.dismiss();
                                // Clearing first makes the new capture the first and only path in
                                // filePathstemp.
                                filePathstemp.clear();
                                Intent cameraIntent = new Intent(requireContext(), ClickImageActivity.class);
                                cameraIntent.putExtra("picCount", 1);
                                cameraIntent.putExtra("isGallery",false);
                                waitResultForPhoto.launch(cameraIntent);
                            }
                        });

            } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
                Permissions.check(requireContext(),
                                  new String[]{Manifest.permission.CAMERA,
                                               Manifest.permission.READ_EXTERNAL_STORAGE,
                                               Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                  getString(R.string.camera_storege_per),null,
                        new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                dialog.dismiss();
                                filePathstemp.clear();
                                Intent cameraIntent = new Intent(requireContext(), ClickImageActivity.class);
                                cameraIntent.putExtra("picCount", 1);
                                cameraIntent.putExtra("isGallery",true);
                                waitResultForPhoto.launch(cameraIntent);
                            }
                        });

            } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_file"))) {
                Permissions.check(requireContext(),
                                  new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                               Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                  getString(R.string.storege_per), null,
                        new PermissionHandler(){
                            @Override
                            public void onGranted() {
                                // The static part is reset before launching, so the result handler
                                // does not pick up a part from an earlier pick; "partValue"
                                // carries the same "comment_attachment" name that the camera path
                                // uses.
                                VariableBag.partsFilePick = null;
                                Intent filePick = new Intent(requireContext(), PickFileActivity.class);
                                filePick.putExtra("partValue", "comment_attachment");
                                waitResultForFile.launch(filePick);
                            }
                        });

            } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
                dialog.dismiss();
            }
        });
        avatarImageAlert.show();
    }
    
    // Fetches the emoji categories through the common-URL JSON service, observes on a new thread
    // and moves both callbacks onto the UI thread. Categories are grouped by title in first-seen
    // order, one EmojiHelper per title; for example, items titled A, B, A give two helpers, A
    // holding two items and B one. The list is cached, then initEmojiView rebuilds the pager.
    public void getEmojies() {
        RestCall emoji = RestClient.createServiceJson(RestCall.class, VariableBag.COMMON_URL, VariableBag.MAIN_KEY);
        emoji.getEmoji("getEmoji").subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread()).subscribe(new Subscriber<EmojiResponse>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) {
                requireActivity().runOnUiThread(()->{
                    Log.e("###", "onError: "+e );
                });
            }

            @Override
            public void onNext(EmojiResponse emojiResponse) {
                requireActivity().runOnUiThread(() -> {
                    Gson gson = new Gson();
                    gson.toJson(emojiResponse);
                    ArrayList<EmojiHelper> emojiArrayList = new ArrayList<>();
                    Observable.from(emojiResponse.getEmojiCategory())
                            .groupBy(EmojiResponse.EmojiCategory::getTitle)
                            .subscribe(group -> {
                                ArrayList<EmojiResponse.EmojiCategory> arrayEmojiCategory = new ArrayList<>();
                                group.subscribe(arrayEmojiCategory::add);
                                EmojiHelper emojiHelperModel = new EmojiHelper(group.getKey(), arrayEmojiCategory);
                                emojiArrayList.add(emojiHelperModel);
                            });
                    preferenceManager.setArrayListModelEmojiHelper("emojiHelperList", emojiArrayList);
                    initEmojiView();
                });
            }
        });
    }

    @SuppressLint({})
    public void setEmoji(String value) {
        int start = Math.max(et_comment.getSelectionStart(), 0);
        int end = Math.max(et_comment.getSelectionEnd(), 0);
        et_comment.getText().replace(Math.min(start, end), Math.max(start, end), value, 0, value.length());
    }

    // Sets the full-screen style before the dialog is built and reloads the three values from the
    // arguments, so both constructors end in the same state.
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
        if (getArguments() != null) {
            discussionForumId = getArguments().getString("discussionForumId");
            isComment = getArguments().getBoolean("isComment");
            commentId = getArguments().getString("commentId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_comment, container, false);
        ButterKnife.bind(this,v);
        // These helpers must exist before initEmojiView below and before any click handler runs,
        // since all of them use preferenceManager, imm or tools.
        preferenceManager = new PreferenceManager(requireActivity());
        tools = new Tools(requireActivity());
        Tools.hideSoftKeyboard(requireActivity());
        // Stores this instance in a static field of Delegate, where other code can reach the open
        // dialog.
        Delegate.addCommentFragment = this;
        imm= (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service is built with the stored base URL, API key and user id, plus a password from
        // Tools.getCurrentPassword over the society id, user id and mobile number.
        call = RestClient.createService(RestCall.class,
                                        preferenceManager.getBaseUrl(),
                                        preferenceManager.getApiKey(),
                                        preferenceManager.getRegisteredUserId(),
                                        Tools.getCurrentPassword(
                                                preferenceManager.getSocietyId(),
                                                preferenceManager.getRegisteredUserId(),
                                                preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        initEmojiView();
        return v;
    }

    @Override
    public void onDetach() {
        Tools.hideSoftKeyboard(requireActivity());
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, replacing the dialog's key listener. Back is always consumed: while
        // the toggle icon is visible, it closes the emoji panel and resets the icon to tag "0",
        // otherwise it dismisses. Other keys return false and get the default handling.
        Objects.requireNonNull(getDialog()).setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (iv_keyboard_icon.getVisibility() == View.VISIBLE) {
                    rel_emojikey.setVisibility(View.GONE);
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
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only after super.onStart, so it is sized here to match its parent in
        // both directions, over a transparent background.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    // Clears all three attachment sources, so the next submit sends no file, and brings back the
    // chooser.
    @OnClick(R.id.ivRemoveImage)
    @SuppressLint({})
    public void ivRemoveImage(){
        fileToUploadfile= null;
        filePathstemp.clear();
        filePathstempFile.clear();
        linImageShow.setVisibility(View.GONE);
        linImageChoose.setVisibility(View.VISIBLE);
    }
    @OnClick(R.id.linImageChoose)
    public void linImageChoose(){
        openImageChooser();
    }

    // Sends a single key-down DEL event, which deletes the character before the cursor, or the
    // selection, as a backspace does.
    @OnClick(R.id.iv_delete_char)
    public void iv_delete_char(){
        et_comment.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the open and close animation style on the existing dialog window; the title then
        // depends on isComment.
        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        if (isComment){
            tvTitle.setText(preferenceManager.getJSONKeyStringObject("add_comment"));
        }
        else {
            tvTitle.setText(preferenceManager.getJSONKeyStringObject("reply_on_comment"));
        }

        et_comment.setHint(preferenceManager.getJSONKeyStringObject("add_comment_edit_text"));
        bt_cancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        bt_submit.setText(preferenceManager.getJSONKeyStringObject("add"));
        // Both launchers are registered here, before the fragment is started, as
        // registerForActivityResult requires.
        waitResultForPhoto =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK){
                Intent data = result.getData();
                if (data != null){
                    // Each successful photo result appends its path. The preview shows the first
                    // entry, which is the new one because the chooser clears the list before
                    // launching.
                    String path = data.getStringExtra("onPhotoTaken");
                    filePathstemp.add(path);
                    if (filePathstemp.size() >0){
                        linImageShow.setVisibility(View.VISIBLE);
                        Tools.displayShapeableImageViewBanner(requireContext(),ivShowPhoto, filePathstemp.get(0));
                        linImageChoose.setVisibility(View.GONE);
                    }
                }
            }
        });

        waitResultForFile = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null){
                    linImageShow.setVisibility(View.VISIBLE);
                    linImageChoose.setVisibility(View.GONE);
                    // The upload part comes from the static VariableBag.partsFilePick, not from
                    // the intent; the "filePath" extra only decides the preview icon.
                    fileToUploadfile = VariableBag.partsFilePick;
                    filePathstempFile.add(data.getStringExtra("filePath"));
                    filterOnlyImgAndPdf(filePathstempFile);
                }
            }
        });
    }

}
