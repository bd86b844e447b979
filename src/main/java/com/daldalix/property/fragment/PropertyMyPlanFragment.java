/*
 * Shows the plan list handed in through the constructor in a RecyclerView and filters it live as
 * the user types in a search box. onCreateView builds the layout; when the list has entries it
 * attaches a PropertyMyPlanAdapter and a TextWatcher, and each text change runs searchMyPlan and
 * either shows the no-data layout or passes the filtered list to the adapter. When the list is
 * empty, the search bar and the list are hidden and only the no-data layout is shown.
 */
package com.daldalix.property.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daldalix.AppLevel;
import com.daldalix.R;
import com.daldalix.databinding.FragmentPropertyMyPlanBinding;
import com.daldalix.property.adapter.PropertyMyPlanAdapter;
import com.daldalix.property.response.GetPlanDetailsResponse;
import com.daldalix.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class PropertyMyPlanFragment extends Fragment {
    FragmentPropertyMyPlanBinding binding;
    List<GetPlanDetailsResponse.MyPlan> myPlanList;
    PreferenceManager preferenceManager;
    PropertyMyPlanAdapter propertyMyPlanAdapter;

    /**
     * Starting from an empty list means onCreateView shows the no-data state instead of failing on
     * a null list.
     */
    public PropertyMyPlanFragment() {
        this.myPlanList = new ArrayList<>();
    }

    /**
     * The list is kept as given, so a null argument would throw at the isEmpty check in
     * onCreateView.
     */
    public PropertyMyPlanFragment(List<GetPlanDetailsResponse.MyPlan> myPlanList) {
        this.myPlanList = myPlanList;
    }

    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.preferenceManager = new PreferenceManager(AppLevel.getInstance());
        FragmentPropertyMyPlanBinding inflate = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_property_my_plan, viewGroup, false,null);
        this.binding = inflate;
        // The hint comes from the preference manager's JSON strings under the key "search".
        inflate.searchMyPlan.setHint(this.preferenceManager.getJSONKeyStringObject("search"));
        if (!this.myPlanList.isEmpty()) {
            this.binding.rvCredaiMyPlans.setLayoutManager(new LinearLayoutManager(requireActivity()));
            PropertyMyPlanAdapter myPlanAdapter = new PropertyMyPlanAdapter(requireActivity(), this.myPlanList);
            this.propertyMyPlanAdapter = myPlanAdapter;
            this.binding.rvCredaiMyPlans.setAdapter(myPlanAdapter);
            this.binding.searchMyPlan.addTextChangedListener(new TextWatcher() {
                public final void afterTextChanged(Editable editable) {
                }

                public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // An empty result hides the list and shows the no-data layout, and the adapter
                    // keeps its previous data.
                    if (PropertyMyPlanFragment.this.searchMyPlan(charSequence).isEmpty()) {
                        PropertyMyPlanFragment.this.binding.rlMyPlanNoData.setVisibility(View.VISIBLE);
                        PropertyMyPlanFragment.this.binding.rvCredaiMyPlans.setVisibility(View.GONE);
                        return;
                    }
                    PropertyMyPlanFragment.this.binding.rlMyPlanNoData.setVisibility(View.GONE);
                    PropertyMyPlanFragment myPlanFragment = PropertyMyPlanFragment.this;
                    // The filter runs again here to get the list for the adapter; both calls read
                    // the same unchanged list, so they return the same matches.
                    myPlanFragment.propertyMyPlanAdapter.updateData(myPlanFragment.searchMyPlan(charSequence));
                    PropertyMyPlanFragment.this.binding.rvCredaiMyPlans.setVisibility(View.VISIBLE);
                }
            });
        } else {
            this.binding.rlMyPlanNoData.setVisibility(View.VISIBLE);
            this.binding.llSearchMyPlan.setVisibility(View.GONE);
            this.binding.rvCredaiMyPlans.setVisibility(View.GONE);
        }
        return this.binding.getRoot();
    }

    public List<GetPlanDetailsResponse.MyPlan> searchMyPlan(CharSequence charSequence) {
        // The query is trimmed and lowercased, and every field below is lowercased too, so
        // matching ignores case. For example, " Gold " becomes "gold" and matches a plan named
        // "Gold Plan". A blank query becomes "", which every string contains, so clearing the box
        // brings back the full list.
        String lowerCase = charSequence.toString().trim().toLowerCase();
        ArrayList arrayList = new ArrayList();
        if (this.myPlanList.isEmpty()) {
            return arrayList;
        }
        // A plan is kept when any one of name, amount or create date contains the query; the
        // nested checks skip it only when all three miss. Each getter must return a non-null
        // string, or toLowerCase throws.
        for (GetPlanDetailsResponse.MyPlan next : this.myPlanList) {
            if (!next.getCreditPointPlanName().toLowerCase().contains(lowerCase)) {
                if (!next.getCreditPointPlanAmount().toLowerCase().contains(lowerCase)) {
                    if (!next.getCreateDate().toLowerCase().contains(lowerCase)) {
                        continue;
                    }
                }
            }
            arrayList.add(next);
        }
        return arrayList;
    }
}
