/*
 * Holds one class tab of the must-take area: its type code, display name and the styles under it.
 * The select flag is the only field with a setter, so it is the one the screen can change.
 */
package com.cyvilio.plushtoys.bean;

import java.util.List;

/**
 * A class of the must-take area with its styles.
 */
public class MustTakeSpecialAreaClassBean {
    private int ListType;
    private String ListTypeName;
    private List<MustTakeSpecialAreaNkdBean> NkdList;
    private boolean select;

    public int getListType() {
        return ListType;
    }

    public String getListTypeName() {
        return ListTypeName;
    }

    public List<MustTakeSpecialAreaNkdBean> getNkdList() {
        return NkdList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
