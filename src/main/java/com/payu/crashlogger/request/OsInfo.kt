package com.payu.crashlogger.request

import android.os.Build

//Class to represent Operating system related data
data class OsInfo(val kernelVersion: String, val version: String) {
    // build is the device fingerprint and the name is always Android
    override fun hashCode(): Int {
        // Fingerprint is fixed per device, so equal kernelVersion and version give equal hashes
        // there, matching the generated equals.
        var result = Build.FINGERPRINT.hashCode()
        result = result * 31 + kernelVersion.hashCode()
        result = result * 31 + "Android".hashCode()
        return result * 31 + version.hashCode()
    }

    override fun toString(): String =
        "Os(build=${Build.FINGERPRINT}, kernel_version=$kernelVersion, name=Android, version=$version)"
}
