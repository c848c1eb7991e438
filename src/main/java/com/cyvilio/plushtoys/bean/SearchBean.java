/*
 * Read-only holder of one suggestion's name, set only by reflection.
 */
package com.cyvilio.plushtoys.bean;

/**
 * A search suggestion.
 */
public class SearchBean {
    private String Name;

    public String getName() {
        return Name;
    }
}
