/*
 * Fills the view fields of a BusinessCardActivity from its layout: text labels, edit fields,
 * layouts and image views. It also routes two clicks to the activity's methods and releases
 * everything in unbind. Views are looked up by id under a root view, which is the window's decor
 * view when only the activity is given. The browse-card layout is both a field and a click target,
 * and both clickable views are also kept here so unbind can detach their listeners. unbind may run
 * once; a second call throws IllegalStateException.
 */
package com.daldalix.NewProfile.businessCard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class BusinessCardActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as cleared.
     */
    private BusinessCardActivity target;

    /**
     * References kept only for detaching listeners in unbind; the back view has no field in the
     * activity.
     */
    private View activityBusinessCardBrowseCardView;
    private View activityBusinessCardIvBackView;

    @UiThread
    public BusinessCardActivity_ViewBinding(BusinessCardActivity target) {
        // Searches the whole window; the activity's layout must be set first, since each required
        // lookup throws when its id is missing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessCardActivity_ViewBinding(final BusinessCardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not the named class;
        // the quoted text names the field in the error message.
        target.activityBusinessCardTvChooseYourTemplate = Utils.findRequiredViewAsType(source, R.id.activityBusinessCardTvChooseYourTemplate, "field 'activityBusinessCardTvChooseYourTemplate'", TextView.class);
        target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", LinearLayout.class);
        target.linMain = Utils.findRequiredViewAsType(source, R.id.linMain, "field 'linMain'", LinearLayout.class);
        target.activityBusinessCardTvFullName = Utils.findRequiredViewAsType(source, R.id.activityBusinessCardTvFullName, "field 'activityBusinessCardTvFullName'", TextView.class);
        target.activityBusinessCardTvJobTitle = Utils.findRequiredViewAsType(source, R.id.activityBusinessCardTvJobTitle, "field 'activityBusinessCardTvJobTitle'", TextView.class);
        target.activityBusinessCardTvPhone = Utils.findRequiredViewAsType(source, R.id.activityBusinessCardTvPhone, "field 'activityBusinessCardTvPhone'", TextView.class);
        target.activityBusinessCardTvEmail = Utils.findRequiredViewAsType(source, R.id.activityBusinessCardTvEmail, "field 'activityBusinessCardTvEmail'", TextView.class);
        target.activityBusinessCardTvCompanyName = Utils.findRequiredViewAsType(source, R.id.activityBusinessCardTvCompanyName, "field 'activityBusinessCardTvCompanyName'", TextView.class);
        target.activityBusinessCardTvAddress = Utils.findRequiredViewAsType(source, R.id.activityBusinessCardTvAddress, "field 'activityBusinessCardTvAddress'", TextView.class);
        target.activityBusinessCardTvWebsite = Utils.findRequiredViewAsType(source, R.id.activityBusinessCardTvWebsite, "field 'activityBusinessCardTvWebsite'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler. findRequiredView gets the plain
        // View, castView then checks it and casts it to LinearLayout for the field, and the same
        // View object receives the listener.
        view = Utils.findRequiredView(source, R.id.activityBusinessCardBrowseCard, "field 'activityBusinessCardBrowseCard' and method 'activityBusinessCardBrowseCard'");
        target.activityBusinessCardBrowseCard = Utils.castView(view, R.id.activityBusinessCardBrowseCard, "field 'activityBusinessCardBrowseCard'", LinearLayout.class);
        activityBusinessCardBrowseCardView = view;
        // Debounced listener: rapid repeat clicks are dropped before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.activityBusinessCardBrowseCard();
            }
        });
        target.activityBusinessCardLin_b_form = Utils.findRequiredViewAsType(source, R.id.activityBusinessCardLin_b_form, "field 'activityBusinessCardLin_b_form'", LinearLayout.class);
        target.activityBusinessCardBg_card_demo = Utils.findRequiredViewAsType(source, R.id.activityBusinessCardBg_card_demo, "field 'activityBusinessCardBg_card_demo'", ImageView.class);
        // Field businessCardIvSaveCard is bound to id activityBusinessCardIvSaveCard; the two
        // names differ, so a rename has to change each of them separately.
        target.businessCardIvSaveCard = Utils.findRequiredViewAsType(source, R.id.activityBusinessCardIvSaveCard, "field 'businessCardIvSaveCard'", ImageView.class);
        target.activityBusinessCardEtFullName = Utils.findRequiredViewAsType(source, R.id.activityBusinessCardEtFullName, "field 'activityBusinessCardEtFullName'", EditText.class);
        target.activityBusinessCardEtJobTitle = Utils.findRequiredViewAsType(source, R.id.activityBusinessCardEtJobTitle, "field 'activityBusinessCardEtJobTitle'", EditText.class);
        target.activityBusinessCardEtPhone = Utils.findRequiredViewAsType(source, R.id.activityBusinessCardEtPhone, "field 'activityBusinessCardEtPhone'", EditText.class);
        target.activityBusinessCardEtEmail = Utils.findRequiredViewAsType(source, R.id.activityBusinessCardEtEmail, "field 'activityBusinessCardEtEmail'", EditText.class);
        target.activityBusinessCardEtCompanyName = Utils.findRequiredViewAsType(source, R.id.activityBusinessCardEtCompanyName, "field 'activityBusinessCardEtCompanyName'", EditText.class);
        target.activityBusinessCardEtCompanyAddress = Utils.findRequiredViewAsType(source, R.id.activityBusinessCardEtCompanyAddress, "field 'activityBusinessCardEtCompanyAddress'", EditText.class);
        target.activityBusinessCardEtCompanyWebsite = Utils.findRequiredViewAsType(source, R.id.activityBusinessCardEtCompanyWebsite, "field 'activityBusinessCardEtCompanyWebsite'", EditText.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", FincasysTextView.class);
        target.activityBusinessCardIvShareCard = Utils.findRequiredViewAsType(source, R.id.activityBusinessCardIvShareCard, "field 'activityBusinessCardIvShareCard'", ImageView.class);

        // Fetched as a plain View, because the activity has no field for it and only the click
        // listener is set.
        view = Utils.findRequiredView(source, R.id.activityBusinessCardIvBack, "method 'activityBusinessCardIvBack'");
        activityBusinessCardIvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.activityBusinessCardIvBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and clears the field before anything else, so calling unbind
        // again throws at the null check.
        BusinessCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.activityBusinessCardTvChooseYourTemplate = null;
        target.ps_bar = null;
        target.linMain = null;
        target.activityBusinessCardTvFullName = null;
        target.activityBusinessCardTvJobTitle = null;
        target.activityBusinessCardTvPhone = null;
        target.activityBusinessCardTvEmail = null;
        target.activityBusinessCardTvCompanyName = null;
        target.activityBusinessCardTvAddress = null;
        target.activityBusinessCardTvWebsite = null;
        // Only the activity's field is cleared here; the listener on the same view is removed
        // below through activityBusinessCardBrowseCardView.
        target.activityBusinessCardBrowseCard = null;
        target.activityBusinessCardLin_b_form = null;
        target.activityBusinessCardBg_card_demo = null;
        target.businessCardIvSaveCard = null;
        target.activityBusinessCardEtFullName = null;
        target.activityBusinessCardEtJobTitle = null;
        target.activityBusinessCardEtPhone = null;
        target.activityBusinessCardEtEmail = null;
        target.activityBusinessCardEtCompanyName = null;
        target.activityBusinessCardEtCompanyAddress = null;
        target.activityBusinessCardEtCompanyWebsite = null;
        target.txt_title = null;
        target.activityBusinessCardIvShareCard = null;

        // Listeners capture the activity, so detaching them stops the views from keeping a cleared
        // activity reachable.
        activityBusinessCardBrowseCardView.setOnClickListener(null);
        activityBusinessCardBrowseCardView = null;
        activityBusinessCardIvBackView.setOnClickListener(null);
        activityBusinessCardIvBackView = null;
    }
}
