/*
 * Shows a list of local service providers as rows with a name and a profile image, and reports a
 * tapped row to a listener. The holder is created and bound in onCreateViewHolder, and
 * onBindViewHolder then fills it from the list entry at the given position. Tap handling uses the
 * callback installed through setUp. Until setUp is called, taps are ignored.
 */
package com.daldalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.ServiceProviderDetailsResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.List;

public class VendorHomeAdapter extends RecyclerView.Adapter<VendorHomeAdapter.MyHolder>{
    private List<ServiceProviderDetailsResponse.LocalServiceProvider> list;
    private Context context;
    private PreferenceManager preferenceManager;
    private VendorInterFace vendorInterFace;
    /**
     * Receives the whole provider entry of the tapped row, not just its index, so the caller needs
     * no access to the list.
     */
    public interface VendorInterFace{
        void click(ServiceProviderDetailsResponse.LocalServiceProvider  localServiceProvider);
    }
    public VendorHomeAdapter(List<ServiceProviderDetailsResponse.LocalServiceProvider> list, Context context) {
        this.list = list;
        this.context = context;
        preferenceManager=new PreferenceManager(context);
    }

    @Override
    public int getItemCount() {
        // The list is used as given, so it must not be null. An empty list shows no rows.
        return list.size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vendor_home, parent, false);
        MyHolder holder=new MyHolder(view);
        // Binding happens here rather than in the holder's constructor, so a MyHolder made any
        // other way has null view fields.
        ButterKnife.bind(holder,view);
        return holder;
    }
    /**
     * The callback may be set or replaced at any time, because each click reads the field when it
     * happens, not when the row was bound.
     */
    public void setUp(VendorInterFace vendorInterFace){
        this.vendorInterFace=vendorInterFace;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getServiceProviderName());
        // Image loading is left to Tools, using the adapter's context rather than the parent's.
        Tools.displayImageServiceProvider(context,holder.cir_profile,list.get(position).getServiceProviderUserImage());
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Without this check a tap before setUp would fail. With it, such a tap does
                // nothing.
                if (vendorInterFace!=null){
                    // The entry is read from the list at click time using the position captured
                    // when the row was bound.
                    vendorInterFace.click(list.get(position));
                }
            }
        });

    }


    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cir_profile)
        CircularImageView cir_profile;
        @BindView(R.id.tv_name)
        FincasysTextView tv_name;
        public MyHolder(View itemView) {
            super(itemView);
        }
    }
}
