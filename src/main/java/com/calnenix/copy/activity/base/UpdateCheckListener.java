/*
 * Routes the result of an Umeng update check back to the activity. Status 0 or 2 opens the update
 * dialog, status 3 shows a toast, and any other status does nothing.
 */
package com.calnenix.copy.activity.base;

import com.calnenix.copy.common.ToastUtil;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateCheckListener implements UmengUpdateListener {
    final BaseActivity activity;

    UpdateCheckListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case 0:
            case 2:
                // showUpdateDialog itself ignores a null response.
                activity.showUpdateDialog(updateInfo);
                break;
            case 3:
                ToastUtil.show(activity, "请求超时");
                break;
            default:
                break;
        }
    }
}
