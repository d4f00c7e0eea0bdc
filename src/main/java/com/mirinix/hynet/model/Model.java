package com.mirinix.hynet.model;

/**
 * Common envelope of the server's answers: code 1 (or 200 on the circle backend) means success,
 * msg carries the reason, status and success are used by some endpoints instead of code.
 */
public class Model {

    private int code;
    private String msg;
    private String status;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
