package com.mirinix.hynet.permission6;

import java.util.List;

/**
 * The answer of Acp.request.
 */
public interface AcpListener {

    /** Every permission asked for is granted. */
    void onGranted();

    /** The permissions that were refused. */
    void onDenied(List<String> permissions);
}
