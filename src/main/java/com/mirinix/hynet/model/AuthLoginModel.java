/*
 * Adds no members; it only extends Model and marks itself Serializable.
 */
package com.mirinix.hynet.model;

import java.io.Serializable;

public class AuthLoginModel extends Model implements Serializable {

}
