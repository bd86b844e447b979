/*
 * Feeds a RecyclerView with document types from a DDMTypeResponse, showing each type's icon and
 * name and filtering by name. Like the document adapter, it keeps the full list and the displayed
 * list apart. search decides which list getItemCount and onBindViewHolder see, and UpdateData
 * resets both. Row taps go to the DocInterface given to setInterface.
 */
package com.daldalix.ddm_menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.DDMTypeResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class DDMTypeAdapter extends RecyclerView.Adapter<DDMTypeAdapter.myHolder> {

    private final Context context;
    private final String userId;
    private DocInterface docInterface;
    private DDMTypeResponse documentResponse;
    private List<DDMTypeResponse.DdmType> documentsList ;
    /**
     * This is the displayed list. It is the same object as documentsList until search replaces it
     * with a filtered copy.
     */
    private List<DDMTypeResponse.DdmType> documentsSearchList;

    /**
     * getDdmTypeList must not return null, since getItemCount calls size on it.
     */
    public DDMTypeAdapter(Context context, DDMTypeResponse documentsList, String userId) {
        this.context = context;
        this.documentResponse = documentsList;
        this.userId = userId;
        this.documentsList = documentsList.getDdmTypeList();
        this.documentsSearchList = documentsList.getDdmTypeList();
    }

    public void UpdateData(DDMTypeResponse documentsList) {
        this.documentResponse = documentsList;
        this.documentsList = documentsList.getDdmTypeList();
        this.documentsSearchList = documentsList.getDdmTypeList();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return documentsSearchList.size();
    }

    @Override
    @NonNull
    public myHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // This row layout differs from the document adapter's. It must contain tv_doc_name, imgDoc
        // and iv_delete for binding to succeed.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.document_raw, viewGroup, false);
        myHolder holder = new myHolder(v);
        ButterKnife.bind(holder, v);
        return  holder ;
    }

    /**
     * Matching is a case-insensitive substring test on getDdmName after the query is trimmed. For
     * example, " loan " keeps "Home Loan" and "LOANS" and drops "Insurance". An empty query
     * restores the full list.
     */
    public void search(CharSequence s, LinearLayout tvNoRecord, RecyclerView list) {
        try {
            String charString = s.toString().trim();
            if (charString.isEmpty()) {
                documentsSearchList = documentsList;
                list.setVisibility(View.VISIBLE);
                tvNoRecord.setVisibility(View.GONE);
                notifyDataSetChanged();
                Tools.log("###", "search: 1" + "     " + documentsSearchList.size());
            } else {
                List<DDMTypeResponse.DdmType> filteredList = new ArrayList<>();
                boolean isData = false;
                for (DDMTypeResponse.DdmType row : documentsList) {
                    if (row.getDdmName().toLowerCase().contains(charString.toLowerCase())) {
                        filteredList.add(row);
                        isData = true;
                    }
                }

                Tools.log("###", "search: 2");
                // When nothing matches, the previous displayed list is kept and only the
                // visibility switches to the empty-state layout.
                if (isData) {
                    documentsSearchList = filteredList;
                    list.setVisibility(View.VISIBLE);
                    tvNoRecord.setVisibility(View.GONE);
                } else {
                    list.setVisibility(View.GONE);
                    tvNoRecord.setVisibility(View.VISIBLE);
                }
                notifyDataSetChanged();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface DocInterface {
        void openDoc(DDMTypeResponse.DdmType model, View container);
        void remove(DDMTypeResponse.DdmType model);

    }

    public void setInterface(DocInterface docInterface) {
        this.docInterface = docInterface;
    }

    public static class myHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_doc_name)
        TextView tv_doc_name;
        @BindView(R.id.imgDoc)
        ImageView imgDoc;

        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        public myHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull myHolder holder, @SuppressLint("RecyclerView") int position) {
        // The icon is loaded from getDocumentIcon by Tools.displayImage. iv_delete is not touched
        // here, so it keeps the visibility set in the layout.
        Tools.displayImage(context, holder.imgDoc, documentsSearchList.get(position).getDocumentIcon());
        holder.tv_doc_name.setText(documentsSearchList.get(position).getDdmName());

        // At tap time the row is read from documentsSearchList, using the position captured when
        // this row was bound.
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(docInterface != null) {
                    docInterface.openDoc(documentsSearchList.get(position), holder.itemView);
                }
            }
        });
    }
}
