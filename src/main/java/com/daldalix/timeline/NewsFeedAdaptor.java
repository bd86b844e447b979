/*
 * Drives a RecyclerView of feed posts from one NewsFeedResponse, turning each Newsfeed entry into
 * a row with author, text, likes, comments, save state, an image pager and an optional cached
 * video. onBindViewHolder reads the item at the bound position and sets up the views and click
 * listeners. User actions are forwarded to a FeedInterface registered through setUpInterface, and
 * every forward is skipped while none is set. The host pushes data back through upDate, upEnddData
 * and updateList. When the fourth item from the end is bound, the adapter asks the host for the
 * next page through atLast. Mute state lives in the static VariableBag.isAudio flag, so every
 * video row and every adapter instance sees the same value.
 */
package com.daldalix.timeline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.AppLevel;
import com.daldalix.R;
import com.daldalix.adapter.MyCustomPagerAdapter;
import com.daldalix.feedvideoplayer.JCVideoPlayerStandard;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.scalablevideoview.ScalableVideoView;
import com.daldalix.utils.HeightWrappingViewPager;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.SeeMoreTextView;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.daldalix.utils.androidVideoCache.HttpProxyCacheServer;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.List;

public class NewsFeedAdaptor extends RecyclerView.Adapter<NewsFeedAdaptor.ViewHolder> {
    final Context context;
    /**
     * Backing data for every callback. Listeners read it by position when clicked, not when bound,
     * so they see whatever list is current at click time.
     */
    public NewsFeedResponse feedResponce;
    FeedInterface feedInterface;
    final AudioManager mAudioManager;
    final PreferenceManager preferenceManager;
    /**
     * Holds the most recently built overflow menu, shared across all rows. Opening a menu on
     * another row replaces this reference.
     */
    public PowerMenu powerMenu;
    /**
     * Image count of the last row whose pager was set up. It is shared by all rows and overwritten
     * on each bind and page scroll.
     */
    int SliderCount = 0;
    private final FragmentManager fragmentManager;
    private final boolean isFromSingleFeed;

    /**
     * Video URLs are sent through this app-wide proxy before playback, so the player loads them
     * through the cache server rather than directly.
     */
    HttpProxyCacheServer proxy = AppLevel.getProxy(AppLevel.getInstance());

    public NewsFeedAdaptor(NewsFeedResponse feedResponce, Context context, FragmentManager fragmentManager, boolean isFromSingleFeed) {
        this.feedResponce = feedResponce;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.isFromSingleFeed = isFromSingleFeed;
        // Preferences are read through the application instance rather than the given context. The
        // localized label strings and the registered user id used during binding come from here.
        preferenceManager = new PreferenceManager(AppLevel.getInstance());
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Each new adapter resets the global audio flag to on, so video rows start with the
        // volume-up icon until the user mutes one.
        VariableBag.isAudio = true;
    }

    /**
     * Returns the live list held by the response, not a copy, so changes made by the caller show
     * in the adapter.
     */
    public List<NewsFeedResponse.Newsfeed> getCurrentData() {
        return feedResponce.getNewsfeeds();
    }

    @Override
    public int getItemCount() {
        // Throws if the response holds no list, because the count is read straight from
        // getNewsfeeds.
        return feedResponce.getNewsfeeds().size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item that moves takes a different id.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type. A holder is therefore only reused for the same
        // position, which keeps per-row visibility changes from leaking into other posts.
        return position;
    }

    /**
     * Rebinds a single row, for example after the host changed its like or save state in the
     * shared list.
     */
    public void notifyData(int pos) {
        notifyItemChanged(pos);
    }

