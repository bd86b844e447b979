/*
 * Binds TicketViewActivity's views: the constructor looks up each required id under the source
 * view, casts the view to the field's type and assigns it to the activity, and attaches debounced
 * click handlers that forward to three activity methods. unbind reverses this by nulling every
 * assigned field and detaching those handlers. A binding can be unbound only once.
 */
package com.daldalix.housie;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.KBG.CircularSeekBar;
import com.daldalix.R;

public class TicketViewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and a null value is how a second unbind is
   * detected.
   */
  private TicketViewActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners; iv_back has no
   * activity field, so ivBackView is the only reference to it.
   */
  private View tvClaimView;

  private View cancelBtnView;

  private View ivBackView;

  @UiThread
  public TicketViewActivity_ViewBinding(TicketViewActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole window; the
    // layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketViewActivity_ViewBinding(final TicketViewActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing under source or the view is not
    // of the given class; the quoted text names the field in that error.
    target.Qus = Utils.findRequiredViewAsType(source, R.id.Question, "field 'Qus'", TextView.class);
    target.tvSecondsTitle = Utils.findRequiredViewAsType(source, R.id.tvSecondsTitle, "field 'tvSecondsTitle'", TextView.class);
    target.tv_later_ans = Utils.findRequiredViewAsType(source, R.id.tv_later_ans, "field 'tv_later_ans'", TextView.class);
    target.timeSeekBar = Utils.findRequiredViewAsType(source, R.id.timeSeekBar, "field 'timeSeekBar'", CircularSeekBar.class);
    target.Ticketdisable = Utils.findRequiredViewAsType(source, R.id.disable, "field 'Ticketdisable'", LinearLayout.class);
    target.Ans = Utils.findRequiredViewAsType(source, R.id.Answer, "field 'Ans'", TextView.class);
    target.tv_player = Utils.findRequiredViewAsType(source, R.id.tv_player, "field 'tv_player'", TextView.class);
    // Twenty text views, named by a group word and a position word, are each bound to their own id
    // in groups of four.
    target.OneOfOne = Utils.findRequiredViewAsType(source, R.id.One_Of_One, "field 'OneOfOne'", TextView.class);
    target.OneOfTwo = Utils.findRequiredViewAsType(source, R.id.One_Of_Two, "field 'OneOfTwo'", TextView.class);
    target.OneOfThree = Utils.findRequiredViewAsType(source, R.id.One_Of_Three, "field 'OneOfThree'", TextView.class);
    target.OneOfFour = Utils.findRequiredViewAsType(source, R.id.One_Of_Four, "field 'OneOfFour'", TextView.class);
    target.TwoOfOne = Utils.findRequiredViewAsType(source, R.id.Two_Of_One, "field 'TwoOfOne'", TextView.class);
    target.TwoOfTwo = Utils.findRequiredViewAsType(source, R.id.Two_Of_Two, "field 'TwoOfTwo'", TextView.class);
    target.TwoOfThree = Utils.findRequiredViewAsType(source, R.id.Two_Of_Three, "field 'TwoOfThree'", TextView.class);
    target.TwoOfFour = Utils.findRequiredViewAsType(source, R.id.Two_Of_Four, "field 'TwoOfFour'", TextView.class);
    target.tvClaimTicket = Utils.findRequiredViewAsType(source, R.id.tvClaimTicket, "field 'tvClaimTicket'", TextView.class);
    target.ThreeOfOne = Utils.findRequiredViewAsType(source, R.id.Three_Of_One, "field 'ThreeOfOne'", TextView.class);
    target.ThreeOfTwo = Utils.findRequiredViewAsType(source, R.id.Three_Of_Two, "field 'ThreeOfTwo'", TextView.class);
    target.ThreeOfThree = Utils.findRequiredViewAsType(source, R.id.Three_Of_Three, "field 'ThreeOfThree'", TextView.class);
    target.ThreeOfFour = Utils.findRequiredViewAsType(source, R.id.Three_Of_Four, "field 'ThreeOfFour'", TextView.class);
    target.FourOfOne = Utils.findRequiredViewAsType(source, R.id.Four_Of_One, "field 'FourOfOne'", TextView.class);
    target.FourOfTwo = Utils.findRequiredViewAsType(source, R.id.Four_Of_Two, "field 'FourOfTwo'", TextView.class);
    target.FourOfThree = Utils.findRequiredViewAsType(source, R.id.Four_Of_Three, "field 'FourOfThree'", TextView.class);
    target.FourOfFour = Utils.findRequiredViewAsType(source, R.id.Four_Of_Four, "field 'FourOfFour'", TextView.class);
    target.FiveOfOne = Utils.findRequiredViewAsType(source, R.id.Five_Of_One, "field 'FiveOfOne'", TextView.class);
    target.FiveOfTwo = Utils.findRequiredViewAsType(source, R.id.Five_Of_Two, "field 'FiveOfTwo'", TextView.class);
    target.FiveOfThree = Utils.findRequiredViewAsType(source, R.id.Five_Of_Three, "field 'FiveOfThree'", TextView.class);
    target.FiveOfFour = Utils.findRequiredViewAsType(source, R.id.Five_Of_Four, "field 'FiveOfFour'", TextView.class);
    // The claim view is first found untyped, so the same instance can be cast into tv_claim and
    // also given the click handler; the cast throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_claim, "field 'tv_claim' and method 'onClickFloatingActionButton'");
    target.tv_claim = Utils.castView(view, R.id.tv_claim, "field 'tv_claim'", TextView.class);
    tvClaimView = view;
    // DebouncingOnClickListener ignores further clicks on debounced listeners until it re-enables
    // them on the main thread, so a rapid double tap calls onClickFloatingActionButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFloatingActionButton();
      }
    });
    target.claimruelbottomsheet = Utils.findRequiredViewAsType(source, R.id.claimRuleBottomSheet, "field 'claimruelbottomsheet'", FrameLayout.class);
    target.ruleRecycler = Utils.findRequiredViewAsType(source, R.id.ruleRecycler, "field 'ruleRecycler'", RecyclerView.class);
    target.GameTimer = Utils.findRequiredViewAsType(source, R.id.GameTimer, "field 'GameTimer'", TextView.class);
    target.txtQusCounter = Utils.findRequiredViewAsType(source, R.id.txtQusCounter, "field 'txtQusCounter'", TextView.class);
    // Same pattern as the claim view: one lookup feeds both the cancelBtn field and the handler
    // that calls oncancel_btn.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'oncancel_btn'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", ImageView.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncancel_btn();
      }
    });
    target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tvSeconds, "field 'tvSeconds'", TextView.class);
    target.ViewUser = Utils.findRequiredViewAsType(source, R.id.iv_viewUser, "field 'ViewUser'", ImageView.class);
    target.lin_plyer_view = Utils.findRequiredViewAsType(source, R.id.lin_plyer_view, "field 'lin_plyer_view'", LinearLayout.class);
    target.txt_no_of_player = Utils.findRequiredViewAsType(source, R.id.txt_no_of_player, "field 'txt_no_of_player'", TextView.class);
    target.tvHousieOver = Utils.findRequiredViewAsType(source, R.id.tvHousieOver, "field 'tvHousieOver'", TextView.class);
    target.joinRoomUserList = Utils.findRequiredViewAsType(source, R.id.joinRoomUserList, "field 'joinRoomUserList'", RecyclerView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    // iv_back is bound only for its click, so no activity field is set from this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and then cleared first, so a second unbind call throws IllegalStateException
    // instead of clearing the fields again.
    TicketViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that still reads these fields gets null, so view
    // access after unbind must be avoided.
    target.Qus = null;
    target.tvSecondsTitle = null;
    target.tv_later_ans = null;
    target.timeSeekBar = null;
    target.Ticketdisable = null;
    target.Ans = null;
    target.tv_player = null;
    target.OneOfOne = null;
    target.OneOfTwo = null;
    target.OneOfThree = null;
    target.OneOfFour = null;
    target.TwoOfOne = null;
    target.TwoOfTwo = null;
    target.TwoOfThree = null;
    target.TwoOfFour = null;
    target.tvClaimTicket = null;
    target.ThreeOfOne = null;
    target.ThreeOfTwo = null;
    target.ThreeOfThree = null;
    target.ThreeOfFour = null;
    target.FourOfOne = null;
    target.FourOfTwo = null;
    target.FourOfThree = null;
    target.FourOfFour = null;
    target.FiveOfOne = null;
    target.FiveOfTwo = null;
    target.FiveOfThree = null;
    target.FiveOfFour = null;
    target.tv_claim = null;
    target.claimruelbottomsheet = null;
    target.ruleRecycler = null;
    target.GameTimer = null;
    target.txtQusCounter = null;
    target.cancelBtn = null;
    target.tvSeconds = null;
    target.ViewUser = null;
    target.lin_plyer_view = null;
    target.txt_no_of_player = null;
    target.tvHousieOver = null;
    target.joinRoomUserList = null;
    target.drawer = null;

    // Removing the listeners stops the kept views from holding the handlers that reference the
    // activity; the view fields are then nulled as well.
    tvClaimView.setOnClickListener(null);
    tvClaimView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
