/*
 * Stand-in for Baidu location (not served; a device service): the listener of LocationClient.
 */
package com.baidu.location;

/**
 * Receives the results of {@link LocationClient}.
 */
public abstract class BDAbstractLocationListener {

    /** Called on the main thread with a fix, or with a failure (locType 62). */
    public abstract void onReceiveLocation(BDLocation location);
}
