/*
 * Lists the society's members and narrows them by name as the user types. onCreate builds a
 * RestCall from the stored base URL, API key, user id and a password from
 * Tools.getCurrentPassword. It then requests the member list on the io scheduler, and the reply
 * arrives on a new thread. MemberListSubscriber moves each result to the UI thread. filter needs
 * memberList and searchMemberAdapter, which are filled from outside this class, and setUpInterface
 * needs searchMemberAdapter to exist first.
 */
package com.daldalix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.adapter.SearchMemberAdapter;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.MemberListResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Searches the society's members by name: the list loads from the server (MyActivityTask fills
 * it in), typing filters it, and a tap opens the member's details.
 */
public class SearchMemberActivity extends AppCompatActivity {

    /**
     * Public so code outside this class can fill them. filter returns early until memberList and
     * searchMemberAdapter are set, so typing before the list arrives changes nothing.
     */
    public PreferenceManager preferenceManager;
    public MemberListResponse memberList;
    public ProgressBar progress_bar;
    public RecyclerView recyclerMember;
    public RelativeLayout relativeSearchMember;
    public RelativeLayout rel_no_data;
    public SearchMemberAdapter searchMemberAdapter;
    private EditText etSearch;
    private RestCall restCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_member);
        preferenceManager = new PreferenceManager(this);
        progress_bar = findViewById(R.id.progress_bar);
        recyclerMember = findViewById(R.id.recyclerMember);
        relativeSearchMember = findViewById(R.id.relativeSearchMember);
        rel_no_data = findViewById(R.id.rel_no_data);
        etSearch = findViewById(R.id.etSearch);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> finish());
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search"));
        recyclerMember.setLayoutManager(new LinearLayoutManager(this));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });

        // The password is derived from the society id, the user id and the stored mobile number.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // Shown before the request. onError hides it and shows the no-data view.
        progress_bar.setVisibility(View.VISIBLE);
        // Results are observed on a new thread, not the main thread, so the subscriber must post
        // every view change to the UI thread itself.
        restCall.GetMemberList("getMemberList", preferenceManager.getSocietyId(), preferenceManager.getUnitId(), "",
                        preferenceManager.getKeyValueString("userType"), preferenceManager.getRegisteredUserId(), "0",
                        preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new MemberListSubscriber(this));
    }

    /** Opens a tapped member's details. */
    public void setUpInterface() {
        // The keyboard is hidden before the details screen opens. The name extra joins the first
        // and last name with a space. Long presses do nothing.
        searchMemberAdapter.setUpInterface(new SearchMemberAdapter.NewChatInterface() {
            @Override
            public void click(MemberListResponse.Member member) {
                Tools.hideSoftKeyboard(SearchMemberActivity.this);
                Intent intent = new Intent(SearchMemberActivity.this, NewMemberDetailsActivity.class);
                intent.putExtra("recidentId", member.getUserId());
                intent.putExtra("recidentName", member.getUserFirstName() + " " + member.getUserLastName());
                startActivity(intent);
            }

            @Override
            public void clickLong(MemberListResponse.Member member) {
            }
        });
    }

    private void filter(String text) {
        if (memberList == null || memberList.getMember() == null || searchMemberAdapter == null) {
            return;
        }
        // Matching is a substring test on the lower-cased "first last" name. Example: the query
        // "ar s" matches "Kumar Shah" because the joined name "kumar shah" contains it, space
        // included. An empty or blank query keeps every member.
        String query = text.trim().toLowerCase();
        List<MemberListResponse.Member> filtered = new ArrayList<>();
        for (MemberListResponse.Member member : memberList.getMember()) {
            String name = (member.getUserFirstName() + " " + member.getUserLastName()).toLowerCase();
            if (query.isEmpty() || name.contains(query)) {
                filtered.add(member);
            }
        }
        searchMemberAdapter.upDateData(filtered);
        // The no-data view appears only when nothing matches and is hidden otherwise.
        rel_no_data.setVisibility(filtered.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Hands the member list reply to MyActivityTask on the UI thread. */
    public static class MemberListSubscriber extends Subscriber<String> {
        public final SearchMemberActivity activity;

        MemberListSubscriber(SearchMemberActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // onError also runs on the new thread, so its view changes are posted to the UI
            // thread.
            activity.runOnUiThread(() -> {
                activity.progress_bar.setVisibility(View.GONE);
                activity.rel_no_data.setVisibility(View.VISIBLE);
            });
        }

        @Override
        public void onNext(String response) {
            // The raw reply string is handed over unparsed.
            activity.runOnUiThread(new MyActivityTask(13, this, response));
        }
    }
}
