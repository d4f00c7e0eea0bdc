package com.mirinix.hynet.widget.pictureView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the full-screen picture viewer.
 */
public final class LookPictureUtils {

    private LookPictureUtils() {
    }

    /**
     * Shows the pictures (URLs or file paths) full screen, starting at position; the user swipes
     * between them and taps to close.
     */
    public static void priviewPhoto(Context context, List<String> images, int position) {
        if (images == null || images.isEmpty()) return;
        Intent intent = new Intent(context, LookPictureActivity.class);
        intent.putStringArrayListExtra(LookPictureActivity.EXTRA_IMAGES, new ArrayList<>(images));
        intent.putExtra(LookPictureActivity.EXTRA_POSITION, Math.max(0, Math.min(images.size() - 1, position)));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
