/*
 * Lets the user call a fixed number or send typed feedback to the server. Clicks reach LinCall and
 * btn_submit through the view binding. btn_submit checks the text length and the stored email,
 * then posts the feedback with the user's name, mobile and email. The result is reported as a
 * toast, either the server's message or a no-connection error. The reply is observed on the main
 * thread, so its handlers touch views directly.
 */
package com.daldalix.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactUsFragment extends Fragment {

        /**
         * Set in onCreateView, so the click handlers depend on that having run first.
         */
        PreferenceManager preferenceManager;

        @BindView(R.id.et_feed)
        EditText et_feed;

        @OnClick(R.id.LinCall)
        public void LinCall()
        {
            // Passes a fixed number string to the dialer helper.
            Tools.callDialer(getActivity(),"0123456789");
        }

        public ContactUsFragment()
        {
        }

        @OnClick(R.id.btn_submit)
        public void btn_submit()
        {
            // Trimmed text of 0 to 3 characters is rejected with the error toast. For example,
            // "ok!" (3) is rejected, while "okay" (4) goes on to the email check.
            if (et_feed.getText().toString().trim().isEmpty() || et_feed.getText().toString().trim().length() < 4)
            {
                Tools.toast(getActivity(),"Enter feed back minimum 10 character",VariableBag.ERROR);
            }
            else
            {
                String email = preferenceManager.getKeyValueString("email");
                // The request is sent only when the stored email is not equal, ignoring case, to a
                // single space; otherwise the user is told to add an email in the profile.
                if (!email.equalsIgnoreCase(" "))
                {
                    // The typed feedback is sent as entered, not trimmed, even though the check
                    // above measured the trimmed length.
                    RestClient.createService(RestCall.class,
                                    preferenceManager.getBaseUrl(),
                                    preferenceManager.getApiKey(),
                                    preferenceManager.getRegisteredUserId(),
                                    Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                                            preferenceManager.getRegisteredUserId(),
                                            preferenceManager.getKeyValueString(VariableBag.USER_Mobile)))
                            .sendFeed(preferenceManager.getUserName(),
                                    preferenceManager.getKeyValueString("mobile"),
                                    preferenceManager.getKeyValueString("email"),
                                    et_feed.getText().toString(),
                                    preferenceManager.getLanguageId()
                            )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber()
                            {
                                @Override
                                public void onCompleted()
                                {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Any failure shows the localised no-connection text and logs
                                    // the throwable.
                                    Tools.toast(getActivity(), "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                                    Log.d("retrofitCall", "onError: "+e);
                                }

                                @Override
                                public void onNext(Object o) {
                                    String s = (String) o;
                                    try {
                                        // The reply is decoded from its gzip form and parsed, its
                                        // message is shown as a success toast, and the input box
                                        // is emptied. A decode or parse failure is rethrown from
                                        // onNext as a RuntimeException.
                                        CommonResponse getpro = new Gson().fromJson(GzipUtils.decrypt(s),
                                                CommonResponse.class);
                                        Tools.toast(getActivity(), getpro.getMessage(), VariableBag.SUCCESS);
                                        et_feed.getText().clear();
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            });
                }
                else
                {
                    Tools.toast(getActivity(),"Add email in your viewProfile for submit feed back",VariableBag.ERROR);
                }
            }
        }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        // Set before binding, so it already exists by the time any bound click handler can fire.
        preferenceManager=new PreferenceManager(requireActivity());
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
