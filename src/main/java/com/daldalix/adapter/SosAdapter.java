/*
 * Shows SOS events as RecyclerView tiles, each with an event name, an image loaded through Tools
 * and a background and text colour that depend on whether the event is marked selected. A caller
 * registers a SelectSosClickInterFace with setUpListner. A tap on a tile then reports that event's
 * id, name, image, duration and position. UpdateData swaps in a new list and asks for only one
 * position to be redrawn.
 */
package com.daldalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.Sos_Event_Response;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SosAdapter extends RecyclerView.Adapter<SosAdapter.ViewHolder> {

    Context context;
    private List<Sos_Event_Response.SosEvent> sos_event_response2;
    private SelectSosClickInterFace selectSosClickInterFace;


    public SosAdapter(Context context, List<Sos_Event_Response.SosEvent> sosEventResponses) {
        this.context=context;
        this.sos_event_response2=sosEventResponses;

    }

    /**
     * The whole list reference is replaced, but only position i is notified, so other rows whose
     * data changed keep their old look until they are rebound.
     */
    public void UpdateData(List<Sos_Event_Response.SosEvent> sosEventResponses, int i) {
        this.sos_event_response2 = sosEventResponses;
        // The new list is passed as the change payload; onBindViewHolder here ignores payloads and
        // does a full rebind of that row.
        notifyItemChanged(i, sosEventResponses);

    }


    @Override
    public int getItemCount() {
        return sos_event_response2.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        FincasysTextView textView;
        LinearLayout lin_bg;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_Sos);
            textView = itemView.findViewById(R.id.txt_sosName);
            lin_bg = itemView.findViewById(R.id.lin_bg);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for correct layout params, with attachToRoot false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sos, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Must be called before any tile is tapped, since the click handler calls this listener
     * without checking it.
     */
    public void setUpListner(SelectSosClickInterFace selectSosClickInterFace) {
        this.selectSosClickInterFace = selectSosClickInterFace;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textView.setText(sos_event_response2.get(position).getEventName());
        Tools.displayImageSOS(context, holder.imageView, sos_event_response2.get(position).getSosImage());
        // The isSelected flag on the model decides the style, and both branches set background and
        // colour so a recycled holder never keeps the previous item's style.
        if (sos_event_response2.get(position).isSelected()) {
            holder.lin_bg.setBackground(ContextCompat.getDrawable(context, R.drawable.square_coner_select_sos));
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.red_500));

        } else {
            holder.lin_bg.setBackground(ContextCompat.getDrawable(context, R.drawable.square_coner_unselect_sos));
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.white));
        }

        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The position is captured at bind time, while the event is read from whichever
                // list the field holds when the tap happens.
                selectSosClickInterFace.clickSos(sos_event_response2.get(position).getSosEventId(),sos_event_response2.get(position).getEventName(),sos_event_response2.get(position).getSosImage(),sos_event_response2.get(position).getSosDuration(),position);

            }
        });
    }

    public interface SelectSosClickInterFace {
        void clickSos(String sosEventId, String eventName, String sosImage, String sosDuration,int pos);

    }
}
