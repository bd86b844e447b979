/*
 * Bottom-sheet dialog for searching members. Typing at least three characters calls initCode,
 * which makes a REST request. The reply string is decoded by GzipUtils.decrypt and parsed by Gson
 * into MemberListResponse, and a non-empty member list fills the RecyclerView. Tapping a member
 * forwards it to the OnMemberClick listener and then dismisses the sheet. The shared counter
 * searchRequestId lets only the newest search update the UI. onViewCreated must run before any
 * search, and setOnMemberClickListener must be called before a member is tapped, since the tap
 * handler calls it directly.
 */
package com.daldalix.refer;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.MemberListResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ReferUserListBottomFragment extends BottomSheetDialogFragment {

    @BindView(R.id.rvSpinnerData)
    RecyclerView rvSpinnerData;

    @BindView(R.id.edtSearch)
    EditText edtSearch;

    @BindView(R.id.close)
    ImageView close;


    @BindView(R.id.linLayLoading)
    LinearLayout linLayLoading;


    @BindView(R.id.llSearchPlaceHolder)
    LinearLayout llSearchPlaceHolder;

    @BindView(R.id.tvSearch)
    FincasysTextView tvSearch;


    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public UserListBottomAdapter userListBottomAdapter;

    String hint;
    String selectedId;


    PreferenceManager preferenceManager;
    RestCall call;
    OnMemberClick onMemberClick;
    List<MemberListResponse.Member> userListModelList;
    String title;
    boolean isRefer = false;

    Tools tools;

    /**
     * Increments once per search. Each request captures its own value so it can tell whether it is
     * still the newest.
     */
    int searchRequestId = 0;

    /**
     * Public entry point taking height first; it forwards to the private helper with the arguments
     * swapped.
     */
    public static void peekHeightFromView(int height, View view) {
        setPeekHeightFromView(view, height);
    }

    /**
     * The view's parent must sit inside a CoordinatorLayout, otherwise the cast fails. Its layout
     * params must also carry a BottomSheetBehavior, read here with getBehavior().
     */
    private static void setPeekHeightFromView(View view, int height) {
        BottomSheetBehavior behavior = ((BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) ((View)
                view.getParent()).getLayoutParams()).getBehavior());
        // Peek height is the display height divided by 1.2 and truncated, for example 1920 gives
        // 1600.
        behavior.setPeekHeight((int) (height/1.2));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_refer_user_list_bottom, container, false);
    }

    public OnDismiss onDismiss;

    public interface OnDismiss {
        public void onDismiss(int output, MemberListResponse.Member member);
    }

    public void onDismissListener(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;

    }

    /**
     * Receives the row position within the current result list and the member that was tapped.
     */
    public interface OnMemberClick {
        public void onMemberClick(int position, MemberListResponse.Member member);
    }

    public void setOnMemberClickListener(OnMemberClick onMemberClick) {
        this.onMemberClick = onMemberClick;
    }

    /**
     * Needs call and preferenceManager, which are only set in onViewCreated. Each call starts a
     * new request and responses to earlier ones are ignored, so only the latest search decides
     * what the list shows.
     */
    public void initCode(String searchText) {
        llSearchPlaceHolder.setVisibility(View.GONE);
        linLayLoading.setVisibility(View.VISIBLE);
        // Pre-increment, so the first search gets id 1. The final local copy is what the callbacks
        // compare against later.
        final int requestId = ++searchRequestId;


        // observeOn(newThread) delivers the callbacks off the main thread. That is why each one
        // posts its view changes through runOnUiThread.
        call.getReferMemberList("getReferMemberList", preferenceManager.getRegisteredUserId(), preferenceManager.getSocietyId(),searchText,  preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // UI updates are skipped entirely when the sheet is not visible, which also avoids
                // calling getActivity() once it is gone.
                if (isVisible()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Drops stale replies. For example, if "abc" gets id 1 and "abcd" gets
                            // id 2, a late reply for id 1 sees 1 != 2 and returns.
                            if (requestId != searchRequestId) {
                                return;
                            }
                            tvSearch.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                            llSearchPlaceHolder.setVisibility(View.VISIBLE);
                            rvSpinnerData.setVisibility(View.GONE);
                            linLayLoading.setVisibility(View.GONE);
                            // The network failure shows both the empty placeholder and a short
                            // toast.
                            Toast.makeText(getContext(), "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onNext(String encData) {
                if (isVisible()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (requestId != searchRequestId) {
                                return;
                            }
                            try {


                                Gson gson = new Gson();
                                // The reply is decoded before parsing. A decode failure, bad JSON
                                // or a missing status all end up in the catch below.
                                MemberListResponse memberListResponse = gson.fromJson(GzipUtils.decrypt(encData), MemberListResponse.class);

                                // A result is shown only when status matches SUCCESS_CODE and the
                                // member list is non-null with at least one entry; anything else
                                // shows the empty placeholder.
                                if (memberListResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE) && memberListResponse.getMember() != null && memberListResponse.getMember().size() > 0) {

                                    linLayLoading.setVisibility(View.GONE);
                                    llSearchPlaceHolder.setVisibility(View.GONE);
                                    rvSpinnerData.setVisibility(View.VISIBLE);
                                    rvSpinnerData.setHasFixedSize(true);
                                    rvSpinnerData.setLayoutManager(new LinearLayoutManager(getContext()));
                                    // Each reply builds a new adapter, replacing the previous list
                                    // instead of appending to it.
                                    userListBottomAdapter = new UserListBottomAdapter(getContext(), memberListResponse.getMember(), getChildFragmentManager());
                                    rvSpinnerData.setAdapter(userListBottomAdapter);

                                    userListBottomAdapter.setOnMemberClickListener(new UserListBottomAdapter.OnMemberClick() {
                                        @Override
                                        public void onMemberClick(int position, MemberListResponse.Member member) {
                                            onMemberClick.onMemberClick(position, member);

                                            // Dismiss runs after the callback, so the listener
                                            // receives the member while the sheet still exists.
                                            dismiss();
                                        }
                                    });
                                } else {

                                    tvSearch.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                    llSearchPlaceHolder.setVisibility(View.VISIBLE);
                                    linLayLoading.setVisibility(View.GONE);
                                    rvSpinnerData.setVisibility(View.GONE);
                                }


                            } catch (Exception e) {
                                tvSearch.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                llSearchPlaceHolder.setVisibility(View.VISIBLE);
                                linLayLoading.setVisibility(View.GONE);
                                rvSpinnerData.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        // Screen height in pixels. It drives both the sheet height and the peek height.
        int height = display.getHeight();
        int width = display.getWidth();


        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);

            // Sheet height is the display height divided by 1.2, for example 2400 gives 2000. It
            // is skipped when no dialog exists.
            bottomSheet.getLayoutParams().height = (int) (height/1.2);
        }
        final View view = getView();
        // Posting defers the peek-height update until after onStart returns. The helper reads the
        // behavior from the view's parent's layout params.
        view.post(new Runnable() {
            @Override
            public void run() {

                peekHeightFromView((int) height, view);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);



        try {

            preferenceManager = new PreferenceManager(getContext());
            // This one localized string serves as the search hint, the placeholder text and the
            // text restored when the box is cleared.
            title = preferenceManager.getJSONKeyStringObject("search_member_or_friend");

            tvTitle.setText(preferenceManager.getJSONKeyStringObject("search_member"));
            edtSearch.setHint(title);
            tvSearch.setText(title);
            close.setVisibility(View.VISIBLE);
            llSearchPlaceHolder.setVisibility(View.VISIBLE);

            if (isRefer) {

                rvSpinnerData.setVisibility(View.GONE);
            }


            preferenceManager = new PreferenceManager(getContext());
            tools = new Tools(getContext());
            // The REST client is built from the stored base URL, API key and user id, plus a value
            // Tools.getCurrentPassword derives from the society id, user id and mobile number.
            // initCode needs this call object.
            call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));


            edtSearch.setVisibility(View.VISIBLE);


            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });


            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Only a trimmed query of three or more characters fires a request. For
                    // example "ab" sends nothing and "abc" sends one, and every later keystroke
                    // sends another.
                    if (charSequence != null && charSequence.toString().trim().length() >= 3) {
                        initCode(charSequence.toString().trim());
                    }

                    // Clearing the box restores the initial placeholder. With one or two
                    // characters the current display is left as it is.
                    if (charSequence.toString().trim().length() == 0) {
                        tvSearch.setText(title);
                        linLayLoading.setVisibility(View.GONE);
                        llSearchPlaceHolder.setVisibility(View.VISIBLE);
                        rvSpinnerData.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
