package com.cyvilio.plushtoys.bean;

/**
 * The pick-up assistant page: background image and WeChat QR code.
 */
public class PayWechatServiceBean {
    private String Pick_bgimg;
    private String Pick_qrcode;

    public String getPick_bgimg() {
        return Pick_bgimg;
    }

    public String getPick_qrcode() {
        return Pick_qrcode;
    }
}
