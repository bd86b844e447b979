/*
 * Runs the screen where a user files a complaint with a title, a description, a category from a
 * list fetched from the server, and optionally a voice recording plus either a photo or a video.
 * onCreate binds the views, starts the category request and wires the Saripaar validator. The save
 * click checks the title, the validator checks the spinner, and onValidationSucceeded decides
 * whether callApi may run. The permission helper classes at the bottom open the recorder, camera
 * or pickers only after a grant. Their results land in activity fields such as fileToUpload,
 * flgPic, filePathstemp and fileToUploadVideo, which the compression listener also writes; callApi
 * reads them, builds multipart parts, hands them to UploadComplaint and closes the screen.
 */
package com.daldalix.compaint

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.BitmapFactory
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
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Chronometer
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.bumptech.glide.Glide
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.Select
import com.daldalix.R
import com.daldalix.askPermission.Permissions
import com.daldalix.filepicker.DocumentsHomeActivity
import com.daldalix.network.RestCall
import com.daldalix.network.RestClient
import com.daldalix.utils.Delegate
import com.daldalix.utils.MyBounceInterpolator
import com.daldalix.utils.PreferenceManager
import com.daldalix.utils.Tools
import com.daldalix.utils.UploadComplaint
import com.daldalix.utils.VariableBag
import com.theartofdev.edmodo.cropper.CropImage

import java.io.File
import java.io.IOException

import kotlin.jvm.JvmField

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The activity owns all attachment state as public mutable fields, because the helper classes
 * declared after it (permission options, compression listener, category subscriber) hold a
 * reference to the activity and read or write those fields directly rather than returning values.
 */
@SuppressLint
class AddComplain : AppCompatActivity(), Validator.ValidationListener {

    /**
     * Created in onCreate with this activity as the annotated target; validate() checks the
     * annotated fields and reports to onValidationSucceeded or onValidationFailed. Of the fields
     * shown, only the category spinner carries a rule annotation.
     */
    var validator: Validator? = null

    /**
     * Parallel to complainCatId: the category callback puts a placeholder at index 0 and then the
     * category names, so a spinner position indexes both lists.
     */
    var complainCatName: MutableList<String>? = null
    /**
     * Ids matching complainCatName by position, with an empty string at index 0 for the
     * placeholder; the spinner listener copies complainCatId[pos] into selectCatId.
     */
    var complainCatId: MutableList<String>? = null
    /**
     * Supplies the localized UI strings through getJSONKeyStringObject and the base URL, key, ids
     * and mobile number used to build every RestCall service here.
     */
    var preferenceManager: PreferenceManager? = null
    var tools: Tools? = null

    /**
     * The audio file of the latest recording; startRecording sets it, stopRecording shows its
     * name, and the cancel button deletes it from disk.
     */
    var fileUp: File? = null

    /**
     * Registered in onCreate; both the video-capture path and the pre-Android-13 gallery path
     * launch it, and its callback runs the one-minute duration check.
     */
    var waitResultForVideo: ActivityResultLauncher<Intent>? = null
    /**
     * Registered in onCreate; its callback expects the result intent to carry the photo path in
     * the "onPhotoTaken" extra.
     */
    var waitResultForPhoto: ActivityResultLauncher<Intent>? = null

    /**
     * Non-null only between startRecording and a stop, cancel or failed prepare; every one of
     * those paths releases the recorder and sets this back to null.
     */
    var mRecorder: MediaRecorder? = null
    /**
     * Category id to preselect; the category callback compares it with each fetched id and, on a
     * match, stores that id in selectCatId.
     */
    var CCatId: String? = null
    /**
     * Category id sent with the complaint; while it is null callApi sends no category part, and
     * the placeholder position sets it to an empty string.
     */
    var selectCatId: String? = null

    /**
     * Directory that holds the recordings; startRecording creates it when it does not yet exist.
     */
    var file: File? = null
    /**
     * Absolute path the recorder writes to; RecordAudioPermission clears it before each new
     * recording and startRecording builds a new one.
     */
    var fileName: String? = null
    /**
     * True while a photo is attached; callApi builds the photo part only when this is true and
     * filePathstemp holds a path, and the photo close icon sets it back to false.
     */
    var flgPic: Boolean = false
    /**
     * Holds at most one path, because every writer clears the list before adding the newly picked
     * photo.
     */
    var filePathstemp: ArrayList<String> = ArrayList()
    /**
     * Starts true and is set to false as callApi begins; onValidationSucceeded checks it only on
     * the path without a voice recording.
     */
    private var isApiCall: Boolean = true
    /**
     * Notification manager and builder for the upload progress notification; both are created in
     * onCreate and passed on to UploadComplaint.
     */
    private var mNotifyManager: NotificationManager? = null
    private var mBuilder: NotificationCompat.Builder? = null
    /**
     * Notification id shared by the progress notification posted in callApi and whatever
     * UploadComplaint posts with the same manager.
     */
    var id = 1
    /**
     * Source path and output path of the running video compression;
     * CompressVideoListener.onSuccess reads destSorce to build the video part.
     */
    var urlSorce: String? = null
    var destSorce: String? = null
    /**
     * Multipart part for the voice recording under the form name "complaint_voice"; non-null means
     * a recording is attached, and it also lets onValidationSucceeded skip the description check.
     */
    var fileToUpload: MultipartBody.Part? = null
    /**
     * Photo part built in callApi from the compressed image, under the form name "complain_photo".
     */
    var fileToUploadPhoto: MultipartBody.Part? = null
    /**
     * Video part set by CompressVideoListener when compression succeeds, also under
     * "complain_photo"; the video close icon clears it.
     */
    var fileToUploadVideo: MultipartBody.Part? = null

    @BindView(R.id.toolBar)
    @JvmField
    var toolBar: Toolbar? = null

    @BindView(R.id.addComplainLinaIv_profile)
    @JvmField
    var addComplainLinaIv_profile: PorterShapeImageView? = null

    @BindView(R.id.addComplainImgFileCancel)
    @JvmField
    var addComplainImgFileCancel: ImageView? = null

    @BindView(R.id.addComplainChronometer)
    @JvmField
    var addComplainChronometer: Chronometer? = null

    @BindView(R.id.addComplainImgBtPause)
    @JvmField
    var addComplainImgBtPause: ImageView? = null

    /**
     * Container of the form fields; hidden together with the save button while the upload request
     * is being prepared.
     */
    @BindView(R.id.addComplainLinaddComplain)
    @JvmField
    var addComplainLinaddComplain: LinearLayout? = null

