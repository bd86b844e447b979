/*
 * Builds each cell in code rather than from a layout: a fixed-size square image with the
 * document's name under it. Binding chooses between loading the url as a picture and showing a
 * stock icon, and a tap forwards the document to the listener set through SetpUp.
 */
package com.daldalix.accesscard;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.networkResponce.ViewAccessCardDetails;
import com.daldalix.utils.Tools;

import java.util.List;

/**
 * The ID proof documents of an access card in a row: a picture of an image file (a document icon
 * for other files) with the document's name under it. A tap hands the document to the listener
 * to open it.
 */
public class ViewDocAdapter extends RecyclerView.Adapter<ViewDocAdapter.DocHolder> {

    private final Context context;
    private final List<ViewAccessCardDetails.IdProofDoc> docs;
    private ViewDocClick viewDocClick;

    public ViewDocAdapter(Context context, List<ViewAccessCardDetails.IdProofDoc> docs) {
        this.context = context;
        this.docs = docs;
    }

    @NonNull
    @Override
    public DocHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Converts dp to pixels: at a density of 2.0 the padding is 8 px and the image side 144
        // px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (4 * density);
        cell.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int side = (int) (72 * density);
        cell.addView(image, new LinearLayout.LayoutParams(side, side));
        TextView name = new TextView(context);
        name.setMaxLines(1);
        // The name is capped at the image's width and one line, so a long name does not widen the
        // cell.
        name.setMaxWidth(side);
        cell.addView(name);
        return new DocHolder(cell, image, name);
    }

    @Override
    public void onBindViewHolder(@NonNull DocHolder holder, int position) {
        ViewAccessCardDetails.IdProofDoc doc = docs.get(position);
        // A null url becomes empty and therefore falls to the icon branch below.
        String url = doc.getDocUrl() == null ? "" : doc.getDocUrl();
        String lower = url.toLowerCase();
        // Only the url's ending decides: "A.JPG" loads as a picture, while a url with anything
        // after the extension gets the icon.
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")) {
            Tools.displayImage(context, holder.image, url);
        } else {
            holder.image.setImageResource(android.R.drawable.ic_menu_agenda);
        }
        holder.name.setText(doc.getDocName());
        // The listener is read at tap time, so one set after binding still receives taps; with
        // none set, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (viewDocClick != null) {
                viewDocClick.DataOpen(doc);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return docs == null ? 0 : docs.size();
    }

    public void SetpUp(ViewDocClick viewDocClick) {
        this.viewDocClick = viewDocClick;
    }

    public interface ViewDocClick {
        void DataOpen(ViewAccessCardDetails.IdProofDoc idProofDoc);
    }

    static class DocHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        DocHolder(@NonNull LinearLayout itemView, ImageView image, TextView name) {
            super(itemView);
            this.image = image;
            this.name = name;
        }
    }
}
