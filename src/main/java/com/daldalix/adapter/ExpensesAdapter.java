/*
 * Shows each expense of one ExpensesResponse as a row with its title, amount and date. The
 * response is fixed when the adapter is built, so the row count and every row read its expense
 * list directly. Row views are bound with ButterKnife when each holder is created. A listener can
 * be registered through setUpInterface, but binding never calls it.
 */
package com.daldalix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.ExpensesResponse;

public class ExpensesAdapter extends RecyclerView.Adapter<ExpensesAdapter.MyExpensesHolder> {
    private final Context context;
    private final ExpensesResponse expensesResponce;
    private ExpensesInterFace expensesInterFace;


    public ExpensesAdapter(Context context, ExpensesResponse expensesResponce) {
        this.context = context;
        this.expensesResponce = expensesResponce;
    }

    public void setUpInterface(ExpensesInterFace expensesInterFace) {
        this.expensesInterFace = expensesInterFace;
    }

    @Override
    public int getItemCount() {
        // Reads the response's expense list on every call, so changes to that list appear only
        // after a notify call.
        return expensesResponce.getExpenses().size();
    }

    @NonNull
    @Override
    public MyExpensesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_expenses, parent, false);
        MyExpensesHolder myExpensesHolder = new MyExpensesHolder(view);
        ButterKnife.bind(myExpensesHolder, view);
        return myExpensesHolder;
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull MyExpensesHolder holder, int position) {
        // Example: an amount of 250 shows as "Rs. 250".
        holder.tv_amount.setText("Rs. " + expensesResponce.getExpenses().get(position).getExpensesAmount());
        // Joining with "" makes a string from any value; a null shows as "null".
        holder.tv_expenses_title.setText("" + expensesResponce.getExpenses().get(position).getExpensesTitle());
        holder.txtv_date.setText("" + expensesResponce.getExpenses().get(position).getExpensesAddDate());
    }

    public interface ExpensesInterFace {
        void Click(int position, String type);
    }

    public class MyExpensesHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtv_date)
        TextView txtv_date;
        @BindView(R.id.tv_amount)
        TextView tv_amount;
        @BindView(R.id.tv_expenses_title)
        TextView tv_expenses_title;

        public MyExpensesHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
