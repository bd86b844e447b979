/*
 * Shows each ProofModel as a square ImageView built in code, with no layout file. A "PDF" proof
 * gets a platform icon. Any other type is loaded from imagePath when that is set, otherwise from
 * uri. The adapter keeps the caller's list itself, so the caller must notify the adapter after
 * changing that list.
 */
package com.daldalix.registration;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The proofs picked at registration in a row: each image shown small, each PDF as a document
 * icon. proofType tells the list apart ("1" ownership, "2" business).
 */
public class Recycler_Adapter_Proof extends RecyclerView.Adapter<Recycler_Adapter_Proof.ProofHolder> {

    private final List<ProofModel> proofs;
    private final String proofType;

    public Recycler_Adapter_Proof(List<ProofModel> proofs, String proofType) {
        this.proofs = proofs;
        this.proofType = proofType;
    }

    @NonNull
    @Override
    public ProofHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // 64 dp in pixels. At density 2.0, side is 128 px and each margin (side / 8) is 16 px.
        int side = (int) (64 * context.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(side, side);
        params.setMargins(side / 8, side / 8, side / 8, side / 8);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ProofHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ProofHolder holder, int position) {
        ProofModel proof = proofs.get(position);
        ImageView image = (ImageView) holder.itemView;
        // Every row of one adapter gets the same description, the list's proofType, not a per-item
        // one.
        image.setContentDescription(proofType);
        if ("PDF".equals(proof.type)) {
            image.setImageResource(android.R.drawable.ic_menu_agenda);
        } else {
            // An empty imagePath counts as unset. When both values are null, setImageURI(null)
            // clears any picture left from a recycled row.
            String source = proof.imagePath != null && !proof.imagePath.isEmpty() ? proof.imagePath : proof.uri;
            image.setImageURI(source == null ? null : Uri.parse(source));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return proofs == null ? 0 : proofs.size();
    }

    static class ProofHolder extends RecyclerView.ViewHolder {
        ProofHolder(@NonNull ImageView itemView) {
            super(itemView);
        }
    }
}
