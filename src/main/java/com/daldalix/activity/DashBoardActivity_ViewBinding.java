/*
 * Binds the dashboard activity's view fields from one root view and wires click handlers on four
 * of them, in a single constructor call. Fields looked up as required make construction throw when
 * the layout lacks the id or holds a view of another type; optional ones are left null instead.
 * unbind reverses all of it: it clears every bound field, removes the four click listeners and
 * makes the binding unusable. The activity must not use its view fields after unbind.
 */
package com.daldalix.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.exoplayer.ExoPlayerView;
import com.daldalix.loopingviewpager.LoopingViewPager;
import com.daldalix.loopingviewpager.indicator.CustomShapePagerIndicator;
import com.daldalix.utils.FincasysTextView;
import com.google.android.material.navigation.NavigationView;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Binds the dashboard's views by id and wires its four click handlers; unbind undoes both.
 * Views held in nullable properties are bound only if the layout has them.
 */
public class DashBoardActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a second unbind is detected.
   */
  private DashBoardActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View viewsearch_member;
  private View viewtv_logout;
  private View viewtv_add_more_society;
  private View viewtv_update;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole window, the
   * drawer and navigation view included.
   */
  @UiThread
  public DashBoardActivity_ViewBinding(DashBoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the main thread, once views exist; each lookup assigns the activity's field
   * directly, so a lookup that throws leaves the fields before it already set.
   */
  @UiThread
  public DashBoardActivity_ViewBinding(final DashBoardActivity target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException whose message names the field, for example
    // "field 'drawer'", if R.id.drawer_layout is missing or not a DrawerLayout.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", ExoPlayerView.class);
    // An optional lookup assigns null when the id is absent; the activity has to null-check home
    // before use.
    target.home = Utils.findOptionalViewAsType(source, R.id.home, "field 'home'", ImageView.class);
    target.iv_chatCount = Utils.findRequiredViewAsType(source, R.id.iv_chatCount, "field 'iv_chatCount'", ImageView.class);
    target.rel_timline_menu = Utils.findOptionalViewAsType(source, R.id.rel_timline_menu, "field 'rel_timline_menu'", RelativeLayout.class);
    target.recy_members = Utils.findRequiredViewAsType(source, R.id.recy_members, "field 'recy_members'", RecyclerView.class);
    target.tv_member = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tv_member'", FincasysTextView.class);
    target.tv_view_all_members = Utils.findRequiredViewAsType(source, R.id.tv_view_all_members, "field 'tv_view_all_members'", FincasysTextView.class);
    target.tv_vendor = Utils.findRequiredViewAsType(source, R.id.tv_vendor, "field 'tv_vendor'", FincasysTextView.class);
    target.recy_vendor = Utils.findRequiredViewAsType(source, R.id.recy_vendor, "field 'recy_vendor'", RecyclerView.class);
    target.tv_view_all_vendor = Utils.findRequiredViewAsType(source, R.id.tv_view_all_vendor, "field 'tv_view_all_vendor'", FincasysTextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", FincasysTextView.class);
    target.recy_birthday = Utils.findRequiredViewAsType(source, R.id.recy_birthday, "field 'recy_birthday'", RecyclerView.class);
    target.tv_view_all_birthday = Utils.findRequiredViewAsType(source, R.id.tv_view_all_birthday, "field 'tv_view_all_birthday'", FincasysTextView.class);
    // user_profile, search_member and tv_update are optional as fields, but search_member and
    // tv_update are looked up again as required for their click handlers below.
    target.user_profile = Utils.findOptionalViewAsType(source, R.id.user_profile, "field 'user_profile'", CircularImageView.class);
    target.search_member = Utils.findOptionalViewAsType(source, R.id.search_member, "field 'search_member'", ImageView.class);
    target.voice_search = Utils.findRequiredViewAsType(source, R.id.voice_search, "field 'voice_search'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", FincasysTextView.class);
    target.rel_nav_view = Utils.findRequiredViewAsType(source, R.id.rel_nav_view, "field 'rel_nav_view'", RelativeLayout.class);
    target.tv_update = Utils.findOptionalViewAsType(source, R.id.tv_update, "field 'tv_update'", FincasysTextView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", ImageView.class);
    target.img_close_video = Utils.findRequiredViewAsType(source, R.id.img_close_video, "field 'img_close_video'", ImageView.class);
    target.lin_nav = Utils.findRequiredViewAsType(source, R.id.lin_nav, "field 'lin_nav'", LinearLayout.class);
    target.lyt_social_link = Utils.findRequiredViewAsType(source, R.id.lyt_social_link, "field 'lyt_social_link'", LinearLayout.class);
    // The social link icons are all optional, while their container lyt_social_link just above is
    // required.
    target.img_facebook = Utils.findOptionalViewAsType(source, R.id.img_facebook, "field 'img_facebook'", ImageView.class);
    target.img_youtube = Utils.findOptionalViewAsType(source, R.id.img_youtube, "field 'img_youtube'", ImageView.class);
    target.img_linkedin = Utils.findOptionalViewAsType(source, R.id.img_linkedin, "field 'img_linkedin'", ImageView.class);
    target.img_twitter = Utils.findOptionalViewAsType(source, R.id.img_twitter, "field 'img_twitter'", ImageView.class);
    target.img_instagram = Utils.findOptionalViewAsType(source, R.id.img_instagram, "field 'img_instagram'", ImageView.class);
    target.txt_assocation_url = Utils.findRequiredViewAsType(source, R.id.txt_assocation_url, "field 'txt_assocation_url'", FincasysTextView.class);
    target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
    target.iv_not = Utils.findRequiredViewAsType(source, R.id.iv_not, "field 'iv_not'", ImageView.class);
    target.lin_select_unit = Utils.findRequiredViewAsType(source, R.id.lin_select_unit, "field 'lin_select_unit'", LinearLayout.class);
    target.lin_select_society = Utils.findRequiredViewAsType(source, R.id.lin_select_society, "field 'lin_select_society'", LinearLayout.class);
    target.tv_spin_unit_name = Utils.findRequiredViewAsType(source, R.id.tv_spin_unit_name, "field 'tv_spin_unit_name'", FincasysTextView.class);
    target.tv_spin_society_name = Utils.findRequiredViewAsType(source, R.id.tv_spin_society_name, "field 'tv_spin_society_name'", FincasysTextView.class);
    target.fram_noti = Utils.findRequiredViewAsType(source, R.id.fram_noti, "field 'fram_noti'", FrameLayout.class);
    // The fragment container may be missing from the layout, so anything that places fragments in
    // it needs a null check first.
    target.dash_frag_container = Utils.findOptionalViewAsType(source, R.id.dash_frag_container, "field 'dash_frag_container'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_noti_count = Utils.findRequiredViewAsType(source, R.id.tv_noti_count, "field 'tv_noti_count'", TextView.class);
    target.lin_slider_view = Utils.findRequiredViewAsType(source, R.id.lin_slider_view, "field 'lin_slider_view'", LinearLayout.class);
    target.tvBuildingName = Utils.findOptionalViewAsType(source, R.id.tvBuildingName, "field 'tvBuildingName'", TextView.class);
    target.tvUnitName = Utils.findOptionalViewAsType(source, R.id.tvUnitName, "field 'tvUnitName'", TextView.class);
    target.rel_timeline_menu2 = Utils.findRequiredViewAsType(source, R.id.rel_timeline_menu2, "field 'rel_timeline_menu2'", RelativeLayout.class);
    // Most side menu entries are optional; menuMyActivity below is the one required menu row in
    // this group.
    target.tvMenuReminder = Utils.findOptionalViewAsType(source, R.id.tvMenuReminder, "field 'tvMenuReminder'", TextView.class);
    target.tvMenuSettings = Utils.findOptionalViewAsType(source, R.id.tvMenuSettings, "field 'tvMenuSettings'", TextView.class);
    target.tvMenuRateApp = Utils.findOptionalViewAsType(source, R.id.tvMenuRateApp, "field 'tvMenuRateApp'", TextView.class);
    target.tvMyWallet = Utils.findOptionalViewAsType(source, R.id.tvMyWallet, "field 'tvMyWallet'", TextView.class);
    target.tvMenuMyTransection = Utils.findOptionalViewAsType(source, R.id.tvMenuMyTransection, "field 'tvMenuMyTransection'", FincasysTextView.class);
    target.tvMenuMyActivity = Utils.findOptionalViewAsType(source, R.id.tvMenuMyActivity, "field 'tvMenuMyActivity'", TextView.class);
    target.menuMyWallet = Utils.findOptionalViewAsType(source, R.id.menuMyWallet, "field 'menuMyWallet'", LinearLayout.class);
    target.menuMyActivity = Utils.findRequiredViewAsType(source, R.id.menuMyActivity, "field 'menuMyActivity'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", LoopingViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CustomShapePagerIndicator.class);
    target.rlt_char = Utils.findOptionalViewAsType(source, R.id.rlt_char, "field 'rlt_char'", RelativeLayout.class);
    target.lin_chat = Utils.findRequiredViewAsType(source, R.id.lin_chat, "field 'lin_chat'", LinearLayout.class);
    target.lin_circular_data = Utils.findRequiredViewAsType(source, R.id.lin_circular_data, "field 'lin_circular_data'", LinearLayout.class);
    target.lin_circular_support = Utils.findRequiredViewAsType(source, R.id.lin_circular_support, "field 'lin_circular_support'", LinearLayout.class);
    target.tv_circuler = Utils.findRequiredViewAsType(source, R.id.tv_circuler, "field 'tv_circuler'", FincasysTextView.class);
    target.recy_circuler = Utils.findRequiredViewAsType(source, R.id.recy_circuler, "field 'recy_circuler'", RecyclerView.class);
    target.tv_view_all_circuler = Utils.findRequiredViewAsType(source, R.id.tv_view_all_circuler, "field 'tv_view_all_circuler'", FincasysTextView.class);
    // tv_logout is optional as a field here but required for its click handler, so the layout has
    // to have it anyway.
    target.tv_logout = Utils.findOptionalViewAsType(source, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    target.txtChar = Utils.findOptionalViewAsType(source, R.id.txtChar, "field 'txtChar'", FincasysTextView.class);
    target.lin_member_data = Utils.findRequiredViewAsType(source, R.id.lin_member_data, "field 'lin_member_data'", LinearLayout.class);
    target.lin_vendor = Utils.findRequiredViewAsType(source, R.id.lin_vendor, "field 'lin_vendor'", LinearLayout.class);
    target.tv_block_name = Utils.findRequiredViewAsType(source, R.id.tv_block_name, "field 'tv_block_name'", FincasysTextView.class);
    target.tv_menu_name = Utils.findOptionalViewAsType(source, R.id.tv_menu_name, "field 'tv_menu_name'", TextView.class);
    target.profile_progress = Utils.findOptionalViewAsType(source, R.id.profile_progress, "field 'profile_progress'", ProgressBar.class);
    target.tv_profile_per = Utils.findOptionalViewAsType(source, R.id.tv_profile_per, "field 'tv_profile_per'", TextView.class);
    target.lin_home = Utils.findOptionalViewAsType(source, R.id.lin_home, "field 'lin_home'", LinearLayout.class);
    target.lin_time_b_menu = Utils.findRequiredViewAsType(source, R.id.lin_time_b_menu, "field 'lin_time_b_menu'", LinearLayout.class);
    target.lin_birthday_data = Utils.findRequiredViewAsType(source, R.id.lin_birthday_data, "field 'lin_birthday_data'", LinearLayout.class);
    target.lin_complete_profile = Utils.findOptionalViewAsType(source, R.id.lin_complete_profile, "field 'lin_complete_profile'", LinearLayout.class);
    target.tv_profile_title = Utils.findOptionalViewAsType(source, R.id.tv_profile_title, "field 'tv_profile_title'", FincasysTextView.class);
    // In the bottom bar every icon is required and every title optional.
    target.iv_bottom_home_icon = Utils.findRequiredViewAsType(source, R.id.iv_bottom_home_icon, "field 'iv_bottom_home_icon'", ImageView.class);
    target.tv_bottom_home_title = Utils.findOptionalViewAsType(source, R.id.tv_bottom_home_title, "field 'tv_bottom_home_title'", FincasysTextView.class);
    target.iv_bTime = Utils.findRequiredViewAsType(source, R.id.iv_bTime, "field 'iv_bTime'", ImageView.class);
    target.tv_bottom_time_title = Utils.findOptionalViewAsType(source, R.id.tv_bottom_time_title, "field 'tv_bottom_time_title'", FincasysTextView.class);
    target.iv_bottom_geoTag_icon = Utils.findRequiredViewAsType(source, R.id.iv_bottom_geoTag_icon, "field 'iv_bottom_geoTag_icon'", ImageView.class);
    target.tv_bottom_geoTag_title = Utils.findOptionalViewAsType(source, R.id.tv_bottom_geoTag_title, "field 'tv_bottom_geoTag_title'", FincasysTextView.class);
    target.iv_bottom_chat_icon = Utils.findRequiredViewAsType(source, R.id.iv_bottom_chat_icon, "field 'iv_bottom_chat_icon'", ImageView.class);
    target.tv_bottom_chat_title = Utils.findOptionalViewAsType(source, R.id.tv_bottom_chat_title, "field 'tv_bottom_chat_title'", FincasysTextView.class);
    target.iv_bottom_greeting_icon = Utils.findRequiredViewAsType(source, R.id.iv_bottom_greeting_icon, "field 'iv_bottom_greeting_icon'", ImageView.class);
    target.tv_bottom_greeting_title = Utils.findOptionalViewAsType(source, R.id.tv_bottom_greeting_title, "field 'tv_bottom_greeting_title'", FincasysTextView.class);
    target.lin_greeting = Utils.findOptionalViewAsType(source, R.id.lin_greeting, "field 'lin_greeting'", LinearLayout.class);
    target.lin_add_asso = Utils.findRequiredViewAsType(source, R.id.lin_add_asso, "field 'lin_add_asso'", LinearLayout.class);
    target.lin_geoTag = Utils.findOptionalViewAsType(source, R.id.lin_geoTag, "field 'lin_geoTag'", LinearLayout.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_menu_profile = Utils.findOptionalViewAsType(source, R.id.tv_menu_profile, "field 'tv_menu_profile'", TextView.class);
    target.lin_add_area = Utils.findRequiredViewAsType(source, R.id.lin_add_area, "field 'lin_add_area'", LinearLayout.class);
    target.tv_add_more_society = Utils.findRequiredViewAsType(source, R.id.tv_add_more_society, "field 'tv_add_more_society'", TextView.class);
    target.tv_add_more_unit = Utils.findRequiredViewAsType(source, R.id.tv_add_more_unit, "field 'tv_add_more_unit'", TextView.class);
    // The field name differs from its id: recyclerView is bound to recy_home_menu.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_home_menu, "field 'recyclerView'", RecyclerView.class);
    target.rel_timline_noti = Utils.findRequiredViewAsType(source, R.id.rel_timline_noti, "field 'rel_timline_noti'", RelativeLayout.class);
    target.tv_noti_count_timeline = Utils.findRequiredViewAsType(source, R.id.tv_noti_count_timeline, "field 'tv_noti_count_timeline'", TextView.class);
    target.tv_version = Utils.findOptionalViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.timelineCount = Utils.findRequiredViewAsType(source, R.id.timelineCount, "field 'timelineCount'", ImageView.class);
    target.iv_not_timeline = Utils.findRequiredViewAsType(source, R.id.iv_not_timeline, "field 'iv_not_timeline'", ImageView.class);
    target.rel_home_view = Utils.findOptionalViewAsType(source, R.id.rel_home_view, "field 'rel_home_view'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.view_dragg = Utils.findRequiredViewAsType(source, R.id.view_dragg, "field 'view_dragg'", RelativeLayout.class);
    target.iv_save_post = Utils.findRequiredViewAsType(source, R.id.iv_save_post, "field 'iv_save_post'", ImageView.class);
    // Click wiring runs only after all field lookups have succeeded, so a failed lookup leaves no
    // listeners attached.
    View view;
    // search_member, tv_logout and tv_update are looked up here as required views: construction
    // fails if any of them is missing, whatever the optional field lookups above allow.
    view = Utils.findRequiredView(source, R.id.search_member, "method 'ViewMember'");
    viewsearch_member = view;
    // ButterKnife's debouncing listener ignores a click arriving while a previous debounced click
    // has not yet been released on the main thread, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the activity's handler directly; any click arriving after unbind cannot reach it
        // because unbind removes this listener.
        target.ViewMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'tvLogout'");
    viewtv_logout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLogout();
      }
    });
    // The add-more-society row gets a handler; tv_add_more_unit, bound as a field above, gets none
    // from this binding.
    view = Utils.findRequiredView(source, R.id.tv_add_more_society, "method 'tv_add_more'");
    viewtv_add_more_society = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_add_more();
      }
    });
    // tv_update's handler is set on the view found here, which is the same view the optional field
    // lookup stored when it exists.
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'tv_update'");
    viewtv_update = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_update();
      }
    });
  }

  /**
   * Subclasses overriding unbind must call this one so all fields and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    DashBoardActivity target = this.target;
    // A second call throws instead of silently passing, because target was set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding holds no reference to the activity afterwards.
    this.target = null;

    // Every field set by the constructor is cleared, optional ones included even if they were
    // already null.
    target.drawer = null;
    target.navigationView = null;
    target.video_view = null;
    target.home = null;
    target.iv_chatCount = null;
    target.rel_timline_menu = null;
    target.recy_members = null;
    target.tv_member = null;
    target.tv_view_all_members = null;
    target.tv_vendor = null;
    target.recy_vendor = null;
    target.tv_view_all_vendor = null;
    target.tv_birthday = null;
    target.recy_birthday = null;
    target.tv_view_all_birthday = null;
    target.user_profile = null;
    target.search_member = null;
    target.voice_search = null;
    target.tv_userName = null;
    target.rel_nav_view = null;
    target.tv_update = null;
    target.player = null;
    target.img_close_video = null;
    target.lin_nav = null;
    target.lyt_social_link = null;
    target.img_facebook = null;
    target.img_youtube = null;
    target.img_linkedin = null;
    target.img_twitter = null;
    target.img_instagram = null;
    target.txt_assocation_url = null;
    target.ps_bar = null;
    target.iv_not = null;
    target.lin_select_unit = null;
    target.lin_select_society = null;
    target.tv_spin_unit_name = null;
    target.tv_spin_society_name = null;
    target.fram_noti = null;
    target.dash_frag_container = null;
    target.tv_title = null;
    target.tv_noti_count = null;
    target.lin_slider_view = null;
    target.tvBuildingName = null;
    target.tvUnitName = null;
    target.rel_timeline_menu2 = null;
    target.tvMenuReminder = null;
    target.tvMenuSettings = null;
    target.tvMenuRateApp = null;
    target.tvMyWallet = null;
    target.tvMenuMyTransection = null;
    target.tvMenuMyActivity = null;
    target.menuMyWallet = null;
    target.menuMyActivity = null;
    target.viewPager = null;
    target.indicator = null;
    target.rlt_char = null;
    target.lin_chat = null;
    target.lin_circular_data = null;
    target.lin_circular_support = null;
    target.tv_circuler = null;
    target.recy_circuler = null;
    target.tv_view_all_circuler = null;
    target.tv_logout = null;
    target.txtChar = null;
    target.lin_member_data = null;
    target.lin_vendor = null;
    target.tv_block_name = null;
    target.tv_menu_name = null;
    target.profile_progress = null;
    target.tv_profile_per = null;
    target.lin_home = null;
    target.lin_time_b_menu = null;
    target.lin_birthday_data = null;
    target.lin_complete_profile = null;
    target.tv_profile_title = null;
    target.iv_bottom_home_icon = null;
    target.tv_bottom_home_title = null;
    target.iv_bTime = null;
    target.tv_bottom_time_title = null;
    target.iv_bottom_geoTag_icon = null;
    target.tv_bottom_geoTag_title = null;
    target.iv_bottom_chat_icon = null;
    target.tv_bottom_chat_title = null;
    target.iv_bottom_greeting_icon = null;
    target.tv_bottom_greeting_title = null;
    target.lin_greeting = null;
    target.lin_add_asso = null;
    target.lin_geoTag = null;
    target.tv_share = null;
    target.tv_menu_profile = null;
    target.lin_add_area = null;
    target.tv_add_more_society = null;
    target.tv_add_more_unit = null;
    target.recyclerView = null;
    target.rel_timline_noti = null;
    target.tv_noti_count_timeline = null;
    target.tv_version = null;
    target.timelineCount = null;
    target.iv_not_timeline = null;
    target.rel_home_view = null;
    target.toolbar = null;
    target.view_dragg = null;
    target.iv_save_post = null;

    // Removing the listeners drops the anonymous handlers, which hold the activity, from views
    // that may outlive it; the stored view references are then cleared too.
    viewsearch_member.setOnClickListener(null);
    viewsearch_member = null;
    viewtv_logout.setOnClickListener(null);
    viewtv_logout = null;
    viewtv_add_more_society.setOnClickListener(null);
    viewtv_add_more_society = null;
    viewtv_update.setOnClickListener(null);
    viewtv_update = null;
  }
}
