/*
 * Shows one card per local service provider from a details response, filters the cards by text
 * search, and records which positions are selected. The full list and the displayed list start as
 * the same list; search swaps the displayed list for a filtered copy or back to the full one, and
 * item count and binding always read the displayed list. Binding fills each card and wires its
 * map, dialer and row clicks, and row clicks go to a listener set through setUpListner. Selection
 * lives in a sparse array of positions: rows are marked selected as they bind until the first
 * toggleSelection call, after which only toggles change it.
 */
package com.daldalix.serviceProvider.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServiceProviderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Keys are positions in the displayed list, and only selected positions are stored. The keys
     * are not remapped when search or UpdateData replaces the list.
     */
    private final SparseBooleanArray selected_items;
    /**
     * employeeTypes is the full list and employeeTypesSearch is what is shown; search rebuilds
     * only the second one.
     */
    List<ServiceProviderDetailsResponse.LocalServiceProvider> employeeTypes, employeeTypesSearch;
    Context context;
    private SelectStaffClickInterFace selectStaffClickInterFace;
    /**
     * Position of the last toggled row, or -1 after a reset.
     */
    private int current_selected_idx = -1;
    private ServiceProviderDetailsResponse serviceProviderDetailsResponse;
    /**
     * While this is true, every bound row is added to the selection, so rows bound before the
     * first toggle start out selected.
     */
    boolean isFirst = true;

    public ServiceProviderDetailAdapter(Context context, ServiceProviderDetailsResponse serviceProviderDetailsResponse) {
        this.context = context;
        this.serviceProviderDetailsResponse = serviceProviderDetailsResponse;
        this.employeeTypes = serviceProviderDetailsResponse.getLocalServiceProvider();
        this.employeeTypesSearch = serviceProviderDetailsResponse.getLocalServiceProvider();
        selected_items = new SparseBooleanArray();
    }

    /**
     * Reports whether PackageManager knows the package, which it signals by returning info or by
     * throwing NameNotFoundException.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void resetCurrentIndex() {
        current_selected_idx = -1;
    }

    /**
     * Replaces both lists with the new response's list, which drops any active search filter. The
     * selection positions are kept as they were.
     */
    public void UpdateData(ServiceProviderDetailsResponse serviceProviderDetailsResponse) {
        this.serviceProviderDetailsResponse = serviceProviderDetailsResponse;
        this.employeeTypes = serviceProviderDetailsResponse.getLocalServiceProvider();
        this.employeeTypesSearch = serviceProviderDetailsResponse.getLocalServiceProvider();
        notifyDataSetChanged();
    }

    public void clearSelections() {
        selected_items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count follows the filtered list, so a search with no match keeps the previous count.
        return employeeTypesSearch.size();
    }

    public int getSelectedItemCount() {
        return selected_items.size();
    }

    /**
     * The keys come back in ascending order. For example, if positions 3 and 0 were selected, the
     * result is [0, 3].
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selected_items.size());
        for (int i = 0; i < selected_items.size(); i++) {
            items.add(selected_items.keyAt(i));
        }
        return items;
    }

    @SuppressLint({"RecyclerView", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof selectStaffViewHolder) {
            selectStaffViewHolder selectStaffViewHolder = (ServiceProviderDetailAdapter.selectStaffViewHolder) holder;
            Tools.displayImageServiceProvider(context, selectStaffViewHolder.imgServiceProvider, employeeTypesSearch.get(position).getServiceProviderUserImage());
            // Marks this position as selected on every bind until toggleSelection has run once.
            if (isFirst) {
                selected_items.put(position, true);
            }

            // The email row shows only when an email is present and non-empty.
            if (employeeTypesSearch.get(position).getServiceProviderEmail() != null && employeeTypesSearch.get(position).getServiceProviderEmail().length() > 0) {
                selectStaffViewHolder.lin_email.setVisibility(View.VISIBLE);
            } else {
                selectStaffViewHolder.lin_email.setVisibility(View.GONE);
            }
            selectStaffViewHolder.tvServiceProviderName.setTextWithMarquee(employeeTypesSearch.get(position).getServiceProviderName());
            // Prepending "" turns the phone value into a String, and a null value appears as the
            // text null.
            selectStaffViewHolder.tvServiceProviderMobileNo.setText("" + employeeTypesSearch.get(position).getServiceProviderPhoneView());
            // Address and category are trimmed, so both must be non-null.
            selectStaffViewHolder.tvServiceProviderAddress.setText(employeeTypesSearch.get(position).getServiceProviderAddress().trim());

            selectStaffViewHolder.tvCategoryName.setText(employeeTypesSearch.get(position).getServiceProviderCategoryName().trim());
            selectStaffViewHolder.tvServiceProviderEmail.setText(employeeTypesSearch.get(position).getServiceProviderEmail());

            // The distance row shows only when the distance is non-null, and the value is
            // displayed as its string form.
            if (employeeTypesSearch.get(position).getDistance()!=null) {
                selectStaffViewHolder.lin_distance.setVisibility(View.VISIBLE);
                selectStaffViewHolder.tvServiceProviderDistance.setText("" + employeeTypesSearch.get(position).getDistance());

            } else {
                selectStaffViewHolder.lin_distance.setVisibility(View.GONE);
            }

            // The KYC badge shows only when getIsKyc equals "1", ignoring case, so getIsKyc must
            // be non-null.
            if (employeeTypesSearch.get(position).getIsKyc().equalsIgnoreCase("1")) {
                selectStaffViewHolder.imgKyc.setVisibility(View.VISIBLE);

            } else {
                selectStaffViewHolder.imgKyc.setVisibility(View.GONE);
            }

            // Navigation is offered only when both coordinates are non-null and non-blank after
            // trimming.
            if (employeeTypesSearch.get(position).getService_provider_logitude() != null &&
                    employeeTypesSearch.get(position).getService_provider_latitude() != null &&
                    employeeTypesSearch.get(position).getService_provider_logitude().trim().length() > 0 &&
                    employeeTypesSearch.get(position).getService_provider_latitude().trim().length() > 0) {
                selectStaffViewHolder.tv_location.setVisibility(View.VISIBLE);
                selectStaffViewHolder.tv_location.setOnClickListener(view1 -> {
                    try {
                        // Builds a navigation URI as latitude, then longitude. For example,
                        // latitude "23.0" and longitude "72.5" give google.navigation:q=23.0,72.5.
                        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + employeeTypesSearch.get(position).getService_provider_latitude() + "," + employeeTypesSearch.get(position).getService_provider_logitude());
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        // When no app handles the intent, startActivity throws and the catch below
                        // shows an error toast.
                        context.startActivity(mapIntent);
                    } catch (Exception e) {

                        e.printStackTrace();
                        Tools.toast(context,"Google Map App not installed",VariableBag.ERROR);
                    }

                });
            } else {
                // This branch does not change the icon's visibility, so tapping it shows a toast
                // instead of starting navigation.
                selectStaffViewHolder.tv_location.setOnClickListener(view1 -> {
                    Toast.makeText(context, "Navigation service not available for this service provider", Toast.LENGTH_SHORT).show();
                });
            }


            selectStaffViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setUpListner must have been called before any row is clicked, because the
                    // listener is used here without a null check.
                    selectStaffClickInterFace.onClickService(position, employeeTypesSearch.get(position));
                }
            });

            selectStaffViewHolder.tvServiceProviderMobileNo.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // A tap on the phone number passes the same phone value to the dialer helper.
                    Tools.callDialer(context, employeeTypesSearch.get(position).getServiceProviderPhoneView());
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches rows itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_service_provider_users, parent, false);
        return new ServiceProviderDetailAdapter.selectStaffViewHolder(v);
    }

    /**
     * Only resets the last toggled index; the lists and the selection stay unchanged.
     */
    public void removeData(int position) {
        resetCurrentIndex();
    }

    public void search(CharSequence charSequence, LinearLayout noserchdata_layout, RecyclerView recyclerView) {
        try {
            String search = charSequence.toString();
            if (!search.isEmpty()) {
                List<ServiceProviderDetailsResponse.LocalServiceProvider> drNPi = new ArrayList<>();
                boolean isFound = false;
                for (ServiceProviderDetailsResponse.LocalServiceProvider ppi : employeeTypes) {
                    // Matching is a case-insensitive substring test on name, phone or category,
                    // and null fields are skipped. For example, "PLU" becomes "plu" and matches
                    // the category "Plumbing".
                    if ((ppi.getServiceProviderName() != null && ppi.getServiceProviderName().toLowerCase().contains(search.toLowerCase())) || (ppi.getServiceProviderPhoneView() != null && ppi.getServiceProviderPhoneView().toLowerCase().contains(search.toLowerCase())) ||
                            (ppi.getServiceProviderCategoryName() != null && ppi.getServiceProviderCategoryName().toLowerCase().contains(search.toLowerCase()))) {
                        drNPi.add(ppi);
                        isFound = true;
                    }
                }
                // isFound is true exactly when drNPi has at least one entry.
                if (isFound)  {

                    employeeTypesSearch = drNPi;
                    recyclerView.setVisibility(View.VISIBLE);
                    noserchdata_layout.setVisibility(View.GONE);

                }else{
                    // With no match, the previous displayed list stays in place and only the
                    // recycler is hidden behind the empty-result layout.
                    recyclerView.setVisibility(View.GONE);
                    noserchdata_layout.setVisibility(View.VISIBLE);
                }
                this.notifyDataSetChanged();
            } else {
                // An empty query restores the full list.
                employeeTypesSearch = employeeTypes;
                recyclerView.setVisibility(View.VISIBLE);
                noserchdata_layout.setVisibility(View.GONE);
                this.notifyDataSetChanged();
            }
        }catch (Exception e){

        }
    }

    public void setUpListner(SelectStaffClickInterFace selectStaffClickInterFace) {
        this.selectStaffClickInterFace = selectStaffClickInterFace;
    }

    /**
     * Flips the selection state of a position and turns off the auto-select done during binding.
     * Deselecting also removes that provider's user id from the activity's selectedIds, so context
     * must be a ServiceProviderDetailActivity.
     */
    public void toggleSelection(ServiceProviderDetailAdapter.selectStaffViewHolder holder, int position) {
        current_selected_idx = position;
        isFirst = false;
        if (selected_items.get(position, false)) {
            selected_items.delete(position);
            ((ServiceProviderDetailActivity) context).selectedIds.remove(employeeTypesSearch.get(position).getServiceProviderUserId());
        } else {
            selected_items.put(position, true);
        }

        // Only this row is rebound, so other rows keep their current selection display.
        notifyItemChanged(position);
    }


    /**
     * Callbacks for the host screen; the adapter itself calls onClickService when a row is
     * clicked.
     */
    public interface SelectStaffClickInterFace {
        void onSelect(int position, ServiceProviderDetailAdapter.selectStaffViewHolder holder);

        void onClickService(int position, ServiceProviderDetailsResponse.LocalServiceProvider localServiceProvider);
    }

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
        FincasysTextView tvServiceProviderName;
        @BindView(R.id.ServiceProviderDetailAdapterimgKyc)
        ImageView imgKyc;
        @BindView(R.id.ServiceProviderDetailAdaptertvServiceProviderMobileNo)
        TextView tvServiceProviderMobileNo;
        @BindView(R.id.ServiceProviderDetailAdaptertvServiceProviderEmail)
        TextView tvServiceProviderEmail;
        @BindView(R.id.ServiceProviderDetailAdaptertvServiceProviderAddress)
        TextView tvServiceProviderAddress;
        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;
        @BindView(R.id.ServiceProviderDetailAdapterlin_root)
        LinearLayout linRoot;
        @BindView(R.id.ServiceProviderDetailAdaptertv_location)
        ImageView tv_location;
        @BindView(R.id.ServiceProviderDetailAdaptertv_profile)
        ImageView tv_profile;
        @BindView(R.id.ServiceProviderDetailAdaptertvServiceProviderDistance)
        TextView tvServiceProviderDistance;
        @BindView(R.id.ServiceProviderDetailAdapterlin_email)
        LinearLayout lin_email;
        @BindView(R.id.lin_distance)
        LinearLayout lin_distance;

        public selectStaffViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the generated binding class, so
            // every ID must exist in the row layout.
            ButterKnife.bind(this, itemView);
        }


    }
}
