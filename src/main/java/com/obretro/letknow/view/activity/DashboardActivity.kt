/*
 * Runs the dashboard screen. It loads the subject list through DashboardViewModel, shows it in
 * rvSubject, and rotates an image carousel in vpAdsCarousel. onCreate runs init, clickEvent and
 * getSubjects in that order, and onResume loads the list again. Admin users also get the add
 * button, the upload icon and swipe-to-edit or delete on list rows, and each add, edit, upload or
 * delete that the server reports as successful ends by calling getSubjects. The upload path runs
 * from openFileChooser through handlePickedFile to uploadFile, with fileExt, fileSize,
 * uploadSubjectId and uploadLanId held in activity fields between those steps, and the companion
 * object forwards static calls to these instance methods or to the view listeners set here.
 */
package com.obretro.letknow.view.activity

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.obretro.letknow.R
import com.obretro.letknow.adapter.CarouselImageAdapter
import com.obretro.letknow.adapter.SubjectAdapter
import com.obretro.letknow.crash.BaseActivity
import com.obretro.letknow.databinding.ActivityDashboardBinding
import com.obretro.letknow.databinding.AddCategoryLayoutBinding
import com.obretro.letknow.databinding.UploadDocBinding
import com.obretro.letknow.model.Language
import com.obretro.letknow.model.Subject
import com.obretro.letknow.model.request.Category
import com.obretro.letknow.model.request.UploadDoc
import com.obretro.letknow.repository.response.ApiResponse
import com.obretro.letknow.repository.response.CommonResponse
import com.obretro.letknow.repository.response.SubjectListResponse
import com.obretro.letknow.repository.retrofit.RetrofitClient
import com.obretro.letknow.repository.service.DataService
import com.obretro.letknow.utils.MyAlartDialog
import com.obretro.letknow.utils.PreferenceManager
import com.obretro.letknow.utils.ProgressHelper
import com.obretro.letknow.utils.SwipeController
import com.obretro.letknow.utils.SwipeControllerActions
import com.obretro.letknow.utils.Utility
import com.obretro.letknow.view_model.DashboardViewModel

