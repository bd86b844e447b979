/*
 * Shows a building response's committee members in a RecyclerView, one row per entry of
 * getCommitie(). Each row combines fixed captions read from PreferenceManager by JSON key with the
 * member's name, role, mobile number, email and photo. A tap on the save icon passes the row
 * position to the registered OnClickListener, a tap on the mobile number opens the dialer, and a
 * tap on the email address opens an email app. A mobile number containing "**" counts as private,
 * so those taps only show a toast. upDate replaces the whole response and redraws every row.
 */
package com.daldalix.associationDetails;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.BuildingDetailsResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

public class CommitieMemberAdapter extends RecyclerView.Adapter<CommitieMemberAdapter.MyHolder> {
    /**
     * The whole response is kept, and every lookup goes through getCommitie(), so a response
     * swapped in by upDate is used from the next bind onward.
     */
    private BuildingDetailsResponse list;
    /**
     * Called from the save-icon click without a null check, so it must be set before the icon is
     * tapped on a row with a non-private number.
     */
    OnClickListener onClickListener;
    Context context;
    PreferenceManager preferenceManager;


    public CommitieMemberAdapter(Context context, BuildingDetailsResponse committieMembersList) {
        this.context = context;
        this.list = committieMembersList;
        this.preferenceManager = new PreferenceManager(context);
    }


    @Override
    public int getItemCount() {
        // The count comes from the current response's list; the response and its getCommitie()
        // must not be null when the RecyclerView asks for it.
        return list.getCommitie().size();
    }

    @NonNull
    @Override
    public CommitieMemberAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.commitie_member_raw, parent, false);

        CommitieMemberAdapter.MyHolder holder = new CommitieMemberAdapter.MyHolder(view);
        // Fills the holder's @BindView fields; without this call they stay null and
        // onBindViewHolder would fail on the first setText.
        ButterKnife.bind(holder, view);
        return holder;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * notifyDataSetChanged redraws every row instead of calculating which items changed, so any
     * change needs a full new response.
     */
    public void upDate(BuildingDetailsResponse list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        // These four captions are the same in every row; only the fields below hold member data.
        holder.committeeMemberAdapter_tvmobile.setText(preferenceManager.getJSONKeyStringObject("mobile_no"));
        holder.committeeMemberAdapter_tvName.setText(preferenceManager.getJSONKeyStringObject("name"));
        holder.committeeMemberAdapter_tvDesignation.setText(preferenceManager.getJSONKeyStringObject("designation"));
        holder.committeeMemberAdapter_tvEmail.setText(preferenceManager.getJSONKeyStringObject("email_ID"));
        holder.tv_name.setText(list.getCommitie().get(position).getAdmin_name());
        holder.tv_designation.setText(list.getCommitie().get(position).getRoleName());
        holder.tv_mobile.setText((list.getCommitie().get(position).getAdmin_mobile()));
        holder.tv_email.setTextWithMarquee((list.getCommitie().get(position).getAdmin_email()));
        // A TextView marquee only scrolls while the view is selected, so the email text needs this
        // call to scroll.
        holder.tv_email.setSelected(true);
        holder.tv_email.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);

        Tools.displayImageURL(context, holder.circularImageView, list.getCommitie().get(position).getAdmin_profile());

        // Each click listener uses the position captured at bind time and reads the member again
        // when the click happens.
        holder.ivContactSave.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A masked number such as "98****10" contains "**", so the tap shows the localized
                // private-number toast and never reaches onClickListener.
                if (  list.getCommitie().get(position).getAdmin_mobile().contains("**")){
                    Tools.toast(context, preferenceManager.getJSONKeyStringObject("this_mobile_number_is_private"), Toast.LENGTH_LONG);
                }else
                onClickListener.ItemClick(position);
            }
        });

        holder.tv_mobile.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if ( list.getCommitie().get(position).getAdmin_mobile().contains("**")){
                    Tools.toast(context, preferenceManager.getJSONKeyStringObject("this_mobile_number_is_private"), Toast.LENGTH_LONG);
                }else{
                    // This branch runs only for numbers without "**", so the dialer never receives
                    // a masked number.
                    Tools.callDialer(context, list.getCommitie().get(position).getAdmin_mobile());
                }
            }
        });

        holder.tv_email.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                // EXTRA_EMAIL expects a String array, so the single recipient is wrapped in a
                // one-element array.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{list.getCommitie().get(position).getAdmin_email()});
                intent.putExtra(Intent.EXTRA_SUBJECT, " ");
                // resolveActivity returns null when no installed app can handle the intent; in
                // that case the tap does nothing instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
        });





    }

    /**
     * Receives the adapter position of the row whose save icon was tapped, only for members whose
     * mobile number has no "**".
     */
    public interface OnClickListener{
        void ItemClick(int position);
    }

    /**
     * An inner class, so each holder is tied to an adapter instance; its fields are filled by
     * ButterKnife.bind in onCreateViewHolder, not by this constructor.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.committeeMemberAdapter_tvName)
        TextView committeeMemberAdapter_tvName;
        @BindView(R.id.committeeMemberAdapter_tvDesignation)
        TextView committeeMemberAdapter_tvDesignation;
        @BindView(R.id.committeeMemberAdapter_tvmobile)
        TextView committeeMemberAdapter_tvmobile;
        @BindView(R.id.committeeMemberAdapter_tvEmail)
        TextView committeeMemberAdapter_tvEmail;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_designation)
        TextView tv_designation;
        @BindView(R.id.tv_mobile)
        TextView tv_mobile;
        @BindView(R.id.tv_email)
        FincasysTextView tv_email;
        @BindView(R.id.circularImageView)
        CircularImageView circularImageView;
        @BindView(R.id.ivContactSave)
        ImageView ivContactSave;




        public MyHolder(View itemView) {
            super(itemView);

        }
    }
}
