/*
 * Mutable holder of device details; string fields start empty, while the memory sizes and the
 * charging flag start null until set.
 */
package com.payu.crashlogger.request

// Device Information class
class DeviceInfo {
    var simulator: Boolean = false
    var brand: String? = ""
    var deviceId: String? = ""
    var memorySize: Long? = null
    var model: String? = ""
    var charging: Boolean? = null
    var freeMemory: Long? = null
    var manufacturer: String? = ""
    var architecture: String? = ""
    var family: String? = ""
    var locale: String? = ""
    var timezone: String? = ""
    var language: String? = ""
}
