/*
 * Runs one timed quiz game as a points ladder. onCreate reads the game from the intent extras, and
 * getQuestions loads its questions over the network, keeping the last question aside for the swap
 * lifeline. Each question is shown by setQuestion and startAnimationAns, and then a 60-second
 * CountDownTimer from startTimer drives the round; its onFinish either moves to the next question,
 * declares a winner or reports time over. An answer tap goes through a confirmation dialog to
 * checkAns, which either opens the right-answer dialog or ends the game through dialogWrongAnswer.
 * Four one-time lifelines pause and restart the same timer through stopTimer, resumeTimer and the
 * shared milliLeft, and every ending path reaches calculateScore, which submits the score and
 * opens the result dialog.
 */
package com.daldalix.KBG

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.KeyguardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.db.williamchart.view.BarChartView
import com.daldalix.R
import com.daldalix.askPermission.PermissionHandler
import com.daldalix.askPermission.Permissions
import com.daldalix.network.RestCall
import com.daldalix.network.RestClient
import com.daldalix.networkResponce.KBGGameListResponse
import com.daldalix.networkResponce.KBGQuestionResponse
import com.daldalix.networkResponce.KBGSubmitResultResponse
import com.daldalix.timeline.NewsFeedActivity
import com.daldalix.utils.FincasysButton
import com.daldalix.utils.FincasysTextView
import com.daldalix.utils.PreferenceManager
import com.daldalix.utils.Tools
import com.daldalix.utils.VariableBag

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Random
import java.util.concurrent.TimeUnit

import rx.Subscriber
import rx.schedulers.Schedulers

/**
 * ButterKnife injects the views in onCreate, so every bound field stays null until
 * ButterKnife.bind runs there. The game state lives in mutable fields shared by timer callbacks,
 * Handler posts, dialog listeners and network callbacks. All of them change that state on the main
 * thread, because network results are handed over through runOnUiThread.
 */
@SuppressLint("Registered")
class KBGNewActivity : AppCompatActivity() {

    @JvmField
    @BindView(R.id.ivAudiencePoll)
    var ivAudiencePoll: ImageView? = null

    @JvmField
    @BindView(R.id.ivBack)
    var ivBack: ImageView? = null

    @JvmField
    @BindView(R.id.ivPhoneFriend)
    var ivPhoneFriend: ImageView? = null

    @JvmField
    @BindView(R.id.ivSwapQuestion)
    var ivSwapQuestion: ImageView? = null

    @JvmField
    @BindView(R.id.iv_user_profile)
    var iv_user_profile: ImageView? = null

    @JvmField
    @BindView(R.id.llAnsFour)
    var llAnsFour: LinearLayout? = null

    @JvmField
    @BindView(R.id.llAnsOne)
    var llAnsOne: LinearLayout? = null

    @JvmField
    @BindView(R.id.llAnsThree)
    var llAnsThree: LinearLayout? = null

    @JvmField
    @BindView(R.id.llAnsTwo)
    var llAnsTwo: LinearLayout? = null

    @JvmField
    @BindView(R.id.llData)
    var llData: LinearLayout? = null

    @JvmField
    @BindView(R.id.llStartTimer)
    var llStartTimer: LinearLayout? = null
    /**
     * Assigned near the start of onCreate, before any label lookup. Almost every dialog takes its
     * texts from getJSONKeyStringObject with keys such as "yes" and "no".
     */
    private lateinit var preferenceManager: PreferenceManager

    @JvmField
    @BindView(R.id.progressQuestion)
    var progressQuestion: ProgressBar? = null

    @JvmField
    @BindView(R.id.rlTime)
    var rlTime: RelativeLayout? = null

    @JvmField
    @BindView(R.id.rvPoints)
    var rvPoints: RecyclerView? = null

    /**
     * Used only as a progress ring. onCreate turns off touch, and each tick sets progress to the
     * remaining whole seconds, measured against a max of 60 or against the longer length set by
     * the phone-friend lifeline.
     */
    @JvmField
    @BindView(R.id.timeSeekBar)
    var timeSeekBar: CircularSeekBar? = null

    @JvmField
    @BindView(R.id.tvAnsFour)
    var tvAnsFour: FincasysTextView? = null

    @JvmField
    @BindView(R.id.tvAnsOne)
    var tvAnsOne: FincasysTextView? = null

    @JvmField
    @BindView(R.id.tvAnsThree)
    var tvAnsThree: FincasysTextView? = null

    @JvmField
    @BindView(R.id.tvAnsTwo)
    var tvAnsTwo: FincasysTextView? = null

    @JvmField
    @BindView(R.id.tvFiftyFifty)
    var tvFiftyFifty: ImageView? = null

    @JvmField
    @BindView(R.id.tvGameStartIn)
    var tvGameStartIn: TextView? = null

    @JvmField
    @BindView(R.id.tvGameStartTime)
    var tvGameStartTime: TextView? = null

    @JvmField
    @BindView(R.id.tvQCounter)
    var tvQCounter: TextView? = null

    @JvmField
    @BindView(R.id.tvQuestion)
    var tvQuestion: TextView? = null

    @JvmField
    @BindView(R.id.tvSeconds)
    var tvSeconds: TextView? = null

    @JvmField
    @BindView(R.id.tvSecondsTitle)
    var tvSecondsTitle: TextView? = null

    @JvmField
    @BindView(R.id.tvUserName)
    var tvUserName: TextView? = null
    /**
     * When this track is done with, it is reset, released and set to null rather than paused, so
     * every use first checks for null. Only stopTimer and onPause pause it in place.
     */
    private var backgroundMusic: MediaPlayer? = null
    private lateinit var call: RestCall
    private var clappingSound: MediaPlayer? = null
    /**
     * Built in onCreate over tvGameStartTime. The exit dialog cancels it.
     */
    private var countDownAnimation: CountDownAnimation? = null
    private var countDownTimer: CountDownTimer? = null
    private var game: KBGGameListResponse.Game? = null
    private lateinit var imagePath: File
    /**
     * Keyed by the four VariableBag lifeline constants, and all four entries are false after
     * addLifeLine. An entry turns true when its lifeline is confirmed and never turns back. The
     * click handlers read the map with !!, so it must be filled before any lifeline icon can be
     * tapped.
     */
    private lateinit var isLifeLineUsed: MutableMap<String, Boolean>
    private var kbgGameId: String? = null
    private var resultBitmap: Bitmap? = null
    /**
     * onTick creates this player fresh once ten seconds or fewer remain. It is released when it
     * completes, on a right or wrong answer, on exit and when the timer finishes.
     */
    private var tenSecondCountdown: MediaPlayer? = null
    private lateinit var tools: Tools
    /**
     * Set when an answer is confirmed. onFinish reads it to tell a confirmed right answer, which
     * advances the game, from a plain timeout, which opens the time-over dialog. onFinish and
     * startAnimationAns clear it before the next round.
     */
    var isAnsSelected: Boolean = false
    var isAnsLock: Boolean = false
    /**
     * Stops onTick from creating a second warning player on every tick of the last ten seconds.
     * startClapping clears it when the sound was playing, and so does the player's completion
     * listener.
     */
    var isTenSecondCountdown: Boolean = false
    var isOpenDialer: Boolean = false
    private var pointsAdapter: PointsAdapter? = null
    private var listPoints: ArrayList<PointsModel>? = null
    private var listPointsForCalculation: ArrayList<PointsModel>? = null
    /**
     * Every element except the last is played in order, and swapQuestion alone uses the last one.
     * With 11 questions, positions 0 to 9 are played and index 10 is the swap question.
     */
    private var questionList: MutableList<KBGQuestionResponse.Question>? =
        mutableListOf()
    /**
     * Only the first question shows the llStartTimer overlay for five seconds before its countdown
     * starts. startAnimationAns clears this flag when that wait ends.
     */
    var isFirstQuestion: Boolean = true
    /**
     * The question that checkAns, the fifty-fifty and the audience poll read. It is usually
     * questionList[questionPosition], but it becomes the last list entry after swapQuestion.
     */
    private var checkQuestionAns: KBGQuestionResponse.Question? = null

    //get Current Timer left From CountDown Timer
    private var milliLeft: Long = 0

    private var bundle: Bundle? = null
    private val isCount5: Boolean = true
    /**
     * Index into questionList of the question on screen, and it advances only in onFinish.
     * dialogExitGame submits a score only when this index is above 0.
     */
    var questionPosition: Int = 0
    /**
     * The ladder row for the current question. It starts at listPoints.size - 1, the bottom row,
     * and drops by one each time questionPosition rises, so the two always add up to
     * listPoints.size - 1. For example, with 10 rows, question 0 uses row 9.
     */
    var questionPositionRightAns: Int = 0
    /**
     * Each right answer overwrites this value rather than adding to it. It therefore holds the win
     * point of the last question answered correctly, or 0 if none was.
     */
    var totalPoints: Int = 0
    /**
     * Only calculateScore changes this value, adding to whatever it already holds the number of
     * ladder rows whose isRight is "1".
     */
    var totalCorrectAns: Int = 0


