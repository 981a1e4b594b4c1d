/*
 * Wraps the fused location provider and the location settings client for one activity. The
 * constructor builds a single high-accuracy request and a matching settings request, which every
 * later call reuses, and it asks for fine location permission at once. Callers then either read
 * the cached last location or start fresh updates, and can ask for a prompt to turn location on.
 * The locationCallbacks field is shared by requestForCurrentLocation and stopLocationUpdates.
 * Permission and settings-dialog results come back to the host through request codes 124 and
 * GPS_REQ, not through this class.
 */
package com.solridor.studentapp.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Context.LOCATION_SERVICE
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.util.Log
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnFailureListener

/**
 * When a fragment is given, permission requests go through it, so the result reaches that
 * fragment's onRequestPermissionsResult rather than the activity's.
 */
class LocationManager(val activity: Activity, val attachedFragmentForPermission: Fragment? = null) {
    private val TAG: String = "LocationManager"
    private val fusedLocationClient: FusedLocationProviderClient
    private val locationRequest: LocationRequest
    private val locationManager: android.location.LocationManager
    private val settingsClient: SettingsClient
    private val locationSettingsRequest: LocationSettingsRequest
    /**
     * Stays unset until the first requestForCurrentLocation call that has permission, which is why
     * stopLocationUpdates checks isInitialized first.
     */
    private lateinit var locationCallbacks: LocationCallback


    init {

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
        locationRequest = LocationRequest()
        // Intervals are in milliseconds: updates are wanted about once a second, but none are
        // delivered faster than every 500 ms.
        locationRequest.interval = 1000
        locationRequest.fastestInterval = 500
        locationRequest.priority = PRIORITY_HIGH_ACCURACY
        locationManager = activity.getSystemService(LOCATION_SERVICE) as android.location.LocationManager
        settingsClient = LocationServices.getSettingsClient(activity)
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)
        locationSettingsRequest = builder.build()

        // Only starts the permission request and does not wait for it, so calls made before the
        // user answers fail the permission check again.
        if (!hasLocationPermission(activity)) {
            requestLocationPermission(activity,attachedFragmentForPermission, 124)
        }
    }


    fun getLastKnownLocation(callback: (Location) -> Unit) {
        // The last known location comes from the fused client's cache, so the callback does not
        // run when the task fails or the cache holds no location yet.
        fusedLocationClient.lastLocation.addOnSuccessListener {

            if (it != null) callback(it)
        }
    }

    fun requestForCurrentLocation(
        callback: (LocationResult) -> Unit,
        allowContinuesRequest: Boolean = false,
        showLocationDialog: Boolean = false,
    ) {
        // The caller's callback is never invoked on this path, so the caller must call again once
        // permission is granted.
        if (!hasLocationPermission(activity)) {
            requestLocationPermission(activity,attachedFragmentForPermission, 124)
            return
        }
        if (showLocationDialog) {
            // isGPSEnabled answers synchronously, and the dialog check only runs beside the update
            // request below and does not block it.
            this.isGPSEnabled { isGPSEnable ->
                if (!isGPSEnable) {
                    showEnableGPSDialog()
                }
            }
        }

        // Each call replaces the previous callback, so the latest callback and
        // allowContinuesRequest receive the results and only one listener is registered.
        stopLocationUpdates()
        locationCallbacks = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                callback(locationResult)
                // In single-shot mode the first result batch is delivered and the listener is then
                // removed.
                if (!allowContinuesRequest) {
                    stopLocationUpdates()
                }
            }
        }
        // A null looper delivers callbacks on the calling thread's Looper, so this must be called
        // from a thread that has one, such as the main thread.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallbacks, null)
    }

    fun stopLocationUpdates() {
        // Calling this before any request has been made is a no-op rather than an
        // UninitializedPropertyAccessException.
        if (::locationCallbacks.isInitialized) {
            fusedLocationClient.removeLocationUpdates(locationCallbacks)
        }
    }

    private fun hasLocationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestLocationPermission(activity: Activity, attachedFragmentForPermission: Fragment?, requestCode: Int) {
        if (attachedFragmentForPermission == null)
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                requestCode
            )
        else {
            attachedFragmentForPermission.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                requestCode
            )
        }
    }

    fun isGPSEnabled(callback: (enabled: Boolean) -> Unit) {
        // Only the GPS provider is checked, so a device with network location on and GPS off
        // reports false.
        callback(locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER))
    }

    private fun showEnableGPSDialog() {
        // Listeners are tied to the activity and are dropped when it stops. When settings are
        // already satisfied, the empty success listener means nothing happens.
        settingsClient.checkLocationSettings(locationSettingsRequest)
            .addOnSuccessListener(activity) { locationSettingsResponse: LocationSettingsResponse? -> }
            .addOnFailureListener(activity, object : OnFailureListener {
                override fun onFailure(e: Exception) {
                    // Status codes other than the two handled below are ignored without any
                    // message.
                    when ((e as ApiException).statusCode) {
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->                         // Location settings are not satisfied, but this can be fixed
                            // by showing the user a dialog.
                            try {
                                // Show the dialog by calling startResolutionForResult().
                                val resolvable = e as ResolvableApiException
                                // The outcome arrives in the activity's onActivityResult with
                                // GPS_REQ, even when a fragment handles permissions.
                                resolvable.startResolutionForResult(activity, GPS_REQ)
                            } catch (sendEx: IntentSender.SendIntentException) {
                                Log.i(TAG, "PendingIntent unable to execute request.")
                            }

                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                            val errorMessage =
                                "Location settings are inadequate, and cannot be " + "fixed here. Fix in Settings."
                            Log.e(TAG, errorMessage)
                            Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            })
    }


    companion object {
        /**
         * This is the request code the host activity must match in onActivityResult to learn
         * whether the user enabled location.
         */
        const val GPS_REQ: Int = 8989
    }
}
