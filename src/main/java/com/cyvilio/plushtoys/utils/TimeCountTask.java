package com.cyvilio.plushtoys.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a TimerTask repeatedly on a background Timer; the first run comes one period after start().
 * The task runs off the main thread, so callers post to a Handler.
 */
public class TimeCountTask {
    private final long mPeriod;
    private final TimerTask mTask;
    private Timer mTimer;

    public TimeCountTask(long period, TimerTask task) {
        mPeriod = period;
        mTask = task;
    }

    /** Starts the repeated runs. */
    public void start() {
        mTimer = new Timer();
        mTimer.schedule(mTask, mPeriod, mPeriod);
    }

    /** Stops the runs; the task is not run again. */
    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTask.cancel();
    }
}
