/*
 * Handles the category-list response by decoding the string with GzipUtils.decrypt and parsing it
 * with Gson. On the success status it fills the screen's parallel id and name lists, binds the
 * names to the category spinner and attaches the selection listener. Each callback switches to the
 * UI thread before it touches views or shows a toast. When a category id was passed in, the
 * matching spinner row is then preselected and recorded as the selected id.
 */
package com.daldalix.compaint

import android.widget.ArrayAdapter
import android.widget.Toast
import com.google.gson.Gson
import com.daldalix.networkResponce.ComplainCategoryResponce
import com.daldalix.utils.GzipUtils
import com.daldalix.utils.VariableBag
import rx.Subscriber

class AddComplainCategorySubscriber(
    private val complain: AddComplain,
    private val catId: String?
) : Subscriber<String?>() {

    override fun onCompleted() {}

    override fun onError(e: Throwable) {
        complain.runOnUiThread {
            Toast.makeText(complain, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show()
        }
    }

    override fun onNext(encryptedString: String?) {

        complain.runOnUiThread {
            val gson = Gson()
            val commonResponse = gson.fromJson(
                GzipUtils.decrypt(encryptedString), ComplainCategoryResponce::class.java
            ) as ComplainCategoryResponce
            // audioDuration is copied before the status check, so it is set even when the response
            // is not a success.
            complain.audioDuration = commonResponse.audioDuration
            if (commonResponse.status == VariableBag.SUCCESS_CODE) {
                val category = commonResponse.complainCategory
                // Index 0 of both lists gets a placeholder id "0" and a localized prompt, so
                // server category i lands at list index i + 1.
                complain.complainCatId!!.add(0, "0")
                complain.complainCatName!!.add(
                    0, "" + complain.preferenceManager!!.getJSONKeyStringObject("select_category_spinner")
                )
                for (i in category.indices) {
                    complain.complainCatId!!.add(category[i].complaintCategoryId)
                    complain.complainCatName!!.add(category[i].categoryName)
                }
                val adapter = ArrayAdapter(
                    complain,
                    android.R.layout.simple_spinner_item, complain.complainCatName!!
                )
                adapter.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item
                )
                complain.addComplainLinaSpinnerComplaintCategory!!.adapter = adapter
                complain.addComplainLinaSpinnerComplaintCategory!!.onItemSelectedListener =
                    AddComplainCategorySelectedListener(complain)
                // The comparison ignores case and the loop does not stop at a match, so the last
                // matching category wins; for example, catId "7" matching category[2] selects
                // spinner row 3.
                if (catId != null && catId.isNotEmpty()) {
                    for (i in category.indices) {
                        if (catId.equals(
                                category[i].complaintCategoryId, ignoreCase = true
                            )
                        ) {
                            // the spinner holds a placeholder entry at index 0
                            complain.addComplainLinaSpinnerComplaintCategory!!
                                .setSelection((i + 1), true)
                            complain.selectCatId = category[i].complaintCategoryId
                        }
                    }
                }
            }
        }
    }
}
