package com.mirinix.hynet.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * The parent of the app's screens. The screens call and override only AppCompatActivity's own
 * members, so it adds none; App keeps the list of open activities for App.exit().
 */
public class BaseActivity extends AppCompatActivity {
}
