/*
 * Serves as both success and error callback for one activity's Volley request: errors go to
 * Utility.handleVolleyError, and responses, cast to String, go to Utility.showResponseMessage for
 * a toast.
 */
package com.obretro.letknow.utils;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VolleyResponseListener implements Response.Listener, Response.ErrorListener {
    public final Activity activity;

    public VolleyResponseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Utility.handleVolleyError(activity, volleyError);
    }

    @Override
    public void onResponse(Object message) {
        Utility.showResponseMessage(activity, (String) message);
    }
}
