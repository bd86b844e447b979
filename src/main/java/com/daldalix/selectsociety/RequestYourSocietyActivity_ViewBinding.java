/*
 * Looks up the request screen's views by resource id, assigns them to the fields of a
 * RequestYourSocietyActivity, and nulls those fields again on unbind. Both methods go through the
 * shared target reference, which unbind clears so that a second call fails. No listeners are
 * attached here; the activity wires its own.
 */
package com.daldalix.selectsociety;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.contryCodePicker.CountryCodePicker;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.NoGifEditText;

public class RequestYourSocietyActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private RequestYourSocietyActivity target;

    @UiThread
    public RequestYourSocietyActivity_ViewBinding(RequestYourSocietyActivity target){
        // Searches from the decor view so the toolbar and form are found anywhere in the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RequestYourSocietyActivity_ViewBinding(RequestYourSocietyActivity target, View source){
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is of a different type,
        // so all these fields are non-null once construction returns.
        target.addRequestActivityCcp = Utils.findRequiredViewAsType(source, R.id.addRequestActivityCcp, "field 'addRequestActivityCcp'", CountryCodePicker.class);
        target.contactsFincasysEtName = Utils.findRequiredViewAsType(source, R.id.contactsFincasysEtName, "field 'contactsFincasysEtName'", FincasysEditText.class);
        target.contactsFincasysEtMobile = Utils.findRequiredViewAsType(source, R.id.contactsFincasysEtMobile, "field 'contactsFincasysEtMobile'", FincasysEditText.class);
        target.contactsFincasysEtEmail = Utils.findRequiredViewAsType(source, R.id.contactsFincasysEtEmail, "field 'contactsFincasysEtEmail'", FincasysEditText.class);
        target.contactsFincasysEtLocationName = Utils.findRequiredViewAsType(source, R.id.contactsFincasysEtLocationName, "field 'contactsFincasysEtLocationName'", FincasysEditText.class);
        target.contactsFincasysEtBusinessName = Utils.findRequiredViewAsType(source, R.id.contactsFincasysEtBusinessName, "field 'contactsFincasysEtBusinessName'", FincasysEditText.class);
        target.contactsFincasysEtFeedbackMassage = Utils.findRequiredViewAsType(source, R.id.contactsFincasysEtFeedbackMassage, "field 'contactsFincasysEtFeedbackMassage'", NoGifEditText.class);
        target.contactsFincasysBtnFeedBackSave = Utils.findRequiredViewAsType(source, R.id.contactsFincasysBtnFeedBackSave, "field 'contactsFincasysBtnFeedBackSave'", FincasysButton.class);
        target.contactsFincasysEtAssocoationName = Utils.findRequiredViewAsType(source, R.id.contactsFincasysEtAssocoationName, "field 'contactsFincasysEtAssocoationName'", FincasysEditText.class);
        target.rg_feedback_type = Utils.findRequiredViewAsType(source, R.id.rg_feedback_type, "field 'rg_feedback_type'", RadioGroup.class);
        target.rb_sales_inquiry = Utils.findRequiredViewAsType(source, R.id.rb_sales_inquiry, "field 'rb_sales_inquiry'", RadioButton.class);
        target.rb_app_support = Utils.findRequiredViewAsType(source, R.id.rb_app_support, "field 'rb_app_support'", RadioButton.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    }

    @CallSuper
    @Override
    public void unbind(){
        RequestYourSocietyActivity target = this.target;
        // Guards against a double unbind, which throws rather than silently succeeding.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the guard above trips on any later call.
        this.target = null;

        // Nulling every field releases the views, so the activity must not touch them after
        // unbind.
        target.addRequestActivityCcp = null;
        target.contactsFincasysEtName = null;
        target.contactsFincasysEtMobile = null;
        target.contactsFincasysEtEmail = null;
        target.contactsFincasysEtLocationName = null;
        target.contactsFincasysEtBusinessName = null;
        target.contactsFincasysEtFeedbackMassage = null;
        target.contactsFincasysBtnFeedBackSave = null;
        target.contactsFincasysEtAssocoationName = null;
        target.rg_feedback_type = null;
        target.rb_sales_inquiry = null;
        target.rb_app_support = null;
        target.toolBar = null;
    }
}
