/*
 * Lists agreement file paths as rows, each with a file name and a remove button. upDateData swaps
 * the whole list and redraws every row. The remove button reports the row's path through
 * AgreementInterface, registered with setUpInterface, and leaves the actual removal to that
 * callback.
 */
package com.daldalix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.utils.OnSingleClickListener;

import java.util.List;

public class AgreementAdapter extends RecyclerView.Adapter<AgreementAdapter.MyHolder> {
    private List<String> list;
    private AgreementInterface agreementInterface;

    public AgreementAdapter(List<String> list) {
        this.list = list;

    }

    @Override
    public int getItemCount() {
        // list.size() is never negative, so taking the max with zero leaves the count unchanged.
        return Math.max(list.size(), 0);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.agreement_raw, parent, false);
        MyHolder holder = new MyHolder(view);
        ButterKnife.bind(holder, view);
        return holder;
    }

    public interface AgreementInterface {
        void clickRemove(String path);
    }

    public void setUpInterface(AgreementAdapter.AgreementInterface agreementInterface) {
        this.agreementInterface = agreementInterface;
    }

    public void upDateData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Appending "" turns a null path into the text "null" instead of passing null to setText.
        holder.tv_file_name.setText(list.get(position) + "");
        holder.iv_delete.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Taps do nothing until a listener is set, or once the list is empty. The path
                // comes from the position captured when the row was bound.
                if (agreementInterface != null) {
                    if (list.size() > 0) {
                        agreementInterface.clickRemove(list.get(position));
                    }
                }
            }
        });
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_file_name)
        TextView tv_file_name;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        public MyHolder(@NonNull View itemView) {
            super(itemView);


        }
    }
}
