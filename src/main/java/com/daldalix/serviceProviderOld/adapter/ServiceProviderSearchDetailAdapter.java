/*
 * Shows a list of service providers, narrows it by a name search and tracks which rows are
 * selected. Two lists drive it: the full list and the displayed one, which start out as the same
 * reference. search either replaces the displayed list with a filtered copy or restores the full
 * list. onBindViewHolder fills one row from the displayed list and routes its clicks to a callback
 * registered through setUpListner. Selection is kept as a set of adapter positions. Until
 * toggleSelection first runs, every row that gets bound is also marked selected.
 */
package com.daldalix.serviceProviderOld.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.ServiceProviderDetailsResponse;
import com.daldalix.serviceProvider.ServiceProviderDetailActivity;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class ServiceProviderSearchDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * While true, each bind marks its position as selected. toggleSelection sets it to false for
     * good.
     */
    boolean isFirst = true;
    private int current_selected_idx = -1;
    /**
     * Keys are positions in employeeTypesSearch at the time they were stored, not provider ids.
     * Only true values are ever put, and deselection deletes the key.
     */
    private final SparseBooleanArray selected_items;
    Context context;
    private SelectStaffClickInterFace selectStaffClickInterFace;
    /**
     * Full, unfiltered list. search always filters from this list, never from the displayed one.
     */
    List<ServiceProviderDetailsResponse.LocalServiceProvider> employeeTypes;
    /**
     * List the rows are drawn from. It is either the same reference as employeeTypes or a filtered
     * copy built by search.
     */
    List<ServiceProviderDetailsResponse.LocalServiceProvider> employeeTypesSearch;

    /**
     * Both lists alias the argument, so it must not be null: getItemCount calls size on it.
     */
    public ServiceProviderSearchDetailAdapter(Context context, List<ServiceProviderDetailsResponse.LocalServiceProvider> employeeTypes) {
        this.context = context;
        this.employeeTypes = employeeTypes;
        this.employeeTypesSearch = employeeTypes;
        selected_items = new SparseBooleanArray();
    }

    private void resetCurrentIndex() {
        current_selected_idx = -1;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void UpdateData(List<ServiceProviderDetailsResponse.LocalServiceProvider> employeeTypes) {
        this.employeeTypes = employeeTypes;
        this.employeeTypesSearch = employeeTypes;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Counts displayed rows. With an active filter this can be fewer than the full list.
        return employeeTypesSearch.size();
    }


    public int getSelectedItemCount() {
        // Because only true entries are stored, the number of keys equals the number of selected
        // positions.
        return selected_items.size();
    }

    public List<Integer> getSelectedItems() {
        // SparseBooleanArray keeps its keys sorted, so the positions come back in ascending order,
        // for example 0, 2, 5.
        List<Integer> items = new ArrayList<>(selected_items.size());
        for (int i = 0; i < selected_items.size(); i++) {
            items.add(selected_items.keyAt(i));
        }
        return items;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearSelections() {
        // isFirst is not reset here. If no toggle has happened yet, the rebind marks every bound
        // position as selected again.
        selected_items.clear();
        notifyDataSetChanged();
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof selectStaffViewHolder) {
            selectStaffViewHolder mHolder = (selectStaffViewHolder) holder;

            Tools.displayImageServiceProvider(context, mHolder.imgServiceProvider, employeeTypesSearch.get(position).getServiceProviderUserImage());

            if (isFirst) {
                selected_items.put(position, true);
            }


            // The email row is hidden when the email is null or empty, so a blank email takes no
            // space.
            if (employeeTypesSearch.get(position).getServiceProviderEmail() != null && employeeTypesSearch.get(position).getServiceProviderEmail().length() > 0) {
                mHolder.lin_email.setVisibility(View.VISIBLE);
            } else {
                mHolder.lin_email.setVisibility(View.GONE);
            }

            mHolder.tvServiceProviderName.setText(Tools.capitalize(employeeTypesSearch.get(position).getServiceProviderName()));
            // String concatenation turns a null phone into the text "null" instead of throwing.
            mHolder.tvServiceProviderMobileNo.setText("" + employeeTypesSearch.get(position).getServiceProviderPhoneView());
            // trim requires a non-null address. A null address throws here and aborts the bind.
            mHolder.tvServiceProviderAddress.setText(employeeTypesSearch.get(position).getServiceProviderAddress().trim());
            mHolder.tvServiceProviderEmail.setText(employeeTypesSearch.get(position).getServiceProviderEmail());
            mHolder.tvCategoryName.setTextWithMarquee(employeeTypesSearch.get(position).getServiceProviderCategoryName());
            mHolder.tvServiceProviderDistance.setText("" + employeeTypesSearch.get(position).getDistanceSearch());

            // KYC badge is shown only for the value "1", compared ignoring case. getIsKyc must not
            // return null.
            if (employeeTypesSearch.get(position).getIsKyc().equalsIgnoreCase("1")) {
                mHolder.imgKyc.setVisibility(View.VISIBLE);
            } else {
                mHolder.imgKyc.setVisibility(View.GONE);
            }
            // Navigation is offered only when both coordinates are non-null and non-blank after
            // trimming.
            if (employeeTypesSearch.get(position).getService_provider_logitude() != null && employeeTypesSearch.get(position).getService_provider_latitude() != null && employeeTypesSearch.get(position).getService_provider_logitude().trim().length() > 0 && employeeTypesSearch.get(position).getService_provider_latitude().trim().length() > 0) {
                mHolder.tv_location.setVisibility(View.VISIBLE);
                mHolder.tv_location.setOnClickListener(view -> {
                    try {
                        // The coordinates are used untrimmed. For example, latitude 12.5 and
                        // longitude 77.6 give "google.navigation:q=12.5,77.6".
                        String uri = "google.navigation:q=" + employeeTypesSearch.get(position).getService_provider_latitude() + "," + employeeTypesSearch.get(position).getService_provider_logitude();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

            } else {
                // Without usable coordinates, the icon shows a toast instead of navigating.
                mHolder.tv_location.setOnClickListener(view -> {
                    Toast.makeText(context, "Navigation service not available for this service provider", Toast.LENGTH_SHORT).show();
                });
            }

            // Tapping the photo, the whole row or the comment area all send the same callback.
            // setUpListner must have been called before any of these is tapped, because the
            // lambdas use the listener without a null check.
            mHolder.imgServiceProvider.setOnClickListener(view -> selectStaffClickInterFace.onClickService(position, employeeTypesSearch.get(position)));
            mHolder.linRoot.setOnClickListener(view -> selectStaffClickInterFace.onClickService(position, employeeTypesSearch.get(position)));
            mHolder.lin_comment.setOnClickListener(view -> {
                selectStaffClickInterFace.onClickService(position, employeeTypesSearch.get(position));

            });

            mHolder.tvServiceProviderMobileNo.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Passes the same phone value shown in the row to Tools.callDialer.
                    Tools.callDialer(context, employeeTypesSearch.get(position).getServiceProviderPhoneView());

                }
            });


        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is one view type, so every row inflates the same layout without attaching it to
        // parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_provider_users, parent, false);
        return new selectStaffViewHolder(view);
    }


    @SuppressLint("NotifyDataSetChanged")
    public void search(CharSequence charSequence, LinearLayout no_service_found, RecyclerView rvStaff) {
        try {


            String search = charSequence.toString();
            if (search.isEmpty()) {
                employeeTypesSearch = employeeTypes;
                rvStaff.setVisibility(View.VISIBLE);
                no_service_found.setVisibility(View.GONE);
            } else {
                List<ServiceProviderDetailsResponse.LocalServiceProvider> dummy = new ArrayList<>();

                boolean showServiceFound = false;

                for (ServiceProviderDetailsResponse.LocalServiceProvider currentServices : employeeTypes) {
                    // A provider with a null name throws here, which jumps to the catch block and
                    // skips the refresh.
                    if (currentServices.getServiceProviderName().toLowerCase().contains(search.toLowerCase())) {
                        dummy.add(currentServices);
                        showServiceFound = true;
                    }
                }
                if (showServiceFound) {
                    employeeTypesSearch = dummy;
                    rvStaff.setVisibility(View.VISIBLE);
                    no_service_found.setVisibility(View.GONE);
                } else {
                    rvStaff.setVisibility(View.GONE);
                    no_service_found.setVisibility(View.VISIBLE);
                }

            }


            notifyDataSetChanged();
        } catch (Exception e) {
            // The exception is discarded, so the views and lists stay in whatever state they
            // reached before the failure.
            e.getLocalizedMessage();
        }
    }


    @SuppressLint("NonConstantResourceId")
    public static class selectStaffViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ServiceProviderDetailAdapterimgServiceProvider)
        ImageView imgServiceProvider;
        @BindView(R.id.ServiceProviderDetailAdapterrelLayImage)
        CardView relLayImage;
        @BindView(R.id.ServiceProviderDetailAdapterlinLayPhoto)
        LinearLayout linLayPhoto;
        @BindView(R.id.ServiceProviderDetailAdapterlin_comment)
        LinearLayout lin_comment;
        @BindView(R.id.ServiceProviderDetailAdaptertvServiceProviderName)
        TextView tvServiceProviderName;
        @BindView(R.id.ServiceProviderDetailAdaptertvServiceProviderMobileNo)
        TextView tvServiceProviderMobileNo;
        @BindView(R.id.ServiceProviderDetailAdaptertvServiceProviderEmail)
        TextView tvServiceProviderEmail;
        @BindView(R.id.ServiceProviderDetailAdaptertvServiceProviderAddress)
        TextView tvServiceProviderAddress;
        @BindView(R.id.ServiceProviderDetailAdapterlin_root)
        LinearLayout linRoot;
        @BindView(R.id.ServiceProviderDetailAdaptertv_location)
        ImageView tv_location;
        @BindView(R.id.ServiceProviderDetailAdaptertv_profile)
        ImageView tv_profile;
        @BindView(R.id.ServiceProviderDetailAdapterimgKyc)
        ImageView imgKyc;
        @BindView(R.id.ServiceProviderDetailAdaptertvServiceProviderDistance)
        TextView tvServiceProviderDistance;
        @BindView(R.id.tvCategoryName)
        FincasysTextView tvCategoryName;
        @BindView(R.id.ServiceProviderDetailAdapterlin_email)
        LinearLayout lin_email;

        public selectStaffViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds this holder's fields to views found inside itemView. A missing required view
            // fails here, while the row is being created.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Must be set before rows are clicked. All click handlers in onBindViewHolder call this
     * listener.
     */
    public void setUpListner(SelectStaffClickInterFace selectStaffClickInterFace) {
        this.selectStaffClickInterFace = selectStaffClickInterFace;
    }

    /**
     * The first call switches off the bind-time auto-selection for good. It then flips the stored
     * state of pos and rebinds only that row.
     */
    public void toggleSelection(int pos) {
        current_selected_idx = pos;
        isFirst = false;
        if (selected_items.get(pos, false)) {
            selected_items.delete(pos);
            ((ServiceProviderDetailActivity) context).selectedIds.remove(employeeTypesSearch.get(pos).getServiceProviderUserId());
        } else {
            selected_items.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    public interface SelectStaffClickInterFace {
        void onClickService(int position, ServiceProviderDetailsResponse.LocalServiceProvider employeeTypesSearch);

        void onSelect(int pos, selectStaffViewHolder holder);
    }
}
