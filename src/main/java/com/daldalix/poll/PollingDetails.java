/*
 * Dialog for one poll that either lets the user vote or shows the poll's results. The constructor
 * stores the poll's id, description, question, status and attachment URL. onViewCreated builds the
 * REST client and fills the localized labels, then calls getOptions for an open poll and getResult
 * otherwise. getOptions shows either selectable options, whose click stores the option id in
 * pollId, or per-option results. vote() sends pollId through VoteSubmite, which reloads the
 * options on success. Every reply is decrypted with GzipUtils, parsed with Gson and applied on the
 * UI thread. The attachment link is opened according to the file extension found in its URL.
 */
package com.daldalix.poll;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.adapter.TextViewAdapter;
import com.daldalix.dailyNews.WebViewActivity;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.ElectionResultResponse;
import com.daldalix.networkResponce.VotingOptionResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.daldalix.videoplay.FullscreenVideoActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class PollingDetails extends DialogFragment {
    // Receives the PollingResultAdapter that getResult builds for a poll that is not open. Its
    // layout manager is set in onViewCreated, before any reply can arrive.
    @BindView(R.id.result)
    RecyclerView ElectionResult;

    @BindView(R.id.BtnVote)
    Button BtnVote;

    // Renders the poll description as HTML. JavaScript is turned off before anything is loaded.
    @BindView(R.id.tvDescription)
    WebView tvDescription;
    // Created in onViewCreated. It supplies the ids sent with every request and the localized
    // strings used for labels and toasts.
    PreferenceManager preferenceManager;
    // Created in onCreate. VoteSubmite uses it to show and stop its loading indicator.
    Tools tools;
    // Built in onViewCreated. getOptions, getResult and VoteSubmite all call it, so none of them
    // may run before the view exists.
    private RestCall restCall;
    @BindView(R.id.tvtitle)
    TextView tvtitle;
    @BindView(R.id.total_votes)
    TextView total_votes;
    @BindView(R.id.tv_text_total)
    TextView tv_text_total;
    @BindView(R.id.text_vote_count)
    TextView text_vote_count;
    @BindView(R.id.total_option_votes)
    TextView total_option_votes;
    @BindView(R.id.tvResultTitle)
    TextView tvResultTitle;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.lyt_close)
    LinearLayout lyt_close;
    @BindView(R.id.lyt_attachment)
    LinearLayout lyt_attachment;
    @BindView(R.id.lyt_open)
    LinearLayout lyt_open;
    @BindView(R.id.votingDetails)
    LinearLayout votingDetails;
    @BindView(R.id.imgResult)
    ImageView imgResult;
    @BindView(R.id.imgAttachment)
    ImageView imgAttachment;
    @BindView(R.id.tvPleaseWaitForResult)
    TextView tvPleaseWaitForResult;
    @BindView(R.id.recy_option)
    RecyclerView recy_option;
    @BindView(R.id.imgVoting)
    ImageView imgVoting;
    @BindView(R.id.lyt_thanku)
    LinearLayout lyt_thanku;
    @BindView(R.id.lyt_desc)
    LinearLayout lyt_desc;

    // Id of the chosen option; "0" means nothing is chosen and makes vote() refuse with a toast.
    // It is set only by the option adapter's click callback.
    String pollId="0";
    // Voting id. It is sent when loading options, loading results and submitting a vote.
    private String id;
    private String desc;
    private String que;
    // Compared with VariableBag.OPEN_POLL in onViewCreated to choose between the voting view and
    // the results view.
    private String status;
    // Attachment URL; null or empty hides the attachment row. Otherwise its lowercased text is
    // searched for extensions that pick both the icon and the way it is opened.
    private String pollAttachment = "";

    @BindView(R.id.txtViewAttachment)
    FincasysTextView txtViewAttachment;

    @BindView(R.id.tvPollThankYou)
    TextView tvPollThankYou;

    // Option list adapter created by getOptions. It is kept in a field so the click callback can
    // call update(position) on it.
    TextViewAdapter textViewAdapter;

    // Bound to the vote button through ButterKnife. It sends the vote only after an option has
    // been picked; otherwise it shows an error toast.
    @OnClick(R.id.BtnVote)
    public void vote() {
        if (!pollId.equalsIgnoreCase("0")){
            VoteSubmite(id,pollId);
        }else {
            Tools.toast(getActivity(),preferenceManager.getJSONKeyStringObject("please_select_any_option"),VariableBag.ERROR);

        }

    }

    // Leaves id, desc, que and status null and pollAttachment empty. onViewCreated then takes the
    // results path with a null id and hides the description and the attachment.
    public PollingDetails() {
    }

    // Stores the values that onViewCreated reads. Nothing is loaded until the view is created.
    public PollingDetails(String id , String desc,String que,String status,String pollAttachment) {
        this.id=id;
        this.desc=desc;
        this.que=que;
        this.status=status;
        this.pollAttachment = pollAttachment;
    }

    // The style must be set here, before the dialog is built. Tools is created early so that
    // VoteSubmite can use it once the view exists.
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        tools = new Tools(getActivity());

    }

    // Sends addVote with the voting id and the chosen option, plus the unit, society, user and
    // language from preferences. The request runs on the io scheduler and its callbacks on a new
    // thread, so each callback posts to the UI thread. On SUCCESS_CODE, getOptions(false) reloads
    // the dialog, which now shows the results without the already-submitted toast.
    private void VoteSubmite(String votingId,String votingOptionId) {
        tools.showLoading();
        restCall.AddVoting("addVote", votingId, preferenceManager.getUnitId(), preferenceManager.getSocietyId(),votingOptionId,preferenceManager.getRegisteredUserId(),preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable e) {
                        // isVisible() guards requireActivity(), which throws once the fragment is
                        // detached. A reply that arrives after the dialog is hidden is dropped;
                        // onNext uses the same guard.
                        if (isVisible())
                            requireActivity().runOnUiThread(() -> {
                                Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection"),VariableBag.ERROR);
                                Log.e("retrofitCall", "onError: " + e);
                            });
                    }

                    @Override
                    public void onNext(final Object response) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {

                                String decrypted_string = (String) response;

                                try {

                                    Gson gson = new Gson();
                                    // A decrypt error, a parse error or a null status ends in the
                                    // catch below and is rethrown unchecked on the UI thread.
                                    CommonResponse res = gson.fromJson(GzipUtils.decrypt(decrypted_string), CommonResponse.class);
                                    // Loading is stopped before the status test, so a failure
                                    // message also clears it.
                                    tools.stopLoading();
                                    if (res.getStatus().equals(VariableBag.SUCCESS_CODE)) {
                                        Tools.toast(getActivity(), res.getMessage(),VariableBag.SUCCESS);
                                        getOptions(false);
                                    } else {
                                        Tools.toast(getActivity(), res.getMessage(),VariableBag.ERROR);
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            });
                        }
                    }
                });
    }

    // Loads the results of a poll that is not open. On SUCCESS_CODE it hides the spinner, shows
    // the close row and the details, and fills the result list and the total. With any other
    // status, only the message is toasted and the spinner stays on.
    private void getResult(String votingid) {
        loading.setVisibility(View.VISIBLE);
        restCall.GetPollRsult("getVotingResult", votingid, preferenceManager.getSocietyId(),preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable e) {
                        if (isVisible())
                            requireActivity().runOnUiThread(() -> {
                                Tools.toast(getActivity(), ""+preferenceManager.getJSONKeyStringObject("no_internet_connection"),VariableBag.ERROR);
                                Log.e("retrofitCall", "onError: " + e);
                            });
                    }

                    @Override
                    public void onNext(final Object response) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {

                                String decrypted_string = (String) response;

                                try {

                                    Gson gson = new Gson();
                                    ElectionResultResponse res = gson.fromJson(GzipUtils.decrypt(decrypted_string), ElectionResultResponse.class);
                                    if (res.getStatus().equals(VariableBag.SUCCESS_CODE)) {
                                        loading.setVisibility(View.GONE);
                                        lyt_close.setVisibility(View.VISIBLE);
                                        votingDetails.setVisibility(View.VISIBLE);
                                        // The adapter receives the whole response rather than a
                                        // list, so it reads the per-option figures itself.
                                        PollingResultAdapter adapter = new PollingResultAdapter(getActivity(), res);
                                        ElectionResult.setAdapter(adapter);
                                        total_votes.setText(Tools.capFirstLetter(res.getTotalVoting()));
                                        // The "total votes" caption appears only when the total is
                                        // non-null and non-empty. An empty string hides the
                                        // caption, while total_votes still gets the capitalized
                                        // value.
                                        if (res.getTotalVoting()!=null&&!res.getTotalVoting().isEmpty()) {
                                            tv_text_total.setVisibility(View.VISIBLE);
                                        }else
                                        {
                                            tv_text_total.setVisibility(View.GONE);
                                        }

                                    }else {
                                        Tools.toast(getActivity(), res.getMessage(),VariableBag.ERROR);
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            });
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens here. Every @BindView field is null before this returns, which is why
        // onViewCreated, and not onCreate, is where views are first touched.
        View view = inflater.inflate(R.layout.activity_voting_details_new, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    // Hides the option list and the vote button and shows the spinner until the reply arrives. The
    // spinner is hidden for any parsed reply. A SUCCESS_CODE reply with getVotingSubmitted equal
    // to FAIL_CODE lists selectable options; any other submitted value shows the per-option
    // results and the thank-you row. isReload is true only for the first load from onViewCreated,
    // which adds the already-submitted toast on the results path. A non-success status is only
    // logged.
    final void getOptions(boolean isReload) {
        recy_option.setVisibility(View.GONE);
        BtnVote.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        restCall.getVotingOptions("getVotingOptionList", id, preferenceManager.getUnitId(),preferenceManager.getRegisteredUserId(),preferenceManager.getSocietyId(),preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable e) {
                        if (isVisible())
                            requireActivity().runOnUiThread(() -> {
                                Tools.toast(getActivity(), ""+preferenceManager.getJSONKeyStringObject("no_internet_connection"),VariableBag.ERROR);
                                Log.e("retrofitCall", "onError: " + e);
                            });
                    }

                    @SuppressLint({})
                    @Override
                    public void onNext(final Object response) {
                        if (isAdded()) { // the first reply may come before the dialog is on screen
                            requireActivity().runOnUiThread(() -> {

                                String decrypted_string = (String) response;

                                try {

                                    Gson gson = new Gson();
                                    VotingOptionResponse res = gson.fromJson(GzipUtils.decrypt(decrypted_string), VotingOptionResponse.class);
                                    loading.setVisibility(View.GONE);
                                    if (res.getStatus().equals(VariableBag.SUCCESS_CODE)) {
                                        lyt_open.setVisibility(View.VISIBLE);
                                        // FAIL_CODE here means no vote is recorded yet for this
                                        // user, so the options become selectable.
                                        if (res.getVotingSubmitted().equalsIgnoreCase(VariableBag.FAIL_CODE)) {
                                            recy_option.setVisibility(View.VISIBLE);
                                            BtnVote.setVisibility(View.VISIBLE);
                                            textViewAdapter = new TextViewAdapter(getActivity(), res.getOption());
                                            recy_option.setAdapter(textViewAdapter);
                                            textViewAdapter.setUpInterface(new TextViewAdapter.PollInterface() {
                                                @Override
                                                public void click(VotingOptionResponse.Option model, int position) {
                                                    // The selection lives only in pollId.
                                                    // update(position) lets the adapter mark the tapped
                                                    // row, and a later tap replaces the earlier choice.
                                                    pollId = model.getVotingOptionId();
                                                    textViewAdapter.update(position);
                                                }
                                            });
                                            // A voting status of "1" or "2" keeps the options
                                            // listed but hides the button and toasts the status
                                            // text, so vote() cannot be reached. INVISIBLE keeps
                                            // the button's space in the layout.
                                            if (res.getVoting_status().equalsIgnoreCase("1") || res.getVoting_status().equalsIgnoreCase("2")) {
                                                BtnVote.setVisibility(View.INVISIBLE);
                                                Tools.toast(getActivity(), "" + res.getVoting_status_view(), VariableBag.ERROR);
                                            } else {
                                                BtnVote.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            // Results path: the same RecyclerView now holds
                                            // PollingOptionResultAdapter, with the button hidden.
                                            BtnVote.setVisibility(View.INVISIBLE);
                                            recy_option.setVisibility(View.VISIBLE);
                                            PollingOptionResultAdapter adapter = new PollingOptionResultAdapter(getContext(), res.getOption());
                                            recy_option.setAdapter(adapter);
                                            total_option_votes.setText("" + res.getTotalVoting());
                                            // The vote-count caption appears only when the total
                                            // has at least one character.
                                            if (res.getTotalVoting()!=null&&res.getTotalVoting().length()>0) {
                                                text_vote_count.setVisibility(View.VISIBLE);
                                            }else
                                            {
                                                text_vote_count.setVisibility(View.GONE);
                                            }
                                            lyt_thanku.setVisibility(View.VISIBLE);
                                            // Shown only on the first load. After a fresh vote,
                                            // VoteSubmite has already toasted the server's
                                            // message.
                                            if (isReload){
                                                Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("your_vote_is_already_submitted"), VariableBag.SUCCESS);
                                            }
                                        }
                                    } else {
                                        Tools.log("##", res.getMessage());
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Preferences and the REST client are created first, because the labels and both requests
        // below read them.
        preferenceManager = new PreferenceManager(requireActivity());

        // The client is given the stored base URL and API key, the user id, and a password that
        // Tools.getCurrentPassword derives from the society id, the user id and the stored mobile
        // value.
        restCall = RestClient.createService(
                RestCall.class,
                preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // Both lists need a layout manager before an adapter is attached, or the RecyclerView
        // shows nothing.
        ElectionResult.setLayoutManager(new LinearLayoutManager(getActivity()));
        recy_option.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The title shows the poll's question.
        tvtitle.setText(que);

        // The description row appears only for text that is not blank after trimming, so a
        // description of only spaces is hidden.
        if (desc!=null&&desc.trim().length()>0) {
            lyt_desc.setVisibility(View.VISIBLE);
            tvDescription.getSettings().setJavaScriptEnabled(false);

            // Both sides of the version check make the same call, so every API level renders the
            // description the same way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // URLEncoder turns spaces into "+", and replaceAll turns them back into
                    // spaces. The rest stays percent-encoded for loadData. For example, "a b&c"
                    // becomes "a b%26c", while a literal "+" was already "%2B" and survives.
                    tvDescription.loadData(URLEncoder.encode(desc, "utf-8").replaceAll("\\+", " "), "text/html; charset=UTF-8", "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    tvDescription.loadData(URLEncoder.encode(desc, "utf-8").replaceAll("\\+", " "), "text/html; charset=UTF-8", "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }else {
            lyt_desc.setVisibility(View.GONE);
        }

        // Every label below is read from the localized strings stored in preferences, by key.
        tvResultTitle.setText(preferenceManager.getJSONKeyStringObject("result"));

        text_vote_count.setText(preferenceManager.getJSONKeyStringObject("total_votes"));
        tv_text_total.setText(preferenceManager.getJSONKeyStringObject("total_votes"));

        tvPollThankYou.setText(preferenceManager.getJSONKeyStringObject("thanks_for_your_vote"));

        BtnVote.setText(preferenceManager.getJSONKeyStringObject("vote"));

        tvPleaseWaitForResult.setText(preferenceManager.getJSONKeyStringObject("please_wait_for_result"));


        // Only a status equal to OPEN_POLL shows the voting view. Any other status, including
        // null, shows the results for id.
        if (status != null && status.equals(VariableBag.OPEN_POLL)) {
            // getOptions(true) marks this as the first load, which allows the already-submitted
            // toast.
            loading.setVisibility(View.VISIBLE);
            votingDetails.setVisibility(View.VISIBLE);
            getOptions(true);
            lyt_close.setVisibility(View.GONE);
            imgVoting.setVisibility(View.VISIBLE);
            imgResult.setVisibility(View.GONE);
            tvResultTitle.setVisibility(View.GONE);
        } else {
            votingDetails.setVisibility(View.VISIBLE);
            lyt_open.setVisibility(View.GONE);
            imgVoting.setVisibility(View.GONE);
            imgResult.setVisibility(View.VISIBLE);
            tvResultTitle.setVisibility(View.VISIBLE);
            getResult(id);
        }


        if (desc != null && desc.trim().length()>0){
            lyt_desc.setVerticalGravity(View.VISIBLE);
        }else {
            lyt_desc.setVerticalGravity(View.GONE);
        }

        // The row is shown only for a non-null, non-empty attachment.
        if (pollAttachment != null && !pollAttachment.equalsIgnoreCase("")) {
            lyt_attachment.setVisibility(View.VISIBLE);

            // The icon comes from the first extension found anywhere in the lowercased URL, in
            // this order. Because contains is used, ".docx" already matches ".doc", and a URL
            // containing both ".pdf" and ".png" gets the PDF icon.
            if (pollAttachment.toLowerCase().contains(".pdf")) {
                imgAttachment.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pdf));
            } else if (pollAttachment.toLowerCase().contains(".doc") || pollAttachment.toLowerCase().contains(".docx")) {
                imgAttachment.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.doc));
            } else if (pollAttachment.toLowerCase().contains(".ppt") || pollAttachment.toLowerCase().contains(".pptx")) {
                imgAttachment.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ppt));
            } else if (pollAttachment.toLowerCase().contains(".xls") || pollAttachment.toLowerCase().contains(".xlsx") || pollAttachment.toLowerCase().contains(".csv")) {
                imgAttachment.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.xls));
            } else if (pollAttachment.toLowerCase().contains(".jpg") || pollAttachment.toLowerCase().contains(".jpeg")) {
                imgAttachment.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.jpg));
            } else if (pollAttachment.toLowerCase().contains(".png")) {
                imgAttachment.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.png));
            } else if (pollAttachment.toLowerCase().contains(".zip")) {
                imgAttachment.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.zip));
            }  else if (pollAttachment.toLowerCase().contains(".mp4")) {
                imgAttachment.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mpfour));
            } else {
                // Any URL that matches none of the tested extensions gets the generic document
                // icon.
                imgAttachment.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.document_new));
            }

            // This plain-text label is replaced at the end by the spanned copy built from the same
            // string.
            txtViewAttachment.setText(preferenceManager.getJSONKeyStringObject("view_attachment"));
            final SpannableStringBuilder sp = new SpannableStringBuilder();
            sp.append(preferenceManager.getJSONKeyStringObject("view_attachment"));

            // Clickable, colored span that opens the attachment by its type
            final ClickableSpan clickableSpan = new ClickableSpan() {
                // Openers are tested in a different order from the icons: images first, then
                // Office files in a web viewer, text, video, and finally a system ACTION_VIEW for
                // everything else, PDF included.
                @Override
                public void onClick(@NonNull View textView) {
                    // These image tests have a leading dot, so "jpg" without it, as in a folder
                    // name, does not open the image viewer.
                    if (pollAttachment.toLowerCase().contains(".jpg") || pollAttachment.toLowerCase().contains(".jpeg") || pollAttachment.toLowerCase().contains(".png")) {

                        // Images open in an in-app dialog on the child fragment manager, so it is
                        // tied to this dialog.
                        ImageViewFragment pf = new ImageViewFragment(pollAttachment,false, true);
                        pf.show(getChildFragmentManager(), "dialogPop");

                    } else if (pollAttachment.toLowerCase().contains(".doc") || pollAttachment.toLowerCase().contains(".docx") || pollAttachment.toLowerCase().contains(".ppt") || pollAttachment.toLowerCase().contains(".pptx") || pollAttachment.toLowerCase().contains(".xls") || pollAttachment.toLowerCase().contains(".xlsx") || pollAttachment.toLowerCase().contains(".xlsx") || pollAttachment.toLowerCase().contains(".xlsx")) {
                        // Office files are shown through the Office web viewer inside an iframe.
                        // Uri.encode escapes the URL but leaves single quotes alone, so they are
                        // turned into %27 to keep the quoted src attribute intact.
                        String html = "<iframe src='https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(pollAttachment).replace("'", "%27") + "' " + "width='100%' height='100%' frameborder='0'></iframe>";
                        // ISWEBSITE false tells WebViewActivity that WEBURL holds HTML, not an
                        // address.
                        openFile(pollAttachment,pollAttachment,html,Boolean.FALSE);
                    } else if (pollAttachment.toLowerCase().contains(".txt")) {
                        // A text file is passed as its own URL, with ISWEBSITE true.
                        openFile(pollAttachment,pollAttachment, pollAttachment,Boolean.TRUE);
                    }else if (pollAttachment.toLowerCase().contains(".mp4") || pollAttachment.toLowerCase().contains(".mov") || pollAttachment.toLowerCase().contains(".mkv")) {
                        // Videos open full screen, with the URL passed under the "url" extra.
                        Intent intent = new Intent(getActivity(), FullscreenVideoActivity.class);
                        intent.putExtra("url", pollAttachment);
                        startActivity(intent);
                    }
                    else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(pollAttachment);
                            // A PDF gets an explicit MIME type so a PDF viewer can be resolved;
                            // any other URL is resolved from the URI alone.
                            if (pollAttachment.toLowerCase().contains(".pdf")) {
                                intent.setDataAndType(uri, "application/pdf");
                            } else {
                                intent.setData(uri);
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If the first launch fails, a plain ACTION_VIEW without type or flag
                            // is tried. Only when that also fails is the app-not-installed toast
                            // shown.
                            try {
                                Uri uri = Uri.parse(pollAttachment);
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(uri);
                                startActivity(i);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                Tools.toast(getContext(),preferenceManager.getJSONKeyStringObject("app_not_installed"),VariableBag.ERROR);
                            }
                        }
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Draws the link in the primary color, underlined and bold.
                    ds.setColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
                    ds.setUnderlineText(true);
                    ds.setFakeBoldText(true);
                }
            };
            // The span covers exactly the appended label, from its length back to the end. Since
            // the builder started empty, this is the range from 0 to the label's length.
            sp.setSpan(clickableSpan, (sp.length() - preferenceManager.getJSONKeyStringObject("view_attachment").length()), sp.length(), 0);

            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            txtViewAttachment.setMovementMethod(LinkMovementMethod.getInstance());
            // SPANNABLE keeps the span in the stored text, so it stays clickable.
            txtViewAttachment.setText(sp, TextView.BufferType.SPANNABLE);
        } else {
            // No attachment: the whole row is hidden.
            lyt_attachment.setVisibility(View.GONE);
        }

    }

    // Starts WebViewActivity with html as WEBURL, the flag as ISWEBSITE, docStatus as DOCNAME and
    // mPdfUrl as DOWNLOADURL. Both callers pass the attachment URL for the two names.
    public void openFile(String mPdfUrl, String docStatus, String html,Boolean isWebsite) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("WEBURL", html);
        intent.putExtra("ISWEBSITE",isWebsite);
        intent.putExtra("DOCNAME",docStatus);
        intent.putExtra("DOWNLOADURL",mPdfUrl);
        startActivity(intent);
    }

    // Bound to the close row, which is shown only after results load. Dismissing the dialog is all
    // it does.
    @OnClick(R.id.lyt_close)
    public void cancel() {
        dismiss();
    }

}
