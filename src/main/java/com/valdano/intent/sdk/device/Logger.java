/*
 * Routes SDK log calls through one static facade to a sink that is chosen once, when initialize
 * runs. The choice rests on a value in the app's private preferences: a match picks DebugLogger,
 * and anything else picks ReleaseLogger. Both sinks share BaseLogger, which writes to
 * android.util.Log only when the SDK config turns logging on and the message level meets the
 * stored threshold. Messages with source details use a separate switch and threshold. DebugLogger
 * then writes each message again without any check. initialize must run before any logging call.
 */
package com.valdano.intent.sdk.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.valdano.intent.sdk.api.PhonePe;
import com.valdano.intent.sdk.data.SdkConfig;

public final class Logger {

    /**
     * Key read from the preferences file; the value stored under it must equal expectedValue,
     * ignoring case, for the debug sink to be chosen.
     */
    private static String prefKey = "528d20fb-7629-419d-a900-c00fa9df68c3";
    private static String expectedValue = "7e5586c0-3158-4c93-9065-a963788ec154";
    /**
     * Stays null until initialize assigns it, so a logging call made earlier throws
     * NullPointerException. Each later call to initialize replaces it.
     */
    private static LogSink sink;

    public static void initialize(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. When the key is absent, the empty-string default fails
        // the comparison and the release sink is used.
        SharedPreferences sharedPreferences = context.getSharedPreferences("041f5b3b-3c24-4c58-91f5-e86e66514541", 0);
        if (expectedValue.equalsIgnoreCase(sharedPreferences.getString(prefKey, ""))) {
            sink = new DebugLogger();
        } else {
            sink = new ReleaseLogger();
        }
    }

    /**
     * Each static method forwards its arguments unchanged to the current sink. Whether anything is
     * printed depends on which sink initialize chose and on the config checks inside that sink.
     */
    public static void debug(String tag, String message) {
        sink.debug(tag, message);
    }

    /**
     * Source variants pass a line number and source id, which the sink folds into a three-line
     * message body.
     */
    public static void debugWithSource(String tag, String message, int line, String sourceId) {
        sink.debugWithSource(tag, message, line, sourceId);
    }

    public static void errorWithException(String tag, String message, Exception ex) {
        sink.errorWithException(tag, message, ex);
    }

    public static void error(String tag, String message) {
        sink.error(tag, message);
    }

    public static void info(String tag, String message) {
        sink.info(tag, message);
    }

    public static void infoWithSource(String tag, String message, int line, String sourceId) {
        sink.infoWithSource(tag, message, line, sourceId);
    }

    public static void verbose(String tag, String message) {
        sink.verbose(tag, message);
    }

    public static void warn(String tag, String message) {
        sink.warn(tag, message);
    }

    public static void errorWithSource(String tag, String message, int line, String sourceId) {
        sink.errorWithSource(tag, message, line, sourceId);
    }

    public static void warnWithSource(String tag, String message, int line, String sourceId) {
        sink.warnWithSource(tag, message, line, sourceId);
    }

    public static void infoWithSource2(String tag, String message, int line, String sourceId) {
        sink.infoWithSource2(tag, message, line, sourceId);
    }

    public static void wtf(String tag, String message) {
        sink.wtf(tag, message);
    }

    /**
     * The contract both sinks implement. Plain methods are gated by the general logging settings;
     * the WithSource methods are gated by the separate source-logging settings.
     */
    private interface LogSink {

        // Verbose
        void verbose(String tag, String message);

        // Debug
        void debug(String tag, String message);

        void debugWithSource(String tag, String message, int line, String sourceId);

        // Info
        void info(String tag, String message);

        void infoWithSource(String tag, String message, int line, String sourceId);

        // Warn
        void warn(String tag, String message);

        void warnWithSource(String tag, String message, int line, String sourceId);

        // Error
        void error(String tag, String message);

        void errorWithSource(String tag, String message, int line, String sourceId);

        void errorWithException(String tag, String message, Exception ex);

        // Wtf
        void wtf(String tag, String message);

        void infoWithSource2(String tag, String message, int line, String sourceId);
    }

