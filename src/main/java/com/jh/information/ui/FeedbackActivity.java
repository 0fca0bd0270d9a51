/*
 * Wires the submit button to submit. submit trims the typed text, refuses empty input with a
 * toast, and otherwise sends the text and the device token as parameters of a GET request. Only a
 * reply with code 200 shows thanks and closes the screen. Any other code or a failed request
 * leaves the screen open with the text still in place, so the user can press submit again.
 */
package com.jh.information.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.jh.information.R;
import com.jh.information.entity.AjaxResult;
import com.jh.information.utils.BToast;
import com.jh.information.utils.InterfaceUtil;
import com.jh.information.utils.StaticVariable;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Sends the user's text with the device token to the backend, then closes.
 */
public class FeedbackActivity extends Activity {

    private EditText feedbackText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        feedbackText = findViewById(R.id.feedback_text);
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimming first means input made only of spaces counts as empty and sends nothing.
        String content = feedbackText.getText().toString().trim();
        if (content.isEmpty()) {
            BToast.initToast(this, "请输入反馈内容");
            return;
        }
        // Kept out of OkGo's cache, so every press sends a fresh request.
        OkGo.<String>get(InterfaceUtil.feedback)
                .tag(this)
                .params("token", StaticVariable.getID(this))
                .params("content", content)
                .cacheKey("feedback")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        AjaxResult ajaxResult = JSON.parseObject(response.body(), AjaxResult.class);
                        // The body is parsed before the code is checked. Any code other than 200
                        // gives no message and keeps the screen open.
                        if (ajaxResult.getCode() == 200) {
                            BToast.initToast(FeedbackActivity.this, "感谢您的反馈");
                            finish();
                        }
                    }

                    // Errors are dropped silently, and the screen stays open.
                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }
}
