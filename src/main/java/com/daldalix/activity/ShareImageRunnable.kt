package com.daldalix.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.daldalix.utils.VariableBag
import java.net.URL

/**
 * Runs on its own thread: downloads the app's share image, then opens the share chooser with it
 * and the share text on the UI thread. If the download fails only the text is shared.
 */
class ShareImageRunnable(val classId: Int, private val activity: DashBoardActivity, private val shareText: String?) : Runnable {
    override fun run() {
        var bitmap: Bitmap? = null
        try {
            val url = URL(activity.preferenceManager.getKeyValueString(VariableBag.SHARE_IMAGE_URL))
            url.openStream().use { bitmap = BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity.runOnUiThread { activity.onClickApp(bitmap, shareText) }
    }
}
