/*
 * Shows the signed-in guest's day-wise passes for one event in a pull-to-refresh list. onCreate
 * builds the REST service from stored credentials, binds the views, reads the event extras and
 * starts the first load, and each swipe repeats that load. initCode sends the request, and
 * GuestMyEventPassSubscriber handles the reply by reading this activity's public view fields and
 * switching between the progress, list and no-data states. The activity registers itself in
 * Delegate while it is alive.
 */
package com.daldalix.guestEventBooking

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

import com.daldalix.R
import com.daldalix.network.RestCall
import com.daldalix.network.RestClient
import com.daldalix.utils.Delegate
import com.daldalix.utils.PreferenceManager
import com.daldalix.utils.Tools
import com.daldalix.utils.VariableBag

import rx.schedulers.Schedulers

class GuestMyEventPassActivity : AppCompatActivity() {

    lateinit var toolBar: Toolbar
    var eventId: String = "0"
    var eventAttendId: String = ""
    var eventLocation: String = ""
    lateinit var recy_my_pass: RecyclerView
    lateinit var ps_bar_pass: ProgressBar
    lateinit var tv_no_data: TextView
    lateinit var swip_layout_pass: SwipeRefreshLayout
    lateinit var adapterMyPass: GuestMyPassesAdapter
    var passStatus: Boolean? = null
    lateinit var preferenceManager: PreferenceManager
    lateinit var tools: Tools
    lateinit var restCall: RestCall

    /**
     * Sends the getPassesDayWise request with the society, unit, user and language stored in
     * preferences plus the current event and attendance ids. The call runs on an io thread and its
     * result arrives on a new thread, so the subscriber must post its UI work back to the main
     * thread itself.
     */
    fun initCode() {
        runOnUiThread {
            restCall.GuestgetEventPasses(
                "getPassesDayWise",
                preferenceManager.societyId,
                preferenceManager.unitId,
                preferenceManager.registeredUserId,
                eventId,
                eventAttendId,
                preferenceManager.getLanguageId()
            ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(GuestMyEventPassSubscriber(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_event_pass)

        preferenceManager = PreferenceManager(this)
        tools = Tools(this)
        // The service is authenticated with the stored API key, the user id and a password that
        // Tools derives from the society id, the user id and the saved mobile number.
        restCall = RestClient.createService(
            RestCall::class.java,
            preferenceManager.baseUrl,
            preferenceManager.apiKey,
            preferenceManager.registeredUserId,
            Tools.getCurrentPassword(
                preferenceManager.societyId,
                preferenceManager.registeredUserId,
                preferenceManager.getKeyValueString(VariableBag.USER_Mobile)
            )
        )

        ps_bar_pass = findViewById(R.id.MyEventPassActivity_ps_bar_pass)!!
        recy_my_pass = findViewById(R.id.MyEventPassActivity_recy_my_pass)!!
        tv_no_data = findViewById(R.id.MyEventPassActivity_tv_no_data)!!
        swip_layout_pass = findViewById(R.id.MyEventPassActivity_swip_layout_pass)!!
        toolBar = findViewById(R.id.toolBar)!!

        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"))

        setSupportActionBar(toolBar)
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()!!.setTitle(preferenceManager.getJSONKeyStringObject("event_passes"))
        recy_my_pass.setLayoutManager(LinearLayoutManager(this))

        // The screen starts in the loading state: only the progress bar shows until the first
        // reply decides between the list and the no-data text.
        ps_bar_pass.setVisibility(View.VISIBLE)
        tv_no_data.setVisibility(View.GONE)
        recy_my_pass.setVisibility(View.GONE)

        Delegate.guestMyEventPassActivity = (this)

        // Extras must be present. A missing key becomes an empty string, which replaces the "0"
        // default of eventId.
        val extras = getIntent().getExtras()
        eventId = extras!!.getString("EventId", "")
        eventAttendId = extras.getString("EventAttendID", "")
        eventLocation = extras.getString("EventLocation", "")

        swip_layout_pass.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                swip_layout_pass.setRefreshing(true)
                initCode()
            }
        })
        initCode()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Clears the shared reference only while it still points here, so a newer instance that
        // has registered itself is left in place.
        if (Delegate.guestMyEventPassActivity === this) Delegate.guestMyEventPassActivity = null
        super.onDestroy()
    }
}
