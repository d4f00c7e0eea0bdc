package com.mirinix.hynet.web;

/**
 * A server answer that WebFactory hands to onError instead of onNext (see WebFactory for which
 * answers): code and msg are the answer's own.
 */
public class ResultException extends RuntimeException {

    /** The answer's code when the login has expired. */
    public static final int LOGIN_EXPIRED = 60001;

    private final int code;
    private final String msg;

    public ResultException(int code, String msg) {
        super(code + ": " + msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
