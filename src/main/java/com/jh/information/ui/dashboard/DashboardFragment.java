/*
 * Shows one list of recommended articles from the recommend endpoint, with pull-to-refresh.
 * onCreateView wires the refresh layout and the list and starts loadData. A reply with code 200
 * goes to setData, which turns each article into a row, appends it to the shared newListData and
 * binds an adapter whose clicks open the article in WebviewActivity. Requests are tagged with the
 * fragment so onDestroyView can cancel them. unlock builds a separate full-width dialog and is not
 * called anywhere in this class.
 */
package com.jh.information.ui.dashboard;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jh.information.R;
import com.jh.information.WebviewActivity;
import com.jh.information.databinding.FragmentDashboardBinding;
import com.jh.information.entity.AjaxResult;
import com.jh.information.entity.ArticleList;
import com.jh.information.entity.NewListData;
import com.jh.information.utils.BToast;
import com.jh.information.utils.InterfaceUtil;
import com.jh.information.utils.NewListAdapter;
import com.jh.information.utils.PreferenceHelper;
import com.jh.information.utils.SimpleDividerItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DashboardFragment extends Fragment {

    private FragmentDashboardBinding binding;
    /**
     * Holds the dialog built by unlock; it stays null until unlock has run.
     */
    private AlertDialog dialogs;
    RecyclerView listview;
    /**
     * Rows shown by the adapter. Refresh and setData change this one list in place, so every
     * adapter built over it reads the same object.
     */
    List<NewListData> newListData = new ArrayList<NewListData>();
    NewListAdapter newListAdapter;
    private RefreshLayout mRefreshLayout;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        DashboardViewModel dashboardViewModel =
                new ViewModelProvider(this).get(DashboardViewModel.class);

        binding = FragmentDashboardBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        mRefreshLayout = root.findViewById(R.id.smartLayout);
        // Refresh empties the list and tells any existing adapter first, so old rows vanish before
        // the reply arrives. The header closes after 500 ms whether or not the reply has come.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                newListData.clear();
                if (newListAdapter != null) {
                    newListAdapter.notifyDataSetChanged();
                }
                loadData();
                refreshlayout.finishRefresh(500);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more only closes its footer after 500 ms. The recommend request carries no
                // paging parameters, so there is no next page to ask for.
                refreshlayout.finishLoadMore(500);
            }
        });

        listview = root.findViewById(R.id.listview);
        listview.addItemDecoration(new SimpleDividerItemDecoration(getActivity(), 20,1));
        // The list is a field and outlives the view, so a recreated view starts it again.
        newListData.clear();
        loadData();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment holds no reference to the destroyed view hierarchy, and
        // cancels the request that would fill the old list.
        binding = null;
        OkGo.getInstance().cancelTag(this);
    }

    public void loadData(){
        // Tagging with this lets onDestroyView cancel the call, and NO_CACHE sends every request
        // to the network.
        GetRequest<String> request = OkGo.<String>get(InterfaceUtil.recommend)
                .tag(this)
                .cacheKey("articleList")
                .cacheMode(CacheMode.NO_CACHE);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A code other than 200, or a null or empty data array, leaves the list unchanged.
                // onError also does nothing, so a failed load just keeps whatever rows are
                // present.
                AjaxResult ajaxResult =   JSON.parseObject(response.body(), AjaxResult.class);
                if (ajaxResult.getCode() == 200){
                    List<ArticleList> articleLists = JSON.parseArray(ajaxResult.getData(), ArticleList.class);
                    if (articleLists!=null && articleLists.size()>0){
                        setData(articleLists);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * Appends one row per article. On every call it then installs a new layout manager and a new
     * adapter over the whole accumulated list, and attaches the click listener to that adapter.
     */
    public void setData(List<ArticleList> articleLists){
        for(int i = 0;i<articleLists.size();i++){
            NewListData newListData_data = new NewListData();
            // Ids and read counts become strings by concatenation, so a getter that returns null
            // gives the text null. The image path is made absolute: a path img/a.jpg becomes
            // InterfaceUtil.main followed by /img/a.jpg.
            newListData_data.setAlId(""+articleLists.get(i).getAlId());
            newListData_data.setArticleImage(InterfaceUtil.main+"/"+articleLists.get(i).getArticleImage());
            newListData_data.setArticleTitle(articleLists.get(i).getArticleTitle());
            newListData_data.setNewTime(articleLists.get(i).getPublishTime());
            newListData_data.setReadCount(""+articleLists.get(i).getReadCount());
            // Rows here always carry isShow 0, whereas NewsFragment passes its own isShow.
            newListData_data.setIsShow(0);
            newListData.add(newListData_data);
        }

        listview.setLayoutManager(new GridLayoutManager(getActivity(), 1));//这里用线性显示
        newListAdapter = new NewListAdapter(getActivity(), newListData);
        listview.setAdapter(newListAdapter);


        newListAdapter.setOnItemClickListener(new NewListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Opening an article needs the bootstate preference to equal yes; it reads as no
                // when it was never written. Otherwise a toast says some features are limited
                // until the user agreement and privacy policy are accepted.
                String boot_str =  PreferenceHelper.readString(getActivity(), "bootstate", "no");

                if (boot_str.equals("yes")){
                    // The id is read back from the clicked row's al_id view, not from newListData,
                    // and is passed to WebviewActivity under the key alId.
                    TextView al_id = view.findViewById(R.id.al_id);
                    String id = al_id.getText().toString();
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                    Bundle bundle = new Bundle();//建立bundle对象储存数据
                    bundle.putString("alId",id);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    BToast.initToast(getActivity(), "由于您未同意用户协议和隐私政策，部分功能受限");
                }
            }
        });
    }


    /**
     * Inflates unlock_view into a themed dialog, shows it, then widens its window to the full
     * display width with light dimming. Any exception, such as one from a null activity after
     * detaching, is printed and swallowed.
     */
    public void unlock() {
        try {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            View faceView=layoutInflater.inflate(R.layout.unlock_view, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.MyAlertDialog));
            builder.setView(faceView);
            dialogs = builder.create();
            dialogs.show();

            Window dialogWindow = dialogs.getWindow();
            Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽度用

            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = d.getWidth();

            p.dimAmount = 0.1f;  //设置黑暗度
            dialogs.getWindow().setBackgroundDrawableResource(android.R.color.white);
            // This second background call replaces the first, so the window ends up transparent
            // and only the inflated view shows.
            dialogs.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The width and dim changes take effect only when the edited attributes are set back
            // here.
            dialogWindow.setAttributes(p);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
