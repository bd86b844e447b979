/*
 * Shows one row per AddFileModel in a RecyclerView, each with a document title field, a file
 * picker area or the name of the picked file, and a close icon. The label and hint texts are read
 * from PreferenceManager JSON keys on every bind. User actions do not change the list here; close
 * taps, picker taps and title edits go out through the listener given to onSetUp, along with the
 * row's position. The host then changes the models and calls onUpdate to redraw every row. Set the
 * listener before rows can be typed into or tapped.
 */
package com.daldalix.registration;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.PreferenceManager;

import java.util.List;

public class AttachFileAdapter extends RecyclerView.Adapter<AttachFileAdapter.ViewHolder> {

    Context context;
    List<AddFileModel> addFileModelList;
    int size;

    /**
     * Stays null until onSetUp is called; the two click handlers skip the call while it is null.
     */
    OnAdapterClickListner onAdapterClickListner;
    PreferenceManager preferenceManager;

    public AttachFileAdapter(Context context, List<AddFileModel> addFileModelList) {
        this.context = context;
        this.addFileModelList = addFileModelList;
        this.preferenceManager = new PreferenceManager(context);
    }

    @Override
    public int getItemCount() {
        return addFileModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Passes through to the default, so every row uses the single raw_attach_file layout.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public AttachFileAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_attach_file, parent, false);

        return new AttachFileAdapter.ViewHolder(view);

    }

    public void onSetUp(OnAdapterClickListner onAdapterClickListner) {
        this.onAdapterClickListner = onAdapterClickListner;
    }

    /**
     * Rebinds all rows at once, which re-reads each model's title, error and file name.
     */
    public void onUpdate() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull AttachFileAdapter.ViewHolder holder, final int position) {

        holder.fileName.setText(preferenceManager.getJSONKeyStringObject("attachment"));
        holder.Etv_docFileTitle.setHint(preferenceManager.getJSONKeyStringObject("add_document_title"));

        AddFileModel addFileModel = addFileModelList.get(position);


        // The old watcher is detached before setText; otherwise filling in this model's title
        // would fire the previous binding's watcher and report the text under a stale position.
        if (holder.titleWatcher != null) {
            holder.Etv_docFileTitle.removeTextChangedListener(holder.titleWatcher);
        }
        holder.Etv_docFileTitle.setText(addFileModel.getDocumentTitle());
        // Captures the position as bound, so each keystroke sends the whole current text for that
        // row.
        holder.titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                onAdapterClickListner.onTitleTextSet(s.toString(), position);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.Etv_docFileTitle.addTextChangedListener(holder.titleWatcher);

        // The error is cleared explicitly in the other branch so a recycled view does not keep an
        // error from the row it showed before.
        if (addFileModel.isShowError()) {
            holder.Etv_docFileTitle.setError(addFileModel.getErrorMessage());
        } else {
            holder.Etv_docFileTitle.setError(null);
        }
        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAdapterClickListner != null) {
                    onAdapterClickListner.onCancel(position);
                }
            }
        });


        // Row 0 hides its close icon, so the first attachment cannot be cancelled; rows 1 and up
        // show it.
        if (position == 0) {
            holder.imgClose.setVisibility(View.GONE);
        } else {
            holder.imgClose.setVisibility(View.VISIBLE);
        }


        holder.llSelectFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAdapterClickListner != null) {
                    onAdapterClickListner.onSelectFile(position);
                }
            }
        });


        // A name of at least one character swaps the picker for the selected-file panel; for
        // example "a.pdf" shows that panel with that text, while null or "" shows the picker
        // again.
        if (addFileModel.getSelectedFileName() != null && addFileModel.getSelectedFileName().length() > 0) {
            holder.llSelectFile.setVisibility(View.GONE);
            holder.llSelectedFile.setVisibility(View.VISIBLE);
            holder.selectedFileName.setText(addFileModel.getSelectedFileName());

        } else {
            holder.llSelectFile.setVisibility(View.VISIBLE);
            holder.llSelectedFile.setVisibility(View.GONE);
        }

    }

    /**
     * titleWatcher is kept on the holder so the next bind can detach it before attaching a new
     * one.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgClose)
        ImageView imgClose;
        @BindView(R.id.selectedFileName)
        TextView selectedFileName;
        @BindView(R.id.llSelectedFile)
        RelativeLayout llSelectedFile;
        @BindView(R.id.llSelectFile)
        LinearLayout llSelectFile;
        @BindView(R.id.fileName)
        TextView fileName;
        @BindView(R.id.Etv_docFileTitle)
        FincasysEditText Etv_docFileTitle;
        TextWatcher titleWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Each callback receives the position the row had when it was last bound.
     */
    public interface OnAdapterClickListner {

        void onCancel(int selectedPosition);

        void onSelectFile(int selectedPosition);

        void onTitleTextSet(String text, int selectedPosition);
    }

}
