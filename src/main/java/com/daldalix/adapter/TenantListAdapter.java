/*
 * Shows tenants as RecyclerView rows, each with a name, a label read from preferences, an optional
 * status line, and either a profile picture or a letter badge. onCreateViewHolder inflates a row
 * and has ButterKnife fill its annotated views. onBindViewHolder then copies the tenant at that
 * position into those views and wires the picture and delete button to the PetInterface. update
 * swaps the whole list and redraws every row. setUp must be called before any tap, because the
 * listeners call petInterface without a null check.
 */
package com.daldalix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.TenantListResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.skydoves.powermenu.PowerMenu;

import java.util.List;

public class TenantListAdapter extends RecyclerView.Adapter<TenantListAdapter.MyHolder> {

    /**
     * Used to build the preference store and to load profile images.
     */
    Context context;
    /**
     * Backing list, replaced by update. getItemCount reads its size, so it must never be null.
     */
    List<TenantListResponse.Tenat> tenantList;
    /**
     * Source of the "unit_type_tenant" label shown on every row.
     */
    PreferenceManager preferenceManager;
    /**
     * Receives profile and delete taps. It stays null until setUp is called.
     */
    private PetInterface petInterface;

    public TenantListAdapter(Context context, List<TenantListResponse.Tenat> tenantList) {
        this.context = context;
        this.tenantList = tenantList;
        preferenceManager = new PreferenceManager(context);
    }

    public PowerMenu powerMenu;

    @Override
    public int getItemCount() {
        return tenantList.size();
    }

    /**
     * The row's view fields are not set by this constructor.
     * TenantListAdapter$MyHolder_ViewBinding fills them when ButterKnife.bind runs in
     * onCreateViewHolder.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.familyMemberAdapterTvFamilyMemberName)
        FincasysTextView familyMemberAdapterTvFamilyMemberName;
        @BindView(R.id.familyMemberAdapterTvFamilyMemberRelation)
        TextView familyMemberAdapterTvFamilyMemberRelation;
        @BindView(R.id.familyMemberAdapterIvFamilyMemberProfile)
        CircularImageView familyMemberAdapterIvFamilyMemberProfile;
        @BindView(R.id.familyMemberAdapterLlBtnEdit)
        LinearLayout familyMemberAdapterLlBtnEdit;
        @BindView(R.id.familyMemberAdapterLlBtnDelete)
        LinearLayout familyMemberAdapterLlBtnDelete;
        @BindView(R.id.familyMemberAdapterLlBtnShare)
        LinearLayout familyMemberAdapterLlBtnShare;
        @BindView(R.id.familyMemberAdapterTvFamilyMemberStatus)
        TextView familyMemberAdapterTvFamilyMemberStatus;
        @BindView(R.id.familyMemberAdapterLin_btn)
        LinearLayout familyMemberAdapterLin_btn;
        @BindView(R.id.rlt_char)
        RelativeLayout rlt_char;
        @BindView(R.id.txtChar)
        FincasysTextView txtChar;


        public MyHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself. Attaching here as well would add
        // it to the parent twice.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_family_member, parent, false);
        MyHolder myHolder = new MyHolder(itemView);
        // Without this bind every annotated field stays null, and the first onBindViewHolder would
        // fail.
        ButterKnife.bind(myHolder, itemView);
        return myHolder;
    }

    public void setUp(PetInterface petInterface) {
        this.petInterface = petInterface;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void update(List<TenantListResponse.Tenat> tenantList) {
        this.tenantList = tenantList;
        notifyDataSetChanged();
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        // The name is converted by Tools.toCamelCase before being shown with a marquee.
        holder.familyMemberAdapterTvFamilyMemberName.setTextWithMarquee(Tools.toCamelCase(tenantList.get(position).getTenantFullName()));


        // Every row gets the same label in parentheses. A stored value "X" shows as "(X)".
        holder.familyMemberAdapterTvFamilyMemberRelation.setText("(" + preferenceManager.getString("unit_type_tenant") + ")");

        // Status "0" shows the status text, and any other value hides it. The else branch resets
        // visibility because a recycled row may still show a previous tenant's status.
        if (tenantList.get(position).getTenantUserStatus().equalsIgnoreCase("0")) {
            holder.familyMemberAdapterTvFamilyMemberStatus.setVisibility(View.VISIBLE);
            holder.familyMemberAdapterTvFamilyMemberStatus.setText(tenantList.get(position).getTenantStatusView());

        } else {
            holder.familyMemberAdapterTvFamilyMemberStatus.setVisibility(View.GONE);
        }
        // A profile URL containing "user.png" is treated as having no picture, so the badge shows
        // getShort_name instead of loading an image. Both branches set both visibilities so that a
        // recycled row from the other case is reset.
        if (tenantList.get(position).getTenantUserProfile().contains("user.png")) {
            holder.rlt_char.setVisibility(View.VISIBLE);
            holder.familyMemberAdapterIvFamilyMemberProfile.setVisibility(View.GONE);
            holder.txtChar.setText(tenantList.get(position).getShort_name());
        } else {
            holder.rlt_char.setVisibility(View.GONE);
            holder.familyMemberAdapterIvFamilyMemberProfile.setVisibility(View.VISIBLE);
            Tools.displayImageProfile(context, holder.familyMemberAdapterIvFamilyMemberProfile, tenantList.get(position).getTenantUserProfile());

        }
        // Edit and share are hidden on every row, so this adapter never triggers the edit or share
        // callbacks.
        holder.familyMemberAdapterLlBtnEdit.setVisibility(View.GONE);
        holder.familyMemberAdapterLlBtnShare.setVisibility(View.GONE);
        // Tapping the picture looks up tenantList again using the position captured at this bind
        // and passes that tenant to profile.
        holder.familyMemberAdapterIvFamilyMemberProfile.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                petInterface.profile(tenantList.get(position));
            }
        });

        // Delete uses a plain click listener, so rapid repeated taps can each reach delete.
        holder.familyMemberAdapterLlBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                petInterface.delete(tenantList.get(position));
            }
        });

    }

    /**
     * Implemented by the host screen. Of its four callbacks, only profile and delete are called by
     * this adapter.
     */
    public interface PetInterface {
        void edit(TenantListResponse.Tenat data);

        void delete(TenantListResponse.Tenat data);

        void share(TenantListResponse.Tenat data);

        void profile(TenantListResponse.Tenat data);
    }
}
