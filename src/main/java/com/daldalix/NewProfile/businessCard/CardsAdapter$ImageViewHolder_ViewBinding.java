/*
 * Binds the single ImageView of a CardsAdapter.ImageViewHolder to its ivCard field and clears it
 * in unbind; no click handlers are set, and a second unbind throws IllegalStateException.
 */
package com.daldalix.NewProfile.businessCard;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class CardsAdapter$ImageViewHolder_ViewBinding implements Unbinder {
    private CardsAdapter.ImageViewHolder target;


    @UiThread
    public CardsAdapter$ImageViewHolder_ViewBinding(CardsAdapter.ImageViewHolder target, View source) {
        this.target = target;

        // Throws if the item layout has no ivCard view or that view is not an ImageView.
        target.ivCard = Utils.findRequiredViewAsType(source, R.id.ivCard, "field 'ivCard'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardsAdapter.ImageViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivCard = null;
    }
}