import java.text.SimpleDateFormat
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DashboardActivity : BaseActivity() {
    lateinit var binding: ActivityDashboardBinding
    /**
     * Holds the most recently built prompt, either the upload browse prompt or the delete
     * confirmation. Each opening replaces the previous instance.
     */
    lateinit var alartDialog: MyAlartDialog
    lateinit var viewModel: DashboardViewModel
    private lateinit var progressHelper: ProgressHelper
    private lateinit var subjectAdapter: SubjectAdapter
    /**
     * Top-level subjects from the latest successful load, replaced whole by showSubjects. Rows of
     * rvSubject, the upload dialog's subject list and swipe positions index it directly, while the
     * add dialog's list is shifted by one for its blank first entry. It starts empty, so dialogs
     * opened before the first load offer no subjects.
     */
    var subjectList: List<Subject> = ArrayList()
    /**
     * Parent category chosen in the add dialog, with 0 meaning none. Each new add dialog starts at
     * 0; the parent dropdown's item click changes it.
     */
    private var parentId: Int = 0
    /**
     * Set by the first back press and cleared 2500 ms later by clearDoublePressFlag. A second
     * press while it is true finishes the task.
     */
    var isDoublePressed = false

    companion object {
        /**
         * Request code passed with the READ_EXTERNAL_STORAGE request in init and matched in
         * onActivityResult. The file chooser itself goes through filePickerLauncher, which does
         * not use it.
         */
        private const val PICK_FILE_REQUEST = 1

        // Entry points used by the listener classes of this package. Where a handler is a lambda
        // set on a view, the entry point runs that view's listener.
        @JvmStatic
        fun forwardUploadClick(activity: DashboardActivity, view: View) {
            // Runs the ivUpload listener from clickEvent, which opens the browse prompt.
            // callOnClick does nothing when no listener is attached, so these view-based entry
            // points only act after onCreate has run clickEvent.
            activity.binding.ivUpload.callOnClick()
        }

        @JvmStatic
        fun onLogoutClicked(activity: DashboardActivity, view: View) {
            // Runs the ivLogOut listener, which opens the logout confirmation. The logout itself
            // happens only when its tvYes is tapped.
            activity.binding.ivLogOut.callOnClick()
        }

        @JvmStatic
        fun onAddCategoryClicked(activity: DashboardActivity, view: View) {
            // Runs the fab listener, which opens a fresh add-category dialog and resets parentId
            // to 0.
            activity.binding.fab.callOnClick()
        }

        @JvmStatic
        fun dismissUploadDialog(dialog: AlertDialog, view: View) {
            // Clicks ivClose inside the given upload dialog. Its listener in uploadFile dismisses
            // the dialog, and the dismiss listener then resets the status bar. findViewById must
            // find ivClose in the dialog's content.
            dialog.findViewById<View>(R.id.ivClose).callOnClick()
        }

        @JvmStatic
        fun dismissDialogOnClick(dialog: AlertDialog, view: View) {
            // Clicks tvNo, which in the logout dialog only dismisses it.
            dialog.findViewById<View>(R.id.tvNo).callOnClick()
        }

        @JvmStatic
        fun dismissFullScreenDialog(dialog: Dialog, view: View) {
            // Clicks llRoot, whose listener in showFullScreenImage dismisses the image dialog.
            dialog.findViewById<View>(R.id.llRoot).callOnClick()
        }

        @JvmStatic
        fun onEditCategorySubmit(activity: DashboardActivity, binding: AddCategoryLayoutBinding, subject: Subject, dialog: AlertDialog, view: View) {
            // Clicks the submit button of the given layout, so validation and the save call run
            // exactly as in the add or edit dialog that owns this binding.
            binding.mbtnSubmit.callOnClick()
        }

        @JvmStatic
        fun onUploadSubjectSelected(activity: DashboardActivity, binding: UploadDocBinding, parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            // Calls the listener that uploadFile sets on actvParent, which stores the subject id
            // and fetches its sub-list. The listener is read straight from the view, so this call
            // must follow uploadFile.
            binding.actvParent.onItemClickListener.onItemClick(parent, view, position, id)
        }

        @JvmStatic
        fun resetStatusBarOnUploadDismiss(activity: DashboardActivity, dialog: DialogInterface) {
            // The four reset entry points all restore the status bar color and clear the system UI
            // flags after a dialog closes.
            activity.resetStatusBar()
        }

        @JvmStatic
        fun resetStatusBarOnClickDismiss(activity: DashboardActivity, dialog: DialogInterface) {
            activity.resetStatusBar()
        }

        @JvmStatic
        fun resetStatusBarOnEditDismiss(activity: DashboardActivity, dialog: DialogInterface) {
            activity.resetStatusBar()
        }

        @JvmStatic
        fun resetStatusBarOnLogoutDismiss(activity: DashboardActivity, dialog: DialogInterface) {
            activity.resetStatusBar()
        }

        @JvmStatic
        fun clearDoublePressFlag(activity: DashboardActivity) {
            activity.clearDoublePressFlag()
        }

        @JvmStatic
        fun onParentCategorySelected(activity: DashboardActivity, parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            // Same path as the add dialog's own listener: position 0 is the blank entry and sets
            // parentId to 0.
            activity.selectParentCategory(parent, position)
        }

        @JvmStatic
        fun onLanguageSelected(activity: DashboardActivity, parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            activity.selectUploadLanguage(position)
        }

        @JvmStatic
        fun onUploadSubjectPicked(activity: DashboardActivity, subjectList: List<Subject>, parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            // subjectList here is the list passed in, such as the sub-list fetched in uploadFile,
            // not the activity field.
            activity.pickUploadSubject(subjectList, position)
        }

        @JvmStatic
        fun launchFileChooser(activity: DashboardActivity) {
            activity.openFileChooser()
        }

        @JvmStatic
        fun onFilePicked(activity: DashboardActivity, result: ActivityResult) {
            // Same handling as the filePickerLauncher callback: only a RESULT_OK result whose file
            // is at most 1572864 bytes reaches uploadFile.
            activity.handlePickedFile(result)
        }

        @JvmStatic
        fun showImageDialog(activity: DashboardActivity, imageUrl: String) {
            activity.showFullScreenImage(imageUrl)
        }

        @JvmStatic
        fun onSubjectsLoaded(activity: DashboardActivity, response: ApiResponse<SubjectListResponse>?) {
            // response may be null. In that case showSubjects shows a generic error and still
            // closes the progress dialog.
            activity.showSubjects(response)
        }

        @JvmStatic
        fun deleteCategoryAt(activity: DashboardActivity, position: Int) {
            // position indexes the activity's subjectList, so it must refer to the list currently
            // shown.
            activity.deleteSubjectAt(position)
        }

        @JvmStatic
        fun handleDeleteResponse(activity: DashboardActivity, response: ApiResponse<CommonResponse>) {
            activity.showDeleteResult(response)
        }
    }

    /**
     * Extension and size of the last picked file. They are set in handlePickedFile or
     * onActivityResult before uploadFile opens its dialog, and copied into UploadDoc on submit. A
     * later pick overwrites them, even if an earlier upload dialog is still open.
     */
    private var fileExt: String = ""
    private var fileSize: Long = 0
    private fun clickEvent() {
        // The callback is enabled from the start, so each back press comes here instead of closing
        // the screen.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isDoublePressed) {
                    // If back pressed again before the timeout, exit
                    finishAffinity()
                } else {
                    // First back press
                    isDoublePressed = true

                    Utility.showMessage(
                        this@DashboardActivity,
                        "Press again to exit"
                    )

                    // Reset flag after 2.5s
                    Handler().postDelayed({
                        clearDoublePressFlag()
                    }, 2500)
                }
            }
        })
        // Builds a new logout dialog on every tap. It is not cancelable, so it closes only through
        // tvYes or tvNo. Both dismiss it, which runs resetStatusBar.
        binding.ivLogOut.setOnClickListener { view ->
            val builder = AlertDialog.Builder(this)
            val view = layoutInflater.inflate(R.layout.logout_layout, null)
            builder.setView(view)
            builder.setCancelable(false)
            val yes = view.findViewById<TextView>(R.id.tvYes)
            val no = view.findViewById<TextView>(R.id.tvNo)
            val dialog = builder.create()
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setOnDismissListener { _ -> resetStatusBar() }
            dialog.show()
            yes.setOnClickListener { _ ->
                dialog.dismiss()
                // Clears stored preferences before opening LoginActivity. finishAffinity then
                // finishes this activity and those below it in the task that share its affinity.
                PreferenceManager(this).clear()
                startActivity(Intent(this, LoginActivity::class.java))
                finishAffinity()
            }
            no.setOnClickListener {
                dialog.dismiss()
            }
        }
        //Add Category Button Clicked
        binding.fab.setOnClickListener { view ->
            val builder = AlertDialog.Builder(this)
            // Each tap inflates a new layout and dialog, so field text does not carry over from an
            // earlier dialog. parentId lives on the activity, so it is reset explicitly after
            // show.
            val binding = AddCategoryLayoutBinding.inflate(layoutInflater)
            builder.setView(binding.root)
            builder.setCancelable(true)
            val dialog = builder.create()
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setOnDismissListener { _ -> resetStatusBar() }
            dialog.show()
            parentId = 0

            val subjectTitleList: ArrayList<String> = ArrayList<String>()
            // The blank first entry stands for no parent, so list position i maps to subjectList[i
            // - 1]. selectParentCategory relies on this offset.
            subjectTitleList.add("")
            for (subject in subjectList) {
                subjectTitleList.add(subject.name)
            }
            val arrayAdapter =
                ArrayAdapter(this, android.R.layout.simple_list_item_1, subjectTitleList)
            binding.actvParent.setAdapter(arrayAdapter)

            // Selecting a row updates the activity field parentId, which the submit handler reads
            // when it builds the Category.
            binding.actvParent.setOnItemClickListener { adapterView, view, i, l ->
                selectParentCategory(adapterView, i)
            }

            // Validation stops at the first empty field and marks it with an error. The request is
            // sent only when both name and description hold text.
            binding.mbtnSubmit.setOnClickListener { view ->
                if (binding.etCatName.text.toString().isEmpty()) {
                    binding.etCatName.error = "Category Name Mandatory"
                } else if (binding.etCatDesc.text.toString().isEmpty()) {
                    binding.etCatDesc.error = "Please Fill Description"
                } else {
                    val category: Category = Category()
                    // This add flow sends id_category 0. editCategory sends the existing subject's
                    // id through the same saveCategory call.
                    category.id_category = 0
                    category.name = binding.etCatName.text.toString()
                    category.description = binding.etCatDesc.text.toString()
                    category.id_parent_category = parentId
                    category.user = PreferenceManager(this).getUserDetails().user_name
                    val ws = RetrofitClient.getDataService()
                    val call = ws.saveCategory(category)
                    // On Android, Retrofit delivers these callbacks on the main thread, so the
                    // captured dialog and views can be touched directly.
                    call.enqueue(object : Callback<CommonResponse> {
                        override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                            dialog.dismiss()
                            Utility.showMessage(this@DashboardActivity, "Server Error!")
                        }

                        override fun onResponse(
                            call: Call<CommonResponse>,
                            response: Response<CommonResponse>
                        ) {
                            // Only a 2xx response with a body is read. status is compared with the
                            // text "true", not a boolean.
                            if (response.isSuccessful && response.body() != null) {
                                val res = response.body()!!
                                if (res.getStatus() == "true") {
                                    dialog.dismiss()
                                    Utility.showMessage(
                                        this@DashboardActivity,
                                        "Category Added Successful"
                                    )
                                    getSubjects()
                                } else if (res.getMessage().lowercase().contentEquals("error")) {
                                    Utility.showErrorMessage(this@DashboardActivity.binding.root, res.getMessage())
                                }
                            } else {
                                Utility.showMessage(this@DashboardActivity, "Response Failed!")
                            }
                            // Runs after every branch, so the dialog closes whether the save
                            // worked or not. A second dismiss after the success branch does
                            // nothing.
                            dialog.dismiss()
                        }
                    })
                }
            }
        }
        // Each tap builds a new MyAlartDialog and stores it in alartDialog. Its positive button
        // opens the document picker, and its negative button does nothing in this listener.
        binding.ivUpload.setOnClickListener { view ->
            alartDialog = MyAlartDialog(
                this,
                getString(R.string.upload_doc),
                getString(R.string.doc_upload_message),
                getString(R.string.browse_file),
                getString(R.string.cancel),
                object : MyAlartDialog.OnItemClickListener {
                    override fun onYesClick() {
                        openFileChooser()
                    }

                    override fun onNoClick() {
                    }
                }
            )
            alartDialog.show()
        }
    }

    private fun clearDoublePressFlag() {
        isDoublePressed = false
    }

    private fun resetStatusBar() {
        // Applies the same color and flags that onCreate sets. The dialogs' dismiss listeners call
        // this to restore them after a dialog has been shown.
        window.statusBarColor = Color.parseColor("#00FFFF")
        window.decorView.systemUiVisibility = 0
    }

    /**
     * Maps a position in the add dialog's list to parentId. Position 0 is the blank entry and
     * gives 0; position 3, for example, reads subjectList[2]. The lookup uses the current
     * subjectList, which matches the dialog's entries as long as no reload has replaced it.
     */
    private fun selectParentCategory(adapterView: AdapterView<*>, i: Int) {
        val selected = adapterView.getItemAtPosition(i) as String?
        if (i == 0) {
            parentId = 0
        } else {
            parentId = subjectList[i - 1].id_subject
            println("Parent id id: ${parentId}")
        }
    }

    private fun openFileChooser() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "application/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("application/pdf"))
        // filePickerLauncher is a lateinit field registered in init, so this must not run before
        // onCreate has called init.
        filePickerLauncher.launch(intent)
    }

    /**
     * Shows the progress dialog, then observes the view model's subject LiveData with this
     * activity as owner. A value is delivered only while the activity is at least started, and a
     * value already held is delivered on observing. showSubjects then closes the progress dialog.
     */
    fun getSubjects() {
        ProgressHelper.showDialog(this, "Please wait...")
        viewModel.subjectsResponseLiveData.observe(this) { response -> showSubjects(response) }
    }

    private fun showSubjects(response: ApiResponse<SubjectListResponse>?) {
            if (response != null) {
                if (response.data != null) {
                    // The new list replaces subjectList before the adapter is built, so row
                    // clicks, swipes and dialogs all index the same list.
                    subjectList = response.data.subjectList
                    binding.rvSubject.setHasFixedSize(true)
                    // A new adapter is built on every load. Its click callback receives a row
                    // position and opens SubjectActivity with that subject's id, name and
                    // description plus the whole list.
                    subjectAdapter = SubjectAdapter(response.data.subjectList) { position ->
                        val bundle = Bundle()
                        bundle.putInt(
                            "subjectId",
                            response.data.subjectList[position].id_subject
                        )
                        bundle.putString(
                            "subjectName",
                            response.data.subjectList[position].name
                        )
                        bundle.putString(
                            "subjectDescription",
                            response.data.subjectList[position].description
                        )
                        // putParcelableArrayList needs an ArrayList of Parcelable items, so the
                        // list is copied into one.
                        bundle.putParcelableArrayList(
                            "subjectList",
                            ArrayList(response.data.subjectList)
                        )
                        Utility.goToNextPage(this, SubjectActivity::class.java, bundle)
                    }
                    binding.rvSubject.adapter = subjectAdapter

                    // Enable swipe only for admin
                    if (PreferenceManager(this).isAdmin()) {
                        setSwipe()
                    }
                } else {
                    // data is null when the view model reports a failure, and its errorMessage is
                    // shown on the root view.
                    Utility.showErrorMessage(binding.root, response.errorMessage)
                }
            } else {
                Utility.showMessage(this, "An error occurred")
            }
            // Reached from every branch, so the progress dialog shown in getSubjects closes once
            // any value is delivered.
            ProgressHelper.dismissDialog()
    }

    private fun init() {
        // viewModel is a lateinit field read by getSubjects and deleteSubjectAt, so it must be
        // assigned here before onCreate calls getSubjects.
        viewModel = DashboardViewModel()
        progressHelper = ProgressHelper()

        try {
            // Shows only the first word of the full name; for example, "first second" gives
            // "first". If reading the user details throws, the greeting line is skipped too and
            // the name falls back to "Home".
            binding.tvUserName.text =
                PreferenceManager(this).getUserDetails().user_full_name.split(" ")
                    .toTypedArray()[0]
            binding.tvGreetings.text = Utility.getGreeting()
        } catch (e: Exception) {
            binding.tvUserName.text = "Home"
        }
        // Non-admins never see the add button or the upload icon. The scroll listener below also
        // checks isAdmin, so scrolling cannot reveal the button for them.
        if (PreferenceManager(this).isAdmin()) {
            binding.fab.visibility = View.VISIBLE
            binding.ivUpload.visibility = View.VISIBLE
        } else {
            binding.fab.visibility = View.GONE
            binding.ivUpload.visibility = View.GONE
        }
        binding.rvSubject.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }

            // dy is the vertical scroll change since the last callback and is positive when
            // scrolling down. A dy of 0 leaves the button as it is.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // For admins, hide the FAB when scrolling down and show it when scrolling up
                if (dy > 0) { // Scrolling down
                    if (PreferenceManager(this@DashboardActivity).isAdmin() && binding.fab.visibility == View.VISIBLE) {
                        binding.fab.visibility = View.GONE
                    }
                } else if (dy < 0) { // Scrolling up
                    if (PreferenceManager(this@DashboardActivity).isAdmin() && binding.fab.visibility == View.GONE) {
                        binding.fab.visibility = View.VISIBLE
                    }
                }
            }
        })
        // Below Android 10 (Q), READ_EXTERNAL_STORAGE is requested if it is not granted. From Q
        // on, nothing is requested here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    PICK_FILE_REQUEST
                )
            }
        }
        // registerForActivityResult must be called before the activity is started, which is why
        // the registration sits in init, called from onCreate.
        filePickerLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handlePickedFile(result)
            }

        // The carousel adapter opens the tapped image URL full screen. setupAutoSlide then starts
        // moving through pages.
        vpAdsCarousel = findViewById(R.id.vpAdsCarousel)
        val adapter = CarouselImageAdapter(this, imageUrls) { url ->
            showFullScreenImage(url)
        }

        vpAdsCarousel.adapter = adapter
        setupAutoSlide()
    }

    /**
     * Continues only for RESULT_OK with data. It stores the extension and size in fileExt and
     * fileSize, then refuses files over 1572864 bytes (1.5 × 1024 × 1024) with a message. A file
     * within the limit is read as Base64 text and passed to uploadFile, which opens the metadata
     * dialog.
     */
    private fun handlePickedFile(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            result.data?.let { data ->
                val uri = data.data
                fileExt = Utility.getFileExtensionFromUri(contentResolver, uri)
                fileSize = Utility.getFileSize(contentResolver, uri)
                // A file of exactly 1572864 bytes passes; one byte more is refused.
                if (fileSize > 1572864) {
                    Utility.showMessage(
                        this@DashboardActivity,
                        "File size should be less than 1.5 MB"
                    )
                    // This returns from the result handler only, and the activity stays open.
                    return
                }

                // With a null uri, nothing is encoded and no dialog opens.
                uri?.let { openUri ->
                    val base64 = Utility.encodeFileToBase64(this, openUri)
                    uploadFile(base64)
                }
            }
        }
    }


    /**
     * Languages read from preferences each time an upload dialog opens. selectUploadLanguage
     * indexes it by dropdown position.
     */
    private var languageList: List<Language> = ArrayList()
    /**
     * Ids chosen in the current upload dialog. They are reset to 0 when uploadFile opens the
     * dialog and read on submit.
     */
    private var uploadSubjectId: Int = 0
    private var uploadLanId: Int = 0
    /**
     * Created when the activity object is built and used for the sub-list fetch and the upload.
     * The add and edit dialogs get their own DataService from RetrofitClient.
     */
    private var service: DataService = RetrofitClient.getDataService()

