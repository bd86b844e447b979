/*
 * Shows the units of one floor as rows built entirely in code, one row per MemberResponse.Unit in
 * the list passed in. onCreateViewHolder lays out each row as a weighted two-line text column
 * followed by four icons made by icon, and UnitHolder keeps those views. onBindViewHolder decides
 * for each unit whether it is occupied, and from that picks the label, the floor text and whether
 * the icons show. It then routes every tap, long press and icon click to the ActionInterface given
 * to setUp. That listener may be set at any time; until then taps do nothing, yet long presses are
 * still consumed.
 */
package com.daldalix.memberProfile.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.networkResponce.MemberResponse;

import java.util.List;

/**
 * The units of one floor: the resident's name (or the unit's title when nobody lives there) over
 * the unit and its floor, with call, chat, email and location buttons. A tap opens the resident's profile
 * (or adds a person to an empty unit); a long press shows the unit's info.
 */
public class HalfRightSwipeAdapter extends RecyclerView.Adapter<HalfRightSwipeAdapter.UnitHolder> {

    /**
     * Kept by reference, not copied, and read by index both for binding and for the backward floor
     * search. After the caller changes this list, a RecyclerView notify call is needed before rows
     * and positions match again.
     */
    private final List<MemberResponse.Unit> units;
    /**
     * Floor label used when no unit at or before the bound position carries a non-empty
     * floor_name. It may be null, and the unit line then shows no bracket.
     */
    private final String floorName;
    private final String blockName;
    private final Context context;
    /**
     * Read when a tap happens, not when the row is bound. A listener set through setUp after
     * binding therefore still receives taps on rows already on screen.
     */
    private ActionInterface actionInterface;

    public HalfRightSwipeAdapter(List<MemberResponse.Unit> units, String floorName, String blockName, Context context) {
        this.units = units;
        this.floorName = floorName;
        this.blockName = blockName;
        this.context = context;
    }

