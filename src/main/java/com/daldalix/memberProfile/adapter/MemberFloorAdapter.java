/*
 * Shows a list of floors, each as a row with the floor name and a nested list of that floor's
 * units, or a no-data message when the floor has no units. Each bind builds a fresh inner adapter
 * over the floor's units. It hands that adapter a listener that forwards every unit action to the
 * listener given to setUp, and actions are dropped while none is set. The block name from the
 * constructor is passed through to every inner adapter.
 */
package com.daldalix.memberProfile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.MemberResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;

import java.util.List;

public class MemberFloorAdapter extends RecyclerView.Adapter<MemberFloorAdapter.MyFloorHolder> {

    /**
     * Floors shown one per row; the list is kept as given and read on every bind and count.
     */
    private List<MemberResponse.Floor> list;
    private Context context;
    private PreferenceManager preferenceManager;
    /**
     * May stay null. It is read when an action fires rather than at bind time, so calling setUp
     * after rows are bound still takes effect.
     */
    private ActionInterface actionInterface;
    private String blockName;

    public MemberFloorAdapter(Context context, List<MemberResponse.Floor> list, String blockName) {
        this.context = context;
        this.list = list;
        this.blockName = blockName;
        // Used only to look up the text stored under the key no_data for empty floors.
        preferenceManager = new PreferenceManager(context);
    }

    public class MyFloorHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_floor_name)
        FincasysTextView tv_floor_name;

        @BindView(R.id.recy_member)
        RecyclerView recy_member;

        @BindView(R.id.lin_no_data)
        LinearLayout lin_no_data;

        @BindView(R.id.tv_no_Data)
        FincasysTextView tv_no_Data;

        public MyFloorHolder(View view) {
            super(view);

        }


    }

    @NonNull
    @Override
    public MyFloorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_list_floor_view, parent,
                false);
        MemberFloorAdapter.MyFloorHolder myFloorHolder = new MyFloorHolder(itemView);
        // Binding here fills the four annotated fields; without it they stay null and
        // onBindViewHolder would throw.
        ButterKnife.bind(myFloorHolder, itemView);
        return myFloorHolder;
    }

    public void setUp(ActionInterface actionInterface) {
        this.actionInterface = actionInterface;
    }


    @Override
    public void onBindViewHolder(@NonNull final MyFloorHolder myHolder, int i) {
        // A list of exactly one floor hides the name label, and two or more floors show it. Both
        // branches set visibility because a recycled holder keeps the state of its previous row.
        if (list.size() == 1) {
            myHolder.tv_floor_name.setVisibility(View.GONE);
        } else {
            myHolder.tv_floor_name.setVisibility(View.VISIBLE);
        }

        // Concatenating with an empty string turns a null floor name into the text null instead of
        // throwing.
        myHolder.tv_floor_name.setTextWithMarquee(list.get(i).getFloorName() + "");

        // A null unit list and an empty one both take the no-data branch.
        if (list.get(i).getUnits() != null && list.get(i).getUnits().size() > 0) {

            myHolder.tv_floor_name.setVisibility(list.size() == 1 ? View.GONE : View.VISIBLE);
            myHolder.lin_no_data.setVisibility(View.GONE);
            myHolder.recy_member.setVisibility(View.VISIBLE);

            // A new layout manager and inner adapter are created on every bind, so nothing carries
            // over from the row this holder showed before.
            myHolder.recy_member.setLayoutManager(new LinearLayoutManager(context));
            HalfRightSwipeAdapter adapter = new HalfRightSwipeAdapter(list.get(i).getUnits(), list.get(i).getFloorName(), blockName, context);
            // Each callback passes the unit through unchanged and checks the outer listener at the
            // moment the action fires.
            adapter.setUp(new HalfRightSwipeAdapter.ActionInterface() {
                @Override
                public void chat(MemberResponse.Unit unit) {
                    if (actionInterface != null) {
                        actionInterface.chat(unit);
                    }
                }

                @Override
                public void call(MemberResponse.Unit unit) {
                    if (actionInterface != null) {
                        actionInterface.call(unit);
                    }
                }

                @Override
                public void email(MemberResponse.Unit unit) {
                    if (actionInterface != null) {
                        actionInterface.email(unit);
                    }
                }

                @Override
                public void info(MemberResponse.Unit unit) {
                    if (actionInterface != null) {
                        actionInterface.info(unit);
                    }
                }

                @Override
                public void location(MemberResponse.Unit unit) {
                    if (actionInterface != null) {
                        actionInterface.location(unit);
                    }
                }

                @Override
                public void profile(MemberResponse.Unit unit) {
                    if (actionInterface != null) {
                        actionInterface.profile(unit);
                    }
                }

                @Override
                public void addPerson(MemberResponse.Unit memberItem) {
                    if (actionInterface != null) {
                        actionInterface.addPerson(memberItem);
                    }
                }
            });
            myHolder.recy_member.setAdapter(adapter);

        } else {
            // A floor with no units hides the title and the list and shows the no-data layout.
            myHolder.tv_floor_name.setVisibility(View.GONE);
            myHolder.lin_no_data.setVisibility(View.VISIBLE);
            myHolder.recy_member.setVisibility(View.GONE);
            // The empty-string prefix makes a null lookup show as the text null.
            myHolder.tv_no_Data.setText("" + preferenceManager.getJSONKeyStringObject("no_data"));
        }
    }

    @Override
    public int getItemCount() {
        // Throws if the list passed to the constructor was null.
        return list.size();
    }

    /**
     * Callbacks for actions on a single unit row, each given the unit it came from.
     */
    public interface ActionInterface {
        void chat(MemberResponse.Unit memberItem);

        void call(MemberResponse.Unit memberItem);

        void email(MemberResponse.Unit memberItem);

        void info(MemberResponse.Unit memberItem);

        void location(MemberResponse.Unit memberItem);

        void profile(MemberResponse.Unit memberItem);

        void addPerson(MemberResponse.Unit memberItem);
    }


}
