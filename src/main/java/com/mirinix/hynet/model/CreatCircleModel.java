package com.mirinix.hynet.model;

/**
 * Answer to creating a circle, a post or a topic (code 200 and success on success).
 */
public class CreatCircleModel extends Model {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
