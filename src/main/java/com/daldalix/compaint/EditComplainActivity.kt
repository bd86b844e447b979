/*
 * Shows an existing complaint passed in through intent extras and lets the user change its status,
 * type a reply and attach one voice recording plus either a photo or a video, then uploads the
 * edit and closes the screen. Each kind of attachment is built into its own MultipartBody.Part
 * field: the recorder flow fills the voice part, the picker callbacks fill the video part, and the
 * photo part is built at submit time from the saved photo path. Pressing save runs a local empty
 * check and then the Saripaar validator, and onValidationSucceeded turns the fields and
 * preferences into text bodies for UploadEditComplaint. The recorder, its output file, the picture
 * flag and the animation flag are shared across the click handlers, so recording must be started
 * before it is stopped. A broadcast receiver registered in onCreate is unregistered in onDestroy.
 */
package com.daldalix.compaint

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Chronometer
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import com.daldalix.R
import com.daldalix.activity.ClickImageActivity
import com.daldalix.askPermission.PermissionHandler
import com.daldalix.askPermission.Permissions
import com.daldalix.filepicker.FilePickerBuilder
import com.daldalix.network.RestCall
import com.daldalix.network.RestClient
import com.daldalix.utils.Delegate
import com.daldalix.utils.FincasysDialog
import com.daldalix.utils.MyBounceInterpolator
import com.daldalix.utils.PreferenceManager
import com.daldalix.utils.Tools
import com.daldalix.utils.UploadEditComplaint
import com.daldalix.utils.VariableBag
import java.io.File
import java.io.IOException
import kotlin.jvm.JvmField
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Implements Validator.ValidationListener, so the validator created in onCreate calls back into
 * onValidationSucceeded or onValidationFailed after each validate() call.
 */
@SuppressLint
class EditComplainActivity : AppCompatActivity(), Validator.ValidationListener{


    @BindView(R.id.chronometer)
    @JvmField
    var chronometer: Chronometer? = null
    @BindView(R.id.tv_title)
    @JvmField
    var tv_title: TextView? = null
    @BindView(R.id.tv_desc)
    @JvmField
    var tv_desc: TextView? = null
    @BindView(R.id.spinnerComplaintStatus)
    @JvmField
    var spinnerComplaintStatus: Spinner? = null
    @BindView(R.id.et_reply_msg)
    @NotEmpty
    @JvmField
    var et_reply_msg: EditText? = null
    @BindView(R.id.progress)
    @JvmField
    var progress: ProgressBar? = null
    @BindView(R.id.BtnComlainSave)
    @JvmField
    var saveComplan: Button? = null
    @BindView(R.id.scroll)
    @JvmField
    var scroll: ScrollView? = null
    @BindView(R.id.toolBar)
    @JvmField
    var toolBar: Toolbar? = null
    @BindView(R.id.relativelayourBtn)
    @JvmField
    var relativelayourBtn: RelativeLayout? = null
    @BindView(R.id.linaddComplain)
    @JvmField
    var linaddComplain: LinearLayout? = null

    @BindView(R.id.editComplainLinaIv_profile)
    @JvmField
    var editComplainLinaIv_profile: PorterShapeImageView? = null
    @BindView(R.id.main_ps)
    @JvmField
    var main_ps: ProgressBar? = null
    @BindView(R.id.viewNewNotification)
    @JvmField
    var viewNewNotification: View? = null
    @BindView(R.id.imgBtRecord)
    @JvmField
    var imgBtRecord: ImageView? = null
    @BindView(R.id.imgBtPause)
    @JvmField
    var imgBtPause: ImageView? = null
    @BindView(R.id.tvRecord)
    @JvmField
    var tvRecord: TextView? = null
    @BindView(R.id.linFileData)
    @JvmField
    var linFileData: LinearLayout? = null
    @BindView(R.id.imgFileCancel)
    @JvmField
    var imgFileCancel: ImageView? = null
    @BindView(R.id.tvFileName)
    @JvmField
    var tvFileName: TextView? = null
    //video
    @BindView(R.id.videoLayout)
    @JvmField
    var videoLayout: RelativeLayout? = null
    @BindView(R.id.ivVideoRec)
    @JvmField
    var ivVideoRec: PorterShapeImageView? = null
    @BindView(R.id.imageLayout)
    @JvmField
    var imageLayout: RelativeLayout? = null
    @BindView(R.id.videoIcon)
    @JvmField
    var videoIcon: ImageView? = null
    @BindView(R.id.selectVideoIcon)
    @JvmField
    var selectVideoIcon: ImageView? = null
    @BindView(R.id.videoCloseIcon)
    @JvmField
    var videoCloseIcon: ImageView? = null

