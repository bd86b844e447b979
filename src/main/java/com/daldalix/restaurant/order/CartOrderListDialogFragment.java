/*
 * Shows the cart as a full-screen bottom sheet. onViewCreated finds the views, sets localized
 * labels and calls getCartData(false). That call asks RestCall for the cart on an io thread, and
 * each reply is handed to RestaurantReplyRunnable on the UI thread. Tapping the view-cart row asks
 * the host activity to place the order, so the host must be a RestaurantHomeActivity. The
 * dependencies come only from the three-argument constructor. The no-argument constructor leaves
 * call null, and then getCartData sends no request.
 */
package com.daldalix.restaurant.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.networkResponce.RestaurantCartResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.Objects;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class CartOrderListDialogFragment extends BottomSheetDialogFragment {
    TextView tvTitle, tvTotalCart, txtPlaceOrder;
    LinearLayout linLayViewCart, psBarLoad;
    RecyclerView recyData;
    RestCall call;
    PreferenceManager preferenceManager;
    Tools tools;
    /**
     * Starts null; CartProductClickListener reads its vendor id when a product is added to the
     * cart.
     */
    RestaurantCartResponse restaurantCartResponse = null;

    public CartOrderListDialogFragment(RestCall call, PreferenceManager preferenceManager, Tools tools) {
        this.call = call;
        this.preferenceManager = preferenceManager;
        this.tools = tools;
    }

    public CartOrderListDialogFragment() {


    }

    /**
     * The unused View parameter lets this method serve as an OnClickListener reference; the cast
     * throws if the sheet is hosted by another activity.
     */
    private void placeOrder(View view) {
        ((RestaurantHomeActivity) requireActivity()).placeOrder();
    }

    /**
     * With isRefresh true, the list stays visible and no loader is shown while the cart is
     * refetched.
     */
    public void getCartData(boolean isRefresh) {
        if (!isRefresh) {
            psBarLoad.setVisibility(View.VISIBLE);
            recyData.setVisibility(View.GONE);
        }

        if (call != null) {
            call.getMyCart("getMyCart",
                            preferenceManager.getSocietyId(),
                            preferenceManager.getRegisteredUserId(),
                            preferenceManager.getUnitId(),
                            preferenceManager.getLanguageId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Callbacks that arrive after the sheet is removed are dropped, so
                            // requireActivity is not called once the fragment has lost its host.
                            if (isAdded()) {

                                requireActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On failure the loader is hidden and the list restored,
                                        // so the sheet never stays stuck on the loader.
                                        psBarLoad.setVisibility(View.GONE);
                                        recyData.setVisibility(View.VISIBLE);
                                        Toast.makeText(requireActivity(), "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onNext(String dataResponse) {
                            if (isAdded()) {
                                // The raw reply string is passed unparsed, together with this
                                // fragment and the argument 1.
                                requireActivity().runOnUiThread(new RestaurantReplyRunnable(CartOrderListDialogFragment.this, dataResponse, 1));

                            }

                        }
                    });
        }


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be applied in onCreate, before the dialog is created, for the theme to
        // take effect.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyleTrans);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cart_order_list_dialog, container, false);
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window exists by onStart, so it is stretched to full screen here; requireNonNull
            // throws if the dialog has no window.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle = view.findViewById(R.id.tvTitle);
        psBarLoad = view.findViewById(R.id.lyt_loading);
        recyData = view.findViewById(R.id.recyData);
        tvTotalCart = view.findViewById(R.id.tvTotalCart);
        linLayViewCart = view.findViewById(R.id.linLayViewCart);
        txtPlaceOrder = view.findViewById(R.id.txtPlaceOrder);

        // Visible labels come from the preference manager's JSON string keys rather than from
        // resources.
        tvTitle.setText(preferenceManager.getJSONKeyStringObject("cart_summary"));
        txtPlaceOrder.setText(preferenceManager.getJSONKeyStringObject("place_order"));

        recyData.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The first load passes false so the loader covers the empty list until the reply arrives.
        getCartData(false);
        linLayViewCart.setOnClickListener(this::placeOrder);
    }
}
