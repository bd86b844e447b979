/*
 * Shows a list of additional addresses in a RecyclerView, filters it by search text, and passes
 * taps on a row to a callback set by the caller. The full list and the shown list start as the
 * same list. search swaps the shown list for a filtered copy or back to the full one, and
 * getItemCount and onBindViewHolder read only the shown list. SetUpClick must run before any row's
 * location, edit or delete icon is tapped, since those taps call the stored ViewClick.
 */
package com.daldalix.NewProfile.AdditionalAddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.AdditionalAddressResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class AdditionalAddressAdapter extends RecyclerView.Adapter<AdditionalAddressAdapter.ViewHolderAdditionalAddress> {
    List<AdditionalAddressResponse.AdditionalAddress> additionalAddresses;
    /**
     * The list the rows are drawn from; it is either the full list itself or a new filtered list
     * built by search.
     */
    List<AdditionalAddressResponse.AdditionalAddress> searchAdditionalAddresses;
    Context context;
    ViewClick viewClick;
    /**
     * Until this is called viewClick is null, and a tap on a row's location, edit or delete icon
     * then throws a NullPointerException.
     */
    public void SetUpClick(ViewClick viewClick) {
        this.viewClick = viewClick;
    }

    public interface ViewClick {
        void EditData(AdditionalAddressResponse.AdditionalAddress additionalAddress);
        void DeleteData(AdditionalAddressResponse.AdditionalAddress additionalAddress);
        void ShareData(AdditionalAddressResponse.AdditionalAddress additionalAddress);
    }
    public AdditionalAddressAdapter(List<AdditionalAddressResponse.AdditionalAddress> additionalAddresses, Context context) {
        this.additionalAddresses = additionalAddresses;
        // Both fields point at the same list, so changes the caller makes to it show up here until
        // a non-empty search replaces the shown list.
        this.searchAdditionalAddresses = additionalAddresses;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so a filter changes the row count.
        return searchAdditionalAddresses.size();
    }

    @NonNull
    @Override
    public ViewHolderAdditionalAddress onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_additional_address, parent, false);
        return new ViewHolderAdditionalAddress(view);
    }

    /**
     * For the text "  ware " the trimmed query "ware" keeps a row titled "Main Warehouse", because
     * matching ignores case. The given linear layout is shown in place of the list when nothing
     * matches.
     */
    public void search(CharSequence s, LinearLayout linearLayout, RecyclerView recyclerView) {
        try {
            String query = s.toString().trim();
            // Blank or whitespace-only text restores the full list.
            if (query.isEmpty()) {
                searchAdditionalAddresses = additionalAddresses;
                recyclerView.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                notifyDataSetChanged();
                return;
            }
            boolean flag = false;
            ArrayList<AdditionalAddressResponse.AdditionalAddress> filterList = new ArrayList<>();
            for (AdditionalAddressResponse.AdditionalAddress offerEdit : additionalAddresses) {
                // A null title, phone or address does not match. A null s throws above, and the
                // catch below then leaves the shown rows as they were.
                if (matches(offerEdit.getAdditionalCompanyTitle(), query.toLowerCase())
                        || matches(offerEdit.getAdditionalCompanyPhone(), query.toLowerCase())
                        || matches(offerEdit.getAdditionalCompanyAddress(), query.toLowerCase())) {
                    flag = true;
                    filterList.add(offerEdit);
                }
            }
            // With no match the shown list keeps its earlier contents; only visibility changes, so
            // the list is hidden rather than emptied.
            if (flag) {
                searchAdditionalAddresses = filterList;
                recyclerView.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);

            } else {
                recyclerView.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
            }
            // Runs after both branches so the list redraws from the current shown list.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when field contains lowerQuery after lowercasing; the caller must pass the query
     * already lowercased.
     */
    private static boolean matches(String field, String lowerQuery) {
        return field != null && field.toLowerCase().contains(lowerQuery);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderAdditionalAddress holder, int position) {
        // position indexes the shown list, which may be filtered, not the full list.
        AdditionalAddressResponse.AdditionalAddress additionalAddress = searchAdditionalAddresses.get(position);
        holder.txtCompanyName.setText(additionalAddress.getAdditionalCompanyTitle());
        holder.txtAddress.setText(additionalAddress.getAdditionalCompanyAddress());
        holder.txtMobile.setText(additionalAddress.getAdditionalCompanyPhone());
        // Listeners are set again on every bind, so a recycled row acts on the address it now
        // shows, captured here.
        holder.txtMobile.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Tools.callDialer(context, additionalAddress.getAdditionalCompanyPhone());
            }
        });

        holder.img_location.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Passes the captured address rather than the position, so the callback receives
                // the item this row was bound to.
                viewClick.ShareData(additionalAddress);

            }
        });

        holder.img_edit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                viewClick.EditData(additionalAddress);

            }
        });

        holder.img_delete.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                viewClick.DeleteData(additionalAddress);

            }
        });
    }

    public class ViewHolderAdditionalAddress extends RecyclerView.ViewHolder {
        @BindView(R.id.txtCompanyName)
        FincasysTextView txtCompanyName;

        @BindView(R.id.txtAddress)
        FincasysTextView txtAddress;

        @BindView(R.id.txtMobile)
        FincasysTextView txtMobile;

        @BindView(R.id.img_location)
        ImageView img_location;

        @BindView(R.id.img_edit)
        ImageView img_edit;

        @BindView(R.id.img_delete)
        ImageView img_delete;
        public ViewHolderAdditionalAddress(@NonNull View itemView) {
            super(itemView);
            // Fills the six fields through
            // AdditionalAddressAdapter$ViewHolderAdditionalAddress_ViewBinding; the returned
            // Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
