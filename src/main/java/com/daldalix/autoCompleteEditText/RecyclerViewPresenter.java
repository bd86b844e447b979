package com.daldalix.autoCompleteEditText;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the suggestions of an Autocomplete popup as a list. Subclasses make the adapter, filter it
 * in onQuery, and report a picked item with dispatchClick.
 */
public abstract class RecyclerViewPresenter<T> {

    private final Context context;
    private RecyclerView recyclerView;
    private ClickListener<T> clickListener;

    public RecyclerViewPresenter(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    /** The adapter of the suggestion list. */
    @NonNull
    protected abstract RecyclerView.Adapter instantiateAdapter();

    /** Filters the suggestions for the typed text. */
    protected abstract void onQuery(@Nullable CharSequence query);

    @NonNull
    protected PopupDimensions getPopupDimensions() {
        return new PopupDimensions();
    }

    /** Tells the Autocomplete that the user picked this item. */
    protected final void dispatchClick(@NonNull T item) {
        if (clickListener != null) {
            clickListener.onClick(item);
        }
    }

    RecyclerView getView() {
        if (recyclerView == null) {
            recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(instantiateAdapter());
        }
        return recyclerView;
    }

    void setClickListener(ClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    interface ClickListener<T> {
        void onClick(T item);
    }
}
