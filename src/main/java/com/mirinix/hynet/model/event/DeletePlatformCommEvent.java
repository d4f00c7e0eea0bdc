package com.mirinix.hynet.model.event;

/**
 * Posted when a platform comment is deleted, so other screens drop it too.
 */
public class DeletePlatformCommEvent {

    private int commId;

    public int getCommId() {
        return commId;
    }

    public void setCommId(int commId) {
        this.commId = commId;
    }
}
