/*
 * Stand-in for Luban (not served): the callbacks of one compression, run on the main thread.
 */
package top.zibin.luban;

import java.io.File;

/**
 * Progress of an image compression.
 */
public interface OnCompressListener {

    /** Compression is starting. */
    void onStart();

    /** The compressed image (or the original, if it was small enough). */
    void onSuccess(File file);

    /** The image could not be read or written. */
    void onError(Throwable e);
}
