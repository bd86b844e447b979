/*
 * Feeds a RecyclerView with social posts from a NewsFeedResponse, drawing each post with one of
 * four row layouts by its feed type (text, image slider, video, vendor offer card) and filling the
 * row from the post's fields. Posts that the local preferences mark as blocked are dropped
 * whenever data enters through the constructor, upDate or upEndDData, so every position used here
 * indexes the filtered list. Taps for like, comment, save, profile and the overflow menu's report,
 * share, hide, block, edit and delete are forwarded to a FeedInterface registered with
 * setUpInterface; while none is registered those callbacks are skipped. Binding the fourth row
 * from the end asks the host for the next page through atLast, and the host appends that page with
 * upEndDData.
 */
package com.daldalix.timeline.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.like.LikeButton;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.AppLevel;
import com.daldalix.R;
import com.daldalix.adapter.MyCustomPagerAdapter;
import com.daldalix.feedvideoplayer.JCVideoPlayerStandard;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.scalablevideoview.ScalableVideoView;
import com.daldalix.serviceProvider.ServiceProviderMoreDetailActivity;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.HeightWrappingViewPager;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.SeeMoreTextView;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.daldalix.utils.androidVideoCache.HttpProxyCacheServer;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over one filtered NewsFeedResponse. Every index its methods take or pass out points into
 * that filtered list, so a caller must not use positions taken from the unfiltered server
 * response.
 */
