/*
 * Stand-in for OkGo 3.x (not served): download progress.
 */
package com.lzy.okgo.model;

/**
 * Bytes done so far; totalSize is -1 when the server does not say the length.
 */
public class Progress {

    public long currentSize;
    public long totalSize;
    /** currentSize / totalSize, from 0 to 1; 0 while the length is unknown, 1 when done. */
    public float fraction;
}
