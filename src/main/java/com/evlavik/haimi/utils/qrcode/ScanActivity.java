package com.evlavik.haimi.utils.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The code "scanner", started for a result. With no camera to read from, the code is typed in;
 * confirming returns it as RESULT_OK with the extra EXTRA_CODE. Back returns RESULT_CANCELED.
 */
public class ScanActivity extends Activity {

    /** The result extra CodeConfirmActivity reads the code from. */
    public static final String EXTRA_CODE = "code";

    private EditText codeEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫码");
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        codeEt = new EditText(this);
        codeEt.setHint("请输入券码");
        codeEt.setSingleLine(true);
        root.addView(codeEt, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button sureBtn = new Button(this);
        sureBtn.setText("确定");
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });
        root.addView(sureBtn, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    /** An empty code is not returned: the screen stays open with a hint on the field. */
    private void confirm() {
        String code = codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            codeEt.setError("请输入券码");
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_CODE, code);
        setResult(RESULT_OK, data);
        finish();
    }
}