    @BindView(R.id.imageCloseIcon)
    @JvmField
    var imageCloseIcon: ImageView? = null
    @BindView(R.id.imageVideoEditLayout)
    @JvmField
    var imageVideoLayout: LinearLayout? = null
    /**
     * Complaint number from the extras, used as the prefix of the toolbar title.
     */
    var CNo: String? = null
    var ComplainId: String? = null
    var ComplainName: String? = null
    var ComplainDec: String? = null
    var ComplainPhoto: String? = null
    /**
     * Maximum voice recording length taken from the "audioDuration" extra and passed to
     * MediaRecorder.setMaxDuration. It defaults to 0 when the extra is missing.
     */
    var audioDuration = 0
    /**
     * While true, the bounce animation restarts itself each time it ends. hideNewNotification
     * clears it to end the loop.
     */
    private var animStarted = true
    var mRecorder: MediaRecorder? = null
    var file: File? = null
    /**
     * Paths returned by the photo screen. Only index 0 is displayed and uploaded, and the list is
     * cleared before each new pick.
     */
    var filePathsTemp = ArrayList<String>()
    var fileUp: File? = null
    var fileName: String? = null
    /**
     * Voice attachment sent under the form name "complaint_voice". It is set when recording starts
     * and set back to null when preparing fails or the user cancels the file.
     */
    var fileToUpload: MultipartBody.Part? = null
    /**
     * Photo attachment built only in onValidationSucceeded, from the compressed first entry of
     * filePathsTemp.
     */
    var fileToUploadPhoto: MultipartBody.Part? = null
    //video
    var fileToUploadVideo: MultipartBody.Part? = null
    var tools: Tools? = null
    var complainCatName: List<String>? = null
    var complainCatId: List<String>? = null
    /**
     * Category id from the "CCatId" extra, sent back unchanged with the edit.
     */
    var complainCatIdStr: String? = null
    /**
     * Pairs of status label and value. The labels fill the status spinner, and getCurrentStatus
     * maps the chosen label back to its value.
     */
    private var complaintHelpers: List<ComplaintHelper>? = null
    var lastProgress = 0

    //Notification
    private var mBuilder: NotificationCompat.Builder? = null
    /**
     * Notification id used for the upload progress notification posted in onValidationSucceeded.
     */
    var id = 1
    private var mNotifyManager: NotificationManager? = null
    private var nReceiver: NotificationReceiver? = null

