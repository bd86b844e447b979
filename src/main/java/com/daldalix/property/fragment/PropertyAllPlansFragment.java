/*
 * Shows a list of credit point plans passed in by the caller, lets the user narrow it with a
 * search box, and opens the payment screen for a chosen plan. onCreateView chooses once between
 * the list and an empty state. After that, the text watcher runs filterTransaction against the
 * full planList on each change and pushes the result into the shared adapter. A tapped plan
 * reaches openPlanPayment through the adapter callback, which packs it into a PaymentPayload for
 * PaymentFetchDataActivity.
 */
package com.daldalix.property.fragment;

import android.content.Intent;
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
import com.daldalix.databinding.FragmentPropertyAllPlansBinding;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.payment.PaymentFetchDataActivity;
import com.daldalix.payment.PaymentPayload;
import com.daldalix.property.adapter.CredaiPlansAdapter;
import com.daldalix.property.response.GetPlanDetailsResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;

public class PropertyAllPlansFragment extends Fragment {

    /**
     * Inflated in onCreateView; every listener below reaches its views through it.
     */
    FragmentPropertyAllPlansBinding binding;

    /**
     * Full, unfiltered list that filtering never changes, so clearing the search brings every plan
     * back.
     */
    List<GetPlanDetailsResponse.Plan> planList;
    CredaiPlansAdapter credaiPlansAdapter;
    PreferenceManager preferenceManager;
    RestCall residentApiNew;

    public PropertyAllPlansFragment(List<GetPlanDetailsResponse.Plan> planList) {
        this.planList = planList;
    }

    /**
     * Used by the system when it recreates the fragment; the plan list then starts empty.
     */
    public PropertyAllPlansFragment() {
        this(new ArrayList<>());
    }

    /**
     * Returns a new list of the plans whose amount, credit point count or name contains the search
     * text, ignoring case by lowering both sides. For example, typing "GOLD" becomes "gold" and
     * matches a plan named "Gold Plan", and typing "50" matches an amount of "500". Empty text
     * matches every plan, since any string contains the empty string. A null planList yields an
     * empty list.
     */
    private List<GetPlanDetailsResponse.Plan> filterTransaction(CharSequence s) {
        List<GetPlanDetailsResponse.Plan> filteredList = new ArrayList<>();
        if (planList != null) {

            String searchText = s.toString().toLowerCase();

                for (GetPlanDetailsResponse.Plan plan : planList) {
                    if (plan.getCreditPointPlanAmount().toLowerCase().contains(searchText) ||
                            plan.getNoOfCreditPoint().toLowerCase().contains(searchText) ||
                            plan.getCreditPointPlanName().toLowerCase().contains(searchText)) {
                        filteredList.add(plan);
                    }
                }
        }

        return filteredList;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_property_all_plans, container, false);
        preferenceManager = new PreferenceManager(AppLevel.getInstance());
        binding.searchPlan.setHint(preferenceManager.getJSONKeyStringObject("search"));
        residentApiNew = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), VariableBag.MAIN_KEY);
        // The choice between the list and the empty state is made only here; later visibility
        // changes come from the search watcher.
        if (!planList.isEmpty()) {
            binding.lnShimmerPlan.setVisibility(View.GONE);
            binding.lnShowPlan.setVisibility(View.VISIBLE);

            binding.rvCredaiPlans.setLayoutManager(new LinearLayoutManager(requireActivity()));
            credaiPlansAdapter = new CredaiPlansAdapter(requireActivity(), planList);
            binding.rvCredaiPlans.setAdapter(credaiPlansAdapter);
            // The adapter calls back into openPlanPayment with the plan the user tapped.
            credaiPlansAdapter.setUp(this::openPlanPayment);


        } else {
            binding.lnShimmerPlan.setVisibility(View.GONE);
            binding.rvCredaiPlans.setVisibility(View.GONE);
            // The search row is hidden as well, so with no plans there is nothing to filter, and
            // credaiPlansAdapter is left unassigned.
            binding.llSearchAllPlan.setVisibility(View.GONE);
            binding.rlPlanDataNot.setVisibility(View.VISIBLE);

        }

        binding.ivCloseViewProperty.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clearing the text fires the watcher, which hides this button again and refills
                // the list with every plan.
                binding.searchPlan.setText("");
            }
        });
        binding.searchPlan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Use filter function to get result

                List<GetPlanDetailsResponse.Plan> filterList = filterTransaction(s);
                if (s.length() > 0) {
                    binding.ivCloseViewProperty.setVisibility(View.VISIBLE);
                } else {
                    binding.ivCloseViewProperty.setVisibility(View.GONE);
                }
                // When nothing matches, the empty state takes the list's place; otherwise the
                // adapter gets the filtered copy and planList stays whole.
                if (filterList.isEmpty()) {
                    binding.rvCredaiPlans.setVisibility(View.GONE);
                    binding.rlPlanDataNot.setVisibility(View.VISIBLE);
                } else {
                    binding.rlPlanDataNot.setVisibility(View.GONE);
                    binding.rvCredaiPlans.setVisibility(View.VISIBLE);
                    credaiPlansAdapter.updateData(filterList);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return binding.getRoot();
    }

    private void openPlanPayment(GetPlanDetailsResponse.Plan plan) {
        Intent intent = new Intent(requireActivity(), PaymentFetchDataActivity.class);
        PaymentPayload payload = new PaymentPayload();
        payload.setPaymentTypeFor(VariableBag.BUY_PROPERTY_PLAN);
        // The name is stored with a leading space.
        payload.setPaymentForName(" " + plan.getCreditPointPlanName());
        payload.setPaymentDesc(Tools.capitalize(plan.getCreditPointPlanDescripton()));
        payload.setPaymentAmount(plan.getCreditPointPlanAmount());
        payload.setPaymentFor("Buy Property Credit point plan");
        // The plan id fills both the received id and the penalty id of the payload.
        payload.setPaymentReceivedId(plan.getCredit_point_plan_id());
        payload.setPenaltyId(plan.getCredit_point_plan_id());
        payload.setPaymentBalanceSheetId(plan.getBalancesheetId());
        Bundle bundle = new Bundle();
        bundle.putSerializable("paymentPayload", payload);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
