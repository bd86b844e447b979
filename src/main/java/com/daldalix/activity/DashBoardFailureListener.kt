/*
 * A Play services task failure callback that discards the exception.
 */
package com.daldalix.activity

import com.google.android.gms.tasks.OnFailureListener

class DashBoardFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
    }
}
