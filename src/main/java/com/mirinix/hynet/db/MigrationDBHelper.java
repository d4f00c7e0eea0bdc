/*
 * Declares an empty class with no fields or methods.
 */
package com.mirinix.hynet.db;

public class MigrationDBHelper {}
