package com.cyvilio.plushtoys.bean;

import java.util.List;

/**
 * One colour in the specs dialog with the sizes offered for it.
 */
public class ChooseSpecsColorBean {
    private String color;
    private List<ChooseSpecsSizeBean> sizeList;

    public ChooseSpecsColorBean(String color, List<ChooseSpecsSizeBean> sizeList) {
        this.color = color;
        this.sizeList = sizeList;
    }

    public String getColor() {
        return color;
    }

    public List<ChooseSpecsSizeBean> getSizeList() {
        return sizeList;
    }
}
