package com.cyvilio.plushtoys.bean;

/**
 * A title tab or tag: its name and, for classes, the class id.
 */
public class HomeTitleBean {
    private String Name;
    private int Cid;
    private boolean select;

    public HomeTitleBean(String name) {
        Name = name;
    }

    public String getName() {
        return Name;
    }

    public int getCid() {
        return Cid;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
