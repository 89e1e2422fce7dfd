package com.obretro.letknow.view.activity

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.snackbar.Snackbar
import com.obretro.letknow.crash.BaseActivity
import com.obretro.letknow.databinding.ActivityRegisterBinding
import com.obretro.letknow.model.request.RegisterModel
import com.obretro.letknow.repository.response.CommonResponse
import com.obretro.letknow.repository.retrofit.RetrofitClient
import com.obretro.letknow.utils.ProgressHelper
import com.obretro.letknow.utils.Utility
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar
import java.util.Locale

/**
 * Three-step sign-up form: step 0 shows personal details, 1 contact details, 2 login credentials.
 * Next is hidden at step 2 and Previous exits at step 0.
 */
class RegisterActivity : BaseActivity() {
    lateinit var binding: ActivityRegisterBinding
    private var step = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        // Pad the root view by the window insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        init()
        textChangeEvent()
        clickEvent()
    }

    private fun clickEvent() {
        // System back always returns to login, whatever the step. Only the Previous button walks
        // back one step at a time.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Utility.goToNextPage(this@RegisterActivity, LoginActivity::class.java, true)
            }
        })

        binding.btnNext.setOnClickListener { onNextClick(it) }
        binding.btnPrevious.setOnClickListener { onPreviousClick(it) }
        binding.btnRegister.setOnClickListener { onRegisterClick(it) }
    }

    /**
     * Matches what updateStep sets for step 0, so it must stay in line with it because step starts
     * at 0.
     */
    private fun init() {
        binding.llPersonalDetails.visibility = View.VISIBLE
        binding.llContactDetails.visibility = View.GONE
        binding.llLoginCredential.visibility = View.GONE

        binding.btnPrevious.text = "Cancel"
        binding.btnRegister.visibility = View.GONE
        binding.btnNext.visibility = View.VISIBLE
    }

    /**
     * Every panel and button state comes from step alone, so call this after each change of step.
     */
    private fun updateStep() {
        binding.llPersonalDetails.visibility = if (step == 0) View.VISIBLE else View.GONE
        binding.llContactDetails.visibility = if (step == 1) View.VISIBLE else View.GONE
        binding.llLoginCredential.visibility = if (step == 2) View.VISIBLE else View.GONE

        // Update buttons
        binding.btnNext.visibility = if (step < 2) View.VISIBLE else View.GONE
        binding.btnRegister.visibility = if (step == 2) View.VISIBLE else View.GONE

        if (step > 0) {
            binding.btnPrevious.text = "Previous"
        } else {
            binding.btnPrevious.text = "Cancel"
        }
    }

    private fun openCalendar() {
        // Get current date
        val calendar = Calendar.getInstance()
        // These are read before the 18-year subtraction below. The dialog opens on today, while
        // maxDate is the same day 18 years earlier.
        val currentYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH)
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.add(Calendar.YEAR, -18)
        val maxDateMillis = calendar.timeInMillis

        Calendar.getInstance()

        // DatePickerDialog; the selected date is not used
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, _, _, _ ->
        }

        val datePickerDialog = DatePickerDialog(
            this,
            dateSetListener, currentYear, currentMonth, currentDay)

        datePickerDialog.datePicker.maxDate = maxDateMillis
        datePickerDialog.show()
    }

    private fun onNextClick(view: View) {
        if (step == 0) {
            // Validation for Name (First and Last Name)
            if (binding.etFirstName.text.toString().isEmpty()) {
                binding.etFirstName.error = "First Name is required"
                return
            }
            if (binding.etLastName.text.toString().isEmpty()) {
                binding.etLastName.error = "Last Name is required"
                return
            }
        } else if (step == 1) {
            // Validation for Phone Number
            if (binding.etPhoneNumber.text.toString().isEmpty() || binding.etPhoneNumber.text.toString().length != 10) {
                // This is reached for any length other than exactly 10 characters, so the
                // "required" text also covers a wrong length. Digits are not checked here.
                binding.etPhoneNumber.error = "Phone Number is required"
                return
            }
        } else {
            // Validation for Login ID, Password, and Confirm Password Fields
            val loginId = binding.etLoginId.text.toString().trim()
            if (loginId.isEmpty()) {
                binding.etLoginId.error = "Login Id is required"
                return
            }
            // This runs on the trimmed text, so only spaces inside the id fail. Tabs are not
            // checked.
            if (loginId.contains(" ")) {
                binding.etLoginId.error = "Login Id must be a single word (no internal spaces)"
                return
            }

            if (binding.etPassword.text.toString().isEmpty()) {
                binding.etPassword.error = "Password is required"
                return
            }
            if (binding.etConfirmPassword.text.toString().isEmpty()) {
                binding.etConfirmPassword.error = "Confirm Password is required"
                return
            }
            // The comparison is exact and untrimmed. A mismatch shows a message rather than a
            // field error.
            if (binding.etPassword.text.toString() != binding.etConfirmPassword.text.toString()) {
                Utility.showMessage(this, "Password and Confirm Password should be same")
                return
            }
        }

        // If all fields validated, proceed to the next step
        step++
        updateStep()
    }

    private fun onOkClick(view: View) {
        Utility.goToNextPage(
            this@RegisterActivity,
            LoginActivity::class.java,
            true
        )
    }

    private fun onPreviousClick(view: View) {
        // At step 0 this button reads Cancel and opens the login screen instead of taking step
        // below 0.
        if (step == 0) {
            Utility.goToNextPage(this, LoginActivity::class.java, true)
            return
        }

        step--
        updateStep()
    }

    /**
     * Repeats the step-2 checks, because Register replaces the hidden Next button on the last
     * step.
     */
    private fun onRegisterClick(view: View?) {
        // Validation for Login ID, Password, and Confirm Password Fields
        val loginId = binding.etLoginId.text.toString().trim()
        if (loginId.isEmpty()) {
            binding.etLoginId.error = "Login Id is required"
            return
        }
        if (loginId.contains(" ")) { // Check if login ID contains any space
            binding.etLoginId.error = "Login Id must be a single word (no internal spaces)"
            return
        }

        if (binding.etPassword.text.toString().isEmpty()) {
            binding.etPassword.error = "Password is required"
            return
        }
        if (binding.etConfirmPassword.text.toString().isEmpty()) {
            binding.etConfirmPassword.error = "Confirm Password is required"
            return
        }
        if (binding.etPassword.text.toString() != binding.etConfirmPassword.text.toString()) {
            Utility.showMessage(this, "Password and Confirm Password should be same")
            return
        }

        val login = RegisterModel()
        login.name_first = binding.etFirstName.text.toString()
        login.name_last = binding.etLastName.text.toString()
        // Sends the raw field text, while the checks above ran on its trimmed copy.
        login.login_id = binding.etLoginId.text.toString()
        login.password = binding.etPassword.text.toString()
        login.mobile = binding.etPhoneNumber.text.toString()
        login.email = ""
        login.mobile_device_id = Utility.getDeviceId(this)

        // Both callbacks below dismiss this dialog on every path, including the error branches.
        ProgressHelper.showDialog(this, "Please wait...")

        RetrofitClient.getDataService().registerUser(login)
            .enqueue(object : Callback<CommonResponse> {
                override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                    Utility.showMessage(this@RegisterActivity, "Server Error!")
                    ProgressHelper.dismissDialog()
                }

                override fun onResponse(
                    call: Call<CommonResponse>, response: Response<CommonResponse>
                ) {
                    // An unsuccessful HTTP code or a null body falls through to the generic
                    // message in the else branch.
                    if (response.isSuccessful && response.body() != null) {
                        val body = response.body()
                        // Success needs status to equal "true". Any other value is treated as a
                        // failure and routed by its message text.
                        if (body!!.status.equals("true")) {
                            val snackbar = Snackbar.make(
                                binding.root,
                                "Thanks for registering with us! Please login and try the LetKnow app.",
                                -2
                            )
                            // Only the Ok action leaves this screen. Showing the snackbar does not
                            // navigate.
                            snackbar.setAction("Ok") { onOkClick(it) }
                            snackbar.show()

                        } else {
                            // The lowercase copy is used only for matching, and the original
                            // message is what gets shown. "error" is tested first, so a message
                            // with both words goes to showErrorMessage.
                            val message = body.message.lowercase(Locale.getDefault())
                            if (message.contains("error")) {
                                Utility.showErrorMessage(binding.root, body.message)
                            } else if (message.contains("sorry")) {
                                Utility.showMessage(this@RegisterActivity, body.message)
                            } else {
                                Utility.showMessage(
                                    this@RegisterActivity,
                                    "Registration failed! try again."
                                )

                            }
                        }
                    } else {
                        Utility.showMessage(this@RegisterActivity, "Something went wrong")
                    }
                    ProgressHelper.dismissDialog()
                }
            })
    }

    // Clear error on text change
    fun clearError(editText: EditText) {
        // Clears on every change, including text set by code. An error stays only until the field
        // is next edited.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clear the error message when text changes
                editText.error = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun textChangeEvent() {
        // clear error on text change
        clearError(binding.etFirstName)
        clearError(binding.etLastName)
        clearError(binding.etPhoneNumber)
        clearError(binding.etLoginId)
        clearError(binding.etPassword)
        clearError(binding.etConfirmPassword)
    }

    // Entry points used by the listener classes of this package.
    companion object {
        @JvmStatic
        fun onNextClick(activity: RegisterActivity, view: View) {
            activity.onNextClick(view)
        }

        @JvmStatic
        fun onPreviousClick(activity: RegisterActivity, view: View) {
            activity.onPreviousClick(view)
        }

        @JvmStatic
        fun onRegisterClick(activity: RegisterActivity, view: View) {
            activity.onRegisterClick(view)
        }

        @JvmStatic
        fun onOkClick(activity: RegisterActivity, view: View) {
            activity.onOkClick(view)
        }

        // Like the listener in openCalendar, the selected date is not used.
        @JvmStatic
        fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        }
    }
}
