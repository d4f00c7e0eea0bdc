/*
 * Empty class with no fields or methods, extending only Object.
 */
package com.mirinix.hynet.model;

public class ArticleDetailModel {
}
