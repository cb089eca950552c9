package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;

import com.evlavik.haimi.model.request.AlterUserInfoRequestParam;

/**
 * The view of sex: chosen from the cards of type 3 or typed, and saved as LoveViewActivity saves
 * its own.
 */
public class SexViewActivity extends LoveViewActivity {

    @Override
    protected void getBundleExtras(Bundle extras) {
        Bundle loveExtras = new Bundle(extras);
        loveExtras.putString("loveView", extras.getString("sexView"));
        super.getBundleExtras(loveExtras);
    }

    @Override
    protected String cardType() {
        return "3";
    }

    @Override
    protected void fill(AlterUserInfoRequestParam param, String text) {
        param.setViewOfSex(text);
    }
}
