/*
 * Plain bean that fastjson fills from a reply. Callers compare code with 200 before reading data.
 */
package com.jh.information.entity;

/**
 * The backend's reply envelope: a status code and the payload kept as JSON text.
 */
public class AjaxResult {

    private int code;
    /**
     * Left as text so each caller parses it again into the type it expects.
     */
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
