/*
 * Shows the signed-in user's penalties in a list and lets them open a penalty's details, pay it,
 * or view its invoice. onCreateView builds the RestCall client from credentials stored in
 * PreferenceManager and binds the views. onViewCreated starts in the loading state. Each time the
 * fragment resumes, and on every swipe-to-refresh, initCode posts the list request, decodes the
 * reply with Gson and switches between the list and the empty state. onCreateView must run before
 * initCode, because initCode dereferences call and the lateinit views that onCreateView sets.
 */
package com.daldalix.penalty

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.daldalix.R
import com.daldalix.adapter.PenaltyAdapter
import com.daldalix.adapter.PenaltyAdapter.PenaltyInterface
import com.daldalix.fragment.InvoiceFragment
import com.daldalix.network.RestCall
import com.daldalix.network.RestClient
import com.daldalix.networkResponce.PenaltyResponse
import com.daldalix.networkResponce.PenaltyResponse.Penalty
import com.daldalix.utils.FincasysDialog
import com.daldalix.utils.GzipUtils
import com.daldalix.utils.PreferenceManager
import com.daldalix.utils.Tools
import com.daldalix.utils.Tools.displayImage
import com.daldalix.utils.Tools.getCurrentPassword
import com.daldalix.utils.Tools.toast
import com.daldalix.utils.VariableBag.USER_Mobile

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import rx.Subscriber
import rx.schedulers.Schedulers

import java.io.Serializable

class PenaltyFragment : Fragment() {
    lateinit var ps_bar: LinearLayout
    lateinit var recy_list: RecyclerView
    lateinit var swipe_data: SwipeRefreshLayout
    lateinit var rel_nodata: RelativeLayout
    lateinit var imgIcon: ImageView
    lateinit var fincasysDialog: FincasysDialog
    lateinit var tv_no_data: TextView
    var tools: Tools? = null
    var preferenceManager: PreferenceManager? = null
    /**
     * Stays null until the first response with status "200". Later loads reuse it through
     * update(), so the RecyclerView keeps the same adapter.
     */
    var penaltyAdapter: PenaltyAdapter? = null
    /**
     * Built in onCreateView with the base URL, API key, user id and derived password. initCode
     * uses it with !!, so calling initCode before onCreateView throws.
     */
    var call: RestCall?=null

    /**
     * Does nothing while penaltyAdapter is null. initCode calls it after every successful load, so
     * the click and pay callbacks are set again on the adapter each time.
     */
    fun setInterface() {
        if (penaltyAdapter!=null){
            penaltyAdapter!!.setUpInterface(object : PenaltyInterface {
                override fun Click(penalty: Penalty?) {
                    val ii = Intent(context, PenaltyDetailsActivity::class.java)
                    // PenaltyDetailsActivity reads the penalty from the "Penalty" extra, so the
                    // Penalty must be Serializable or this cast throws.
                    ii.putExtra("Penalty", penalty as Serializable)
                    startActivity(ii)
                }

                // With online_payment true, a penalty whose isPay is set opens the details screen,
                // and any other penalty gets an "online_payment_off" notice. With online_payment
                // false, the penalty's invoice is shown instead.
                override fun pay(penalty: Penalty?, online_payment: Boolean) {
                    if (online_payment) {
                        if (penalty!!.isPay) {
                            val ii = Intent(context, PenaltyDetailsActivity::class.java)
                            ii.putExtra("Penalty", penalty)
                            startActivity(ii)
                        } else {
                            fincasysDialog = FincasysDialog(context!!, 3)
                            fincasysDialog.setTitleText(preferenceManager!!.getJSONKeyStringObject("online_payment_off"))
                            fincasysDialog.setConfirmText(preferenceManager!!.getJSONKeyStringObject("ok"))
                            fincasysDialog.hideConfirmButton(false)
                            // The dialog's only action is to close itself; nothing is paid or
                            // reloaded here.
                            fincasysDialog.setConfirmClickListener { obj: FincasysDialog -> obj.dismiss() }
                            fincasysDialog.show()
                        }
                    } else {
                        // The current language is appended to the invoice URL, e.g. "...?id=5"
                        // with languageId "2" becomes "...?id=5&language_id=2".
                        val url =
                            (if (penalty != null) penalty.invoiceUrl else null) + "&language_id=" + preferenceManager!!.languageId
                        val newFragmentSimple: DialogFragment = InvoiceFragment(url)
                        // The dialog is shown on childFragmentManager, so its lifetime is tied to
                        // this fragment.
                        newFragmentSimple.show(childFragmentManager, "invoiceDialog")
                    }
                }
            })
        }
    }



