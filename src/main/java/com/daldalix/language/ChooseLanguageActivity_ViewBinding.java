/*
 * Binds ChooseLanguageActivity's language list, progress bar, continue button and header text to
 * its fields, and nulls them on unbind. The one-argument constructor uses the window's decor view
 * as the lookup root. A second unbind throws because the target reference is cleared first.
 */
package com.daldalix.language;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysButton;

public class ChooseLanguageActivity_ViewBinding implements Unbinder {
    private ChooseLanguageActivity target;

    @UiThread
    public ChooseLanguageActivity_ViewBinding(ChooseLanguageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseLanguageActivity_ViewBinding(ChooseLanguageActivity target, View source) {
        this.target = target;

        target.recy_language = Utils.findRequiredViewAsType(source, R.id.recy_language, "field 'recy_language'", RecyclerView.class);
        target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
        // The layout's btn_continue must be a FincasysButton, or the required type check throws
        // during binding.
        target.btn_continue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btn_continue'", FincasysButton.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseLanguageActivity target = this.target;
        // Clearing the reference before nulling fields makes any repeated call fail immediately.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recy_language = null;
        target.ps_bar = null;
        target.btn_continue = null;
        target.tv1 = null;
    }
}
