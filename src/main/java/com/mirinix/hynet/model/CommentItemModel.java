/*
 * Wraps a single VideoComment rather than a list; getData returns null until setData is called.
 */
package com.mirinix.hynet.model;

public class CommentItemModel extends Model {

    private VideoComment data;

    public VideoComment getData() {
        return data;
    }

    public void setData(VideoComment data) {
        this.data = data;
    }
}
