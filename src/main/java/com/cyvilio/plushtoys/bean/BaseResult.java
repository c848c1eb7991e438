package com.cyvilio.plushtoys.bean;

/**
 * The envelope of every server answer: {"Code":0,"Msg":"...","Data":...,"Items":[...]}.
 * Code 0 is success; single results come in Data, paged lists in Items.
 */
public class BaseResult<T> {
    private int Code;
    private String Msg;
    private T Data;
    private T Items;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }

    public T getItems() {
        return Items;
    }

    public void setItems(T items) {
        Items = items;
    }
}
