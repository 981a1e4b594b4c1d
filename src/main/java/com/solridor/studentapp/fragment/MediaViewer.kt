/*
 * Fragment that shows one image, from a local file path or a remote address, and can save a copy
 * under external storage. newInstance puts the path and preview flag into the arguments, and
 * onCreate reads them back. onViewCreated then wires the back and save buttons and loads the image
 * with Glide behind a spinning placeholder. Save first checks both storage permissions; when they
 * are missing, the tap only requests them and does not save. When onlyPreview is true, the
 * send-message group is hidden.
 */
package com.solridor.studentapp.fragment

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.solridor.studentapp.R
import com.solridor.studentapp.utils.Misc
import com.bumptech.glide.Glide
import java.io.File

class MediaViewer(): androidx.fragment.app.Fragment() {

    /**
     * Set by newInstance or by onCreate from the arguments; initUI checks isInitialized before
     * loading, but the save click reads it directly.
     */
    lateinit var imagePath: String
    /**
     * Checked all at once by allPermissionsGranted and requested together, so a single denial
     * blocks saving.
     */
    private val REQUIRED_PERMISSIONS =
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
            .permission.READ_EXTERNAL_STORAGE)
    /**
     * Passed with requestPermissions to tag the permission result for this fragment.
     */
    val REQUEST_CODE_PERMISSIONS = 5555

    companion object{
        /**
         * Sets imagePath and onlyPreview, and keeps both in the arguments, from which onCreate
         * restores them when the system recreates the fragment.
         */
        fun newInstance(imagePath: String, onlyPreview: Boolean = false) : MediaViewer{
            val mediaViewer =  MediaViewer()
            mediaViewer.imagePath = imagePath
            mediaViewer.onlyPreview = onlyPreview
            mediaViewer.arguments = Bundle().apply { putString("imagePath", imagePath); putBoolean("onlyPreview", onlyPreview) }
            return mediaViewer
        }
    }

    /**
     * Stays true only when the fragment is built without arguments; newInstance defaults it to
     * false.
     */
    var onlyPreview = true

    fun initUI() {
        // A non-zero app color tints the save button's rounded background with SRC_IN, so the
        // color replaces the drawable's own while keeping its shape; zero keeps the layout's
        // default.
        if (Misc.getAppColor(activity) != 0 && activity != null) {
            val drawable = ContextCompat.getDrawable(
                activity!!,
                R.drawable.bg_round_btn_small
            )
            drawable?.setColorFilter(
                Misc.getAppColor(activity),
                PorterDuff.Mode.SRC_IN
            )
            val btn = requireView().findViewById<TextView>(R.id.save)
            btn.background = drawable
        }
        if (onlyPreview){
            requireView().findViewById<Group>(R.id.sendMessageTab).visibility = View.GONE
        }
        // Spinner shown in the viewer until Glide finishes the full image.
        val circularProgressDrawable =
            CircularProgressDrawable(requireContext())
        circularProgressDrawable.centerRadius = 40f
        circularProgressDrawable.strokeWidth = 5f
        circularProgressDrawable.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.colorPrimary),
            PorterDuff.Mode.SRC_IN
        )
        circularProgressDrawable.start()
        // An existing file is handed to Glide as a File; any other string goes to Glide as a
        // model, such as a URL. thumbnail(0.1F) first shows a copy at one tenth of the size.
        if (::imagePath.isInitialized) {
            val imageFile = File(imagePath)
            if (imageFile.exists()){
                Glide.with(this)
                    .load(
                        imageFile
                    )
                    .placeholder(circularProgressDrawable)
                    .thumbnail(0.1F)
                    .into(requireView().findViewById<ImageView>(R.id.viewer))
            } else {
                Glide.with(this)
                    .load(
                        imagePath
                    )
                    .placeholder(circularProgressDrawable)
                    .thumbnail(0.1F)
                    .into(requireView().findViewById<ImageView>(R.id.viewer))
            }


        }
    }

    fun initClickListeners() {
        requireView().findViewById<ImageView>(R.id.back)?.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
        requireView().findViewById<TextView>(R.id.save)?.setOnClickListener {
            // Without every permission the tap only requests them; the user must tap save again
            // after granting.
            if (allPermissionsGranted(context!!)) {
                downloadImage(imagePath)
            } else {
                requestPermissions(
                    REQUIRED_PERMISSIONS,
                    REQUEST_CODE_PERMISSIONS
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments exist only when built through newInstance, which always writes both keys, so
        // the non-null assertion holds there.
        arguments?.let {
            imagePath = it.getString("imagePath")!!
            onlyPreview = it.getBoolean("onlyPreview")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fr_media_viewer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because both methods need requireView(), which fails before the view exists.
        initClickListeners()
        initUI()
    }

    private fun downloadImage(path : String) {
        // The target is <external root>/<app name>/images; mkdirs also creates missing parent
        // folders.
        val rootDir = Environment.getExternalStorageDirectory().toString() + "/" +  getString(
            R.string.app_name
        )
        val dir = File("$rootDir/images/")
        if (!dir.exists()){
            dir.mkdirs()
        }
        var fileName = path.replaceBeforeLast("/", "")
        // Named by the clock, e.g. 1234_IMG.jpeg at 1234 ms, so repeated saves of one image get
        // separate files.
        val localfile = File(dir, "${System.currentTimeMillis()}_IMG.jpeg")


        // DownloadManager takes only http(s) URIs, so an image from a local file is copied.
        if (File(path).exists()) {
            // copyTo does not overwrite by default and throws if the target already exists.
            File(path).copyTo(localfile)
            return
        }
        // DownloadManager fetches the URI into localfile in the background and posts a
        // notification when done.
        val downloadManager = context
            ?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
        val uri = Uri.parse(path)
        val request = DownloadManager.Request(uri)
        request.setTitle("My File")
        request.setDescription("Downloading")
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationUri(Uri.fromFile(localfile))
        downloadManager!!.enqueue(request)
    }

    /**
     * True only when every permission in the array is granted.
     */
    private fun allPermissionsGranted(context: Context) = REQUIRED_PERMISSIONS.all {
        return@all ContextCompat.checkSelfPermission(
            context,
            it
        ) == PackageManager.PERMISSION_GRANTED
    }
}
