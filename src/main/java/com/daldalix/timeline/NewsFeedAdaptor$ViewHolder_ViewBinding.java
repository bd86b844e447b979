/*
 * Fills each view field of NewsFeedAdaptor.ViewHolder by looking up the child view with the
 * matching id under a row's root view, and clears those fields again on unbind. The holder
 * constructor triggers the binding through ButterKnife.bind, so every lookup runs once per
 * inflated row. The target field is the only state shared by the two methods. It is set by the
 * constructor and nulled by unbind, which makes a second unbind fail instead of running again.
 */
package com.daldalix.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.feedvideoplayer.JCVideoPlayerStandard;
import com.daldalix.utils.HeightWrappingViewPager;
import com.daldalix.utils.SeeMoreTextView;

public class NewsFeedAdaptor$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It stays non-null from construction until the first unbind, and unbind
     * uses a null here to detect a repeated call.
     */
    private NewsFeedAdaptor.ViewHolder target;

    @UiThread
    public NewsFeedAdaptor$ViewHolder_ViewBinding(NewsFeedAdaptor.ViewHolder target, View source) {
        // The target is stored before any lookup. If a lookup throws, unbind is never reached for
        // this instance anyway.
        this.target = target;

        // Each lookup finds the id under source and casts it to the given class. The quoted text
        // names the field in the exception raised when the id is absent or the view has another
        // type. The inflated layout must therefore contain every id below with a compatible view
        // class.
        target.tv_post_time = Utils.findRequiredViewAsType(source, R.id.tv_post_time, "field 'tv_post_time'", TextView.class);
        target.TvIn = Utils.findRequiredViewAsType(source, R.id.TvIn, "field 'TvIn'", TextView.class);
        target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
        target.tv_liks_count = Utils.findRequiredViewAsType(source, R.id.tv_liks_count, "field 'tv_liks_count'", TextView.class);
        // The message view is looked up as the app's SeeMoreTextView, not a plain TextView,
        // because the adapter calls setContent on it.
        target.tv_msg_contain = Utils.findRequiredViewAsType(source, R.id.tv_msg_contain, "field 'tv_msg_contain'", SeeMoreTextView.class);
        target.tv_block_name = Utils.findRequiredViewAsType(source, R.id.tv_block_name, "field 'tv_block_name'", TextView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tvTotalLikes = Utils.findRequiredViewAsType(source, R.id.tvTotalLikes, "field 'tvTotalLikes'", TextView.class);
        target.cir_profile = Utils.findRequiredViewAsType(source, R.id.cir_profile, "field 'cir_profile'", CircularImageView.class);
        target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
        target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
        target.linLayTotal = Utils.findRequiredViewAsType(source, R.id.linLayTotal, "field 'linLayTotal'", LinearLayout.class);
        target.pro1 = Utils.findRequiredViewAsType(source, R.id.pro1, "field 'pro1'", CircularImageView.class);
        target.pro2 = Utils.findRequiredViewAsType(source, R.id.pro2, "field 'pro2'", CircularImageView.class);
        target.pro3 = Utils.findRequiredViewAsType(source, R.id.pro3, "field 'pro3'", CircularImageView.class);
        target.lin_sub_cantain = Utils.findRequiredViewAsType(source, R.id.lin_sub_cantain, "field 'lin_sub_cantain'", LinearLayout.class);
        target.linLayImageLayout = Utils.findRequiredViewAsType(source, R.id.linLayImageLayout, "field 'linLayImageLayout'", LinearLayout.class);
        target.relVideoView = Utils.findRequiredViewAsType(source, R.id.relVideoView, "field 'relVideoView'", RelativeLayout.class);
        // This is the only field whose layout id differs from its name. It is bound to video_view,
        // so renaming either one must keep the pair in step.
        target.jc_video = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'jc_video'", JCVideoPlayerStandard.class);
        target.imgVideoThumb = Utils.findRequiredViewAsType(source, R.id.imgVideoThumb, "field 'imgVideoThumb'", ImageView.class);
        target.iv_mute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'iv_mute'", ImageView.class);
        target.lin_like = Utils.findRequiredViewAsType(source, R.id.lin_like, "field 'lin_like'", LinearLayout.class);
        target.iv_full = Utils.findRequiredViewAsType(source, R.id.iv_full, "field 'iv_full'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HeightWrappingViewPager.class);
        target.sliderCount = Utils.findRequiredViewAsType(source, R.id.sliderCount, "field 'sliderCount'", TextView.class);
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
        target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.iv_post_save = Utils.findRequiredViewAsType(source, R.id.iv_post_save, "field 'iv_post_save'", ImageView.class);
        target.tv_post_save = Utils.findRequiredViewAsType(source, R.id.tv_post_save, "field 'tv_post_save'", TextView.class);
        target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
        target.lin_comment_post = Utils.findRequiredViewAsType(source, R.id.lin_comment_post, "field 'lin_comment_post'", LinearLayout.class);
        target.lin_save_post = Utils.findRequiredViewAsType(source, R.id.lin_save_post, "field 'lin_save_post'", LinearLayout.class);
    }

    /**
     * CallSuper means any subclass overriding unbind has to call this version so the fields below
     * still get cleared.
     */
    @Override
    @CallSuper
    public void unbind() {

        // The target is copied to a local and the field is nulled before clearing. A second call
        // then sees null and throws "Bindings already cleared." instead of silently repeating the
        // work.
        NewsFeedAdaptor.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is reset in the same order as it was bound, so the holder keeps no
        // references to the row's views after unbinding.
        target.tv_post_time = null;
        target.TvIn = null;
        target.tv_comment_count = null;
        target.tv_liks_count = null;
        target.tv_msg_contain = null;
        target.tv_block_name = null;
        target.tv_user_name = null;
        target.tvTotalLikes = null;
        target.cir_profile = null;
        target.iv_like = null;
        target.iv_msg = null;
        target.linLayTotal = null;
        target.pro1 = null;
        target.pro2 = null;
        target.pro3 = null;
        target.lin_sub_cantain = null;
        target.linLayImageLayout = null;
        target.relVideoView = null;
        target.jc_video = null;
        target.imgVideoThumb = null;
        target.iv_mute = null;
        target.lin_like = null;
        target.iv_full = null;
        target.viewPager = null;
        target.sliderCount = null;
        target.tab_layout = null;
        target.iv_play = null;
        target.iv_post_save = null;
        target.tv_post_save = null;
        target.iv_more = null;
        target.lin_comment_post = null;
        target.lin_save_post = null;
    }
}
