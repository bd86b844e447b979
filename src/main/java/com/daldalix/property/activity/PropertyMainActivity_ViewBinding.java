/*
 * Binds the views of the property main screen's layout to the fields of a PropertyMainActivity and
 * later clears them again. The one-argument constructor passes the window's decor view as the
 * search root to the two-argument constructor. That constructor looks up each id under the root
 * and assigns the typed view to the matching field of the target. unbind() sets the same fields
 * and the stored target to null, so it may run only once per binding. Binding must happen after
 * the layout is in the window, or the required lookups fail.
 */
package com.daldalix.property.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.daldalix.R;
import com.daldalix.loopingviewpager.LoopingViewPager;
import com.daldalix.loopingviewpager.indicator.CustomShapePagerIndicator;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;

public class PropertyMainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null value marks the binding as already cleared,
   * which is what unbind() checks.
   */
  private PropertyMainActivity target;

  @UiThread
  public PropertyMainActivity_ViewBinding(PropertyMainActivity target) {
    // Searches from the decor view so any id in the activity's window can be found; this only
    // works once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyMainActivity_ViewBinding(PropertyMainActivity target, View source) {
    // Stored before the lookups so that unbind() can later reach the same activity whose fields
    // are filled below.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the hierarchy or the view is not of
    // the given class; the quoted string names the field in that error message.
    target.txtPopular = Utils.findRequiredViewAsType(source, R.id.txtPopular, "field 'txtPopular'", TextView.class);
    target.txtUpcomingExpo = Utils.findRequiredViewAsType(source, R.id.txtUpcomingExpo, "field 'txtUpcomingExpo'", TextView.class);
    // The class argument, not the field name, fixes the expected type: this field expects a
    // RelativeLayout, while rvBrand further down expects a RecyclerView.
    target.rvBrandHeader = Utils.findRequiredViewAsType(source, R.id.rvBrandHeader, "field 'rvBrandHeader'", RelativeLayout.class);
    target.ns_credai_main = Utils.findRequiredViewAsType(source, R.id.ns_credai_main, "field 'ns_credai_main'", NestedScrollView.class);
    target.nv_property = Utils.findRequiredViewAsType(source, R.id.nv_property, "field 'nv_property'", NavigationView.class);
    target.dl_property = Utils.findRequiredViewAsType(source, R.id.dl_property, "field 'dl_property'", DrawerLayout.class);
    // The class argument must match the field's declared type in the activity, here the custom
    // edit text type, or the assignment will not compile.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", FincasysEditText.class);
    target.ln_credai_no_data = Utils.findRequiredViewAsType(source, R.id.ln_credai_no_data, "field 'ln_credai_no_data'", LinearLayout.class);
    target.txtTrending = Utils.findRequiredViewAsType(source, R.id.txtTrending, "field 'txtTrending'", TextView.class);
    target.txtRecommended = Utils.findRequiredViewAsType(source, R.id.txtRecommended, "field 'txtRecommended'", TextView.class);
    target.rv_trending_common = Utils.findRequiredViewAsType(source, R.id.rv_trending_common, "field 'rv_trending_common'", RelativeLayout.class);
    target.rv_popular_common = Utils.findRequiredViewAsType(source, R.id.rv_popular_common, "field 'rv_popular_common'", RelativeLayout.class);
    target.rv_recommended_common = Utils.findRequiredViewAsType(source, R.id.rv_recommended_common, "field 'rv_recommended_common'", RelativeLayout.class);
    // These three fields are bound as TextView, so the layout views with these ids must be
    // TextViews or subclasses for the cast to succeed.
    target.iv_main_viewAll = Utils.findRequiredViewAsType(source, R.id.iv_main_viewAll, "field 'iv_main_viewAll'", TextView.class);
    target.iv_popular_viewAll = Utils.findRequiredViewAsType(source, R.id.iv_popular_viewAll, "field 'iv_popular_viewAll'", TextView.class);
    target.iv_recommended_viewAll = Utils.findRequiredViewAsType(source, R.id.iv_recommended_viewAll, "field 'iv_recommended_viewAll'", TextView.class);
    // Layout ids and field names differ for the three recycler views: recycleView1, recycleView2
    // and recycleView3 feed recyclerView, popularRecycle and recommendedRecycle, so renaming an id
    // means changing it here too.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView1, "field 'recyclerView'", RecyclerView.class);
    target.popularRecycle = Utils.findRequiredViewAsType(source, R.id.recycleView2, "field 'popularRecycle'", RecyclerView.class);
    target.recommendedRecycle = Utils.findRequiredViewAsType(source, R.id.recycleView3, "field 'recommendedRecycle'", RecyclerView.class);
    target.menu_dashboard_login = Utils.findRequiredViewAsType(source, R.id.menu_dashboard_login, "field 'menu_dashboard_login'", LinearLayout.class);
    target.menu_language = Utils.findRequiredViewAsType(source, R.id.menu_language, "field 'menu_language'", LinearLayout.class);
    target.rlUpcomingExpo = Utils.findRequiredViewAsType(source, R.id.rlUpcomingExpo, "field 'rlUpcomingExpo'", LinearLayout.class);
    target.menu_rate_app = Utils.findRequiredViewAsType(source, R.id.menu_rate_app, "field 'menu_rate_app'", LinearLayout.class);
    target.menu_share_app = Utils.findRequiredViewAsType(source, R.id.menu_share_app, "field 'menu_share_app'", LinearLayout.class);
    target.ivSideBar = Utils.findRequiredViewAsType(source, R.id.ivSideBar, "field 'ivSideBar'", ImageView.class);
    target.iv_video_tutorial = Utils.findRequiredViewAsType(source, R.id.iv_video_tutorial, "field 'iv_video_tutorial'", RelativeLayout.class);
    target.img_youtube = Utils.findRequiredViewAsType(source, R.id.img_youtube, "field 'img_youtube'", ImageView.class);
    target.img_twitter = Utils.findRequiredViewAsType(source, R.id.img_twitter, "field 'img_twitter'", ImageView.class);
    target.img_linkedin = Utils.findRequiredViewAsType(source, R.id.img_linkedin, "field 'img_linkedin'", ImageView.class);
    target.img_instagram = Utils.findRequiredViewAsType(source, R.id.img_instagram, "field 'img_instagram'", ImageView.class);
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rvBrand, "field 'rvBrand'", RecyclerView.class);
    target.tv_version_property = Utils.findRequiredViewAsType(source, R.id.tv_version_property, "field 'tv_version_property'", FincasysTextView.class);
    // Each looping pager is bound next to its indicator view, one pair for the Credai banner and
    // one for the Expo banner.
    target.viewpagerCredai = Utils.findRequiredViewAsType(source, R.id.viewpagerCredai, "field 'viewpagerCredai'", LoopingViewPager.class);
    target.indicatorCredai = Utils.findRequiredViewAsType(source, R.id.indicatorCredai, "field 'indicatorCredai'", CustomShapePagerIndicator.class);
    target.viewpagerExpo = Utils.findRequiredViewAsType(source, R.id.viewpagerExpo, "field 'viewpagerExpo'", LoopingViewPager.class);
    target.indicatorExpo = Utils.findRequiredViewAsType(source, R.id.indicatorExpo, "field 'indicatorExpo'", CustomShapePagerIndicator.class);
    target.txtBrand = Utils.findRequiredViewAsType(source, R.id.txtBrand, "field 'txtBrand'", TextView.class);
    target.tv_menu_name = Utils.findRequiredViewAsType(source, R.id.tv_menu_name, "field 'tv_menu_name'", TextView.class);
    target.tv_change_lang = Utils.findRequiredViewAsType(source, R.id.tv_change_lang, "field 'tv_change_lang'", TextView.class);
    target.tvMenuRateApp = Utils.findRequiredViewAsType(source, R.id.tvMenuRateApp, "field 'tvMenuRateApp'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first because the field is nulled before the view fields are cleared.
    PropertyMainActivity target = this.target;
    // A second unbind() on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call to unbind() sees the binding as finished.
    this.target = null;

    // After these assignments the activity no longer refers to its views, and any code that reads
    // these fields will get null.
    target.txtPopular = null;
    target.txtUpcomingExpo = null;
    target.rvBrandHeader = null;
    target.ns_credai_main = null;
    target.nv_property = null;
    target.dl_property = null;
    target.searchView = null;
    target.ln_credai_no_data = null;
    target.txtTrending = null;
    target.txtRecommended = null;
    target.rv_trending_common = null;
    target.rv_popular_common = null;
    target.rv_recommended_common = null;
    target.iv_main_viewAll = null;
    target.iv_popular_viewAll = null;
    target.iv_recommended_viewAll = null;
    target.recyclerView = null;
    target.popularRecycle = null;
    target.recommendedRecycle = null;
    target.menu_dashboard_login = null;
    target.menu_language = null;
    target.rlUpcomingExpo = null;
    target.menu_rate_app = null;
    target.menu_share_app = null;
    target.ivSideBar = null;
    target.iv_video_tutorial = null;
    target.img_youtube = null;
    target.img_twitter = null;
    target.img_linkedin = null;
    target.img_instagram = null;
    target.rvBrand = null;
    target.tv_version_property = null;
    target.viewpagerCredai = null;
    target.indicatorCredai = null;
    target.viewpagerExpo = null;
    target.indicatorExpo = null;
    target.txtBrand = null;
    target.tv_menu_name = null;
    target.tv_change_lang = null;
    target.tvMenuRateApp = null;
    target.tv_share = null;
  }
}
