/*
 * Shows a full-screen dialog for editing a team member's "about" text, with an emoji panel that
 * takes turns with the soft keyboard. onCreateView binds views, builds the REST client from stored
 * preferences and calls initEmojiView. initEmojiView fills the sticker pager from a cached emoji
 * list; when none is cached, getEmojies fetches one, groups it by category, caches it and calls
 * initEmojiView again. The keyboard icon's tag ("0" keyboard, "1" emoji panel) is kept in step
 * with the icon and panel by toggleEmojiKeyboard, handleBackKey and the field's click listener.
 * Submit sends the text through saveDescAbout, and on success the host activity reloads and the
 * dialog closes.
 */
package com.daldalix.NewProfile.teamMemberUser;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.chat.adaptor.EmojiFragmentPagerAdapter;
import com.daldalix.helper.EmojiHelper;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.EmojiResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class AddAboutFragment extends DialogFragment {

    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.lin_com)
    RelativeLayout lin_com;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.tabLayoutSticker)
    TabLayout tabLayoutSticker;
    @BindView(R.id.viewPagerSticker)
    ViewPager viewPagerSticker;
    @BindView(R.id.iv_keyboard_icon)
     ImageView iv_keyboard_icon;
    @BindView(R.id.rel_emojikey)
    RelativeLayout rel_emojikey;
    @BindView(R.id.bt_cancel)
    Button bt_cancel;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    // Starts empty, so the no-argument constructor leaves nothing to prefill; onViewCreated copies
    // it into the field only when it has a non-blank character.
    private String oldAbout="";

    // Per-user API client, built in onCreateView; saveDescAbout uses it, while getEmojies builds
    // its own client.
    private RestCall call;
    InputMethodManager imm;

    PreferenceManager preferenceManager;
    private Tools tools;

    // A cached non-empty list under "emojiHelperList" sets up the pager, tabs and click handlers;
    // otherwise getEmojies runs and calls back here after caching, so the second pass finds the
    // list. Any exception is printed and swallowed, leaving the panel without an adapter.
    final void initEmojiView() {
        try {
            List<EmojiHelper> emojiHelperList = preferenceManager.getArrayListModelEmojiHelper("emojiHelperList");
            if (emojiHelperList != null && emojiHelperList.size() > 0) {

                viewPagerSticker.setAdapter(new EmojiFragmentPagerAdapter(getChildFragmentManager(), emojiHelperList, false, false,
                        false, true));
                tabLayoutSticker.setupWithViewPager(viewPagerSticker);
                et_comment.clearFocus();

               // Tapping the field puts the icon and tag back into keyboard mode but does not hide
               // the panel.
               et_comment.  setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        iv_keyboard_icon.setImageResource(R.drawable.emoji);
                        iv_keyboard_icon.setTag("0");
                    }
                });
                iv_keyboard_icon.setOnClickListener(v -> {

                    toggleEmojiKeyboard(v);

                });

            } else {
                getEmojies();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }

    }
    // Tag "0" means the keyboard is current: switching to "1" hides the soft keyboard and shows
    // the panel. Otherwise the panel is hidden, the field regains focus and the keyboard is forced
    // open.
    private void toggleEmojiKeyboard(View v) {
        // The tag is compared as the String this class sets, so the view needs a tag before the
        // first tap.
        if (iv_keyboard_icon.getTag().equals("0")) {
            iv_keyboard_icon.setTag("1");
            iv_keyboard_icon.setImageResource(R.drawable.keyboard);
            imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
            rel_emojikey.setVisibility(View.VISIBLE);


        } else {
            rel_emojikey.setVisibility(View.GONE);
            iv_keyboard_icon.setImageResource(R.drawable.emoji);
            iv_keyboard_icon.setTag("0");

            et_comment.requestFocus();
            // SHOW_FORCED opens the keyboard even though no touch on the field asked for it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            rel_emojikey.setVisibility(View.GONE);
            iv_keyboard_icon.setImageResource(R.drawable.emoji);

        }

    }

    // Consumes every back event, down and up alike, so the dialog's own back handling never runs.
    // It acts only on release: while the emoji panel is shown, back only hides the panel; it
    // dismisses only when the panel is hidden.
    public boolean handleBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            if (rel_emojikey.getVisibility() == View.VISIBLE) {
                rel_emojikey.setVisibility(View.GONE);
                iv_keyboard_icon.setImageResource(R.drawable.emoji);
                iv_keyboard_icon.setTag("0");
                iv_keyboard_icon.setImageResource(R.drawable.emoji);
            } else {

                dismiss();
            }
            return true;
        }
        return false;
    }
    // Keeps the current text so the dialog opens prefilled.
    public AddAboutFragment(String oldAbout){
        this.oldAbout=oldAbout;

    }

    public AddAboutFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full-screen style must be set here, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_comment, container, false);
        ButterKnife.bind(this, view);

        // Created here rather than in onViewCreated, because initEmojiView below already reads the
        // cache and onViewCreated runs later.
        preferenceManager = new PreferenceManager(requireActivity());
        tools = new Tools(requireActivity());
        Tools.hideSoftKeyboard(requireActivity());
        imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The password argument is computed by Tools.getCurrentPassword from the society id, user
        // id and stored mobile number.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)
                ));
        // Runs last because it needs the bound views and preferenceManager.
        initEmojiView();

        return view;
    }

    @Override
    public void onDetach() {

        Tools.hideSoftKeyboard(requireActivity());
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Attached in onResume, after the dialog exists, so each resume reinstalls the back-key
        // handler.
        getDialog().setOnKeyListener(this::handleBackKey);

    }

    /*get dialog wide full screen*/
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Set in onStart so the window fills the screen; the transparent background lets the
            // layout draw its own edges.
            Objects.requireNonNull(dialog.getWindow()).setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses requireNonNull, so this fragment must be shown as a dialog and not embedded as a
        // plain fragment.
        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;


        // Labels are looked up by key from localized strings stored in preferences, not from
        // string resources.
        tvTitle.setText(preferenceManager.getJSONKeyStringObject("more_about_profession"));
        et_comment.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        bt_cancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        bt_submit.setText(preferenceManager.getJSONKeyStringObject("add"));

        if(oldAbout!=null && oldAbout.trim().length()>0){
            et_comment.setText(oldAbout);
        }
    }

    @SuppressLint({})
    public void setEmoji(String emoji) {

        // With no selection, getSelectionStart returns -1, so both values are clamped to 0. For
        // example, both -1 inserts the emoji at index 0, and start 5 with end 2 replaces
        // characters 2 to 5.
        int start = Math.max(et_comment.getSelectionStart(), 0);
        int end = Math.max(et_comment.getSelectionEnd(), 0);
        et_comment.getText().replace(Math.min(start, end), Math.max(start, end),
                emoji, 0, emoji.length());

    }
    @OnClick(R.id.bt_cancel)
    public void bt_cancel() {
        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
        dismiss();

    }


    @OnClick(R.id.bt_submit)
    public void bt_submit() {
        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
        // The spinner is stopped in both the success and error callbacks of saveDescAbout.
        tools.showLoading();
       saveDescAbout(et_comment.getText().toString());


    }

    public void getEmojies() {
        // Uses the shared common URL and main key, not the per-user client. Results are observed
        // on a new thread, so onNext switches to the UI thread before it touches views or the
        // cache. An error leaves the panel empty.
        RestClient.createServiceJson(RestCall.class, VariableBag.COMMON_URL, VariableBag.MAIN_KEY)
                .getEmoji("getEmoji")
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        requireActivity().runOnUiThread(() -> {
                        });
                    }

                    @Override
                    public void onNext(Object response) {
                        EmojiResponse resultResponse = (EmojiResponse) response;
                        requireActivity().runOnUiThread(() -> {
                            Gson gson = new Gson();
                            gson.toJson(resultResponse);
                            List<EmojiHelper> emojiHelperList = new ArrayList<>();
                            // group the emojis by category, one helper per category
                            Observable.from(resultResponse.getEmojiCategory())
                                    .groupBy(item -> item.emojicategory)
                                    .subscribe(grouped -> grouped.toList().subscribe(emojiList -> {

                                        // Observable.from, groupBy and toList here run
                                        // synchronously, so every category helper is added before
                                        // the list is cached below.
                                        emojiHelperList.add(new EmojiHelper(grouped.getKey(), emojiList));

                                    }));
                            preferenceManager.setArrayListModelEmojiHelper("emojiHelperList", emojiHelperList);
                            // The list is now cached, so this call takes the branch that sets the
                            // adapter.
                            initEmojiView();
                        });
                    }
                });
    }



    @OnClick(R.id.imgBack)
    public void imgBack() {
        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
        dismiss();
    }

    // Sends a single DEL key-down to the field, which deletes the character before the cursor as
    // backspace does.
    @OnClick(R.id.iv_delete_char)
    public void iv_delete_char() {
        int event = KeyEvent.ACTION_DOWN;
        int keyCode = KeyEvent.KEYCODE_DEL;
        et_comment.dispatchKeyEvent(new KeyEvent(event, keyCode));
    }


    private void saveDescAbout(String about) {
   // The reply is a string that GzipUtils.decrypt turns into JSON. A success reloads the host
   // screen and closes the dialog; a failure shows the server's message and keeps the dialog open.
   call.setTeamAbout("setTeamAbout",
           preferenceManager.getSocietyId(),
           preferenceManager.getRegisteredUserId(),
           preferenceManager.getUnitId(),about,
           preferenceManager.getLanguageId()
   ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
       @Override
       public void onCompleted() {

       }

       @Override
       public void onError(Throwable e) {
           tools.stopLoading();
           // Any failure, not only a lost connection, shows the no-connection message and keeps
           // the dialog open.
           Tools.toast(requireActivity(), "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"),VariableBag.ERROR);
       }

       @Override
       public void onNext(Object o) {
           String response = (String) o;
           try {
               CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
               tools.stopLoading();
               // The status is compared without regard to case. The cast on the next line throws
               // if the host is not TeamUserProfessionalInfoActivity.
               if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                   ((TeamUserProfessionalInfoActivity) requireActivity()).initData();
                   dismiss();
               } else {
                   Tools.toast(requireActivity(), commonResponse.getMessage(), VariableBag.ERROR);
               }


           } catch (Exception e) {
               // A decryption or parsing failure is rethrown unchecked; when it happens before
               // stopLoading, the spinner is never stopped.
               throw new RuntimeException(e);
           }

       }
   });
    }
}