    var validator: Validator? = null
    var preferenceManager: PreferenceManager? = null
    /**
     * True only while a photo picked through waitResultForPhoto is attached. Both close actions
     * and a new pick reset it.
     */
    var flgPic = false
    /**
     * Lets onValidationSucceeded run its submit body once; after the first run the screen is
     * finished.
     */
    private var isApiCall = true
    var waitResultForPhoto: ActivityResultLauncher<Intent>? = null
    var waitResultForVideo: ActivityResultLauncher<Intent>? = null
    /**
     * Binds the views, copies the complaint extras into fields and UI, and wires the save button
     * to validation. It also sets up the notification channel, registers the receiver, and
     * registers the photo and video result launchers. The launchers are registered here because
     * registerForActivityResult must be called before the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_complain)
        // ButterKnife fills every @BindView field here, so all view accesses with !! below depend
        // on this call coming right after setContentView.
        ButterKnife.bind(this)
        setSupportActionBar(toolBar)
        Delegate.editComplainActivity = this
        tools = Tools(this)
        // The button row and form start visible; onValidationSucceeded hides them and shows
        // main_ps while the upload is handed off.
        relativelayourBtn!!.visibility = View.VISIBLE
        linaddComplain!!.visibility = View.VISIBLE
        complainCatName = ArrayList()
        complainCatId = ArrayList()
        preferenceManager = PreferenceManager(this)
        // Sets the chronometer base to now so it reads zero until a recording starts and resets
        // it.
        chronometer!!.setBase(SystemClock.elapsedRealtime())
        progress!!.visibility = View.GONE
        // Every extra, including the spinner contents and localized labels, is read only when
        // extras exist. Without extras the spinner has no adapter and the fields stay null.
        val bundle = intent.extras
        if (bundle != null) {
            ComplainId = bundle.getString("CId")
            ComplainName = bundle.getString("CName")
            ComplainDec = bundle.getString("CDesc")
            ComplainPhoto = bundle.getString("CPhoto")
            audioDuration = bundle.getInt("audioDuration")
            complainCatIdStr = bundle.getString("CCatId")
            // Unchecked cast of the serialized helper list; a missing extra yields null, which
            // leaves the spinner empty.
            complaintHelpers = bundle.getSerializable("complaintHelpers") as List<ComplaintHelper>?
            tv_title!!.text = ComplainName
            tv_desc!!.text = ComplainDec
            CNo = bundle.getString("CNo")
            supportActionBar!!.title = CNo + preferenceManager!!.getJSONKeyStringObject("edit_complain")

            // Fill the status spinner with the status names of the helpers
            if (complaintHelpers != null && complaintHelpers!!.isNotEmpty()) {
                // Spinner items keep the helper order, so position n in the spinner shows
                // complaintHelpers[n].status.
                val strList = ArrayList<String>()
                for (item in complaintHelpers!!.iterator()) {
                    strList.add(item.status)
                }
                val adapters = ArrayAdapter(this, android.R.layout.simple_spinner_item, strList)
                adapters.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                spinnerComplaintStatus!!.adapter = adapters
            }
            // The trailing asterisk marks the reply message as required, matching the @NotEmpty
            // rule on et_reply_msg.
            et_reply_msg!!.hint = preferenceManager!!.getJSONKeyStringObject("complaint_message") + "*"
            tvRecord!!.text = preferenceManager!!.getJSONKeyStringObject("record_audio")
            saveComplan!!.text = preferenceManager!!.getJSONKeyStringObject("save")
        }

        // The validator reads the Saripaar annotations on this activity's fields; here that is the
        // @NotEmpty on et_reply_msg.
        validator = Validator(this)
        validator!!.setValidationListener(this)

        // Runs a local check before the validator so a whitespace-only reply is rejected with a
        // localized error. @NotEmpty alone would see such text as non-empty.
        saveComplan!!.setOnClickListener {
            // Trims every leading and trailing character with a code up to a space. For example, "
            // ok\n" becomes "ok" and "   " becomes "", which the next check rejects.
            val newText = et_reply_msg!!.text.toString().trim { it <= ' ' }
            if (newText.isEmpty()) {
                et_reply_msg!!.requestFocus()
                et_reply_msg!!.error = "" + preferenceManager!!.getJSONKeyStringObject("Enter_valid_message")
                return@setOnClickListener
            }
            // On success the validator calls onValidationSucceeded, which starts the upload; on
            // failure it calls onValidationFailed.
            validator!!.validate()
        }
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        //Notification
        mNotifyManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The builder is created once here and reused for the upload notification, and later
        // handed to UploadEditComplaint.
        mBuilder = NotificationCompat.Builder(this, VariableBag.NOTIFICATION_CHANNEL_ID)
        // Notification channels exist from Android O onward. Creating the channel and tying the
        // builder to it there lets the upload notification appear on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                VariableBag.NOTIFICATION_CHANNEL_ID,
                VariableBag.NOTIFICATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            mChannel.description = VariableBag.NOTIFICATION_CHANNEL_DESCRIPTION
            mChannel.enableLights(true)
            mChannel.enableVibration(true)
            // Vibration pattern for the channel, given as alternating off and on durations in
            // milliseconds, as NotificationChannel defines it.
            mChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400)

            mBuilder!!.setChannelId(VariableBag.NOTIFICATION_CHANNEL_ID)
            mNotifyManager!!.createNotificationChannel(mChannel)
        }
        val enabledNoti =
            Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners")
        val packageName = packageName
        if (enabledNoti != null) {
            enabledNoti.contains(packageName)
        }
        // This registration is paired with the unregisterReceiver call in onDestroy.
        nReceiver = NotificationReceiver()
        val filter = IntentFilter()
        filter.addAction("com.ravalandtrivediassociate.utils")
        // From Android O onward the receiver is registered with the RECEIVER_EXPORTED flag; older
        // versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.registerReceiver(
                nReceiver,
                filter, Context.RECEIVER_EXPORTED
            )
        } else {
            this.registerReceiver(nReceiver, filter)
        }

        // Handles the result of ClickImageActivity. A cancelled or empty result changes nothing,
        // so the cleared state set before launching stays in place.
        waitResultForPhoto = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val data: Intent? = it.data
                if (data != null) {
                    val photoPath = data.getStringExtra("onPhotoTaken")
                    // The result must carry the "onPhotoTaken" extra; the assertion throws if it
                    // is absent.
                    filePathsTemp.add(photoPath!!)
                    flgPic = true
                    // The picked photo replaces the camera placeholder, and the video section is
                    // hidden so a photo and a video are never attached together.
                    Tools.displayImageBanner(this, editComplainLinaIv_profile, filePathsTemp[0])
                    // Hiding the video section keeps photo and video mutually exclusive;
                    // imageCloseIcon shows it again.
                    videoLayout!!.visibility = View.GONE
                    imageCloseIcon!!.visibility = View.VISIBLE
                }
            }
        }
        // Removes the chosen video: it restores the placeholder, shows the select icon again,
        // drops the video part and brings back the photo section.
        videoCloseIcon!!.setOnClickListener {
            videoCloseIcon!!.visibility = View.GONE
            videoIcon!!.visibility = View.GONE
            selectVideoIcon!!.visibility = View.VISIBLE
            ivVideoRec!!.setImageDrawable(getDrawable(R.drawable.card_bg))
            imageLayout!!.visibility = View.VISIBLE
            fileToUploadVideo = null
        }
        // Removes the chosen photo: it clears its path and flag, restores the camera placeholder
        // and brings back the video section.
        imageCloseIcon!!.setOnClickListener {
            videoLayout!!.visibility = View.VISIBLE
            imageCloseIcon!!.visibility = View.GONE
            editComplainLinaIv_profile!!.setImageResource(R.drawable.ic_add_camera)
            filePathsTemp.clear()
            flgPic = false
            fileToUploadVideo = null
        }
        // Handles a clip recorded by the camera app: it resolves the returned URI to a file path,
        // shows its preview and builds the video part.
        waitResultForVideo = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if(it.resultCode == RESULT_OK){
                val data = it.data
                if(data!=null){
                    val video = data.data
                    // Both assertions throw if the camera app returns no URI or the path cannot be
                    // resolved.
                    val realPathFromURI: String = getRealPathFromURI(video!!)!!
                    setVideoPath(realPathFromURI)
                    val file = File(realPathFromURI)
                    // The video is sent as form data under the name "complaint_video", using the
                    // file's own name.
                    val requestFile: RequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                    fileToUploadVideo = MultipartBody.Part.createFormData("complaint_video", file.name, requestFile)
                }
            }
        }

    }
    /**
     * Returns the value of the first helper whose status equals statName, ignoring case. For
     * example, with helpers ("Open","1") and ("Closed","2"), "closed" gives "2" and "Pending"
     * gives "0". complaintHelpers must not be null when this is called.
     */
    private fun getCurrentStatus(statName: String): String{
        for(item in complaintHelpers!!.iterator()){
            if(item.status.contentEquals(statName, true)) {
                return item.value
            }
        }
        return "0"
    }
    /**
     * Resolves a content URI to a file path by reading the "_data" column of the first row the
     * content resolver returns.
     */
    private fun getRealPathFromURI(contentUri: Uri): String? {
        val cursor = contentResolver.query(
            contentUri, null, null, null,
            null
        )
        // When the resolver returns no cursor, the URI's own path is used. For file URIs that path
        // is already a file path.
        if (cursor == null) return contentUri.path
        cursor.moveToFirst()
        val column_index = cursor.getColumnIndex("_data")
        val path = cursor.getString(column_index)
        cursor.close()
        return path
    }

