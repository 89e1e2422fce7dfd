/*
 * Callback receiving a thread and the throwable that ended its work.
 */
package com.obretro.letknow.crash;

import androidx.annotation.NonNull;

public interface ExceptionListener {
    void uncaughtException(@NonNull Thread thread, @NonNull Throwable ex);
}
