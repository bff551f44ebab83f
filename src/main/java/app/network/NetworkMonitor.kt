/*
 * Publishes whether any network with internet capability is available as a StateFlow, which starts
 * false until a callback arrives. The constructor gets ConnectivityManager from the app context
 * and throws if the network-state permission is denied. It then registers one callback whose form
 * depends on the API level. The callback keeps a set of available networks that drives the flow
 * value, and dispose unregisters it.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import app.fetch.AppContextHolder
import app.meeting.PermissionChecker
import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NetworkMonitor @Throws(RTCPTelviRenException::class) constructor() {
    private val connectivityManager: ConnectivityManager
    private val networkState = MutableStateFlow(false)
    /**
     * Example before API 31: A is available, then B gives {A, B}; losing A leaves {B}, so the
     * state stays true.
     */
    private val availableNetworks = mutableSetOf<Network>()
    val networkFlow: StateFlow<Boolean> = networkState.asStateFlow()
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // From API 31 a switch to another best network brings no onLost for the old one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) availableNetworks.clear()
            availableNetworks.add(network)
            networkState.value = true
            super.onAvailable(network)
        }

        override fun onLost(network: Network) {
            availableNetworks.remove(network)
            // Becomes false only when the last tracked network is lost.
            networkState.value = availableNetworks.isNotEmpty()
            super.onLost(network)
        }
    }

    init {
        connectivityManager = ContextCompat.getSystemService(
            AppContextHolder.INSTANCE.context,
            ConnectivityManager::class.java
        ) as ConnectivityManager
        // The check comes before any registration, so a throw leaves no callback registered.
        if (PermissionChecker.isNetworkStateDenied) {
            throw RTCPTelviRenException("Missing permission ACCESS_NETWORK_STATE in manifest!")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            connectivityManager.registerBestMatchingNetworkCallback(
                NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build(),
                callback,
                Handler(Looper.getMainLooper())
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build(),
                callback,
                Handler(Looper.getMainLooper())
            )
        } else {
            // No Handler is passed here, so below API 26 callbacks do not arrive on the main
            // looper.
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build(),
                callback
            )
        }
    }

    fun dispose() {
        try {
            // Unregistering a callback that is not registered throws, so calling dispose twice
            // only logs an error.
            connectivityManager.unregisterNetworkCallback(callback)
        } catch (e: Exception) {
            Log.e("RTCPTelviRen", "dispose: ${e.message}", e)
        }
    }
}
