/*
 * Small static helpers: dp to pixel conversion, copying text to the clipboard, a browser intent,
 * and sorting phrases by use count.
 */
package com.calnenix.copy.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calnenix.copy.db.Content;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5, so 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Puts the text on the clipboard; true when it is there.
     */
    public static boolean copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null, and the method then reports false.
        if (clipboard == null) {
            return false;
        }
        // The clip is given no label.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        return true;
    }

    public static Intent createBrowserIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * Orders the list in place for display, most used first, and returns it; null stays null.
     */
    public static List<Content> prepareList(List<Content> list) {
        if (list != null) {
            // Collections.sort is stable, so phrases with equal counts keep their earlier order.
            Collections.sort(list, new UseCountComparator());
        }
        return list;
    }

    private static class UseCountComparator implements Comparator<Content> {
        @Override
        public int compare(Content a, Content b) {
            // The arguments are swapped to sort in descending order; Integer.compare avoids the
            // overflow that subtracting could cause.
            return Integer.compare(b.getUseCount(), a.getUseCount());
        }
    }
}
