package com.calnenix.update;

import com.calnenix.copy.R;

/**
 * Drawable resource ids used by the update library.
 */
public final class DrawableRes {
    public static final int ic_downloading = R.drawable.ic_downloading;
    public static final int ic_finish = R.drawable.ic_finish;
    public static final int ic_warning = R.drawable.ic_warning;
}