public class NewsFeedAdaptorNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final boolean isFromSingleFeed;
    /**
     * Holds the overflow menu built by the latest tap on any row's more icon. Each tap replaces
     * it, and the item listener dismisses the menu through this field.
     */
    public PowerMenu powerMenu;
    /**
     * The filtered response that counting and binding read. upDate replaces it, upEndDData appends
     * to its list, and notifyData(int, String) edits the save flag of one post in it.
     */
    public NewsFeedResponse feedResponce;
    /**
     * Caching proxy taken from the application object; video rows pass their video URL through it
     * before handing that URL to the player.
     */
    HttpProxyCacheServer proxy = AppLevel.getProxy(AppLevel.getInstance());
    /**
     * Supplies the blocked-post check used by filterBlockData, the registered user's id and stored
     * profile picture, and every localized label looked up by key, such as likes or report_post.
     */
    final PreferenceManager preferenceManager = new PreferenceManager(AppLevel.getInstance());
    private final Context context;
    /**
     * Host callbacks. This stays null until setUpInterface is called, and every listener that
     * forwards to it tests for null first.
     */
    FeedInterface feedInterface;

    /**
     * Filters the incoming response before storing it, so blocked posts never reach getItemCount
     * or binding. Each construction also sets the static VariableBag.isAudio flag to true, which
     * every other reader of that flag sees.
     */
    public NewsFeedAdaptorNew(NewsFeedResponse feedResponce, Context context
            , boolean isFromSingleFeed) {
        this.feedResponce = filterBlockData(feedResponce);
        this.context = context;
        this.isFromSingleFeed = isFromSingleFeed;
        VariableBag.isAudio = true;


    }
    /**
     * Builds a fresh response holding, in their original order, only the posts whose feed id
     * isBlockPost does not report, and copies message, status, totalFeed, pos1, totalSocietyFeed
     * and unreadNotification unchanged. Example: posts with ids 7, 8, 9 and 10, where 8 is
     * blocked, give the list 7, 9, 10. The input's post list must not be null, since its size is
     * read directly.
     */
    public NewsFeedResponse filterBlockData(NewsFeedResponse feedResponce) {
        NewsFeedResponse newsFeedResponse = new NewsFeedResponse();
        ArrayList<NewsFeedResponse.Newsfeed> newsFeeds = new ArrayList<>();
        for (int i = 0; i < feedResponce.getNewsfeeds().size(); i++) {
            NewsFeedResponse.Newsfeed newsfeed = feedResponce.getNewsfeeds().get(i);
            if (!preferenceManager.isBlockPost(newsfeed.getFeedId())) {
                newsFeeds.add(newsfeed);
            }
        }
        // The counts copied here still describe the unfiltered server data, so totalFeed can be
        // larger than the number of rows the adapter shows.
        newsFeedResponse.setNewsfeeds(newsFeeds);
        newsFeedResponse.setMessage(feedResponce.getMessage());
        newsFeedResponse.setStatus(feedResponce.getStatus());
        newsFeedResponse.setTotalFeed(feedResponce.getTotalFeed());
        newsFeedResponse.setPos1(feedResponce.getPos1());
        newsFeedResponse.setTotalSocietyFeed(feedResponce.getTotalSocietyFeed());
        newsFeedResponse.setUnreadNotification(feedResponce.getUnreadNotification());
        return newsFeedResponse;
    }

    /**
     * Returns the list held by the current filtered response, the same list that row positions and
     * callback positions index.
     */
    public List<NewsFeedResponse.Newsfeed> getCurrentData() {
        return this.feedResponce.getNewsfeeds();
    }


    /**
     * Counts only the posts left after block filtering. The pagination check at the end of
     * onBindViewHolder compares positions against this same size.
     */
    @Override
    public int getItemCount() {
        feedResponce.getNewsfeeds().size();
        return feedResponce.getNewsfeeds().size();
    }

    /**
     * Uses the row position as the id, so an id names a slot rather than a post and moves to a
     * different post when rows are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Maps the post's feed type, compared without regard to case, to the codes onCreateViewHolder
     * switches on: text 0, image 1, video 2, vendor card 3. Any other type keeps the initial 0 and
     * is drawn as a text row. getFeedType must not return null for any post.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        if (feedResponce.getNewsfeeds().get(position).getFeedType().equalsIgnoreCase(VariableBag.FEED_TEXT)) {
            viewType = 0;
        } else if (feedResponce.getNewsfeeds().get(position).getFeedType().equalsIgnoreCase(VariableBag.FEED_IMAGE)) {
            viewType = 1;
        } else if (feedResponce.getNewsfeeds().get(position).getFeedType().equalsIgnoreCase(VariableBag.FEED_VIDEO)) {
            viewType = 2;
        } else if (feedResponce.getNewsfeeds().get(position).getFeedType().equalsIgnoreCase(VariableBag.FEED_VENDOR_CARD)) {
            viewType = 3;
        }

        return viewType;
    }


    /**
     * Rebinds one row from the current data without changing it, for a host that has already
     * edited the post object at that position in place.
     */
    public void notifyData(int position) {
        notifyItemChanged(position);
    }

    /**
     * Picks the branch by the holder class created for this row's view type, fills the row from
     * the post at position, and wires its listeners to forward to feedInterface. Holders are
     * recycled, so most fields are set for both outcomes of each test; otherwise a view hidden for
     * one post would stay hidden for the next. The pagination check after the branches runs for
     * every row type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The listeners attached below close over this post object and over position as they are
        // at this bind; they report those values until the row is bound again.
        NewsFeedResponse.Newsfeed feed = feedResponce.getNewsfeeds().get(position);
        String status = feed.getFeed_status();
        String status_msg = feed.getFeed_status_view();
        if (holder instanceof MsgTextHolder) {

            MsgTextHolder view = (MsgTextHolder) holder;
            view.tv_user_name.setText(Tools.capitalize(feed.getUserName()));
            view.tv_block_name.setText(feed.getBlockName());

            // Shows a moderation badge from feed_status: "1" uses the pending background, "0" the
            // approved one and "2" the rejected one, each with white text and the server's label;
            // any other value or null hides the badge.
            if (feed.getFeed_status() != null) {
                view.tv_status.setVisibility(View.VISIBLE);
                if (feed.getFeed_status().equals("1")) {
                    view.tv_status.setText(feed.getFeed_status_view());
                    view.tv_status.setTextColor(ContextCompat.getColor(context, R.color.white));
                    view.tv_status.setBackground(ContextCompat.getDrawable(context, R.drawable.status_pending_background));
                } else if (feed.getFeed_status().equals("0")) {
                    view.tv_status.setText(feed.getFeed_status_view());
                    view.tv_status.setTextColor(ContextCompat.getColor(context, R.color.white));
                    view.tv_status.setBackground(ContextCompat.getDrawable(context, R.drawable.status_approve_background));
                } else if (feed.getFeed_status().equals("2")) {
                    view.tv_status.setText(feed.getFeed_status_view());
                    view.tv_status.setTextColor(ContextCompat.getColor(context, R.color.white));
                    view.tv_status.setBackground(ContextCompat.getDrawable(context, R.drawable.status_rejected_background));
                } else {
                    view.tv_status.setVisibility(View.GONE);
                }

            } else {
                view.tv_status.setVisibility(View.GONE);
            }

            // A profile picture path containing user.png counts as the default avatar: the circle
            // is hidden and the short-name letters are shown in its place. Any other path is
            // loaded into the circle. The picture path must not be null.
            if (feed.getUserProfilePic().contains("user.png")) {
                view.rlt_char.setVisibility(View.VISIBLE);
                view.cir_profile.setVisibility(View.GONE);
                view.txtChar.setText(feed.getShort_name());
            } else {
                view.rlt_char.setVisibility(View.GONE);
                view.cir_profile.setVisibility(View.VISIBLE);
                Tools.displayImageProfile(context, view.cir_profile, feed.getUserProfilePic());
            }
            // The post time shows the modify date string exactly as the server sent it; no
            // formatting happens here.
            view.tv_time_post.setText(feed.getModify_date());

            // The call label is looked up from the preferences' JSON strings rather than a
            // resource, like every other label in this adapter.
            view.call_us.setText(preferenceManager.getJSONKeyStringObject("call_us"));


            // Upload type "0" marks a post by a regular user and hides the call button. Any other
            // value takes the provider path, which shows the call button when a mobile number is
            // present. Like, liker strip and comment areas are shown on both paths in this row
            // type.
            if (feed.getUpload_by_type().equalsIgnoreCase("0")) {

                //normal user
                view.lin_like.setVisibility(View.VISIBLE);
                view.linLayTotal.setVisibility(View.VISIBLE);
                view.lin_comment_post.setVisibility(View.VISIBLE);

                view.linCallVendor.setVisibility(View.GONE);


            } else {

                //service provider
                view.lin_like.setVisibility(View.VISIBLE);
                view.linLayTotal.setVisibility(View.VISIBLE);
                view.lin_comment_post.setVisibility(View.VISIBLE);
                if (feed.getUser_mobile() != null && feed.getUser_mobile().length() > 0)
                    view.linCallVendor.setVisibility(View.VISIBLE);

            }


            // The menu list is built per bind and captured by the more-icon listener, so it
            // reflects the owner and block state at this bind; a changed block status appears in
            // the menu only after the row is bound again.
            ArrayList<PowerMenuItem> powerMenuItems = new ArrayList<PowerMenuItem>();

            // Posts whose society id is "0" get no overflow icon, so none of the menu actions can
            // be reached from such a row.
            if (feed.getSocietyId().equalsIgnoreCase("0")) {
                view.iv_more.setVisibility(View.GONE);
            } else {
                view.iv_more.setVisibility(View.VISIBLE);
            }

            // The save toggle is shown as set only for feedSave "1"; null or any other value shows
            // it unset. notifyData(int, String) writes this value and rebinds the row.
            if (feed.getFeedSave() != null && feed.getFeedSave().equalsIgnoreCase("1")) {
                view.iv_save.setLiked(true);
            } else {
                view.iv_save.setLiked(false);
            }
            // When the post's author id matches the registered user id, ignoring case, the menu
            // offers edit, delete and share. Everyone else gets report post, share, report user
            // and hide, plus block or unblock when the author id is not "0". The order added here
            // is the order the menu lists the items.
            if (feed.getUserId().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("edit")));
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("delete")));
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("share_post")));
            } else {
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("report_post")));
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("share_post")));
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("report_user")));
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("hide_post")));
                if (!feed.getUserId().equalsIgnoreCase("0")) {
                    // A non-null block status other than "0" means the author is already blocked,
                    // so unblock is offered; null or "0" offers block.
                    if (feed.getBlock_status() != null && !feed.getBlock_status().equalsIgnoreCase("0")) {
                        powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("unblock_user")));
                    } else {
                        powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("block_user")));
                    }
                }
            }

            // A message that is null or only whitespace hides the expandable text area instead of
            // showing an empty block.
            if (feed.getFeedMsg() != null && feed.getFeedMsg().trim().length() > 0) {
                view.tv_msg_contain.setContent(feed.getFeedMsg());
                view.tv_msg_contain.setVisibility(View.VISIBLE);
            } else {
                view.tv_msg_contain.setVisibility(View.GONE);
            }

            // The count text is used only when it is non-empty and not "0": for example "5"
            // becomes "5 " followed by the localized comments_timeline label. A count of "0",
            // empty text or null shows the comments_0 label.
            if (feed.getTotalComments() != null && feed.getTotalComments().trim().length() > 0 && !feed.getTotalComments().equalsIgnoreCase("0")) {
                view.tv_comment_count.setText(feed.getTotalComments() + " " + preferenceManager.getJSONKeyStringObject("comments_timeline"));
            } else {
                view.iv_comment.setImageResource(R.drawable.ic_no_comment_feed);
                view.tv_comment_count.setText(preferenceManager.getJSONKeyStringObject("comments_0"));
            }
            // The comment icon is decided by comment status after the count, so it overrides the
            // icon set in the zero-count branch: any non-null status other than "0" shows the
            // active icon even with no comments yet.
            if (feed.getCommentStatus() != null && !feed.getCommentStatus().equalsIgnoreCase("0")) {
                view.iv_comment.setImageResource(R.drawable.ic_comment_feed);
            } else {
                view.iv_comment.setImageResource(R.drawable.ic_no_comment_feed);
            }
            // With a like list present the label is its size plus the likes label (three entries
            // give "3 " and the label) and the heart follows likeStatus, where "0" means not
            // liked; likeStatus must then be non-null. Without a list the likes_0 label and an
            // empty heart are shown.
            if (feed.getNewslike() != null) {
                view.tv_liks_count.setText(feed.getNewslike().size() + " " + preferenceManager.getJSONKeyStringObject("likes"));
                if (feed.getLikeStatus().equalsIgnoreCase("0")) {
                    view.iv_fav.setImageResource(R.drawable.ic_unlike_feed);
                } else {
                    view.iv_fav.setImageResource(R.drawable.ic_like_feed);
                }
            } else {
                view.tv_liks_count.setText(preferenceManager.getJSONKeyStringObject("likes_0"));
                view.iv_fav.setImageResource(R.drawable.ic_unlike_feed);
            }
            // Upload type "1" opens the service provider detail screen with the author id as
            // sp_id; any other type asks the host to open a user profile by id and name. A type
            // other than "0" or "1" therefore gets the provider layout above but opens a user
            // profile here.
            view.tv_user_name.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (feed.getUpload_by_type().equalsIgnoreCase("1")) {
                        Intent intent = new Intent(context, ServiceProviderMoreDetailActivity.class);
                        intent.putExtra("sp_id", feed.getUserId());
                        context.startActivity(intent);
                    } else {
                        if (feedInterface != null)
                            feedInterface.profile(feed.getUserId(), feed.getUserName());
                    }
                }
            });
            // The avatar tap repeats the name tap's routing. When the default avatar letters are
            // shown the circle is hidden, and the letters layout has no listener, so only the name
            // can be tapped.
            view.cir_profile.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (feed.getUpload_by_type().equalsIgnoreCase("1")) {
                        Intent intent = new Intent(context, ServiceProviderMoreDetailActivity.class);
                        intent.putExtra("sp_id", feed.getUserId());
                        context.startActivity(intent);
                    } else {
                        if (feedInterface != null)
                            feedInterface.profile(feed.getUserId(), feed.getUserName());
                    }
                }
            });
            // Opens the dialer with the author's mobile number. The bind above sets the button
            // visible only for provider posts that have a number.
            view.linCallVendor.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Tools.callDialer(context, feed.getUser_mobile());
                }
            });

            view.lin_like.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {


                    // Sends the like state as it was at bind time, "1" when already liked and "0"
                    // otherwise, then swaps the heart at once without waiting for the host. The
                    // stored likeStatus and the count label are left for the host and the next
                    // rebind to update.
                    if (feed.getLikeStatus() != null && feed.getLikeStatus().equalsIgnoreCase("1")) {
                        if (feedInterface != null) {
                            feedInterface.like(feed, position, "1");
                            view.iv_fav.setImageResource(R.drawable.ic_unlike_feed);
                        }

                    } else {
                        if (feedInterface != null) {
                            feedInterface.like(feed, position, "0");
                            view.iv_fav.setImageResource(R.drawable.ic_like_feed);
                        }

                    }
                }
            });
            view.lin_comment_post.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (feedInterface != null)
                        feedInterface.comment(feed, position);
                }
            });
            // Reads the post from the list at tap time by the bound position instead of using the
            // captured post object. notifyData(int, String) is the method that writes a new save
            // value back and redraws the toggle.
            view.iv_save.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (feedInterface != null)
                        (feedInterface).clickSave(feedResponce.getNewsfeeds().get(position), position);
                }
            });

            // Builds a new menu on each tap from the item list captured at bind time, stores it in
            // powerMenu and anchors it under this row's more icon. The menu is tied to the
            // context's lifecycle when the context is a LifecycleOwner and left untied otherwise.
            view.iv_more.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View viewNew) {

                    powerMenu = new PowerMenu.Builder(context)
                            .addItemList(powerMenuItems)
                            .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT) // Animation start point (TOP | LEFT).
                            .setMenuRadius(10f) // sets the corner radius.
                            .setMenuShadow(10f) // sets the shadow.
                            .setTextColor(ContextCompat.getColor(context, R.color.black))
                            .setTextGravity(Gravity.CENTER_VERTICAL)
                            .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
                            .setSelectedTextColor(Color.WHITE)
                            .setMenuColor(Color.WHITE)
                            .setAutoDismiss(true)
                            .setLifecycleOwner(context instanceof LifecycleOwner ? (LifecycleOwner) context : null)
                            .setSelectedMenuColor(ContextCompat.getColor(context, R.color.colorPrimary))
                            .setOnMenuItemClickListener((OnMenuItemClickListener<PowerMenuItem>) (position1, item) -> {
                                // The chosen item is matched by its visible title against the same
                                // localized strings used to build the list, so each key must
                                // translate to a distinct text; if two coincided, the first
                                // matching branch here would run. report_user passes false as
                                // ReportUser's flag, while block_user and unblock_user both pass
                                // true.
                                if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("report_post"))) {
                                    if (feedInterface != null)
                                        (feedInterface).clickReport(feed, position);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("share_post"))) {
                                    if (feedInterface != null)
                                        (feedInterface).SharePost(feed, position);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("report_user"))) {
                                    if (feedInterface != null)
                                        (feedInterface).ReportUser(feed, position, false);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("hide_post"))) {
                                    if (feedInterface != null)
                                        (feedInterface).HidePost(feed, position);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("block_user"))) {
                                    if (feedInterface != null)
                                        (feedInterface).ReportUser(feed, position, true);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("unblock_user"))) {
                                    if (feedInterface != null)
                                        (feedInterface).ReportUser(feed, position, true);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("edit"))) {
                                    if (feedInterface != null)
                                        (feedInterface).clickEdit(feed, position);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("delete"))) {
                                    if (feedInterface != null)
                                        (feedInterface).delete(feed, position);
                                }
                                // Dismisses after any choice, including a title that matched no
                                // branch, on top of the menu's own auto-dismiss.
                                powerMenu.dismiss();
                            })
                            .build();

                    powerMenu.showAsDropDown(view.iv_more);
                }
            });


            // Shows up to three liker avatars. With exactly one like and likeStatus "1", that one
            // like is taken to be the registered user's, so the stored userProfile picture is
            // shown instead of the list entry's picture.
            if (feed.getNewslike() != null) {
                if (feed.getNewslike().size() > 0) {
                    view.linLayTotal.setVisibility(View.VISIBLE);
                    if (feed.getNewslike().size() == 1) {
                        view.pro1.setVisibility(View.VISIBLE);
                        view.pro2.setVisibility(View.GONE);
                        view.pro3.setVisibility(View.GONE);
                        if (feed.getLikeStatus().equals("1")) {
                            Tools.displayImageProfile(context, view.pro1, preferenceManager.getKeyValueString("userProfile"));

                        } else {
                            Tools.displayImageProfile(context, view.pro1, feed.getNewslike().get(0).getUserProfilePic());

                        }

                    } else if (feed.getNewslike().size() == 2) {
                        view.pro1.setVisibility(View.VISIBLE);
                        view.pro2.setVisibility(View.VISIBLE);
                        view.pro3.setVisibility(View.GONE);
                        Tools.displayImageProfile(context, view.pro1, feed.getNewslike().get(0).getUserProfilePic());
                        Tools.displayImageProfile(context, view.pro2, feed.getNewslike().get(1).getUserProfilePic());
                    } else {
                        view.pro1.setVisibility(View.VISIBLE);
                        view.pro2.setVisibility(View.VISIBLE);
                        view.pro3.setVisibility(View.VISIBLE);
                        if (feed.getLikeStatus().equals("1")) {
                            if (feed.getNewslike().get(0).getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId()) ||
                                    feed.getNewslike().get(1).getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId()) ||
                                    feed.getNewslike().get(2).getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                                Tools.displayImageProfile(context, view.pro1, feed.getNewslike().get(0).getUserProfilePic());
                                Tools.displayImageProfile(context, view.pro2, feed.getNewslike().get(1).getUserProfilePic());
                                Tools.displayImageProfile(context, view.pro3, feed.getNewslike().get(2).getUserProfilePic());
                            } else {
                                Tools.displayImageProfile(context, view.pro1, preferenceManager.getKeyValueString("userProfile"));
                                Tools.displayImageProfile(context, view.pro2, feed.getNewslike().get(1).getUserProfilePic());
                                Tools.displayImageProfile(context, view.pro3, feed.getNewslike().get(2).getUserProfilePic());
                            }
                        } else {
                            Tools.displayImageProfile(context, view.pro1, feed.getNewslike().get(0).getUserProfilePic());
                            Tools.displayImageProfile(context, view.pro2, feed.getNewslike().get(1).getUserProfilePic());
                            Tools.displayImageProfile(context, view.pro3, feed.getNewslike().get(2).getUserProfilePic());
                        }
                    }
                } else {
                    // An empty like list hides the whole avatar strip, as a missing list does
                    // below, so the strip's tap cannot be reached for a post nobody liked.
                    view.linLayTotal.setVisibility(View.GONE);
                }

            } else {
                view.linLayTotal.setVisibility(View.GONE);
            }
            view.linLayTotal.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (feedInterface != null)
                        feedInterface.likeList(feed.getNewslike(), position);
                }
            });


        } else if (holder instanceof MsgImageHolder) {
            // Image posts repeat the header, badge, menu, comment, like and avatar rules of text
            // rows; what differs is the image slider and how provider posts show their action bar.
            MsgImageHolder view = (MsgImageHolder) holder;

            view.tv_user_name.setText(Tools.capitalize(feed.getUserName()));
            view.tv_block_name.setText(feed.getBlockName());

            // The badge label comes verbatim from feed_status_view; the status code only picks the
            // background, with the same three codes as the text row.
            if (feed.getFeed_status() != null) {
                view.tv_status.setVisibility(View.VISIBLE);
                if (feed.getFeed_status().equals("1")) {
                    view.tv_status.setText(feed.getFeed_status_view());
                    view.tv_status.setTextColor(ContextCompat.getColor(context, R.color.white));
                    view.tv_status.setBackground(ContextCompat.getDrawable(context, R.drawable.status_pending_background));
                } else if (feed.getFeed_status().equals("0")) {
                    view.tv_status.setText(feed.getFeed_status_view());
                    view.tv_status.setTextColor(ContextCompat.getColor(context, R.color.white));
                    view.tv_status.setBackground(ContextCompat.getDrawable(context, R.drawable.status_approve_background));
                } else if (feed.getFeed_status().equals("2")) {
                    view.tv_status.setText(feed.getFeed_status_view());
                    view.tv_status.setTextColor(ContextCompat.getColor(context, R.color.white));
                    view.tv_status.setBackground(ContextCompat.getDrawable(context, R.drawable.status_rejected_background));
                } else {
                    view.tv_status.setVisibility(View.GONE);
                }

            } else {
                view.tv_status.setVisibility(View.GONE);
            }
            if (feed.getUserProfilePic().contains("user.png")) {
                view.rlt_char.setVisibility(View.VISIBLE);
                view.cir_profile.setVisibility(View.GONE);
                view.txtChar.setText(feed.getShort_name());
            } else {
                view.rlt_char.setVisibility(View.GONE);
                view.cir_profile.setVisibility(View.VISIBLE);
                Tools.displayImageProfile(context, view.cir_profile, feed.getUserProfilePic());
            }
            view.tv_time_post.setText(feed.getModify_date());
            view.tvCallUs.setText(preferenceManager.getJSONKeyStringObject("call_us"));

            if (feed.getUpload_by_type().equalsIgnoreCase("0")) {

                //normal user
                view.lin_like.setVisibility(View.VISIBLE);
                view.linLayTotal.setVisibility(View.VISIBLE);
                view.lin_comment_post.setVisibility(View.VISIBLE);

                view.linCallVendor.setVisibility(View.GONE);


            } else {

                //service provider
                view.ln_like_comment_save.setVisibility(
                        preferenceManager.getIsPostLikeComment() ? View.VISIBLE : View.GONE);
                if (preferenceManager.getIsPostLikeComment()) {
                    view.lin_like.setVisibility(View.VISIBLE);
                    view.lin_comment_post.setVisibility(View.VISIBLE);
                    view.lin_save_post.setVisibility(View.VISIBLE);

                }

                if (feed.getUser_mobile() != null && feed.getUser_mobile().length() > 0)
                    view.linCallVendor.setVisibility(View.VISIBLE);
            }


            // Rebuilt fresh per bind, so a recycled image holder never carries another post's menu
            // items.
            ArrayList<PowerMenuItem> powerMenuItems = new ArrayList<PowerMenuItem>();

            if (feed.getSocietyId().equalsIgnoreCase("0")) {
                view.iv_more.setVisibility(View.GONE);
            } else {
                view.iv_more.setVisibility(View.VISIBLE);
            }
            if (feed.getFeedSave() != null && feed.getFeedSave().equalsIgnoreCase("1")) {
                view.iv_save.setLiked(true);
            } else {
                view.iv_save.setLiked(false);
            }
            if (feed.getUserId() != null && feed.getUserId().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("edit")));
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("delete")));
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("share_post")));
            } else {
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("report_post")));
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("share_post")));
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("report_user")));
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("hide_post")));
                // An author id of "0" gets neither block nor unblock, leaving four menu items for
                // a post that is not the user's own.
                if (!feed.getUserId().equalsIgnoreCase("0")) {
                    if (feed.getBlock_status() != null && !feed.getBlock_status().equalsIgnoreCase("0")) {
                        powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("unblock_user")));
                    } else {
                        powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("block_user")));
                    }
                }
            }

            if (feed.getFeedMsg() != null && feed.getFeedMsg().trim().length() > 0) {
                view.tv_msg_contain.setContent(feed.getFeedMsg());
                view.tv_msg_contain.setVisibility(View.VISIBLE);
            } else {
                view.tv_msg_contain.setVisibility(View.GONE);
            }

            // A new pager adapter is built on every bind from the post's image list, and the tab
            // dots are linked to the pager. When the list is null or empty the pager and its dots
            // are not touched here.
            if (feed.getFeedImg() != null && feed.getFeedImg().size() > 0) {
                MyCustomPagerAdapter myCustomPagerAdapter = new MyCustomPagerAdapter(context, feed.getFeedImg(), true);
                view.viewPager.setAdapter(myCustomPagerAdapter);
                view.tab_layout.setupWithViewPager(view.viewPager, true);

                // One image hides the dots and the counter. More images show both, the counter
                // reading the one-based page over the total, e.g. "1 / 3" on the first of three
                // images.
                if (feed.getFeedImg().size() == 1) {
                    view.tab_layout.setVisibility(View.GONE);
                    view.sliderCount.setVisibility(View.GONE);
                } else {
                    view.tab_layout.setVisibility(View.VISIBLE);
                    view.sliderCount.setVisibility(View.VISIBLE);
                    view.sliderCount.setText(view.viewPager.getCurrentItem() + 1 + " / " + feed.getFeedImg().size());
                    // Refreshes the counter after each page change from the pager's current item;
                    // with three images, landing on index 2 shows "3 / 3".
                    view.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            view.sliderCount.setText(view.viewPager.getCurrentItem() + 1 + " / " + feed.getFeedImg().size());
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }
            }

            // Comment counts use the same text rules as the text row: a count of "0" shows
            // comments_0 even though the field is non-empty.
            if (feed.getTotalComments() != null && feed.getTotalComments().trim().length() > 0 && !feed.getTotalComments().equalsIgnoreCase("0")) {
                view.tv_comment_count.setText(feed.getTotalComments() + " " + preferenceManager.getJSONKeyStringObject("comments_timeline"));
            } else {
                view.iv_comment.setImageResource(R.drawable.ic_no_comment_feed);
                view.tv_comment_count.setText(preferenceManager.getJSONKeyStringObject("comments_0"));
            }
            if (feed.getCommentStatus() != null && !feed.getCommentStatus().equalsIgnoreCase("0")) {
                view.iv_comment.setImageResource(R.drawable.ic_comment_feed);
            } else {
                view.iv_comment.setImageResource(R.drawable.ic_no_comment_feed);
            }
            if (feed.getNewslike() != null) {
                view.tv_liks_count.setText(feed.getNewslike().size() + " " + preferenceManager.getJSONKeyStringObject("likes"));
                if (feed.getLikeStatus().equalsIgnoreCase("0")) {
                    view.iv_fav.setImageResource(R.drawable.ic_unlike_feed);
                } else {
                    view.iv_fav.setImageResource(R.drawable.ic_like_feed);
                }
            } else {
                view.tv_liks_count.setText(preferenceManager.getJSONKeyStringObject("likes_0"));
                view.iv_fav.setImageResource(R.drawable.ic_unlike_feed);
            }

            view.tv_user_name.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (feed.getUpload_by_type().equalsIgnoreCase("1")) {
                        Intent intent = new Intent(context, ServiceProviderMoreDetailActivity.class);
                        intent.putExtra("sp_id", feed.getUserId());
                        context.startActivity(intent);
                    } else {
                        if (feedInterface != null)
                            feedInterface.profile(feed.getUserId(), feed.getUserName());
                    }
                }
            });

            view.linCallVendor.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Tools.callDialer(context, feed.getUser_mobile());
                }
            });

            // Avatar routing matches the name tap: upload type "1" opens provider details,
            // anything else calls the host's profile callback.
            view.cir_profile.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (feed.getUpload_by_type().equalsIgnoreCase("1")) {
                        Intent intent = new Intent(context, ServiceProviderMoreDetailActivity.class);
                        intent.putExtra("sp_id", feed.getUserId());
                        context.startActivity(intent);
                    } else {
                        if (feedInterface != null)
                            feedInterface.profile(feed.getUserId(), feed.getUserName());
                    }
                }
            });
            // Same immediate heart swap as the text row; the heart changes only when a host is
            // registered, so with no host the tap leaves the icon as it was.
            view.lin_like.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {


                    if (feed.getLikeStatus() != null && feed.getLikeStatus().equalsIgnoreCase("1")) {
                        if (feedInterface != null) {
                            feedInterface.like(feed, position, "1");
                            view.iv_fav.setImageResource(R.drawable.ic_unlike_feed);
                        }

                    } else {
                        if (feedInterface != null) {
                            feedInterface.like(feed, position, "0");
                            view.iv_fav.setImageResource(R.drawable.ic_like_feed);
                        }

                    }
                }
            });
            view.lin_comment_post.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (feedInterface != null)
                        feedInterface.comment(feed, position);
                }
            });
            // Saving goes through the host; the toggle's state is set on bind from feedSave, so it
            // settles once notifyData(int, String) rebinds the row.
            view.iv_save.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (feedInterface != null)
                        (feedInterface).clickSave(feedResponce.getNewsfeeds().get(position), position);
                }
            });

            view.iv_more.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View viewNew) {

                    powerMenu = new PowerMenu.Builder(context)
                            .addItemList(powerMenuItems)
                            .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT) // Animation start point (TOP | LEFT).
                            .setMenuRadius(10f) // sets the corner radius.
                            .setMenuShadow(10f) // sets the shadow.
                            .setTextColor(ContextCompat.getColor(context, R.color.black))
                            .setTextGravity(Gravity.CENTER_VERTICAL)
                            .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
                            .setSelectedTextColor(Color.WHITE)
                            .setMenuColor(Color.WHITE)
                            .setAutoDismiss(true)
                            .setLifecycleOwner(context instanceof LifecycleOwner ? (LifecycleOwner) context : null)
                            .setSelectedMenuColor(ContextCompat.getColor(context, R.color.colorPrimary))
                            .setOnMenuItemClickListener((OnMenuItemClickListener<PowerMenuItem>) (position1, item) -> {
                                if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("report_post"))) {
                                    if (feedInterface != null)
                                        (feedInterface).clickReport(feed, position);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("share_post"))) {
                                    if (feedInterface != null)
                                        (feedInterface).SharePost(feed, position);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("report_user"))) {
                                    if (feedInterface != null)
                                        (feedInterface).ReportUser(feed, position, false);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("hide_post"))) {
                                    if (feedInterface != null)
                                        (feedInterface).HidePost(feed, position);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("block_user"))) {
                                    if (feedInterface != null)
                                        (feedInterface).ReportUser(feed, position, true);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("unblock_user"))) {
                                    if (feedInterface != null)
                                        (feedInterface).ReportUser(feed, position, true);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("edit"))) {
                                    if (feedInterface != null)
                                        (feedInterface).clickEdit(feed, position);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("delete"))) {
                                    if (feedInterface != null)
                                        (feedInterface).delete(feed, position);
                                }
                                powerMenu.dismiss();
                            })
                            .build();

                    powerMenu.showAsDropDown(view.iv_more);
                }
            });

            // Avatar strip rules match the text row; for example four likes with likeStatus "0"
            // show entries 0, 1 and 2 and the label reads "4 " plus the likes label.
            if (feed.getNewslike() != null) {
                if (feed.getNewslike().size() > 0) {
                    view.linLayTotal.setVisibility(View.VISIBLE);
                    if (feed.getNewslike().size() == 1) {
                        view.pro1.setVisibility(View.VISIBLE);
                        view.pro2.setVisibility(View.GONE);
                        view.pro3.setVisibility(View.GONE);
                        if (feed.getLikeStatus().equals("1")) {
                            Tools.displayImageProfile(context, view.pro1, preferenceManager.getKeyValueString("userProfile"));

                        } else {
                            Tools.displayImageProfile(context, view.pro1, feed.getNewslike().get(0).getUserProfilePic());

                        }

                    } else if (feed.getNewslike().size() == 2) {
                        view.pro1.setVisibility(View.VISIBLE);
                        view.pro2.setVisibility(View.VISIBLE);
                        view.pro3.setVisibility(View.GONE);
                        Tools.displayImageProfile(context, view.pro1, feed.getNewslike().get(0).getUserProfilePic());
                        Tools.displayImageProfile(context, view.pro2, feed.getNewslike().get(1).getUserProfilePic());
                    } else {
                        view.pro1.setVisibility(View.VISIBLE);
                        view.pro2.setVisibility(View.VISIBLE);
                        view.pro3.setVisibility(View.VISIBLE);
                        if (feed.getLikeStatus().equals("1")) {
                            if (feed.getNewslike().get(0).getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId()) ||
                                    feed.getNewslike().get(1).getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId()) ||
                                    feed.getNewslike().get(2).getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                                Tools.displayImageProfile(context, view.pro1, feed.getNewslike().get(0).getUserProfilePic());
                                Tools.displayImageProfile(context, view.pro2, feed.getNewslike().get(1).getUserProfilePic());
                                Tools.displayImageProfile(context, view.pro3, feed.getNewslike().get(2).getUserProfilePic());
                            } else {
                                Tools.displayImageProfile(context, view.pro1, preferenceManager.getKeyValueString("userProfile"));
                                Tools.displayImageProfile(context, view.pro2, feed.getNewslike().get(1).getUserProfilePic());
                                Tools.displayImageProfile(context, view.pro3, feed.getNewslike().get(2).getUserProfilePic());
                            }
                        } else {
                            Tools.displayImageProfile(context, view.pro1, feed.getNewslike().get(0).getUserProfilePic());
                            Tools.displayImageProfile(context, view.pro2, feed.getNewslike().get(1).getUserProfilePic());
                            Tools.displayImageProfile(context, view.pro3, feed.getNewslike().get(2).getUserProfilePic());
                        }
                    }
                } else {
                    view.linLayTotal.setVisibility(View.GONE);
                }

            } else {
                view.linLayTotal.setVisibility(View.GONE);
            }
            view.linLayTotal.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (feedInterface != null)
                        feedInterface.likeList(feed.getNewslike(), position);
                }
            });

        } else if (holder instanceof MsgVendoeHolder) {
            // Vendor offer cards show the header, badge, save toggle and overflow menu but have no
            // like, comment or liker-avatar section; the card body carries a description, a
            // provider name, an offer image and a logo.
            MsgVendoeHolder view = (MsgVendoeHolder) holder;
            /*Vendor New UI*/

            view.tv_user_name.setText(Tools.capitalize(feed.getUserName()));
            view.tv_block_name.setText(feed.getBlockName());

            if (feed.getFeed_status() != null) {
                view.tv_status.setVisibility(View.VISIBLE);
                if (feed.getFeed_status().equals("1")) {
                    view.tv_status.setText(feed.getFeed_status_view());
                    view.tv_status.setTextColor(ContextCompat.getColor(context, R.color.white));
                    view.tv_status.setBackground(ContextCompat.getDrawable(context, R.drawable.status_pending_background));
                } else if (feed.getFeed_status().equals("0")) {
                    view.tv_status.setText(feed.getFeed_status_view());
                    view.tv_status.setTextColor(ContextCompat.getColor(context, R.color.white));
                    view.tv_status.setBackground(ContextCompat.getDrawable(context, R.drawable.status_approve_background));
                } else if (feed.getFeed_status().equals("2")) {
                    view.tv_status.setText(feed.getFeed_status_view());
                    view.tv_status.setTextColor(ContextCompat.getColor(context, R.color.white));
                    view.tv_status.setBackground(ContextCompat.getDrawable(context, R.drawable.status_rejected_background));
                } else {
                    view.tv_status.setVisibility(View.GONE);
                }

            } else {
                view.tv_status.setVisibility(View.GONE);
            }
            if (feed.getUserProfilePic().contains("user.png")) {
                view.rlt_char.setVisibility(View.VISIBLE);
                view.cir_profile.setVisibility(View.GONE);
                view.txtChar.setText(feed.getShort_name());
            } else {
                view.rlt_char.setVisibility(View.GONE);
                view.cir_profile.setVisibility(View.VISIBLE);
                Tools.displayImageProfile(context, view.cir_profile, feed.getUserProfilePic());
            }
            view.tv_time_post.setText(feed.getModify_date());
            view.tvCallUs.setText(preferenceManager.getJSONKeyStringObject("call_us"));
            // The description takes the post message without the blank test used for
            // tv_msg_contain below, and the provider name reuses the block name field.
            view.tvDescription.setText(feed.getFeedMsg());
            view.tvSpName.setText(feed.getBlockName());
            // Custom colours apply only when both the text and card colour strings are non-empty.
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything it cannot parse. When either string is empty no
            // colour is set here.
            if (feed.getText_colour() != null && feed.getText_colour().length() > 0 && feed.getCard_colour() != null && feed.getCard_colour().length() > 0) {
                view.tvDescription.setTextColor(Color.parseColor(feed.getText_colour()));
                view.tvSpName.setTextColor(Color.parseColor(feed.getText_colour()));
                view.card_post.setCardBackgroundColor(Color.parseColor(feed.getCard_colour()));
            }


            // The offer image is the first entry of the post's image list, which must therefore
            // hold at least one entry with a non-null path; a blank path skips loading.
            if (feed.getFeedImg().get(0).getFeedImg().trim().length() > 0) {
                Tools.displayImage(context, view.ivOfferImg, feed.getFeedImg().get(0).getFeedImg());
            }
            // The logo reuses the author's profile picture, loaded with the plain image loader
            // rather than the profile loader used for the circle.
            Tools.displayImage(context, view.IVSpLoGo, feed.getUserProfilePic());

            // In this card only the call button depends on the upload type; there is no like or
            // comment bar to toggle.
            if (feed.getUpload_by_type().equalsIgnoreCase("0")) {
                //normal user
                view.linCallVendor.setVisibility(View.GONE);


            } else {

                if (feed.getUser_mobile() != null && feed.getUser_mobile().length() > 0)
                    view.linCallVendor.setVisibility(View.VISIBLE);

            }


            ArrayList<PowerMenuItem> powerMenuItems = new ArrayList<PowerMenuItem>();

            // Vendor cards from society id "0" also hide the overflow icon, leaving save and call
            // as the only actions.
            if (feed.getSocietyId().equalsIgnoreCase("0")) {
                view.iv_more.setVisibility(View.GONE);
            } else {
                view.iv_more.setVisibility(View.VISIBLE);
            }

            if (feed.getFeedSave() != null && feed.getFeedSave().equalsIgnoreCase("1")) {
                view.iv_save.setLiked(true);
            } else {
                view.iv_save.setLiked(false);
            }
            if (feed.getUserId() != null && feed.getUserId().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("edit")));
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("delete")));
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("share_post")));
            } else {
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("report_post")));
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("share_post")));
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("report_user")));
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("hide_post")));
                if (!feed.getUserId().equalsIgnoreCase("0")) {
                    if (feed.getBlock_status() != null && !feed.getBlock_status().equalsIgnoreCase("0")) {
                        powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("unblock_user")));
                    } else {
                        powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("block_user")));
                    }
                }
            }

            // The expandable message area shows the same text as tvDescription when it is not
            // blank; a blank message hides only this area.
            if (feed.getFeedMsg() != null && feed.getFeedMsg().trim().length() > 0) {
                view.tv_msg_contain.setContent(feed.getFeedMsg());
                view.tv_msg_contain.setVisibility(View.VISIBLE);
            } else {
                view.tv_msg_contain.setVisibility(View.GONE);
            }

            // Name and avatar taps on the card use the same provider-or-profile routing as the
            // other row types.
            view.tv_user_name.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (feed.getUpload_by_type().equalsIgnoreCase("1")) {
                        Intent intent = new Intent(context, ServiceProviderMoreDetailActivity.class);
                        intent.putExtra("sp_id", feed.getUserId());
                        context.startActivity(intent);
                    } else {
                        if (feedInterface != null)
                            feedInterface.profile(feed.getUserId(), feed.getUserName());
                    }
                }
            });

            view.linCallVendor.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Tools.callDialer(context, feed.getUser_mobile());
                }
            });

            view.cir_profile.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (feed.getUpload_by_type().equalsIgnoreCase("1")) {
                        Intent intent = new Intent(context, ServiceProviderMoreDetailActivity.class);
                        intent.putExtra("sp_id", feed.getUserId());
                        context.startActivity(intent);
                    } else {
                        if (feedInterface != null)
                            feedInterface.profile(feed.getUserId(), feed.getUserName());
                    }
                }
            });
            // Save uses the same host callback as the other rows, reading the post from the list
            // at tap time.
            view.iv_save.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (feedInterface != null)
                        (feedInterface).clickSave(feedResponce.getNewsfeeds().get(position), position);
                }
            });

            view.iv_more.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View viewNew) {

                    powerMenu = new PowerMenu.Builder(context)
                            .addItemList(powerMenuItems)
                            .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT) // Animation start point (TOP | LEFT).
                            .setMenuRadius(10f) // sets the corner radius.
                            .setMenuShadow(10f) // sets the shadow.
                            .setTextColor(ContextCompat.getColor(context, R.color.black))
                            .setTextGravity(Gravity.CENTER_VERTICAL)
                            .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
                            .setSelectedTextColor(Color.WHITE)
                            .setMenuColor(Color.WHITE)
                            .setAutoDismiss(true)
                            .setLifecycleOwner(context instanceof LifecycleOwner ? (LifecycleOwner) context : null)
                            .setSelectedMenuColor(ContextCompat.getColor(context, R.color.colorPrimary))
                            .setOnMenuItemClickListener((OnMenuItemClickListener<PowerMenuItem>) (position1, item) -> {
                                if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("report_post"))) {
                                    if (feedInterface != null)
                                        (feedInterface).clickReport(feed, position);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("share_post"))) {
                                    if (feedInterface != null)
                                        (feedInterface).SharePost(feed, position);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("report_user"))) {
                                    if (feedInterface != null)
                                        (feedInterface).ReportUser(feed, position, false);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("hide_post"))) {
                                    if (feedInterface != null)
                                        (feedInterface).HidePost(feed, position);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("block_user"))) {
                                    if (feedInterface != null)
                                        (feedInterface).ReportUser(feed, position, true);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("unblock_user"))) {
                                    if (feedInterface != null)
                                        (feedInterface).ReportUser(feed, position, true);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("edit"))) {
                                    if (feedInterface != null)
                                        (feedInterface).clickEdit(feed, position);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("delete"))) {
                                    if (feedInterface != null)
                                        (feedInterface).delete(feed, position);
                                }
                                powerMenu.dismiss();
                            })
                            .build();

                    powerMenu.showAsDropDown(view.iv_more);
                }
            });
        } else if (holder instanceof MsgVideoHolder) {
            // Video posts follow the text row's rules and add a player whose source URL goes
            // through the caching proxy.
            MsgVideoHolder view = (MsgVideoHolder) holder;

            view.tv_user_name.setText(Tools.capitalize(feed.getUserName()));
            view.tv_block_name.setText(feed.getBlockName());

            if (feed.getFeed_status() != null) {
                view.tv_status.setVisibility(View.VISIBLE);
                if (feed.getFeed_status().equals("1")) {
                    view.tv_status.setText(feed.getFeed_status_view());
                    view.tv_status.setTextColor(ContextCompat.getColor(context, R.color.white));
                    view.tv_status.setBackground(ContextCompat.getDrawable(context, R.drawable.status_pending_background));
                } else if (feed.getFeed_status().equals("0")) {
                    view.tv_status.setText(feed.getFeed_status_view());
                    view.tv_status.setTextColor(ContextCompat.getColor(context, R.color.white));
                    view.tv_status.setBackground(ContextCompat.getDrawable(context, R.drawable.status_approve_background));
                } else if (feed.getFeed_status().equals("2")) {
                    view.tv_status.setText(feed.getFeed_status_view());
                    view.tv_status.setTextColor(ContextCompat.getColor(context, R.color.white));
                    view.tv_status.setBackground(ContextCompat.getDrawable(context, R.drawable.status_rejected_background));
                } else {
                    view.tv_status.setVisibility(View.GONE);
                }

            } else {
                view.tv_status.setVisibility(View.GONE);
            }
            if (feed.getUserProfilePic().contains("user.png")) {
                view.rlt_char.setVisibility(View.VISIBLE);
                view.cir_profile.setVisibility(View.GONE);
                view.txtChar.setText(feed.getShort_name());
            } else {
                view.rlt_char.setVisibility(View.GONE);
                view.cir_profile.setVisibility(View.VISIBLE);
                Tools.displayImageProfile(context, view.cir_profile, feed.getUserProfilePic());
            }
            view.tv_time_post.setText(feed.getModify_date());
            view.tvCallUs.setText(preferenceManager.getJSONKeyStringObject("call_us"));
            view.linCallVendor.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Tools.callDialer(context, feed.getUser_mobile());
                }
            });

            // The call listener is attached above regardless of type; this visibility decision
            // alone controls whether it can be tapped.
            if (feed.getUpload_by_type().equalsIgnoreCase("0")) {
                //normal user
                view.lin_like.setVisibility(View.VISIBLE);
                view.linLayTotal.setVisibility(View.VISIBLE);
                view.lin_comment_post.setVisibility(View.VISIBLE);

                view.linCallVendor.setVisibility(View.GONE);

            } else {

                //service provider
                view.lin_like.setVisibility(View.VISIBLE);
                view.linLayTotal.setVisibility(View.VISIBLE);
                view.lin_comment_post.setVisibility(View.VISIBLE);

                if (feed.getUser_mobile() != null && feed.getUser_mobile().length() > 0)
                    view.linCallVendor.setVisibility(View.VISIBLE);
            }


            ArrayList<PowerMenuItem> powerMenuItems = new ArrayList<PowerMenuItem>();

            if (feed.getSocietyId().equalsIgnoreCase("0")) {
                view.iv_more.setVisibility(View.GONE);
            } else {
                view.iv_more.setVisibility(View.VISIBLE);
            }
            if (feed.getFeedSave() != null && feed.getFeedSave().equalsIgnoreCase("1")) {
                view.iv_save.setLiked(true);
            } else {
                view.iv_save.setLiked(false);
            }
            // The owner test reads the author id without a null check, so video posts must carry
            // an author id.
            if (feed.getUserId().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("edit")));
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("delete")));
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("share_post")));
            } else {
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("report_post")));
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("share_post")));
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("report_user")));
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("hide_post")));
                if (!feed.getUserId().equalsIgnoreCase("0")) {
                    if (feed.getBlock_status() != null && !feed.getBlock_status().equalsIgnoreCase("0")) {
                        powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("unblock_user")));
                    } else {
                        powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("block_user")));
                    }
                }
            }
            if (feed.getFeedMsg() != null && feed.getFeedMsg().trim().length() > 0) {
                view.tv_msg_contain.setContent(feed.getFeedMsg());
                view.tv_msg_contain.setVisibility(View.VISIBLE);
            } else {
                view.tv_msg_contain.setVisibility(View.GONE);
            }

            // A thumbnail URL is loaded only when it is longer than ten characters, which rejects
            // null, empty and very short values; otherwise the player's thumbnail view is not set
            // here.
            if (feed.getVideoThumb() != null && feed.getVideoThumb().length() > 10)
                Tools.displayImageViewURL(context, view.jc_video.thumbImageView, feed.getVideoThumb());

            // play the video through the local caching proxy
            String proxyUrl = proxy.getProxyUrl(feed.getFeedVideo());
            // Passes the proxied URL, the constant 2 and an empty title to the player's setUp,
            // then hides the player's top layout and top container.
            view.jc_video.setUp(proxyUrl, 2, "");
            view.jc_video.layout_top.setVisibility(View.GONE);
            view.jc_video.topContainer.setVisibility(View.GONE);


            if (feed.getTotalComments() != null && feed.getTotalComments().trim().length() > 0 && !feed.getTotalComments().equalsIgnoreCase("0")) {
                view.tv_comment_count.setText(feed.getTotalComments() + " " + preferenceManager.getJSONKeyStringObject("comments_timeline"));
            } else {
                view.iv_comment.setImageResource(R.drawable.ic_no_comment_feed);
                view.tv_comment_count.setText(preferenceManager.getJSONKeyStringObject("comments_0"));
            }
            if (feed.getCommentStatus() != null && !feed.getCommentStatus().equalsIgnoreCase("0")) {
                view.iv_comment.setImageResource(R.drawable.ic_comment_feed);
            } else {
                view.iv_comment.setImageResource(R.drawable.ic_no_comment_feed);
            }
            if (feed.getNewslike() != null) {
                view.tv_liks_count.setText(feed.getNewslike().size() + " " + preferenceManager.getJSONKeyStringObject("likes"));
                if (feed.getLikeStatus().equalsIgnoreCase("0")) {
                    view.iv_fav.setImageResource(R.drawable.ic_unlike_feed);
                } else {
                    view.iv_fav.setImageResource(R.drawable.ic_like_feed);
                }
            } else {
                view.tv_liks_count.setText(preferenceManager.getJSONKeyStringObject("likes_0"));
                view.iv_fav.setImageResource(R.drawable.ic_unlike_feed);
            }

            view.tv_user_name.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (feed.getUpload_by_type().equalsIgnoreCase("1")) {
                        Intent intent = new Intent(context, ServiceProviderMoreDetailActivity.class);
                        intent.putExtra("sp_id", feed.getUserId());
                        context.startActivity(intent);
                    } else {
                        if (feedInterface != null)
                            feedInterface.profile(feed.getUserId(), feed.getUserName());
                    }
                }
            });
            view.cir_profile.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (feed.getUpload_by_type().equalsIgnoreCase("1")) {
                        Intent intent = new Intent(context, ServiceProviderMoreDetailActivity.class);
                        intent.putExtra("sp_id", feed.getUserId());
                        context.startActivity(intent);
                    } else {
                        if (feedInterface != null)
                            feedInterface.profile(feed.getUserId(), feed.getUserName());
                    }
                }
            });
            view.lin_like.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {


                    if (feed.getLikeStatus() != null && feed.getLikeStatus().equalsIgnoreCase("1")) {
                        if (feedInterface != null) {
                            feedInterface.like(feed, position, "1");
                            view.iv_fav.setImageResource(R.drawable.ic_unlike_feed);
                        }

                    } else {
                        if (feedInterface != null) {
                            feedInterface.like(feed, position, "0");
                            view.iv_fav.setImageResource(R.drawable.ic_like_feed);
                        }

                    }
                }
            });
            view.lin_comment_post.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (feedInterface != null)
                        feedInterface.comment(feed, position);
                }
            });
            view.iv_save.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (feedInterface != null)
                        (feedInterface).clickSave(feedResponce.getNewsfeeds().get(position), position);
                }
            });

            view.iv_more.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View viewNew) {

                    powerMenu = new PowerMenu.Builder(context)
                            .addItemList(powerMenuItems)
                            .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT) // Animation start point (TOP | LEFT).
                            .setMenuRadius(10f) // sets the corner radius.
                            .setMenuShadow(10f) // sets the shadow.
                            .setTextColor(ContextCompat.getColor(context, R.color.black))
                            .setTextGravity(Gravity.CENTER_VERTICAL)
                            .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
                            .setSelectedTextColor(Color.WHITE)
                            .setMenuColor(Color.WHITE)
                            .setAutoDismiss(true)
                            .setLifecycleOwner(context instanceof LifecycleOwner ? (LifecycleOwner) context : null)
                            .setSelectedMenuColor(ContextCompat.getColor(context, R.color.colorPrimary))
                            .setOnMenuItemClickListener((OnMenuItemClickListener<PowerMenuItem>) (position1, item) -> {
                                if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("report_post"))) {
                                    if (feedInterface != null)
                                        (feedInterface).clickReport(feed, position);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("share_post"))) {
                                    if (feedInterface != null)
                                        (feedInterface).SharePost(feed, position);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("report_user"))) {
                                    if (feedInterface != null)
                                        (feedInterface).ReportUser(feed, position, false);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("hide_post"))) {
                                    if (feedInterface != null)
                                        (feedInterface).HidePost(feed, position);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("block_user"))) {
                                    if (feedInterface != null)
                                        (feedInterface).ReportUser(feed, position, true);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("unblock_user"))) {
                                    if (feedInterface != null)
                                        (feedInterface).ReportUser(feed, position, true);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("edit"))) {
                                    if (feedInterface != null)
                                        (feedInterface).clickEdit(feed, position);
                                } else if (item.title.toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("delete"))) {
                                    if (feedInterface != null)
                                        (feedInterface).delete(feed, position);
                                }
                                powerMenu.dismiss();
                            })
                            .build();

                    powerMenu.showAsDropDown(view.iv_more);
                }
            });
            // For video posts the liker strip is filled the same way; with one like by someone
            // else and likeStatus "0", that liker's picture fills slot one.
            if (feed.getNewslike() != null) {
                if (feed.getNewslike().size() > 0) {
                    view.linLayTotal.setVisibility(View.VISIBLE);
                    if (feed.getNewslike().size() == 1) {
                        view.pro1.setVisibility(View.VISIBLE);
                        view.pro2.setVisibility(View.GONE);
                        view.pro3.setVisibility(View.GONE);
                        if (feed.getLikeStatus().equals("1")) {
                            Tools.displayImageProfile(context, view.pro1, preferenceManager.getKeyValueString("userProfile"));

                        } else {
                            Tools.displayImageProfile(context, view.pro1, feed.getNewslike().get(0).getUserProfilePic());

                        }

                    } else if (feed.getNewslike().size() == 2) {
                        view.pro1.setVisibility(View.VISIBLE);
                        view.pro2.setVisibility(View.VISIBLE);
                        view.pro3.setVisibility(View.GONE);
                        Tools.displayImageProfile(context, view.pro1, feed.getNewslike().get(0).getUserProfilePic());
                        Tools.displayImageProfile(context, view.pro2, feed.getNewslike().get(1).getUserProfilePic());
                    } else {
                        view.pro1.setVisibility(View.VISIBLE);
                        view.pro2.setVisibility(View.VISIBLE);
                        view.pro3.setVisibility(View.VISIBLE);
                        if (feed.getLikeStatus().equals("1")) {
                            if (feed.getNewslike().get(0).getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId()) ||
                                    feed.getNewslike().get(1).getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId()) ||
                                    feed.getNewslike().get(2).getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                                Tools.displayImageProfile(context, view.pro1, feed.getNewslike().get(0).getUserProfilePic());
                                Tools.displayImageProfile(context, view.pro2, feed.getNewslike().get(1).getUserProfilePic());
                                Tools.displayImageProfile(context, view.pro3, feed.getNewslike().get(2).getUserProfilePic());
                            } else {
                                Tools.displayImageProfile(context, view.pro1, preferenceManager.getKeyValueString("userProfile"));
                                Tools.displayImageProfile(context, view.pro2, feed.getNewslike().get(1).getUserProfilePic());
                                Tools.displayImageProfile(context, view.pro3, feed.getNewslike().get(2).getUserProfilePic());
                            }
                        } else {
                            Tools.displayImageProfile(context, view.pro1, feed.getNewslike().get(0).getUserProfilePic());
                            Tools.displayImageProfile(context, view.pro2, feed.getNewslike().get(1).getUserProfilePic());
                            Tools.displayImageProfile(context, view.pro3, feed.getNewslike().get(2).getUserProfilePic());
                        }
                    }
                } else {
                    view.linLayTotal.setVisibility(View.GONE);
                }

            } else {
                view.linLayTotal.setVisibility(View.GONE);
            }
            view.linLayTotal.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (feedInterface != null)
                        feedInterface.likeList(feed.getNewslike(), position);
                }
            });
        }

        // Asks for the next page when the row four places from the end is bound: with 20 rows this
        // fires at position 16. It fires only on that exact row, so a list of three or fewer rows
        // never triggers it, and it fires again each time that row is rebound. totalSocietyFeed
        // must parse as an integer or the bind throws NumberFormatException.
        if (feedResponce.getNewsfeeds().size() - position == 4) {
            if (feedInterface != null)
                feedInterface.atLast(true, position, feedResponce.getTotalFeed(), Integer.parseInt(feedResponce.getTotalSocietyFeed()),
                        feedResponce.getPos1(), feedResponce.getNewsfeeds().size());
        }
    }

    /**
     * Inflates the layout for the code chosen by getItemViewType and wraps it in the matching
     * holder, whose ButterKnife binding needs every bound id present in that layout. Unknown codes
     * fall back to the text layout, matching getItemViewType's default of 0.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_feed_msg_text, parent, false);
            return new MsgTextHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_feed_msg_image, parent, false);
            return new MsgImageHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_feed_msg_video, parent, false);
            return new MsgVideoHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_offers_feed_endor_msg_image, parent, false);
            return new MsgVendoeHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_feed_msg_text, parent, false);
            return new MsgTextHolder(view);
        }

    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }


    /**
     * Registers the host callbacks. Rows bound earlier pick up the new host at tap time, because
     * their listeners read this field when tapped.
     */
    public void setUpInterface(final FeedInterface feedInterface) {
        this.feedInterface = feedInterface;

    }

    /**
     * Replaces all rows with the filtered new response and redraws the whole list; the totals and
     * paging values are replaced along with the posts.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void upDate(final NewsFeedResponse feedResponce) {
        this.feedResponce = filterBlockData(feedResponce);
        this.notifyDataSetChanged();
    }

    /**
     * Appends the filtered posts of the next page to the current list and announces them as
     * inserted after the rows already listed. Callers pass a row position as lastSize; it is not read.
     */
    public void upEndDData(final NewsFeedResponse feedResponce, int lastSize) {
        NewsFeedResponse newsFeedResponse = filterBlockData(feedResponce);
        // Appends to the list the adapter already binds from. Example: 20 rows plus a page of 10
        // with 2 blocked posts appends 8, so the insertion below reports positions 20 to 27.
        this.feedResponce.getNewsfeeds().addAll(newsFeedResponse.getNewsfeeds());
        // Only pos1 and totalFeed are taken from the new page; message, status, totalSocietyFeed
        // and unreadNotification keep the values from the response set by the constructor or
        // upDate, and atLast keeps reading totalSocietyFeed from there.
        this.feedResponce.setPos1(feedResponce.getPos1());
        this.feedResponce.setTotalFeed(feedResponce.getTotalFeed());
        // Announces as inserted the posts kept after filtering, after the rows listed before them.
        this.notifyItemRangeInserted(getItemCount() - newsFeedResponse.getNewsfeeds().size(), newsFeedResponse.getNewsfeeds().size());
    }

    /**
     * Callbacks the host implements for row events. Each passes the post and its position as
     * bound, indexing getCurrentData. like's last argument is the like state at tap time,
     * ReportUser's flag is false for report user and true for block or unblock, and atLast carries
     * totalFeed, the parsed totalSocietyFeed, pos1 and the current row count.
     */
    public interface FeedInterface {
        void comment(NewsFeedResponse.Newsfeed feed, int position);

        void playVid(ScalableVideoView videoView, ImageView pause);

        void fullVideoView(ScalableVideoView videoView, String currentPosition);

        void likeList(List<NewsFeedResponse.Like> like, int position);

        void clickReport(NewsFeedResponse.Newsfeed feed, int position);

        void SharePost(NewsFeedResponse.Newsfeed feed, int position);

        void ReportUser(NewsFeedResponse.Newsfeed feed, int position, boolean isReport);

        void HidePost(NewsFeedResponse.Newsfeed feed, int position);

        void clickEdit(NewsFeedResponse.Newsfeed feed, int position);

        void delete(NewsFeedResponse.Newsfeed feed, int position);

        void clickSave(NewsFeedResponse.Newsfeed feed, int position);

        void like(NewsFeedResponse.Newsfeed feed, int position, String id);

        void profile(String user_id, String user_name);

        void atLast(boolean at_last, int position, String totalFeed, int totalSocietyFeed, int pos1, int newsFeedSize);
    }

    /**
     * Writes a new save value onto the post at position, where "1" shows the toggle as set, and
     * rebinds that row so the toggle follows it. The position must index the filtered list.
     */
    public void notifyData(int position, String unsave) {
        feedResponce.getNewsfeeds().get(position).setFeedSave(unsave);
        notifyItemChanged(position);
    }


    /**
     * Views for text posts from raw_feed_msg_text. Its call label is bound from the tv_call_us id,
     * while the image and video holders bind tvCallUs.
     */
    public static class MsgTextHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.cir_profile)
        CircularImageView cir_profile;
        @BindView(R.id.rlt_char)
        RelativeLayout rlt_char;
        @BindView(R.id.txtChar)
        FincasysTextView txtChar;
        @BindView(R.id.tv_call_us)
        FincasysTextView call_us;
        @BindView(R.id.tv_user_name)
        FincasysTextView tv_user_name;
        @BindView(R.id.tv_time_post)
        FincasysTextView tv_time_post;
        @BindView(R.id.tv_msg_contain)
        SeeMoreTextView tv_msg_contain;
        @BindView(R.id.tv_block_name)
        FincasysTextView tv_block_name;
        @BindView(R.id.iv_comment)
        ImageView iv_comment;
        @BindView(R.id.tv_liks_count)
        FincasysTextView tv_liks_count;
        @BindView(R.id.tv_comment_count)
        FincasysTextView tv_comment_count;
        @BindView(R.id.linLayTotal)
        LinearLayout linLayTotal;
        @BindView(R.id.iv_save)
        LikeButton iv_save;
        @BindView(R.id.iv_more)
        ImageView iv_more;
        @BindView(R.id.iv_fav)
        ImageView iv_fav;
        @BindView(R.id.pro1)
        CircularImageView pro1;
        @BindView(R.id.pro2)
        CircularImageView pro2;
        @BindView(R.id.pro3)
        CircularImageView pro3;
        @BindView(R.id.lin_like)
        LinearLayout lin_like;
        @BindView(R.id.lin_comment_post)
        LinearLayout lin_comment_post;
        @BindView(R.id.lin_save_post)
        LinearLayout lin_save_post;
        @BindView(R.id.tv_status)
        FincasysTextView tv_status;
        @BindView(R.id.linCallVendor)
        LinearLayout linCallVendor;

        /**
         * ButterKnife.bind fills the annotated fields from the inflated row, so a layout missing
         * one of these ids fails here at creation rather than later during binding.
         */
        public MsgTextHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Views for video posts from raw_feed_msg_video. jc_video is public, unlike the other fields,
     * and onBindViewHolder reaches into it for the thumbnail view and the top bars.
     */
    public static class MsgVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cir_profile)
        CircularImageView cir_profile;
        @BindView(R.id.rlt_char)
        RelativeLayout rlt_char;
        @BindView(R.id.txtChar)
        FincasysTextView txtChar;
        @BindView(R.id.tvCallUs)
        FincasysTextView tvCallUs;
        @BindView(R.id.tv_user_name)
        FincasysTextView tv_user_name;
        @BindView(R.id.tv_time_post)
        FincasysTextView tv_time_post;
        @BindView(R.id.tv_msg_contain)
        SeeMoreTextView tv_msg_contain;
        @BindView(R.id.tv_block_name)
        FincasysTextView tv_block_name;
        @BindView(R.id.video_view)
        public JCVideoPlayerStandard jc_video;

        @BindView(R.id.iv_comment)
        ImageView iv_comment;
        @BindView(R.id.tv_liks_count)
        FincasysTextView tv_liks_count;
        @BindView(R.id.tv_comment_count)
        FincasysTextView tv_comment_count;
        @BindView(R.id.linLayTotal)
        LinearLayout linLayTotal;
        @BindView(R.id.iv_save)
        LikeButton iv_save;
        @BindView(R.id.iv_more)
        ImageView iv_more;
        @BindView(R.id.iv_fav)
        ImageView iv_fav;
        @BindView(R.id.pro1)
        CircularImageView pro1;
        @BindView(R.id.pro2)
        CircularImageView pro2;
        @BindView(R.id.pro3)
        CircularImageView pro3;
        @BindView(R.id.lin_like)
        LinearLayout lin_like;
        @BindView(R.id.lin_comment_post)
        LinearLayout lin_comment_post;
        @BindView(R.id.lin_save_post)
        LinearLayout lin_save_post;
        @BindView(R.id.tv_status)
        FincasysTextView tv_status;
        @BindView(R.id.linCallVendor)
        LinearLayout linCallVendor;

        public MsgVideoHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views for image posts from raw_feed_msg_image. Besides the shared header and action views it
     * binds the height-wrapping pager, its tab dots, the page counter and ln_like_comment_save,
     * the bar only this holder toggles as a whole.
     */
    public static class MsgImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cir_profile)
        CircularImageView cir_profile;
        @BindView(R.id.rlt_char)
        RelativeLayout rlt_char;
        @BindView(R.id.txtChar)
        FincasysTextView txtChar;
        @BindView(R.id.tvCallUs)
        FincasysTextView tvCallUs;
        @BindView(R.id.tv_user_name)
        FincasysTextView tv_user_name;
        @BindView(R.id.tv_time_post)
        FincasysTextView tv_time_post;
        @BindView(R.id.tv_msg_contain)
        SeeMoreTextView tv_msg_contain;
        @BindView(R.id.tv_block_name)
        FincasysTextView tv_block_name;
        @BindView(R.id.sliderCount)
        FincasysTextView sliderCount;
        @BindView(R.id.viewPager)
        HeightWrappingViewPager viewPager;

        @BindView(R.id.iv_comment)
        ImageView iv_comment;
        @BindView(R.id.tv_liks_count)
        FincasysTextView tv_liks_count;
        @BindView(R.id.tv_comment_count)
        FincasysTextView tv_comment_count;
        @BindView(R.id.linLayTotal)
        LinearLayout linLayTotal;
        @BindView(R.id.iv_save)
        LikeButton iv_save;
        @BindView(R.id.iv_more)
        ImageView iv_more;
        @BindView(R.id.iv_fav)
        ImageView iv_fav;
        @BindView(R.id.pro1)
        CircularImageView pro1;
        @BindView(R.id.pro2)
        CircularImageView pro2;
        @BindView(R.id.pro3)
        CircularImageView pro3;
        @BindView(R.id.lin_like)
        LinearLayout lin_like;
        @BindView(R.id.lin_comment_post)
        LinearLayout lin_comment_post;
        @BindView(R.id.lin_save_post)
        LinearLayout lin_save_post;
        @BindView(R.id.ln_like_comment_save)
        LinearLayout ln_like_comment_save;
        @BindView(R.id.tab_layout)
        TabLayout tab_layout;
        @BindView(R.id.tv_status)
        FincasysTextView tv_status;
        @BindView(R.id.linCallVendor)
        LinearLayout linCallVendor;

        public MsgImageHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views for vendor offer cards from item_row_offers_feed_endor_msg_image. It has no like,
     * comment or liker-avatar views, which is why the vendor branch of onBindViewHolder skips
     * those sections; tvCallUs is bound from the tv_call_us id.
     */
    public static class MsgVendoeHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.linCallVendor)
        LinearLayout linCallVendor;
        @BindView(R.id.iv_save)
        LikeButton iv_save;
        @BindView(R.id.iv_more)
        ImageView iv_more;
        @BindView(R.id.lin_save_post)
        LinearLayout lin_save_post;

        @BindView(R.id.cir_profile)
        CircularImageView cir_profile;
        @BindView(R.id.rlt_char)
        RelativeLayout rlt_char;
        @BindView(R.id.txtChar)
        FincasysTextView txtChar;
        @BindView(R.id.tv_call_us)
        FincasysTextView tvCallUs;
        @BindView(R.id.tv_user_name)
        FincasysTextView tv_user_name;
        @BindView(R.id.tv_time_post)
        FincasysTextView tv_time_post;
        @BindView(R.id.tv_msg_contain)
        SeeMoreTextView tv_msg_contain;
        @BindView(R.id.tv_block_name)
        FincasysTextView tv_block_name;
        @BindView(R.id.tv_status)
        FincasysTextView tv_status;
        @BindView(R.id.tv_description)
        FincasysTextView tvDescription;
        @BindView(R.id.tv_sp_name)
        FincasysTextView tvSpName;
        @BindView(R.id.iv_offer_img)
        ImageView ivOfferImg;
        @BindView(R.id.card_post)
        CardView card_post;
        @BindView(R.id.lyt_card)
        LinearLayout lyt_card;
        @BindView(R.id.iv_sp_logo)
        ImageView IVSpLoGo;

        public MsgVendoeHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
