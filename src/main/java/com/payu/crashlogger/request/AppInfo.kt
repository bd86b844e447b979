/*
 * Holds app build details; toString writes app_identifier and app_version in snake case.
 */
package com.payu.crashlogger.request

// APP Informations class
data class AppInfo(val app_build: String, val appIdentifier: String, val appVersion: String) {
    override fun toString(): String =
        "App(app_build=$app_build, app_identifier=$appIdentifier, app_version=$appVersion)"
}