    /**
     * Row that shows the recorded file name and its cancel icon; hidden while recording and shown
     * again by stopRecording.
     */
    @BindView(R.id.addComplainLinFileData)
    @JvmField
    var addComplainLinFileData: LinearLayout? = null

    @BindView(R.id.addComplainLinaSpinnerComplaintCategory)
    @Select
    @JvmField
    var addComplainLinaSpinnerComplaintCategory: Spinner? = null

    /**
     * Progress bar for the category load and the upload handoff; separate from progress, which
     * only covers video compression.
     */
    @BindView(R.id.addComplainPs_bar)
    @JvmField
    var addComplainPs_bar: ProgressBar? = null

    @BindView(R.id.addComplainRelativelayourBtn)
    @JvmField
    var addComplainRelativelayourBtn: RelativeLayout? = null

    @BindView(R.id.addComplainBtnComlainSave)
    @JvmField
    var addComplainBtnComlainSave: Button? = null

    @BindView(R.id.addComplainEtcomplainname)
    @JvmField
    var addComplainEtcomplainname: EditText? = null

    @BindView(R.id.addComplainTvFileName)
    @JvmField
    var addComplainTvFileName: TextView? = null

    @BindView(R.id.addComplainImgBtRecord)
    @JvmField
    var addComplainImgBtRecord: ImageView? = null

    @BindView(R.id.addComplainEtcomplaindescription)
    @JvmField
    var addComplainEtcomplaindescription: EditText? = null

    @BindView(R.id.addComplainTvRecord)
    @JvmField
    var addComplainTvRecord: TextView? = null

    /**
     * View that bounces in a loop while audio is being recorded; startAnim shows it and stopAnim
     * hides it.
     */
    @BindView(R.id.addComplainViewNewNotification)
    @JvmField
    var addComplainViewNewNotification: View? = null

    @BindView(R.id.ivVideoRec)
    @JvmField
    var ivVideoRec: ImageView? = null

    @BindView(R.id.imageLayout)
    @JvmField
    var imageLayout: RelativeLayout? = null

    @BindView(R.id.videoLayout)
    @JvmField
    var videoLayout: RelativeLayout? = null

    /**
     * Spinner shown during video compression; CompressVideoListener hides it when compression
     * ends, fails or is cancelled.
     */
    @BindView(R.id.progress)
    @JvmField
    var progress: ProgressBar? = null

    @BindView(R.id.imageCloseIcon)
    @JvmField
    var imageCloseIcon: ImageView? = null

    @BindView(R.id.videoCloseIcon)
    @JvmField
    var videoCloseIcon: ImageView? = null

    /**
     * videoIcon and selectVideoIcon swap visibility: once a video is chosen the play marker shows
     * and the picker marker hides, and the video close icon reverses the swap.
     */
    @BindView(R.id.videoIcon)
    @JvmField
    var videoIcon: ImageView? = null

    @BindView(R.id.selectVideoIcon)
    @JvmField
    var selectVideoIcon: ImageView? = null

    @SuppressLint
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ButterKnife.bind must follow setContentView, because it looks up the bound views in the
        // inflated layout; every later non-null assertion on a view relies on this order.
        setContentView(R.layout.activity_add_complain)
        ButterKnife.bind(this)

        setSupportActionBar(toolBar)

        // Initial state: the form and save button are visible and the progress bar is hidden until
        // a request is running.
        addComplainPs_bar!!.visibility = View.GONE
        addComplainRelativelayourBtn!!.visibility = View.VISIBLE
        addComplainLinaddComplain!!.visibility = View.VISIBLE
        // The lists must exist before the category request at getComplainCategory returns, because
        // the callback adds to them rather than replacing them.
        complainCatName = ArrayList()
        complainCatId = ArrayList()
        preferenceManager = PreferenceManager(this@AddComplain)

        progress!!.visibility = View.GONE

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = preferenceManager!!.getJSONKeyStringObject("complaint")
        // setData reads localized strings, so it must run after preferenceManager is created a few
        // lines above.
        setData()
        tools = Tools(this@AddComplain)

        // Resetting the base to the current elapsed time makes the chronometer read zero until a
        // recording starts it.
        addComplainChronometer!!.base = SystemClock.elapsedRealtime()

        // Asynchronous: the spinner stays empty until the subscriber fills it on the main thread.
        getComplainCategory(CCatId)

        validator = Validator(this)
        validator!!.setValidationListener(this)

        // The title is checked before the validator runs, so a blank title only shows a toast and
        // focuses the field. trim with it <= ' ' strips spaces and control characters, so a title
        // of only spaces counts as empty.
        addComplainBtnComlainSave!!.setOnClickListener {
            if (addComplainEtcomplainname!!.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                validator!!.validate()
            } else {
                addComplainEtcomplainname!!.requestFocus()
                Tools.toast(
                    this@AddComplain,
                    preferenceManager!!.getJSONKeyStringObject("please_add_complaint_title"),
                    VariableBag.ERROR
                )
            }
        }


        // The builder is tied to the channel id here, and on Android 8.0 and later the channel is
        // created before callApi can post the first notification.
        mNotifyManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        mBuilder = NotificationCompat.Builder(this, VariableBag.NOTIFICATION_CHANNEL_ID)


        //Android 8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Default importance with lights and vibration disabled, so the upload notification
            // does not flash or buzz.
            val importance = NotificationManager.IMPORTANCE_DEFAULT

