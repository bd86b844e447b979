/*
 * Feeds a RecyclerView with document rows from a DDMDocumentResponse and lets the user filter them
 * by title. Two list references are kept: documentsList holds every row of the last response, and
 * documentsSearchList holds what is shown; getItemCount and onBindViewHolder read only the latter.
 * search swaps documentsSearchList between the full list and a filtered copy and toggles the list
 * and the empty-state layout, while UpdateData resets both lists to a new response. Row taps go to
 * the DocInterface given to setInterface, if one is set.
 */
package com.daldalix.ddm_menu;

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
import com.daldalix.networkResponce.DDMDocumentResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class DDMDocumentAdapter extends RecyclerView.Adapter<DDMDocumentAdapter.myHolder> {

    private final Context context;
    private final String userId;
    private DocInterface docInterface;
    private DDMDocumentResponse documentResponse;
    private List<DDMDocumentResponse.DDMList> documentsList ;
    /**
     * This is the list on screen. It starts as the same object as documentsList, and search
     * replaces it rather than editing it.
     */
    private List<DDMDocumentResponse.DDMList> documentsSearchList;


    /**
     * Both lists start as the same object returned by getList, so no filter is active. getList
     * must not return null, since getItemCount calls size on it.
     */
    public DDMDocumentAdapter(Context context, DDMDocumentResponse documentsList, String userId) {
        this.context = context;
        this.documentResponse = documentsList;
        this.userId = userId;
        this.documentsList = documentsList.getList();
        this.documentsSearchList = documentsList.getList();


    }

    /**
     * Any active filter is dropped, because documentsSearchList is reset to the new full list and
     * the current query is not run again.
     */
    public void UpdateData(DDMDocumentResponse documentsList) {
        this.documentResponse = documentsList;
        this.documentsList = documentsList.getList();
        this.documentsSearchList = documentsList.getList();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return documentsSearchList.size();
    }

    @Override
    @NonNull
    public myHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false leaves attaching the row to RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_document_raw, viewGroup, false);
        myHolder holder = new myHolder(v);
        // Binding fills the holder's @BindView fields; without it every view used in
        // onBindViewHolder would be null.
        ButterKnife.bind(holder, v);
        return  holder ;
    }

    /**
     * Matching is a case-insensitive substring test on the title after the query is trimmed. For
     * example, " Tax " becomes "tax", which keeps "Income tax form" and "TAXES" but drops
     * "Invoice".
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
                List<DDMDocumentResponse.DDMList> filteredList = new ArrayList<>();
                boolean isData = false;
                // Filtering always starts from the full list, not from the current view, so both
                // narrowing and widening the query work.
                for (DDMDocumentResponse.DDMList row : documentsList) {
                    if (row.getDucumentTitle().toLowerCase().contains(charString.toLowerCase())) {
                        filteredList.add(row);
                        isData = true;
                    }
                }

                Tools.log("###", "search: 2");
                // When nothing matches, documentsSearchList keeps its previous contents; only the
                // list is hidden and the empty-state layout shown.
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


    /**
     * Callback to the hosting screen; openDoc receives the tapped row model and that row's item
     * view.
     */
    public interface DocInterface {
        void openDoc(DDMDocumentResponse.DDMList model, View container);
        void remove(DDMDocumentResponse.DDMList model);

    }

    public void setInterface(DocInterface docInterface) {
        this.docInterface = docInterface;
    }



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

        public myHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull myHolder holder, @SuppressLint("RecyclerView") int position) {


        // The icon comes from the first test that passes, in this order: office, image and PDF
        // extensions, then type "1" or "2" as a web link, then .zip and .txt, and otherwise a
        // generic icon. endsWith is case-sensitive, so a path ending in ".PDF" fails the first
        // test and falls through to the type check. A ".pdf" path with type "1" still gets the PDF
        // icon.
        if (documentsSearchList.get(position).getDucumentPath().endsWith(".pdf")) {
              holder.imgDoc.setImageDrawable(ContextCompat.getDrawable( context, R.drawable.pdf));
        }  else if (documentsSearchList.get(position).getDucumentPath().endsWith(".doc")  || documentsSearchList.get(position).getDucumentPath().endsWith(".docx")) {
            holder.imgDoc.setImageDrawable(ContextCompat.getDrawable( context, R.drawable.doc));
        }  else if (documentsSearchList.get(position).getDucumentPath().endsWith(".xls")  || documentsSearchList.get(position).getDucumentPath().endsWith(".xlsx")) {
            holder.imgDoc.setImageDrawable(ContextCompat.getDrawable( context, R.drawable.xls));
        }  else if (documentsSearchList.get(position).getDucumentPath().endsWith(".ppt") || documentsSearchList.get(position).getDucumentPath().endsWith(".pptx")) {
            holder.imgDoc.setImageDrawable(ContextCompat.getDrawable( context, R.drawable.ppt));
        }  else if (documentsSearchList.get(position).getDucumentPath().endsWith(".jpg") || documentsSearchList.get(position).getDucumentPath().endsWith(".jpeg")) {
            holder.imgDoc.setImageDrawable(ContextCompat.getDrawable( context, R.drawable.jpg));
        }  else if (documentsSearchList.get(position).getDucumentPath().endsWith(".png")) {
            holder.imgDoc.setImageDrawable(ContextCompat.getDrawable( context, R.drawable.png));
        } else if (documentsSearchList.get(position).getType() != null && (documentsSearchList.get(position).getType().equalsIgnoreCase("1") || documentsSearchList.get(position).getType().equalsIgnoreCase("2"))) {
            holder.imgDoc.setImageDrawable(ContextCompat.getDrawable( context, R.drawable.web_link));
        } else if (documentsSearchList.get(position).getDucumentPath().endsWith(".zip")) {
            holder.imgDoc.setImageDrawable(ContextCompat.getDrawable( context, R.drawable.zip));
        } else if (documentsSearchList.get(position).getDucumentPath().endsWith(".txt")) {
            holder.imgDoc.setImageDrawable(ContextCompat.getDrawable( context, R.drawable.txt));
        }  else {
            holder.imgDoc.setImageDrawable(ContextCompat.getDrawable( context, R.drawable.document_new));
        }

        holder.tv_doc_name.setText(documentsSearchList.get(position).getDucumentTitle());
        holder.txt_ducument_description.setText(documentsSearchList.get(position).getDucumentDescription());
        holder.txt_uploade_date.setText(documentsSearchList.get(position).getUploadeDate());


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

        // the remove button is always hidden
        holder.iv_delete.setVisibility(View.GONE);
    }
}
