/*
 * Full-screen dialog in which the user filters a list of menu products by typed text and changes
 * their cart entries. The list and a vendor id arrive through the two-argument constructor and are
 * also saved in the arguments bundle, so onCreate can restore them when the fragment is recreated
 * through the empty constructor. Each cart action is forwarded to the hosting
 * RestaurantHomeActivity and sets isChange, and on dismiss that flag makes the host reload its
 * categories. The host must therefore be a RestaurantHomeActivity, or the casts throw
 * ClassCastException.
 */
package com.daldalix.restaurant.order;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.ServiceProviderRestaurantMenuResponse;
import com.daldalix.restaurant.order.adapter.RestaurantProductItemAdapter;
import com.daldalix.utils.FincasysEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchMenuListDialogFragment extends DialogFragment {
     List<ServiceProviderRestaurantMenuResponse.RestaurantProduct> searchProductList;
    FincasysEditText etSearch;
    ImageView imgClose;
    RecyclerView recyDataSearch;
    TextView tvSearch;
    String LastVendorId;
    /**
     * Set by any cart action; checked in onDismiss so the host reloads only when something in the
     * cart was changed here.
     */
    private boolean isChange = false;

    /**
     * First tap clears the typed text when there is any; a tap on an empty field closes the
     * dialog.
     */
    private void handleCloseClick(View view) {
        if (etSearch.length() > 0) {
            etSearch.getText().clear();
        } else {
            dismiss();
        }
    }

    /**
     * Leaves the product list and vendor id unset; only the two-argument constructor supplies
     * them, and keeps them in the arguments too, so that onCreate takes them back when the system
     * recreates the dialog.
     */
    public SearchMenuListDialogFragment() {
    }

    /**
     * The list is copied into an ArrayList because a Bundle stores it as Serializable; a null list
     * throws NullPointerException here.
     */
    public SearchMenuListDialogFragment(List<ServiceProviderRestaurantMenuResponse.RestaurantProduct> searchProductList,String returnVENDOR_Id) {
        this.searchProductList = searchProductList;
        this.LastVendorId = returnVENDOR_Id;
        Bundle args = new Bundle();
        args.putSerializable("searchProductList", new ArrayList<>(searchProductList));
        args.putString("LastVendorId", returnVENDOR_Id);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        // The fields are null only after recreation through the empty constructor, so the bundle
        // is read back only in that case; the cast to List is unchecked.
        if (searchProductList == null && getArguments() != null) {
            searchProductList = (List<ServiceProviderRestaurantMenuResponse.RestaurantProduct>) getArguments().getSerializable("searchProductList");
            LastVendorId = getArguments().getString("LastVendorId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_search_menu_list_dialog, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reloading on every dismiss would mean a needless request when nothing was changed.
        if (isChange) {
            ((RestaurantHomeActivity) requireActivity()).getApiCallCategory();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full width and height are applied in onStart because the dialog's window exists by
            // then.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the soft keyboard open while the dialog is shown.
        Objects.requireNonNull(getDialog()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

         etSearch = view.findViewById(R.id.etSearch);
         imgClose = view.findViewById(R.id.imgClose);
         recyDataSearch = view.findViewById(R.id.recyDataSearch);
         tvSearch = view.findViewById(R.id.tvSearch);

        etSearch.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);
        imgClose.setVisibility(View.VISIBLE);
        recyDataSearch.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The adapter is held in a one-element array so the listeners below can reach it through a
        // final reference.
        final RestaurantProductItemAdapter[] restaurantProductItemAdapter = {new RestaurantProductItemAdapter(requireActivity(), this.searchProductList, LastVendorId)};
        recyDataSearch.setAdapter(restaurantProductItemAdapter[0]);
        tvSearch.setVisibility(View.GONE);
        recyDataSearch.setVisibility(View.VISIBLE);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change passes the current text to the adapter's search together with
                // the empty-result label and the list.
                restaurantProductItemAdapter[0].search(s, tvSearch, recyDataSearch);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        restaurantProductItemAdapter[0].setOnClickListener(new RestaurantProductItemAdapter.OnAdapterItemClick() {
            @Override
            public void onAddClick(int pos, ServiceProviderRestaurantMenuResponse.RestaurantProduct restaurantProduct) {
                ((RestaurantHomeActivity) requireActivity()).updateCart(restaurantProduct.getRestaurantProductId(), restaurantProduct.getCartQuantity());
                isChange = true;
            }

            @Override
            public void onCartClick(int pos, ServiceProviderRestaurantMenuResponse.RestaurantProduct restaurantProduct) {
                ((RestaurantHomeActivity) requireActivity()).addToCart(restaurantProduct.getRestaurantProductId(), restaurantProduct.getCartQuantity(), restaurantProduct.getVendorId());
                isChange = true;
            }

            @Override
            public void onMinusClick(int pos, ServiceProviderRestaurantMenuResponse.RestaurantProduct restaurantProduct) {
                // A quantity string of "0" (ignoring case) removes the entry through the host; any
                // other value updates it.
                if (restaurantProduct.getCartQuantity().equalsIgnoreCase("0")) {
                    ((RestaurantHomeActivity) requireActivity()).removeCartItem(restaurantProduct.getRestaurantProductId());
                } else {
                    ((RestaurantHomeActivity) requireActivity()).updateCart(restaurantProduct.getRestaurantProductId(), restaurantProduct.getCartQuantity());
                }
                isChange = true;
            }
        });

        // Close clicks go through handleCloseClick, so a first tap on a non-empty field only
        // clears it.
        imgClose.setOnClickListener(v -> handleCloseClick(v));
    }
}
