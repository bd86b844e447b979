/*
 * Shows referred vendors in a RecyclerView with code-built rows. all keeps the caller's list as
 * the unfiltered source, and shown is what binding and the item count read. shown starts as the
 * same list and is replaced on each search. Edit and delete taps pass the bound referral to the
 * ClickData registered through SetUp at tap time.
 */
package com.daldalix.referVendor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.networkResponce.ReferListResponce;

import java.util.ArrayList;
import java.util.List;

/**
 * The vendors the user referred: name, company and contact, category and remarks, with edit and
 * delete buttons. search filters by name, company, contact or email.
 */
public class ReferVendorAdapter extends RecyclerView.Adapter<ReferVendorAdapter.ReferHolder> {

    private final Context context;
    /**
     * The caller's list is kept by reference. Changes made to it outside the adapter are not
     * announced, so whoever makes them must call a notify method.
     */
    private final List<ReferListResponce.Refer> all;
    private List<ReferListResponce.Refer> shown;
    private ClickData clickData;

    public ReferVendorAdapter(Context context, List<ReferListResponce.Refer> refers) {
        this.context = context;
        // Null becomes an empty list, so counting and searching never meet a null source.
        this.all = refers == null ? new ArrayList<>() : refers;
        this.shown = this.all;
    }

    @NonNull
    @Override
    public ReferHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row has the same shape, so parent and viewType are not used.
        return ReferHolder.create(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ReferHolder holder, int position) {
        // Reads from the filtered list, so position counts only rows that passed the last search.
        ReferListResponce.Refer refer = shown.get(position);
        holder.title.setText(refer.getReferVendorName());
        // The five values are trimmed and joined one per line. Null or blank ones are left out, so
        // a vendor with only a company and email shows two lines.
        holder.detail.setText(join(refer.getReferVendorCompany(), refer.getReferVendorContactNumber(),
                refer.getReferVendorEmail(), refer.getBusinessCategory(), refer.getRemarks()));
        // Recycled holders keep old listeners, so each bind replaces them with lambdas capturing
        // this row's referral.
        holder.edit.setOnClickListener(v -> {
            // The callback is looked up when tapped. Before SetUp, or after it is given null, taps
            // are ignored.
            if (clickData != null) {
                clickData.ClickEdit(refer);
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (clickData != null) {
                clickData.ClickDelete(refer);
            }
        });
    }

    /**
     * Skips null and whitespace-only parts and separates the trimmed rest with newlines. For
     * example, "x", "", " y " gives x, a newline, then y, with no leading or trailing newline.
     */
    static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.trim().isEmpty()) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part.trim());
            }
        }
        return text.toString();
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    public void SetUp(ClickData clickData) {
        this.clickData = clickData;
    }

    /** Shows the referrals matching the text, and the no-data view when none match. */
    @SuppressLint("NotifyDataSetChanged")
    public void search(CharSequence text, LinearLayout linLayNoData, RecyclerView recyclerView) {
        // A null or blank query keeps every vendor. Otherwise the query is trimmed and lowercased
        // to match the lowercased haystack.
        String query = text == null ? "" : text.toString().trim().toLowerCase();
        List<ReferListResponce.Refer> result = new ArrayList<>();
        for (ReferListResponce.Refer refer : all) {
            // Matches name, company, contact number and email as one space-joined text. Category
            // and remarks are shown in the row but never searched.
            String haystack = (refer.getReferVendorName() + " " + refer.getReferVendorCompany() + " "
                    + refer.getReferVendorContactNumber() + " " + refer.getReferVendorEmail()).toLowerCase();
            if (query.isEmpty() || haystack.contains(query)) {
                result.add(refer);
            }
        }
        // Assigned before notifying so the redraw reads the new rows.
        shown = result;
        notifyDataSetChanged();
        // The views passed in must not be null. The empty view and the list are switched so only
        // one shows.
        linLayNoData.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public interface ClickData {
        void ClickEdit(ReferListResponce.Refer data);

        void ClickDelete(ReferListResponce.Refer data);
    }

    static class ReferHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView detail;
        final ImageView edit;
        final ImageView delete;

        private ReferHolder(View itemView, TextView title, TextView detail, ImageView edit, ImageView delete) {
            super(itemView);
            this.title = title;
            this.detail = detail;
            this.edit = edit;
            this.delete = delete;
        }

        static ReferHolder create(Context context) {
            // Eight dp in pixels, truncated by the cast: density 3.0 gives 24 px and density 1.5
            // gives 12 px.
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            // Without a parent at creation, the row needs explicit RecyclerView layout parameters
            // to span the list's width.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setTextSize(16);
            TextView detail = new TextView(context);
            texts.addView(title);
            texts.addView(detail);
            // Weight 1 with zero width gives the text column whatever room the two icons leave.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            ImageView edit = new ImageView(context);
            edit.setImageResource(android.R.drawable.ic_menu_edit);
            edit.setPadding(pad, pad, pad, pad);
            row.addView(edit);
            ImageView delete = new ImageView(context);
            delete.setImageResource(android.R.drawable.ic_menu_delete);
            delete.setPadding(pad, pad, pad, pad);
            row.addView(delete);
            return new ReferHolder(row, title, detail, edit, delete);
        }
    }
}