    private lateinit var slideOutRight: Animation
    private lateinit var slideOutLeft: Animation
    private lateinit var slideInRight: Animation
    private lateinit var slideInLeft: Animation
    private lateinit var flip: Animation
    /**
     * Holds the result dialog's layout once dialogResult has built it.
     */
    private var resultSS: LinearLayout? = null
    /**
     * onCreate disables the keyguard through this lock so the game can show over the lock screen,
     * and onDestroy re-enables it.
     */
    private var keyguardLock: KeyguardManager.KeyguardLock? = null


    /**
     * Replaces the map with a fresh one in which every lifeline is available. Because all entries
     * are false, the setUsedLifeLine call turns no icon red.
     */
    private fun addLifeLine() {
        isLifeLineUsed = HashMap<String, Boolean>()
        isLifeLineUsed.put(VariableBag.KBG_FIFTY_FIFTY, false)
        isLifeLineUsed.put(VariableBag.KBG_AUDIENCE_POLL, false)
        isLifeLineUsed.put(VariableBag.KBG_PHONE_FRIEND, false)
        isLifeLineUsed.put(VariableBag.KBG_SWAP_QUESTION, false)
        setUsedLifeLine()
    }

    /**
     * Shows a placeholder image for five seconds, then a bar chart of random percentages that
     * gives the largest of four shares to the correct option. The dialog cannot be cancelled. Its
     * button closes it and restarts the countdown that dialogLifeLine stopped before calling this
     * method.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun audiencePoll() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        requireNotNull(dialog.window).setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.kbg_dialog_audience_poll)
        val pollImage = dialog.findViewById<ImageView>(R.id.ivAudiencePoll)!!
        val btnKBGAnsYes = dialog.findViewById<Button>(R.id.btnKBGAnsYes)!!
        btnKBGAnsYes.text = preferenceManager.getJSONKeyStringObject("yes")

        val barChart = dialog.findViewById<BarChartView>(R.id.chart)!!
        val tvA = dialog.findViewById<TextView>(R.id.tvA)!!
        val tvB = dialog.findViewById<TextView>(R.id.tvB)!!
        val tvC = dialog.findViewById<TextView>(R.id.tvC)!!
        val tvD = dialog.findViewById<TextView>(R.id.tvD)!!
        val llPer = dialog.findViewById<LinearLayout>(R.id.llPer)!!

        barChart.visibility = View.GONE
        pollImage.visibility = View.VISIBLE


        Tools.displayImageOriginal(
            this,
            pollImage,
            R.drawable.audience_poll
        )
        // The poll values are drawn when this delayed block runs, five seconds after the dialog
        // opens, not when the lifeline was chosen.
        Handler(Looper.getMainLooper()).postDelayed({
            btnKBGAnsYes.visibility = View.VISIBLE
            barChart.visibility = View.VISIBLE
            pollImage.visibility = View.GONE
            // Sets the chart's animation to last 1500 ms, and the animate call below plays it.
            barChart.animation.duration = 1500


            val dataSet: LinkedHashMap<String, Float> =
                LinkedHashMap()

            // currectAnswer must parse as an integer after trimming, or toInt throws inside this
            // delayed block. Only the values 1 to 4 fill the chart; any other number leaves
            // dataSet empty and the percentage labels unset.
            val answerIndex =
                checkQuestionAns!!.currectAnswer.trim { it <= ' ' }.toInt()
            val c = 100
            val numbers = IntArray(4)


            // Splits 100 into four random parts. Each draw is below the remaining sum, so the
            // remainder never drops below 1, nextInt always gets a positive bound, and the four
            // parts add up to exactly 100. Example: draws of 37, 40 and 12 leave 11 for the fourth
            // part.
            var sum = c
            val rnd = Random()
            for (i in 0..2) {
                numbers[i] = rnd.nextInt(sum)
                sum -= numbers[i]
            }
            numbers[3] = sum

            // After the ascending sort, numbers[3] is the largest part. Each branch gives it to
            // the correct letter and spreads the other three across the wrong letters. With [11,
            // 12, 37, 40] and answer 2, the chart shows A 11, B 40, C 12 and D 37.
            Arrays.sort(numbers)

            if (answerIndex == 1) {
                dataSet["A"] = numbers[3].toFloat()
                dataSet["B"] = numbers[0].toFloat()
                dataSet["C"] = numbers[1].toFloat()
                dataSet["D"] = numbers[2].toFloat()

                tvA.text = numbers[3].toString() + " %"
                tvB.text = numbers[0].toString() + " %"
                tvC.text = numbers[1].toString() + " %"
                tvD.text = numbers[2].toString() + " %"

            } else if (answerIndex == 2) {
                dataSet["A"] = numbers[0].toFloat()
                dataSet["B"] = numbers[3].toFloat()
                dataSet["C"] = numbers[1].toFloat()
                dataSet["D"] = numbers[2].toFloat()

                tvA.text = numbers[0].toString() + " %"
                tvB.text = numbers[3].toString() + " %"
                tvC.text = numbers[1].toString() + " %"
                tvD.text = numbers[2].toString() + " %"

            } else if (answerIndex == 3) {
                dataSet["A"] = numbers[2].toFloat()
                dataSet["B"] = numbers[0].toFloat()
                dataSet["C"] = numbers[3].toFloat()
                dataSet["D"] = numbers[1].toFloat()

                tvA.text = numbers[2].toString() + " %"
                tvB.text = numbers[0].toString() + " %"
                tvC.text = numbers[3].toString() + " %"
                tvD.text = numbers[1].toString() + " %"
            } else if (answerIndex == 4) {
                dataSet["A"] = numbers[2].toFloat()
                dataSet["B"] = numbers[0].toFloat()
                dataSet["C"] = numbers[1].toFloat()
                dataSet["D"] = numbers[3].toFloat()

                tvA.text = numbers[2].toString() + " %"
                tvB.text = numbers[0].toString() + " %"
                tvC.text = numbers[1].toString() + " %"
                tvD.text = numbers[3].toString() + " %"
            }
            llPer.visibility = View.VISIBLE

            barChart.animate(dataSet)

        }, 5000)

        // Resuming here is what restarts the countdown after the audience poll, because
        // dialogLifeLine stopped it before opening this dialog.
        btnKBGAnsYes.setOnClickListener {
            dialog.dismiss()
            resumeTimer()
        }
        dialog.show()
    }

    /**
     * Ends the game by counting the correct answers on the ladder and submitting the score. The
     * dialog passed in stays open behind the loading view until the request returns, and it is
     * dismissed on both success and failure. The request runs on an io thread and its results
     * arrive on a new thread, so every UI change goes through runOnUiThread.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun calculateScore(dialog: Dialog) {
        // The empty list is at once replaced by the adapter's own list, so the loop reads the
        // adapter's current rows.
        listPointsForCalculation = ArrayList()
        listPointsForCalculation = pointsAdapter!!.points
        for (i in listPointsForCalculation!!.indices) {

            // A row counts when its isRight is "1" in any letter case. Null and any other value
            // are skipped.
            if (listPointsForCalculation!![i].isRight != null && listPointsForCalculation!![i].isRight.equals(
                    "1",
                    ignoreCase = true
                )
            ) {
                ++totalCorrectAns
            }
        }
        Tools.log("totalCorrectAns : ", "" + totalCorrectAns)
        Tools.log("totalPoints : ", "" + totalPoints)

        tools!!.showLoading()
        // The name, photo, unit and mobile come from stored preferences, and both scores are sent
        // as decimal strings. The !! throws straight away if the call builder returns null.
        call!!.submitResult(
            "submitResult",
            preferenceManager!!.societyId,
            preferenceManager!!.registeredUserId,
            kbgGameId,
            "" + totalPoints,
            "" + totalCorrectAns,
            preferenceManager!!.getKeyValueString("fullName"),
            preferenceManager!!.getKeyValueString(VariableBag.USER_PROFILE),
            preferenceManager!!.getKeyValueString(VariableBag.UNIT_NAME),
            preferenceManager!!.getKeyValueString("mobile"),
            preferenceManager!!.languageId
        )!!
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .subscribe(object : Subscriber<Any?>() {
                override fun onCompleted() {}

                // A failed submit is not retried. The user sees a toast, the dialog closes and the
                // activity finishes.
                override fun onError(e: Throwable) {
                    runOnUiThread {

                        Toast.makeText(
                            this@KBGNewActivity,
                            preferenceManager!!.getJSONKeyStringObject("network_error_try_again"),
                            Toast.LENGTH_SHORT
                        ).show()
                        tools!!.hideLoading()
                        dialog.dismiss()
                        finish()

                    }
                }

                override fun onNext(o: Any?) {
                    val response = o as KBGSubmitResultResponse
                    runOnUiThread {
                        Tools.log("" + response.message, "" + response.message)
                        dialog.dismiss()
                        tools!!.hideLoading()
                        // The status must equal "true" exactly, with case counting. Any other
                        // status shows the server's message and closes the activity without the
                        // result dialog.
                        if (response.status.equals("true")) {
                            dialogResult(response)
                        } else {
                            Toast.makeText(
                                this@KBGNewActivity, response.message, Toast.LENGTH_SHORT
                            ).show()
                            finish()
                        }

                    }
                }
            })
    }

    /**
     * The choice is right when the option view's tag, trimmed, equals the trimmed currectAnswer,
     * ignoring case, so each option's tag must use the same form as currectAnswer. index only
     * picks which layout to colour. A right answer hands control to the right-answer dialog; a
     * wrong one stops the countdown and the sounds and ends the game through dialogWrongAnswer.
     */
    private fun checkAns(tag: String, answer: String, index: Int) {

        if (tag.trim { it <= ' ' }.equals(
                checkQuestionAns!!.currectAnswer.trim { it <= ' ' },
                ignoreCase = true
            )
        ) {
            if (index == 1) {
                startClapping()
                setRightAnsColor(llAnsOne!!, llAnsTwo!!, llAnsThree!!, llAnsFour!!)
            } else if (index == 2) {
                startClapping()
                setRightAnsColor(llAnsTwo!!, llAnsOne!!, llAnsThree!!, llAnsFour!!)

            } else if (index == 3) {
                startClapping()
                setRightAnsColor(llAnsThree!!, llAnsOne!!, llAnsTwo!!, llAnsFour!!)
            } else if (index == 4) {
                startClapping()
                setRightAnsColor(llAnsFour!!, llAnsTwo!!, llAnsThree!!, llAnsOne!!)
            }
            // Passes the current ladder row to the adapter's setRight.
            pointsAdapter!!.setRight(questionPositionRightAns)

            // The question on screen may be the swap question, so its own win point is used first.
            // Only when that win point is null or empty does the win point of
            // questionList[questionPosition] apply, and either string must parse as an integer.
            // Example: a winPoint of "5000" sets totalPoints to 5000, whatever it held before.
            if (checkQuestionAns!!.winPoint != null && checkQuestionAns!!.winPoint.length > 0) {
                totalPoints = checkQuestionAns!!.winPoint.toInt()

            } else {
                totalPoints = questionList!![questionPosition].winPoint.toInt()
            }

        } else {
            // The sounds are released rather than paused, because the game ends after a wrong
            // answer.
            if (tenSecondCountdown != null && tenSecondCountdown!!.isPlaying) {
                tenSecondCountdown!!.reset()
                tenSecondCountdown!!.release()
                tenSecondCountdown = null
            }
            if (backgroundMusic != null && backgroundMusic!!.isPlaying) {
                backgroundMusic!!.reset()
                backgroundMusic!!.release()
                backgroundMusic = null
            }
            // Cancelling without restarting means onFinish never runs for this question, so
            // dialogWrongAnswer below is the only way forward.
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            if (index == 1) {
                setWrongAnsColor(
                    tag,
                    llAnsOne!!,
                    llAnsTwo!!,
                    llAnsThree!!,
                    llAnsFour!!
                )
            } else if (index == 2) {
                setWrongAnsColor(
                    tag,
                    llAnsTwo!!,
                    llAnsOne!!,
                    llAnsThree!!,
                    llAnsFour!!
                )

            } else if (index == 3) {
                setWrongAnsColor(
                    tag,
                    llAnsThree!!,
                    llAnsOne!!,
                    llAnsTwo!!,
                    llAnsFour!!
                )
            } else if (index == 4) {
                setWrongAnsColor(
                    tag,
                    llAnsFour!!,
                    llAnsTwo!!,
                    llAnsThree!!,
                    llAnsOne!!
                )
            }

            dialogWrongAnswer()
        }

    }