    /**
     * Each form field is wrapped as a multipart/form-data RequestBody. The fixed flag "getList"
     * asks for the list.
     */
    fun initCode() {
        val society_id = preferenceManager!!.societyId
            .toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val unit_id =
            preferenceManager!!.unitId.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val user_id = preferenceManager!!.registeredUserId
            .toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val flag = "getList".toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val language_id = preferenceManager!!.languageId
            .toRequestBody("multipart/form-data".toMediaTypeOrNull())

        val countryID = preferenceManager!!.countryID
            .toRequestBody("multipart/form-data".toMediaTypeOrNull())

        // Results are delivered on a new background thread, not the main thread, so every view
        // change below is posted back with runOnUiThread.
        call!!.getPenalty(flag, society_id, user_id, unit_id,countryID,language_id)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .subscribe(object : Subscriber<String?>() {
                override fun onCompleted() {}
                // Every error, whatever its cause, shows the empty state and a
                // "no_internet_connection" toast. The isVisible check skips all of this once the
                // fragment is no longer shown.
                override fun onError(e: Throwable?) {
                    if (isVisible) {
                        activity!!.runOnUiThread(Runnable {
                            tv_no_data.text =
                                (""
                                        + preferenceManager!!.getJSONKeyStringObject("no_data"))
                            ps_bar.visibility = View.GONE
                            rel_nodata.visibility = View.VISIBLE
                            recy_list.visibility = View.GONE
                            toast(
                                activity,
                                preferenceManager!!.getJSONKeyStringObject("no_internet_connection"),
                                Toast.LENGTH_LONG
                            )
                        })
                    }
                }

                override fun onNext(response: String?) {
                    // A reply that arrives after the fragment stops being visible is dropped
                    // without being parsed.
                    if (isVisible) {
                        activity!!.runOnUiThread(Runnable {
                            // The raw string goes through GzipUtils.decrypt before Gson maps it
                            // onto PenaltyResponse.
                            val penaltyResponse = Gson().fromJson(
                                GzipUtils.decrypt(response),
                                PenaltyResponse::class.java
                            )
                            // The status is compared as the string "200". Any other value,
                            // including an error status with data, shows the "no_data" empty
                            // state.
                            if (penaltyResponse!!.getStatus().equals("200")) {
                                ps_bar.visibility = View.GONE
                                rel_nodata.visibility = View.GONE
                                recy_list.visibility = View.VISIBLE
                                if (penaltyAdapter != null) {
                                    penaltyAdapter!!.update(penaltyResponse.getPenalty())
                                } else {
                                    penaltyAdapter = PenaltyAdapter(activity,penaltyResponse.getPenalty())
                                    recy_list.setAdapter(penaltyAdapter)
                                }
                                setInterface()
                            } else {
                                tv_no_data.text =
                                    (""
                                            + preferenceManager!!.getJSONKeyStringObject("no_data"))
                                ps_bar.visibility = View.GONE
                                rel_nodata.visibility = View.VISIBLE
                                recy_list.visibility = View.GONE
                            }
                        })
                    }

                }
            })
    }

    /**
     * Only inflates the layout, creates the helpers and the REST client, and binds the views. The
     * first request is left to onResume.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_penalty, container, false)
        preferenceManager = PreferenceManager(activity)
        tools = Tools(activity)
        // The password argument is built by getCurrentPassword from the society id, registered
        // user id and stored mobile number.
        call = RestClient.createService(
            RestCall::class.java,
            preferenceManager!!.baseUrl,
            preferenceManager!!.apiKey,
            preferenceManager!!.registeredUserId,
            getCurrentPassword(
                preferenceManager!!.societyId,
                preferenceManager!!.registeredUserId,
                preferenceManager!!.getKeyValueString(USER_Mobile)
            )
        )



        // The !! makes a missing view id in fragment_penalty fail here, at creation, rather than
        // later on first use.
        rel_nodata = view.findViewById(R.id.rel_nodata)!!
        recy_list = view.findViewById(R.id.recy_list_penalti)!!
        ps_bar = view.findViewById(R.id.lin_ps_load)!!
        swipe_data = view.findViewById(R.id.swipe_data)!!
        imgIcon = view.findViewById(R.id.imgIcon)!!
        tv_no_data = view.findViewById(R.id.tv_no_data)!!
        return view
    }

    /**
     * Reloads on every resume. For example, returning from PenaltyDetailsActivity fetches the list
     * again.
     */
    override fun onResume() {
        super.onResume()
        initCode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the configured icon into the empty-state layout before any data arrives.
        displayImage(context, imgIcon, preferenceManager!!.getNoDataIcon())
        recy_list.setLayoutManager(LinearLayoutManager(activity))
        // The loader stays visible until the first response or request failure replaces it.
        ps_bar.visibility = View.VISIBLE
        rel_nodata.visibility = View.GONE
        recy_list.visibility = View.GONE
        // A pull gesture triggers the same request path as onResume.
        swipe_data.setOnRefreshListener { showRefreshAndLoad() }
    }

    /**
     * The spinner is cleared after a fixed 2500 ms whether or not the request has finished. The
     * list itself changes only when onNext or onError runs.
     */
    private fun showRefreshAndLoad() {
        swipe_data.isRefreshing = true
        initCode()
        Handler(Looper.getMainLooper()).postDelayed(
            { swipe_data.isRefreshing = false }, 2500
        )
    }
}
