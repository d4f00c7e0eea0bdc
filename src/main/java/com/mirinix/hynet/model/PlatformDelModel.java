package com.mirinix.hynet.model;

/**
 * Answer to deleting a platform comment.
 */
public class PlatformDelModel extends Model {
}
