/*
 * Defines numeric log levels from VERBOSE 0 to ERROR 4, with exclusive bounds MIN -1 and MAX 5. It
 * maps a level to a one-letter label through sLevelDes, all reached through INSTANCE.
 */
package com.android.logmaker.constants;

public final class LogLevel {

    private LogLevel() {
        return;
    }

    public final int getDEBUG() {
        return DEBUG;
    }

    public final int getERROR() {
        return ERROR;
    }

    public final int getINFO() {
        return INFO;
    }

    public final String getLevelDes(int level) {
        String result;
        // Only levels strictly between MIN and MAX index the table, at position level - VERBOSE;
        // for example 3 - 0 = 3 gives "W".
        if ((level <= LogLevel.MIN) || (level >= LogLevel.MAX)) {
            result = "";
        } else {
            result = LogLevel.sLevelDes[(level - LogLevel.VERBOSE)];
        }
        return result;
    }

    public final int getMAX() {
        return MAX;
    }

    public final int getMIN() {
        return MIN;
    }

    public final int getVERBOSE() {
        return LogLevel.VERBOSE;
    }

    public final int getWARN() {
        return WARN;
    }

    public static final LogLevel INSTANCE;
    private static int MIN = 0;
    private static final int VERBOSE;
    private static int DEBUG = 0;
    private static int ERROR = 0;
    private static int INFO = 0;
    private static int MAX = 0;
    private static final String[] sLevelDes;
    private static int WARN;

    static {
        // This block runs after the field initializers above, so its values replace the zeros they
        // set.
        LogLevel.MIN = -1;
        VERBOSE = 0;
        LogLevel.DEBUG = 1;
        LogLevel.INFO = 2;
        LogLevel.WARN = 3;
        LogLevel.ERROR = 4;
        LogLevel.MAX = 5;
        sLevelDes = new String[] { "V", "D", "I", "W", "E" };
        INSTANCE = new LogLevel();
    }
}
