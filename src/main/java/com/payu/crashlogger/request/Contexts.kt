package com.payu.crashlogger.request

// Informations related to app, device and os
data class Contexts
(val app: AppInfo, val device: DeviceInfo, val os: OsInfo)
