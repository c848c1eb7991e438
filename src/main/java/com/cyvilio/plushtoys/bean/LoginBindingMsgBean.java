package com.cyvilio.plushtoys.bean;

/**
 * EventBus event after an account binding: 0 is ignored, any other value redraws login-dependent views.
 */
public class LoginBindingMsgBean {
    private int type;

    public LoginBindingMsgBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
