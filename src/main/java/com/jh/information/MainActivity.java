/*
 * Builds the screen from three bottom-bar labels and a tab row, and swaps fragments into one
 * container. Each label click goes through showSection. It marks that label selected, shows the
 * tab row only for news, and then either replays the remembered type index through showType or
 * commits a fresh dashboard or notifications fragment. loadTypes fetches the article types
 * asynchronously. Until that reply arrives the tab row is empty and showType does nothing. So the
 * first news fragment appears only when the reply rebuilds the tabs while the news label is still
 * selected.
 */
package com.jh.information;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.jh.information.entity.AjaxResult;
import com.jh.information.ui.dashboard.DashboardFragment;
import com.jh.information.ui.fragment.NewsFragment;
import com.jh.information.ui.notifications.NotificationsFragment;
import com.jh.information.utils.ChannelItem;
import com.jh.information.utils.ChannelManage;
import com.jh.information.utils.InterfaceUtil;
import com.jh.information.utils.PreferenceHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * The start. A bottom bar switches one container between the news section (a tab per article
 * type), the recommended list and the user's page. Each start asks for consent to the user
 * agreement and the privacy policy until "bootstate" is "yes".
 */
public class MainActivity extends FragmentActivity {

    private View tabBar;
    private LinearLayout tabs;
    /**
     * Indexed by section: 0 news, 1 dashboard, 2 notifications. showSection and the types reply
     * both rely on this order.
     */
    private TextView[] nav;
    /**
     * Index into the ChannelManage list of the last type shown. Only showType changes it, and only
     * after its bounds check, so it survives trips to the other sections.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabBar = findViewById(R.id.tab_bar);
        tabs = findViewById(R.id.tabs);
        nav = new TextView[]{findViewById(R.id.nav_news), findViewById(R.id.nav_dashboard), findViewById(R.id.nav_notifications)};
        for (int i = 0; i < nav.length; i++) {
            // Copied into a final local so each listener keeps its own section number instead of
            // the loop variable.
            final int section = i;
            nav[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSection(section);
                }
            });
        }
        // Marks news as the starting section without calling showSection, since no types are known
        // yet. The types reply checks this flag to decide whether to show a type.
        nav[0].setSelected(true);
        loadTypes();
        // Any stored value other than "yes" asks again, including the "no" default when nothing
        // was saved. So a refusal is asked about at every start.
        if (!PreferenceHelper.readString(this, "bootstate", "no").equals("yes")) {
            askConsent();
        }
    }

    /**
     * Every call commits a new fragment instance, so choosing the section already shown rebuilds
     * it. When showType returns early, the container keeps whatever fragment it already held.
     */
    private void showSection(int section) {
        for (int i = 0; i < nav.length; i++) {
            nav[i].setSelected(i == section);
        }
        tabBar.setVisibility(section == 0 ? View.VISIBLE : View.GONE);
        if (section == 0) {
            showType(type);
        } else {
            show(section == 1 ? new DashboardFragment() : new NotificationsFragment());
        }
    }

    private void showType(int index) {
        List<ChannelItem> types = ChannelManage.getManage();
        // Keeps an out-of-range index from reaching the list, e.g. type 1 while only one type is
        // known. type then stays as it was and nothing is replaced.
        if (index >= types.size()) {
            return;
        }
        type = index;
        // Tabs are matched by child position, which holds because the reply adds one tab per type
        // in list order.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == index);
        }
        ChannelItem item = types.get(index);
        show(new NewsFragment(item.getId(), item.getName(), item.getIsShow()));
    }

    private void show(Fragment fragment) {
        // replace drops whatever fragment the container held. commit is asynchronous, so the new
        // fragment's view appears on a later main-looper pass.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /** Reads the article types into ChannelManage and makes a tab of each; the news section shows the chosen one. */
    private void loadTypes() {
        // Tagged with this activity and kept out of OkGo's cache, so every start fetches the types
        // anew.
        OkGo.<String>get(InterfaceUtil.articleType)
                .tag(this)
                .cacheKey("articleType")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        AjaxResult ajaxResult = JSON.parseObject(response.body(), AjaxResult.class);
                        // Any code other than 200 leaves both the tab row and ChannelManage as
                        // they were.
                        if (ajaxResult.getCode() != 200) {
                            return;
                        }
                        List<ChannelItem> types = JSON.parseArray(ajaxResult.getData(), ChannelItem.class);
                        // Stored before the tabs are built because showType reads the list back
                        // from ChannelManage, not from this local.
                        ChannelManage.setManage(types);
                        // Clears earlier tabs so a second reply does not add duplicates.
                        tabs.removeAllViews();
                        for (int i = 0; i < types.size(); i++) {
                            final int index = i;
                            TextView tab = new TextView(MainActivity.this, null, 0, R.style.NavItem);
                            tab.setText(types.get(i).getName());
                            tab.setPadding(32, 24, 32, 24);
                            tab.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showType(index);
                                }
                            });
                            tabs.addView(tab);
                        }
                        // Shows the remembered type only if the user is still on news. If they
                        // have moved to another section, the reply only rebuilds the tabs.
                        if (nav[0].isSelected()) {
                            showType(type);
                        }
                    }

                    // A failed request leaves the tab row empty and puts no news fragment in the
                    // container.
                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }

    /**
     * The dialog cannot be cancelled, so the two buttons are the only way out, and each of them
     * writes bootstate.
     */
    private void askConsent() {
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both buttons share this listener. Only the positive one stores "yes", which is
                // the value that stops the dialog on later starts.
                PreferenceHelper.write(MainActivity.this, "bootstate", which == DialogInterface.BUTTON_POSITIVE ? "yes" : "no");
            }
        };
        new AlertDialog.Builder(this)
                .setTitle(R.string.consent_title)
                .setMessage(R.string.consent_message)
                .setCancelable(false)
                .setPositiveButton(R.string.agree, answer)
                .setNegativeButton(R.string.disagree, answer)
                .show();
    }
}
