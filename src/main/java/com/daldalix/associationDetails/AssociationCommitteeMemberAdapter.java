/*
 * Lists committee members. Each row shows name, role, phone, email, an optional committee
 * duration, and either a photo or an initials badge. Label texts come from PreferenceManager by
 * key, and values come from the Commitie at that position. The phone actions (save icon, number
 * text, call icon, WhatsApp icon) first refuse numbers containing "**" with a private-number
 * toast. Save is handed to the OnClickListener, and the others go through Tools. Tapping the email
 * opens a mail app when one exists, and upDate swaps in a new list and redraws all rows.
 */
package com.daldalix.associationDetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.AssociationDetailsResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.List;

public class AssociationCommitteeMemberAdapter extends RecyclerView.Adapter<AssociationCommitteeMemberAdapter.MyHolder> {
    /**
     * Held by reference as passed in, and replaced as a whole by upDate.
     */
    List<AssociationDetailsResponse.Commitie> commities;
    Context context;
    /**
     * Receives save-icon taps; it must be set through setOnClickListener before any save icon is
     * tapped, since ItemClick is called on it directly.
     */
    OnClickListener onClickListener;
    PreferenceManager preferenceManager;



    public AssociationCommitteeMemberAdapter(Context context, List<AssociationDetailsResponse.Commitie> associationDetailsResponse) {
        this.commities = associationDetailsResponse;
        this.context = context;
        // Built once here and reused for every label lookup in onBindViewHolder.
        preferenceManager = new PreferenceManager(context);
    }

    @Override
    public int getItemCount() {
        return this.commities.size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.commitie_member_raw, parent, false);
        MyHolder holder = new MyHolder(itemView);
        // Binding happens here because MyHolder's constructor does not bind its fields; without
        // this call every field stays null and binding a row fails.
        ButterKnife.bind(holder, itemView);
        return holder;
    }
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Takes the new list by reference with no merge or diff, and redraws every row, so positions
     * refer to the new list from then on.
     */
    public void upDate(List<AssociationDetailsResponse.Commitie> commities) {
        this.commities = commities;
        notifyDataSetChanged();
    }

    @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint({"RecyclerView", "NotifyDataSetChanged"}) final int position) {

        // The committeeMemberAdapter_ views get the same label texts on every row, looked up by
        // these keys.
        holder.committeeMemberAdapter_tvmobile.setText(preferenceManager.getJSONKeyStringObject("mobile_no"));
        holder.committeeMemberAdapter_tvName.setText(preferenceManager.getJSONKeyStringObject("name"));
        holder.committeeMemberAdapter_tvDesignation.setText(preferenceManager.getJSONKeyStringObject("designation"));
        holder.committeeMemberAdapter_tvEmail.setText(preferenceManager.getJSONKeyStringObject("email_ID"));
        holder.committeeMemberAdapter_tvDuration.setText(preferenceManager.getJSONKeyStringObject("committee_duration"));

        holder.tv_name.setText(commities.get(position).getAdminName());
        holder.tv_designation.setText(commities.get(position).getRoleName());
        holder.tv_mobile.setText(commities.get(position).getAdminMobile());
        // setSelected(true) below is what lets a TextView marquee scroll, and the EMAIL_ADDRESSES
        // mask turns the address into a link.
        holder.tv_email.setTextWithMarquee(commities.get(position).getAdminEmail());
        holder.tv_email.setSelected(true);
        holder.tv_email.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);

        // Null and empty durations both hide the whole duration block. For example, null or ""
        // gives GONE, while "2 years" shows the block with that text.
        if (commities.get(position).getCommittee_duration() != null && !commities.get(position).getCommittee_duration().equalsIgnoreCase("")) {
            holder.lyt_duration.setVisibility(View.VISIBLE);
            holder.tv_duration.setText(commities.get(position).getCommittee_duration());
        } else
            holder.lyt_duration.setVisibility(View.GONE);

        // A profile path containing "user.png" selects the initials badge built from
        // getShort_name, and any other path is loaded into circularImageView. getAdminProfile must
        // be non-null.
        if (commities.get(position).getAdminProfile().contains("user.png")){

            holder.circularImageView.setVisibility(View.GONE);
            holder.rlt_char.setVisibility(View.VISIBLE);
            holder.txtChar.setText(commities.get(position).getShort_name());
        }else {
            holder.circularImageView.setVisibility(View.VISIBLE);
            holder.rlt_char.setVisibility(View.GONE);
            Tools.displayImageURL(context, holder.circularImageView, commities.get(position).getAdminProfile());
        }


        // A number containing "**", such as "98******10", counts as private: the toast shows and
        // the listener is skipped. The same check guards the three phone actions below.
        holder.ivContactSave.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (commities.get(position).getAdminMobile().contains("**")){
                    Tools.toast(context,preferenceManager.getJSONKeyStringObject("this_mobile_number_is_private"),Toast.LENGTH_LONG);
                    return;
                }
                onClickListener.ItemClick(commities.get(position));
            }
        });

        // Tapping the number text dials it, just like ivContactCall.
        holder.tv_mobile.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (commities.get(position).getAdminMobile().contains("**")){
                    Tools.toast(context,preferenceManager.getJSONKeyStringObject("this_mobile_number_is_private"),Toast.LENGTH_LONG);
                    return;
                }
                Tools.callDialer(context,commities.get(position).getAdminMobile());
            }
        });

        holder.ivContactCall.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (commities.get(position).getAdminMobile().contains("**")){
                    Tools.toast(context,preferenceManager.getJSONKeyStringObject("this_mobile_number_is_private"),Toast.LENGTH_LONG);
                    return;
                }
                Tools.callDialer(context,commities.get(position).getAdminMobile());
            }
        });

        holder.ivContact_whats_app.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (commities.get(position).getAdminMobile().contains("**")){
                    Tools.toast(context,preferenceManager.getJSONKeyStringObject("this_mobile_number_is_private"),Toast.LENGTH_LONG);
                    return;
                }
                Tools.openWhatsAppConversationUsingUri(context,commities.get(position).getAdminMobile(),"");
            }
        });

        holder.tv_email.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // ACTION_SENDTO with a bare mailto: URI limits the choice to mail apps, and the
                // recipient goes in EXTRA_EMAIL as a one-element array, as that extra expects.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{commities.get(position).getAdminEmail()});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, " ");
                // Skipping startActivity when nothing resolves avoids an ActivityNotFoundException
                // on devices with no mail app.
                if (emailIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(emailIntent);
                }
            }
        });
    }


    /**
     * Receives the tapped member from the ivContactSave icon, and only after the private-number
     * check passes.
     */
    public interface OnClickListener {
        void ItemClick(AssociationDetailsResponse.Commitie committee);
    }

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
        @BindView(R.id.ivContactCall)
        ImageView ivContactCall;
        @BindView(R.id.ivContact_whats_app)
        ImageView ivContact_whats_app;
        @BindView(R.id.rlt_char)
        RelativeLayout rlt_char;
        @BindView(R.id.txtChar)
        FincasysTextView txtChar;
        @BindView(R.id.committeeMemberAdapter_tvDuration)
        FincasysTextView committeeMemberAdapter_tvDuration;
        @BindView(R.id.tv_duration)
        FincasysTextView tv_duration;
        @BindView(R.id.lyt_duration)
        LinearLayout lyt_duration;

        /**
         * A holder built elsewhere stays unbound until ButterKnife.bind is called on it.
         */
        public MyHolder(View itemView) {
            super(itemView);
        }
    }
}
