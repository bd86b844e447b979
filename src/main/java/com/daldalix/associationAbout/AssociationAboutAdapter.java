/*
 * Shows a list of association "about" entries in a RecyclerView, choosing for each entry whether
 * its row displays plain text, an HTML snippet, a tappable link or a tappable image. The holding
 * screen builds the adapter with a context and the entry list, then registers a click callback
 * with SetUp. Every row inflates one layout that holds each kind of view, and onBindViewHolder
 * shows the views for the entry's type and hides the rest. Link and image taps are passed back
 * through the callback with the tapped entry.
 */
package com.daldalix.associationAbout;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.AssociationAboutResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class AssociationAboutAdapter extends RecyclerView.Adapter<AssociationAboutAdapter.AssociationAboutViewHolder> {

    /**
     * The list is kept by reference as passed in, and its size drives getItemCount, so it must not
     * be null.
     */
    List<AssociationAboutResponse.AssociationAbout> associationAbouts;
    Context context;
    /**
     * Receives link and image taps. It stays null until SetUp is called, so a tap before then
     * would throw a NullPointerException.
     */
    AssociationAboutAdapter.OnClickListener onClickListener;
    public AssociationAboutAdapter(Context context, List<AssociationAboutResponse.AssociationAbout> associationAbouts) {
        this.context = context;
        this.associationAbouts = associationAbouts;
    }

    public void SetUp(OnClickListener onClickListener1) {
        this.onClickListener = onClickListener1;
    }

    @Override
    public int getItemCount() {
        return associationAbouts.size();
    }

    @Override
    public int getItemViewType(int position) {

        return position;
    }

    @NonNull
    @Override
    public AssociationAboutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_about_type, parent, false);
        AssociationAboutViewHolder viewHolder = new AssociationAboutViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AssociationAboutViewHolder holder, int position) {

        AssociationAboutResponse.AssociationAbout associationAbout = associationAbouts.get(position);

        // Type "0" shows plain text inside the data card and hides the HTML view, the link and the
        // image card. The type must be non-null here, or the equalsIgnoreCase call throws.
        if (associationAbout.getAssociationAboutType().equalsIgnoreCase("0")) {
            holder.carddata.setVisibility(View.VISIBLE);
            holder.normal_text.setVisibility(View.VISIBLE);
            holder.web_notice.setVisibility(View.GONE);
            holder.tv_hyperlink.setVisibility(View.GONE);
            holder.cardImage.setVisibility(View.GONE);
            holder.normal_text.setText(associationAbout.getAssociationAboutData());

        } else if (associationAbout.getAssociationAboutType().equalsIgnoreCase("1")) {


            holder.carddata.setVisibility(View.VISIBLE);
            holder.web_notice.setVisibility(View.VISIBLE);

            holder.normal_text.setVisibility(View.GONE);
            holder.tv_hyperlink.setVisibility(View.GONE);
            holder.cardImage.setVisibility(View.GONE);
            holder.web_notice.getSettings().setJavaScriptEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String input = null;
                try {
                    // URLEncoder turns spaces into "+" and a literal "+" into %2B, so replacing
                    // "+" with a space restores only the spaces. For example, "a b+c" becomes
                    // "a+b%2Bc" and then "a b%2Bc", which loadData reads as percent-encoded HTML.
                    input = URLEncoder.encode(associationAbout.getAssociationAboutData(), "utf-8");
                    holder.web_notice.loadData(input.replaceAll("\\+", " "), "text/html; charset=UTF-8", "UTF-8");

                } catch (UnsupportedEncodingException e) {
                    // If encoding fails, the WebView keeps whatever it showed before and only the
                    // stack trace is printed.
                    e.printStackTrace();
                }

            } else {
                String input = null;
                try {
                    input = URLEncoder.encode(associationAbout.getAssociationAboutData(), "utf-8");
                    holder.web_notice.loadData(input.replaceAll("\\+", " "), "text/html; charset=UTF-8", "UTF-8");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();

                }
            }
        } else if (associationAbout.getAssociationAboutType().equalsIgnoreCase("2")) {
            holder.carddata.setVisibility(View.GONE);
            holder.cardImage.setVisibility(View.GONE);
            holder.tv_hyperlink.setVisibility(View.VISIBLE);
            holder.tv_hyperlink.setText(associationAbout.getAssociationAboutData());
            holder.tv_hyperlink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.ClickHyperLink(associationAbout);
                }
            });

        } else {
            holder.carddata.setVisibility(View.GONE);
            holder.tv_hyperlink.setVisibility(View.GONE);
            holder.cardImage.setVisibility(View.VISIBLE);
            holder.txtImageName.setText(associationAbout.getAssociationAboutData());
            Tools.displayImage(context, holder.img_iv, associationAbout.getAboutHyperLink());

            // A tap on the image card reports the entry the same way as a link tap, and the
            // fragment tells the two apart by the entry's type.
            holder.cardImage.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    onClickListener.ClickHyperLink(associationAbout);
                }
            });
        }



    }


    /**
     * One callback serves both link and image taps, and the receiver reads the entry's type to
     * decide what to open.
     */
    public interface OnClickListener {
        void ClickHyperLink(AssociationAboutResponse.AssociationAbout associationAbout);
    }

    public class AssociationAboutViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.carddata)
        CardView carddata;
        @BindView(R.id.normal_text)
        FincasysTextView normal_text;
        @BindView(R.id.web_notice)
        WebView web_notice;
        @BindView(R.id.tv_hyperlink)
        FincasysTextView tv_hyperlink;
        @BindView(R.id.cardImage)
        CardView cardImage;
        @BindView(R.id.img_iv)
        ImageView img_iv;
        @BindView(R.id.txtImageName)
        FincasysTextView txtImageName;

        public AssociationAboutViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from the row, and they are non-null once this returns.
            ButterKnife.bind(this, itemView);

        }
    }
}
