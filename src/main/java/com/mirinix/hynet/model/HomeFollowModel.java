/*
 * Empty class with no fields or methods, and no Model superclass.
 */
package com.mirinix.hynet.model;

public class HomeFollowModel {
}
