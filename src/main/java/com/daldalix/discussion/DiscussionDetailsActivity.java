/*
 * Shows one discussion, its header and its comment list, and handles replying to, deleting,
 * reporting and opening files of comments. onViewReady takes the discussion id from the launching
 * intent, hides the content and calls initCode. initCode fetches the details on an io thread and
 * handles the reply on the main thread. There it fills the header through setDisDetail, builds a
 * new DiscussionCommentAdapter and wires the adapter's click callbacks. Each successful delete,
 * whether here or in CommentDeleteSubscriber, calls initCode again, so the screen is always
 * rebuilt from a fresh server reply. The toolbar home button and the system back gesture both go
 * through onBackPress.
 */
package com.daldalix.discussion;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.DiscussionResponse;
import com.daldalix.timeline.ReportPostFragment;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.SeeMoreTextView;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class DiscussionDetailsActivity extends BaseActivityClass {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_dis_title)
    TextView tv_dis_title;
    @BindView(R.id.tv_desc)
    SeeMoreTextView tv_desc;
    @BindView(R.id.tv_res_name)
    TextView tv_res_name;
    @BindView(R.id.tv_created_date)
    TextView tv_created_date;
    @BindView(R.id.tv_group_type)
    TextView tv_group_type;
    @BindView(R.id.iv_view)
    ImageView iv_view;
    @BindView(R.id.ps_bar)
    ProgressBar ps_bar;
    @BindView(R.id.ps_bar_load)
    LinearLayout ps_bar_load;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.recy_comment)
    RecyclerView recy_comment;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.relativeAddDiscussion)
    RelativeLayout relativeAddDiscussion;
    @BindView(R.id.tvAddDiscussion)
    TextView tvAddDiscussion;
    @BindView(R.id.lin_comment_no_data)
    LinearLayout lin_comment_no_data;
    @BindView(R.id.lin_comment_view)
    LinearLayout lin_comment_view;
    @BindView(R.id.lin_dis_data)
    LinearLayout lin_dis_data;
    @BindView(R.id.layDesc)
    LinearLayout layDesc;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.tv_file)
    TextView tv_file;
    @BindView(R.id.llFile)
    LinearLayout llFile;

    // Holds file-name fragments from R.array.fileArray. A comment file URL that contains any of
    // them, ignoring case, is sent to openFile, and any other URL goes to the image viewer. The
    // list stays empty if the activity starts without extras.
    List<String> qrArray = new ArrayList<>();

    // This id is used by every fetch, reply, add-comment and discussion report call. It stays null
    // when the intent carries no extras.
    String disCuId;

    // The adapter is replaced on each successful load whose comment list is non-null, and the
    // delete paths edit its comment list in place. It is null until the first such load.
    DiscussionCommentAdapter discussionCommentAdapter;


    @Override
    public int getContentView() {
        return R.layout.activity_discussion_details;
    }

    @SuppressLint({})
    @Override
    public void onViewReady(@Nullable Bundle savedInstanceState, @Nullable Intent intentFromGarage) {
        super.onViewReady(savedInstanceState, intentFromGarage);
        setSupportActionBar(toolBar);
        // setSupportActionBar has just run, so getSupportActionBar returns the toolbar's action
        // bar here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setTitle(Tools.toCamelCase(preferenceManager.getJSONKeyStringObject("discussion_details")));

        lin_comment_no_data.setVisibility(View.GONE);
        lin_comment_view.setVisibility(View.VISIBLE);
        recy_comment.setVisibility(View.VISIBLE);
        recy_comment.setLayoutManager(new LinearLayoutManager(this));

        tvAddDiscussion.setText(preferenceManager.getJSONKeyStringObject("add_comment"));
        tvNoData.setText(preferenceManager.getJSONKeyStringObject("no_data_avilable"));
        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("be_the_first_to_comment"));
        tv_file.setText(preferenceManager.getJSONKeyStringObject("view_file"));
        // Without extras nothing is requested. The views keep the states set above and disCuId
        // stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            // A full Discussion extra takes priority, and its id is the only field read from it.
            // Otherwise the id comes from the "discussionId" string extra.
            DiscussionResponse.Discussion discussion = (DiscussionResponse.Discussion) bundle.getSerializable("discussion");
            if (discussion != null) {
                disCuId=discussion.getDiscussionForumId();
            } else {
                disCuId=bundle.getString("discussionId");
            }
            qrArray = Arrays.asList(getResources().getStringArray(R.array.fileArray));

            // The full-screen loader stays up and every content block stays hidden until
            // initCode's first reply arrives.
            ps_bar_load.setVisibility(View.VISIBLE);
            main.setVisibility(View.GONE);
            lin_dis_data.setVisibility(View.GONE);
            relativeAddDiscussion.setVisibility(View.GONE);
            initCode();
        }

        // The callback is enabled (true), so the system back gesture also runs onBackPress instead
        // of the default finish.
        getOnBackPressedDispatcher().addCallback(DiscussionDetailsActivity.this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPress();
            }
        });
    }


    // Fetches disCuId's details and rebuilds the screen from the reply. It runs at start and again
    // after every successful delete, so each step must be safe to repeat. While waiting, the small
    // ps_bar shows and the comment views are hidden.
    public void initCode() {
        ps_bar.setVisibility(View.VISIBLE);
        recy_comment.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.GONE);
        // The request runs on the io scheduler and observeOn moves every callback back to the main
        // thread, which the view changes below require.
        getCallSociety().getDiscussionDetails("getDiscussionDetails", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getCountryID(), disCuId, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public final void onCompleted() {

                    }

                    @Override
                    public final void onError(Throwable e) {
                        // A network failure leaves the header hidden and shows the empty-comments
                        // text. Nothing retries automatically.
                        Tools.log("*** Error - ", e.getMessage());
                        ps_bar.setVisibility(View.GONE);
                        ps_bar_load.setVisibility(View.GONE);
                        main.setVisibility(View.VISIBLE);
                        lin_dis_data.setVisibility(View.GONE);
                        tv_no_data.setVisibility(View.VISIBLE);
                        recy_comment.setVisibility(View.GONE);
                    }

                    @SuppressLint({})
                    @Override
                    public final void onNext(Object o) {
                        String stringData = (String) o;

                        try {
                            // The raw string passes through GzipUtils.decrypt and is then parsed
                            // by Gson. A failure in either step lands in the catch below.
                            DiscussionResponse discussionResponse = new Gson().fromJson(GzipUtils.decrypt(stringData), DiscussionResponse.class);

                            // Only element 0 of getDiscussion() is used, so a success reply must
                            // carry at least one discussion.
                            if (discussionResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                ps_bar.setVisibility(View.GONE);
                                ps_bar_load.setVisibility(View.GONE);
                                main.setVisibility(View.VISIBLE);
                                lin_dis_data.setVisibility(View.VISIBLE);
                                relativeAddDiscussion.setVisibility(View.VISIBLE);


                                setDisDetail(discussionResponse.getDiscussion().get(0));

                                // A null or empty comment list shows the "be the first to comment"
                                // text in place of the list.
                                if (discussionResponse.getDiscussion().get(0).getComment() != null && !discussionResponse.getDiscussion().get(0).getComment().isEmpty()) {
                                    tv_no_data.setVisibility(View.GONE);
                                    recy_comment.setVisibility(View.VISIBLE);
                                } else {
                                    tv_no_data.setVisibility(View.VISIBLE);
                                    recy_comment.setVisibility(View.GONE);
                                }

                                // When comments are null, the count text and the old adapter are
                                // left as they were, and the list stays hidden by the branch
                                // above.
                                if (discussionResponse.getDiscussion().get(0).getComment() != null) {
                                    // Sizes 0 and 1 use the "comment" label and larger sizes use
                                    // "comments". For example, 1 gives "1 " plus the singular
                                    // label, and 3 gives "3 " plus the plural one.
                                    if (discussionResponse.getDiscussion().get(0).getComment().size()<2){
                                        tv_comment_count.setText(discussionResponse.getDiscussion().get(0).getComment().size() + " " + preferenceManager.getJSONKeyStringObject("comment"));
                                    }else {
                                        tv_comment_count.setText(discussionResponse.getDiscussion().get(0).getComment().size() + " " + preferenceManager.getJSONKeyStringObject("comments"));
                                    }
                                    // A fresh adapter is built on every load. The interface is
                                    // attached right after it, before any item can be clicked.
                                    discussionCommentAdapter = new DiscussionCommentAdapter(DiscussionDetailsActivity.this, discussionResponse.getDiscussion().get(0).getComment());
                                    recy_comment.setAdapter(discussionCommentAdapter);
                                    discussionCommentAdapter.setupInterface(new DiscussionCommentAdapter.DiscussionCommentInterface() {
                                        @Override
                                        public void clickReply(DiscussionResponse.Comment comment) {
                                            // A reply passes false and the parent comment's id. A
                                            // top-level comment from relativeAddDiscussion passes
                                            // true and "0" instead.
                                            DialogFragment dialogFragment = new AddCommentFragment(disCuId, false, comment.getCommentId());
                                            dialogFragment.show(getSupportFragmentManager(), "commentDialog");
                                            dialogFragment.setCancelable(false);
                                        }

                                        @Override
                                        public void clickDelete(DiscussionResponse.Comment comment) {
                                            // Deletion starts only from the confirm button, and
                                            // the cancel button just dismisses the dialog.
                                            FincasysDialog dialog = new FincasysDialog(DiscussionDetailsActivity.this, 4);
                                            dialog.setTitleText(preferenceManager.getJSONKeyStringObject("do_you_want_to_delete_this_comment"));
                                            dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
                                            dialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                                            dialog.setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss());
                                            dialog.setCancelable(false);
                                            dialog.setConfirmClickListener(sweetAlertDialog -> {
                                                // The loader shown here is stopped by
                                                // CommentDeleteSubscriber in both its error and
                                                // reply paths.
                                                tools.showLoading();
                                                getCallSociety().deleteCommentDiscussion("deleteComment", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), comment.getCommentId(), preferenceManager.getLanguageId())
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new CommentDeleteSubscriber(DiscussionDetailsActivity.this, comment));
                                            });
                                            dialog.show();
                                        }

                                        @Override
                                        public void clickDeleteSub(int commentPos, int subCommentPos, DiscussionResponse.SubComment subComment) {
                                            FincasysDialog dialog = new FincasysDialog(DiscussionDetailsActivity.this, 4);
                                            dialog.setTitleText(preferenceManager.getJSONKeyStringObject("sure_delete_comment_reply"));
                                            dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
                                            dialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                                            dialog.setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss());
                                            dialog.setCancelable(false);
                                            dialog.setConfirmClickListener(sweetAlertDialog -> {
                                                // The dialog is dismissed before the request starts,
                                                // so the loader is the only thing on screen while
                                                // waiting.
                                                sweetAlertDialog.dismiss();
                                                tools.showLoading();
                                                // The same "deleteComment" endpoint serves replies.
                                                // Only the id differs, and here it is the
                                                // sub-comment's own id.
                                                getCallSociety().deleteCommentDiscussion("deleteComment", preferenceManager.getSocietyId(),
                                                                preferenceManager.getRegisteredUserId(), subComment.getCommentId(), preferenceManager.getLanguageId())
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                                                            @Override
                                                            public final void onCompleted() {
                                                            }

                                                            @Override
                                                            public final void onError(Throwable e) {
                                                                Tools.log("*** Error - ", e.getMessage());
                                                                tools.stopLoading();
                                                            }

                                                            @SuppressLint({})
                                                            @Override
                                                            public final void onNext(Object o) {
                                                                String stringData = (String) o;
                                                                try {
                                                                    CommonResponse commonResponse1 = new Gson().fromJson(GzipUtils.decrypt(stringData), CommonResponse.class);
                                                                    tools.stopLoading();
                                                                    if (commonResponse1.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                                                        // The local removal is followed at once by initCode,
                                                                        // which refetches and swaps in a new adapter. What
                                                                        // stays on screen after the reload comes from the
                                                                        // server.
                                                                        discussionCommentAdapter.comment.get(commentPos).getSubComments().remove(subComment);
                                                                        discussionCommentAdapter.notifyDataSetChanged();
                                                                        initCode();
                                                                        Tools.toast(DiscussionDetailsActivity.this, commonResponse1.getMessage(), VariableBag.SUCCESS);
                                                                    } else {
                                                                        Tools.toast(DiscussionDetailsActivity.this, commonResponse1.getMessage(), VariableBag.ERROR);
                                                                    }
                                                                } catch (Exception e) {
                                                                    // Parse failures are rethrown unchecked on the main
                                                                    // thread rather than shown as a toast.
                                                                    throw new RuntimeException(e);
                                                                }
                                                            }
                                                        });
                                            });
                                            dialog.show();
                                        }

                                        @Override
                                        public void clickReport(String commentId) {
                                            // Comment reports pass "3", while the discussion
                                            // report in MORECLICK passes "2".
                                            new ReportPostFragment(commentId, "3").show(getSupportFragmentManager(), "reportDialog");
                                        }

                                        @Override
                                        public void clickViewfile(int pos, String file) {
                                            // The URL is trimmed and lower-cased and each entry is
                                            // lower-cased, so this is a case-insensitive substring
                                            // test. The first hit opens the file externally and
                                            // returns, and no hit falls through to the in-app
                                            // image viewer.
                                            for (String qr : qrArray) {
                                                if (file.trim().toLowerCase().contains(qr.toLowerCase())) {
                                                    openFile(Uri.parse(file));
                                                    return;
                                                }
                                            }
                                            new ImageViewFragment(file, false).show(getSupportFragmentManager(), "dialogPop");
                                        }

                                        @Override
                                        public void clickSubCommetViewfile(int pos, String file) {
                                            // This applies the same matching rule as
                                            // clickViewfile, for files attached to sub-comments.
                                            for (String qr : qrArray) {
                                                if (file.trim().toLowerCase().contains(qr.toLowerCase())) {
                                                    openFile(Uri.parse(file));
                                                    return;
                                                }
                                            }
                                            new ImageViewFragment(file, false).show(getSupportFragmentManager(), "dialogPop");
                                        }
                                    });
                                }

                            } else {
                                // A non-success status is handled like a network error: the header
                                // is hidden and the empty-comments text is shown.
                                ps_bar.setVisibility(View.GONE);
                                ps_bar_load.setVisibility(View.GONE);
                                main.setVisibility(View.VISIBLE);
                                lin_dis_data.setVisibility(View.GONE);
                                tv_no_data.setVisibility(View.VISIBLE);
                                recy_comment.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            // Any exception from parsing or from filling the views is rethrown
                            // unchecked on the main thread.
                            throw new RuntimeException(e);
                        }
                    }
                });
    }


    @SuppressLint({})
    public void setDisDetail(DiscussionResponse.Discussion discussion) {
        if (discussion != null) {
            tv_dis_title.setText(discussion.getDiscussionForumTitle());
            tv_desc.setContent(discussion.getDiscussionForumDescription());
            tv_desc.setSeeMoreTextColor("#2196F3");
            // Descriptions longer than this limit are handled by SeeMoreTextView with the see-more
            // colour set just above.
            tv_desc.setTextMaxLength(400);

            // The report icon is hidden on the user's own discussion, so iv_more only lets users
            // report other people's posts.
            if (discussion.getUserId().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                iv_more.setVisibility(View.GONE);
            } else {
                iv_more.setVisibility(View.VISIBLE);
            }

            // The description block shows only when the trimmed text is longer than 2 characters.
            // For example, "ok" (2) hides it and "yes" (3) shows it.
            if(discussion.getDiscussionForumDescription()!=null && discussion.getDiscussionForumDescription().trim().length()>2){
                layDesc.setVisibility(View.VISIBLE);
            }else{
                layDesc.setVisibility(View.GONE);
            }

            tv_res_name.setText(discussion.getCreatedBy());
            tv_created_date.setText(discussion.getCreatedDate());
            tv_group_type.setText(preferenceManager.getJSONKeyStringObject("group_colon") + " : " + discussion.getDiscussionForumFor());


            // The photo shows only when the URL is non-empty and passes Tools.isValidUrl. Tapping
            // it opens the full image in ImageViewFragment.
            if (discussion.getDiscussion_photo() != null && !discussion.getDiscussion_photo().isEmpty() && Tools.isValidUrl(discussion.getDiscussion_photo())) {
                iv_view.setVisibility(View.VISIBLE);
                Tools.displayImageBanner(DiscussionDetailsActivity.this, iv_view, discussion.getDiscussion_photo());
                iv_view.setOnClickListener(view -> new ImageViewFragment(discussion.getDiscussion_photo(), false)
                        .show(getSupportFragmentManager(), "dialogPop"));
            } else {
                // The placeholder image and padding are set even though the view is hidden, so
                // they only show if something later makes the view visible.
                iv_view.setVisibility(View.GONE);
                iv_view.setImageResource(R.drawable.discussion);
                iv_view.setPadding(10, 10, 10, 10);
            }

            if (discussion.getDiscussion_file() != null && !discussion.getDiscussion_file().isEmpty() && Tools.isValidUrl(discussion.getDiscussion_file())) {
                llFile.setVisibility(View.VISIBLE);

                // The icon comes from the first extension substring that matches, in this order.
                // For example, "a.docx" already matches ".doc", "a.xlsx" matches ".xlsx", and a
                // URL holding both ".pdf" and ".png" gets the pdf icon.
                if (discussion.getDiscussion_file() != null && discussion.getDiscussion_file().toLowerCase().contains(".pdf")) {
                    ivType.setImageDrawable(ContextCompat.getDrawable(DiscussionDetailsActivity.this, R.drawable.pdf));
                } else if (discussion.getDiscussion_file() != null && (discussion.getDiscussion_file().toLowerCase().contains(".doc") || discussion.getDiscussion_file().toLowerCase().contains(".docx"))) {
                    ivType.setImageDrawable(ContextCompat.getDrawable(DiscussionDetailsActivity.this, R.drawable.doc));
                } else if (discussion.getDiscussion_file() != null && (discussion.getDiscussion_file().toLowerCase().contains(".ppt") || discussion.getDiscussion_file().toLowerCase().contains(".pptx"))) {
                    ivType.setImageDrawable(ContextCompat.getDrawable(DiscussionDetailsActivity.this, R.drawable.ppt));
                } else if (discussion.getDiscussion_file() != null && (discussion.getDiscussion_file().toLowerCase().contains(".xlsx") || discussion.getDiscussion_file().toLowerCase().contains(".xls"))) {
                    ivType.setImageDrawable(ContextCompat.getDrawable(DiscussionDetailsActivity.this, R.drawable.xls));
                } else if (discussion.getDiscussion_file() != null && (discussion.getDiscussion_file().toLowerCase().contains(".jpg") || discussion.getDiscussion_file().toLowerCase().contains(".jpeg"))) {
                    ivType.setImageDrawable(ContextCompat.getDrawable(DiscussionDetailsActivity.this, R.drawable.jpg));
                } else if (discussion.getDiscussion_file() != null && discussion.getDiscussion_file().toLowerCase().contains(".png")) {
                    ivType.setImageDrawable(ContextCompat.getDrawable(DiscussionDetailsActivity.this, R.drawable.png));
                } else if (discussion.getDiscussion_file() != null && discussion.getDiscussion_file().toLowerCase().contains(".zip")) {
                    ivType.setImageDrawable(ContextCompat.getDrawable(DiscussionDetailsActivity.this, R.drawable.zip));
                } else {
                    ivType.setImageDrawable(ContextCompat.getDrawable(DiscussionDetailsActivity.this, R.drawable.document_new));
                }

                // The attachment opens with a plain ACTION_VIEW and no MIME type, unlike the
                // comment files, which go through openFile.
                tv_file.setOnClickListener(v -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(discussion.getDiscussion_file()));
                    startActivity(intent);
                });

            } else {
                llFile.setVisibility(View.GONE);
            }
        }
    }


    // Reports the whole discussion by disCuId with type "2". The icon is only visible for other
    // users' discussions.
    @OnClick(R.id.iv_more)
    public void MORECLICK() {
        DialogFragment dialogFragment = new ReportPostFragment(disCuId, "2");
        dialogFragment.show(getSupportFragmentManager(), "reportDialog");
    }


    @OnClick(R.id.relativeAddDiscussion)
    @SuppressLint({})
    public void relativeAddDiscussion(){
        // Opens the add-comment dialog as a top-level comment (true, parent "0").
        // setCancelable(false) means it can only close through its own buttons.
        DialogFragment dialogFragment = new AddCommentFragment(disCuId, true, "0");
        dialogFragment.show(getSupportFragmentManager(), "commentDialog");
        dialogFragment.setCancelable(false);
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The home arrow goes through the same navigation as the back gesture. super still runs,
        // and its return value is passed back.
        if (i == android.R.id.home) {
            onBackPress();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onBackPress() {
        // When Delegate holds a dashboard reference, this activity closes and that dashboard is
        // told to show the discussion list. Otherwise a new dashboard is started as the root of a
        // cleared task.
        if(Delegate.dashBoardActivity!=null){
            finish();
            Delegate.dashBoardActivity.openDiscussionFragment();
        }else{
            Intent intent=new Intent(DiscussionDetailsActivity.this, DashBoardActivity.class);
            // CLEAR_TASK together with NEW_TASK removes every activity in the task, so the new
            // dashboard becomes the only one left.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            // The dashboard receives "14" under "callVid"; that extra is only set on this path and
            // not on the Delegate path.
            intent.putExtra("callVid", "14");
            startActivity(intent);
            finish();
        }
    }


    // Chooses a MIME type from substrings of the URI path and starts ACTION_VIEW. The tests run in
    // order, so the first match decides. For example, "/f/notes.docx" matches ".doc" and gets
    // application/msword, and "/f/song.mp3" gets audio/x-wav.
    public void openFile(Uri url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A null path makes requireNonNull throw, and the catch below then retries with the
            // untyped intent.
            if (Objects.requireNonNull(url.getPath()).contains(".doc") || url.getPath().contains(".docx")) {
                // Word document
                intent.setDataAndType(url, "application/msword");
            } else if (url.getPath().contains(".pdf")) {
                // PDF file
                intent.setDataAndType(url, "application/pdf");
            } else if (url.getPath().contains(".ppt") || url.getPath().contains(".pptx")) {
                // Powerpoint file
                intent.setDataAndType(url, "application/vnd.ms-powerpoint");
            } else if (url.getPath().contains(".xls") || url.getPath().contains(".xlsx")) {
                // Excel file
                intent.setDataAndType(url, "application/vnd.ms-excel");
            } else if (url.getPath().contains(".zip") || url.getPath().contains(".rar")) {
                // This branch is reached by either extension, so it tests ".zip" again to pick
                // between the two types.
                intent.setDataAndType(url, url.getPath().contains(".zip") ? "application/zip" : "application/x-rar-compressed");
            } else if (url.getPath().contains(".rtf")) {
                // RTF file
                intent.setDataAndType(url, "application/rtf");
            } else if (url.getPath().contains(".wav") || url.getPath().contains(".mp3")) {
                // WAV audio file
                intent.setDataAndType(url, "audio/x-wav");
            } else if (url.getPath().contains(".gif")) {
                // GIF file
                intent.setDataAndType(url, "image/gif");
            } else if (url.getPath().contains(".jpg") || url.getPath().contains(".jpeg") || url.getPath().contains(".png")) {
                // JPG file
                intent.setDataAndType(url, "image/jpeg");
            } else if (url.getPath().contains(".txt")) {
                // Text file
                intent.setDataAndType(url, "text/plain");
            } else if (url.getPath().contains(".3gp") || url.getPath().contains(".mpg") || url.getPath().contains(".mpeg") || url.getPath().contains(".mpe") || url.getPath().contains(".mp4") || url.getPath().contains(".avi")) {
                // Video files
                intent.setDataAndType(url, "video/*");
            } else {
                // Unknown extension: let the system offer every installed app
                intent.setDataAndType(url, "*/*");
            }
            // NEW_TASK starts the viewer app in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            // If starting the typed intent fails, for example when no app handles that type, the
            // same URI is retried without a type. If that also fails, the user sees the
            // "app_not_installed" toast.
            try {
                Intent view = new Intent(Intent.ACTION_VIEW);
                view.setData(url);
                startActivity(view);
            } catch (Exception er) {
                Tools.toast(DiscussionDetailsActivity.this, preferenceManager.getJSONKeyStringObject("app_not_installed"), VariableBag.ERROR);
            }
        }

    }
}
