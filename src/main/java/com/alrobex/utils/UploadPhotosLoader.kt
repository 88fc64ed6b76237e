/*
 * Binds the given fragment's activity to UploadPhotosService and, once connected, hands the
 * service the status listener; unbinding detaches the listener again. bindUploadPhotosService must
 * run before unbindUploadPhotosService, since unbinding a connection that was never bound throws.
 */
package com.alrobex.utils

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.fragment.app.Fragment
import com.alrobex.services.UploadPhotosService

class UploadPhotosLoader(val fragment: Fragment, listener: UploadPhotosService.UploadStatusListener) {
    private var uploadPhotosService: UploadPhotosService? = null

    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            // The service must return an UploadBinder, otherwise this cast throws
            // ClassCastException.
            val uploadBinder = iBinder as UploadPhotosService.UploadBinder
            val uploadService = uploadBinder.service
            uploadService.setUploadStatusListener(listener)
            uploadPhotosService = uploadService
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            uploadPhotosService?.setUploadStatusListener(null)
        }
    }

    fun bindUploadPhotosService() {
        val intent = Intent(fragment.context, UploadPhotosService::class.java)
        // Flags 0 omit BIND_AUTO_CREATE, so the service is not started here, and
        // onServiceConnected fires only while it is running.
        fragment.requireActivity().bindService(intent, serviceConnection, 0)
    }

    fun unbindUploadPhotosService() {
        fragment.requireActivity().unbindService(serviceConnection)
        uploadPhotosService?.setUploadStatusListener(null)
    }
}
