/*
 * Shows a list of editor entries, each as one row whose look depends on its editor type: plain
 * text, HTML in a WebView, a tappable link, or a tappable image card. The creator passes the
 * entries and calls SetUp with an OnClickListener. Taps on link and image rows are forwarded to
 * that listener with the tapped entry, and the listener decides what to open.
 */
package com.daldalix.menuEditor;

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
import com.daldalix.networkResponce.AssociationEditorResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class EditorAdapter extends RecyclerView.Adapter<EditorAdapter.AssociationAboutViewHolder> {

    Context context;
    List<AssociationEditorResponse.AssociationEditor> associationAbouts;
    /**
     * Receives link and image taps. It is set through SetUp and is null until then, so SetUp must
     * be called before a link or image row can be tapped.
     */
    OnClickListener onClickListener;

    public EditorAdapter(Context context, List<AssociationEditorResponse.AssociationEditor> associationAbouts) {
        this.context=context;
        this.associationAbouts=associationAbouts;
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor is read directly, so it must not be null.
        return associationAbouts.size();
    }
    public void SetUp(OnClickListener onClickListener){
        this.onClickListener=onClickListener;
    }
    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView only reuses a
        // holder for the same position. onCreateViewHolder ignores the type and inflates one
        // layout for all rows.
        return position;
    }

    @NonNull
    @Override
    public AssociationAboutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_about_type, parent, false);
        return new AssociationAboutViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AssociationAboutViewHolder holder, int position) {
        AssociationEditorResponse.AssociationEditor associationAbout = associationAbouts.get(position);
        // Type "0", compared ignoring case, shows the text in normal_text inside carddata and
        // hides the WebView, the link and the image card.
        if (associationAbout.getEditorType().equalsIgnoreCase("0")){
            holder.carddata.setVisibility(View.VISIBLE);
            holder.normal_text.setVisibility(View.VISIBLE);
            holder.web_notice.setVisibility(View.GONE);
            holder.tv_hyperlink.setVisibility(View.GONE);
            holder.cardImage.setVisibility(View.GONE);
            holder.normal_text.setText(associationAbout.getEditorTextData());
        }else if (associationAbout.getEditorType().equalsIgnoreCase("1")){
                holder.carddata.setVisibility(View.VISIBLE);
                holder.web_notice.setVisibility(View.VISIBLE);
                holder.normal_text.setVisibility(View.GONE);
                holder.tv_hyperlink.setVisibility(View.GONE);
                holder.cardImage.setVisibility(View.GONE);
                // JavaScript is switched on before loading, so scripts in the entry's HTML can
                // run.
                holder.web_notice.getSettings().setJavaScriptEnabled(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        // The HTML is URL-encoded before loadData, which turns "a b&c" into
                        // "a+b%26c". The replace then restores the spaces, giving "a b%26c".
                        holder.web_notice.loadData(URLEncoder.encode(associationAbout.getEditorTextData(), "utf-8")
                                .replaceAll("\\+", " "), "text/html; charset=UTF-8", "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        holder.web_notice.loadData(URLEncoder.encode(associationAbout.getEditorTextData(), "utf-8")
                                .replaceAll("\\+", " "), "text/html; charset=UTF-8", "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }else if (associationAbout.getEditorType().equalsIgnoreCase("2")){
                // Type "2" hides both cards and shows only the link text. A tap hands the whole
                // entry to the listener.
                holder.carddata.setVisibility(View.GONE);
                holder.cardImage.setVisibility(View.GONE);
                holder.tv_hyperlink.setVisibility(View.VISIBLE);
                holder.tv_hyperlink.setText(associationAbout.getEditorTextData());
                holder.tv_hyperlink.setOnClickListener(v -> {
                    onClickListener.ClickHyperLink(associationAbout);
                });
            }else{
            // Any other type, including an unknown one, shows the image card. getEditorTextData
            // supplies the caption and getEditorHyperLink the image URL.
            holder.carddata.setVisibility(View.GONE);
            holder.tv_hyperlink.setVisibility(View.GONE);
            holder.cardImage.setVisibility(View.VISIBLE);
            holder.txtImageName.setText(associationAbout.getEditorTextData());
            Tools.displayImage(context,holder.img_iv,associationAbout.getEditorHyperLink());
            holder.cardImage.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    onClickListener.ClickHyperLink(associationAbout);
                }
            });
        }
    }

    /**
     * Holds one row's views. ButterKnife.bind fills these fields through
     * EditorAdapter$AssociationAboutViewHolder_ViewBinding.
     */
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
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Called with the tapped entry for type "2" link rows and image rows. Text and HTML rows never
     * call it.
     */
    public interface OnClickListener {
        void ClickHyperLink(AssociationEditorResponse.AssociationEditor editor);
    }
}
