/*
 * Mutable state of one size entry in the specs dialog: its label, the chosen quantity and a
 * selection flag, plus status, time and spec strings. Every field has a setter, so the dialog can
 * change an entry in place. The no-argument constructor leaves every field at null, 0 or false.
 */
package com.cyvilio.plushtoys.bean;

/**
 * One size choice under a colour in the specs dialog.
 */
public class ChooseSpecsSizeBean {
    private String title;
    /** Chosen quantity. */
    private int number;
    private boolean select;
    private int status;
    private String time;
    private String spec;

    public ChooseSpecsSizeBean() {
    }

    /**
     * Sets only the title, so the quantity starts at 0 and the entry starts unselected.
     */
    public ChooseSpecsSizeBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }
}