    /**
     * Switches one lifeline icon to its red variant once that lifeline is used. Unused lifelines
     * keep the icon they already show, and a value other than the four constants does nothing. The
     * !! lookups need the key to be in isLifeLineUsed.
     */
    private fun checkIfLifeLineUsed(value: String) {
        if (value.equals(VariableBag.KBG_FIFTY_FIFTY, ignoreCase = true)) {
            if (isLifeLineUsed[value]!!) {
                tvFiftyFifty!!.setImageResource(R.drawable.fifity_fifty_red)
            }
        } else if (value.equals(VariableBag.KBG_AUDIENCE_POLL, ignoreCase = true)) {
            if (isLifeLineUsed[value]!!) {
                ivAudiencePoll!!.setImageResource(R.drawable.man_red)
            }
        } else if (value.equals(VariableBag.KBG_PHONE_FRIEND, ignoreCase = true)) {
            if (isLifeLineUsed[value]!!) {
                ivPhoneFriend!!.setImageResource(R.drawable.timer_red)
            }
        } else if (value.equals(VariableBag.KBG_SWAP_QUESTION, ignoreCase = true)) {
            if (isLifeLineUsed[value]!!) {
                ivSwapQuestion!!.setImageResource(R.drawable.ic_swap_red)
            }
        }
    }

