/*
 * Works exactly like DownloadTask, except that a failed download shows the caller's message
 * instead of "Download Fail".
 */
package in.net.quarerex.ver10.imsschoolapp.utility;

import android.content.Context;

/**
 * Downloads and opens a fee bill, receipt or result PDF like DownloadTask; when the file can't be
 * had it shows the given message (e.g. "please check fee bill on webportal").
 */
public class FeeLedgerDownloadTask extends DownloadTask {

    public FeeLedgerDownloadTask(Context context, String url, String message) {
        super(context, url, message);
    }
}
