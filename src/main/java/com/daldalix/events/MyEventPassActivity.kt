/*
 * Shows the user's passes for one event in a list that can be pulled down to refresh. onCreate
 * builds a RestCall client from values in PreferenceManager, binds the views, reads the event ids
 * from the intent extras and starts the first load. Each swipe repeats the load through initCode.
 * The request runs on Rx io and new threads, and every callback moves back to the UI thread.
 * There, handlePassResponse either fills the list with a new MyPassesAdapter or shows the no-data
 * text. While alive, the activity is held in Delegate.myEventPassActivity so other code can reach
 * it.
 */
package com.daldalix.events

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.daldalix.R
import com.daldalix.networkResponce.PassResponse
import com.daldalix.network.RestCall
import com.daldalix.network.RestClient
import com.daldalix.utils.Delegate
import com.daldalix.utils.GzipUtils
import com.daldalix.utils.PreferenceManager
import com.daldalix.utils.Tools
import com.daldalix.utils.VariableBag

import rx.Subscriber
import rx.schedulers.Schedulers

class MyEventPassActivity : AppCompatActivity() {
    lateinit var recy_my_pass: RecyclerView
    lateinit var ps_bar_pass: ProgressBar
    lateinit var tv_no_data: TextView
    lateinit var preferenceManager: PreferenceManager
    lateinit var tools: Tools
    lateinit var restCall: RestCall
    lateinit var swip_layout_pass: SwipeRefreshLayout
    lateinit var adapterMyPass: MyPassesAdapter
    /**
     * Starts as "0", but onCreate always replaces it with the EventId extra, or "" when that extra
     * is missing.
     */
    var eventId: String = "0"
    var eventAttendId: String = ""
    var eventLocation: String = ""

    /**
     * Nothing in this class assigns it, so the adapter receives whatever value it holds, null by
     * default.
     */
    var passStatus: Boolean? = null
    lateinit var toolBar: Toolbar;
    /**
     * Sends the getPassesDayWise request with the stored society, unit, user and language ids plus
     * the event ids read in onCreate. It can be called again at any time, and each call starts a
     * new request; the views must be bound first because both callbacks touch them.
     */
    public fun initCode() {
        runOnUiThread {
            restCall.getEventPasses(
                "getPassesDayWise",
                preferenceManager.getSocietyId(),
                preferenceManager.getUnitId(),
                preferenceManager.getRegisteredUserId(),
                eventId,
                eventAttendId,
                preferenceManager.getLanguageId()
            ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(object : Subscriber<String>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        runOnUiThread {
                            swip_layout_pass.isRefreshing = false
                            ps_bar_pass.visibility = View.GONE
                            // Keeps a list that an earlier call loaded: if a refresh fails after
                            // passes are shown, only the toast appears and the no-data text stays
                            // hidden.
                            if (recy_my_pass.visibility != View.VISIBLE) tv_no_data.visibility = View.VISIBLE
                            Tools.toast(
                                this@MyEventPassActivity,
                                "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"),
                                VariableBag.ERROR
                            )
                        }
                    }

                    override fun onNext(s: String) {
                        runOnUiThread {
                            handlePassResponse(
                                s,
                                this@MyEventPassActivity
                            )
                        }
                    }
                })
        }
    }

    /**
     * Runs on the UI thread. The string passes through GzipUtils.decrypt before Gson parses it
     * into a PassResponse, and the refresh spinner is stopped whatever the outcome.
     */
    fun handlePassResponse(s: String?, activity: MyEventPassActivity) {
        val gson = Gson()
        val passResponse =
            gson.fromJson(GzipUtils.decrypt(s), PassResponse::class.java)
        swip_layout_pass!!.isRefreshing = false
            // Only status "200" with at least one pass shows the list; a null parse, any other
            // status or zero passes hides the list and shows the no-data text.
            if (passResponse!=null && passResponse.status == "200" && passResponse.passes.size > 0) {
                ps_bar_pass.visibility = View.GONE;
                tv_no_data.visibility = View.GONE;
                recy_my_pass.visibility = View.VISIBLE;
                // Each successful response builds a fresh adapter, so a refresh replaces the whole
                // list rather than adding to it.
                adapterMyPass = MyPassesAdapter(
                    activity,
                    passResponse.passes,
                    preferenceManager.getSocietyName(),
                    eventLocation,
                    passStatus
                )
                recy_my_pass.adapter = adapterMyPass;
            } else {
                ps_bar_pass.visibility = View.GONE;
                tv_no_data.visibility = View.VISIBLE;
                recy_my_pass.visibility = View.GONE;
            }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_event_pass)
        preferenceManager = PreferenceManager(this)
        tools = Tools(this);

        // PreferenceManager must exist before this call, because the base URL, API key, user id
        // and password inputs all come from it.
        restCall = RestClient.createService(
            RestCall::class.java,
            preferenceManager.getBaseUrl(),
            preferenceManager.getApiKey(),
            preferenceManager.getRegisteredUserId(),
            Tools.getCurrentPassword(
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getKeyValueString(VariableBag.USER_Mobile)
            )
        )


        ps_bar_pass = findViewById(R.id.MyEventPassActivity_ps_bar_pass)!!
        recy_my_pass = findViewById(R.id.MyEventPassActivity_recy_my_pass)!!
        tv_no_data = findViewById(R.id.MyEventPassActivity_tv_no_data)!!
        swip_layout_pass = findViewById(R.id.MyEventPassActivity_swip_layout_pass)!!
        toolBar = findViewById(R.id.toolBar)!!
        tv_no_data.text = preferenceManager.getJSONKeyStringObject("no_data");

        setSupportActionBar(toolBar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = preferenceManager.getJSONKeyStringObject("event_passes");
        recy_my_pass.layoutManager = LinearLayoutManager(this)

        // Until the first response arrives, only the progress bar is visible.
        ps_bar_pass.visibility = View.VISIBLE
        tv_no_data.visibility = View.GONE
        recy_my_pass.visibility = View.GONE

        Delegate.myEventPassActivity = this@MyEventPassActivity

        // Throws if the activity was started without extras. A missing key alone only yields "".
        val intent: Bundle = getIntent().extras!!

        eventId= intent.getString("EventId", "")
        eventAttendId= intent.getString("EventAttendID", "")
        eventLocation= intent.getString("EventLocation", "")

        // Turns the spinner on before reloading; both the error path and handlePassResponse turn
        // it off again.
        swip_layout_pass!!.setOnRefreshListener { swip_layout_pass!!.isRefreshing = true
            initCode()
        }

        initCode()

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the activity, yet the item is still handed to super.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Cleared only while it still points to this instance, so a newer instance that registered
        // itself is not removed when an older one is destroyed.
        if (Delegate.myEventPassActivity === this) Delegate.myEventPassActivity = null
        super.onDestroy()
    }
}
