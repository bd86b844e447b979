/*
 * Loads the editor entries of one app menu from the server and lists them with EditorAdapter. A
 * shimmer shows while loading, and a no-data panel appears when parsing fails or the status is not
 * success. The menu id and click value travel in the fragment arguments so onCreate can restore
 * them; onCreateView then builds the REST service from stored credentials and starts the request.
 * Replies arrive off the main thread and are posted to it with runOnUiThread, and each UI change
 * is skipped unless the fragment is visible. Link taps open a browser, and image taps open an
 * ImageViewFragment dialog.
 */
package com.daldalix.menuEditor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.AssociationEditorResponse;
import com.daldalix.networkResponce.HomeMenuResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.todkars.shimmer.ShimmerRecyclerView;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class EditorFragment extends Fragment {
    @BindView(R.id.list_editor)
    ShimmerRecyclerView list_editor;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.nodata)
    TextView nodata;

    /**
     * Built in onCreateView from the stored base URL, API key and user id, plus a password that
     * Tools derives from the society id, user id and mobile number.
     */
    RestCall call;
    EditorAdapter editorAdapter;
    PreferenceManager preferenceManager;
    HomeMenuResponse.Appmenu appmenu;

    /**
     * Both values are sent with the getEditor request. The no-argument constructor leaves them
     * null; onCreate reads them back from the arguments the other constructors set.
     */
    String appmenuId;
    String menuClick;

    public EditorFragment() {
    }

    /**
     * Both values also go into the arguments, so they survive the fragment being recreated through
     * the no-argument constructor.
     */
    public EditorFragment(String menuClick, String appmenuId) {
        this.appmenuId = appmenuId;
        this.menuClick = menuClick;
        Bundle args = new Bundle();
        args.putString("appmenuId", appmenuId);
        args.putString("menuClick", menuClick);
        setArguments(args);
    }

    /**
     * appmenu must not be null. Its id and click value are stored in fields and arguments just as
     * the two-string constructor stores them.
     */
    public EditorFragment(HomeMenuResponse.Appmenu appmenu) {
        this.appmenu = appmenu;
        this.appmenuId = appmenu.getAppMenuId();
        this.menuClick = appmenu.getMenuClick();
        Bundle args = new Bundle();
        args.putString("appmenuId", appmenuId);
        args.putString("menuClick", menuClick);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values from the arguments overwrite the fields, which the constructors had set to the
        // same strings.
        if (getArguments() != null) {
            appmenuId = getArguments().getString("appmenuId");
            menuClick = getArguments().getString("menuClick");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_editor, container, false);
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(getContext());
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        list_editor.setLayoutManager(new LinearLayoutManager(getContext()));
        list_editor.setHasFixedSize(true);

        // The no-data icon and text are filled in now, so the panel is ready if a reply fails or
        // is not a success.
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());
        nodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));

        // getCall is called only after binding and building the service, because it uses both
        // list_editor and call.
        getCall();
        return view;
    }

    private void getCall() {
        // The shimmer stays on until the reply handler or the error handler hides it.
        list_editor.showShimmer();
        // "getEditor" is sent as the action name. subscribeOn(io) runs the request off the main
        // thread, and observeOn(newThread) delivers callbacks on a fresh thread, which is why each
        // callback posts to the UI thread.
        call.getEditor("getEditor", appmenuId, menuClick, preferenceManager.getSocietyId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, not only a lost connection, hides the shimmer and shows the
                        // no-internet toast. Visibility is checked before posting and again inside
                        // the runnable, because the fragment can be hidden or detached in between.
                        if (isVisible())
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isVisible()) {
                                        list_editor.hideShimmer();
                                        Toast.makeText(getContext(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast expects getEditor to emit the reply body as a String.
                        String s = (String) o;
                        if (isVisible())
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isVisible()) {
                                        try {
                                            // The body goes through GzipUtils.decrypt before Gson
                                            // maps it onto AssociationEditorResponse.
                                            AssociationEditorResponse associationEditorResponse = new Gson().fromJson(GzipUtils.decrypt(s), AssociationEditorResponse.class);
                                            list_editor.hideShimmer();
                                            // The status is compared with VariableBag.SUCCESS_CODE
                                            // ignoring case. Any other status shows the no-data
                                            // panel instead of the list.
                                            if (associationEditorResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                                llTop.setVisibility(View.VISIBLE);
                                                linLayNoData.setVisibility(View.GONE);
                                                // A new adapter is attached for each successful
                                                // reply. It gets its tap listener in the same
                                                // UI-thread step, before any row can be tapped.
                                                EditorAdapter editorAdapter = new EditorAdapter(getActivity(), associationEditorResponse.getAssociationEditor());
                                                list_editor.setAdapter(editorAdapter);
                                                editorAdapter.SetUp(new EditorAdapter.OnClickListener() {
                                                    @Override
                                                    public void ClickHyperLink(AssociationEditorResponse.AssociationEditor editor) {
                                                        // Type "2" entries hold a web address in
                                                        // getEditorHyperLink and open through ACTION_VIEW.
                                                        // Every other entry that reaches here is an image,
                                                        // and the same field is shown as an image URL in a
                                                        // dialog.
                                                        if (editor.getEditorType().equalsIgnoreCase("2")){
                                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(editor.getEditorHyperLink()));
                                                            try {
                                                                startActivity(browserIntent);
                                                            } catch (ActivityNotFoundException e) {
                                                                // No app opens the link, as when it has no scheme.
                                                                e.printStackTrace();
                                                            }
                                                        }else {
                                                            ImageViewFragment imageViewFragment = new ImageViewFragment(editor.getEditorHyperLink(), false);
                                                            // The dialog is shown through the child fragment
                                                            // manager, so it belongs to this fragment.
                                                            imageViewFragment.show(getChildFragmentManager(), "dialogPop");
                                                        }
                                                    }
                                                });
                                            } else {
                                                llTop.setVisibility(View.GONE);
                                                linLayNoData.setVisibility(View.VISIBLE);
                                            }
                                        } catch (Exception e) {
                                            // A reply that fails to decrypt or parse, or has no
                                            // status, shows the no-data panel.
                                            e.printStackTrace();
                                            list_editor.hideShimmer();
                                            llTop.setVisibility(View.GONE);
                                            linLayNoData.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            });
                    }
                });
    }
}
