package com.cyvilio.plushtoys.bean;

/**
 * One option of a screening dialog: a name and the value it stands for (e.g. a class id).
 */
public class CurrencyScreenBean {
    private String name;
    private int value;
    private boolean select;

    public CurrencyScreenBean(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
