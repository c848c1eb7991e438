package com.cyvilio.plushtoys.bean;

/**
 * A consignee address of the user: name, phone and full address.
 */
public class AddressBean {
    private int Id;
    private String Consignee;
    private String Mobile;
    private String FullAddress;

    public int getId() {
        return Id;
    }

    public String getConsignee() {
        return Consignee;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getFullAddress() {
        return FullAddress;
    }
}
