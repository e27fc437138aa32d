package com.payu.gpay.util;

import android.util.Log;

/**
 * This class is responsible for logging in SDK
 */
public class Logger {

    private static int  defaultLogLevel = Log.VERBOSE;

    /**
     * this is used to print the logs only when logs level is set
     *
     * @param prefix The prefix for log
     * @param message The message
     *
     */
    public synchronized static void log(String prefix, String message)
    {
        if (SdkConfig.SINGLETON.isloggingEnabled() )
        {
            // defaultLogLevel is VERBOSE (2), so only a configured level of 2 or lower logs. The
            // default of 7 set in loadMetaDataConfig keeps output off even when logging is
            // enabled.
            if (SdkConfig.SINGLETON.getLogsLevel() <= defaultLogLevel )
                Log.v(prefix , message);
        }
    }

}
