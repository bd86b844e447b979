package com.daldalix.filepicker

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore

import androidx.appcompat.app.AppCompatActivity

import com.daldalix.utils.FileUtils
import com.daldalix.utils.Tools

import java.io.FileOutputStream

/**
 * The picker screen. It hands over to the system's document picker (or straight to the camera)
 * and returns the chosen files' paths in the "SELECTED_PHOTOS" string list, or a cancel when
 * nothing was chosen. Extras: EXTRA_MAX_COUNT (how many files, 1 if absent, 0 for no limit),
 * MAX_VIDEO_DURATION (milliseconds; longer videos are left out), EXTRA_MIME_TYPES (images and
 * videos if absent), EXTRA_TITLE, EXTRA_CAMERA_SUPPORT and EXTRA_CAMERA_OPEN.
 */
class DocumentsHomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = PickerManager.orientation
        // After a restart the picker is already open; its result still arrives here.
        if (savedInstanceState != null) {
            return
        }
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.getBooleanExtra("EXTRA_CAMERA_OPEN", false)) {
            startActivityForResult(camera, PICK)
            return
        }
        val types = intent.getStringArrayListExtra("EXTRA_MIME_TYPES") ?: arrayListOf("image/*", "video/*")
        val pick = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(if (types.size == 1) types[0] else "*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, types.toTypedArray())
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getIntExtra("EXTRA_MAX_COUNT", 1) != 1)
        val chooser = Intent.createChooser(pick, intent.getStringExtra("EXTRA_TITLE"))
        if (intent.getBooleanExtra("EXTRA_CAMERA_SUPPORT", false)) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera))
        }
        startActivityForResult(chooser, PICK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val paths = ArrayList<String>()
        if (requestCode == PICK && resultCode == RESULT_OK && data != null) {
            val maxCount = intent.getIntExtra("EXTRA_MAX_COUNT", 1)
            val maxDuration = intent.getIntExtra("MAX_VIDEO_DURATION", 0)
            val uris = ArrayList<Uri>()
            data.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
            data.data?.let { if (!uris.contains(it)) uris.add(it) }
            for (uri in uris) {
                if (maxCount > 0 && paths.size >= maxCount) {
                    break
                }
                if (maxDuration > 0 && durationOf(uri) > maxDuration) {
                    continue
                }
                FileUtils.getRealPath(this, uri)?.let { paths.add(it) }
            }
            // The camera, given no file to write to, hands back a small bitmap instead.
            @Suppress("DEPRECATION")
            val photo = data.extras?.get("data")
            if (photo is Bitmap && paths.isEmpty()) {
                val file = Tools.getOutputMediaFileFromCacheDir(this)
                FileOutputStream(file).use { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                paths.add(file.absolutePath)
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED)
        } else {
            setResult(RESULT_OK, Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths))
        }
        finish()
    }

    /**
     * Milliseconds of a video, 0 for anything else or what cannot be read.
     */
    private fun durationOf(uri: Uri): Long {
        if (contentResolver.getType(uri)?.startsWith("video/") != true) {
            return 0
        }
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(this, uri)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0
        } catch (e: Exception) {
            0
        } finally {
            retriever.release()
        }
    }

    companion object {
        private const val PICK = 1
    }
}
