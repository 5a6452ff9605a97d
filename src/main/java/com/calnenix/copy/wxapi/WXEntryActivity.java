/*
 * Receives callbacks from the WeChat open SDK and never shows a screen of its own. onCreate gives
 * its launching intent to the application's shared wxApi, which calls back into onReq or onResp on
 * this activity, and then the activity finishes at once. A show-message request is turned into a
 * toast built from the message's description, extInfo and filePath. A share response is mapped
 * from its error code to one of four localized result strings.
 */
package com.calnenix.copy.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.calnenix.copy.MyApplication;
import com.calnenix.copy.R;
import com.calnenix.copy.common.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication app = (MyApplication)getApplication();
		// The SDK reads the intent and reports through the IWXAPIEventHandler passed here, which
		// is this activity; finish follows directly because the activity has nothing else to show.
		app.wxApi.handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	    switch (req.getType()) {
        case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
            // The casts assume that every request of this type is a ShowMessageFromWX.Req whose
            // media object is a WXAppExtendObject; any other media object type throws
            // ClassCastException here.
            WXMediaMessage wxMsg = ((ShowMessageFromWX.Req) req).message;		
            WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
            StringBuilder msg = new StringBuilder(); // 组织一个待显示的消息内容
            msg.append("description: ");
            msg.append(wxMsg.description);
            msg.append("\n");
            msg.append("extInfo: ");
            msg.append(obj.extInfo);
            msg.append("\n");
            msg.append("filePath: ");
            msg.append(obj.filePath);
            Log.d("WXEntryActivity", "msg="+msg.toString());
            ToastUtil.show(this, msg.toString());
            break;
        default:
            break;
    }
	}

	@Override
	public void onResp(BaseResp resp) {
        // Starts from the unknown text so that any errCode other than OK, user cancel or auth
        // denied, such as a send failure, shows that text.
        int errText= R.string.wx_share_result_unknown;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                errText = R.string.wx_share_result_ok;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                errText = R.string.wx_share_result_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                errText = R.string.wx_share_result_denied;
                break;
            default:
            	errText = R.string.wx_share_result_unknown;
                break;
        }
        ToastUtil.show(this, getString(errText));
		
	}

}
