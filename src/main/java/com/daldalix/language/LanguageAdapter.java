/*
 * Keeps the selection in the list items' own clicked flags: each bind checks the radio from its
 * item's flag, and one listener on both the row and its radio rewrites the flags so at most one
 * stays set. If a listener was given through setUp, it receives the picked language and the redraw
 * is left to it (for example by calling update); with none, the adapter redraws itself. A null
 * list shows no rows.
 */
package com.daldalix.language;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.LanguageResponse;

import java.util.List;

/**
 * The languages to choose from, one radio row each. A tap selects that language (clearing any
 * other) or, tapped again, deselects it; the listener is told after the clicked flag is set.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {

    private final Context context;
    private final List<LanguageResponse.Language> list;
    private LanguageInterface languageInterface;

    public LanguageAdapter(Context context, List<LanguageResponse.Language> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public LanguageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanguageHolder(LayoutInflater.from(context).inflate(R.layout.area_list_raw, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageHolder holder, int position) {
        LanguageResponse.Language language = list.get(position);
        holder.selectAreaRb.setText(language.getLanguageName());
        holder.selectAreaRb.setChecked(language.isClicked());
        View.OnClickListener click = v -> {
            // The position is read at tap time rather than captured at bind time, because rows can
            // move; NO_POSITION means the row is being removed or not yet laid out, so the tap is
            // dropped.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            LanguageResponse.Language picked = list.get(adapterPosition);
            // Computed before the loop clears every flag, or it would always read false and a
            // second tap could never deselect. Example: picked was set, so selected is false, all
            // flags clear, and it stays off.
            boolean selected = !picked.isClicked();
            for (LanguageResponse.Language other : list) {
                other.setClicked(false);
            }
            picked.setClicked(selected);
            // When a listener is set, nothing here redraws, so the radios show the new flags only
            // after that listener triggers a rebind.
            if (languageInterface != null) {
                languageInterface.click(picked);
            } else {
                update();
            }
        };
        holder.itemView.setOnClickListener(click);
        // Both get the listener because the radio takes its own taps; a tapped radio that is
        // already checked stays checked on screen until the rows are rebound from the flags.
        holder.selectAreaRb.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        // Zero rows for a null list also keeps onBindViewHolder and the click code, which use list
        // unchecked, from ever running.
        return list == null ? 0 : list.size();
    }

    public void setUp(LanguageInterface languageInterface) {
        this.languageInterface = languageInterface;
    }

    /** Redraws the rows after the selection changed. */
    @SuppressLint("NotifyDataSetChanged")
    public void update() {
        notifyDataSetChanged();
    }

    public interface LanguageInterface {
        void click(LanguageResponse.Language language);
    }

    static class LanguageHolder extends RecyclerView.ViewHolder {
        final RadioButton selectAreaRb;

        LanguageHolder(@NonNull View itemView) {
            super(itemView);
            selectAreaRb = itemView.findViewById(R.id.select_area_rb);
        }
    }
}
