package com.obretro.letknow.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.obretro.letknow.model.request.LoginRequest
import com.obretro.letknow.repository.UserRepository

class UserViewModel : ViewModel() {

    private val userRepository = UserRepository()

    private val loginRequestLiveData = MutableLiveData<LoginRequest>()

    /**
     * switchMap runs userRepository.getLoginResponse for each new request and follows only the latest result.
     * Nothing is emitted before login is first called.
     */
    val loginResponseLiveData =
        loginRequestLiveData.switchMap(userRepository::getLoginResponse)

    /**
     * Setting value must happen on the main thread.
     */
    fun login(email: String, password: String, deviceId: String) {
        val loginRequest = LoginRequest(email, password, deviceId)
        loginRequestLiveData.value = loginRequest
    }
}
