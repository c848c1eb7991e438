package com.cyvilio.plushtoys.network;

/**
 * Server addresses. The host comes from the system property "plushtoys.host"
 * (default http://127.0.0.1:18080, the local server stand-in).
 */
public class Api {
    /** Base address of the API and the H5 pages; read on every getUrlFilter call. */
    public static String HOST = System.getProperty("plushtoys.host", "http://127.0.0.1:18080");

    /** H5 course page; callers append "?courseId=". */
    public static String H5_TRAINING_CAMP = HOST + "/h5/trainingCamp.html";

    /**
     * Absolute URL of a path: "#/..." H5 routes go to the H5 index page, "/server/..." API paths
     * straight to the host.
     */
    public static String getUrlFilter(String path) {
        if (path.startsWith("#")) {
            return HOST + "/h5/index.html" + path;
        }
        return HOST + path;
    }
}
