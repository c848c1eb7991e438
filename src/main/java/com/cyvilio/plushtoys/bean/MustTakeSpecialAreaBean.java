package com.cyvilio.plushtoys.bean;

import java.util.List;

/**
 * The must-take area of the style museum.
 */
public class MustTakeSpecialAreaBean {
    private List<MustTakeSpecialAreaClassBean> ClassList;

    public List<MustTakeSpecialAreaClassBean> getClassList() {
        return ClassList;
    }
}