    /**
     * Holds the config-gated behaviour. Each method asks shouldLog or shouldLogWithSource at a
     * fixed level and calls the matching Log method only on true.
     */
    private static class BaseLogger implements LogSink {

        /**
         * Replaced by a freshly created SdkConfig on every level check, so it only ever holds the
         * most recently fetched config.
         */
        SdkConfig config;

        /**
         * Returns true only when the object factory exists, the logging-enabled flag is stored as
         * true (default false), and the stored level is at or below logType.
         */
        private boolean shouldLog(int logType) {
            try {
                if (PhonePe.getObjectFactory() != null) {
                    config = PhonePe.getObjectFactory().create(SdkConfig.class);
                    // When no level is stored, the threshold is LOG_LEVEL_ERROR, so only calls
                    // whose level constant is at least LOG_LEVEL_ERROR pass.
                    if (config.store.getBoolean(SdkConfig.KEY_LOGGING_ENABLED, false) && config.store.getInt(SdkConfig.KEY_LOG_LEVEL, SdkConfig.LOG_LEVEL_ERROR) <= logType) {
                        return true;
                    }
                }
            } catch (Exception ignored) {
            }
            // A null factory, or any exception while building the config or reading the store,
            // ends here as "do not log", so a logging call never throws from this check.
            return false;
        }

        /**
         * Same pattern as shouldLog, but it uses isSourceLoggingEnabled and its own stored level,
         * KEY_SOURCE_LOG_LEVEL, which also defaults to LOG_LEVEL_ERROR.
         */
        private boolean shouldLogWithSource(int logType) {
            try {
                if (PhonePe.getObjectFactory() != null) {
                    config = PhonePe.getObjectFactory().create(SdkConfig.class);
                    if (config.isSourceLoggingEnabled() && config.store.getInt(SdkConfig.KEY_SOURCE_LOG_LEVEL, SdkConfig.LOG_LEVEL_ERROR) <= logType) {
                        return true;
                    }
                }
            } catch (Exception ignored) {
            }
            return false;
        }

        @Override
        public void verbose(String tag, String message) {
            // Verbose is checked against LOG_LEVEL_DEBUG, so verbose and debug share one
            // threshold.
            if (shouldLog(SdkConfig.LOG_LEVEL_DEBUG)) {
                Log.v(tag, message);
            }
        }

        @Override
        public void debug(String tag, String message) {
            if (shouldLog(SdkConfig.LOG_LEVEL_DEBUG)) {
                Log.d(tag, message);
            }
        }

        @Override
        public void debugWithSource(String tag, String message, int line, String sourceId) {
            if (shouldLogWithSource(SdkConfig.LOG_LEVEL_DEBUG)) {
                // Every source variant prints the same three lines, for example "Message: x",
                // "Line Number: 42", "SourceId: s", joined by newlines.
                Log.d(tag, "Message: " + message + "\n" +
                        "Line Number: " + line + "\n" +
                        "SourceId: " + sourceId);
            }
        }

        @Override
        public void info(String tag, String message) {
            if (shouldLog(SdkConfig.LOG_LEVEL_INFO)) {
                Log.i(tag, message);
            }
        }

        @Override
        public void infoWithSource(String tag, String message, int line, String sourceId) {
            if (shouldLogWithSource(SdkConfig.LOG_LEVEL_INFO)) {
                Log.i(tag, "Message: " + message + "\n" +
                        "Line Number: " + line + "\n" +
                        "SourceId: " + sourceId);
            }
        }

        @Override
        public void warn(String tag, String message) {
            if (shouldLog(SdkConfig.LOG_LEVEL_WARN)) {
                Log.w(tag, message);
            }
        }

        @Override
        public void warnWithSource(String tag, String message, int line, String sourceId) {
            if (shouldLogWithSource(SdkConfig.LOG_LEVEL_WARN)) {
                Log.w(tag, "Message: " + message + "\n" +
                        "Line Number: " + line + "\n" +
                        "SourceId: " + sourceId);
            }
        }

        @Override
        public void error(String tag, String message) {
            if (shouldLog(SdkConfig.LOG_LEVEL_ERROR)) {
                Log.e(tag, message);
            }
        }

