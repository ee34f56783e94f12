/*
 * Retries PIN verification for a SignupActivateRunnable's activity while it stays activated. It
 * reports an invalid password when activation is cleared or 20 s pass without the failed flag set.
 */
package com.rensavik.rocket.voice;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

final class PinVerificationTimer extends CountDownTimer {

    PinVerificationTimer(SignupActivateRunnable parent) {
        // 20 s total at 2 s intervals, so about ten verification requests.
        super(20000, 2000);
        this.parent = parent;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // A cleared activated flag stops the retries at once. The password error is shown only if
        // failed is false.
        if (!parent.activity.activated) {
            parent.activity.activateTimer.cancel();
            if (!parent.activity.failed) {
                Toast.makeText(parent.activity, R.string.invalid_password,
                        Toast.LENGTH_LONG)
                        .show();
                parent.activity.resetSignupState();
                parent.activity.showMyDialog();
                parent.activity.failed = false;
            }
        } else {
            parent.activity.serviceAction("requesttype", "pinverification");
            Log.d("Signup", "Sending intent mesage to Service for pinverification");
        }
    }

    @Override
    public final void onFinish() {
        // The failed flag suppresses the timeout message.
        if (!parent.activity.failed) {
            Toast.makeText(parent.activity, R.string.invalid_password,
                    Toast.LENGTH_LONG)
                    .show();
            parent.activity.resetSignupState();
            parent.activity.showMyDialog();
            parent.activity.failed = false;
        }
    }

    final SignupActivateRunnable parent;
}
