/*
 * Screen that uses the activity_membership_plan_history layout. It declares a history list, an
 * empty-state text, a container and an icon, but onViewReady only passes through to
 * BaseActivityClass and fills none of them.
 */
package com.daldalix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;

public class MembershipPlanHistoryActivity extends BaseActivityClass {

    @BindView(R.id.recyler_history)
    RecyclerView recyler_history;
    /**
     * The noData view is bound to the field named textView.
     */
    @BindView(R.id.noData)
    TextView textView;

    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;

    @BindView(R.id.imgIcon)
    ImageView imgIcon;


    @Override
    public int getContentView() {
        return R.layout.activity_membership_plan_history;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
    }
}