    /**
     * Switches the UI into recording mode: it swaps the record button for the stop button and
     * disables the photo picker so it cannot be opened mid-recording. It then starts the indicator
     * animation. imgBtRecord calls it right before startRecording.
     */
    fun prepareRecording() {
        imgBtRecord!!.visibility = View.GONE
        imgBtPause!!.visibility = View.VISIBLE
        editComplainLinaIv_profile!!.isEnabled = false
        editComplainLinaIv_profile!!.isClickable = false
        startAnim()
    }

    /**
     * Undoes prepareRecording's button and picker changes; the animation is stopped separately by
     * stopAnim.
     */
    private fun prepareforStop() {
        imgBtRecord!!.visibility = View.VISIBLE
        imgBtPause!!.visibility = View.GONE
        editComplainLinaIv_profile!!.isEnabled = true
        editComplainLinaIv_profile!!.isClickable = true
    }

    /**
     * Starts the recording indicator bouncing. The listener restarts the same animation on each
     * end while animStarted is true, so it loops until hideNewNotification clears the flag.
     */
    private fun startAnim() {
        animStarted = true
        val bounceAnimNewMsg =
            AnimationUtils.loadAnimation(this@EditComplainActivity, R.anim.bounce_one)
        val interpolator = MyBounceInterpolator(0.2, 20.0)
        bounceAnimNewMsg.interpolator = interpolator
        if (viewNewNotification != null) {
            viewNewNotification!!.visibility = View.VISIBLE
            viewNewNotification!!.startAnimation(bounceAnimNewMsg)
        }
        // The listener is attached to the same Animation object that was just started, so it
        // catches the end of the first run.
        bounceAnimNewMsg.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                if (animStarted) viewNewNotification?.startAnimation(
                    bounceAnimNewMsg
                )
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * Creates and starts a MediaRecorder that writes AAC audio from the microphone into a new file
     * under Tools.getDefaultPath. It also builds the voice upload part for that file. The
     * chronometer starts only after the recorder starts successfully.
     */
    @SuppressLint
    fun startRecording() {
        linFileData!!.visibility = View.GONE
        mRecorder = MediaRecorder(this)
        mRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
        mRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
        mRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        // The limit is in milliseconds; as MediaRecorder defines it, zero or a negative value
        // disables the limit. When the limit is reached, the info listener calls
        // startRecordingInfo.
        mRecorder!!.setMaxDuration(audioDuration)
        mRecorder!!.setOnInfoListener { mr, what, extra -> startRecordingInfo(this@EditComplainActivity, mr, what, extra) }
        // The output directory is created with mkdirs when it does not exist yet, so that
        // setOutputFile can write into it.
        val outputFile = Tools.getDefaultPath(this)
        file = File(outputFile)
        if (!file!!.exists()) {
            file!!.mkdirs()
        }
        val absolutePath = file!!.absolutePath
        fileName =
            absolutePath + System.currentTimeMillis() + preferenceManager!!.registeredUserId + ".mp3"
        mRecorder!!.setOutputFile(fileName)
        fileUp = File(fileName.toString())
        // An OkHttp body built from a File reads the file's bytes only when the request is
        // written. So the part created before recording still carries the finished audio, provided
        // the upload runs after stopRecording.
        val requestFile: RequestBody =
            RequestBody.create("*/*".toMediaTypeOrNull(), fileUp!!)
        fileToUpload = MultipartBody.Part.createFormData(
            "complaint_voice",
            fileUp!!.name, requestFile
        )
        // A failed prepare is logged, the recorder is released, the voice part is dropped and the
        // UI leaves recording mode.
        try {
            mRecorder!!.prepare()
            mRecorder!!.start()
        } catch (e: IOException) {
            e.printStackTrace()
            mRecorder!!.release()
            mRecorder = null
            fileToUpload = null
            stopAnim()
            prepareforStop()
            return
        }
        // These are reached only when prepare and start succeed, so the timer counts the real
        // recording time from zero.
        lastProgress = 0
        chronometer!!.setBase(SystemClock.elapsedRealtime())
        chronometer!!.start()
    }

    /**
     * Handles MediaRecorder info events; only the max-duration event is acted on, and all others
     * are ignored.
     */
    private fun startRecordingInfo(
        opni: EditComplainActivity,
        mediaRecorder: MediaRecorder?,
        what: Int,
        extra: Int
    ) {
        // 800: maximum recording duration reached
        if (what == 800) {
            // Hitting the duration limit ends the recording the same way the stop button does, so
            // the file row shows and the recorder is released.
            stopAnim()
            prepareforStop()
            stopRecording()
        }
    }

    /**
     * Hides the indicator on the UI thread, so it can also be called from the recorder's info
     * callback.
     */
    private fun stopAnim() {
        runOnUiThread {
            hideNewNotification(this@EditComplainActivity)
        }
    }

    /**
     * Stops the indicator animation loop and hides the view; it does nothing when the view is not
     * bound.
     */
    private fun hideNewNotification(opni: EditComplainActivity) {
        // The flag is cleared before the animation is cancelled, so the onAnimationEnd fired by
        // the cancel does not restart it.
        opni.animStarted = false
        val newNotification = opni.viewNewNotification
        if (newNotification != null) {
            if (newNotification.animation != null) {
                newNotification.animation.cancel()
            }
            newNotification.clearAnimation()
            newNotification.visibility = View.GONE
        }
    }

    /**
     * Finalizes the recording: it shows the file row with the recorded file's name, then stops and
     * releases the recorder. Any exception here is caught and the recorder reference is cleared
     * afterwards. That lets onValidationSucceeded call it whether or not a recording is running.
     */
    private fun stopRecording() {
        try {
            linFileData!!.visibility = View.VISIBLE
            tvFileName!!.text = fileUp!!.name
            mRecorder!!.stop()
            mRecorder!!.release()
        } catch (e: Exception) {
            e.printStackTrace()
            mRecorder?.release()
        }
        // Clearing the reference lets the next startRecording and imgFileCancel see that no
        // recorder is active.
        mRecorder = null
        chronometer!!.stop()
    }

    /**
     * Offers to take a photo or pick one from the gallery for the complaint, using localized
     * labels for the options.
     */
    @OnClick(R.id.editComplainLinaIv_profile)
    fun editComplainLinaIv_profile() {
        val list = arrayOf<CharSequence>(
            preferenceManager!!.getJSONKeyStringObject("take_photo"),
            preferenceManager!!.getJSONKeyStringObject("choose_from_gallery"),
            preferenceManager!!.getJSONKeyStringObject("cancel")
        )

    val builder = AlertDialog.Builder(this@EditComplainActivity)
        builder.setTitle(preferenceManager!!.getJSONKeyStringObject("select_option"))
        // The tapped option is found by comparing label text, so if two localized labels were
        // equal the first matching branch would run.
        builder.setItems(list) { dialog, item ->

            if (list[item] == preferenceManager!!.getJSONKeyStringObject("take_photo")) {

                // The camera is opened only after the camera and storage permissions are granted;
                // if they are denied, nothing changes.
                Permissions.check(this,
                    arrayOf(
                        "android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ),
                    getString(R.string.camera_storege_per), null, object : PermissionHandler() {
                        override fun onGranted() {
                            dialog.dismiss()
                            // The previous photo is cleared before launching, so if the pick is
                            // cancelled, no photo stays attached.
                            filePathsTemp.clear()
                            flgPic = false
                            editComplainLinaIv_profile!!.setImageResource(R.drawable.ic_add_camera)
                            val intent = Intent(this@EditComplainActivity, ClickImageActivity::class.java)
                            // The camera and gallery branches differ only in the isGallery extra;
                            // both ask ClickImageActivity for one picture.
                            intent.putExtra("picCount", 1)
                            intent.putExtra("isGallery", false)
                            waitResultForPhoto!!.launch(intent)
                        }
                    }
                )
                return@setItems
            }

            if (list[item] == preferenceManager!!.getJSONKeyStringObject("choose_from_gallery")) {
                Permissions.check(this,
                    arrayOf(
                        "android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ),
                    getString(R.string.camera_storege_per), null, object : PermissionHandler() {
                        override fun onGranted() {
                            dialog.dismiss()
                            filePathsTemp.clear()
                            flgPic = false
                            editComplainLinaIv_profile!!.setImageResource(R.drawable.ic_add_camera)
                            val intent = Intent(this@EditComplainActivity, ClickImageActivity::class.java)
                            intent.putExtra("picCount", 1)
                            intent.putExtra("isGallery", true)
                            waitResultForPhoto!!.launch(intent)
                        }
                    }
                )
                return@setItems
            }
            else if (list[item] == preferenceManager!!.getJSONKeyStringObject("cancel")) {
                dialog.dismiss()
            }
        }
        builder.show()
    }

    /**
     * Shows the video preview and hides the photo section, so only a video can be attached while
     * it is shown.
     */
    fun setVideoPath(path: String?){
        videoIcon!!.visibility = View.VISIBLE
        selectVideoIcon!!.visibility = View.GONE
        videoCloseIcon!!.visibility = View.VISIBLE
        Glide.with(this).load(path).into(ivVideoRec!!)
        imageLayout!!.visibility = View.GONE
    }

    /**
     * Accepts a video picked from the gallery only if its metadata duration is at most one minute.
     * It then builds the video part and the preview from the resolved file path.
     */
    fun videoDuration(uri: Uri) {
        val retriever = MediaMetadataRetriever()
        val time: String?
        try {
            // The retriever is released in the finally block even when reading the metadata fails.
            retriever.setDataSource(this, uri)
            time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } finally {
            retriever.release()
        }
        // The duration metadata is in milliseconds and must be present; the assertion throws if it
        // is missing.
        val timeInMilliseconds = time!!.toLong()
        // For example, "75000" is over 60000 and is rejected with a toast, leaving any earlier
        // video part in place, while "45000" is accepted. This matches the 60-second limit given
        // to the camera app.
        if (timeInMilliseconds> 60000){
            Tools.toast(this, "Please select 1 min video only", VariableBag.ERROR)
            return
        }
        // A path that cannot be resolved is only logged, so no video part is set.
        try {
            val realPathFromURI: String = getRealPathFromURI(uri)!!
            setVideoPath(realPathFromURI)
            val file = File(realPathFromURI)
            val requestFile: RequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            fileToUploadVideo = MultipartBody.Part.createFormData("complaint_video", file.name, requestFile)
            setVideoPath(uri.path)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts a recording after RECORD_AUDIO is granted. If Tools reports the microphone as
     * unavailable, a dialog is shown instead and nothing is recorded.
     */
    @OnClick(R.id.imgBtRecord)
    fun imgBtRecord() {
        Permissions.check(
            this, arrayOf("android.permission.RECORD_AUDIO"),
            getString(R.string.storege_per) + " " + getString(R.string.micro_per), null,
            object : PermissionHandler() {
                override fun onGranted() {
                    // prepareRecording must run before startRecording, because a failed start
                    // calls prepareforStop and stopAnim to undo it.
                    if (Tools.getMicrophoneAvailable(this@EditComplainActivity)) {
                        prepareRecording()
                        startRecording()
                    } else {
                        val fincasysDialog = FincasysDialog(this@EditComplainActivity, 0)
                        fincasysDialog.setTitleText(resources.getString(R.string.warnning_mic))
                        fincasysDialog.setConfirmText("Ok")
                        fincasysDialog.setCancelable(true)
                        fincasysDialog.setConfirmClickListener { dialog: FincasysDialog -> dialog.dismiss() }
                        fincasysDialog.show()
                    }
                }
            }
        )
    }

    /**
     * Ends the recording rather than pausing it; afterwards the file row is shown and the recorder
     * is released.
     */
    @OnClick(R.id.imgBtPause)
    fun imgBtPause() {
        prepareforStop()
        stopRecording()
        stopAnim()
    }

    /**
     * Discards the voice recording: it drops the voice part, stops any active recorder, deletes
     * the recorded file and resets the timer.
     */
    @OnClick(R.id.imgFileCancel)
    fun imgFileCancel() {
        linFileData!!.visibility = View.GONE
        try {
            fileToUpload = null
            // Stopping a recorder that is not recording throws; the surrounding catch logs it, and
            // the reference is cleared below either way.
            mRecorder?.stop()
            mRecorder?.release()
            // The file is deleted only when it exists; whether the delete succeeded is only
            // printed.
            if (fileUp != null) {
                if (fileUp!!.exists()) {
                    if (fileUp!!.delete()) {
                        println("file Deleted :")
                    } else {
                        println("file not Deleted :")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mRecorder = null
        // Resetting the base makes the chronometer read zero for the next recording.
        chronometer!!.setBase(SystemClock.elapsedRealtime())
    }

    /**
     * Receives the video picker result. Request code 233 is the one passed to pickPhoto in
     * ivVideoRec's gallery branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 233 && resultCode == RESULT_OK && data != null) {
            val finallstImages = data.getStringArrayListExtra("SELECTED_PHOTOS")
            // Only the first selected path is used, which matches the picker's maximum count of 1.
            val uri = Uri.parse(finallstImages!![0])
            videoDuration(uri)
        }
    }
    /**
     * Handles the broadcast action registered in onCreate. The intent must carry extras; it reads
     * "not_key", trims it and returns early when it equals "REMOVED".
     */
    class NotificationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val key = intent.extras!!.getString("not_key")
            if (key != null) {
                val key1 = key.trim { it <= ' ' }
                if (key1.contentEquals("REMOVED")) {
                    return
                }
            }
        }
    }

    /**
     * Unregisters the receiver registered in onCreate, so it is not left registered after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (nReceiver != null) {
            unregisterReceiver(nReceiver)
        }
    }

    /**
     * The toolbar's up button closes this screen; other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Offers to record a video with the camera app or pick one from the gallery. Camera results
     * arrive in waitResultForVideo, and gallery results arrive in onActivityResult under request
     * code 233.
     */
    @OnClick(R.id.ivVideoRec)
    fun ivVideoRec(){
        val builder: AlertDialog.Builder
        val list = arrayOf<CharSequence>(
            preferenceManager!!.getJSONKeyStringObject("take_video"),
            preferenceManager!!.getJSONKeyStringObject("choose_from_gallery"),
            preferenceManager!!.getJSONKeyStringObject("cancel")
        )

        builder = AlertDialog.Builder(this@EditComplainActivity)
        builder.setTitle(preferenceManager!!.getJSONKeyStringObject("select_option"))
        // As in the photo dialog, the option is chosen by matching label text, and Cancel only
        // dismisses.
        builder.setItems(list) { dialog: DialogInterface, item: Int ->
            if (list[item] == preferenceManager!!.getJSONKeyStringObject("take_video")) {
                Permissions.check(this,
                    arrayOf(
                        "android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ),
                    getString(R.string.camera_storege_per), null, object : PermissionHandler() {
                        override fun onGranted() {
                            dialog.dismiss()
                            // Video capture is offered only when the device reports a
                            // camera.
                            if (packageManager
                                    .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                            ) {
                                val videoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                                // EXTRA_DURATION_LIMIT is in seconds, so camera recordings are
                                // capped at one minute, the same limit videoDuration applies to
                                // picked videos.
                                videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60)
                                videoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                waitResultForVideo!!.launch(videoIntent)
                            } else {
                                Toast.makeText(
                                    this@EditComplainActivity, "No camera on device",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                )
                return@setItems
            }
            if (list[item] == preferenceManager!!.getJSONKeyStringObject("choose_from_gallery")) {
                Permissions.check(this,
                    arrayOf(
                        "android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ),
                    getString(R.string.camera_storege_per), null, object : PermissionHandler() {
                        override fun onGranted() {
                            dialog.dismiss()
                            // Opens a video-only picker limited to one item, returning to
                            // onActivityResult with request code 233.
                            FilePickerBuilder.getInstance()
                                .setMaxCount(1)
                                .setActivityTitle("Select Video")
                                .enableVideoPicker(true)
                                .enableCameraSupport(false)
                                .showGifs(false)
                                .showFolderView(true)
                                .enableSelectAll(false)
                                .enableImagePicker(false)
                                .withOrientation(12)
                                .pickPhoto(this@EditComplainActivity, 233)
                        }
                    }
                )
                return@setItems
            } else if (list[item] == preferenceManager!!.getJSONKeyStringObject("cancel")) {
                dialog.dismiss()
            }
        }
        builder.show()
    }

    /**
     * Runs after validation passes. It hides the form, stops any recording and posts an upload
     * notification when media is attached. It then builds the text bodies, compresses the photo,
     * starts UploadEditComplaint and finishes the activity.
     */
    override fun onValidationSucceeded() {

        // Because isApiCall is set to false right away, a second validation pass before the screen
        // closes does not start a second upload.
        if (isApiCall) {
            isApiCall = false
            relativelayourBtn!!.visibility = View.GONE
            linaddComplain!!.visibility = View.GONE
            scroll!!.visibility = View.GONE
            main_ps!!.visibility = View.VISIBLE
            // The service is built from preferences, including a password from
            // Tools.getCurrentPassword computed from the society id, the user id and the stored
            // mobile number.
            val callApi = RestClient.createService(
                RestCall::class.java, preferenceManager!!.baseUrl, preferenceManager!!.apiKey,
                preferenceManager!!.registeredUserId, Tools.getCurrentPassword(preferenceManager!!.societyId,preferenceManager!!.registeredUserId,preferenceManager!!.getKeyValueString(
                    VariableBag.USER_Mobile))
            )
            // The recording is stopped before the parts are handed off, so the voice file is
            // complete when its body is read.
            prepareforStop()
            stopRecording()
            // The notification is shown only when a voice, photo or video attachment exists. For
            // example, a reply with no attachment gets no notification.
            if (fileToUpload != null || flgPic || fileToUploadVideo != null) {
                mBuilder!!.setContentTitle(getString(R.string.app_name))
                mBuilder!!.setContentText("Upload in progress")
                mBuilder!!.setAutoCancel(false)
                // With indeterminate set to true, the bar shows ongoing activity, and the max and
                // progress values are not used for display.
                mBuilder!!.setProgress(100, 100, true)
                mBuilder!!.setLights(Color.RED, 1000, 300)
                mBuilder!!.priority = NotificationCompat.PRIORITY_MAX
                mBuilder!!.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                mBuilder!!.setSmallIcon(R.drawable.logo)
                mNotifyManager!!.notify(id, mBuilder!!.build())
            }
            // Fixed method name sent as a text part to select the server action.
            val methodData = RequestBody.create(
                "text/plain".toMediaTypeOrNull(),
                "editComplainNew"
            )
            // Each optional field becomes null when its source is null, and that null is passed on
            // to UploadEditComplaint.
            val complaintIdData = if (ComplainId != null) RequestBody.create(
                "text/plain".toMediaTypeOrNull(),
                ComplainId!!
            ) else null
            val societyIdData = if (preferenceManager!!.societyId != null) RequestBody.create(
                "text/plain".toMediaTypeOrNull(),
                preferenceManager!!.societyId
            ) else null
            val empNameData = if (ComplainName != null) RequestBody.create(
                "text/plain".toMediaTypeOrNull(),
                ComplainName!!
            ) else null
            val complaintDetailData = RequestBody.create(
                "text/plain".toMediaTypeOrNull(),
                "" + et_reply_msg!!.text.toString()
            )
            val unitNameData = if (preferenceManager!!.blockUnitName != null) RequestBody.create(
                "text/plain".toMediaTypeOrNull(), preferenceManager!!.blockUnitName) else null
            val blockIdData = if (preferenceManager!!.unitId != null)
                RequestBody.create("text/plain".toMediaTypeOrNull(), preferenceManager!!.unitId) else null
            val registerIdData = if (preferenceManager!!.registeredUserId != null)
                RequestBody.create("text/plain".toMediaTypeOrNull(), preferenceManager!!.registeredUserId) else null
            val complainCatIdData = if (complainCatIdStr != null)
                RequestBody.create("text/plain".toMediaTypeOrNull(), complainCatIdStr!!) else null

            // Converts the selected spinner label to its helper value. For example, "Closed"
            // becomes "2" for the helpers shown in getCurrentStatus, and an unknown label becomes
            // "0". This needs a selected item in the spinner.
            val complaintStatData = RequestBody.create(
                "text/plain".toMediaTypeOrNull(),
                getCurrentStatus(spinnerComplaintStatus!!.selectedItem.toString())
            )
             val languageIdData = if (preferenceManager!!.languageId != null) RequestBody.create(
                    "text/plain".toMediaTypeOrNull(),
                    preferenceManager!!.languageId.toString()
            ) else null

            // The photo is compressed only here, at submit time, and sent as form data named
            // "complain_photo".
            if (flgPic && !filePathsTemp.isEmpty()) {
                val finalFile = File(Tools.compressImage(this, filePathsTemp[0]))
                val requestFile1: RequestBody =
                    RequestBody.create("multipart/form-data".toMediaTypeOrNull(), finalFile)
                fileToUploadPhoto = MultipartBody.Part.createFormData("complain_photo", finalFile.name, requestFile1)
            }
            // The arguments are positional, so their order must match the constructor parameters
            // of UploadEditComplaint.
            val uploadTask = UploadEditComplaint(
                mBuilder, mNotifyManager, callApi, methodData, societyIdData,
                empNameData, complaintDetailData, complaintStatData, unitNameData,blockIdData,registerIdData,complainCatIdData,languageIdData,fileToUpload,fileToUploadPhoto,fileToUploadVideo, complaintIdData
            )
            uploadTask.execute()
            // The screen closes right after the task starts, without waiting for its result.
            finish()
        }
    }

    /**
     * Shows each validation error on the view that failed. EditTexts get the collated message,
     * Spinners get a fixed message on the selected item's TextView, and any other view gets a
     * toast.
     */
    override fun onValidationFailed(errors: List<ValidationError>) {
        for (error in errors) {
            val view = error.view
            val message = error.getCollatedErrorMessage(this)
            if (view is EditText) {
                view.error = message
            } else if (view is Spinner) {
                // The cast assumes the spinner's selected view is a TextView, which holds for the
                // simple_spinner_item layout used in onCreate.
                val selectedView = view.selectedView as TextView
                selectedView.error = "Please select category"
            } else {
                Tools.toast(this, message, VariableBag.ERROR)
            }
        }
    }
}