            val notificationChannel =
                NotificationChannel(VariableBag.NOTIFICATION_CHANNEL_ID, "name", importance)
            notificationChannel.enableLights(false)
            notificationChannel.enableVibration(false)
            notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400)

            mBuilder!!.setChannelId(VariableBag.NOTIFICATION_CHANNEL_ID)

            mNotifyManager!!.createNotificationChannel(notificationChannel)
        }
        val enabledListeners =
            Settings.Secure.getString(
                this.contentResolver,
                "enabled_notification_listeners"
            )
        val packageName = this.packageName

        // check to see if the enabledNotificationListeners String contains our package name
        if (enabledListeners == null || !enabledListeners.contains(packageName)) {
        }

        //Initialize Receiver
        nReceiver = NotificationReceiver()


        // The receiver only gets broadcasts with this action, and it is unregistered again in
        // onDestroy.
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.sampleoffice.utils")

        //For Android O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(nReceiver, intentFilter, RECEIVER_EXPORTED)
        } else {
            registerReceiver(nReceiver, intentFilter)
        }


        // A returned photo replaces any earlier one and hides the video layout, so a photo and a
        // video are never attached together through this path.
        waitResultForPhoto =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
                    result ->
                if(result.resultCode == RESULT_OK){
                    val data: Intent? = result.data
                    if (data != null) {
                        val filePath = data.getStringExtra("onPhotoTaken")
                        filePathstemp.clear()
                        filePathstemp.add(filePath!!)

                        Tools.displayImageBanner(this,addComplainLinaIv_profile,filePathstemp[0])

                        flgPic = true
                        videoLayout!!.visibility = View.GONE
                        imageCloseIcon!!.visibility = View.VISIBLE
                    }
                }

            }

        // Dropping the video clears fileToUploadVideo, puts the placeholder back and shows the
        // photo option again.
        videoCloseIcon!!.setOnClickListener {
            videoCloseIcon!!.visibility = View.GONE
            videoIcon!!.visibility = View.GONE
            selectVideoIcon!!.visibility = View.VISIBLE
            ivVideoRec!!.setImageDrawable(getDrawable(R.drawable.card_bg))
            imageLayout!!.visibility = View.VISIBLE
            fileToUploadVideo = null

        }

        // Clearing flgPic is enough to drop the photo: filePathstemp keeps the old path, but
        // callApi builds the photo part only while flgPic is true.
        imageCloseIcon!!.setOnClickListener {
            videoLayout!!.visibility = View.VISIBLE
            imageCloseIcon!!.visibility = View.GONE
            addComplainLinaIv_profile!!.setImageResource(R.drawable.ic_add_camera)
            flgPic = false

        }

        // The returned content Uri is turned into a file path, parsed back into a Uri, and passed
        // to videoDuration, which rejects clips longer than one minute before compressing.
        waitResultForVideo =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
                    result ->
                if(result.resultCode == RESULT_OK){
                    val data: Intent? = result.data
                    if (data != null) {
                        val selectedimg: Uri? = data.data
                        val selectedimgPath = getRealPathFromURI(selectedimg!!)!!
                        val uri = Uri.parse(selectedimgPath)
                        videoDuration(uri)
                    }
                }

            }

    }

    /**
     * Unregisters the receiver registered in onCreate, so it does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (nReceiver != null) {
            unregisterReceiver(nReceiver)
        }
    }

    /**
     * Reads the clip length in milliseconds from the media metadata. The retriever is released in
     * finally even when setDataSource throws. Worked example: a 59000 ms clip is shown and
     * compressed, while 61000 ms only gets the toast.
     */
    fun videoDuration(uri: Uri){
        val retriever = MediaMetadataRetriever()
        val duration: String
        try {
            retriever.setDataSource(this@AddComplain, uri)
            duration =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
        } finally {
            retriever.release()
        }
        // The metadata value is a decimal string of milliseconds, so it is parsed as a Long before
        // the comparison.
        val videoDuration = duration.toLong()

        if (videoDuration > 60000){
            Tools.toast(this, "Please select 1 min video only", Toast.LENGTH_LONG)
        }else{
            try {
                // The thumbnail is shown before compression starts; any exception from either step
                // is only logged.
                setVideoPath(uri.path)
                compressVideo(uri)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Builds every text part and the attachment parts, then passes them to UploadComplaint and
     * closes the screen, so the upload continues without this activity waiting for its result.
     */
    private fun callApi() {
        // Clearing the flag first means a second save through the description path cannot start
        // another upload.
        isApiCall = false
        addComplainRelativelayourBtn!!.visibility = View.GONE
        addComplainLinaddComplain!!.visibility = View.GONE
        addComplainPs_bar!!.visibility = View.VISIBLE

        // The service credentials are the stored base URL, API key and user id, plus a password
        // that Tools derives from the society id, user id and stored mobile number.
        val apiService = RestClient.createService(
            RestCall::class.java,
            preferenceManager!!.baseUrl, preferenceManager!!.apiKey, preferenceManager!!.registeredUserId,
            Tools.getCurrentPassword(
                preferenceManager!!.societyId, preferenceManager!!.registeredUserId,
                preferenceManager!!.getKeyValueString(VariableBag.USER_Mobile)
            )
        )
        // Stops any running recording before upload, so the recorder has finished writing the
        // audio file that fileToUpload points at.
        prepareforStop()
        stopRecording()
        // The progress notification is posted only when some attachment exists: audio, a photo or
        // a video. The setProgress call with true shows an indeterminate bar rather than a
        // percentage.
        if (fileToUpload != null || flgPic || fileToUploadVideo != null) {
            mBuilder!!.setContentTitle(
                getString(
                    R.string.app_name
                )
            )
                .setContentText(
                    preferenceManager!!.getJSONKeyStringObject(
                        "upload_in_progress"
                    )
                )
                .setAutoCancel(false)
                .setProgress(100, 100, true)
                .setLights(Color.RED, 1000, 300)
                .setNumber(2).priority = NotificationCompat.PRIORITY_MAX

            // The platform rejects a notification without a small icon, so this must be set before
            // notify.
            mBuilder!!.setSmallIcon(R.drawable.logo)

            // Displays the progress bar for the first time.
            mNotifyManager!!.notify(id, mBuilder!!.build())
        }
        // Stays null when no category was chosen, and is passed to UploadComplaint as null in that
        // case.
        var complaintCatId: RequestBody? = null
        // Every text field travels as a text/plain multipart part; this one carries the action
        // name the server expects.
        val filter2: RequestBody = "addComplainNew"
            .toRequestBody("text/plain".toMediaTypeOrNull())
        val filterSocietyId2: RequestBody =
            preferenceManager!!.societyId.toRequestBody("text/plain".toMediaTypeOrNull())
        val fileTitle2: RequestBody =
            addComplainEtcomplainname!!.text.toString()
                .toRequestBody("text/plain".toMediaTypeOrNull())

        val fileDesc2: RequestBody =
            addComplainEtcomplaindescription!!.text.toString()
                .toRequestBody("text/plain".toMediaTypeOrNull())


        val fileToUploadFlag: RequestBody =
            "0".toRequestBody("text/plain".toMediaTypeOrNull())
        val fileToUploadSection: RequestBody =
            preferenceManager!!.blockUnitName!!.toRequestBody("text/plain".toMediaTypeOrNull())
        val fileToUploadFlat: RequestBody =
            preferenceManager!!.unitId.toRequestBody("text/plain".toMediaTypeOrNull())
        val filterUserId2: RequestBody =
            preferenceManager!!.registeredUserId!!.toRequestBody("text/plain".toMediaTypeOrNull())

       // The placeholder position leaves selectCatId as an empty string, so a category part with
       // empty content is sent in that case.
       if (selectCatId != null) {
           complaintCatId = selectCatId!!.toRequestBody("text/plain".toMediaTypeOrNull())
       }
       val languageId: RequestBody =
            preferenceManager!!.languageId!!.toRequestBody("text/plain".toMediaTypeOrNull())

        // The stored photo is compressed by Tools.compressImage first; if that throws, the
        // exception is logged and fileToUploadPhoto keeps its earlier value.
        if (flgPic && filePathstemp.size > 0) {

            try {
                val compressImageFile = File(Tools.compressImage(this@AddComplain, filePathstemp[0]))
                val requestFile: RequestBody = compressImageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                fileToUploadPhoto =
                    MultipartBody.Part.createFormData("complain_photo", compressImageFile.name, requestFile)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


        UploadComplaint(
            mBuilder,
            mNotifyManager,
            apiService,
            filter2,
            filterSocietyId2,
            fileTitle2,
            fileDesc2,
            fileToUploadFlag,
            fileToUploadSection,
            fileToUploadFlat,
            filterUserId2,
            complaintCatId,
            languageId,
            fileToUpload,
            fileToUploadPhoto,
            fileToUploadVideo
        ).execute()
        finish()
        // Asks the dashboard, when one exists, to reload its complaint list.
        if (Delegate.dashBoardActivity != null) {
            Delegate.dashBoardActivity.refreshComplaint(true)
        }
    }

    private var nReceiver: NotificationReceiver? = null

    /**
     * The toolbar home arrow closes the screen without saving.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs the request on an IO thread and delivers the result on the main thread, where the
     * subscriber fills the category spinner.
     */
    private fun getComplainCategory(CCatId: String?) {
        val apiService = RestClient.createService(
            RestCall::class.java,
            preferenceManager!!.baseUrl, preferenceManager!!.apiKey, preferenceManager!!.registeredUserId,
            Tools.getCurrentPassword(
                preferenceManager!!.societyId,
                preferenceManager!!.registeredUserId,
                preferenceManager!!.getKeyValueString(VariableBag.USER_Mobile)
            )
        )
        apiService.getComplainCategory(
            "getComplainCategory",
            preferenceManager!!.societyId,
            preferenceManager!!.languageId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AddComplainCategorySubscriber(this@AddComplain, CCatId))


    }


    /**
     * The title is checked again; when a voice recording is attached the description is optional
     * and isApiCall is not consulted, otherwise the description is required. Worked example: title
     * "Leak" with a blank description uploads if audio was recorded, and otherwise shows a toast
     * and focuses the description.
     */
    override fun onValidationSucceeded() {
        if (addComplainEtcomplainname!!.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            if (fileToUpload != null) {
                callApi()
            } else {

                if (addComplainEtcomplaindescription!!.text.toString().trim { it <= ' ' }
                        .isNotEmpty()) {
                    if (isApiCall) {
                        callApi()
                    }
                } else {
                    Tools.toast(
                        this,
                        preferenceManager!!.getJSONKeyStringObject("please_add_complaint_description"),
                        VariableBag.ERROR
                    )
                    addComplainEtcomplaindescription!!.requestFocus()
                }
            }


        } else {
            Tools.toast(
                this,
                preferenceManager!!.getJSONKeyStringObject("please_add_complaint_title"),
                VariableBag.ERROR
            )
            addComplainEtcomplainname!!.requestFocus()
        }
    }

    /**
     * Shows each failure where it belongs: inline errors on text fields, the localized category
     * message on the spinner's selected row, and a toast for any other view.
     */
    override fun onValidationFailed(errors: List<ValidationError>) {
        for (error in errors) {
            val view = error.view
            val message = error.getCollatedErrorMessage(this)

            // Display error messages
            if (view is EditText) {
                (view as TextView).error = message
            } else if (view is Spinner) {
                // The selected view is cast to TextView, which matches the simple_spinner_item
                // layout the category adapter uses.
                val spinner = view
                (spinner.selectedView as TextView).error =
                    preferenceManager!!.getJSONKeyStringObject("please_select_category")
            } else {
                Tools.toast(this, message, VariableBag.ERROR)
            }
        }
    }

    /**
     * Request code 233 is the one used when DocumentsHomeActivity is started from the gallery
     * permission classes. Only the first returned path is used. An image path is attached as the
     * photo; any other path goes through the video duration check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the media picker started with request code 233
        if (requestCode == 233 && resultCode == RESULT_OK && data != null) {
            // Only the first returned path is used, matching the limit of one item sent to the
            // picker.
            val selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS")!!
            val uri = Uri.parse(selectedPhotos[0])
            val bounds = BitmapFactory.Options()
            // Decoding with inJustDecodeBounds reads only the image header. A file that is not an
            // image leaves outWidth at -1, so for example an mp4 path falls through to the video
            // duration check.
            bounds.inJustDecodeBounds = true
            BitmapFactory.decodeFile(selectedPhotos[0], bounds)
            if (bounds.outWidth > 0) {
                attachPhoto(selectedPhotos[0])
            } else {
                videoDuration(uri)
            }
        }

        // Result of the crop library's image picker
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            // The crop library turns the result into a Uri, and the resolved file path is attached
            // as the photo; a null path is ignored.
            val imagePath = getRealPathFromURI(CropImage.getPickImageResultUri(this, data))
            if (imagePath != null) {
                attachPhoto(imagePath)
            }
        }
    }

    /**
     * Same steps as the photo launcher callback: one stored path, the banner shows it, flgPic is
     * set and the video option is hidden.
     */
    private fun attachPhoto(filePath: String) {
        filePathstemp.clear()
        filePathstemp.add(filePath)
        Tools.displayImageBanner(this, addComplainLinaIv_profile, filePathstemp[0])
        flgPic = true
        videoLayout!!.visibility = View.GONE
        imageCloseIcon!!.visibility = View.VISIBLE
    }

    @SuppressLint("LongLogTag")
    internal fun startRecording() {
        listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // The file row is hidden during recording and shown again by stopRecording.
        addComplainLinFileData!!.visibility = View.GONE

        // The recorder writes AAC in an ADTS stream, stopping itself after audioDuration
        // milliseconds. That is why RecordAudioPermission sets audioDuration before calling this.
        mRecorder = MediaRecorder(this).apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setMaxDuration(audioDuration)
            // On reaching the maximum duration the listener performs the same stop sequence as the
            // pause button: animation, UI, then recorder.
            setOnInfoListener { _, what, _ ->
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    stopAnim()
                    prepareforStop()
                    stopRecording()
                }
            }

            // The recording directory comes from Tools.getDefaultPath and is created with mkdirs
            // if it is missing.
            val recPath: String = Tools.getDefaultPath(this@AddComplain)
            file = File(recPath)
            if (file == null || !file!!.exists()) {
                file!!.mkdirs()
            }
            val parentPath = file!!.absolutePath
            // The file name joins the current time in milliseconds with the registered user id, so
            // each recording gets a new file.
            fileName =
                parentPath + File.separator + System.currentTimeMillis() + preferenceManager!!.registeredUserId.toString() + ".mp3"


            setOutputFile(fileName)


            fileUp = File(fileName!!)

            // The part is built before recording starts; OkHttp reads the file only when the body
            // is written, so the upload sends whatever the file holds at that time.
            val filAppear: RequestBody =
                fileUp!!.asRequestBody("*/*".toMediaTypeOrNull())
            fileToUpload =
                fileUp!!.name.let {
                    MultipartBody.Part.createFormData("complaint_voice", it, filAppear)
                }


            // If prepare throws, the error is printed, the recorder is released, fileToUpload is
            // dropped and the UI leaves recording mode; the chronometer does not start.
            try {
                // prepare must succeed before start; the chronometer below starts only when both
                // succeed.
                prepare()
                start()
            } catch (e: IOException) {
                e.printStackTrace()
                release()
                mRecorder = null
                fileToUpload = null
                stopAnim()
                prepareforStop()
                return
            }
        }

        // Resetting the base right after a successful start makes the chronometer measure this
        // recording from zero.
        lastProgress = 0
        addComplainChronometer!!.base = SystemClock.elapsedRealtime()
        addComplainChronometer!!.start()

    }

    /**
     * Reads the file path column from the first row of a media query for the Uri.
     */
    private fun getPath(uri: Uri): String {
        val projection =
            arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION)
        val cursor: Cursor = managedQuery(uri, projection, null, null, null)
        cursor.moveToFirst()

        return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
    }

    /**
     * Reset to zero each time a recording starts.
     */
    var lastProgress = 0


    /**
     * Only RECORD_AUDIO is requested; a grant goes to RecordAudioPermission.onSingleGranted, which
     * prepares the UI and starts the recorder.
     */
    @OnClick(R.id.addComplainImgBtRecord)
    fun addComplainImgBtRecord() {
        Permissions.check(
            this /*context*/,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            getString(R.string.storege_per) + " " + getString(R.string.micro_per),
            null/*options*/,
            RecordAudioPermission(
                this
            )
        )
    }


    /**
     * Safe to call with no recording: each step checks for null. stop sits in a try with release
     * in finally, so the recorder is freed even when stop throws, which MediaRecorder does when
     * stopped before it captured any data; the outer catch only logs.
     */
    private fun stopRecording() {
        try {
            addComplainLinFileData!!.visibility = View.VISIBLE
            if (fileUp != null) {
                addComplainTvFileName!!.text = fileUp!!.name
            }
            if (mRecorder != null) {
                try {
                    mRecorder!!.stop()
                } finally {
                    mRecorder!!.release()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // Clearing the field and stopping the chronometer happen outside the try, so they run even
        // when stop or release threw.
        mRecorder = null
        addComplainChronometer!!.stop()
    }

    /**
     * Switches the UI into recording mode: pause replaces record, the photo and video pickers are
     * disabled so no other capture starts, and the bounce loop begins.
     */
    internal fun prepareRecording() {
        addComplainImgBtRecord!!.visibility = View.GONE
        addComplainImgBtPause!!.visibility = View.VISIBLE
        addComplainLinaIv_profile!!.isEnabled = false
        addComplainLinaIv_profile!!.isClickable = false
        animStarted = true
        startAnim()
        selectVideoIcon!!.isEnabled = false
        ivVideoRec!!.isEnabled = false
        selectVideoIcon!!.isClickable = false
        ivVideoRec!!.isClickable = false
    }

    /**
     * Reverses prepareRecording's button and picker changes; it leaves the animation alone, so
     * callers also call stopAnim where needed.
     */
    private fun prepareforStop() {
        addComplainImgBtRecord!!.visibility = View.VISIBLE
        addComplainImgBtPause!!.visibility = View.GONE
        addComplainLinaIv_profile!!.isEnabled = true
        addComplainLinaIv_profile!!.isClickable = true
        selectVideoIcon!!.isEnabled = true
        ivVideoRec!!.isEnabled = true
        selectVideoIcon!!.isClickable = true
        ivVideoRec!!.isClickable = true
    }

    /**
     * Sets localized hints and labels; the trailing asterisk marks title and description as
     * required.
     */
    private fun setData() {
        addComplainEtcomplainname!!.hint =
            preferenceManager!!.getJSONKeyStringObject("complaint_title") + "*"
        addComplainEtcomplaindescription!!.hint =
            preferenceManager!!.getJSONKeyStringObject("complaint_description") + "*"
        addComplainTvRecord!!.text = preferenceManager!!.getJSONKeyStringObject("record_audio")
        addComplainBtnComlainSave!!.text = preferenceManager!!.getJSONKeyStringObject("save")
    }


    /**
     * Stopping is done in three steps: restore the controls, finalize and release the recorder,
     * end the animation.
     */
    @OnClick(R.id.addComplainImgBtPause)
    fun addComplainImgBtPause() {
        prepareforStop()
        stopRecording()
        stopAnim()
    }

    /**
     * Loop flag read by the animation listener; prepareRecording sets it to true before startAnim,
     * and stopAnim clears it so the next animation end does not restart.
     */
    private var animStarted = true


    /**
     * The listener restarts the same animation each time it ends while animStarted is true, which
     * makes the bounce loop until stopAnim runs.
     */
    private fun startAnim() {
        val anim = AnimationUtils.loadAnimation(this, R.anim.bounce_one)
        val interpolator = MyBounceInterpolator(0.2, 20.0)
        anim.interpolator = interpolator
        if (addComplainViewNewNotification != null) {
            addComplainViewNewNotification!!.visibility = View.VISIBLE
            addComplainViewNewNotification!!.startAnimation(anim)
        }

        //Repeat animation infinitly
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                if (animStarted) {
                    if (addComplainViewNewNotification != null) {
                        addComplainViewNewNotification!!.startAnimation(anim)
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
        })
    }

    /**
     * The work is posted to the UI thread, so it is safe to call from any thread that reaches it;
     * it cancels the running animation, clears it and hides the view.
     */
    private fun stopAnim() {
        runOnUiThread {
            animStarted = false
            if (addComplainViewNewNotification != null) {
                if (addComplainViewNewNotification!!.animation != null) {
                    addComplainViewNewNotification!!.animation.cancel()
                }
                addComplainViewNewNotification!!.clearAnimation()
                addComplainViewNewNotification!!.visibility = View.GONE
            }
        }
    }


    /**
     * Deletes the recorded file if it exists, stops and releases any running recorder, and clears
     * fileToUpload, so no voice part is sent and the description becomes required again.
     */
    @OnClick(R.id.addComplainImgFileCancel)
    fun addComplainImgFileCancel() {
        addComplainLinFileData!!.visibility = View.GONE

        if (fileUp != null) {
            if (fileUp!!.exists()) {
                if (fileUp!!.delete()) {
                    println("file Deleted :")
                } else {
                    println("file not Deleted :")
                }
            }
        }



        if (mRecorder != null) {
            try {
                mRecorder!!.stop()
            } catch (exception: Exception) {
                exception.printStackTrace()
            } finally {
                mRecorder!!.release()
            }
        }
        fileToUpload = null
        mRecorder = null
        addComplainChronometer!!.base = SystemClock.elapsedRealtime()
    }



    /**
     * Each chosen row is matched by comparing its localized label. Take photo goes to
     * TakePhotoPermission and gallery goes to ChooseFromGalleryPermission, after the same three
     * permissions are checked.
     */
    @OnClick(R.id.addComplainLinaIv_profile)
    fun addComplainLinaIv_profile() {
        listOf("camera/mediastorge")
        val options =
            arrayOf<CharSequence>(
                preferenceManager!!.getJSONKeyStringObject("take_photo"),
                preferenceManager!!.getJSONKeyStringObject("choose_from_gallery"),
                preferenceManager!!.getJSONKeyStringObject("cancel")
            )
        val builder = AlertDialog.Builder(this@AddComplain)
        builder.setTitle(preferenceManager!!.getJSONKeyStringObject("select_option"))
        builder.setItems(options) { dialog, item ->
            if (options[item] == preferenceManager!!.getJSONKeyStringObject("take_photo")) {
                Permissions.check(
                    this /*context*/,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    getString(R.string.camera_storege_per),
                    null /*options*/,
                    TakePhotoPermission(
                        dialog, this
                    )
                )
            } else if (options[item] == preferenceManager!!.getJSONKeyStringObject("choose_from_gallery")) {

                Permissions.check(
                    this /*context*/,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    getString(R.string.camera_storege_per),
                    null /*options*/,
                    ChooseFromGalleryPermission(
                        dialog, this
                    )
                )
            } else if (options[item] == preferenceManager!!.getJSONKeyStringObject("cancel")) {
                dialog.dismiss()
            }
        }
        builder.show()
    }

    /**
     * Same dialog flow for video: take video goes to TakeVideoPermission and gallery goes to
     * ChooseVideoFromGalleryPermission.
     */
    @OnClick(R.id.ivVideoRec)
    fun ivVideoRec() {
        listOf("camera/mediastorge")
        val options =
            arrayOf<CharSequence>(
                preferenceManager!!.getJSONKeyStringObject("take_video"),
                preferenceManager!!.getJSONKeyStringObject("choose_from_gallery"),
                preferenceManager!!.getJSONKeyStringObject("cancel")
            )
        val builder = AlertDialog.Builder(this@AddComplain)
        builder.setTitle(preferenceManager!!.getJSONKeyStringObject("select_option"))
        builder.setItems(options) { dialog, item ->
            if (options[item] == preferenceManager!!.getJSONKeyStringObject("take_video")) {
                Permissions.check(
                    this /*context*/,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    getString(R.string.camera_storege_per),
                    null /*options*/,
                    TakeVideoPermission(
                        dialog, this
                    )
                )
            } else if (options[item] == preferenceManager!!.getJSONKeyStringObject("choose_from_gallery")) {

                Permissions.check(
                    this /*context*/,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    getString(R.string.camera_storege_per),
                    null /*options*/,
                    ChooseVideoFromGalleryPermission(
                        dialog, this
                    )
                )
            } else if (options[item] == preferenceManager!!.getJSONKeyStringObject("cancel")) {
                dialog.dismiss()
            }
        }
        builder.show()
    }


    /**
     * Receives the broadcasts matching the action registered in onCreate and reads their "not_key"
     * extra, trimmed.
     */
    class NotificationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val key = intent.extras!!.getString("not_key")!!.trim { it <= ' ' }
            if (key.contentEquals(
                    "REMOVED"
                )
            ) {
            } else {
            }
        }

    }

    /**
     * While compressing, the spinner shows and the save and video close buttons hide, so neither a
     * save nor a removal can start mid-compression; CompressVideoListener restores them.
     */
    private fun compressVideo(uri: Uri) {
        progress!!.visibility = View.VISIBLE
        videoCloseIcon!!.visibility = View.GONE
        addComplainBtnComlainSave!!.visibility = View.GONE
        urlSorce = uri.path
        // The compressed output goes to a new file from Tools.getOutputMediaVideoFile, and its
        // path is kept in destSorce for the listener.
        destSorce = Tools.getOutputMediaVideoFile(this).absolutePath
        try {
            VideoCompressor.start(
                applicationContext,
                uri,
                urlSorce,
                destSorce!!,
                CompressVideoListener(this),
                Configuration(
                    quality = VideoQuality.MEDIUM,
                    isMinBitrateCheckEnabled = false,
                ),
            )
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Glide loads a frame of the video from the path into ivVideoRec as a thumbnail, and the image
     * layout is hidden so photo and video stay exclusive.
     */
    fun setVideoPath(videoPath: String?) {
        videoIcon!!.visibility = View.VISIBLE
        selectVideoIcon!!.visibility = View.GONE
        videoCloseIcon!!.visibility = View.VISIBLE
        Glide.with(this).load(videoPath).into(ivVideoRec!!)
        imageLayout!!.visibility = View.GONE
    }

    /**
     * When the resolver returns no cursor, the Uri's own path is used; otherwise the path column
     * of the first row is read and the cursor is closed.
     */
    private fun getRealPathFromURI(contentURI: Uri): String? {
        val fileRealPath: String?
        val cursor = this.contentResolver.query(contentURI, null, null, null, null)
        fileRealPath = if (cursor == null) {
            contentURI.path
        } else {
            cursor.moveToFirst()
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            cursor.getString(idx)
        }
        cursor?.close()
        return fileRealPath
    }

    /**
     * Maximum recording length in milliseconds, passed to setMaxDuration; RecordAudioPermission
     * sets it before each startRecording.
     */
    var audioDuration: Int = 0

}

// Listener for video compression
class CompressVideoListener(private val activity: AddComplain) : CompressionListener {
    /**
     * The spinner is already shown by compressVideo; this shows it again when the compressor
     * reports the start.
     */
    override fun onStart() {
        activity.progress!!.visibility = View.VISIBLE
    }

    override fun onSuccess() {
        activity.progress!!.visibility = View.GONE
        activity.addComplainBtnComlainSave!!.visibility = View.VISIBLE

        val file1 = File(activity.destSorce!!)

        activity.fileToUploadVideo =
            MultipartBody.Part.createFormData(
                "complain_photo", file1.name, file1.asRequestBody(
                    "video/*".toMediaTypeOrNull()
                )
            )

        activity.videoCloseIcon!!.visibility = View.VISIBLE
    }

    /**
     * On failure the library message is shown and the save button returns; fileToUploadVideo keeps
     * its earlier value.
     */
    override fun onFailure(failureMessage: String) {
        activity.progress!!.visibility = View.GONE
        activity.addComplainBtnComlainSave!!.visibility = View.VISIBLE

        Tools.toast(
            activity, failureMessage, VariableBag.ERROR
        )
    }

    /**
     * Progress percentages are ignored; only the indeterminate spinner shows.
     */
    override fun onProgress(percent: Float) {
    }

    /**
     * On cancellation only the UI is restored and no video part is built.
     */
    override fun onCancelled() {
        activity.progress!!.visibility = View.GONE
        activity.addComplainBtnComlainSave!!.visibility = View.VISIBLE
    }
}

/**
 * Fills the category spinner lists from the server response, selects a preselected id if one
 * matches, and maps server response codes to messages.
 */
internal class ComplainCategoryCallback(
    private val context: AddComplain,
    private val CCatId: String?
) :
    SingleSubscriber<ComplainCategory>() {
    override fun onSuccess(value: ComplainCategory?) {
        val responseCode = value!!.rESPONSECODE
        val rESMESSAGE = value.rESMESSAGE
        // The form is made visible before the response code is checked, so it shows on every
        // outcome.
        context.addComplainPs_bar!!.visibility = View.GONE
        context.addComplainLinaddComplain!!.visibility = View.VISIBLE
        // Either the numeric code 200 or a message equal to "Success", in any case, counts as
        // success.
        if (responseCode == 200 || rESMESSAGE.equals("Success", ignoreCase = true)) {
            if (value.rESPONSE != null && value.rESPONSE!!.size > 0) {
                // Worked example with three categories A, B and C (ids a, b, c) and no
                // preselection: names become "Select 3", A, B, C and ids become "", a, b, c, so
                // spinner position 2 sets selectCatId to b.
                context.complainCatName!!.add(0, "Select " + value.rESPONSE!!.size)
                for (i in value.rESPONSE!!.indices) {
                    // On a match the id goes straight to selectCatId, only that name is added
                    // after the earlier ones, and the loop ends there.
                    if (CCatId != null && CCatId == value.rESPONSE!![i].cOMPLAINCATID) {
                        context.selectCatId = value.rESPONSE!![i].cOMPLAINCATID
                        context.complainCatName!!.add(
                            value.rESPONSE!![i].cOMPLAINCATNAME
                        )
                        break
                    } else {
                        if (i == 0) {
                            context.complainCatId!!.add(0, "")
                        }
                        context.complainCatName!!.add(
                            value.rESPONSE!![i].cOMPLAINCATNAME
                        )
                        context.complainCatId!!.add(i + 1, value.rESPONSE!![i].cOMPLAINCATID)
                    }
                }
                val arrayAdapter = ArrayAdapter(
                    context,
                    android.R.layout.simple_spinner_item,
                    context.complainCatName!!
                )
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                context.addComplainLinaSpinnerComplaintCategory!!.adapter = arrayAdapter
                context.addComplainRelativelayourBtn!!.visibility = View.VISIBLE
                context.addComplainPs_bar!!.visibility = View.GONE
                context.addComplainLinaddComplain!!.visibility = View.VISIBLE
                context.addComplainLinaSpinnerComplaintCategory!!.onItemSelectedListener =
                    object : OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            pos: Int,
                            id: Long
                        ) {
                            try {
                                // The try block logs any position with no matching entry in
                                // complainCatId instead of letting the listener throw.
                                if (context.complainCatName!!.size > 0) {
                                    context.selectCatId = context.complainCatId!![pos]
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                    }
            } else {
                Tools.toast(
                    context,
                    context.preferenceManager!!.getJSONKeyStringObject("no_data_available"),
                    VariableBag.ERROR
                )
            }


        } else if (responseCode == 384) {
            Tools.toast(
                context,
                context.preferenceManager!!.getJSONKeyStringObject("please_try_after_sometime"),
                VariableBag.ERROR
            )
        } else if (responseCode == 385) {
            Tools.errorTokan(context.preferenceManager!!, context)
        } else if (responseCode == 386) {
            Tools.toast(
                context,
                context.preferenceManager!!.getJSONKeyStringObject("invalid_api_key"),
                VariableBag.ERROR
            )
        } else if (responseCode == VariableBag.StatusCode900) {
            Tools.toast(context, rESMESSAGE, VariableBag.ERROR)
        } else {
            Tools.toast(
                context,
                context.preferenceManager!!.getJSONKeyStringObject("please_try_after_sometime"),
                VariableBag.ERROR
            )
        }
    }

    /**
     * Any request error restores the form and save button, logs the error, and shows the localized
     * no-connection message.
     */
    override fun onError(error: Throwable) {
        context.addComplainRelativelayourBtn!!.visibility = View.VISIBLE
        context.addComplainPs_bar!!.visibility = View.GONE
        context.addComplainLinaddComplain!!.visibility = View.VISIBLE
        error.printStackTrace()
        Tools.toast(
            context,
            context.preferenceManager!!.getJSONKeyStringObject("no_internet_connection"),
            VariableBag.ERROR
        )
    }
}

/**
 * Handles the result of the RECORD_AUDIO check started by the record button.
 */
internal class RecordAudioPermission(private val context: AddComplain) : Permissions.Options() {

    override fun onSingleGranted(permission: String?) {
        context.fileName = null
        context.prepareRecording()

        // audioDuration must be set before startRecording, because setMaxDuration reads it while
        // the recorder is built.
        if(VariableBag.belowAndroid12){
            context.audioDuration = 60000
        }else{
            context.audioDuration = 60000
        }
        context.addComplainTvRecord!!.text =
            context.preferenceManager!!.getJSONKeyStringObject("recording")
        context.startRecording()
    }

    override fun onSingleDenied(permission: String?) {
        Tools.toast(
            context,
            context.preferenceManager!!.getJSONKeyStringObject(
                "record_audio_permission_required"
            ),
            VariableBag.ERROR
        )
    }

    override fun onPartialGranted(grantedPermissions: ArrayList<String>) {
        // Not implemented in this case
    }

    override fun onPartialDenied(deniedPermissions: ArrayList<String>) {
        // Not implemented in this case
    }
}

/**
 * On a grant it rechecks the permissions and returns early only when both CAMERA and
 * READ_EXTERNAL_STORAGE are missing; otherwise it closes the dialog and opens the crop library
 * picker, whose result comes back to onActivityResult.
 */
internal class TakePhotoPermission(
    private var dialog: DialogInterface,
    private val context: AddComplain
) : Permissions.Options() {
    override fun onSingleGranted(permission: String?) {
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        } else {
            dialog.dismiss()
            CropImage.startPickImageActivity(context)
        }
    }

    override fun onSingleDenied(permission: String?) {
        Tools.toast(
            context, context.preferenceManager!!.getJSONKeyStringObject(
                "camera_and_storage_per_required"
            ), VariableBag.ERROR
        )
    }

    override fun onPartialGranted(grantedPermissions: ArrayList<String>) {
        TODO("Not yet implemented")
    }

    override fun onPartialDenied(deniedPermissions: ArrayList<String>) {
        TODO("Not yet implemented")
    }
}

/**
 * On a grant it returns early when either CAMERA or READ_EXTERNAL_STORAGE is missing; otherwise it
 * launches the camera's video capture through waitResultForVideo.
 */
internal class TakeVideoPermission(
    private var dialog: DialogInterface,
    private val context: AddComplain
) : Permissions.Options() {
    override fun onSingleGranted(permission: String?) {
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        } else {
            dialog.dismiss()
            val takeVideoIntent = Intent(
                MediaStore.ACTION_VIDEO_CAPTURE
            )
            // The capture intent is launched only when some app can handle it; otherwise nothing
            // happens and the dialog is already closed.
            if (takeVideoIntent.resolveActivity(context.packageManager) != null) {
                context.waitResultForVideo!!.launch(takeVideoIntent)
            }
        }
    }

    override fun onSingleDenied(permission: String?) {
        Tools.toast(
            context, context.preferenceManager!!.getJSONKeyStringObject(
                "camera_and_storage_per_required"
            ), VariableBag.ERROR
        )
    }

    override fun onPartialGranted(grantedPermissions: ArrayList<String>) {
        TODO("Not yet implemented")
    }

    override fun onPartialDenied(deniedPermissions: ArrayList<String>) {
        TODO("Not yet implemented")
    }
}

/**
 * On a grant it returns early only when both CAMERA and READ_EXTERNAL_STORAGE are missing, leaving
 * the dialog open in that case.
 */
internal class ChooseFromGalleryPermission(
    private var dialog: DialogInterface,
    private val context: AddComplain
) : Permissions.Options() {

    override fun onSingleGranted(permission: String?) {
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        } else {
            // Outside the belowAndroid13 case the in-app picker opens with a limit of one item and
            // 60000 ms for videos, and its result returns under request code 233; otherwise the
            // crop library picker is used.
            if (!VariableBag.belowAndroid13) {
                val intent = Intent(context, DocumentsHomeActivity::class.java)
                intent.putExtra("EXTRA_MAX_COUNT", 1)
                intent.putExtra("MAX_VIDEO_DURATION", 60000) //Milliseconds
                context.startActivityForResult(intent, 233)
            } else {
                CropImage.startPickImageActivity(context)
            }
        }
        // Reached only after a picker was launched, because the early return above skips it.
        dialog.dismiss()
    }

    override fun onSingleDenied(permission: String?) {
        Tools.toast(
            context, context.preferenceManager!!.getJSONKeyStringObject(
                "camera_and_storage_per_required"
            ), VariableBag.ERROR
        )
    }

    override fun onPartialGranted(grantedPermissions: ArrayList<String>) {
        TODO("Not yet implemented")
    }

    override fun onPartialDenied(deniedPermissions: ArrayList<String>) {
        TODO("Not yet implemented")
    }
}

/**
 * On a grant it returns early only when both CAMERA and READ_EXTERNAL_STORAGE are missing;
 * otherwise it opens a picker and then dismisses the dialog.
 */
internal class ChooseVideoFromGalleryPermission(
    private var dialog: DialogInterface,
    private val context: AddComplain
) : Permissions.Options() {
    override fun onSingleGranted(permission: String?) {
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        } else {
            // Outside the belowAndroid13 case it uses the same in-app picker and request code 233
            // as photos, where onActivityResult sorts images from videos.
            if (!VariableBag.belowAndroid13) {
                val intent = Intent(context, DocumentsHomeActivity::class.java)
                intent.putExtra("EXTRA_MAX_COUNT", 1)
                intent.putExtra("MAX_VIDEO_DURATION", 60000) //Milliseconds
                context.startActivityForResult(intent, 233)
            } else {

                val intent = Intent()
                intent.type = "video/*"
                intent.action = Intent.ACTION_GET_CONTENT
                context.waitResultForVideo!!.launch(intent)
            }
        }
        dialog.dismiss()
    }

    override fun onSingleDenied(permission: String?) {
        Tools.toast(
            context, context.preferenceManager!!.getJSONKeyStringObject(
                "camera_and_storage_per_required"
            ), VariableBag.ERROR
        )
    }

    override fun onPartialGranted(grantedPermissions: ArrayList<String>) {
        TODO("Not yet implemented")
    }

    override fun onPartialDenied(deniedPermissions: ArrayList<String>) {
        TODO("Not yet implemented")
    }
}
