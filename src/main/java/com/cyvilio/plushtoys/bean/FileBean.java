package com.cyvilio.plushtoys.bean;

/**
 * An uploaded file.
 */
public class FileBean {
    /** Full URL the file is served from. */
    private String fullUrlPath;

    public String getFullUrlPath() {
        return fullUrlPath;
    }
}
