/*
 * Looks up the three views of AddMoreLanguageChooseActivity by id within a source view and assigns
 * them to the activity's fields. It clears those fields again on unbind.
 */
package com.daldalix.addMoreSociety;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysButton;

public class AddMoreLanguageChooseActivity_ViewBinding implements Unbinder {

    private AddMoreLanguageChooseActivity target;

    @UiThread
    public AddMoreLanguageChooseActivity_ViewBinding(AddMoreLanguageChooseActivity target) {
        // Uses the window's decor view as the root to search from.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddMoreLanguageChooseActivity_ViewBinding(AddMoreLanguageChooseActivity target, View source) {
        this.target = target;

        // Throws if a view with this id is absent or not of the given type, so a layout missing
        // one of these ids fails at bind time.
        target.recy_language = Utils.findRequiredViewAsType(source, R.id.recy_language, "field 'recy_language'", RecyclerView.class);
        target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
        target.btn_continue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btn_continue'", FincasysButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMoreLanguageChooseActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recy_language = null;
        target.ps_bar = null;
        target.btn_continue = null;
    }
}
