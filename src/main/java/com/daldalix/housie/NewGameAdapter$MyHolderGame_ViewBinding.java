/*
 * Looks up the date, time, topic, sponsor, play and history views of a game row by id and stores
 * each one in the matching holder field. unbind nulls all nine fields afterward. A binding object
 * can be unbound only once, because it drops its target first and throws if that target is already
 * gone.
 */
package com.daldalix.housie;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class NewGameAdapter$MyHolderGame_ViewBinding implements Unbinder {
  private NewGameAdapter.MyHolderGame target;

  @UiThread
  public NewGameAdapter$MyHolderGame_ViewBinding(NewGameAdapter.MyHolderGame target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the stated class, and it names
    // the field in the error.
    target.TextViewDate = Utils.findRequiredViewAsType(source, R.id.TextViewDate, "field 'TextViewDate'", FincasysTextView.class);
    target.TextviewTime = Utils.findRequiredViewAsType(source, R.id.TextviewTime, "field 'TextviewTime'", FincasysTextView.class);
    target.TextviewTopic = Utils.findRequiredViewAsType(source, R.id.TextviewTopic, "field 'TextviewTopic'", FincasysTextView.class);
    target.lyt_sponser = Utils.findRequiredViewAsType(source, R.id.lyt_sponser, "field 'lyt_sponser'", LinearLayout.class);
    target.Img_sponser = Utils.findRequiredViewAsType(source, R.id.Img_sponser, "field 'Img_sponser'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.txt_sponserName = Utils.findRequiredViewAsType(source, R.id.txt_sponserName, "field 'txt_sponserName'", FincasysTextView.class);
    target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", FincasysTextView.class);
    target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGameAdapter.MyHolderGame target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the views makes any second unbind hit the null check and throw.
    this.target = null;

    target.TextViewDate = null;
    target.TextviewTime = null;
    target.TextviewTopic = null;
    target.lyt_sponser = null;
    target.Img_sponser = null;
    target.iv_play = null;
    target.txt_sponserName = null;
    target.tv_play = null;
    target.tv_history = null;
  }
}
