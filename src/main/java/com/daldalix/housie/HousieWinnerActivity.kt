/*
 * Shows the winners of a housie room and lets the signed-in user share their own win. onCreate
 * reads the room and the caller from the intent extras. From the ticket view it calls
 * getWinnerList, which fetches and parses the server reply; otherwise it takes the winner list
 * straight from the extras and shows it with setWinnerList. Both paths call CheckShare, which
 * fills RuleName and points for the current user, and the share dialog reads those two fields. The
 * dialog's result card is drawn into a bitmap by getBitmapFromView, written to a JPEG by
 * saveBitmap and handed to NewsFeedActivity, after which this screen finishes.
 */
package com.daldalix.housie

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.daldalix.NewProfile.businessCard.util.BusinessCardHelper
import com.daldalix.R
import com.daldalix.askPermission.PermissionHandler
import com.daldalix.askPermission.Permissions
import com.daldalix.network.RestCall
import com.daldalix.network.RestClient
import com.daldalix.networkResponce.HousieWinnerResponse
import com.daldalix.timeline.NewsFeedActivity
import com.daldalix.utils.GzipUtils
import com.daldalix.utils.PreferenceManager
import com.daldalix.utils.Tools
import com.daldalix.utils.VariableBag

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar

import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.ParticleSystem
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class HousieWinnerActivity : AppCompatActivity() {

    @BindView(R.id.ivBack)
    lateinit var ivBack: ImageView

    @BindView(R.id.tvWinners)
    lateinit var tvWinners: TextView

    @BindView(R.id.winnerConfetti)
    lateinit var winnerConfetti: KonfettiView

    @BindView(R.id.winnerRecycler)
    lateinit var winnerReycler: RecyclerView

    @BindView(R.id.txt_nodata)
    lateinit var txt_nodata: TextView

    @BindView(R.id.share)
    lateinit var share: FloatingActionButton

    @BindView(R.id.lyt_loading)
    lateinit var lyt_loading: LinearLayout

    lateinit var call: RestCall

    var bundle: Bundle? = null
    /**
     * Starts as an empty list and is then replaced by the list from the extras or from the server.
     * It becomes null when the "winnerUsers" extra is absent, so CheckShare and setWinnerList
     * check for null or empty before reading it.
     */
    var winnerUsers: MutableList<HousieWinnerResponse.winnerUsers>? = ArrayList()
    var room_id: String? = null
    /**
     * Together with points, holds the comma-joined rule names the current user won and the sum of
     * their winning points. CheckShare builds both, and the share dialog shows them.
     */
    var RuleName = ""
    var points = 0
    var topic: String? = ""
    var from: String? = null
    lateinit var preferenceManager: PreferenceManager
    var gameDate: String? = ""
    /**
     * Looping game-over sound, started only in getWinnerList. onPause, onStop and onDestroy stop
     * it, and only onDestroy releases it.
     */
    lateinit var gameOverSound: MediaPlayer

    var resultSS: LinearLayout? = null
    lateinit var resultBitmap: Bitmap
    /**
     * Holds the last JPEG file written by getImageUri or saveBitmap.
     */
    var imagePath: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_housie_winner)

        ButterKnife.bind(this)

        preferenceManager = PreferenceManager(this)

        // MediaPlayer.create returns an already prepared player, so the later start() needs no
        // prepare() call.
        gameOverSound = MediaPlayer.create(this, R.raw.gameover)
        gameOverSound.isLooping = true

        // The REST service is built before the extras are read because the ticket view path uses
        // it at once. The password comes from Tools.getCurrentPassword, built from the society ID,
        // the user ID and the stored mobile number.
        call = RestClient.createService(
            RestCall::class.java,
            preferenceManager.baseUrl,
            preferenceManager.apiKey,
            preferenceManager.registeredUserId,
            Tools.getCurrentPassword(
                preferenceManager.societyId,
                preferenceManager.registeredUserId, preferenceManager.getKeyValueString(
                    VariableBag.USER_Mobile
                )
            )
        )
        txt_nodata.text = preferenceManager.getJSONKeyStringObject("no_winner_found")
        // The stored room ID and ticket-generation flag are reset every time this screen is
        // created, whether or not extras were passed.
        preferenceManager.setKeyValueString(VariableBag.ROOM_ID, "0")
        preferenceManager.setKeyValueBoolean("TicketGenerate", false)
        tvWinners.text = preferenceManager.getJSONKeyStringObject("winners")
        ivBack.setOnClickListener {
            finish()
        }
        bundle = intent.extras

        if (bundle != null) {
            preferenceManager.setKeyValueString(VariableBag.ROOM_ID, "0")
            preferenceManager.setKeyValueBoolean("TicketGenerate", false)
            // The loader is shown only when extras exist. Each path below hides it again once
            // either a list or the no-data text is shown.
            lyt_loading.visibility = View.VISIBLE
            winnerReycler.layoutManager = LinearLayoutManager(this)

            room_id = bundle!!.getString("room_id")
            topic = bundle!!.getString("topic")
            // The "from" extra is required: without it, from!! throws a NullPointerException while
            // the activity is being created.
            from = bundle!!.getString("from")
            gameDate = bundle!!.getString("gameDate")
            // From the ticket view the winners are loaded from the server, otherwise they come with the extras
            if (from!!.equals("ticketview", ignoreCase = true)) {
                getWinnerList(bundle!!.getBoolean("sound"))
            } else {
                // The old list is emptied before the reference is swapped. If the extra is
                // missing, winnerUsers becomes null and setWinnerList shows the no-data text.
                winnerUsers!!.clear()
                winnerUsers =
                    bundle!!.getSerializable("winnerUsers") as MutableList<HousieWinnerResponse.winnerUsers>?
                setWinnerList()
                // CheckShare is the only place RuleName and points are filled, so it must run
                // before the dialog opens. The share button appears only when the current user is
                // among the winners.
                if (CheckShare()) {
                    share.visibility = View.VISIBLE
                    Tools.log("##", RuleName)
                    Tools.log("##", points.toString() + "")
                } else {
                    share.visibility = View.GONE
                }
            }
        }

        // showShareDialog reads RuleName, points, topic and gameDate as they stand when the button
        // is tapped.
        share.setOnClickListener {
            showShareDialog(share)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // stop is called only while the sound is playing. The player is released in every case.
        if (gameOverSound.isPlaying) {
            gameOverSound.stop()
        }
        gameOverSound.release()
    }

    override fun onPause() {
        super.onPause()
        // Each lifecycle hook checks isPlaying first, so a sound that never started, or was
        // already stopped, is left alone.
        if (gameOverSound.isPlaying) {
            gameOverSound.stop()
        }
    }

    override fun onStop() {
        super.onStop()
        if (gameOverSound.isPlaying) {
            gameOverSound.stop()
        }
    }

    fun showShareDialog(view: View?) {
        // Full-screen and not cancelable: a back press does not close it; only the no button or
        // the timeline button does.
        val dialog = Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.housie_share_dialog)

        val btnKBGAnsNo = dialog.findViewById<View>(R.id.btnKBGAnsNo) as Button
        val btnShareTimeline = dialog.findViewById<View>(R.id.btnShareInTimeline) as TextView
        val tvKBGPoints = dialog.findViewById<View>(R.id.tvKBGPoints) as TextView
        val tvPointsWon = dialog.findViewById<View>(R.id.tvPointsWon) as TextView
        val tvTopicName = dialog.findViewById<View>(R.id.tvTopicName) as TextView
        val tvTopicNames = dialog.findViewById<View>(R.id.tvTopicNames) as TextView
        val tvBlock = dialog.findViewById<View>(R.id.tvBlock) as TextView

        val tvRulesClaim = dialog.findViewById<View>(R.id.tvRulesClaim) as TextView
        val tvRulesClaims = dialog.findViewById<View>(R.id.tvRulesClaims) as TextView

        val tvUserName = dialog.findViewById<View>(R.id.tvUserName) as TextView
        val tvGameDate = dialog.findViewById<View>(R.id.tvGameDate) as TextView

        // Labels come from the localized JSON strings in PreferenceManager, and values come from
        // the fields filled in onCreate and CheckShare. For example, two wins worth 10 and 5
        // points show "15" in tvKBGPoints.
        tvPointsWon.text = preferenceManager.getJSONKeyStringObject("points_won")
        btnShareTimeline.text = preferenceManager.getJSONKeyStringObject("share_time_line")
        tvTopicNames.text = preferenceManager.getJSONKeyStringObject("topic_name")
        tvRulesClaims.text = preferenceManager.getJSONKeyStringObject("rules_claim")

        val linLayResult = dialog.findViewById(R.id.linLayResult) as LinearLayout?

        tvUserName.text = preferenceManager.getKeyValueString("fullName")
        tvBlock.text = preferenceManager.companyName
        tvKBGPoints.text = points.toString() + ""
        tvTopicName.text = topic.toString() + ""
        tvRulesClaim.text = RuleName.toString() + ""
        tvGameDate.text = gameDate.toString() + ""
        btnKBGAnsNo.setOnClickListener { dialog.dismiss() }

        // Keeps a reference to the result card; the timeline handler below captures linLayResult
        // directly.
        resultSS = linLayResult

        if (preferenceManager.menuTimeline) {
            btnShareTimeline.visibility = View.GONE
        } else {
            btnShareTimeline.visibility = View.VISIBLE
        }

        btnShareTimeline.setOnClickListener {
            dialog.dismiss()

            val permissions = arrayOf<String>(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // Storage permissions are asked before the capture. Only onGranted continues, so a
            // denial leaves the user on this screen with the dialog already dismissed.
            Permissions.check(
                this, permissions,
                getString(R.string.storege_per), null, object : PermissionHandler() {
                    override fun onGranted() {
                        val bitmap = getBitmapFromView(linLayResult)
                        // A null bitmap means the capture failed, and then nothing is saved or
                        // shared.
                        if (bitmap != null) {
                            saveBitmap(bitmap)
                        }
                    }

                })

        }
        dialog.show()
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's current size. It paints the view's
     * background first, or white when there is none, so transparent areas come out opaque. A null
     * view, or a width or height of zero, throws inside the try and yields null.
     */
    private fun getBitmapFromView(view: View?): Bitmap? {
        try {
            // Create a bitmap with the view's dimensions
            val bitmap = Bitmap.createBitmap(view!!.width, view.height, Bitmap.Config.ARGB_8888)

            // Create a canvas and draw the view into it
            val canvas = Canvas(bitmap)
            val background = view.background

            if (background != null) {
                background.draw(canvas)
            } else {
                canvas.drawColor(Color.WHITE)
            }

            view.draw(canvas)

            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Asks the server for the winners of room_id. The string reply goes through GzipUtils.decrypt
     * and then into Gson. The recycler is filled only when the status equals
     * VariableBag.SUCCESS_CODE, ignoring case, and the list is non-empty; any other reply shows
     * the no-data text, and a network error also shows a toast.
     */
    private fun getWinnerList(soundPlay: Boolean) {
        call.getWinner(
            "getWinner",
            preferenceManager.societyId,
            preferenceManager.registeredUserId,
            room_id,
            preferenceManager.languageId
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Any>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    lyt_loading.visibility = View.GONE
                    txt_nodata.visibility = View.VISIBLE
                    Tools.toast(
                        this@HousieWinnerActivity,
                        preferenceManager.getJSONKeyStringObject("no_internet_connection"),
                        VariableBag.ERROR
                    )
                }

                override fun onNext(o: Any) {
                    val jsonString = o as String
                    val winnerRes: HousieWinnerResponse
                    val status: Boolean
                    try {
                        winnerRes = Gson().fromJson(
                            GzipUtils.decrypt(jsonString),
                            HousieWinnerResponse::class.java
                        )
                        status = winnerRes.status.equals(VariableBag.SUCCESS_CODE, ignoreCase = true)
                    } catch (e: Exception) {
                        // Parse failures are rethrown. With an RxJava 1 subscribe, an exception
                        // thrown from onNext reaches onError, which hides the loader and shows the
                        // no-data text and the toast.
                        throw RuntimeException(e)
                    }
                    try {
                        if (status) {
                            if (winnerRes.winnerUsers != null && winnerRes.winnerUsers.size > 0) {
                                lyt_loading.visibility = View.GONE
                                txt_nodata.visibility = View.GONE

                                // Sound and confetti run only when the caller passed "sound" as
                                // true and at least one winner came back.
                                if (soundPlay) {
                                    gameOverSound.start()
                                    setConfetti()
                                }

                                // The previous list is emptied before the server list takes its
                                // place; CheckShare then scans the new list.
                                winnerUsers!!.clear()
                                winnerUsers = winnerRes.winnerUsers
                                if (CheckShare()) {
                                    share.visibility = View.VISIBLE
                                    Tools.log("##", RuleName)
                                    Tools.log("##", points.toString() + "")
                                } else {
                                    share.visibility = View.GONE
                                }
                                val winnerAdapter =
                                    HousieWinnerAdapter(this@HousieWinnerActivity, winnerUsers)
                                winnerReycler.adapter = winnerAdapter
                            } else {
                                lyt_loading.visibility = View.GONE
                                txt_nodata.visibility = View.VISIBLE
                            }
                        } else {
                            lyt_loading.visibility = View.GONE
                            txt_nodata.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        throw RuntimeException(e)
                    }
                }
            })
    }

    /**
     * Scans every entry whose user_id equals the registered user ID, ignoring case, and returns
     * true if at least one matches. While RuleName is empty, a match sets RuleName and points;
     * later matches append ", name" and add their points. For example, "Top Line" worth "20" and
     * "Full House" worth "50" give "Top Line, Full House" and 70. A winning_point that is not a
     * whole number makes Integer.valueOf throw NumberFormatException.
     */
    private fun CheckShare(): Boolean {
        var ans = false
        if (winnerUsers != null && winnerUsers!!.size > 0) {
            for (i in winnerUsers!!.indices) {
                if (winnerUsers!![i].user_id
                        .equals(preferenceManager.registeredUserId, ignoreCase = true)
                ) {
                    ans = true
                    if (RuleName.equals("")) {
                        RuleName = winnerUsers!![i].rule_name
                        points = Integer.valueOf(winnerUsers!![i].winning_point)
                    } else {
                        RuleName = RuleName + ", " + winnerUsers!![i].rule_name
                        points += Integer.valueOf(winnerUsers!![i].winning_point)
                    }
                }
            }
        }
        return ans
    }

    /**
     * Shows the confetti view and streams 200 particles a second for 10 seconds, aimed anywhere
     * from 0 to 359 degrees. Each particle fades out and lives 3 seconds.
     */
    private fun setConfetti() {
        winnerConfetti.visibility = View.VISIBLE
        ParticleSystem(winnerConfetti)
            .addColors(-0x100, -0xff0100, -0xff01, -0x1, -0xff0001, -0x10000)
            .setDirection(0.0, 359.0)
            .setSpeed(1f, 5f)
            .setFadeOutEnabled(true)
            .setTimeToLive(3000L)
            .addShapes(Shape.RECT, Shape.CIRCLE)
            .addSizes(Size(7, 1f))
            .setPosition(3000f, winnerConfetti.height.toFloat(), 0f, winnerConfetti.height.toFloat())
            .streamFor(200, 10000L)
    }

    /**
     * Hides the loader either way and attaches a new HousieWinnerAdapter only for a non-empty
     * list; a null or empty list shows the no-data text instead.
     */
    private fun setWinnerList() {
        if (winnerUsers != null && winnerUsers!!.size > 0) {
            lyt_loading.visibility = View.GONE
            txt_nodata.visibility = View.GONE
            val winnerAdapter = HousieWinnerAdapter(this, winnerUsers)
            winnerReycler.adapter = winnerAdapter
        } else {
            lyt_loading.visibility = View.GONE
            txt_nodata.visibility = View.VISIBLE
        }
    }

    /**
     * Formats the current time in the yyyyMMdd_HH_mm_ss pattern, captures the layout through
     * BusinessCardHelper and passes the screenshot to saveImage.
     */
    private fun shareResult(layout: LinearLayout) {
        val date = Calendar.getInstance().time
        val dateFormat = SimpleDateFormat("yyyyMMdd_HH_mm_ss")
        val formattedDate = dateFormat.format(date)
        resultBitmap = BusinessCardHelper.getLayoutScreenShot(
            layout
        )
        val path2: String = formattedDate
        saveImage(resultBitmap, path2)
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to a new file from Tools.getOutputMediaFile and
     * returns a Uri parsed from its absolute path. Write errors are only logged, and the Uri is
     * returned anyway.
     */
    fun getImageUri(context: Context?, inImage: Bitmap): Uri {
        imagePath = Tools.getOutputMediaFile(this)
        try {
            val fout = FileOutputStream(imagePath)
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, fout)
            fout.flush()
            fout.close()
        } catch (e: FileNotFoundException) {
            Tools.log("GREC", e.message)
        } catch (e: IOException) {
            Tools.log("GREC", e.message)
        }

        return Uri.parse(imagePath!!.absolutePath)
    }

    fun saveImage(myBitmap: Bitmap, myName: String?) {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        val myPackageName = packageName
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.setPackage(myPackageName)
        sharingIntent.type = "image/*"
        sharingIntent.putExtra(
            Intent.EXTRA_STREAM,
            getImageUri(this, myBitmap)
        )
        sharingIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        startActivity(Intent.createChooser(sharingIntent, "Share with"))
        finish()
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to a new file, then opens NewsFeedActivity with
     * is_share_timeline set, the file's Uri and empty text. Any exception is logged, and the user
     * stays on this screen.
     */
    fun saveBitmap(bitmap: Bitmap) {
        imagePath = Tools.getOutputMediaFile(this)
        try {
            val fout = FileOutputStream(imagePath)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout)
            fout.flush()
            fout.close()

            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())

            val intent = Intent(this, NewsFeedActivity::class.java)
            intent.putExtra("is_share_timeline", true)
            intent.putExtra("uri", Uri.fromFile(imagePath))
            intent.putExtra("text", "")
            startActivity(intent)
            // Reached only after the file was written and NewsFeedActivity was started.
            finish()
        } catch (e: Exception) {
            Tools.log("GREC", e.message)
        }
    }
}
