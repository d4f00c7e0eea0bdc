package com.mirinix.hynet.model;

/**
 * Answer of upgrade; no screen reads it.
 */
public class VersionBean extends Model {
}
