package com.evlavik.haimi.utils.comm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.evlavik.haimi.model.request.AppVersionRequestObject;
import com.evlavik.haimi.model.response.AppVersionResponseObject;
import com.evlavik.haimi.utils.http.HttpTool;

/**
 * Asks the server for the newest app version (c=1027) and tells the user the result. The answer's
 * data is present only when a newer version than the installed one exists.
 */
public class CheckVersionUtils {

    /** Type of a check the user asked for (settings): it also reports "up to date" and errors. */
    private static final int TYPE_USER = 1;

    private static final String URL = "http://203.0.113.10/haimi_interface/do?c=1027";

    private final Context context;
    private final int type;

    public CheckVersionUtils(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void checkVersion() {
        new HttpTool().post(new AppVersionRequestObject(), URL, new HttpTool.HttpCallBack<AppVersionResponseObject>() {
            @Override
            public void onSuccess(AppVersionResponseObject resp) {
                if (resp.getData() != null) {
                    new AlertDialog.Builder(context)
                            .setTitle("发现新版本")
                            .setMessage("当前版本" + versionName() + "，请到应用市场更新到最新版本")
                            .setPositiveButton("确定", null)
                            .show();
                } else if (type == TYPE_USER) {
                    toast("当前已是最新版本" + versionName());
                }
            }

            @Override
            public void onError(String message) {
                if (type == TYPE_USER) {
                    toast(message);
                }
            }
        });
    }

    /** The installed version name as " vX.Y", or "" when the package declares none. */
    private String versionName() {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return StringUtils.isEmpty(name) ? "" : " v" + name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private void toast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
