/*
 * Shows the document types of a DocumentTypeResponse as rows in a RecyclerView, with a name
 * filter. The adapter keeps two lists. documentsList holds every type, and documentsSearchList
 * holds what is visible; item count and binding read only the second. search rebuilds the visible
 * list from the full one and toggles the list and empty-state views. UpdateData swaps in new data
 * and clears the filter. A row tap is passed to the DocInterface set through setInterface, and
 * taps do nothing until one is set.
 */
package com.daldalix.document;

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
import com.daldalix.networkResponce.DocumentTypeResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class DocumentTypeAdapter extends RecyclerView.Adapter<DocumentTypeAdapter.myHolder> {
    private DocumentTypeResponse documentResponse;
    private List<DocumentTypeResponse.DocumentType> documentsList;
    private List<DocumentTypeResponse.DocumentType> documentsSearchList;
    private final Context context;
    private DocInterface docInterface;
    private final String userId;

    /**
     * Both lists start from getDocumentTypeList, so every type is shown until search narrows the
     * visible list.
     */
    public DocumentTypeAdapter(Context context, DocumentTypeResponse documentResponse, String userId) {
        this.context = context;
        this.documentResponse = documentResponse;
        this.userId = userId;
        this.documentsList = documentResponse.getDocumentTypeList();
        this.documentsSearchList = documentResponse.getDocumentTypeList();
    }
    /**
     * Any active filter is dropped, because the visible list is reset to the full one; a query
     * still typed elsewhere is not reapplied until search runs again.
     */
    public void UpdateData(DocumentTypeResponse documentResponse) {
        this.documentResponse = documentResponse;
        this.documentsList = documentResponse.getDocumentTypeList();
        this.documentsSearchList = documentResponse.getDocumentTypeList();
        notifyDataSetChanged();
    }



    /**
     * The caller supplies these callbacks, and only openDoc is invoked in this adapter.
     */
    public interface DocInterface {
        void remove(DocumentTypeResponse.DocumentType documentType);
        void openDoc(DocumentTypeResponse.DocumentType documentType, View view);
    }

    @Override
    public int getItemCount() {
        // Counting the filtered list keeps rows in step with the result of the last search.
        return documentsSearchList.size();
    }

    @NonNull
    @Override
    public myHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.document_raw, parent, false);
        myHolder holder = new myHolder(view);
        // Fills the holder's @BindView fields, which onBindViewHolder uses straight away.
        ButterKnife.bind(holder, view);
        return holder;
    }

    public void search(CharSequence charSequence, LinearLayout llNoData, RecyclerView recyclerView) {
        try {
            // Trimming makes a query of spaces count as empty, which restores the full list.
            String query = charSequence.toString().trim();
            if (query.isEmpty()) {
                documentsSearchList = documentsList; // Show all items when query is empty
                recyclerView.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
                notifyDataSetChanged();
                Tools.log("###", "search: 1     "+documentsSearchList.size());
            } else {
                List<DocumentTypeResponse.DocumentType> filteredList = new ArrayList<>();
                boolean f = false;
                for (DocumentTypeResponse.DocumentType docType : documentsList) {
                    // Check if the document type name contains the query (ignoring case)
                    if (docType.getDocumentTypeName().toLowerCase().contains(query.toLowerCase())) {
                        filteredList.add(docType);
                        f = true;
                    }
                }
                Tools.log("###", "search: 2");
                // With no matches, documentsSearchList keeps its previous contents and only the
                // views swap, showing llNoData in place of the list.
                if (f) {
                    documentsSearchList = filteredList; // Update documentsSearchList with filtered results
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }
                notifyDataSetChanged(); // Notify the adapter of data changes

            }
        }
        catch (Exception e)
        {
            // Any failure is only printed, for example a null charSequence, leaving the list and
            // views as they were before that step.
            e.printStackTrace();
        }
    }



    public void setInterface(DocInterface doc) {
        docInterface = doc;
    }

    @Override
    public void onBindViewHolder(@NonNull myHolder holder, @SuppressLint("RecyclerView") int position) {

        // The icon and name come from the visible list at the position being bound.
        Tools.displayImage(context, holder.imgDoc, documentsSearchList.get(position).getDocumentIcon());

        holder.tv_doc_name.setText(documentsSearchList.get(position).getDocumentTypeName());

        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The position is read again at click time because rows can shift after binding.
                // The checks skip taps on a detached holder or on a position past a list that has
                // shrunk.
                int pos = holder.getAdapterPosition();
                if (docInterface != null && pos != RecyclerView.NO_POSITION && pos < documentsSearchList.size()) {
                    docInterface.openDoc(documentsSearchList.get(pos), holder.itemView);
                }
            }
        });

    }

    /**
     * Holds one row's views, which ButterKnife fills in onCreateViewHolder.
     */
    public static class myHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_doc_name)
        TextView tv_doc_name;

        @BindView(R.id.imgDoc)
        ImageView imgDoc;

        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        public myHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
