/*
 * Holds one page of comments as CommentModel items under data, null until set.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * A page of comments.
 */
public class MoreCommentModel extends Model {

    private List<CommentModel> data;

    public List<CommentModel> getData() {
        return data;
    }

    public void setData(List<CommentModel> data) {
        this.data = data;
    }
}
