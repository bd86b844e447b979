/*
 * Lists banks as logo-and-name rows in a RecyclerView. onCreateViewHolder inflates the banklayout
 * layout. The static holder finds the logo image and name text once, when it is constructed.
 * onBindViewHolder reads one BanksItem by position and hands its logo to Tools.displayImage with
 * the stored context.
 */
package com.daldalix.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.property.response.BanksItem;
import com.daldalix.utils.Tools;

import java.util.List;

public class AvailableBankAdapter extends RecyclerView.Adapter<AvailableBankAdapter.view_bank>{
    Context context;
    /**
     * This is the caller's list itself; the adapter never replaces it after construction.
     */
    List<BanksItem> banksItemList;
    LayoutInflater layoutInflater;

    public AvailableBankAdapter(Context context, List<BanksItem> banksItems) {
        this.context = context;
        this.banksItemList = banksItems;
    }

    @Override
    public int getItemCount() {
        return banksItemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull view_bank holder, int position) {
        // Binding expects every list element to be non-null; a null entry throws
        // NullPointerException when its logo is read.
        BanksItem banksItem = banksItemList.get(position);
        Tools.displayImage(context,holder.bankImage,banksItem.getBankLogo());
        holder.bankName.setText(banksItem.getBankName());

    }

    @NonNull
    @Override
    public view_bank onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater=LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.banklayout,parent,false);

        return new view_bank(view);
    }

    public static class view_bank extends RecyclerView.ViewHolder {

        ImageView bankImage;
        TextView bankName;
        public view_bank(@NonNull View itemView) {
            super(itemView);
            // The ids tvBankImg and tvBankName must be present in banklayout for binding to work.
            bankImage=itemView.findViewById(R.id.tvBankImg);
            bankName=itemView.findViewById(R.id.tvBankName);
        }
    }
}
