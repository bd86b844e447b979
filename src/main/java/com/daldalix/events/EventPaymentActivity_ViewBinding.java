package com.daldalix.events;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

/** Binds the views of EventPaymentActivity and wires its click handlers; unbind() clears them. */
public class EventPaymentActivity_ViewBinding implements Unbinder {
    private EventPaymentActivity target;

    private View viewEventPaymentActivity_BtnSave;
    private View viewEventPaymentActivity_Btndelete;
    private View viewEventPaymentActivity_iv_add_adult;
    private View viewEventPaymentActivity_iv_add_child;
    private View viewEventPaymentActivity_iv_add_guest;
    private View viewEventPaymentActivity_iv_remove_adult;
    private View viewEventPaymentActivity_iv_remove_child;
    private View viewEventPaymentActivity_iv_remove_guest;

    @UiThread
    public EventPaymentActivity_ViewBinding(final EventPaymentActivity target, View source) {
        this.target = target;

        View view;
        target.linLayGuestTotal = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_linLayGuestTotal, "field 'linLayGuestTotal'", RelativeLayout.class);
        target.tvGrandTotal = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_tvGrandTotal, "field 'tvGrandTotal'", FincasysTextView.class);
        view = Utils.findRequiredView(source, R.id.EventPaymentActivity_Btndelete, "field 'Btndelete' and method 'Btndelete'");
        target.Btndelete = Utils.castView(view, R.id.EventPaymentActivity_Btndelete, "field 'Btndelete'", Button.class);
        viewEventPaymentActivity_Btndelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Btndelete();
            }
        });
        view = Utils.findRequiredView(source, R.id.EventPaymentActivity_BtnSave, "field 'BtnSave' and method 'BtnSave'");
        target.BtnSave = Utils.castView(view, R.id.EventPaymentActivity_BtnSave, "field 'BtnSave'", Button.class);
        viewEventPaymentActivity_BtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.BtnSave();
            }
        });
        target.EventPaymentActivity_linLayTotal = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_linLayTotal, "field 'EventPaymentActivity_linLayTotal'", LinearLayout.class);
        target.tvCGST = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_tvCGST, "field 'tvCGST'", TextView.class);
        target.tvSGST = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_tvSGST, "field 'tvSGST'", TextView.class);
        target.tvCGSTAmount = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_tvCGSTAmount, "field 'tvCGSTAmount'", TextView.class);
        target.tvSGSTAmount = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_tvSGSTAmount, "field 'tvSGSTAmount'", TextView.class);
        target.tvIGSTAmount = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_tvIGSTAmount, "field 'tvIGSTAmount'", TextView.class);
        target.tvIGSTSlab = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_tvIGST, "field 'tvIGSTSlab'", TextView.class);
        target.tvAdultTotal = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_tvAdultTotal, "field 'tvAdultTotal'", FincasysTextView.class);
        target.tvChildTotal = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_tvChildTotal, "field 'tvChildTotal'", FincasysTextView.class);
        target.tvGuestTotal = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_tvGuestTotal, "field 'tvGuestTotal'", FincasysTextView.class);
        target.EventPaymentActivity_tv_adult = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_tv_adult, "field 'EventPaymentActivity_tv_adult'", TextView.class);
        target.EventPaymentActivity_tv_child = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_tv_child, "field 'EventPaymentActivity_tv_child'", TextView.class);
        target.EventPaymentActivity_tv_guest = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_tv_guest, "field 'EventPaymentActivity_tv_guest'", TextView.class);
        target.EventPaymentActivity_view1 = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_view1, "field 'EventPaymentActivity_view1'", View.class);
        target.tv_adult_count = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_tv_adult_count, "field 'tv_adult_count'", TextView.class);
        target.EventPaymentActivity_tv_child_count = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_tv_child_count, "field 'EventPaymentActivity_tv_child_count'", TextView.class);
        target.EventPaymentActivity_tv_adult_count = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_tv_guest_count, "field 'EventPaymentActivity_tv_adult_count'", TextView.class);
        target.EventPaymentActivity_lytCgstSgst = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_lytCgstSgst, "field 'EventPaymentActivity_lytCgstSgst'", LinearLayout.class);
        target.EventPaymentActivity_rltIGST = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_rltIGST, "field 'EventPaymentActivity_rltIGST'", RelativeLayout.class);
        target.relLaychildTotal = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_relLaychildTotal, "field 'relLaychildTotal'", RelativeLayout.class);
        target.relLayAdultTotal = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_relLayAdultTotal, "field 'relLayAdultTotal'", RelativeLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.linLayAdult = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_linLayAdult, "field 'linLayAdult'", RelativeLayout.class);
        target.linLayGuest = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_linLayGuest, "field 'linLayGuest'", RelativeLayout.class);
        target.linLayChild = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_linLayChild, "field 'linLayChild'", RelativeLayout.class);
        target.tvTotalCharge = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_tvTotalCharge, "field 'tvTotalCharge'", TextView.class);
        target.etNotes = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_etNotes, "field 'etNotes'", EditText.class);
        target.EventPaymentActivity_tvAdultChargeTitle = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_tvAdultChargeTitle, "field 'EventPaymentActivity_tvAdultChargeTitle'", TextView.class);
        target.EventPaymentActivity_tvChildChargesTitle = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_tvChildChargesTitle, "field 'EventPaymentActivity_tvChildChargesTitle'", TextView.class);
        target.EventPaymentActivity_tvGuestTitle = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_tvGuestTitle, "field 'EventPaymentActivity_tvGuestTitle'", TextView.class);
        target.tvGrandTotalTitle = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_tvGrandTotalTitle, "field 'tvGrandTotalTitle'", TextView.class);
        target.EventPaymentActivity_notespotion = Utils.findRequiredViewAsType(source, R.id.EventPaymentActivity_notespotion, "field 'EventPaymentActivity_notespotion'", FincasysTextView.class);
        view = Utils.findRequiredView(source, R.id.EventPaymentActivity_iv_add_adult, "method 'iv_add_adult'");
        viewEventPaymentActivity_iv_add_adult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_add_adult();
            }
        });
        view = Utils.findRequiredView(source, R.id.EventPaymentActivity_iv_add_child, "method 'iv_add_child'");
        viewEventPaymentActivity_iv_add_child = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_add_child();
            }
        });
        view = Utils.findRequiredView(source, R.id.EventPaymentActivity_iv_add_guest, "method 'iv_add_guest'");
        viewEventPaymentActivity_iv_add_guest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_add_guest();
            }
        });
        view = Utils.findRequiredView(source, R.id.EventPaymentActivity_iv_remove_adult, "method 'iv_remove_adult'");
        viewEventPaymentActivity_iv_remove_adult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_remove_adult();
            }
        });
        view = Utils.findRequiredView(source, R.id.EventPaymentActivity_iv_remove_child, "method 'iv_remove_child'");
        viewEventPaymentActivity_iv_remove_child = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_remove_child();
            }
        });
        view = Utils.findRequiredView(source, R.id.EventPaymentActivity_iv_remove_guest, "method 'iv_remove_guest'");
        viewEventPaymentActivity_iv_remove_guest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_remove_guest();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EventPaymentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linLayGuestTotal = null;
        target.tvGrandTotal = null;
        target.Btndelete = null;
        target.BtnSave = null;
        target.EventPaymentActivity_linLayTotal = null;
        target.tvCGST = null;
        target.tvSGST = null;
        target.tvCGSTAmount = null;
        target.tvSGSTAmount = null;
        target.tvIGSTAmount = null;
        target.tvIGSTSlab = null;
        target.tvAdultTotal = null;
        target.tvChildTotal = null;
        target.tvGuestTotal = null;
        target.EventPaymentActivity_tv_adult = null;
        target.EventPaymentActivity_tv_child = null;
        target.EventPaymentActivity_tv_guest = null;
        target.EventPaymentActivity_view1 = null;
        target.tv_adult_count = null;
        target.EventPaymentActivity_tv_child_count = null;
        target.EventPaymentActivity_tv_adult_count = null;
        target.EventPaymentActivity_lytCgstSgst = null;
        target.EventPaymentActivity_rltIGST = null;
        target.relLaychildTotal = null;
        target.relLayAdultTotal = null;
        target.toolBar = null;
        target.linLayAdult = null;
        target.linLayGuest = null;
        target.linLayChild = null;
        target.tvTotalCharge = null;
        target.etNotes = null;
        target.EventPaymentActivity_tvAdultChargeTitle = null;
        target.EventPaymentActivity_tvChildChargesTitle = null;
        target.EventPaymentActivity_tvGuestTitle = null;
        target.tvGrandTotalTitle = null;
        target.EventPaymentActivity_notespotion = null;

        viewEventPaymentActivity_BtnSave.setOnClickListener(null);
        viewEventPaymentActivity_BtnSave = null;
        viewEventPaymentActivity_Btndelete.setOnClickListener(null);
        viewEventPaymentActivity_Btndelete = null;
        viewEventPaymentActivity_iv_add_adult.setOnClickListener(null);
        viewEventPaymentActivity_iv_add_adult = null;
        viewEventPaymentActivity_iv_add_child.setOnClickListener(null);
        viewEventPaymentActivity_iv_add_child = null;
        viewEventPaymentActivity_iv_add_guest.setOnClickListener(null);
        viewEventPaymentActivity_iv_add_guest = null;
        viewEventPaymentActivity_iv_remove_adult.setOnClickListener(null);
        viewEventPaymentActivity_iv_remove_adult = null;
        viewEventPaymentActivity_iv_remove_child.setOnClickListener(null);
        viewEventPaymentActivity_iv_remove_child = null;
        viewEventPaymentActivity_iv_remove_guest.setOnClickListener(null);
        viewEventPaymentActivity_iv_remove_guest = null;
    }
}
