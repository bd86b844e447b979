/*
 * Binds the seven view fields of an EditorAdapter row holder to their ids within the row's root
 * view, and clears them again in unbind. The constructor fills every field in one pass. unbind
 * nulls them all and can succeed only once per binding object.
 */
package com.daldalix.menuEditor;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class EditorAdapter$AssociationAboutViewHolder_ViewBinding implements Unbinder {
  private EditorAdapter.AssociationAboutViewHolder target;

  @UiThread
  public EditorAdapter$AssociationAboutViewHolder_ViewBinding(
      EditorAdapter.AssociationAboutViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view found has another class. The
    // row passed in must therefore contain all seven views with these exact types.
    target.carddata = Utils.findRequiredViewAsType(source, R.id.carddata, "field 'carddata'", CardView.class);
    target.normal_text = Utils.findRequiredViewAsType(source, R.id.normal_text, "field 'normal_text'", FincasysTextView.class);
    target.web_notice = Utils.findRequiredViewAsType(source, R.id.web_notice, "field 'web_notice'", WebView.class);
    target.tv_hyperlink = Utils.findRequiredViewAsType(source, R.id.tv_hyperlink, "field 'tv_hyperlink'", FincasysTextView.class);
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.cardImage, "field 'cardImage'", CardView.class);
    target.img_iv = Utils.findRequiredViewAsType(source, R.id.img_iv, "field 'img_iv'", ImageView.class);
    target.txtImageName = Utils.findRequiredViewAsType(source, R.id.txtImageName, "field 'txtImageName'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorAdapter.AssociationAboutViewHolder target = this.target;
    // A null target means unbind already ran. A second call throws rather than touching a holder
    // this binding no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carddata = null;
    target.normal_text = null;
    target.web_notice = null;
    target.tv_hyperlink = null;
    target.cardImage = null;
    target.img_iv = null;
    target.txtImageName = null;
  }
}
