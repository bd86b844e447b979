package com.daldalix.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.daldalix.R;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;

/** Binds the views of NoticeBoardFragment and wires its click handlers; unbind() clears them. */
public class NoticeBoardFragment_ViewBinding implements Unbinder {
    private NoticeBoardFragment target;

    private View viewlyt_this_month;
    private View viewlyt_last_month;
    private View viewlyt_recent_days;
    private View viewlyt_custom;

    @UiThread
    public NoticeBoardFragment_ViewBinding(final NoticeBoardFragment target, View source) {
        this.target = target;

        View view;
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.etv_serach = Utils.findRequiredViewAsType(source, R.id.etv_serach, "field 'etv_serach'", FincasysEditText.class);
        target.web_notice = Utils.findRequiredViewAsType(source, R.id.web_notice, "field 'web_notice'", WebView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        target.recy_notice = Utils.findRequiredViewAsType(source, R.id.recy_notice, "field 'recy_notice'", RecyclerView.class);
        target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
        target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.card = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'card'", NestedScrollView.class);
        target.llAttachment = Utils.findRequiredViewAsType(source, R.id.llAttachment, "field 'llAttachment'", LinearLayout.class);
        target.imgAttachment = Utils.findRequiredViewAsType(source, R.id.imgAttachment, "field 'imgAttachment'", ImageView.class);
        target.viewAttachment = Utils.findRequiredViewAsType(source, R.id.viewAttachment, "field 'viewAttachment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lyt_recent_days, "field 'lyt_recent_days' and method 'RecentDay'");
        target.lyt_recent_days = Utils.castView(view, R.id.lyt_recent_days, "field 'lyt_recent_days'", LinearLayout.class);
        viewlyt_recent_days = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.RecentDay();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_this_month, "field 'lyt_this_month' and method 'ThisMonth'");
        target.lyt_this_month = Utils.castView(view, R.id.lyt_this_month, "field 'lyt_this_month'", LinearLayout.class);
        viewlyt_this_month = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ThisMonth();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_last_month, "field 'lyt_last_month' and method 'LastMonth'");
        target.lyt_last_month = Utils.castView(view, R.id.lyt_last_month, "field 'lyt_last_month'", LinearLayout.class);
        viewlyt_last_month = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LastMonth();
            }
        });
        target.txt_recent_days = Utils.findRequiredViewAsType(source, R.id.txt_recent_days, "field 'txt_recent_days'", FincasysTextView.class);
        target.txt_this_month = Utils.findRequiredViewAsType(source, R.id.txt_this_month, "field 'txt_this_month'", FincasysTextView.class);
        target.txt_last_month = Utils.findRequiredViewAsType(source, R.id.txt_last_month, "field 'txt_last_month'", FincasysTextView.class);
        target.lyt_from_to = Utils.findRequiredViewAsType(source, R.id.lyt_from_to, "field 'lyt_from_to'", LinearLayout.class);
        target.from_date = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'from_date'", EditText.class);
        target.to_date = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'to_date'", EditText.class);
        target.noticeFragRelativeSearchbar = Utils.findRequiredViewAsType(source, R.id.noticeFragRelativeSearchbar, "field 'noticeFragRelativeSearchbar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.lyt_custom, "field 'lyt_custom' and method 'Custom'");
        target.lyt_custom = Utils.castView(view, R.id.lyt_custom, "field 'lyt_custom'", LinearLayout.class);
        viewlyt_custom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Custom();
            }
        });
        target.txt_custom = Utils.findRequiredViewAsType(source, R.id.txt_custom, "field 'txt_custom'", FincasysTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeBoardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_close = null;
        target.etv_serach = null;
        target.web_notice = null;
        target.imgIcon = null;
        target.recy_notice = null;
        target.linLayNoData = null;
        target.lin_ps_load = null;
        target.tv_no_data = null;
        target.swipeRefreshLayout = null;
        target.tv_title = null;
        target.tv_time = null;
        target.card = null;
        target.llAttachment = null;
        target.imgAttachment = null;
        target.viewAttachment = null;
        target.lyt_recent_days = null;
        target.lyt_this_month = null;
        target.lyt_last_month = null;
        target.txt_recent_days = null;
        target.txt_this_month = null;
        target.txt_last_month = null;
        target.lyt_from_to = null;
        target.from_date = null;
        target.to_date = null;
        target.noticeFragRelativeSearchbar = null;
        target.lyt_custom = null;
        target.txt_custom = null;

        viewlyt_this_month.setOnClickListener(null);
        viewlyt_this_month = null;
        viewlyt_last_month.setOnClickListener(null);
        viewlyt_last_month = null;
        viewlyt_recent_days.setOnClickListener(null);
        viewlyt_recent_days = null;
        viewlyt_custom.setOnClickListener(null);
        viewlyt_custom = null;
    }
}
