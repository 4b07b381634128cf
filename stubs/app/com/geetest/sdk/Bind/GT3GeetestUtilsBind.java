// Stand-in for the Geetest GT3 SDK's GT3GeetestUtilsBind (vendor aar, not served): no dialog, the captcha passes at once.
package com.geetest.sdk.Bind;

import android.content.Context;

import com.geetest.sdk.GTCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class GT3GeetestUtilsBind {

    private JSONObject api1Json = new JSONObject();

    public GT3GeetestUtilsBind(Context context) {
    }

    public void setDialogTouch(boolean touch) {
    }

    public void setDebug(boolean debug) {
    }

    public void setTimeout(int timeout) {
    }

    public void setWebviewTimeout(int timeout) {
    }

    public void showLoadingDialog(Context context, String lang) {
    }

    public void gtSetApi1Json(JSONObject json) {
        api1Json = json;
    }

    /**
     * Runs the custom-mode callbacks as the SDK does once the user has solved the captcha: the
     * result carries the API1 challenge as geetest_challenge, with a validate and seccode made
     * from it.
     */
    public void getGeetest(Context context, String api1, String api2, String lang, GT3GeetestBindListener listener) {
        listener.gt3CaptchaApi1();
        listener.gt3FirstResult(api1Json);
        listener.gt3DialogReady();
        String challenge = api1Json.optString("challenge");
        JSONObject result = new JSONObject();
        try {
            result.put("geetest_challenge", challenge)
                    .put("geetest_validate", challenge)
                    .put("geetest_seccode", challenge + "|jordan");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.gt3GetDialogResult(true, result.toString());
    }

    public void setGtCallBack(GTCallBack callBack) {
        callBack.onCallBack();
    }

    public void gt3TestFinish() {
    }

    public void gt3TestClose() {
    }

    public void gt3Dismiss() {
    }

    public void cancelUtils() {
    }
}