    @Override
    @NonNull
    public NewsFeedAdaptor.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every post uses the same row layout. It is inflated against the parent for layout params
        // but not attached, because RecyclerView attaches it itself.
        return new NewsFeedAdaptor.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_post_msg, viewGroup,
                false));
    }

    public void setUpInterface(FeedInterface newsAdaptor) {
        feedInterface = newsAdaptor;
    }

    /**
     * Swaps in a whole new response object, including its paging values, and redraws every row.
     */
    public void upDate(NewsFeedResponse newsFeedResponce) {
        this.feedResponce = newsFeedResponce;
        notifyDataSetChanged();
    }

    /**
     * Appends the next page to the existing list and takes over its paging fields. The total
     * argument must be the list size before the append. For example, with 20 rows shown and 10 new
     * ones, this notifies an insert of 10 items starting at 20.
     */
    public void upEnddData(NewsFeedResponse responce, int total) {
        feedResponce.getNewsfeeds().addAll(responce.getNewsfeeds());
        feedResponce.setPos1(responce.getPos1());
        feedResponce.setTotalFeed(responce.getTotalFeed());
        notifyItemRangeInserted(total, responce.getNewsfeeds().size());
    }

    /**
     * Replaces the contents of the current list in place, keeping the response object and its
     * paging values, then redraws everything.
     */
    public void updateList(List<NewsFeedResponse.Newsfeed> newsFeedResponce) {
        feedResponce.getNewsfeeds().clear();
        feedResponce.getNewsfeeds().addAll(newsFeedResponce);
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint({})
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint({"RecyclerView", "NotifyDataSetChanged"}) final int i) {

        // All visible labels come from the preference-backed string table, looked up by key on
        // every bind.
        holder.TvIn.setText(preferenceManager.getJSONKeyStringObject("in"));

        // A society id of "0" hides the sub-container and the overflow and save controls. The
        // owner check right below sets the overflow and save controls again, so of these four
        // views only lin_sub_cantain stays as set here.
        if (feedResponce.getNewsfeeds().get(i).getSocietyId().equalsIgnoreCase("0")){
            holder.iv_more.setVisibility(View.GONE);
            holder.lin_sub_cantain.setVisibility(View.GONE);
            holder.tv_post_save.setVisibility(View.GONE);
            holder.iv_post_save.setVisibility(View.GONE);
        }

        // Only the author sees the overflow menu, and then save is hidden. Every other viewer sees
        // save and no menu. Opening a single feed also gives the author the save control instead
        // of the menu.
        if (feedResponce.getNewsfeeds().get(i).getUserId().equalsIgnoreCase(preferenceManager.getRegisteredUserId()) && !isFromSingleFeed) {
            holder.iv_more.setVisibility(View.VISIBLE);
            holder.tv_post_save.setVisibility(View.GONE);
            holder.iv_post_save.setVisibility(View.GONE);
        } else {
            holder.iv_more.setVisibility(View.GONE);
            holder.tv_post_save.setVisibility(View.VISIBLE);
            holder.iv_post_save.setVisibility(View.VISIBLE);
        }

        // The like list is captured here once. The like-summary click listener below passes this
        // same reference, which can be null when the post has no like list.
        List<NewsFeedResponse.Like> newsLikeList = feedResponce.getNewsfeeds().get(i).getNewslike();
        if (feedResponce.getNewsfeeds().get(i).getNewslike() != null) {
            if (newsLikeList.size() > 0) {
                holder.linLayTotal.setVisibility(View.VISIBLE);
                // One like: if the viewer has liked the post, their own stored profile picture is
                // shown, otherwise the single liker's picture.
                if (newsLikeList.size() == 1) {
                    holder.pro1.setVisibility(View.VISIBLE);
                    holder.pro2.setVisibility(View.GONE);
                    holder.pro3.setVisibility(View.GONE);
                    if (feedResponce.getNewsfeeds().get(i).getLikeStatus().equals("1")) {
                        Tools.displayImageProfile(context, holder.pro1, preferenceManager.getKeyValueString("userProfile"));
                    } else {
                        Tools.displayImageProfile(context, holder.pro1, newsLikeList.get(0).getUserProfilePic());
                    }

                } else if (newsLikeList.size() == 2) {
                    holder.pro1.setVisibility(View.VISIBLE);
                    holder.pro2.setVisibility(View.VISIBLE);
                    holder.pro3.setVisibility(View.GONE);
                    Tools.displayImageProfile(context, holder.pro1, newsLikeList.get(0).getUserProfilePic());
                    Tools.displayImageProfile(context, holder.pro2, newsLikeList.get(1).getUserProfilePic());
                } else {
                    holder.pro1.setVisibility(View.VISIBLE);
                    holder.pro2.setVisibility(View.VISIBLE);
                    holder.pro3.setVisibility(View.VISIBLE);
                    if (feedResponce.getNewsfeeds().get(i).getLikeStatus().equals("1")) {
                        if (newsLikeList.get(0).getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId()) ||
                                newsLikeList.get(1).getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId()) ||
                                newsLikeList.get(2).getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {

                            Tools.displayImageProfile(context, holder.pro1, newsLikeList.get(0).getUserProfilePic());
                            Tools.displayImageProfile(context, holder.pro2, newsLikeList.get(1).getUserProfilePic());
                            Tools.displayImageProfile(context, holder.pro3, newsLikeList.get(2).getUserProfilePic());

                        } else {
                            Tools.displayImageProfile(context, holder.pro1, preferenceManager.getKeyValueString("userProfile"));
                            Tools.displayImageProfile(context, holder.pro2, newsLikeList.get(1).getUserProfilePic());
                            Tools.displayImageProfile(context, holder.pro3, newsLikeList.get(2).getUserProfilePic());
                        }

                    } else {
                        Tools.displayImageProfile(context, holder.pro1, newsLikeList.get(0).getUserProfilePic());
                        Tools.displayImageProfile(context, holder.pro2, newsLikeList.get(1).getUserProfilePic());
                        Tools.displayImageProfile(context, holder.pro3, newsLikeList.get(2).getUserProfilePic());
                    }

                }
                // Summary text. One like reads "liked_by_you" or "liked_by" plus the liker's name.
                // For more likes, the count of others is size minus one, so 4 likes liked by the
                // viewer give "liked_by_you" + "and_timeline" + " 3 " + "others".
                if (newsLikeList.size() == 1) {
                    if (feedResponce.getNewsfeeds().get(i).getLikeStatus().equals("1")) {
                        holder.tvTotalLikes.setText(preferenceManager.getJSONKeyStringObject("liked_by_you"));
                    } else {
                        holder.tvTotalLikes.setText(preferenceManager.getJSONKeyStringObject("liked_by") + newsLikeList.get(0).getUser_name());
                    }
                } else {
                    if (feedResponce.getNewsfeeds().get(i).getLikeStatus().equals("1")) {
                        holder.tvTotalLikes.setText(preferenceManager.getJSONKeyStringObject("liked_by_you") + preferenceManager.getJSONKeyStringObject("and_timeline") + " " + (newsLikeList.size() - 1) + " " + preferenceManager.getJSONKeyStringObject("others"));
                    } else {
                        holder.tvTotalLikes.setText(preferenceManager.getJSONKeyStringObject("liked_by") + newsLikeList.get(0).getUser_name() + preferenceManager.getJSONKeyStringObject("and_timeline") + " " + (newsLikeList.size() - 1) + " " + preferenceManager.getJSONKeyStringObject("others"));
                    }
                }
            } else {
                holder.linLayTotal.setVisibility(View.GONE);
            }
        } else {
            holder.linLayTotal.setVisibility(View.GONE);
        }


        // Opens the liker list for this row. The host gets the captured list and the position.
        holder.linLayTotal.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (feedInterface != null)
                    feedInterface.likeList(newsLikeList, i);
            }
        });

        // The user name and the avatar both open the author's profile with the same id and name.
        holder.tv_user_name.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (feedInterface != null)
                    feedInterface.profile(feedResponce.getNewsfeeds().get(i).getUserId(),
                            feedResponce.getNewsfeeds().get(i).getUserName());
            }
        });

        holder.cir_profile.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (feedInterface != null)
                    feedInterface.profile(feedResponce.getNewsfeeds().get(i).getUserId(),
                            feedResponce.getNewsfeeds().get(i).getUserName());
            }
        });

        // Name capitalization is delegated to Tools.capitalize.
        holder.tv_user_name.setText(Tools.capitalize(feedResponce.getNewsfeeds().get(i).getUserName()));
        holder.tv_block_name.setText(feedResponce.getNewsfeeds().get(i).getBlockName());

        // The message body is shown only when it holds something other than whitespace. A null or
        // blank message hides the view.
        if (feedResponce.getNewsfeeds().get(i).getFeedMsg() != null
                && feedResponce.getNewsfeeds().get(i).getFeedMsg().trim().length() > 0) {

            holder.tv_msg_contain.setVisibility(View.VISIBLE);
            holder.tv_msg_contain.setContent(feedResponce.getNewsfeeds().get(i).getFeedMsg());
        } else {
            holder.tv_msg_contain.setVisibility(View.GONE);
        }


        // The comment count is the size of the comment list. The icon tint then follows
        // commentStatus, where "0" means not commented by the viewer. A missing list shows the
        // "comments_0" label and the uncommented tint.
        if (feedResponce.getNewsfeeds().get(i).getNewscomment() != null) {
            holder.tv_comment_count.setText(feedResponce.getNewsfeeds().get(i).
                    getNewscomment().size() + " " + preferenceManager.getJSONKeyStringObject("comments_timeline"));

            if (feedResponce.getNewsfeeds().get(i).getCommentStatus().equalsIgnoreCase("0")) {
                holder.iv_msg.setColorFilter(ContextCompat.getColor(context, R.color.feed_uncommented), android.graphics.PorterDuff.Mode.MULTIPLY);
            } else {
                holder.iv_msg.setColorFilter(ContextCompat.getColor(context, R.color.feed_commented), android.graphics.PorterDuff.Mode.MULTIPLY);
            }


        } else {
            holder.iv_msg.setColorFilter(ContextCompat.getColor(context, R.color.feed_uncommented), android.graphics.PorterDuff.Mode.MULTIPLY);

            holder.tv_comment_count.setText(preferenceManager.getJSONKeyStringObject("comments_0"));
        }


        // The like count and tint work the same way, with likeStatus "0" giving the unliked tint.
        if (feedResponce.getNewsfeeds().get(i).getNewslike() != null) {
            holder.tv_liks_count.setText(feedResponce.getNewsfeeds().get(i).
                    getNewslike().size() + " " + preferenceManager.getJSONKeyStringObject("likes"));

            if (feedResponce.getNewsfeeds().get(i).getLikeStatus().equalsIgnoreCase("0")) {
                holder.iv_like.setColorFilter(ContextCompat.getColor(context, R.color.feed_unlike), android.graphics.PorterDuff.Mode.MULTIPLY);
            } else {
                holder.iv_like.setColorFilter(ContextCompat.getColor(context, R.color.feed_like), android.graphics.PorterDuff.Mode.MULTIPLY);
            }


        } else {
            holder.iv_like.setColorFilter(ContextCompat.getColor(context, R.color.feed_unlike), android.graphics.PorterDuff.Mode.MULTIPLY);

            holder.tv_liks_count.setText(preferenceManager.getJSONKeyStringObject("likes_0"));

        }

        Tools.displayImageProfile(context, holder.cir_profile, feedResponce.getNewsfeeds().get(i).getUserProfilePic());
        holder.tv_post_time.setText(feedResponce.getNewsfeeds().get(i).getModify_date());

        // The third argument to like is the status before the tap: "1" for a post already liked,
        // "0" otherwise. The icon tint is flipped at once, before the host acts. The tint only
        // changes when a host is registered, so nothing changes visually without one.
        holder.lin_like.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (feedResponce.getNewsfeeds().get(i).getLikeStatus() != null &&
                        feedResponce.getNewsfeeds().get(i).getLikeStatus().equalsIgnoreCase("1")) {
                    if (feedInterface != null) {
                        feedInterface.like(feedResponce.getNewsfeeds().get(i), i, "1");
                        holder.iv_like.setColorFilter(ContextCompat.getColor(context, R.color.feed_unlike), android.graphics.PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    if (feedInterface != null) {
                        feedInterface.like(feedResponce.getNewsfeeds().get(i), i, "0");
                        holder.iv_like.setColorFilter(ContextCompat.getColor(context, R.color.feed_like), android.graphics.PorterDuff.Mode.MULTIPLY);
                    }
                }
            }
        });

        holder.lin_comment_post.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (feedInterface != null)
                    feedInterface.comment(feedResponce.getNewsfeeds().get(i), i);
            }
        });

        holder.iv_more.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A fresh menu with two entries is built on every tap. The lifecycle owner is set
                // only when the context is a LifecycleOwner, so it can be dismissed with that
                // owner.
                PowerMenu.Builder powerMenuBuilder = new PowerMenu.Builder(context)
                        .addItem(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("edit")))
                        .addItem(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("delete")))
                        .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
                        .setMenuRadius(10f)
                        .setMenuShadow(10f)
                        .setTextColor(ContextCompat.getColor(context, R.color.black))
                        .setTextGravity(Gravity.CENTER_VERTICAL)
                        .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
                        .setSelectedTextColor(Color.WHITE)
                        .setMenuColor(Color.WHITE)
                        .setAutoDismiss(true)
                        .setLifecycleOwner(context instanceof LifecycleOwner ? (LifecycleOwner) context : null)
                        .setSelectedMenuColor(ContextCompat.getColor(context, R.color.colorPrimary));

                // Position 0 is edit and position 1 is delete. The item is looked up again by
                // position at selection time, and the menu is dismissed after either choice.
                powerMenuBuilder.setOnMenuItemClickListener(((position, item) -> {
                    if (position == 0) {
                        if (feedInterface != null)
                            feedInterface.clickEdit(feedResponce.getNewsfeeds().get(i), i);
                    } else if (position == 1) {
                        if (feedInterface != null)
                            feedInterface.delete(feedResponce.getNewsfeeds().get(i), i);
                    }
                    if (powerMenu != null) {
                        powerMenu.dismiss();
                    }
                }));
                powerMenu = powerMenuBuilder.build();
                powerMenu.showAsDropDown(holder.iv_more);


            }
        });


        // The save icon uses SRC_IN, which replaces its color entirely. The like and comment icons
        // use MULTIPLY instead. The like colors are reused for saved and unsaved.
        if ((feedResponce.getNewsfeeds().get(i).getFeedSave() != null)
                && feedResponce.getNewsfeeds().get(i).getFeedSave().equalsIgnoreCase("1")) {
            holder.iv_post_save.setColorFilter(ContextCompat.getColor(context, R.color.feed_like), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            holder.iv_post_save.setColorFilter(ContextCompat.getColor(context, R.color.feed_unlike), android.graphics.PorterDuff.Mode.SRC_IN);
        }


        holder.lin_save_post.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (feedInterface != null)
                    feedInterface.clickSave(feedResponce.getNewsfeeds().get(i), i);
            }
        });

        holder.tv_post_save.setText(preferenceManager.getJSONKeyStringObject("save"));

        // feedType decides the media area. "0" hides both image and video, "1" shows the image
        // layout, and "2" shows the video player. Any other value leaves both areas as they were.
        if (feedResponce.getNewsfeeds().get(i).getFeedType().equalsIgnoreCase("0")) {
            holder.linLayImageLayout.setVisibility(View.GONE);
            holder.relVideoView.setVisibility(View.GONE);
        } else if (feedResponce.getNewsfeeds().get(i).getFeedType().equalsIgnoreCase("1")) {
            holder.linLayImageLayout.setVisibility(View.VISIBLE);
            holder.relVideoView.setVisibility(View.GONE);

        } else if (feedResponce.getNewsfeeds().get(i).getFeedType().equalsIgnoreCase("2")) {
            holder.linLayImageLayout.setVisibility(View.GONE);
            holder.relVideoView.setVisibility(View.VISIBLE);
            holder.jc_video.setVisibility(View.VISIBLE);
            holder.imgVideoThumb.setVisibility(View.GONE);
            holder.iv_full.setVisibility(View.GONE);
            holder.iv_play.setVisibility(View.GONE);
            holder.iv_mute.setVisibility(View.VISIBLE);

            // The video address is turned into a proxy URL before it is given to the player. The
            // thumbnail is loaded separately into the player's own thumb view.
            String proxyUrl = proxy.getProxyUrl(feedResponce.getNewsfeeds().get(i).getFeedVideo());

            holder.jc_video.setUp(proxyUrl, 2, "");
            Tools.displayImageBanner(context, holder.jc_video.thumbImageView, feedResponce.getNewsfeeds().get(i).getVideoThumb());
            // The player's back, battery/time, tiny-back and fullscreen controls are hidden for
            // feed rows.
            holder.jc_video.backButton.setVisibility(View.GONE);
            holder.jc_video.batteryTimeLayout.setVisibility(View.GONE);
            holder.jc_video.tinyBackImageView.setVisibility(View.GONE);
            holder.jc_video.fullscreenButton.setVisibility(View.GONE);

            // The mute icon and its tag start from the global flag. The tag ("1" for sound on, "0"
            // for muted) is what the click handler reads to decide which way to toggle.
            if (VariableBag.isAudio) {
                holder.iv_mute.setTag("1");
                holder.iv_mute.setImageResource(R.drawable.ic_baseline_volume_up_24);
            } else {
                holder.iv_mute.setTag("0");
                holder.iv_mute.setImageResource(R.drawable.ic_baseline_volume_off_24);
            }

            holder.iv_mute.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // A tap flips the tag, the icon, the item's secound flag and the global flag
                    // together. It sets the device music stream volume to 100 or 0, so the change
                    // affects all music-stream audio, not just this player.
                    if (holder.iv_mute.getTag().equals("0")) {
                        holder.iv_mute.setTag("1");
                        feedResponce.getNewsfeeds().get(i).setSecound(true);
                        holder.iv_mute.setImageResource(R.drawable.ic_baseline_volume_up_24);
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 100, 0);
                        VariableBag.isAudio = true;
                    } else {
                        holder.iv_mute.setTag("0");
                        feedResponce.getNewsfeeds().get(i).setSecound(false);
                        holder.iv_mute.setImageResource(R.drawable.ic_baseline_volume_off_24);
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                        VariableBag.isAudio = false;
                    }
                }
            });

        }

        // Pager and video start-up run only while the item's secound flag is false. The mute
        // toggle sets that flag to true, so later rebinds of a post with sound turned on skip this
        // block.
        if (!feedResponce.getNewsfeeds().get(i).isSecound()) {
            // Playback starts on its own only for a video post at position 0.
            if (i == 0 && feedResponce.getNewsfeeds().get(i).getFeedType().equalsIgnoreCase("2")) {
                holder.jc_video.startVideo();
            }
            // The image pager is built for every post that reaches this block, whatever its type.
            // getFeedImg must therefore be non-null here even for text and video posts.
            MyCustomPagerAdapter customPagerAdapter = new MyCustomPagerAdapter(context, feedResponce.getNewsfeeds().get(i).getFeedImg(), true);
            holder.viewPager.setAdapter(customPagerAdapter);
            holder.tab_layout.setupWithViewPager(holder.viewPager, true);

            // A single image hides the dots and counter. Otherwise the counter shows the one-based
            // page, for example "1 /3" for the first of three images.
            if (feedResponce.getNewsfeeds().get(i).getFeedImg().size() == 1) {
                holder.tab_layout.setVisibility(View.GONE);
                holder.sliderCount.setVisibility(View.GONE);
            } else {
                holder.tab_layout.setVisibility(View.VISIBLE);
                holder.sliderCount.setVisibility(View.VISIBLE);
                SliderCount = feedResponce.getNewsfeeds().get(i).getFeedImg().size();
                holder.sliderCount.setText("" + (holder.viewPager.getCurrentItem() + 1) + " /" + SliderCount);

                holder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    // The counter is refreshed only when the scroll state changes, reading the tab
                    // layout's selected position rather than the pager's. A listener is added on
                    // each pass through this bind.
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        SliderCount = feedResponce.getNewsfeeds().get(i).getFeedImg().size();
                        holder.sliderCount.setText("" + (holder.tab_layout.getSelectedTabPosition() + 1) + " /" + SliderCount);
                    }
                });
            }
        }

        // The debug log shows how many items remain from this position to the end of the list.
        Tools.log("@@@ adaptor", feedResponce.getNewsfeeds().size() - i + " ");

        // ask for the next page once the fourth item from the end is bound
        if ((feedResponce.getNewsfeeds().size() - i) == 4) {
            // With 20 items loaded this fires when position 16 is bound. The host gets the stored
            // total, the society total parsed as an int (non-numeric text makes parseInt throw),
            // the pos1 page marker and the current size. It fires again whenever that same row is
            // rebound.
            if (feedInterface != null)
                feedInterface.atLast(true, i,
                        feedResponce.getTotalFeed(),
                        Integer.parseInt(feedResponce.getTotalSocietyFeed()),
                        feedResponce.getPos1(),
                        feedResponce.getNewsfeeds().size());
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Callbacks the host implements. Every call in this adapter passes the position from
     * onBindViewHolder, together with the item read from the current list at click time.
     */
    public interface FeedInterface {
        /**
         * isLast is always true when this adapter calls it, and pageNo carries the response's pos1
         * value.
         */
        void atLast(boolean isLast, int pos, String total, int allSize, int pageNo, int size);

        void delete(NewsFeedResponse.Newsfeed data, int pos);

        void like(NewsFeedResponse.Newsfeed data, int pos, String like);

        void likeList(List<NewsFeedResponse.Like> list, int pos);

        void clickSave(NewsFeedResponse.Newsfeed data, int pos);

        void clickEdit(NewsFeedResponse.Newsfeed data, int pos);

        void comment(NewsFeedResponse.Newsfeed data, int pos);

        void profile(String userId, String userName);

        /**
         * playVid and fullVideoView are declared for hosts, but no call to either appears in this
         * adapter.
         */
        void playVid(ScalableVideoView videoPlayer, ImageView imgThumb);

        void fullVideoView(ScalableVideoView videoView, String path);

    }


    /**
     * Holds the views of one post row. The BindView ids must match the layout inflated in
     * onCreateViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTotalLikes)
        @SuppressLint({})
        public TextView tvTotalLikes;

        @BindView(R.id.tv_post_time)
        @SuppressLint({})
        public TextView tv_post_time;

        @BindView(R.id.TvIn)
        @SuppressLint({})
        public TextView TvIn;

        @BindView(R.id.tv_comment_count)
        @SuppressLint({})
        public TextView tv_comment_count;

        @BindView(R.id.tv_liks_count)
        @SuppressLint({})
        public TextView tv_liks_count;

        @BindView(R.id.tv_msg_contain)
        @SuppressLint({})
        public SeeMoreTextView tv_msg_contain;

        @BindView(R.id.tv_block_name)
        @SuppressLint({})
        public TextView tv_block_name;

        @BindView(R.id.tv_user_name)
        @SuppressLint({})
        public TextView tv_user_name;

        /**
         * Fields without public are package-private, which the binding class can still reach
         * because it sits in the same package.
         */
        @BindView(R.id.lin_comment_post)
        @SuppressLint({})
        LinearLayout lin_comment_post;

        @BindView(R.id.lin_like)
        @SuppressLint({})
        public LinearLayout lin_like;

        @BindView(R.id.cir_profile)
        @SuppressLint({})
        public CircularImageView cir_profile;

        @BindView(R.id.iv_like)
        @SuppressLint({})
        public ImageView iv_like;

        @BindView(R.id.iv_msg)
        @SuppressLint({})
        public ImageView iv_msg;

        @BindView(R.id.linLayTotal)
        @SuppressLint({})
        public LinearLayout linLayTotal;

        @BindView(R.id.pro1)
        @SuppressLint({})
        public CircularImageView pro1;

        @BindView(R.id.pro2)
        @SuppressLint({})
        public CircularImageView pro2;

        @BindView(R.id.pro3)
        @SuppressLint({})
        public CircularImageView pro3;

        @BindView(R.id.lin_sub_cantain)
        @SuppressLint({})
        public LinearLayout lin_sub_cantain;

        @BindView(R.id.linLayImageLayout)
        @SuppressLint({})
        public LinearLayout linLayImageLayout;

        @BindView(R.id.relVideoView)
        @SuppressLint({})
        public RelativeLayout relVideoView;

        /**
         * The player field is bound to the video_view id, not an id named after the field.
         */
        @BindView(R.id.video_view)
        @SuppressLint({})
        public JCVideoPlayerStandard jc_video;

        @BindView(R.id.imgVideoThumb)
        @SuppressLint({})
        public ImageView imgVideoThumb;

        @BindView(R.id.iv_mute)
        @SuppressLint({})
        public ImageView iv_mute;

        @BindView(R.id.iv_full)
        @SuppressLint({})
        public ImageView iv_full;

        @BindView(R.id.viewPager)
        @SuppressLint({})
        public HeightWrappingViewPager viewPager;

        @BindView(R.id.sliderCount)
        @SuppressLint({})
        public TextView sliderCount;

        @BindView(R.id.tab_layout)
        @SuppressLint({})
        public TabLayout tab_layout;

        @BindView(R.id.iv_play)
        @SuppressLint({})
        public ImageView iv_play;

        @BindView(R.id.lin_save_post)
        @SuppressLint({})
        LinearLayout lin_save_post;

        @BindView(R.id.iv_post_save)
        @SuppressLint({})
        ImageView iv_post_save;

        @BindView(R.id.tv_post_save)
        @SuppressLint({})
        TextView tv_post_save;

        @BindView(R.id.iv_more)
        @SuppressLint({})
        ImageView iv_more;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding runs once per inflated row, filling every annotated field before the first
            // bind. A missing id makes this constructor throw.
            ButterKnife.bind(this, itemView);
        }

    }


}