        @Override
        public void errorWithSource(String tag, String message, int line, String sourceId) {
            if (shouldLogWithSource(SdkConfig.LOG_LEVEL_ERROR)) {
                Log.e(tag, "Message: " + message + "\n" +
                        "Line Number: " + line + "\n" +
                        "SourceId: " + sourceId);
            }
        }

        @Override
        public void errorWithException(String tag, String message, Exception ex) {
            if (shouldLog(SdkConfig.LOG_LEVEL_ERROR)) {
                Log.e(tag, message, ex);
            }
        }

        @Override
        public void wtf(String tag, String message) {
            // wtf is gated at the error level, the same as error.
            if (shouldLog(SdkConfig.LOG_LEVEL_ERROR)) {
                Log.wtf(tag, message);
            }
        }

        @Override
        public void infoWithSource2(String tag, String message, int line, String sourceId) {
            // Gated and formatted exactly like infoWithSource.
            if (shouldLogWithSource(SdkConfig.LOG_LEVEL_INFO)) {
                Log.i(tag, "Message: " + message + "\n" +
                        "Line Number: " + line + "\n" +
                        "SourceId: " + sourceId);
            }
        }
    }

    /**
     * Overrides nothing, so its output is purely what the config checks in BaseLogger allow.
     */
    private static final class ReleaseLogger extends BaseLogger {
    }

    // Always logs, in addition to whatever the config-gated base logger emits
    private static final class DebugLogger extends BaseLogger {

        @Override
        public final void verbose(String tag, String message) {
            // Runs the config-gated base call first, then logs again unconditionally. When the
            // config check also passes, the message appears twice.
            super.verbose(tag, message);
            Log.v(tag, message);
        }

        @Override
        public final void info(String tag, String message) {
            super.info(tag, message);
            Log.i(tag, message);
        }

        @Override
        public final void debug(String tag, String message) {
            super.debug(tag, message);
            Log.d(tag, message);
        }

        @Override
        public final void warn(String tag, String message) {
            super.warn(tag, message);
            Log.w(tag, message);
        }

        @Override
        public final void error(String tag, String message) {
            super.error(tag, message);
            Log.e(tag, message);
        }

        @Override
        public final void errorWithException(String tag, String message, Exception ex) {
            super.errorWithException(tag, message, ex);
            Log.e(tag, message, ex);
        }

        @Override
        public final void wtf(String tag, String message) {
            super.wtf(tag, message);
            Log.wtf(tag, message);
        }

        @Override
        public final void debugWithSource(String tag, String message, int line, String sourceId) {
            super.debugWithSource(tag, message, line, sourceId);
            // Uses the same three-line body as BaseLogger, so the unconditional copy matches the
            // gated one.
            Log.d(tag, "Message: " + message + "\n" +
                    "Line Number: " + line + "\n" +
                    "SourceId: " + sourceId);
        }

        @Override
        public final void infoWithSource(String tag, String message, int line, String sourceId) {
            super.infoWithSource(tag, message, line, sourceId);
            Log.i(tag, "Message: " + message + "\n" +
                    "Line Number: " + line + "\n" +
                    "SourceId: " + sourceId);
        }

        @Override
        public final void infoWithSource2(String tag, String message, int line, String sourceId) {
            super.infoWithSource2(tag, message, line, sourceId);
            Log.i(tag, "Message: " + message + "\n" +
                    "Line Number: " + line + "\n" +
                    "SourceId: " + sourceId);
        }

        @Override
        public final void warnWithSource(String tag, String message, int line, String sourceId) {
            super.warnWithSource(tag, message, line, sourceId);
            Log.w(tag, "Message: " + message + "\n" +
                    "Line Number: " + line + "\n" +
                    "SourceId: " + sourceId);
        }

        @Override
        public final void errorWithSource(String tag, String message, int line, String sourceId) {
            super.errorWithSource(tag, message, line, sourceId);
            Log.e(tag, "Message: " + message + "\n" +
                    "Line Number: " + line + "\n" +
                    "SourceId: " + sourceId);
        }
    }
}
