package com.obretro.letknow.model;

/**
 * Built by deserializing the login response's "user" object, and also writable through its
 * setters. Missing string fields stay null.
 */
public class User {
    /**
     * Gets the date of birth of the user.
     *
     * @return The user's date of birth.
     */
    public String getDob() {
        return dob;
    }

    /**
     * Field names are the JSON keys Gson reads by default, so renaming one drops that value from
     * parsed responses.
     */
    private String user_name;
    private String user_full_name;

    /**
     * Gets the user's full name.
     * @return The user's full name.
     */
    public String getUser_full_name() {
        return user_full_name;
    }

    /**
     * Gets the user's ID.
     * @return The user's ID.
     */
    public String getUser_id() {
        return user_id;
    }

    /**
     * Gets the user's name.
     * @return The user's name.
     */
    public String getUser_name() {
        return user_name;
    }

    /**
     * dob and user_id are plain strings; nothing here validates or parses them.
     */
    private String dob;
    private String user_id;
    private String profile_image_url;

    /**
     * Gets the URL of the profile image.
     *
     * @return The URL of the profile image.
     */
    public String getProfile_image_url() {
        return profile_image_url;
    }

    /**
     * Sets the user's date of birth.
     *
     * @param dob The user's date of birth.
     */
    public void setDob(String dob) {
        this.dob = dob;
    }

    /**
     * Sets the user's full name.
     *
     * @param user_full_name The user's full name.
     */
    public void setUser_full_name(String user_full_name) {
        this.user_full_name = user_full_name;
    }

    /**
     * Sets the user's name.
     *
     * @param user_name The user's name.
     */
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Sets the user's ID.
     *
     * @param user_id The user's ID.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Sets the URL of the profile image.
     *
     * @param profile_image_url The URL of the profile image.
     */
    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    /**
     * Sets the state of the user.
     *
     * @param state The state of the user.
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * Sets the system administrator status of the user.
     *
     * @param sys_admin_yn The system administrator status of the user.
     */
    public void setSys_admin_yn(int sys_admin_yn) {
        this.sys_admin_yn = sys_admin_yn;
    }

    private String state;
    private int sys_admin_yn;

    /**
     * Gets the state of the user.
     *
     * @return The state of the user.
     */
    public String getState() {
        return state;
    }

    /**
     * Gets the system administrator status of the user.
     *
     * @return The system administrator status of the user.
     */
    public int isSys_admin_yn() {
        // Returns the stored int unchanged, 0 if never set or absent from the JSON; callers
        // interpret the value.
        return sys_admin_yn;
    }
}
