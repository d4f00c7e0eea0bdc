package com.mirinix.hynet.model;

/**
 * Answer of environmentInfo; no screen reads it.
 */
public class EnvironmentModel extends Model {
}