//Upload Documnet Method Starting From Here...
    private fun uploadFile(filePath: String) {
        val builder = AlertDialog.Builder(this)
        val binding1 = UploadDocBinding.inflate(layoutInflater)
        builder.setView(binding1.root)
        builder.setCancelable(true)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setOnDismissListener { _ -> resetStatusBar() }
        dialog.show()
        // Closing through ivClose still runs the dismiss listener set above, which resets the
        // status bar.
        binding1.ivClose.setOnClickListener { view -> dialog.dismiss() }
        // Each upload dialog starts with no subject and no language chosen.
        uploadSubjectId = 0
        uploadLanId = 0

        // The upload date is fixed in year-month-day form when the dialog opens, not at submit.
        val dt = java.util.Date(System.currentTimeMillis())
        val pattern = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        val uploadDate = sdf.format(dt)

        // Unlike the add dialog, this list has no blank entry, so position i maps straight to
        // subjectList[i].
        val subjectTitleList: ArrayList<String> = ArrayList<String>()
        for (subject in subjectList) {
            subjectTitleList.add(subject.name)
        }
        val arrayAdapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, subjectTitleList)
        binding1.actvParent.setAdapter(arrayAdapter)
        // Picking a top subject stores its id at once, so submitting without a sub-subject sends
        // the top subject's id. It then fetches that subject's children into actvSubCat, and
        // picking a child replaces uploadSubjectId with the child's id.
        binding1.actvParent.setOnItemClickListener { adapterView, view, i, l ->
            uploadSubjectId = subjectList[i].id_subject
            ProgressHelper.showDialog(this, "Loading...")
            service.getSubjectsList(uploadSubjectId).enqueue(object : Callback<SubjectListResponse> {
                override fun onResponse(
                    call: Call<SubjectListResponse>,
                    response: Response<SubjectListResponse>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        val body = response.body()!!
                        // status is read from commonResponse as the text "true". The local
                        // subjectList shadows the activity field and holds only the fetched
                        // children.
                        if (body.commonResponse.status == "true") {
                            val subjectList = body.subjectList
                            val subjectTitleList: ArrayList<String> = ArrayList<String>()
                            for (subject in subjectList) {
                                subjectTitleList.add(subject.name)
                            }
                            val arrayAdapter =
                                ArrayAdapter(
                                    this@DashboardActivity,
                                    android.R.layout.simple_list_item_1,
                                    subjectTitleList
                                )
                            binding1.actvSubCat.setAdapter(arrayAdapter)
                            // pickUploadSubject indexes the child list captured here, so positions
                            // match this dropdown.
                            binding1.actvSubCat.setOnItemClickListener { adapterView, view, i, l ->
                                pickUploadSubject(subjectList, i)
                            }
                        } else if (body.commonResponse.message.lowercase()
                                .contentEquals("error")
                        ) {
                            Utility.showErrorMessage(
                                binding.root,
                                body.commonResponse.message
                            )
                        }
                    }
                    // Closes the progress dialog for every response, including unsuccessful ones
                    // and failing statuses whose message is not shown.
                    ProgressHelper.dismissDialog()
                }

                override fun onFailure(call: Call<SubjectListResponse>, t: Throwable) {
                    // A network failure only closes the progress dialog, and actvSubCat keeps
                    // whatever it held before.
                    ProgressHelper.dismissDialog()
                }
            })
        }

        // uploadLanId stays 0 until a language is picked from this list.
        languageList = PreferenceManager(this).getLanguageList()
        // Position i in the titles built here maps to languageList[i] in selectUploadLanguage.
        val languageTitleList: ArrayList<String> = ArrayList<String>()
        for (language in languageList) {
            languageTitleList.add(language.language_name)
        }
        val arrayAdapter1 =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, languageTitleList)
        binding1.actvLanguage.setAdapter(arrayAdapter1)
        binding1.actvLanguage.setOnItemClickListener { adapterView, view, i, l ->
            selectUploadLanguage(i)
        }
        // Both name and description must hold text. The first empty one is marked and nothing is
        // sent.
        binding1.mbtnSubmit.setOnClickListener { view ->
            if (binding1.etFileName.text.toString().isEmpty()) {
                binding1.etFileName.error = "Mandatory field"
            } else if (binding1.etFileDesc.text.toString().isEmpty()) {
                binding1.etFileDesc.error = "Mandatory field"
            } else {
                // uploadLanId and uploadSubjectId are activity fields. They carry the choice made
                // in this upload dialog, or 0 if none was made.
                val uploadDoc = UploadDoc()
                uploadDoc.file = filePath
                uploadDoc.name = binding1.etFileName.text.toString()
                uploadDoc.description = binding1.etFileDesc.text.toString()
                uploadDoc.upload_by = PreferenceManager(this).getUserDetails().user_name
                uploadDoc.upload_date = uploadDate
                uploadDoc.extension = fileExt
                uploadDoc.id_language = uploadLanId
                uploadDoc.id_subject = uploadSubjectId
                uploadDoc.size = fileSize
                service.uploadDocument(uploadDoc).enqueue(object : Callback<CommonResponse> {
                    // A network failure closes the dialog and shows a generic message, so another
                    // upload starts again from the file picker.
                    override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                        dialog.dismiss()
                        Utility.showMessage(this@DashboardActivity, "Server Error!")
                    }

                    override fun onResponse(
                        call: Call<CommonResponse>,
                        response: Response<CommonResponse>
                    ) {
                        // The dialog closes only on success or on a message containing "error".
                        // This check uses contains, so any message with that word qualifies,
                        // unlike the exact match in the category flows. In the other cases the
                        // form stays open with its input.
                        if (response.isSuccessful && response.body() != null) {
                            val res = response.body()!!
                            if (res.getStatus() == "true"){
                                dialog.dismiss()
                                Utility.showMessage(
                                    this@DashboardActivity,
                                    "Document Uploaded Successful"
                                )
                                getSubjects()
                            }else if (res.getMessage().lowercase().contains("error")){
                                dialog.dismiss()
                                Utility.showErrorMessage( binding.root,res.getMessage() )
                            }
                        }else{
                            Utility.showMessage(this@DashboardActivity, "Response Failed!")
                        }
                    }
                })
            }
        }
    }

    /**
     * subjectList is the list the caller passes, here the fetched children, so i must be a
     * position in that list.
     */
    private fun pickUploadSubject(subjectList: List<Subject>, i: Int) {
        uploadSubjectId = subjectList[i].id_subject
    }

    private fun selectUploadLanguage(i: Int) {
        // i is a position in the language dropdown, which matches languageList as loaded when the
        // dialog opened.
        uploadLanId = languageList[i].language_id
    }

    /**
     * Stays null until the first admin load. Once set, it also shows that the touch helper and
     * decoration are attached.
     */
    private var swipeController: SwipeController? = null
    private fun setSwipe() {
        // Every load calls this; the first call attaches the one helper the list keeps.
        if (swipeController != null) return
        // The decoration's onDraw lets SwipeController paint on the list canvas while rows are
        // drawn. The ?. call draws nothing while the controller is still null.
        binding.rvSubject.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                swipeController?.onDraw(c)
            }
        })

        swipeController = SwipeController(object : SwipeControllerActions() {
            // Positions come from rows built from subjectList, so subjectList[position] is the
            // swiped subject.
            override fun onLeftClicked(position: Int) {
                super.onLeftClicked(position)
                // Left swipe action: edit
                editCategory(subjectList[position])
            }

            override fun onRightClicked(position: Int) {
                super.onRightClicked(position)
                // Deletion waits for confirmation; cancelling leaves the row and the list as they
                // are.
                alartDialog = MyAlartDialog(
                    this@DashboardActivity,
                    getString(R.string.warning),
                    getString(R.string.cat_delete_message),
                    getString(R.string.ok),
                    getString(R.string.cancel),
                    object : MyAlartDialog.OnItemClickListener {
                        override fun onYesClick() {
                            deleteSubjectAt(position)
                        }

                        override fun onNoClick() {
                        }
                    })
                alartDialog.show()
            }
        })

        // The helper passes swipe gestures on rvSubject to swipeController. The !! holds because
        // the controller is assigned just above.
        val itemTouchHelper = ItemTouchHelper(swipeController!!)
        itemTouchHelper.attachToRecyclerView(binding.rvSubject)
    }

    /**
     * Resolves the subject id from the current subjectList before the request, then observes the
     * LiveData that deleteCategory returns. showDeleteResult handles its value.
     */
    private fun deleteSubjectAt(position: Int) {
        ProgressHelper.showDialog(this@DashboardActivity, "Loading...")
        viewModel.deleteCategory(subjectList[position].id_subject)
            .observe(this@DashboardActivity) { response -> showDeleteResult(response) }
    }

    /**
     * When data is present, the server message is shown either way, and only status "true" reloads
     * the list. When data is absent, the view model's errorMessage is shown. The progress dialog
     * opened by deleteSubjectAt is closed at the end in every case.
     */
    private fun showDeleteResult(response: ApiResponse<CommonResponse>) {
        if (response.data != null) {
            if (response.data.status == "true") {
                Utility.showMessage(
                    this@DashboardActivity,
                    response.data.message
                )
                getSubjects()
            } else {
                Utility.showMessage(
                    this@DashboardActivity,
                    response.data.message
                )
            }
        } else {
            Utility.showErrorMessage(
                binding.root,
                response.errorMessage
            )
        }
        ProgressHelper.dismissDialog()
    }

    /**
     * Reuses the add-category layout to update an existing subject. The title and fields are
     * prefilled and tilCategory is hidden. The request sends the subject's id with
     * id_parent_category 0 through the same saveCategory call the add dialog uses. Unlike the add
     * flow, every status shows the server message.
     */
    fun editCategory(subject: Subject) {
        val builder = AlertDialog.Builder(this)
        val binding1 = AddCategoryLayoutBinding.inflate(layoutInflater)
        builder.setView(binding1.root)
        builder.setCancelable(true)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setOnDismissListener { _ -> resetStatusBar() }
        dialog.show()
        binding1.tvTitle.text = "Update ${subject.name}"
        binding1.etCatName.setText(subject.name)
        binding1.etCatDesc.setText(subject.description)
        binding1.tilCategory.visibility = View.GONE
        binding1.mbtnSubmit.setOnClickListener { view ->
            if (binding1.etCatName.text.toString().isEmpty()) {
                binding1.etCatName.error = "Category Name Mandatory"
            } else if (binding1.etCatDesc.text.toString().isEmpty()) {
                binding1.etCatDesc.error = "Please Fill Description"
            } else {
                val category: Category = Category()
                category.id_category = subject.id_subject
                category.name = binding1.etCatName.text.toString()
                category.description = binding1.etCatDesc.text.toString()
                category.id_parent_category = 0
                category.user = PreferenceManager(this).getUserDetails().user_name
                val ws = RetrofitClient.getDataService()
                val call = ws.saveCategory(category)
                call.enqueue(object : Callback<CommonResponse> {
                    override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                        dialog.dismiss()
                        Utility.showMessage(this@DashboardActivity, "Server Error!")
                    }

                    override fun onResponse(
                        call: Call<CommonResponse>,
                        response: Response<CommonResponse>
                    ) {
                        if (response.isSuccessful && response.body() != null) {
                            val res = response.body()!!
                            if (res.getStatus() == "true") {
                                dialog.dismiss()
                                Utility.showMessage(this@DashboardActivity, res.getMessage())
                                getSubjects()
                            }else if (res.getMessage().lowercase().contentEquals("error")){
                                Utility.showErrorMessage(binding.root,res.getMessage())
                            } else {
                                Utility.showMessage(this@DashboardActivity, res.getMessage())
                            }
                        } else {
                            Utility.showMessage(this@DashboardActivity, "Response Failed!")
                        }
                        // Runs after every branch, so the dialog closes even when the server
                        // rejects the update.
                        dialog.dismiss()
                    }
                })
            }
        }
    }

    /**
     * Opens a maximized dialog with the image and a caption made from the file name. For a URL
     * ending in /NAME_X.v2.png, the text after the last '/' is NAME_X.v2.png, the part before the
     * first dot is NAME_X, and underscores become spaces, giving NAME X. A URL with no '/' or no
     * dot keeps the whole string at that step.
     */
    private fun showFullScreenImage(imageUrl: String) {
        val dialog = Dialog(this, R.style.DialogMaximized) // Use maximized style
        dialog.setContentView(R.layout.dialog_fullscreen_image)
        val imageView = dialog.findViewById<ImageView>(R.id.fullscreenImageView)
        val tvName = dialog.findViewById<TextView>(R.id.tvName)
        val llRoot = dialog.findViewById<LinearLayout>(R.id.llRoot)

        val fileNameWithExt = imageUrl.substring(imageUrl.lastIndexOf('/') + 1)
        val fileName = fileNameWithExt.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()[0]
        tvName.text = fileName.replace("_", " ")

        // Glide shows the logo drawable until the image loads, and the load is tied to this
        // activity's lifecycle.
        Glide.with(this).load(imageUrl).placeholder(R.drawable.logo).into(imageView)
        // Close on click anywhere
        llRoot.setOnClickListener(View.OnClickListener { v: View? -> dialog.dismiss() })
        dialog.show()
    }

    /**
     * Assigned in init from the layout; the carousel runnable reads it on every tick.
     */
    private lateinit var vpAdsCarousel: ViewPager2
    /**
     * Images shown in the carousel, in this order. Each one opens full screen when tapped.
     */
    private val imageUrls = listOf(
        "https://media.example/mobile/Documents/LetKnow/Ads/ACT_LM_SYRUP.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/ACT_LM_TABLET.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/ACT.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/ADP-2.5.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/ADP-5.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/ADP-AT.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/ADP-H.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/ATROLET-10.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/ATROLET-20.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/ATROLET-F.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/AZILET_250.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/AZILET_500.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/BACILET.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/CEPAL_650.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/CEPAL_PD.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/CEPAL_TABLET.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/CHOLIV_DROP.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/CHOLIV.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/CHOLIV-L.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/DOLOCET_P.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/FM_20.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/FM_40.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/FTOW.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/FTWO_DROP.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/FTWO_TABLET.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/FUZIMOX_CV_625.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/FUZIMOX_DUO.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/L_VENTEX.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/LOTAK-25.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/LOTAK-50.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/LOTAK-A.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/LOTAK-H.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/M-LET_25.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/M-LET_50.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/NEUTRIZYME_P.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/PANTAL_40.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/PANTAL_D.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/SFT_GEL.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/SFT_KID.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/SFT_O.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/SIXAVIT_CVN.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/SIXAVIT_SYRUP.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/T-LET-20.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/T-LET-40.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/T-LET-80.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/T-LET-AM.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/T-LET-AMH_.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/T-LET-H.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/URSOLET_150.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/URSOLET_300.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/VENTEX_FORT_TABLET.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/VENTEX_LS.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/VENTEX_PD.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/VENTEX_SYRUP.png",
        "https://media.example/mobile/Documents/LetKnow/Ads/VENTEX_TABLET.png",
    )

    /**
     * Index of the page the last tick moved to. It is only written here and mirrors
     * vpAdsCarousel.currentItem.
     */
    private var currentPage = 0 // Track current page
    /**
     * Kept as fields so onDestroy can remove the pending tick.
     */
    private var carouselHandler: Handler? = null
    private var carouselRunnable: Runnable? = null
    /**
     * Posts a runnable that moves to the next page every 3000 ms and wraps to the first page after
     * the last. It reposts itself only while vpAdsCarousel has an adapter, so the loop stops if
     * the adapter is removed.
     */
    private fun setupAutoSlide() {
        // The no-argument Handler takes the looper of the calling thread, here the main thread, so
        // ticks run where the ViewPager2 can be changed.
        carouselHandler = Handler()
        carouselRunnable = object : Runnable {
            override fun run() {
                if (vpAdsCarousel.adapter != null) { // Check if the adapter exists
                    val itemCount = vpAdsCarousel.adapter!!.itemCount // Get the item count directly
                    // Wraps with modulo. With 5 items, from index 4 the next page is (4 + 1) % 5 =
                    // 0. itemCount must be at least 1 for the division.
                    currentPage = (vpAdsCarousel.currentItem + 1) % itemCount
                    vpAdsCarousel.currentItem = currentPage
                    carouselHandler?.postDelayed(this, 3000L) // Repeat after 3 seconds
                }

            }
        }
        carouselHandler?.postDelayed(carouselRunnable!!, 3000L) // Start the carousel
    }

    private lateinit var filePickerLauncher: ActivityResultLauncher<Intent>

    /**
     * Handles a result returned under PICK_FILE_REQUEST. It records the extension and size and,
     * when the uri is not null, sends the Base64 text to uploadFile.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_FILE_REQUEST && resultCode == RESULT_OK && data != null) {
            val uri = data.data
            fileExt = Utility.getFileExtensionFromUri(contentResolver, uri)
            fileSize = Utility.getFileSize(contentResolver, uri)
            if (uri != null) {
                uploadFile(Utility.encodeFileToBase64(this, uri))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.parseColor("#00FFFF")
        window.decorView.systemUiVisibility = 0
        // binding must be set before setContentView, and before init, clickEvent and the companion
        // entry points read it.
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        // Pad the root view by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // With edge-to-edge on, content would draw under the status and navigation bars. This
            // padding keeps it inside them, and returning insets leaves them available to child
            // views.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        init()
        clickEvent()
        getSubjects()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list whenever the activity resumes.
        getSubjects()
    }

    override fun onDestroy() {
        // Removes the pending carousel tick, so no further page change runs after the activity is
        // destroyed.
        carouselHandler?.let { handler ->
            carouselRunnable?.let { runnable ->
                handler.removeCallbacks(runnable)
            }
        }
        super.onDestroy()
    }

}
