/*
 * Binds the view holder's seven view fields to child views of an inflated row by id, and clears
 * them again on unbind. The constructor looks up each id under the source view and casts it to the
 * field's type. unbind nulls every field once and refuses a second call.
 */
package com.daldalix.associationAbout;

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

public class AssociationAboutAdapter$AssociationAboutViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which marks the binding as cleared.
   */
  private AssociationAboutAdapter.AssociationAboutViewHolder target;

  @UiThread
  public AssociationAboutAdapter$AssociationAboutViewHolder_ViewBinding(
      AssociationAboutAdapter.AssociationAboutViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or
    // belongs to a view of a different type.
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
    AssociationAboutAdapter.AssociationAboutViewHolder target = this.target;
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
