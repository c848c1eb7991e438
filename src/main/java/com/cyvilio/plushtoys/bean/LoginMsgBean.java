package com.cyvilio.plushtoys.bean;

/**
 * EventBus event after a login: 0 is ignored, any other value redraws login-dependent views.
 */
public class LoginMsgBean {
    private int type;

    public LoginMsgBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
