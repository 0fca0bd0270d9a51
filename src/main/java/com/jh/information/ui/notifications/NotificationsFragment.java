/*
 * Builds the settings-style screen: it inflates the layout, makes the status bar transparent,
 * wires three rows to open the feedback page and two agreement pages, then requests the user's
 * info. The request sends the persisted device id from StaticVariable.getID as the token. On a 200
 * reply the parsed user goes into the shared StaticVariable.userIdentifying, and a message with
 * what 100 is posted to mHandler, which writes the user's read count into read_count. The label is
 * only filled after the network reply, so until then it shows whatever the layout gives it.
 */
package com.jh.information.ui.notifications;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.jh.information.R;
import com.jh.information.databinding.FragmentNotificationsBinding;
import com.jh.information.entity.AjaxResult;
import com.jh.information.entity.UserIdentifying;
import com.jh.information.ui.Agreement;
import com.jh.information.ui.FeedbackActivity;
import com.jh.information.utils.InterfaceUtil;
import com.jh.information.utils.StaticVariable;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class NotificationsFragment extends Fragment {

    private FragmentNotificationsBinding binding;
    private LinearLayout yhfk,yhxy,yszc;
    private TextView read_count;

    /**
     * Bound to the looper of the thread that constructs the fragment; the network callback reaches
     * the view only through messages sent here, so the TextView is updated on that thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            Integer what = msg.what;
            // Only code 100 is ever sent; the count is read from the shared static user rather
            // than from msg.obj, which is sent as an empty string.
            if(what==100){
                if(StaticVariable.userIdentifying!=null){
                    // Appending an empty string turns the count into text, so setText takes the
                    // CharSequence overload instead of the int resource-id overload.
                    read_count.setText(StaticVariable.userIdentifying.getReadCount()+"");
                }
            }
        }
    };
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        NotificationsViewModel notificationsViewModel =
                new ViewModelProvider(this).get(NotificationsViewModel.class);

        binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // From API 21 the translucent flag is cleared, the window draws the bar itself in a
        // transparent color, and the layout extends under it; API 19 and 20 only get the
        // translucent flag, and older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            //设置状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        yhfk=root.findViewById(R.id.yhfk);
        yhxy=root.findViewById(R.id.yhxy);
        yszc=root.findViewById(R.id.yszc);
        read_count=root.findViewById(R.id.read_count);

        //用户反馈
        yhfk.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
            }
        });
        //用户协议
        yhxy.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The title extra is the only thing telling Agreement which page to show; both
                // agreement rows open the same activity with different titles.
                bundle.putString("title","用户协议");
                Intent i=new Intent(getActivity(), Agreement.class);
                i.putExtras(bundle);
                startActivity(i);
            }
        });
        //隐私政策
        yszc.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title","隐私政策");
                Intent i=new Intent(getActivity(), Agreement.class);
                i.putExtras(bundle);
                startActivity(i);
            }
        });
        // Called on every view creation, so returning to this screen fetches the count again.
        getuserInfo();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public void getuserInfo(){
        OkGo.<String>get(InterfaceUtil.getuserInfo)
                .tag(this)
                .params("token", StaticVariable.getID(getActivity()))
                .cacheKey("articleList")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        AjaxResult ajaxResult = JSON.parseObject(response.body(), AjaxResult.class);
                        // Any other code, or a null parsed user, leaves the shared user and the
                        // label untouched.
                        if(ajaxResult.getCode()==200){
                            UserIdentifying userIdentifying = JSON.parseObject(ajaxResult.getData(), UserIdentifying.class);
                            if(userIdentifying!=null){
                                // Stored in the shared static field that handleMessage reads, so
                                // the message itself needs no payload.
                                StaticVariable.userIdentifying=userIdentifying;
                                Message msg = mHandler.obtainMessage();
                                msg.what = 100;
                                msg.arg1 = 0;
                                msg.obj = "";
                                mHandler.sendMessage(msg);                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                    }
                });
    }
}
