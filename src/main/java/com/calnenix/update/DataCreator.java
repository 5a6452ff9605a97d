/*
 * Rebuilds DownloadService.Data through its Parcel constructor and makes typed arrays for it;
 * Data.CREATOR uses an instance of this class.
 */
package com.calnenix.update;

import android.os.Parcel;
import android.os.Parcelable;

final class DataCreator implements Parcelable.Creator<DownloadService.Data>{
    @Override
    public DownloadService.Data createFromParcel(Parcel in) {
        return new DownloadService.Data(in);
    }

    @Override
    public DownloadService.Data[] newArray(int size) {
        return new DownloadService.Data[size];
    }
}
