/*
 * Connects CategoryOfferDetailsActivity's annotated fields and click methods to views in its
 * layout. The constructor finds each view by id under the source view, casts it to the field's
 * type, and stores it on the target. It also attaches debounced click listeners that call ivBack,
 * cardViewOffer and ivCopy. unbind reverses this: it nulls every field, detaches the three
 * listeners, and refuses a second call. The view7f0a… fields hold the clickable views only so that
 * unbind can clear their listeners.
 */
package com.daldalix.offer.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;

public class CategoryOfferDetailsActivity_ViewBinding implements Unbinder {
    private CategoryOfferDetailsActivity target;
    private View view7f0a07e5;
    private View view7f0a0493;
    private View view7f0a07f9;

    @UiThread
    public CategoryOfferDetailsActivity_ViewBinding(CategoryOfferDetailsActivity target) {
        // Searching from the decor view covers the whole window, so this constructor must run
        // after the activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryOfferDetailsActivity_ViewBinding(final CategoryOfferDetailsActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception that names the field when the id is missing
        // or the view has another type. A layout change therefore fails at bind time, not later.
        target.relLayTop = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.relLayTop, "field 'relLayTop'", RelativeLayout.class);
        target.ivStoreImage = (ImageView) Utils.findRequiredViewAsType(source, R.id.ivStoreImage, "field 'ivStoreImage'", ImageView.class);
        target.llBottomShadow = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.llBottomShadow, "field 'llBottomShadow'", LinearLayout.class);
        target.tvCategoryName = (TextView) Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
        target.llToolbar = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.llToolbar, "field 'llToolbar'", LinearLayout.class);
        // The back icon is both a field and a click target. It is found once, cast for the field,
        // and the same view receives the listener.
        View view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'ivBack'");
        target.ivBack = (ImageView) Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view7f0a07e5 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a fast double tap calls ivBack only once.
        view7f0a07e5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivBack();
            }
        });
        target.relLayData = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.relLayData, "field 'relLayData'", RelativeLayout.class);
        target.tvOfferCategory = (TextView) Utils.findRequiredViewAsType(source, R.id.tvOfferCategory, "field 'tvOfferCategory'", TextView.class);
        target.tvOfferName = (TextView) Utils.findRequiredViewAsType(source, R.id.tvOfferName, "field 'tvOfferName'", TextView.class);
        target.tvOfferValidity = (TextView) Utils.findRequiredViewAsType(source, R.id.tvOfferValidity, "field 'tvOfferValidity'", TextView.class);
        target.webViewDescription = (WebView) Utils.findRequiredViewAsType(source, R.id.webViewDescription, "field 'webViewDescription'", WebView.class);
        view = Utils.findRequiredView(source, R.id.cardViewOffer, "field 'cardViewOffer' and method 'cardViewOffer'");
        target.cardViewOffer = (CardView) Utils.castView(view, R.id.cardViewOffer, "field 'cardViewOffer'", CardView.class);
        view7f0a0493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cardViewOffer();
            }
        });
        target.tvCouponCode = (TextView) Utils.findRequiredViewAsType(source, R.id.tvCouponCode, "field 'tvCouponCode'", TextView.class);
        target.tvViewOffer = (TextView) Utils.findRequiredViewAsType(source, R.id.tvViewOffer, "field 'tvViewOffer'", TextView.class);
        target.tvDescription = (TextView) Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.llCoupon = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.llCoupon, "field 'llCoupon'", LinearLayout.class);
        // ivCopy has no matching field, so this view is looked up only to attach the copy
        // listener.
        view = Utils.findRequiredView(source, R.id.ivCopy, "method 'ivCopy'");
        view7f0a07f9 = view;
        view7f0a07f9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivCopy();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryOfferDetailsActivity target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.relLayTop = null;
        target.ivStoreImage = null;
        target.llBottomShadow = null;
        target.tvCategoryName = null;
        target.llToolbar = null;
        target.ivBack = null;
        target.relLayData = null;
        target.tvOfferCategory = null;
        target.tvOfferName = null;
        target.tvOfferValidity = null;
        target.webViewDescription = null;
        target.cardViewOffer = null;
        target.tvCouponCode = null;
        target.tvViewOffer = null;
        target.tvDescription = null;
        target.llCoupon = null;
        // Clearing the listeners stops the views from keeping the activity reachable through the
        // anonymous listener classes.
        view7f0a07e5.setOnClickListener(null);
        view7f0a07e5 = null;
        view7f0a0493.setOnClickListener(null);
        view7f0a0493 = null;
        view7f0a07f9.setOnClickListener(null);
        view7f0a07f9 = null;
    }
}
