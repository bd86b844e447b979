/*
 * A full-screen dialog for reading and writing the comments of one feed post. onCreateView builds
 * the preference store, the REST client and the input-method manager that every later method uses,
 * so nothing here may run before it. onViewCreated then sets up the emoji panel and loads the
 * comments. Posting a comment or reply first adds it to the post's list, then replaces that list
 * with the one the server returns. The post's comment list, the adapter and the reply fields
 * isReply, strReplyCommentId and commentPos are shared by the click callbacks, the send button and
 * the network callbacks.
 */
package com.daldalix.timeline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.adapter.FeedCommentAdapter;
import com.daldalix.chat.adaptor.EmojiFragmentPagerAdapter;
import com.daldalix.helper.EmojiHelper;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommentResponse;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.EmojiResponse;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * ValidFragment is suppressed because of the argument constructor below. A fragment that the
 * framework recreates goes through the empty constructor and reads its feed item back from the
 * arguments.
 */
@SuppressLint("ValidFragment")
public class FeedCommentSheetFragment extends DialogFragment {

    /**
     * These views are bound by ButterKnife in onCreateView, so they are null before it runs.
     */
    @BindView(R.id.recy_comment)
    RecyclerView recy_comment;
    @BindView(R.id.swipeComment)
    SwipeRefreshLayout swipeComment;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.ps_bar)
    ProgressBar ps_bar;
    @BindView(R.id.btn_add)
    ImageView btnAdd;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    @BindView(R.id.iv_keyboard_icon)
    ImageView iv_keyboard_icon;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.viewPagerSticker)
    ViewPager viewPagerSticker;
    @BindView(R.id.tabLayoutSticker)
    TabLayout tabLayoutSticker;
    @BindView(R.id.lin_com)
    LinearLayout lin_com;
    @BindView(R.id.rel_emojikey)
    RelativeLayout rel_emojikey;
    @BindView(R.id.TvComment)
    TextView TvComment;
    /**
     * Created in onCreateView and used by every request and every localized string lookup.
     */
    PreferenceManager preferenceManager;
    /**
     * The per-user REST client, built in onCreateView from the user's base URL, key, id and
     * derived password.
     */
    RestCall call;
    /**
     * Set by onReplyComment and cleared after the reply request ends, whether it succeeds or
     * fails. While true, the send button posts a sub comment under strReplyCommentId instead of a
     * top-level comment.
     */
    boolean isReply = false;
    /**
     * The root height minus the main layout height, recomputed on each layout pass. A value above
     * 200 dp is taken to mean the soft keyboard is open.
     */
    int heightDiff = 0;
    /**
     * The visible frame height while the keyboard is closed. Minus afterHeight it gives the
     * keyboard height, which the emoji panel copies. For example, 1800 minus 1100 gives a 700 px
     * panel.
     */
    int mainHeight = 0;
    /**
     * The visible frame height measured while the keyboard is open.
     */
    int afterHeight = 0;
    String strReplyCommentId = null;
    /**
     * Index of the parent comment for a reply. Stays -1 until a reply or delete click sets it.
     */
    int commentPos = -1;
    CommentResponse feedCommentResponse = null;
    /**
     * The post being shown. Its comment list is replaced with the server's list after each
     * successful load or post.
     */
    private NewsFeedResponse.Newsfeed feId;
    /**
     * Field copy of the input-method service, assigned in onCreateView.
     */
    InputMethodManager imm;
    private FeedCommentAdapter adapter;
    /**
     * Only setUp assigns this, so it stays null unless the opener calls setUp.
     */
    private SheetDismissInterface sheetDismissInterface;
    private Tools tools;


    /**
     * This is the constructor the framework uses on recreation. feId is then read back from the
     * arguments in onCreate; the listener of setUp is not kept.
     */
    public FeedCommentSheetFragment() {
    }

    /**
     * Putting the post into the arguments lets onCreate restore it when the framework recreates
     * the fragment through the empty constructor.
     */
    public FeedCommentSheetFragment(NewsFeedResponse.Newsfeed feId) {
        this.feId = feId;
        Bundle args = new Bundle();
        args.putSerializable("feId", feId);
        setArguments(args);
    }

    /**
     * Uses the cached emoji helper list when one exists. Otherwise it fetches the list, and
     * getEmojies calls back into this method once the list is cached.
     */
    final void initEmojiView() {


        List<EmojiHelper> list = preferenceManager.getArrayListModelEmojiHelper(
                "emojiHelperList"
        );

        // Only a non-empty cached list builds the pager and the keyboard listeners.
        if (list != null && !list.isEmpty() && list.size()>0) {

            EmojiFragmentPagerAdapter emojiFragmentPagerAdapter = new EmojiFragmentPagerAdapter(getChildFragmentManager(), list, false, true, false, false);
            viewPagerSticker.setAdapter(emojiFragmentPagerAdapter);
            tabLayoutSticker.setupWithViewPager(viewPagerSticker);

            et_comment.clearFocus();

            // Runs on every layout pass of the main layout. It records the frame height with the
            // keyboard open or closed, so the panel can later be sized to the keyboard.
            mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {

                        if (mainLayout != null) {
                            heightDiff = mainLayout.getRootView().getHeight() - mainLayout.getHeight();
                            // A root view more than 200 dp taller than the main layout means the
                            // window was resized for the keyboard.
                            if (heightDiff > Tools.dpToPx(getContext(), 200)) {

                                Rect r = new Rect();
                                mainLayout.getWindowVisibleDisplayFrame(r);
                                int screenHeight = r.bottom - r.top;
                                afterHeight = screenHeight;
                                iv_keyboard_icon.setVisibility(View.VISIBLE);

                                // The keyboard is on screen, so the emoji panel is hidden to keep
                                // the two from stacking.
                                rel_emojikey.setVisibility(View.GONE);

                            } else {

                                // The keyboard is closed, so the visible frame gives the full
                                // height that mainHeight keeps.
                                Rect r = new Rect();
                                mainLayout.getWindowVisibleDisplayFrame(r);
                                float screenHeight = r.bottom - r.top;
                                mainHeight = (int) screenHeight;

                            }
                        }
                    }
            );
            // The icon's tag holds the mode. "0" means the keyboard is in use and a click opens
            // the emoji panel; "1" means the panel is open and a click returns to the keyboard.
            iv_keyboard_icon.setOnClickListener(view -> {

                if (iv_keyboard_icon.getTag().equals("0")) {

                    iv_keyboard_icon.setTag("1");
                    iv_keyboard_icon.setImageResource(R.drawable.keyboard);
                    // The keyboard is hidden first, and the panel is shown after a 180 ms delay.
                    // This gives the keyboard time to go away while the measured heights still
                    // hold its size.
                    imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);

                    (new Handler(Looper.getMainLooper())).postDelayed(() -> {

                        // Sizes the panel to the keyboard's height, so the input row stays where
                        // the keyboard had put it.
                        rel_emojikey.getLayoutParams().height = (mainHeight - afterHeight);
                        rel_emojikey.setVisibility(View.VISIBLE);
                        if (recy_comment != null && adapter != null) {
                            recy_comment.scrollToPosition(adapter.getItemCount() - 1);
                        }
                    }, (long) 180);

                } else {

                    rel_emojikey.setVisibility(View.GONE);
                    iv_keyboard_icon.setImageResource(R.drawable.emoji);
                    iv_keyboard_icon.setTag("0");
                    // Brings the keyboard back, after the panel has been hidden.
                    imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                    rel_emojikey.setVisibility(View.GONE);
                    (new Handler(Looper.getMainLooper())).postDelayed(() -> {
                        iv_keyboard_icon.setImageResource(R.drawable.emoji);
                        if (recy_comment != null && adapter != null) {
                            recy_comment.scrollToPosition(adapter.getItemCount() - 1);
                        }
                    }, (long) 200);
                }
            });


        } else {
            // getEmojies calls this method again on the main thread after caching the result,
            // if the sheet is still open.
            getEmojies();
        }

    }


    // A pull-to-refresh of the comments, as LikeListCallbacks forwards it.
    static void onRefreshComments(FeedCommentSheetFragment fragment) {
        fragment.refreshComments();
    }

    /**
     * Shows the pull-to-refresh spinner. Both callbacks of getComments turn it off again.
     */
    private void refreshComments() {
        swipeComment.setRefreshing(true);
        getComments();
    }

    /**
     * Wires the click callbacks to the current adapter. It must run again each time a new adapter
     * is created, which getComments and the two send callbacks do.
     */
    private void setListner() {

        adapter.setOnClickListener(new FeedCommentAdapter.CommentClickInterFace() {

            @Override
            public void onReplyComment(String comment_id, String strComment,int pos) {
                // Remembers where the parent comment sits, so btn_add can insert the reply into
                // that comment's sub comments and scroll to it.
                commentPos = pos;
                isReply = true;
                strReplyCommentId = comment_id;
                et_comment.requestFocus();
                et_comment.setHint(preferenceManager.getJSONKeyStringObject("add_comment_reply"));
                // The blue send button marks reply mode. The reply callbacks restore primary_back.
                btnAdd.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.blue_back));

                InputMethodManager imm = (InputMethodManager)
                        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.showSoftInput(et_comment, InputMethodManager.SHOW_IMPLICIT);
            }

            @Override
            public void viewProfile(String userId)
            {
                Intent mIntent = new Intent(requireActivity(), NewMemberDetailsActivity.class);
                mIntent.putExtra("recidentId", userId);
                startActivity(mIntent);
            }

            @Override
            public void deleteComment(String commentId, String subcommentId, int pos, int suposition, boolean isParent) {

                FincasysDialog pDialog = new FincasysDialog(requireContext(), 4);
                pDialog.setTitleText(preferenceManager.getJSONKeyStringObject("do_you_want_to_delete_this_comment"));
                pDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                pDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
                pDialog.setCancelable(false);
                pDialog.setCancelClickListener(FincasysDialog::dismiss);
                // On confirm, the confirm dialog closes at once while a progress dialog covers the
                // delete request.
                pDialog.setConfirmClickListener(sDialog -> {
                            commentPos=pos;
                            ProgressDialog dialog = new ProgressDialog(getContext());
                            dialog.setMessage(preferenceManager.getJSONKeyStringObject("deleting_timeline"));
                            dialog.show();
                            call.deleteComment("deleteComment", commentId, subcommentId, preferenceManager.getSocietyId(), preferenceManager.getLanguageId())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                            // Callbacks that arrive after the sheet has left the
                                            // screen skip all view work.
                                            if (isVisible()) {
                                                dialog.dismiss();
                                                Tools.toast(requireActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection") ,VariableBag.ERROR);
                                                Log.d("error", "onError: " + e);
                                            }

                                        }

                                        @Override
                                        public void onNext(Object response) {

                                            String responce_decrypt_data = (String) response;

                                            if (isVisible()) {
                                                try {
                                                    // The body is a string that GzipUtils.decrypt turns
                                                    // into JSON before parsing. Success is the string
                                                    // status "200".
                                                    CommonResponse baseResponce = new Gson().fromJson(GzipUtils.decrypt(responce_decrypt_data), CommonResponse.class);

                                                    dialog.dismiss();
                                                    if (baseResponce.getStatus().equalsIgnoreCase("200")) {

                                                        Tools.toast(requireActivity(), baseResponce.getMessage(), VariableBag.SUCCESS);
                                                        // After a delete, the whole list is reloaded rather
                                                        // than the row being removed locally.
                                                        getComments();
                                                    } else {
                                                        Tools.toast(requireActivity(), baseResponce.getMessage(), VariableBag.ERROR);
                                                    }

                                                } catch (Exception exception) {
                                                    throw new RuntimeException(exception);
                                                }

                                            }


                                        }
                                    });
                            sDialog.dismiss();
                        }
                );
                pDialog.show();
            }

            @Override
            public void messageStatus(String status) {

            }
        });
    }

    /**
     * Sends the text as a reply or as a top-level comment. When an adapter exists, the new item is
     * first shown locally and then replaced by the server's list.
     */
    @OnClick(R.id.btn_add)
    @SuppressLint("NotifyDataSetChanged")
    public void btn_add() {

        // The raw text is what gets sent. Trimming is used only for the emptiness check, so "  hi
        // " is posted with its spaces.
        String strMsg = et_comment.getText().toString();
        if (et_comment.getText().toString().trim().isEmpty()) {
            Tools.toast(requireActivity(), "" + preferenceManager.getJSONKeyStringObject("add_comment_timeline"), VariableBag.ERROR);
        } else {

            et_comment.clearFocus();
            tools.showLoading();
            // With no adapter yet, meaning no comments had loaded, nothing is shown locally. The
            // server's reply then creates the adapter.
            if (adapter != null) {

                if (isReply) {
                    NewsFeedResponse.SubComment subComment = new NewsFeedResponse.SubComment();
                    subComment.setUser_profile_pic(preferenceManager.getKeyValueString(VariableBag.USER_PROFILE));
                    subComment.setUser_name(preferenceManager.getUserName());
                    subComment.setBlock_name(preferenceManager.getKeyValueString(VariableBag.Company_Name));
                    subComment.setMsg(strMsg);
                    subComment.setModify_date("just now");
                    subComment.setUser_id(preferenceManager.getRegisteredUserId());
                    // The reply goes first in the parent's sub comments. This needs commentPos to
                    // be a valid index, which onReplyComment sets.
                    feId.getNewscomment().get(commentPos).getSubComment().add(0, subComment);
                    adapter.notifyDataSetChanged();
                    et_comment.getText().clear();
                    recy_comment.scrollToPosition(commentPos);

                } else {
                    NewsFeedResponse.Comment comment = new NewsFeedResponse.Comment();
                    comment.setUser_profile_pic(preferenceManager.getKeyValueString(VariableBag.USER_PROFILE));
                    comment.setUser_name(preferenceManager.getUserName());
                    comment.setModify_date("just now");
                    comment.setBlock_name(preferenceManager.getKeyValueString(VariableBag.Company_Name));
                    comment.setMsg(strMsg);
                    comment.setUser_id(preferenceManager.getRegisteredUserId());
                    // New top-level comments go in at index 0, which is why the list then scrolls
                    // to the top.
                    feId.getNewscomment().add(0, comment);
                    adapter.notifyDataSetChanged();
                    et_comment.getText().clear();
                    recy_comment.scrollToPosition(0);
                }
            }

            lin_com.setVisibility(View.VISIBLE);

            // Chooses the request by reply mode. Both send the post's uploader type and feed id
            // together with the user's society, unit, name and language.
            if (isReply) {
                call
                        .replyFeedComment("commentFeedNew", feId.getUpload_by_type(), feId.getFeedId(), strReplyCommentId, strMsg, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), preferenceManager.getUserName(), preferenceManager.getBlockUnitName(), preferenceManager.getLanguageId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (isVisible()) {
                                    tools.stopLoading();
                                    Tools.hideSoftKeyboard(requireActivity());
                                    Tools.toast(requireActivity(), "" + preferenceManager.getJSONKeyStringObject("no_internet_connection") , VariableBag.ERROR);
                                    Log.d("error", "onError: " + e);
                                    lin_com.setVisibility(View.VISIBLE);
                                    // Clears reply mode even on failure, so the next send is a
                                    // top-level comment.
                                    isReply = false;
                                    strReplyCommentId = null;
                                    et_comment.setHint(preferenceManager.getJSONKeyStringObject("add_a_comment"));
                                    btnAdd.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.primary_back));
                                    imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                                    rel_emojikey.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onNext(Object response) {

                                String responce_data = (String) response;
                                if (isVisible()) {
                                    try {
                                        // Keeps the parsed reply in the field. The same three-way
                                        // render as getComments follows.
                                        feedCommentResponse = new Gson().fromJson(GzipUtils.decrypt(responce_data), CommentResponse.class);
                                        Tools.hideSoftKeyboard(requireActivity());
                                        tools.stopLoading();
                                        lin_com.setVisibility(View.VISIBLE);
                                        et_comment.setText("");
                                        isReply = false;
                                        strReplyCommentId = null;
                                        et_comment.setHint(preferenceManager.getJSONKeyStringObject("add_a_comment"));
                                        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                                        rel_emojikey.setVisibility(View.GONE);
                                        btnAdd.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.primary_back));
                                        // The list is present in three cases. If it is non-empty
                                        // and an adapter exists, the adapter is updated. If it is
                                        // non-empty and no adapter exists, one is created and
                                        // wired. If it is empty, the no-comments text is shown.
                                        if (feedCommentResponse != null && feedCommentResponse.getNewsComment() != null) {

                                            if (adapter != null && feedCommentResponse.getNewsComment() != null && feedCommentResponse.getNewsComment().size() > 0) {
                                                ps_bar.setVisibility(View.GONE);
                                                tv_nodata.setVisibility(View.GONE);
                                                recy_comment.setVisibility(View.VISIBLE);

                                                feId.setNewscomment(feedCommentResponse.getNewsComment());
                                                adapter.updateData(feedCommentResponse.getNewsComment());
                                            } else {
                                                if (feedCommentResponse.getNewsComment() != null && feedCommentResponse.getNewsComment().size() > 0) {
                                                    ps_bar.setVisibility(View.GONE);
                                                    tv_nodata.setVisibility(View.GONE);
                                                    recy_comment.setVisibility(View.VISIBLE);
                                                    adapter = new FeedCommentAdapter(feedCommentResponse.getNewsComment(), feId.getUserId(), requireActivity());

                                                    feId.setNewscomment(feedCommentResponse.getNewsComment());
                                                    recy_comment.setAdapter(adapter);
                                                    setListner();
                                                } else {
                                                    ps_bar.setVisibility(View.GONE);
                                                    tv_nodata.setVisibility(View.VISIBLE);
                                                    tv_nodata.setText(preferenceManager.getJSONKeyStringObject("be_the_first_to_comment_on_post"));
                                                    recy_comment.setVisibility(View.GONE);
                                                }
                                            }

                                            int total_comment = Integer.parseInt(feId.getTotalComments());
                                            feId.setTotalComments(total_comment + "");
                                            // Tells the opener to refresh. A sheet the system
                                            // recreated has no listener, and then nobody is told.
                                            if (sheetDismissInterface != null) {
                                                sheetDismissInterface.dismiss(true, "1");
                                            }
                                        } else {
                                            if (feedCommentResponse != null) {
                                                Tools.toast(requireActivity(), "" + feedCommentResponse.getMessage(), VariableBag.ERROR);
                                            }

                                        }

                                        // Returns to the parent comment the reply went under.
                                        recy_comment.scrollToPosition(commentPos);

                                        // This local manager shadows the field of the same name.
                                        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        if (imm != null)
                                            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                                    } catch (Exception exception) {
                                        throw new RuntimeException(exception);
                                    }
                                }


                            }
                        });
            } else {
                // Same flow as the reply branch, minus the parent comment id. The error path here
                // leaves any reply state alone.
                call.addFeedComment("commentFeedNew", feId.getUpload_by_type(), feId.getFeedId(), strMsg, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), preferenceManager.getUserName(), preferenceManager.getBlockUnitName(), preferenceManager.getLanguageId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (isVisible()) {
                                    tools.stopLoading();
                                    Tools.toast(requireActivity(), "" + preferenceManager.getJSONKeyStringObject("no_internet_connection") ,VariableBag.ERROR);
                                    Log.d("error", "onError: " + e);
                                    lin_com.setVisibility(View.VISIBLE);
                                    imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                                    rel_emojikey.setVisibility(View.GONE);

                                }
                            }

                            @Override
                            public void onNext(Object response) {

                                String responce_data = (String) response;
                                if (isVisible()) {

                                    try {
                                        feedCommentResponse = new Gson().fromJson(GzipUtils.decrypt(responce_data), CommentResponse.class);

                                        tools.stopLoading();

                                        et_comment.setText("");
                                        if (feedCommentResponse != null && feedCommentResponse.getNewsComment() != null) {

                                            if (adapter != null && feedCommentResponse.getNewsComment() != null && feedCommentResponse.getNewsComment().size() > 0) {
                                                ps_bar.setVisibility(View.GONE);
                                                tv_nodata.setVisibility(View.GONE);
                                                recy_comment.setVisibility(View.VISIBLE);

                                                feId.setNewscomment(feedCommentResponse.getNewsComment());
                                                adapter.updateData(feedCommentResponse.getNewsComment());
                                            } else {
                                                if (feedCommentResponse.getNewsComment() != null && feedCommentResponse.getNewsComment().size() > 0) {
                                                    ps_bar.setVisibility(View.GONE);
                                                    tv_nodata.setVisibility(View.GONE);
                                                    recy_comment.setVisibility(View.VISIBLE);
                                                    // The first comment on a post arrives here, because
                                                    // no adapter existed while the list was empty.
                                                    adapter = new FeedCommentAdapter(feedCommentResponse.getNewsComment(), feId.getUserId(), requireActivity());
                                                    feId.setNewscomment(feedCommentResponse.getNewsComment());
                                                    recy_comment.setAdapter(adapter);
                                                    setListner();
                                                } else {
                                                    ps_bar.setVisibility(View.GONE);
                                                    tv_nodata.setVisibility(View.VISIBLE);
                                                    tv_nodata.setText(preferenceManager.getJSONKeyStringObject("be_the_first_to_comment_on_post"));
                                                    recy_comment.setVisibility(View.GONE);
                                                }
                                            }

                                            int total_comment = Integer.parseInt(feId.getTotalComments());
                                            feId.setTotalComments(total_comment + "");
                                            if (sheetDismissInterface != null) {
                                                sheetDismissInterface.dismiss(true, "1");
                                            }
                                        } else {
                                            if (feedCommentResponse != null) {
                                                Tools.toast(requireActivity(), "" + feedCommentResponse.getMessage(), VariableBag.ERROR);
                                            }

                                        }

                                        // Scrolls to the top, where the local insert placed the
                                        // new comment.
                                        recy_comment.scrollToPosition(0);

                                        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                                        rel_emojikey.setVisibility(View.GONE);
                                    } catch (Exception exception) {
                                        throw new RuntimeException(exception);
                                    }
                                }

                            }
                        });
            }

            // Both keyboard-hiding helpers run once the request has been started, before any reply
            // arrives.
            Tools.hideSoftKeyboard(requireActivity(), mainLayout);
            Tools.hideSoftKeyboard(requireActivity());
        }
    }

    /**
     * Loads the post's comments and renders them. Both the first load and pull-to-refresh come
     * here.
     */
    public void getComments() {
        call.getComments("getComments", feId.getFeedId(), preferenceManager.getRegisteredUserId(), preferenceManager.getSocietyId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isVisible()) {
                            swipeComment.setRefreshing(false);
                            Tools.toast(requireActivity(), "" + preferenceManager.getJSONKeyStringObject("no_internet_connection") ,VariableBag.ERROR);
                            Log.d("error", "onError: " + e);
                            lin_com.setVisibility(View.VISIBLE);
                            tv_nodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                        }
                    }

                    @Override
                    public void onNext(Object response) {

                        String responce_data = (String) response;
                        if (isVisible()) {

                            try {
                                feedCommentResponse = new Gson().fromJson(GzipUtils.decrypt(responce_data), CommentResponse.class);
                                swipeComment.setRefreshing(false);
                                lin_com.setVisibility(View.VISIBLE);
                                // Any text typed in the input is cleared by every successful load,
                                // including a refresh.
                                et_comment.setText("");
                                if (feedCommentResponse != null && feedCommentResponse.getNewsComment() != null) {

                                    if (adapter != null && feedCommentResponse.getNewsComment() != null && !feedCommentResponse.getNewsComment().isEmpty()) {
                                        ps_bar.setVisibility(View.GONE);
                                        tv_nodata.setVisibility(View.GONE);
                                        recy_comment.setVisibility(View.VISIBLE);

                                        feId.setNewscomment(feedCommentResponse.getNewsComment());
                                        adapter.updateData(feedCommentResponse.getNewsComment());
                                    } else {
                                        if (feedCommentResponse.getNewsComment() != null && !feedCommentResponse.getNewsComment().isEmpty()) {
                                            ps_bar.setVisibility(View.GONE);
                                            tv_nodata.setVisibility(View.GONE);
                                            recy_comment.setVisibility(View.VISIBLE);
                                            // The adapter is created lazily on the first non-empty
                                            // result and kept for later updates.
                                            adapter = new FeedCommentAdapter(feedCommentResponse.getNewsComment(), feId.getUserId(), requireActivity());
                                            feId.setNewscomment(feedCommentResponse.getNewsComment());
                                            recy_comment.setAdapter(adapter);
                                            recy_comment.scrollToPosition(0);
                                            setListner();
                                        } else {
                                            ps_bar.setVisibility(View.GONE);
                                            tv_nodata.setVisibility(View.VISIBLE);
                                            tv_nodata.setText(preferenceManager.getJSONKeyStringObject("be_the_first_to_comment_on_post"));
                                            recy_comment.setVisibility(View.GONE);
                                        }

                                    }
                                } else {
                                    // A missing list is treated the same as an empty one.
                                    ps_bar.setVisibility(View.GONE);
                                    tv_nodata.setVisibility(View.VISIBLE);
                                    tv_nodata.setText(preferenceManager.getJSONKeyStringObject("be_the_first_to_comment_on_post"));
                                    recy_comment.setVisibility(View.GONE);
                                }
                            } catch (Exception exception) {
                                throw new RuntimeException(exception);
                            }
                        }

                    }
                });
    }

    /**
     * Uses a separate client built from the common URL and main key, not the per-user client.
     * Results arrive on a new thread, so view work is moved to the UI thread.
     */
    public void getEmojies() {

        RestClient.createServiceJson(
                RestCall.class, VariableBag.COMMON_URL,
                VariableBag.MAIN_KEY
        )
                .getEmoji("getEmoji")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new rx.Subscriber<EmojiResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // A sheet closed before the reply has no activity left, and the reply is
                        // dropped.
                        Activity activity = getActivity();
                        if (activity != null) activity.runOnUiThread(() -> {

                            Log.d("###", "onError: "+e);

                        });

                    }

                    @Override
                    public void onNext(EmojiResponse emojiResponse) {

                        Activity activity = getActivity();
                        if (activity != null) activity.runOnUiThread(() -> {
                            // The sheet may also close while this waits for the main thread.
                            if (!isAdded()) return;

                            // The result is stored under the same key that initEmojiView reads. On
                            // that second call, the cached branch builds the pager.
                            ArrayList<EmojiHelper> helpers =
                                    getEmojiHelperList(emojiResponse);

                            preferenceManager.saveArrayListModelEmojiHelper(
                                    helpers, "emojiHelperList"
                            );

                            initEmojiView();
                        });
                    }
                });
    }

    // Groups the emoji entries by category, one helper per group
    private ArrayList<EmojiHelper> getEmojiHelperList(EmojiResponse emojiResponse) {
        // Grouping is by category name and runs on the calling thread. The list is full when
        // returned, in order of each category's first appearance. For example, entries in
        // categories A, B, A give two helpers, A then B.
        ArrayList<EmojiHelper> helpers = new ArrayList<>();
        Observable.from(emojiResponse.getEmojiCategory())
                .groupBy(EmojiResponse.EmojiCategory::getCategoryName)
                .subscribe(new EmojiGroupCollector(0, helpers));
        return helpers;
    }

    @SuppressLint("SetTextI18n")
    public void setEmoji(String emotion) {
        // A missing cursor gives -1, which is raised to 0. min and max order the bounds, so
        // selecting backwards from 5 to 2 replaces the range 2 to 5. With no selection the two
        // bounds are equal and the emoji is inserted at the cursor.
        int start = Math.max(et_comment.getSelectionStart(), 0);
        int end = Math.max(et_comment.getSelectionEnd(), 0);
        et_comment.getText().replace(Math.min(start, end), Math.max(start, end), emotion, 0, emotion.length());
    }

    /**
     * Closes the panel and the keyboard before dismissing, so neither stays over the screen the
     * sheet returns to.
     */
    @OnClick(R.id.imgBack)
    public void imgBack() {

        if (rel_emojikey != null && rel_emojikey.getVisibility() == View.VISIBLE) {
            rel_emojikey.setVisibility(View.GONE);
        }
        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because a DialogFragment's style must be set before its dialog is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
        if (getArguments() != null) {
            // Without arguments feId stays null, and every later request reads it.
            feId = (NewsFeedResponse.Newsfeed) getArguments().getSerializable("feId");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_feed_comment_sheet, container, false);
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireActivity());
        tools = new Tools(requireActivity());
        // The password argument is derived from the society id, the user id and the stored mobile
        // number.
        call = RestClient.createService(
                RestCall.class,
                preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.
                        getCurrentPassword(
                                preferenceManager.getSocietyId(),
                                preferenceManager.getRegisteredUserId(),
                                preferenceManager.getKeyValueString(VariableBag.USER_Mobile)
                        )
        );
        imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);


        // Other classes reach this sheet through a static field. Each newly created view replaces
        // the previous value.
        Delegate.feedCommentSheetFragment = this;


        TvComment.setText(preferenceManager.getJSONKeyStringObject("comments"));
        et_comment.setHint(preferenceManager.getJSONKeyStringObject("add_a_comment"));
        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        // safety check

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Sizes the window to fill the screen. ADJUST_RESIZE shrinks the layout for the
            // keyboard, which the height comparison in initEmojiView relies on to detect it.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        recy_comment.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // Fixed size only tells RecyclerView that item changes do not alter its own bounds.
        recy_comment.setHasFixedSize(true);
        Tools.hideSoftKeyboard(requireActivity(), mainLayout);

        // Focusing the text field hides the emoji panel and sets the mode back to keyboard, so the
        // next icon click opens the panel.
        et_comment.setOnFocusChangeListener((view1, b) -> {
            if (b) {

                iv_keyboard_icon.setTag("0");
                rel_emojikey.setVisibility(View.GONE);

            }
        });
        swipeComment.setOnRefreshListener(this::refreshComments);

        // The emoji setup runs before the comment request. Both run on every view creation.
        initEmojiView();
        getComments();
    }

    @OnClick(R.id.iv_delete_char)
    public void iv_delete_char() {
        // Sends one DEL key-down. Like backspace, it removes the
        // character before the cursor or the selected text.
        et_comment.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }


    /**
     * Hides the emoji panel when the dialog closes by any route, not only through imgBack.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (rel_emojikey != null && rel_emojikey.getVisibility() == View.VISIBLE) {

            rel_emojikey.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called by the opener after construction. A fragment the framework recreates loses
     * this listener.
     */
    public void setUp(SheetDismissInterface sheetDismissInterface) {
        this.sheetDismissInterface = sheetDismissInterface;
    }

    public interface SheetDismissInterface {
        /**
         * The sheet passes true and "1" after each successful post.
         */
        void dismiss(boolean isRefresh, String comment_id);
    }
}
