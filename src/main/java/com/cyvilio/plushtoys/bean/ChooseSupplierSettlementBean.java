package com.cyvilio.plushtoys.bean;

/**
 * One option of a supplier settlement choice list (certification, main products, service,
 * authorization). Kotlin writes the public field {@code select}; Java uses isSelect/setSelect.
 */
public class ChooseSupplierSettlementBean implements Cloneable {
    private String title;
    /** Explanation shown under the title; may be empty. */
    private String desc;
    public boolean select;

    public ChooseSupplierSettlementBean(String title, String desc, boolean select) {
        this.title = title;
        this.desc = desc;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
