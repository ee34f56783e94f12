/*
 * Starts activation on the plain signup activity. It flags it activated, shows progress, starts a
 * PinVerificationTimer for retries and sends the first verification request.
 */
package com.rensavik.rocket.voice;

import android.util.Log;

final class SignupActivateRunnable implements Runnable {

    SignupActivateRunnable(SignupActivity parent) {
        activity = parent;
    }

    @Override
    public final void run() {
        // Set before the timer starts, because every tick treats a false flag as failure.
        activity.activated = true;
        Log.d("Signup", "OnActivateRunnable");
        activity.showActivationProgress();
        activity.activateTimer = new PinVerificationTimer(this).start();
        activity.serviceAction("requesttype", "pinverification");
    }

    final SignupActivity activity;
}