    @NonNull
    @Override
    public UnitHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Turns 8 dp into pixels, and the cast drops the fraction. For example, density 2.75 gives
        // 22 px and density 1.3125 gives 10.5, cut to 10. The same value pads the row and every
        // icon.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        // The row is the item view that the RecyclerView attaches directly, so it needs
        // RecyclerView.LayoutParams: full width, and height taken from its content.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(context);
        TextView unit = new TextView(context);
        texts.addView(name);
        texts.addView(unit);
        // Width 0 with weight 1 gives the text column whatever width the icons leave. Long names
        // then wrap inside the column instead of pushing the icons off the row.
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // Icons are appended left to right in this order after the text column, and UnitHolder
        // receives them in the same order.
        ImageView call = icon(row, android.R.drawable.sym_action_call, pad);
        ImageView chat = icon(row, android.R.drawable.sym_action_chat, pad);
        ImageView email = icon(row, android.R.drawable.sym_action_email, pad);
        ImageView location = icon(row, android.R.drawable.ic_menu_mylocation, pad);
        return new UnitHolder(row, name, unit, call, chat, email, location);
    }

    /**
     * Creates a padded icon from a framework drawable and appends it to the row as a side effect.
     * The caller keeps the returned view so onBindViewHolder can attach its click.
     */
    private ImageView icon(LinearLayout row, int drawable, int pad) {
        ImageView icon = new ImageView(context);
        icon.setImageResource(drawable);
        icon.setPadding(pad, pad, pad, pad);
        row.addView(icon);
        return icon;
    }

    @Override
    public void onBindViewHolder(@NonNull UnitHolder holder, int position) {
        MemberResponse.Unit unit = units.get(position);
        // A unit counts as occupied only when its user id is non-null, non-empty and not the text
        // "0". So null, "" and "0" mark an empty unit, while "57" marks an occupied one. This
        // single flag picks the label, the icon visibility and what a tap does.
        boolean occupied = unit.getUserId() != null && !unit.getUserId().isEmpty() && !"0".equals(unit.getUserId());
        // Occupied rows show the resident's full name; empty rows show the unit's title.
        holder.name.setText(occupied ? unit.getUserFullName() : unit.getTitle());
        String floor = floorName; // a floor's name comes with its first unit (the directory's list), else the list's own floor
        // Walks back from this position to the nearest unit with a non-empty floor_name, and falls
        // back to floorName if none is found. For example, with names only at 0 and 3, rows 1 and
        // 2 show row 0's floor and row 4 shows row 3's. The work grows with the position on every
        // bind.
        for (int i = position; i >= 0; i--) {
            if (units.get(i).getFloor_name() != null && !units.get(i).getFloor_name().isEmpty()) {
                floor = units.get(i).getFloor_name();
                break;
            }
        }
        // Gives, for example, "A-101 (First)"; a null floor leaves only the unit name.
        holder.unit.setText(unit.getUnitName() + (floor != null ? " (" + floor + ")" : ""));
        // GONE rather than INVISIBLE, so an empty unit's text column widens into the space the
        // four icons would take.
        int actions = occupied ? View.VISIBLE : View.GONE;
        holder.call.setVisibility(actions);
        holder.chat.setVisibility(actions);
        holder.email.setVisibility(actions);
        holder.location.setVisibility(actions);

        // Listeners are replaced on every bind, so a recycled holder never acts on its previous
        // unit. Each lambda captures this bind's unit and occupied flag.
        holder.itemView.setOnClickListener(v -> {
            if (actionInterface == null) {
                return;
            }
            if (occupied) {
                actionInterface.profile(unit);
            } else {
                actionInterface.addPerson(unit);
            }
        });
        // Returns true even when no listener is set, so a long press is always consumed and never
        // also fires the click.
        holder.itemView.setOnLongClickListener(v -> {
            if (actionInterface != null) {
                actionInterface.info(unit);
            }
            return true;
        });
        // These handlers do not check occupied. They can only be reached on occupied rows because
        // the icons are GONE on empty ones.
        holder.call.setOnClickListener(v -> {
            if (actionInterface != null) {
                actionInterface.call(unit);
            }
        });
        holder.chat.setOnClickListener(v -> {
            if (actionInterface != null) {
                actionInterface.chat(unit);
            }
        });
        holder.email.setOnClickListener(v -> {
            if (actionInterface != null) {
                actionInterface.email(unit);
            }
        });
        holder.location.setOnClickListener(v -> {
            if (actionInterface != null) {
                actionInterface.location(unit);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing, so onBindViewHolder is never called
        // for it.
        return units == null ? 0 : units.size();
    }

    /**
     * Replaces any earlier listener; passing null turns every action back into a no-op.
     */
    public void setUp(ActionInterface actionInterface) {
        this.actionInterface = actionInterface;
    }

    /**
     * One callback per gesture, each given the bound unit. profile and addPerson are mutually
     * exclusive per tap, chosen by the occupied test.
     */
    public interface ActionInterface {
        void chat(MemberResponse.Unit unit);

        void call(MemberResponse.Unit unit);

        void email(MemberResponse.Unit unit);

        void info(MemberResponse.Unit unit);

        void location(MemberResponse.Unit unit);

        void profile(MemberResponse.Unit unit);

        void addPerson(MemberResponse.Unit unit);
    }

    /**
     * Holds direct references to the six views that change per unit, so binding never searches the
     * row's hierarchy.
     */
    static class UnitHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView unit;
        final ImageView call;
        final ImageView chat;
        final ImageView email;
        final ImageView location;

        UnitHolder(@NonNull View itemView, TextView name, TextView unit, ImageView call, ImageView chat,
                   ImageView email, ImageView location) {
            super(itemView);
            this.name = name;
            this.unit = unit;
            this.call = call;
            this.chat = chat;
            this.email = email;
            this.location = location;
        }
    }
}