    /**
     * Confirms leaving the game. No only closes the dialog, and the countdown keeps running. Yes
     * cancels the start animation, the timer and the sounds, then submits the score if a question
     * has been passed, or finishes straight away while still on the first question.
     */
    private fun dialogExitGame() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        (dialog.window)!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.kbg_dialog_exit_game)
        val tvExitGame = dialog.findViewById<TextView>(R.id.tvExitGame)!!
        val tvQuitGame = dialog.findViewById<TextView>(R.id.tvQuitGame)!!
        val btnKBGAnsYes = dialog.findViewById<Button>(R.id.btnKBGAnsYes)!!
        val btnKBGAnsNo = dialog.findViewById<Button>(R.id.btnKBGAnsNo)!!

        tvQuitGame.text = preferenceManager!!.getJSONKeyStringObject("quit_game")
        tvExitGame.text = preferenceManager!!.getJSONKeyStringObject("exit_the_game")
        btnKBGAnsYes.text = preferenceManager!!.getJSONKeyStringObject("yes")
        btnKBGAnsNo.text = preferenceManager!!.getJSONKeyStringObject("no")

        btnKBGAnsNo.setOnClickListener { dialog.dismiss() }

        btnKBGAnsYes.setOnClickListener {
            dialog.dismiss()
            if (countDownAnimation != null) {
                countDownAnimation!!.cancel()
            } else countDownAnimation?.cancel()
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            if (tenSecondCountdown != null && tenSecondCountdown!!.isPlaying) {
                tenSecondCountdown!!.reset()
                tenSecondCountdown!!.release()
                tenSecondCountdown = null
            }

            if (backgroundMusic != null && backgroundMusic!!.isPlaying) {
                backgroundMusic!!.reset()
                backgroundMusic!!.release()
                backgroundMusic = null
            }
            // While questionPosition is 0 the game closes without submitting, even after a
            // confirmed right first answer, because questionPosition rises only when onFinish
            // moves on.
            if (questionPosition != 0) {
                calculateScore(dialog)
            } else finish()


        }
        dialog.show()
    }

    /**
     * Asks for confirmation before a lifeline is spent, and the countdown keeps running while the
     * dialog is open. Yes marks the lifeline used, turns its icon red through selectLifeLine and
     * runs it. The fifty-fifty, the audience poll and the swap stop the timer first and restart it
     * themselves, while the phone friend replaces the timer with a longer one.
     */
    private fun dialogLifeLine(value: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        (dialog.window)!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.kbg_dialog_life_line)
        val tvText = dialog.findViewById<FincasysTextView>(R.id.tvAreYouSureLifeLine)!!
        val btnKBGAnsYes = dialog.findViewById<FincasysButton>(R.id.btnKBGAnsYes)!!
        val btnKBGAnsNo = dialog.findViewById<FincasysButton>(R.id.btnKBGAnsNo)!!

        tvText.text =
            preferenceManager!!.getJSONKeyStringObject("are_you_sure_you_want_to_use_this_life_line")
        btnKBGAnsYes.text = preferenceManager!!.getJSONKeyStringObject("yes")
        btnKBGAnsNo.text = preferenceManager!!.getJSONKeyStringObject("no")


        val ivLifeLine = dialog.findViewById<ImageView>(R.id.ivLifeLine)!!
        val tvFiftyFifty = dialog.findViewById<ImageView>(R.id.tvFiftyFifty)!!

        // The fifty-fifty artwork has its own image view in this layout, so exactly one of the two
        // image views is shown for any of the four known values.
        if (value == VariableBag.KBG_FIFTY_FIFTY) {
            tvFiftyFifty.visibility = View.VISIBLE
            ivLifeLine.visibility = View.GONE
            tvFiftyFifty.setImageResource(R.drawable.fifity_fifty)
        } else if (value == VariableBag.KBG_AUDIENCE_POLL) {
            tvFiftyFifty.visibility = View.GONE
            ivLifeLine.visibility = View.VISIBLE
            ivLifeLine.setImageResource(R.drawable.man)
        } else if (value == VariableBag.KBG_PHONE_FRIEND) {
            tvFiftyFifty.visibility = View.GONE
            ivLifeLine.visibility = View.VISIBLE
            ivLifeLine.setImageResource(R.drawable.timer)
        } else if (value == VariableBag.KBG_SWAP_QUESTION) {
            tvFiftyFifty.visibility = View.GONE
            ivLifeLine.visibility = View.VISIBLE
            ivLifeLine.setImageResource(R.drawable.ic_swap)
        }

        // The timer was not stopped when this dialog opened, so resumeTimer restarts it from the
        // last tick's milliLeft. This gives back the time that passed since that tick.
        btnKBGAnsNo.setOnClickListener {
            dialog.dismiss()
            resumeTimer()
        }
        btnKBGAnsYes.setOnClickListener {

            if (value == VariableBag.KBG_FIFTY_FIFTY) {
                stopTimer()
                isLifeLineUsed[VariableBag.KBG_FIFTY_FIFTY] = true
                selectLifeLine(
                    true, ivAudiencePoll!!, ivPhoneFriend!!, ivSwapQuestion!!
                )
                lifeLineFiftyFifty()
            } else if (value == VariableBag.KBG_AUDIENCE_POLL) {
                stopTimer()
                isLifeLineUsed[VariableBag.KBG_AUDIENCE_POLL] = true
                selectLifeLine(
                    false, ivAudiencePoll!!, ivPhoneFriend!!, ivSwapQuestion!!
                )
                audiencePoll()

            } else if (value == VariableBag.KBG_PHONE_FRIEND) {
                isLifeLineUsed.put(VariableBag.KBG_PHONE_FRIEND, true)
                selectLifeLine(
                    false, ivPhoneFriend!!, ivAudiencePoll!!, ivSwapQuestion!!
                )
                // Phone-a-friend adds three minutes to the remaining time
                val msLeft = milliLeft + 180000

                // The running timer is cancelled before the longer one starts, and the ring's max
                // grows to match. For example, 42000 ms left becomes 222000 ms with a max of 222;
                // onFinish later puts the max back to 60.
                countDownTimer?.cancel()
                timeSeekBar!!.max = (msLeft / 1000).toInt()
                startTimer(msLeft)

            } else if (value == VariableBag.KBG_SWAP_QUESTION) {
                stopTimer()
                isLifeLineUsed.put(VariableBag.KBG_SWAP_QUESTION, true)
                selectLifeLine(
                    false, ivSwapQuestion!!, ivPhoneFriend!!, ivAudiencePoll!!
                )
                swapQuestion()
            }
            // The dialog closes only after the chosen lifeline has started, so the fifty-fifty and
            // phone-friend countdowns are already running when it closes.
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Shows the game date from the server, the player with their unit, the category, the game name
     * and the points. Exit finishes the activity. Share asks for the storage permissions and then
     * saves an image of linLayResult for the timeline; this button is hidden when menuTimeline is
     * true.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun dialogResult(response: KBGSubmitResultResponse) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        (dialog.window)!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.kbg_dialog_result)
        // This layout's only exit action is the view with id btnKBGAnsNo.
        val btnKBGAnsYes = dialog.findViewById<Button>(R.id.btnKBGAnsNo)!!
        val btnShareInTimeline = dialog.findViewById<Button>(R.id.btnShareInTimeline)!!
        val tvGameCategoryTitle = dialog.findViewById<TextView>(R.id.tvGameCategoryTitle)!!
        val tvGamePlayerName = dialog.findViewById<TextView>(R.id.tvGamePlayerNameTitle)!!
        val tvGamePointsWin = dialog.findViewById<TextView>(R.id.tvGamePointsWin)!!
        val tvKBGPoints = dialog.findViewById<TextView>(R.id.tvKBGPoints)!!
        val tvGameCategory = dialog.findViewById<TextView>(R.id.tvGameCategory)!!
        val tvGameName = dialog.findViewById<TextView>(R.id.tvGameName)!!
        val tvUserName = dialog.findViewById<TextView>(R.id.tvUserName)!!
        val tvGameDate = dialog.findViewById<TextView>(R.id.tvGameDate)!!
        val linLayResult = dialog.findViewById<LinearLayout>(R.id.linLayResult)!!
        tvGameCategoryTitle.text = preferenceManager!!.getJSONKeyStringObject("category")
        tvGamePlayerName.text = preferenceManager!!.getJSONKeyStringObject("player_name")
        tvGamePointsWin.text = preferenceManager!!.getJSONKeyStringObject("points_won")
        btnKBGAnsYes.text = preferenceManager!!.getJSONKeyStringObject("exit")
        btnShareInTimeline.text =
            preferenceManager!!.getJSONKeyStringObject("share_on_timeline")
        tvGameDate.text = "(" + response.gameDate + ")"
        tvUserName.text =
            preferenceManager!!.getKeyValueString("fullName") + " (" + preferenceManager!!.blockUnitName + ")"
        if (preferenceManager!!.menuTimeline) {
            btnShareInTimeline.visibility = View.GONE
        } else {
            btnShareInTimeline.visibility = View.VISIBLE
        }

        // totalPoints is shown unchanged, which is the win point of the last right answer.
        tvKBGPoints.text = "" + totalPoints
        tvGameName.text = game!!.kbgGameName
        tvGameCategory.text = game!!.categoryName
        btnKBGAnsYes.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        resultSS = linLayResult
        btnShareInTimeline.setOnClickListener {
            dialog.dismiss()
            Permissions.check(
                this,
                arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ),
                getString(R.string.storege_per),
                null,
                object : PermissionHandler() {
                    override fun onGranted() {
                        shareResult(linLayResult)
                    }
                }

            )


        }
        dialog.show()
    }

    /**
     * Shown when the countdown ends with no confirmed answer. Its button is hidden and does
     * nothing, and the score is submitted automatically after 2.5 seconds; calculateScore then
     * closes this dialog.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun dialogTimeOver() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        (dialog.window)!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.kbg_dialog_time_over)
        val btnKBGSubmit = dialog.findViewById<Button>(R.id.btnKBGSubmit)!!
        val tvTimeOver = dialog.findViewById<TextView>(R.id.tvTimeOver)!!
        val tvSubmitScore = dialog.findViewById<TextView>(R.id.tvSubmitScore)!!
        tvTimeOver.text = preferenceManager!!.getJSONKeyStringObject("time_over")
        tvSubmitScore.text =
            preferenceManager!!.getJSONKeyStringObject("submit_your_score_and_exit_game")
        btnKBGSubmit.text = preferenceManager!!.getJSONKeyStringObject("submit_amp_exit")
        btnKBGSubmit.setOnClickListener { }
        btnKBGSubmit.visibility = View.GONE
        Handler(Looper.getMainLooper()).postDelayed({ calculateScore(dialog) }, 2500)
        dialog.show()
    }

    /**
     * Shown after the last regular question is answered correctly. The button is hidden, so the
     * delayed call one second later is the only thing that submits the score.
     */
    private fun dialogWinner() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        (dialog.window)!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.kbg_dialog_winner)
        val tvWinner = dialog.findViewById<TextView>(R.id.tvWinner)!!
        val tvAnswerCorrectly = dialog.findViewById<TextView>(R.id.tvAnswerCorrectly)!!
        val btnKBGSubmit  = dialog.findViewById<Button>(R.id.btnKBGSubmit)!!
        tvWinner.text = preferenceManager!!.getJSONKeyStringObject("winner")
        tvAnswerCorrectly.text =
            preferenceManager!!.getJSONKeyStringObject("you_gave_all_answers_correctly")
        btnKBGSubmit.visibility = View.GONE
        Handler(Looper.getMainLooper()).postDelayed({ calculateScore(dialog) }, 1000)
        btnKBGSubmit.setOnClickListener { calculateScore(dialog) }
        dialog.show()
    }

    /**
     * Ends the game after a wrong answer. The coloured answers stay visible behind the dialog, and
     * the score is submitted one second later without user action.
     */
    private fun dialogWrongAnswer() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        (dialog.window)!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.kbg_dialog_wrong_ans)
        val btnKBGSubmit = dialog.findViewById<Button>(R.id.btnKBGSubmit)!!
        val tvAnswerWrongTitle = dialog.findViewById<TextView>(R.id.tvAnswerWrongTitle)!!
        val tvAnswerSubmitTitle = dialog.findViewById<TextView>(R.id.tvAnswerSubmitTitle)!!
        tvAnswerWrongTitle.text =
            preferenceManager!!.getJSONKeyStringObject("oops_your_answer_is_wrong")
        tvAnswerSubmitTitle.text =
            preferenceManager!!.getJSONKeyStringObject("submit_your_score_and_exit_game")
        btnKBGSubmit.text = preferenceManager!!.getJSONKeyStringObject("submit_amp_exit")
        btnKBGSubmit.visibility = View.GONE
        btnKBGSubmit.setOnClickListener { }
        Handler(Looper.getMainLooper()).postDelayed({ calculateScore(dialog) }, 1000)
        dialog.show()
    }

    /**
     * Blocks taps on all four answers and all four lifelines. onFinish calls this, and the next
     * countdown's first tick unlocks everything again through enableAns.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun disableAns() {
        llAnsOne!!.isClickable = false
        llAnsTwo!!.isClickable = false
        llAnsThree!!.isClickable = false
        llAnsFour!!.isClickable = false
        tvFiftyFifty!!.isClickable = false
        ivAudiencePoll!!.isClickable = false
        ivPhoneFriend!!.isClickable = false
        ivSwapQuestion!!.isClickable = false


    }

    /**
     * Runs on every tick, including the first one, which CountDownTimer delivers as soon as it
     * starts. The controls therefore unlock as soon as a countdown runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun enableAns() {

        llAnsOne!!.isClickable = true
        llAnsTwo!!.isClickable = true
        llAnsThree!!.isClickable = true
        llAnsFour!!.isClickable = true
        tvFiftyFifty!!.isClickable = true
        ivAudiencePoll!!.isClickable = true
        ivPhoneFriend!!.isClickable = true
        ivSwapQuestion!!.isClickable = true
    }


    /**
     * Fetches the questions for kbgGameId. On success it builds the points ladder and shows the
     * first question. A failed status shows the server's message and closes the activity one
     * second later, and a network error closes it at once.
     */
    private fun getQuestions() {
        call!!.getKbgQuestion(
            "getKbgQuestion",
            preferenceManager!!.societyId,
            preferenceManager!!.registeredUserId, kbgGameId,
            preferenceManager!!.blockUnitName,
            preferenceManager!!.getKeyValueString(VariableBag.FULL_NAME),
            preferenceManager!!.getKeyValueString("mobile"),
            preferenceManager!!.languageId
        )!!
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .subscribe(object : Subscriber<Any?>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    runOnUiThread {
                        Toast.makeText(
                            this@KBGNewActivity,
                            preferenceManager!!.getJSONKeyStringObject("network_error_try_again"),
                            Toast.LENGTH_SHORT
                        ).show()
                        finish()
                    }
                }

                override fun onNext(o: Any?) {
                    val response = o as KBGQuestionResponse
                    runOnUiThread {
                        Tools.log("" + response.message, "" + response.message)
                        if (response.status.equals("true")) {
                            questionList = response.question
                            // The points ladder: one row per question played (the last is the swap question), the first at the bottom
                            listPoints = ArrayList(questionList!!.dropLast(1).reversed().map { PointsModel(it.winPoint, it.winPoint, null, false) })
                            pointsAdapter = PointsAdapter(this@KBGNewActivity, listPoints)
                            rvPoints!!.adapter = pointsAdapter
                            // Points at the bottom row, which belongs to the first question. With
                            // 11 questions the ladder has 10 rows, so this value is 9.
                            questionPositionRightAns = listPoints!!.size - 1
                            setQuestion(questionPosition)
                        } else {
                            Toast.makeText(
                                this@KBGNewActivity, response.message, Toast.LENGTH_SHORT
                            ).show()
                            Handler(Looper.getMainLooper()).postDelayed({ finish() }, 1000)
                        }
                    }
                }
            })
    }

    /**
     * Picks one of the three option numbers other than ans, each with equal chance. For ans
     * outside 1 to 4 the array stays empty, and nextInt(0) throws IllegalArgumentException.
     */
    private fun getRandom(ans: Int): Int {
        var arr = IntArray(0)

        if (ans == 1) {
            arr = intArrayOf(2, 3, 4)
        } else if (ans == 2) {
            arr = intArrayOf(1, 3, 4)
        } else if (ans == 3) {
            arr = intArrayOf(2, 1, 4)
        } else if (ans == 4) {
            arr = intArrayOf(2, 3, 1)
        }

        val rand = Random()
        return arr[rand.nextInt(arr.size)]
    }

    /**
     * Asks before an answer is locked in, and the countdown keeps running while the dialog is
     * open. No only closes it and leaves the tapped option highlighted. Yes sets the selection
     * flags before checkAns, so that onFinish later treats the round as answered.
     */
    private fun openAnsConfirmDialog(id: Int) {
        val finalId = id;
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        (dialog.window)!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.kbg_dialog_confirm_ans)
        val tvAreYouSure = dialog.findViewById<TextView>(R.id.tvAreYouSure)!!
        val btnKBGAnsYes = dialog.findViewById<Button>(R.id.btnKBGAnsYes)!!
        val btnKBGAnsNo = dialog.findViewById<Button>(R.id.btnKBGAnsNo)!!

        tvAreYouSure.text = preferenceManager!!.getJSONKeyStringObject("are_you_sure")
        btnKBGAnsNo.text = preferenceManager!!.getJSONKeyStringObject("no")
        btnKBGAnsYes.text = preferenceManager!!.getJSONKeyStringObject("yes")

        btnKBGAnsNo.setOnClickListener { dialog.dismiss() }
        btnKBGAnsYes.setOnClickListener {
            isAnsLock = true
            isAnsSelected = true
            if (finalId == 1) {
                checkAns(tvAnsOne!!.tag.toString().trim(), tvAnsOne!!.text.toString().trim(), 1)

            } else if (finalId == 2) {
                checkAns(tvAnsTwo!!.tag.toString().trim(), tvAnsTwo!!.text.toString().trim(), 2)
            } else if (finalId == 3) {
                checkAns(tvAnsThree!!.tag.toString().trim(), tvAnsThree!!.text.toString().trim(), 3)
            } else if (finalId == 4) {
                checkAns(tvAnsFour!!.tag.toString().trim(), tvAnsFour!!.text.toString().trim(), 4)
            }

            dialog.dismiss()

        }
        dialog.show()
    }


    /**
     * Opens the contacts list and schedules resumeTimer three minutes later on the main thread.
     */
    private fun openDialer() {
        Handler(Looper.getMainLooper()).postDelayed(
            { resumeTimer() },
            180000
        )
        isOpenDialer = true
        val intent = Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI)
        startActivity(intent)
    }

    /**
     * Makes all four options visible again with the plain background. This undoes both the
     * fifty-fifty hiding and the selected, right or wrong colours.
     */
    private fun resetAns() {
        llAnsOne?.visibility = View.VISIBLE
        llAnsTwo?.visibility = View.VISIBLE
        llAnsThree?.visibility = View.VISIBLE
        llAnsFour?.visibility = View.VISIBLE
        llAnsOne?.background = ContextCompat.getDrawable(this, R.drawable.bg_kbg_question)
        llAnsTwo?.background = ContextCompat.getDrawable(this, R.drawable.bg_kbg_question)
        llAnsThree?.background = ContextCompat.getDrawable(this, R.drawable.bg_kbg_question)
        llAnsFour?.background = ContextCompat.getDrawable(this, R.drawable.bg_kbg_question)
    }

    /**
     * Starts a new countdown from milliLeft, the value stored at the last tick, so time that
     * passed since that tick is not counted. The warning sound resumes only if it had already
     * started in this countdown.
     */
    private fun resumeTimer() {
        backgroundMusic?.start()
        if (tenSecondCountdown != null) {
            if (isTenSecondCountdown) {
                tenSecondCountdown?.start()
            }
        }
        startTimer(milliLeft)
    }

    /**
     * Highlights the first layout as the tapped option and gives the other three the plain
     * background. Callers pass the tapped option first.
     */
    private fun selectAns(
        first: LinearLayout,
        second: LinearLayout,
        third: LinearLayout,
        fourth: LinearLayout
    ) {
        first.background = ContextCompat.getDrawable(this, R.drawable.bg_kbg_and_selected)
        second.background = ContextCompat.getDrawable(this, R.drawable.bg_kbg_question)
        third.background = ContextCompat.getDrawable(this, R.drawable.bg_kbg_question)
        fourth.background = ContextCompat.getDrawable(this, R.drawable.bg_kbg_question)
    }

    /**
     * Repaints the lifeline icons from isLifeLineUsed, so the entry must be set to true before
     * this call, as dialogLifeLine does.
     */
    private fun selectLifeLine(
        selected: Boolean,
        first: ImageView,
        second: ImageView,
        third: ImageView
    ) {
        setUsedLifeLine()
    }

    /**
     * Shows the question at index i, makes it the question answers are checked against, highlights
     * its ladder row and starts the reveal animation, which in turn starts the countdown. The
     * counter leaves out the swap question: with 11 questions, index 0 shows "1 / 10".
     */
    @SuppressLint("SetTextI18n")
    fun setQuestion(i: Int) {
        tvQCounter!!.text = "${i + 1} / ${questionList!!.size - 1}"
        tvQuestion!!.text = questionList!!.get(i).kbgQuestion
        tvAnsOne!!.setTextWithMarquee(questionList!!.get(i).kbgOption1)
        tvAnsTwo!!.setTextWithMarquee(questionList!!.get(i).kbgOption2)
        tvAnsThree!!.setTextWithMarquee(questionList!!.get(i).kbgOption3)
        tvAnsFour!!.setTextWithMarquee(questionList!!.get(i).kbgOption4)
        checkQuestionAns = questionList!![i]
        // If the ladder is not ready, the row highlight is skipped and the question is still
        // shown; the exception is only printed.
        try {
            pointsAdapter!!.setCurrent(questionPositionRightAns)
            rvPoints!!.scrollToPosition(questionPositionRightAns)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        startAnimationAns()
    }

    /**
     * Paints the first layout as the right answer and resets the other three. Callers pass the
     * chosen option first.
     */
    private fun setRightAnsColor(
        first: LinearLayout, second: LinearLayout, third: LinearLayout, fourth: LinearLayout
    ) {
        first.background = ContextCompat.getDrawable(this, R.drawable.bg_kbg_right_ans)
        second.background = ContextCompat.getDrawable(this, R.drawable.bg_kbg_question)
        third.background = ContextCompat.getDrawable(this, R.drawable.bg_kbg_question)
        fourth.background = ContextCompat.getDrawable(this, R.drawable.bg_kbg_question)
    }

    /**
     * Runs checkIfLifeLineUsed for each of the four lifelines, so it can only turn icons red,
     * never back.
     */
    private fun setUsedLifeLine() {
        checkIfLifeLineUsed(VariableBag.KBG_FIFTY_FIFTY)
        checkIfLifeLineUsed(VariableBag.KBG_AUDIENCE_POLL)
        checkIfLifeLineUsed(VariableBag.KBG_PHONE_FRIEND)
        checkIfLifeLineUsed(VariableBag.KBG_SWAP_QUESTION)
    }

    /**
     * The second parameter is the chosen layout and is painted as wrong, and the next three are
     * reset. Then the layout that currectAnswer names, compared as "1" to "4", is painted as
     * right, so the player sees both.
     */
    private fun setWrongAnsColor(
        first: String,
        second: LinearLayout,
        third: LinearLayout,
        fourth: LinearLayout,
        fifth: LinearLayout
    ) {
        second.background = ContextCompat.getDrawable(this, R.drawable.bg_kbg_wrong_ans)
        third.background = ContextCompat.getDrawable(this, R.drawable.bg_kbg_question)
        fourth.background = ContextCompat.getDrawable(this, R.drawable.bg_kbg_question)
        fifth.background = ContextCompat.getDrawable(this, R.drawable.bg_kbg_question)

        if (checkQuestionAns!!.currectAnswer.equals("1", ignoreCase = true)) {
            llAnsOne!!.background = ContextCompat.getDrawable(this, R.drawable.bg_kbg_right_ans)
        } else if (checkQuestionAns!!.currectAnswer.equals("2", ignoreCase = true)) {
            llAnsTwo!!.background = ContextCompat.getDrawable(this, R.drawable.bg_kbg_right_ans)
        } else if (checkQuestionAns!!.currectAnswer.equals("3", ignoreCase = true)) {
            llAnsThree!!.background = ContextCompat.getDrawable(this, R.drawable.bg_kbg_right_ans)
        } else if (checkQuestionAns!!.currectAnswer.equals("4", ignoreCase = true)) {
            llAnsFour!!.background = ContextCompat.getDrawable(this, R.drawable.bg_kbg_right_ans)
        }

    }

    /**
     * Captures the view's drawing cache as a bitmap and writes it to a cache file through
     * saveBitmap. Only after that does it move on to the share step.
     */
    private fun shareResult(view: LinearLayout) {

        if (resultBitmap != null) {
            resultBitmap = null
        }
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        resultBitmap = view.drawingCache
        saveBitmap(resultBitmap!!)
        // saveBitmap clears resultBitmap when the write failed, and nothing is shared then.
        if (resultBitmap != null) {
            saveImage()
        }
    }

    /**
     * Stops the countdown, releases the game sounds, plays applause and shows the points for the
     * current ladder row. Its button calls the cancelled timer's onFinish directly; because
     * isAnsSelected is true by then, that call moves to the next question or opens the winner
     * dialog.
     */
    private fun startClapping() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        if (tenSecondCountdown != null && tenSecondCountdown!!.isPlaying) {
            tenSecondCountdown!!.reset()
            tenSecondCountdown!!.release()
            tenSecondCountdown = null
            isTenSecondCountdown = false
        }
        if (backgroundMusic != null && backgroundMusic!!.isPlaying) {
            backgroundMusic!!.reset()
            backgroundMusic!!.release()
            backgroundMusic = null

        }

        // A fresh player is created for each right answer. create returns null when the sound
        // cannot be prepared, and the !! start below would then throw.
        clappingSound = MediaPlayer.create(this, R.raw.clapping)
        if (clappingSound != null && clappingSound!!.isPlaying) {
            clappingSound!!.reset()
            clappingSound!!.release()
            clappingSound = null
            clappingSound = MediaPlayer.create(this, R.raw.clapping)
        }
        clappingSound!!.start()
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        requireNotNull(dialog.window).setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.kbg_dialog_right_ans_price)
        val btnKBGSubmit = dialog.findViewById<Button>(R.id.btnKBGSubmit)!!
        val tvCongratulation = dialog.findViewById<TextView>(R.id.tvCongratulation)!!
        val tvPrice = dialog.findViewById<TextView>(R.id.tvPrice)!!
        btnKBGSubmit.text = preferenceManager!!.getJSONKeyStringObject("yes")
        tvCongratulation.text =
            preferenceManager!!.getJSONKeyStringObject("congratulations_nyour_answer_is_correct")
        // Reads pointList at questionPositionRightAns, the row of the question just answered, so
        // the prize shown matches the ladder.
        tvPrice.text =
            "" + preferenceManager!!.getJSONKeyStringObject("you_won") + " " + pointsAdapter!!.pointList[questionPositionRightAns].points
        btnKBGSubmit.setOnClickListener { view: View? ->
            dialog.dismiss()
            clappingSound!!.reset()
            clappingSound!!.release()
            clappingSound = null

            // onFinish is called by hand on the cancelled timer. Besides moving the game on, it
            // locks the controls and resets the ring.
            countDownTimer!!.onFinish()
        }
        dialog.show()
    }

    /**
     * Replaces any running countdown with one of millis length that ticks every second. Each tick
     * unlocks the controls, stores milliLeft for pausing and resuming, updates the ring and the
     * seconds label, and starts the warning sound once in the last ten seconds. The finish decides
     * between the next question, the winner dialog and the time-over dialog.
     */
    @SuppressLint("SetTextI18n")
    fun startTimer(millis: Long) {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = object : CountDownTimer(millis, 1000) {
            // Runs both when the time runs out and when the right-answer dialog calls it by hand.
            override fun onFinish() {
                disableAns()
                // The ring goes back to a full 60 for the next round, which also undoes a larger
                // max set by the phone friend.
                timeSeekBar!!.max = 60
                timeSeekBar!!.progress = 60
                if (tenSecondCountdown != null && tenSecondCountdown!!.isPlaying) {
                    tenSecondCountdown!!.reset()
                    tenSecondCountdown!!.release()
                    tenSecondCountdown = null
                }
                if (backgroundMusic != null && backgroundMusic!!.isPlaying) {
                    backgroundMusic!!.reset()
                    backgroundMusic!!.release()
                    backgroundMusic = null
                }
                // Because a wrong answer cancels the timer, this branch is reached with
                // isAnsSelected true through the right-answer dialog. A countdown that runs out
                // with no confirmed answer goes to time over instead.
                if (isAnsSelected) {
                    isAnsSelected = false
                    tvSeconds!!.text = "60"
                    // The last regular question sits at size - 2, since the final entry is the
                    // swap question. With 11 questions, right answers at positions 0 to 8 move on,
                    // and a right answer at position 9 opens the winner dialog.
                    if (questionPosition < questionList!!.size - 2) {
                        // Both counters move together, to the next question and to the ladder row
                        // above the current one, before the next question is shown.
                        questionPosition++
                        questionPositionRightAns--
                        setQuestion(questionPosition)
                    } else {
                        if (tenSecondCountdown != null && tenSecondCountdown!!.isPlaying) {
                            tenSecondCountdown!!.reset()
                            tenSecondCountdown!!.release()
                            tenSecondCountdown = null
                        }
                        if (backgroundMusic != null && backgroundMusic!!.isPlaying) {
                            backgroundMusic!!.reset()
                            backgroundMusic!!.release()
                            backgroundMusic = null
                        }
                        if (countDownTimer != null) {
                            countDownTimer!!.cancel()
                        }
                        dialogWinner()
                    }
                } else {
                    dialogTimeOver()
                }
            }

            // Runs once as soon as the countdown starts and then about once a second.
            override fun onTick(millisUntilFinished: Long) {
                enableAns()
                milliLeft = millisUntilFinished
                // Minutes and seconds are both taken modulo 60, so the warning starts once less
                // than 11 seconds remain. Example: 10900 ms gives 0 minutes and 10 seconds, which
                // starts it.
                val seconds = TimeUnit.MILLISECONDS.toSeconds(milliLeft) % 60
                val minutes = TimeUnit.MILLISECONDS.toMinutes(milliLeft) % 60
                timeSeekBar!!.progress = (milliLeft / 1000).toInt()
                if (minutes == 0L) {
                    if (seconds <= 10 && !isTenSecondCountdown) {
                        tenSecondCountdown = MediaPlayer.create(this@KBGNewActivity, R.raw.kbc_timer)
                        if (backgroundMusic != null && backgroundMusic!!.isPlaying) {
                            backgroundMusic!!.reset()
                            backgroundMusic!!.release()
                            backgroundMusic = null
                        }
                        tenSecondCountdown!!.start()
                        isTenSecondCountdown = true
                        // When the warning sound ends it is released and the flag is cleared. A
                        // later tick in the same countdown may then start it again while ten
                        // seconds or fewer remain.
                        tenSecondCountdown!!.setOnCompletionListener {
                            tenSecondCountdown!!.reset()
                            tenSecondCountdown!!.release()
                            tenSecondCountdown = null
                            isTenSecondCountdown = false
                            if (backgroundMusic != null && backgroundMusic!!.isPlaying) {
                                backgroundMusic!!.reset()
                                backgroundMusic!!.release()
                                backgroundMusic = null
                            }
                        }
                    }
                }
                // The label shows whole seconds, not seconds modulo 60. After the phone friend it
                // can read, for example, 222.
                tvSeconds!!.text = "" + milliLeft / 1000
            }
        }
        countDownTimer!!.start()
    }

    /**
     * Cancels the countdown and pauses the sounds instead of releasing them, so resumeTimer can
     * start them again. milliLeft keeps the time from the last tick.
     */
    private fun stopTimer() {
        countDownTimer?.cancel()
        if (backgroundMusic != null && backgroundMusic!!.isPlaying) {
            backgroundMusic!!.pause()
        }
        // The warning sound is paused only if it was started in this countdown, matching the check
        // in resumeTimer.
        if (tenSecondCountdown != null && tenSecondCountdown!!.isPlaying && isTenSecondCountdown) {
            tenSecondCountdown!!.pause()
        }
    }

    /**
     * Replaces the question on screen without moving questionPosition, the counter or the ladder
     * row, so a right answer to it counts for the current row. It skips the reveal animation and
     * starts a fresh 60-second countdown.
     */
    @SuppressLint("SetTextI18n")
    private fun swapQuestion() {
        // The last question in the list is kept aside as the swap question
        val `object` = questionList!![questionList!!.size - 1]
        tvQuestion!!.text = `object`.kbgQuestion
        tvAnsOne!!.setTextWithMarquee(`object`.kbgOption1)
        tvAnsTwo!!.setTextWithMarquee(`object`.kbgOption2)
        tvAnsThree!!.setTextWithMarquee(`object`.kbgOption3)
        tvAnsFour!!.setTextWithMarquee(`object`.kbgOption4)
        checkQuestionAns = `object`
        resetAns()
        timeSeekBar!!.progress = 60
        backgroundMusic?.start()
        startTimer(60000)
    }

    /**
     * Opens the confirmation only while this lifeline is unused. Once it is used, taps do nothing.
     */
    @OnClick(R.id.ivAudiencePoll)
    fun ivAudiencePoll() {
        if (!isLifeLineUsed[VariableBag.KBG_AUDIENCE_POLL]!!) {
            dialogLifeLine(VariableBag.KBG_AUDIENCE_POLL)
        }
    }

    /**
     * Takes the same exit path as the system back button, without its one-second delay.
     */
    @OnClick(R.id.ivBack)
    fun ivBack() {
        dialogExitGame()
    }

    /**
     * Offers the phone-friend lifeline only while it is unused.
     */
    @OnClick(R.id.ivPhoneFriend)
    fun ivPhoneFriend() {
        if (!isLifeLineUsed[VariableBag.KBG_PHONE_FRIEND]!!) {
            dialogLifeLine(VariableBag.KBG_PHONE_FRIEND)
        }
    }

    /**
     * Offers the swap lifeline only while it is unused, and only one swap question exists per
     * game.
     */
    @OnClick(R.id.ivSwapQuestion)
    fun ivSwapQuestion() {
        if (!isLifeLineUsed[VariableBag.KBG_SWAP_QUESTION]!!) {
            dialogLifeLine(VariableBag.KBG_SWAP_QUESTION)

        }
    }

    /**
     * Keeps the correct option and one random wrong option from getRandom, and hides the other two
     * with INVISIBLE so the layout keeps its shape. resetAns shows them again for the next
     * question. A trimmed currectAnswer other than "1" to "4" hides nothing. The method ends by
     * restarting the countdown that dialogLifeLine stopped.
     */
    fun lifeLineFiftyFifty() {
        val answerIndex = checkQuestionAns!!.currectAnswer.trim { it <= ' ' }
        if (answerIndex == "1") {
            val randomInt = getRandom(1)
            llAnsOne!!.visibility = View.VISIBLE
            if (randomInt == 2) {
                llAnsTwo!!.visibility = View.VISIBLE
                llAnsThree!!.visibility = View.INVISIBLE
                llAnsFour!!.visibility = View.INVISIBLE
            } else if (randomInt == 3) {
                llAnsTwo!!.visibility = View.INVISIBLE
                llAnsThree!!.visibility = View.VISIBLE
                llAnsFour!!.visibility = View.INVISIBLE
            } else if (randomInt == 4) {
                llAnsTwo!!.visibility = View.INVISIBLE
                llAnsThree!!.visibility = View.INVISIBLE
                llAnsFour!!.visibility = View.VISIBLE
            }
        } else if (answerIndex == "2") {
            val randomInt = getRandom(2)
            llAnsTwo!!.visibility = View.VISIBLE
            if (randomInt == 1) {
                llAnsOne!!.visibility = View.VISIBLE
                llAnsThree!!.visibility = View.INVISIBLE
                llAnsFour!!.visibility = View.INVISIBLE
            } else if (randomInt == 3) {
                llAnsThree!!.visibility = View.VISIBLE
                llAnsOne!!.visibility = View.INVISIBLE
                llAnsFour!!.visibility = View.INVISIBLE
            } else if (randomInt == 4) {
                llAnsFour!!.visibility = View.VISIBLE
                llAnsOne!!.visibility = View.INVISIBLE
                llAnsThree!!.visibility = View.INVISIBLE
            }
        } else if (answerIndex == "3") {
            val randomInt = getRandom(3)
            llAnsThree!!.visibility = View.VISIBLE
            if (randomInt == 1) {
                llAnsOne!!.visibility = View.VISIBLE
                llAnsTwo!!.visibility = View.INVISIBLE
                llAnsFour!!.visibility = View.INVISIBLE
            } else if (randomInt == 2) {
                llAnsTwo!!.visibility = View.VISIBLE
                llAnsOne!!.visibility = View.INVISIBLE
                llAnsFour!!.visibility = View.INVISIBLE
            } else if (randomInt == 4) {
                llAnsFour!!.visibility = View.VISIBLE
                llAnsOne!!.visibility = View.INVISIBLE
                llAnsTwo!!.visibility = View.INVISIBLE
            }
        } else if (answerIndex == "4") {
            val randomInt = getRandom(4)
            llAnsFour!!.visibility = View.VISIBLE
            if (randomInt == 1) {
                llAnsOne!!.visibility = View.VISIBLE
                llAnsTwo!!.visibility = View.INVISIBLE
                llAnsThree!!.visibility = View.INVISIBLE
            } else if (randomInt == 2) {
                llAnsTwo!!.visibility = View.VISIBLE
                llAnsOne!!.visibility = View.INVISIBLE
                llAnsThree!!.visibility = View.INVISIBLE
            } else if (randomInt == 3) {
                llAnsThree!!.visibility = View.VISIBLE
                llAnsOne!!.visibility = View.INVISIBLE
                llAnsTwo!!.visibility = View.INVISIBLE
            }
        }
        resumeTimer()
    }

    /**
     * Each answer handler highlights its own option and opens the confirmation with that option's
     * number, from 1 to 4.
     */
    @OnClick(R.id.llAnsFour)
    fun llAnsFour() {
        selectAns(llAnsFour!!, llAnsTwo!!, llAnsThree!!, llAnsOne!!)
        openAnsConfirmDialog(4)
    }

    @OnClick(R.id.llAnsThree)
    fun llAnsThree() {
        selectAns(llAnsThree!!, llAnsOne!!, llAnsTwo!!, llAnsFour!!)
        openAnsConfirmDialog(3)
    }

    @OnClick(R.id.llAnsTwo)
    fun llAnsTwo() {
        selectAns(llAnsTwo!!, llAnsOne!!, llAnsThree!!, llAnsFour!!)
        openAnsConfirmDialog(2)
    }

    /**
     * Back opens the exit dialog one second later instead of leaving, because the callback
     * registered in onCreate takes the press.
     */
    fun onBackPress() {
        Handler(Looper.getMainLooper()).postDelayed({ dialogExitGame() }, 1000)
    }

    /**
     * Sets up the window, the views and the services, reads the game, then starts the question
     * fetch. The countdown starts only after the questions arrive and the first reveal animation
     * ends. Answers and lifelines start locked.
     */
    @SuppressLint("WakelockTimeout", "SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // These flags let the game show over the lock screen, wake the screen and keep it on
        // during play.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)

        // Hides the status bar for the whole game.
        @Suppress("DEPRECATION") window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        this.setContentView(R.layout.activity_k_b_g_new)
        ButterKnife.bind(this)
        tools = Tools(this)
        questionList = ArrayList()
        preferenceManager = PreferenceManager(this)
        tvSecondsTitle!!.text = preferenceManager!!.getJSONKeyStringObject("seconds")
        tvGameStartIn!!.text = preferenceManager!!.getJSONKeyStringObject("game_start_in")
        call = RestClient.createServiceJson(
            RestCall::class.java, VariableBag.COMMON_URL, VariableBag.MAIN_KEY
        )

        // The extras replace the empty Bundle. Without a "game" extra, game and kbgGameId stay
        // null and the question request is sent without a game id.
        bundle = Bundle()
        bundle = intent.extras
        if (bundle != null) {
            // From API 33 the typed getSerializable overload is used; older versions use the
            // untyped overload with a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                game = this.bundle!!.getSerializable("game", KBGGameListResponse.Game::class.java)
            } else {
                @Suppress("DEPRECATION") game =
                    this.bundle!!.getSerializable("game") as KBGGameListResponse.Game?
            }

            if (game != null) kbgGameId = game!!.getKbgGameId()

        }
        // addLifeLine must run before any lifeline tap, because the click handlers read the map
        // with !!.
        addLifeLine()
        getQuestions()
        // The ring starts full at 60 and cannot be dragged; its progress only follows the
        // countdown.
        timeSeekBar!!.max = 60
        timeSeekBar!!.progress = 60
        timeSeekBar!!.setOnSeekBarChangeListener(null)
        timeSeekBar!!.setIsTouchEnabled(false)
        tvSeconds!!.text = "60"

        // Each animation is loaded once and reused; startAnimationAns attaches and starts the same
        // objects on the same views for every question.
        flip = AnimationUtils.loadAnimation(this, R.anim.flip)
        slideInLeft = AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_left)
        slideInRight = AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_right)
        slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.anim_slide_out_left)
        slideOutRight = AnimationUtils.loadAnimation(this, R.anim.anim_slide_out_right)
        disableAns();
        tvUserName!!.text =
            preferenceManager!!.getUserName() + "(" + preferenceManager!!.getKeyValueString(
                VariableBag.Company_Name
            ) + ")"
        Tools.displayImageRoundUrl(
            this,
            iv_user_profile,
            preferenceManager!!.getKeyValueString(VariableBag.USER_PROFILE)
        )
        countDownAnimation = CountDownAnimation(tvGameStartTime, 5)

        // The lock is kept in a field so onDestroy can re-enable the keyguard.
        val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager?
        if (keyguardManager != null) {
            val lock = keyguardManager.newKeyguardLock("keyguard")
            lock.disableKeyguard()
            keyguardLock = lock
        }
        // The callback stays enabled for the activity's whole life, so the back button never
        // finishes the activity directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPress()
            }
        })
    }


    /**
     * Gives the keyguard back before the activity is torn down.
     */
    override fun onDestroy() {
        keyguardLock?.reenableKeyguard()
        super.onDestroy()
    }

    /**
     * Only the sounds pause. The CountDownTimer keeps running while the activity is in the
     * background.
     */
    override fun onPause() {
        if (tenSecondCountdown != null && tenSecondCountdown!!.isPlaying) {
            tenSecondCountdown!!.pause()
        }
        if (backgroundMusic != null && backgroundMusic!!.isPlaying) {
            backgroundMusic!!.pause()

        }
        super.onPause()
    }

    /**
     * Starts the warning sound whenever its player exists, whether or not it was playing before
     * the pause.
     */
    override fun onResume() {
        super.onResume()

        if (tenSecondCountdown != null) {
            tenSecondCountdown?.start()
        }
        backgroundMusic?.start()

    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to a new file from the cache directory and keeps
     * that file in imagePath for saveImage. The use block closes the stream in both cases. On an
     * IOException resultBitmap is cleared.
     */
    fun saveBitmap(bitmap: Bitmap) {
        imagePath = Tools.getOutputMediaFileFromCacheDir(this)
        try {
            FileOutputStream(imagePath).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
        } catch (e: IOException) {
            Tools.log("GREC", e.message)
            resultBitmap = null
        }
    }

    /**
     * After the storage permissions are granted, opens the news feed with the saved image and then
     * finishes this activity. imagePath must already have been set by saveBitmap.
     */
    fun saveImage() {

        Permissions.check(
            this,
            arrayOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ),
            getString(R.string.storege_per),
            null,
            object : PermissionHandler() {
                override fun onGranted() {
                    // The image goes as a file URI under "uri", with an empty "text" and
                    // "is_share_timeline" set to true.
                    val intent = Intent(this@KBGNewActivity, NewsFeedActivity::class.java)
                    intent.putExtra("is_share_timeline", true)
                    intent.putExtra("uri", Uri.fromFile(imagePath))
                    intent.putExtra("text", "")
                    startActivity(intent)
                    finish()
                }
            }

        )

    }

    /**
     * Handler for option 1, with the same flow as the other three answer handlers.
     */
    @OnClick(R.id.llAnsOne)
    fun setLlAnsOne() {
        selectAns(llAnsOne!!, llAnsTwo!!, llAnsThree!!, llAnsFour!!)
        openAnsConfirmDialog(1)
    }

    /**
     * Resets the options and lifeline icons, stops any countdown, and plays the flip on the
     * question and the slide-ins on the options. When the flip ends, it waits 500 ms and then
     * starts a 60-second countdown. For the first question only, it first waits another five
     * seconds behind the start overlay.
     */
    fun startAnimationAns() {

        resetAns()
        setUsedLifeLine()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        tvQuestion!!.animation = flip
        llAnsOne!!.animation = slideInRight
        llAnsTwo!!.animation = slideInLeft
        llAnsThree!!.animation = slideInRight
        llAnsFour!!.animation = slideInLeft


        tvQuestion!!.startAnimation(flip)
        llAnsOne!!.startAnimation(slideInRight)
        llAnsTwo!!.startAnimation(slideInLeft)
        llAnsThree!!.startAnimation(slideInRight)
        llAnsFour!!.startAnimation(slideInLeft)
        timeSeekBar!!.progress = 60
        // The listener is set again on every call and replaces the one from the previous question
        // on the shared flip animation.
        flip.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                timeSeekBar!!.progress = 60
                if (isFirstQuestion) {
                    llStartTimer!!.visibility = View.VISIBLE

                } else {
                    llStartTimer!!.visibility = View.GONE
                }
            }

            override fun onAnimationEnd(animation: Animation) {

                Handler(Looper.getMainLooper()).postDelayed({

                    // The round flags are cleared here so that a confirmed answer from the
                    // previous round does not turn the next timeout into a move to the next
                    // question.
                    isOpenDialer = false;
                    isAnsSelected = false;
                    resetAns();

                    if (isFirstQuestion) {
                        llStartTimer!!.visibility = View.VISIBLE;
                        // After the five-second start overlay, the first countdown begins and
                        // isFirstQuestion is cleared, so later questions skip the overlay.
                        Handler(Looper.getMainLooper()).postDelayed({
                            llStartTimer!!.visibility = View.GONE;
                            isFirstQuestion = false
                            startTimer(60000);
                        }, 5000);
                    } else {
                        llStartTimer!!.visibility = View.GONE;
                        isAnsSelected = false;
                        startTimer(60000);
                    }



                }, 500)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
    }

    /**
     * Offers the fifty-fifty lifeline only while it is unused.
     */
    @OnClick(R.id.tvFiftyFifty)
    fun tvFiftyFifty() {
        if (!isLifeLineUsed[VariableBag.KBG_FIFTY_FIFTY]!!) {
            dialogLifeLine(VariableBag.KBG_FIFTY_FIFTY)
        }
    }
}
