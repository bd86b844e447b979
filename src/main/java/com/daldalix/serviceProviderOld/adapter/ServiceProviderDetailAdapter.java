/*
 * Feeds a RecyclerView with service-provider rows from a ServiceProviderDetailsResponse, keeping a
 * full list and a filtered list that search narrows by name. Rows are bound from the filtered
 * list, and a SparseBooleanArray keyed by row position records which rows are checked; while
 * isFirst holds, binding a row checks it. Taps go to a SelectStaffClickInterFace supplied through
 * setUpListner, which has to be set before rows are tapped because the handlers call it directly.
 * The context must be a ServiceProviderDetailActivity, since toggleSelection casts it to reach
 * that activity's selectedIds.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.ServiceProviderDetailsResponse;
import com.daldalix.serviceProviderOld.ServiceProviderDetailActivity;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class ServiceProviderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keys are indices into employeeTypesSearch, not provider ids, so a key refers to whatever row
     * sits at that index in the current filtered list.
     */
    private final SparseBooleanArray selected_items;
    /**
     * While true, every row bound gets marked selected. The first toggleSelection or
     * clearSelections call sets it false for good.
     */
    boolean isFirst = true;
    private SelectStaffClickInterFace selectStaffClickInterFace;
    /**
     * Full list from the response; search filters from it and never edits it.
     */
    List<ServiceProviderDetailsResponse.LocalServiceProvider> employeeTypes;
    /**
     * List that getItemCount and onBindViewHolder read. It starts as the same list object as
     * employeeTypes and is reassigned, not edited, by search.
     */
    List<ServiceProviderDetailsResponse.LocalServiceProvider> employeeTypesSearch;
    Context context;
    /**
     * Last position passed to toggleSelection, or -1 for none. toggleCheckedIcon sets it back to
     * -1 when it redraws that position.
     */
    private int current_selected_idx = -1;

    public ServiceProviderDetailAdapter(Context context, ServiceProviderDetailsResponse employeeType) {
        this.context = context;
        this.employeeTypes = employeeType.getLocalServiceProvider();
        this.employeeTypesSearch = employeeType.getLocalServiceProvider();
        selected_items = new SparseBooleanArray();
    }

    /**
     * Takes a View so it can serve as a View.OnClickListener by method reference, as tv_location
     * uses it for rows without coordinates.
     */
    private void showNavigationUnavailable(View view) {
        Toast.makeText(context, "Navigation service not available for this service provider", Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so a narrowing search shrinks the number of rows.
        return employeeTypesSearch.size();
    }

    @SuppressLint({})
    public void UpdateData(ServiceProviderDetailsResponse employeeType) {
        // Both lists are replaced with the new data and the full list is shown. selected_items is
        // not cleared, so existing position keys apply to the new rows.
        this.employeeTypes = employeeType.getLocalServiceProvider();
        this.employeeTypesSearch = employeeType.getLocalServiceProvider();
        notifyDataSetChanged();
    }

    private void selectStaff(int pos, selectStaffViewHolder selectStaffViewHolder, View v) {
        // Only the position and the holder reach the listener.
        selectStaffClickInterFace.onSelect(pos, selectStaffViewHolder);
    }

    @SuppressLint({})
    public void clearSelections() {
        // isFirst is set false before the refresh so the rebind does not check every row again.
        isFirst = false;
        selected_items.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selected_items.size();
    }

    public List<Integer> getSelectedItems() {
        // Keys come out in ascending order, e.g. with positions 5, 0 and 3 checked the result is
        // [0, 3, 5].
        List<Integer> items = new ArrayList<>(selected_items.size());
        for (int i = 0; i < selected_items.size(); i++) {
            items.add(selected_items.keyAt(i));
        }
        return items;
    }

    private void resetCurrentIndex() {
        current_selected_idx = -1;
    }

    @Override
    @SuppressLint({})
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof selectStaffViewHolder) {
            selectStaffViewHolder vItem = (selectStaffViewHolder) holder;
            Tools.displayImageServiceProvider(context,vItem.imgServiceProvider,employeeTypesSearch.get(position).getServiceProviderUserImage());
            // Until the user toggles a selection, every bound item starts out selected
            if (isFirst) {
                // Each rebind of a row while isFirst is true puts it again, so rows scrolled into
                // view for the first time are checked as they appear.
                selected_items.put(position, true);
            }
            // A null or empty email hides the whole email row.
            if (employeeTypesSearch.get(position).getServiceProviderEmail() != null && employeeTypesSearch.get(position).getServiceProviderEmail().length() > 0) {
                vItem.lin_email.setVisibility(View.VISIBLE);
            } else {

                vItem.lin_email.setVisibility(View.GONE);
            }
            vItem.tvServiceProviderName.setText(Tools.capitalize(employeeTypesSearch.get(position).getServiceProviderName()));
            // Appending "" turns the value into text; a null value shows as the word null.
            vItem.tvServiceProviderMobileNo.setText(employeeTypesSearch.get(position).getServiceProviderPhoneView() + "");

            // The address must be non-null because trim is called on it.
            vItem.tvServiceProviderAddress.setText(employeeTypesSearch.get(position).getServiceProviderAddress().trim());
            vItem.tvServiceProviderEmail.setText(employeeTypesSearch.get(position).getServiceProviderEmail());
            vItem.ServiceProviderDetailAdaptertvServiceProviderCat.setTextWithMarquee(employeeTypesSearch.get(position).getServiceProviderCategoryName());
            vItem.tvServiceProviderDistance.setText(employeeTypesSearch.get(position).getDistance()+ "");

            // getIsKyc must be non-null here; only a value equal to "1" shows the KYC badge.
            if (employeeTypesSearch.get(position).getIsKyc().equalsIgnoreCase("1")) {
                vItem.imgKyc.setVisibility(View.VISIBLE);
            } else {
                vItem.imgKyc.setVisibility(View.GONE);
            }
            // Both coordinates must be non-null and non-blank for navigation; otherwise the icon
            // gets a listener that only shows a toast.
            if (employeeTypesSearch.get(position).getService_provider_logitude() != null && employeeTypesSearch.get(position).getService_provider_latitude() != null &&
                    employeeTypesSearch.get(position).getService_provider_logitude().trim().length() > 0 && employeeTypesSearch.get(position).getService_provider_latitude().trim().length() > 0) {
                vItem.tv_location.setVisibility(View.VISIBLE);
                vItem.tv_location.setOnClickListener(v -> {
                    try {
                        // Builds a URI such as google.navigation:q=12.5,77.6 from latitude then
                        // longitude. If starting it fails, for example because no app handles the
                        // scheme, the exception is caught and only printed.
                        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + employeeTypesSearch.get(position).getService_provider_latitude() + "," + employeeTypesSearch.get(position).getService_provider_logitude());
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        context.startActivity(mapIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                vItem.tv_location.setOnClickListener(this::showNavigationUnavailable);
            }
            // The lambdas capture position at bind time; each notify call rebinds the row and
            // replaces them.
            vItem.imgSelect.setOnClickListener((v) -> {
                selectStaff(position, vItem, v);
            });
            // Runs after the isFirst put above so a newly bound row is drawn as checked.
            toggleCheckedIcon(vItem, position);
            // The image, the root layout and the comment area all report the same onClickService
            // call.
            vItem.imgServiceProvider.setOnClickListener(v -> {
                selectStaffClickInterFace.onClickService(position, employeeTypesSearch.get(position));
            });
            vItem.linRoot.setOnClickListener(v -> {
                selectStaffClickInterFace.onClickService(position, employeeTypesSearch.get(position));
            });
            vItem.lin_comment.setOnClickListener(v -> {
                selectStaffClickInterFace.onClickService(position, employeeTypesSearch.get(position));
            });
            // Dials the phone value shown in this row through the single-click listener.
            vItem.tvServiceProviderMobileNo.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Tools.callDialer(context, employeeTypesSearch.get(position).getServiceProviderPhoneView());
                }
            });

        }
    }

    @SuppressLint({})
    private void toggleCheckedIcon(selectStaffViewHolder selectStaffViewHolder, int pos) {
        // Positions missing from selected_items count as unchecked.
        if (selected_items.get(pos, false)) {
            selectStaffViewHolder.imgSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.checkbox_select));
        } else {
            selectStaffViewHolder.imgSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.checkbox_unselect));
        }
        // Clears the index recorded by toggleSelection once that row has been redrawn.
        if (current_selected_idx == pos) resetCurrentIndex();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // Passing false inflates with the parent's layout params without attaching, since
        // RecyclerView attaches the row itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_provider_usersnew, parent, false);
        return new selectStaffViewHolder(view);
    }

    @SuppressLint({})
    public void search(CharSequence words, LinearLayout linNoData, RecyclerView recyclerView) {
        try {


            // A null words throws here and is caught below with nothing changed.
            String searchKey = words.toString();

            if (searchKey.isEmpty()) {
                employeeTypesSearch = employeeTypes;
                recyclerView.setVisibility(View.VISIBLE);
                linNoData.setVisibility(View.GONE);
            } else {
                boolean isFound = false;
                List<ServiceProviderDetailsResponse.LocalServiceProvider> employeeTypesSearch1 = new ArrayList<>();
                for (ServiceProviderDetailsResponse.LocalServiceProvider employeeType : employeeTypes) {
                    // Case-insensitive substring match on the name only, and rows with a null name
                    // never match. E.g. key "AB" matches names containing "ab", "Ab" or "aB".
                    if (employeeType.getServiceProviderName() != null && employeeType.getServiceProviderName().toLowerCase().contains(searchKey.toLowerCase())) {
                        isFound = true;
                        employeeTypesSearch1.add(employeeType);
                    }
                }
                // With no match, employeeTypesSearch keeps its previous contents; the list view is
                // hidden and the empty-state layout shown instead.
                if (isFound) {
                    employeeTypesSearch = employeeTypesSearch1;
                    recyclerView.setVisibility(View.VISIBLE);
                    linNoData.setVisibility(View.GONE);
                } else {

                    recyclerView.setVisibility(View.GONE);
                    linNoData.setVisibility(View.VISIBLE);
                }
            }
            // Rebinds every row against the new filtered list.
            notifyDataSetChanged();
        } catch (Exception exception) {
            // Any exception in the search is swallowed after getting its message, leaving the
            // lists and visibilities as they were set so far.
            exception.getLocalizedMessage();
        }
    }

    public void setUpListner(SelectStaffClickInterFace selectStaffClickInterFace) {
        this.selectStaffClickInterFace = selectStaffClickInterFace;
    }

    public void toggleSelection(int pos) {
        // Recorded so the rebind triggered by notifyItemChanged can reset it in toggleCheckedIcon.
        current_selected_idx = pos;
        isFirst = false;
        if (selected_items.get(pos, false)) {
            // Unchecking also removes that provider's user id from the activity's selectedIds;
            // checking adds nothing there.
            selected_items.delete(pos);
            ((ServiceProviderDetailActivity) context).selectedIds.remove(employeeTypesSearch.get(pos).getServiceProviderUserId());
        } else {
            selected_items.put(pos, true);
        }
        // Redraws only this row, which updates its checkbox icon.
        notifyItemChanged(pos);
    }

    /**
     * Receives row events: onSelect for the checkbox icon, onClickService for taps on the image,
     * root or comment area.
     */
    public interface SelectStaffClickInterFace {
        void onSelect(int position, selectStaffViewHolder selectStaffViewHolder);

        void onClickService(int position, ServiceProviderDetailsResponse.LocalServiceProvider localServiceProvider);
    }

    @SuppressLint({})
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
        @BindView(R.id.ServiceProviderDetailAdapterimgKyc)
        ImageView imgKyc;
        @BindView(R.id.ServiceProviderDetailAdapterimgSelect)
        ImageView imgSelect;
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
        @BindView(R.id.ServiceProviderDetailAdaptertvServiceProviderDistance)
        TextView tvServiceProviderDistance;

        @BindView(R.id.ServiceProviderDetailAdapterlin_email)
        LinearLayout lin_email;
        @BindView(R.id.ServiceProviderDetailAdaptertvServiceProviderCat)
        FincasysTextView  ServiceProviderDetailAdaptertvServiceProviderCat;
        @BindView(R.id.lin_click)
        LinearLayout lin_click;


        public selectStaffViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, and throws if any of the required ids is
            // missing from the inflated row.
            ButterKnife.bind(this, itemView);
        }



    }
}
