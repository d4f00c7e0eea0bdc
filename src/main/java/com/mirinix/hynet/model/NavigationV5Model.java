package com.mirinix.hynet.model;

/**
 * 导航条
 */
public class NavigationV5Model extends Model {
}
