/*
 * Stand-in for the dialogui library (com.dou361.dialogui), written from this project's callers:
 * only the members they call.
 */
package com.dou361.dialogui.listener;

/**
 * Receives the button chosen in an alert from {@link com.dou361.dialogui.DialogUIUtils}.
 */
public interface DialogUIListener {

    /** The confirm button was pressed. */
    void onPositive();

    /** The cancel button was pressed. */
    void onNegative();
}
