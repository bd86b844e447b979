/*
 * Shows notice-board entries in a RecyclerView and supports search, delete and opening
 * attachments. allnotice holds the full list and searchnotice holds the rows being shown. Every
 * count, view type and bind reads searchnotice, while search builds it from allnotice. A null
 * entry in the list is drawn as a loading spinner row instead of a notice. Taps on a row's card or
 * text go to the NoticeboardListener set through setListener, and a tap on the attachment link
 * either shows an image dialog through the FragmentManager or hands the file URL to another app
 * with a view intent.
 */
package com.daldalix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.networkResponce.NoticeBoardResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class NoticeBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; a null list entry selects the loading layout.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    Context context;
    NoticeboardListener onLoadMoreListener;
    /**
     * Supplies the "view more" label text through its JSON key lookup.
     */
    PreferenceManager preferenceManager;
    private List<NoticeBoardResponse.Notice> allnotice, searchnotice;
    /**
     * Used only to show the image attachment dialog.
     */
    FragmentManager fragmentManager;

    public NoticeBoardAdapter(Context context, List<NoticeBoardResponse.Notice> allnotice, FragmentManager fragmentManager) {
        this.allnotice = allnotice;
        // Both fields point to the same list until a search filters it. In either state, delete
        // also removes the notice from allnotice.
        this.searchnotice = this.allnotice;
        this.context = context;
        this.fragmentManager = fragmentManager;
        preferenceManager = new PreferenceManager(context);
    }

    /**
     * Replaces both lists with the new one, dropping any active search filter, and redraws every
     * row.
     */
    public void updateData(List<NoticeBoardResponse.Notice> allnotice) {
        this.allnotice = allnotice;
        this.searchnotice = this.allnotice;
        notifyDataSetChanged();
    }

    /**
     * Also resets the filter but notifies only pos, so it fits when the new list differs from the
     * shown one at that index alone.
     */
    public void updateDataPos(List<NoticeBoardResponse.Notice> allnotice, int pos) {
        this.allnotice = allnotice;
        this.searchnotice = this.allnotice;
        notifyItemChanged(pos);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return searchnotice == null ? 0 : searchnotice.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_board, parent, false);
            myHolder holder = new myHolder(view);
            ButterKnife.bind(holder, view);
            return holder;
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries are loading placeholders; search() skips them, so a filtered list has none.
        return searchnotice.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof myHolder) {
            viewMoreDetails(((myHolder) holder), position);
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    private void viewMoreDetails(final myHolder holder, final int position) {
        // The card and the notice text both report the notice and its bind-time position, and with
        // no listener set a tap does nothing. delete() relies on rebinding to refresh this
        // captured position.
        holder.carddata.setOnClickListener(v -> {
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore(searchnotice.get(position), position);
            }
        });

        // From API 24 fromHtml takes a flags argument; FROM_HTML_MODE_LEGACY keeps the behaviour
        // of the one-argument call used below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.web_notice.setText(Html.fromHtml(searchnotice.get(position).getNoticeDescription(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.web_notice.setText(Html.fromHtml(searchnotice.get(position).getNoticeDescription()));
        }


        holder.tv_time.setText("" + searchnotice.get(position).getNoticeTime());
        holder.tv_view_more.setText(preferenceManager.getJSONKeyStringObject("view_more"));
        holder.tv_title.setText("" + searchnotice.get(position).getNoticeTitle());

        // Read notices get a normal grey title and unread ones a bold primary-colored title. Both
        // branches set the typeface and the color, because a recycled holder may still show the
        // other state.
        if (searchnotice.get(position).isReadStatus()) {
            holder.tv_title.setTypeface(null, Typeface.NORMAL);
            holder.tv_title.setTextColor(ContextCompat.getColor(context, R.color.grey_60));
        } else {
            holder.tv_title.setTypeface(null, Typeface.BOLD);
            holder.tv_title.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }


        holder.web_notice.setOnClickListener(v -> {
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore(searchnotice.get(position), position);
            }
        });

        // The attachment row shows only when the trimmed name is longer than two characters, so
        // null, blank, or a value like "ab" hides it.
        if (searchnotice.get(position).getNoticeAttachment() != null && searchnotice.get(position).getNoticeAttachment().trim().length() > 2) {
            holder.llAttachment.setVisibility(View.VISIBLE);
        } else {
            holder.llAttachment.setVisibility(View.GONE);
        }

        // The icon choice is case-insensitive and takes the first test that matches in this order,
        // so "report.pdf.zip" gets the PDF icon. Null or unmatched names get the generic document
        // icon.
        if (searchnotice.get(position).getNoticeAttachment() == null) {
            holder.imgAttachment.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.document_new));
        } else if (searchnotice.get(position).getNoticeAttachment().toLowerCase().contains(".pdf")) {
            holder.imgAttachment.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pdf));
        } else if (searchnotice.get(position).getNoticeAttachment().toLowerCase().contains(".doc") || searchnotice.get(position).getNoticeAttachment().toLowerCase().contains(".docx")) {
            holder.imgAttachment.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.doc));
        } else if (searchnotice.get(position).getNoticeAttachment().toLowerCase().contains(".ppt") || searchnotice.get(position).getNoticeAttachment().toLowerCase().contains(".pptx")) {
            holder.imgAttachment.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ppt));
        } else if (searchnotice.get(position).getNoticeAttachment().toLowerCase().contains(".xls") || searchnotice.get(position).getNoticeAttachment().toLowerCase().contains(".xlsx") || searchnotice.get(position).getNoticeAttachment().toLowerCase().contains(".csv")) {
            holder.imgAttachment.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.xls));
        } else if (searchnotice.get(position).getNoticeAttachment().toLowerCase().contains(".jpg") || searchnotice.get(position).getNoticeAttachment().toLowerCase().contains(".jpeg")) {
            holder.imgAttachment.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.jpg));
        } else if (searchnotice.get(position).getNoticeAttachment().toLowerCase().contains(".png")) {
            holder.imgAttachment.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.png));
        } else if (searchnotice.get(position).getNoticeAttachment().toLowerCase().contains(".zip")) {
            holder.imgAttachment.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zip));
        } else {
            holder.imgAttachment.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.document_new));
        }

        holder.viewAttachment.setOnClickListener(v -> {
            // These checks have no leading dot and ignore case, so any URL containing jpg, jpeg or
            // png anywhere opens in the image dialog; everything else goes to openFile.
            String file = searchnotice.get(position).getNoticeAttachment();
            if (file.toLowerCase().contains("jpg") || file.toLowerCase().contains("jpeg") || file.toLowerCase().contains("png")) {
                ImageViewFragment imageViewFragment = new ImageViewFragment(file, false, true);
                imageViewFragment.show(fragmentManager, "dialogPop");
            } else {
                openFile(file);
            }
        });
    }

    public void delete(int position) {
        Tools.log("Position : ", "" + position);
        // The row leaves the displayed list first. When a filter is active, the same object is
        // then removed from the full list, so clearing the search does not bring it back.
        NoticeBoardResponse.Notice removed = searchnotice.remove(position);
        if (searchnotice != allnotice) {
            allnotice.remove(removed);
        }
        notifyItemRemoved(position);
        // Rebinding the rows from position onward refreshes the positions their click listeners
        // captured, which are one too high after the rows shift up.
        notifyItemRangeChanged(position, searchnotice.size());
    }


    public void openFile(String url) {
        try {
            Uri uri = Uri.parse(url);

            Intent intent = new Intent(Intent.ACTION_VIEW);

            if (url.contains(".doc") || url.contains(".docx")) {
                // Word document
                intent.setDataAndType(uri, "application/msword");
            } else if (url.contains(".pdf")) {
                // PDF file
                intent.setDataAndType(uri, "application/pdf");
            } else if (url.contains(".ppt") || url.contains(".pptx")) {
                // Powerpoint file
                intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
            } else if (url.contains(".xls") || url.contains(".xlsx") || url.contains(".csv")) {
                // Excel file
                intent.setDataAndType(uri, "application/vnd.ms-excel");
            } else if (url.contains(".zip") || url.contains(".rar")) {
                // ZIP or RAR archive
                intent.setDataAndType(uri, url.contains(".zip") ? "application/zip" : "application/x-rar-compressed");
            } else if (url.contains(".rtf")) {
                // RTF file
                intent.setDataAndType(uri, "application/rtf");
            } else if (url.contains(".wav") || url.contains(".mp3")) {
                // WAV audio file
                intent.setDataAndType(uri, "audio/x-wav");
            } else if (url.contains(".gif")) {
                // GIF file
                intent.setDataAndType(uri, "image/gif");
            } else if (url.contains(".jpg") || url.contains(".jpeg") || url.contains(".png")) {
                // JPG or PNG image
                intent.setDataAndType(uri, "image/jpeg");
            } else if (url.contains(".txt")) {
                // Text file
                intent.setDataAndType(uri, "text/plain");
            } else if (url.contains(".3gp") || url.contains(".mpg") ||
                    url.contains(".mpeg") || url.contains(".mpe") || url.contains(".mp4") || url.contains(".avi")) {
                // Video files
                intent.setDataAndType(uri, "video/*");
            } else {
                intent.setDataAndType(uri, "*/*");
            }

            // The context need not be an Activity, and starting an activity from a non-Activity
            // context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // If no app accepts even the untyped intent, the error is printed and the user gets a
            // toast.
            try {
                // Retry with a plain view intent without a MIME type.

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
                Tools.toast(context, "No any document viewer found", Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * Filters the shown rows by a case-insensitive substring of the title or the description, and
     * switches the list and the empty-state view. A blank query restores the full list. For
     * example, " Water " is trimmed to "water" and matches a title "Water supply cut". With no
     * match, searchnotice keeps its previous rows and only the visibility changes. Any exception,
     * such as one from a notice with a null title, is printed and the method returns without
     * notifying.
     */
    public void search(CharSequence charSequence, LinearLayout notnoticefound, RecyclerView cardholder) {
        try {
            String charString = charSequence.toString().trim();
            if (charString.isEmpty()) {
                this.searchnotice = this.allnotice;
                cardholder.setVisibility(View.VISIBLE);
                notnoticefound.setVisibility(View.GONE);
            } else {
                boolean isfound = false;
                List<NoticeBoardResponse.Notice> filteredList = new ArrayList<>();
                for (NoticeBoardResponse.Notice row : allnotice) {
                    if (row == null) {
                        continue;
                    }
                    if (row.getNoticeTitle().toLowerCase().contains(charString.toLowerCase())
                            || row.getNoticeDescription().toLowerCase().contains(charString.toLowerCase())) {
                        filteredList.add(row);
                        isfound = true;
                    }
                }
                if (isfound) {
                    this.searchnotice = filteredList;
                    cardholder.setVisibility(View.VISIBLE);
                    notnoticefound.setVisibility(View.GONE);
                } else {
                    cardholder.setVisibility(View.GONE);
                    notnoticefound.setVisibility(View.VISIBLE);
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static class myHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.carddata)
        CardView carddata;

        @BindView(R.id.web_notice)
        FincasysTextView web_notice;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.llViewMore)
        LinearLayout llViewMore;

        @BindView(R.id.llAttachment)
        LinearLayout llAttachment;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.viewAttachment)
        TextView viewAttachment;

        @BindView(R.id.imgAttachment)
        ImageView imgAttachment;

        @BindView(R.id.tv_view_more)
        FincasysTextView tv_view_more;

        public myHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Loading row holder. It looks up its ProgressBar directly rather than through ButterKnife,
     * and onBindViewHolder makes it indeterminate.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }


    public interface NoticeboardListener {
        /**
         * Receives the tapped notice and the position it had in the shown list, which is not its
         * index in allnotice while a search is active.
         */
        void onLoadMore(NoticeBoardResponse.Notice notice, int pos);
    }

    /**
     * May be set after rows are bound, because the click listeners read the field at tap time;
     * null turns row taps off.
     */
    public void setListener(NoticeboardListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
