package com.obretro.letknow.model.request;

/**
 * Model class representing a login request.
 */
public class LoginRequest {
    /**
     * All three values are fixed at construction; there are no setters.
     */
    private String login_id;
    private String password;
    private String device_id;

    /**
     * Constructs a new LoginRequest object with the given credentials and device ID.
     *
     * @param login_id  User's login ID.
     * @param password  User's password.
     * @param device_id Device ID.
     */
    public LoginRequest(String login_id, String password, String device_id) {
        this.login_id = login_id;
        this.password = password;
        this.device_id = device_id;
    }

    /**
     * Gets the device ID.
     *
     * @return Device ID.
     */
    public String getDeviceId()
    {
        return device_id;
    }

    /**
     * Gets the user's password.
     *
     * @return User's password.
     */
    public String getPassword()
    {
        return password;
    }

    /**
     * Gets the user's login ID.
     *
     * @return User's login ID.
     */
    public String getUserId()
    {
        // Named getUserId but returns the login_id given to the constructor.
        return login_id;
    }

}
