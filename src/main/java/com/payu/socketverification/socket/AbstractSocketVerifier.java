/*
 * Subclasses supply onTransactionCancelled; clearActivity tears down the progress dialog, which
 * sits in a static field shared by every verifier instance.
 */
package com.payu.socketverification.socket;

import android.app.Activity;

import com.payu.socketverification.widgets.PayUProgressDialog;

import java.lang.ref.WeakReference;

/** Base of the ways a UPI payment's status is verified; shows a progress dialog meanwhile. */
public abstract class AbstractSocketVerifier {

    /** The "verifying" dialog shown over the paying activity, if any. */
    public static PayUProgressDialog progressDialog;

    public abstract void onTransactionCancelled();

    /** Takes the progress dialog off the activity once the status is known. */
    public void clearActivity(WeakReference<Activity> activityRef) {
        Activity activity = activityRef == null ? null : activityRef.get();
        // The dialog is dismissed only while its activity is still alive and not finishing, but
        // the static reference is cleared in every case, so the next verification starts with no
        // dialog.
        if (progressDialog != null && progressDialog.isShowing() && activity != null && !activity.isFinishing())
            progressDialog.dismiss();
        progressDialog = null;
    }
}
