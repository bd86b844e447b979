/*
 * Shows a list of documents from a server response as rows in a RecyclerView. Each row gets a type
 * icon, its text fields and a delete control that appears only for the user's own documents.
 * documentsList holds the full list and documentsSearchList holds what is shown. search narrows
 * the shown list by name, and UpdateData replaces both lists and clears any filter. Taps on a row
 * and on delete are passed to a DocInterface, which must be set through setInterface; until then
 * taps do nothing.
 */
package com.daldalix.document;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.DocumentResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.myHolder> {

    private final Context context;
    private DocumentResponse documentResponse;
    /**
     * The full, unfiltered list that every search is matched against.
     */
    private List<DocumentResponse.List2> documentsList;
    /**
     * The list currently displayed; getItemCount, onBindViewHolder and the click handlers all read
     * from it.
     */
    private List<DocumentResponse.List2> documentsSearchList;
    /**
     * Compared without regard to case against each document's owner to decide whether its delete
     * control is shown.
     */
    private final String userId;
    private DocInterface docInterface;


    public DocumentAdapter(Context context, DocumentResponse documentResponse, String userId) {
        this.context = context;
        this.documentResponse = documentResponse;
        this.userId = userId;
        this.documentsList = documentResponse.getList();
        // Both lists start from getList(), so no filter is active until search is called.
        this.documentsSearchList = documentResponse.getList();
    }

    public void UpdateData(DocumentResponse documentResponse) {
        this.documentResponse = documentResponse;
        this.documentsList = documentResponse.getList();
        // A new response drops any active search filter, even if the search box still holds text.
        this.documentsSearchList = documentResponse.getList();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, not the full one, so the number of rows follows the filter.
        return documentsSearchList.size();
    }

    @NonNull
    @Override
    public myHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches row views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_document_raw, parent, false);
        myHolder holder = new myHolder(view);
        // Fills the holder's fields through its view binding; without this the holder's fields
        // stay null and binding a row throws.
        ButterKnife.bind(holder, view);
        return holder;
    }

    /**
     * Despite its name, searchLower is only trimmed; both sides are lowercased at the comparison.
     * A blank or whitespace-only query restores the full list.
     */
    public void search(CharSequence s, LinearLayout llNoData, RecyclerView recyclerView) {
        try {
            String searchLower = s.toString().trim();
            if (searchLower.isEmpty()) {
                documentsSearchList = documentsList;
                recyclerView.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
                DocumentAdapter.this.notifyDataSetChanged();
                Tools.log("###", "search: 1     " + documentsSearchList.size());
            } else {
                List<DocumentResponse.List2> filteredModelList = new ArrayList<>();
                boolean isAvailable = false;
                for (DocumentResponse.List2 document : documentsList) {
                    // Matches the query as a substring of the name, ignoring case; for example
                    // "PDF" matches "report.pdf".
                    if (document.getDucumentName().toLowerCase().contains(searchLower.toLowerCase())) {
                        filteredModelList.add(document);
                        isAvailable = true;
                    }
                }
                Tools.log("###", "search: 2");
                if (isAvailable) {
                    documentsSearchList = filteredModelList;
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setInterface (DocInterface docInterface){
        this.docInterface = docInterface;
    }

    // Checks whether the document carries the given file extension
    private boolean contains(DocumentResponse.List2 document, String extension) {
        // Matches anywhere in the name and is case-sensitive, so "A.PDF" fails the ".pdf" test and
        // falls through to later checks.
        return document.getDucumentName().contains(extension);
    }

    @Override
    public void onBindViewHolder(@NonNull final DocumentAdapter.myHolder myHolder, @SuppressLint("RecyclerView") final int position) {

        // The first matching branch wins, and the order matters. For "notes.docx", ".doc" matches
        // first and the doc icon is shown. Type "1" or "2" picks the web-link icon only when the
        // name matched none of the earlier extensions.
        if (contains(documentsSearchList.get(position), ".pdf")) {
            myHolder.imgDoc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pdf));
        } else if (contains(documentsSearchList.get(position), ".doc") || contains(documentsSearchList.get(position), ".docx")) {
            myHolder.imgDoc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.doc));
        } else if (contains(documentsSearchList.get(position), ".xls") || contains(documentsSearchList.get(position), ".xlsx")) {
            myHolder.imgDoc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.xls));
        } else if (contains(documentsSearchList.get(position), ".ppt") || contains(documentsSearchList.get(position), ".pptx")) {
            myHolder.imgDoc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ppt));
        } else if (contains(documentsSearchList.get(position), ".jpg") || contains(documentsSearchList.get(position), ".jpeg")) {
            myHolder.imgDoc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.jpg));
        } else if (contains(documentsSearchList.get(position), ".png")) {
            myHolder.imgDoc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.png));
        } else if (documentsSearchList.get(position).getType() != null && (documentsSearchList.get(position).getType().equalsIgnoreCase("1") || documentsSearchList.get(position).getType().equalsIgnoreCase("2"))) {
            myHolder.imgDoc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.web_link));
        } else if (contains(documentsSearchList.get(position), ".zip")) {
            myHolder.imgDoc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zip));
        } else if (contains(documentsSearchList.get(position), ".txt")) {
            myHolder.imgDoc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.txt));
        } else {
            myHolder.imgDoc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.document_new));
        }

        myHolder.tv_doc_name.setText(documentsSearchList.get(position).getDucumentName());
        myHolder.txt_ducument_description.setText(documentsSearchList.get(position).getDucumentDescription());
        myHolder.txt_uploade_date.setText(documentsSearchList.get(position).getUploadeDate());
        myHolder.txt_share_with.setText(documentsSearchList.get(position).getShareWith());

        // The listener reads the holder's position at click time rather than the bound position,
        // and it checks that position against the current list size, because the list may have
        // changed since the row was bound.
        myHolder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                int pos = myHolder.getAdapterPosition();
                if(docInterface != null && pos != RecyclerView.NO_POSITION && pos < documentsSearchList.size()){
                    docInterface.openDoc(documentsSearchList.get(pos),myHolder.itemView);
                }
            }
        });

        // Rows are recycled, so every branch sets the delete control's visibility explicitly;
        // otherwise a stale state could carry over from another row.
        if (documentsSearchList.get(position).getUserId() != null) {
            if (userId.equalsIgnoreCase(documentsSearchList.get(position).getUserId())) {
                // Passes the holder's position at tap time, which removeDocumentAt checks before
                // use.
                myHolder.iv_delete.setOnClickListener(v -> removeDocumentAt(myHolder.getAdapterPosition(),v));
                myHolder.iv_delete.setVisibility(View.VISIBLE);
            } else {
                myHolder.iv_delete.setVisibility(View.GONE);
            }
        } else {
            myHolder.iv_delete.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the position, then hands the document to the interface. The adapter removes nothing
     * itself; the lists change only through UpdateData or search.
     */
    private void removeDocumentAt(int position,View iv_delete) {
        if (docInterface != null && position != RecyclerView.NO_POSITION && position < documentsSearchList.size()) {
            docInterface.remove(documentsSearchList.get(position));
        }
    }

    /**
     * Holds the row's views; its fields are filled by its view binding when onCreateViewHolder
     * calls ButterKnife.bind.
     */
    public static class myHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_doc_name)
        FincasysTextView tv_doc_name;
        @BindView(R.id.txt_ducument_description)
        FincasysTextView txt_ducument_description;
        @BindView(R.id.txt_uploade_date)
        FincasysTextView txt_uploade_date;
        @BindView(R.id.txt_share_with)
        FincasysTextView txt_share_with;
        @BindView(R.id.imgDoc)
        ImageView imgDoc;
        @BindView(R.id.iv_delete)
        FincasysTextView iv_delete;

        public myHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the screen that owns the list. openDoc receives the tapped document and its
     * row view, and remove receives the document whose delete control was tapped.
     */
    public interface DocInterface {
        void openDoc(DocumentResponse.List2 documentResponse,View view);
        void remove(DocumentResponse.List2 documentResponse);
    }
}
