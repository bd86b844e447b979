/*
 * Binds each bill in a BillResponse to a raw_bills row, and uses the bill's receive-bill status to
 * decide both how the row looks and what a tap does. Rows with status "0" and "1" hand the tap
 * back to the host through the RecyclerOnclick callback registered with ClickIt. All other rows
 * open BillInvoice with the bill attached as a serializable extra. Labels come from
 * PreferenceManager JSON keys, and amounts come from Tools.getFormattedAmount, prefixed by the
 * stored currency. Every bind and click reads the bill list by position, so the list and the row
 * positions must stay in step.
 */
package com.daldalix.bill;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.BillResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

public class BillsAdapter extends RecyclerView.Adapter<BillsAdapter.BillsViewHolder> {
    private final Context context;
    private final BillResponse billResponse;
    /**
     * Host callback for status "0" and "1" rows; it stays null until ClickIt is called, so ClickIt
     * must run before such a row can be tapped.
     */
    private RecyclerOnclick recyclerOnclick;
    private final PreferenceManager preferenceManager;


    public BillsAdapter(Context context , BillResponse billResponse){
        this.context = context;
        this.billResponse = billResponse;
        preferenceManager = new PreferenceManager(context);
    }


    public void ClickIt(RecyclerOnclick recyclerOnclick)
    {
        this.recyclerOnclick=recyclerOnclick;

    }
    /**
     * Lets the host handle taps that need more than opening the invoice: ClickNext receives the
     * receive-bill id, unit count, unit price, balance-sheet id, name and bill for a status "0"
     * bill, and clickPending receives the row position and bill for a status "1" bill.
     */
    public interface RecyclerOnclick
    {
        void ClickNext(String ReceiveBillId, String unit, String unitPrice,String BalanceSheetId,String bill_name,BillResponse.Bill data);
        void clickPending(int pos, BillResponse.Bill data);
    }
    @Override
    public int getItemCount() {
        // Row count is the size of the response's bill list, which must be non-null.
        return billResponse.getBill().size();
    }



    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id says nothing about which bill sits in a row once the
        // list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder for the same position, and onCreateViewHolder inflates a fresh row for each new
        // position.
        return position;
    }

    @NonNull
    @Override
    public BillsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates with the parent for layout params but does not attach, since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_bills, viewGroup, false);
        return new BillsViewHolder(view);
    }


    @SuppressLint({"UseCompatLoadingForDrawables", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull BillsViewHolder holder, @SuppressLint("RecyclerView") int position) {
         FincasysTextView BillName = holder.BillName ;
         FincasysTextView bill_Dis = holder.bill_Dis ;
         ImageView iv_src_bill = holder.iv_src_bill ;
         TextView bill_cat = holder.bill_cat ;
         TextView bill_status = holder.bill_status ;
         TextView BillAmount = holder.BillAmount ;
         BillName.setTextWithMarquee(billResponse.getBill().get(position).getBillName());
         holder.BillDate.setText(billResponse.getBill().get(position).getBillGenrateDate());
        // The category label and icon are only set when the bill has a non-empty category name;
        // otherwise the label is hidden.
        if(billResponse.getBill().get(position).getBillCategoryName()!=null&&billResponse.getBill().get(position).getBillCategoryName().length()>0){
            bill_cat.setVisibility(View.VISIBLE);
            bill_cat.setText(""+billResponse.getBill().get(position).getBillCategoryName());

                String billCategoryImage= billResponse.getBill().get(position).getBillCategoryImage();
                if (billCategoryImage != null ) {
                    // The icon loads only for a non-empty path whose last character is not "/";
                    // for example, "img/cat.png" loads, while "img/" hides the icon because it
                    // names no file.
                    if (billCategoryImage.length()>0&&!billCategoryImage.substring(billCategoryImage.length() - 1).equalsIgnoreCase("/")) {
                        Tools.displayImageOriginal(context, iv_src_bill,billCategoryImage );
                        iv_src_bill.setVisibility(View.VISIBLE);
                    } else {
                        iv_src_bill.setVisibility(View.GONE);
                    }
                } else {
                    iv_src_bill.setVisibility(View.GONE);
                }



        }else{
            bill_cat.setVisibility(View.GONE);
        }
        // Offer text is hidden on every bind so a reused holder never keeps a banner from an
        // earlier bill; only the status "2" branch can show it again.
        bill_Dis.setVisibility(View.GONE);
        // Status drives colour, amount text and badge. "0" gives red text from "add_bill_unit"
        // with no badge, and "1" gives a yellow pending label. "2" gives a red currency amount
        // with an unpaid badge, and any other value gives a green amount with a paid badge. The
        // status string must be non-null.
        if (billResponse.getBill().get(position).getReceiveBillStatus().equalsIgnoreCase("0")) {
            BillAmount.setTextColor(ContextCompat.getColor(context, R.color.red_400));
            BillAmount.setText(preferenceManager.getJSONKeyStringObject("add_bill_unit"));
            bill_status.setVisibility(View.INVISIBLE);
        } else if (billResponse.getBill().get(position).getReceiveBillStatus().equalsIgnoreCase("1")) {
            BillAmount.setTextColor(ContextCompat.getColor(context, R.color.yellow_400));
            BillAmount.setText(preferenceManager.getJSONKeyStringObject("pending"));
            bill_status.setVisibility(View.INVISIBLE);
        }else if (billResponse.getBill().get(position).getReceiveBillStatus().equalsIgnoreCase("2")) {
            BillAmount.setTextColor(ContextCompat.getColor(context, R.color.red_400));
            BillAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) +"  "+Tools.getFormattedAmount(billResponse.getBill().get(position).getBillAmount()));
            bill_status.setVisibility(View.VISIBLE);
            bill_status.setText(preferenceManager.getJSONKeyStringObject("unpaid"));
            bill_status.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_corner_red));

            // The offer message shows as a marquee only when it has non-whitespace text, so "   "
            // stays hidden.
            if(billResponse.getBill().get(position).getOffer_message()!=null&&billResponse.getBill().get(position).getOffer_message().trim().length()>0){
           bill_Dis.setVisibility(View.VISIBLE);
            bill_Dis.setTextWithMarquee(billResponse.getBill().get(position).getOffer_message());
            }

        }
         else{
            BillAmount.setTextColor(ContextCompat.getColor(context, R.color.green_400));
            BillAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) +"  "+Tools.getFormattedAmount(billResponse.getBill().get(position).getBillAmount()));
            bill_status.setVisibility(View.VISIBLE);
            bill_status.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_corner_green));
            bill_status.setText(preferenceManager.getJSONKeyStringObject("paid"));
        }


        // The invoice intent carries the whole bill under "billData" and is built on every tap,
        // but it is only started for statuses other than "0" and "1".
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(context, BillInvoice.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("billData",
                        billResponse.getBill().get(
                                position));

                intent.putExtras(bundle);
                // Status "1" is compared case-sensitively here, unlike the bind code; for digit
                // strings the result is the same.
                if (billResponse.getBill().get(position).getReceiveBillStatus().equals("1")) {
                    recyclerOnclick.clickPending(
                            position,billResponse.getBill().get(position)

                    );
                }else  if (billResponse.getBill().get(position).getReceiveBillStatus().equalsIgnoreCase("0")) {
                    recyclerOnclick.ClickNext(billResponse.getBill().get(position).getReceiveBillId(),
                            billResponse.getBill().get(position).getNoOfUnit(), billResponse.getBill().get(position).getUnitPrice(),
                            billResponse.getBill().get(position).getBalanceSheetId(),billResponse.getBill().get(position).getBillName(),

                    billResponse.getBill().get(
                            position));
                }else
                if (billResponse.getBill().get(position).getReceiveBillStatus().equalsIgnoreCase("2")) {
                    // Status "2" and every unrecognised status both open the invoice screen.
                    context.startActivity(intent);
                }else {
                    context.startActivity(intent);

                }


            }
        });


    }

    /**
     * Caches a row's views so binding does no lookups; each id must exist in raw_bills, or the
     * matching field is null when onBindViewHolder uses it.
     */
    public static class BillsViewHolder extends RecyclerView.ViewHolder {


        public final FincasysTextView BillName;
        public final FincasysTextView BillDate;
        public final FincasysTextView BillAmount;
        public final ImageView iv_src_bill;
        public final FincasysTextView bill_status;
        public final FincasysTextView bill_cat;
        public final FincasysTextView bill_Dis;

        public BillsViewHolder(@NonNull View itemView) {
            super(itemView);
            BillName = itemView.findViewById(R.id.bill_Name);
            BillDate = itemView.findViewById(R.id.bill_Date);
            BillAmount = itemView.findViewById(R.id.bill_Amount);
            RelativeLayout linBill = itemView.findViewById(R.id.linBill);
            FincasysTextView BillDue = itemView.findViewById(R.id.BillDue);
            FincasysTextView Paid = itemView.findViewById(R.id.Paid);
            iv_src_bill= itemView.findViewById(R.id.iv_src_bill);
            bill_cat= itemView.findViewById(R.id.bill_cat);
            bill_status= itemView.findViewById(R.id.bill_status);
            bill_Dis= itemView.findViewById(R.id.bill_Dis);



        }



    }







}
