/*
 * Shows one article type as a paged list, with an image banner above it when isShow is 0. The type
 * id, name and isShow arrive through the arguments and are read back in onCreate. loadData sends
 * the current pageNum and the type id. A code 200 reply fills rotationImages once, posts message
 * 101 so that mHandler runs initPlayer, and hands the page's articles to setData, which appends
 * them to newListData. Refresh resets pageNum to 0 and clears the list, load-more increments it,
 * and onDestroyView cancels the requests tagged with the fragment.
 */
package com.jh.information.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jh.information.R;
import com.jh.information.WebviewActivity;
import com.jh.information.entity.ArticleList;
import com.jh.information.entity.NewListData;
import com.jh.information.entity.RotationImage;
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
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewsFragment extends Fragment {

    private String typeName;
    private Long typeId;
    /**
     * pageSize stays 10 and is sent with every request. pageNum counts from 0, so after two
     * load-mores the request asks for pageNum 2. isShow 0 means the banner is shown and its images
     * are parsed.
     */
    private Integer isShow,pageSize = 10,pageNum = 0;
    RecyclerView listview;
    /**
     * Gathers rows across pages. The adapter is built over this list, so after a notify it shows
     * whatever was cleared or appended here.
     */
    List<NewListData> newListData = new ArrayList<NewListData>();
    NewListAdapter newListAdapter;
    private Banner banner;
    /**
     * Null until the first reply on a page with isShow 0. Once parsed it is never read again from
     * a reply, so refreshes keep the first images.
     */
    List<RotationImage> rotationImages = null;
    private TextView tv_fg;
    private RefreshLayout mRefreshLayout;

    /**
     * Only what == 101 starts banner setup, and only while the fragment is in its activity: a
     * reply can come after the user has moved on. 100 and any other value are ignored, and arg1
     * and obj are never read.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Integer what = msg.what;
            if (what != 100) {
                if (what == 101 && getActivity() != null) {
                    initPlayer();
                }
            }
        }
    };



    /** Used when the framework restores the fragment; onCreate reads the fields back from its arguments. */
    public NewsFragment(){
    }

    /**
     * The type id, name and isShow are kept in the arguments too, so that a restored fragment
     * gets them back.
     */
    public NewsFragment(Long typeId, String typeName, Integer isShow){
        this.typeId = typeId;
        this.typeName = typeName;
        this.isShow = isShow;
        Bundle args = new Bundle();
        args.putSerializable("typeId", typeId);
        args.putString("typeName", typeName);
        args.putSerializable("isShow", isShow);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The casts match the Long and Integer types that the argument constructor stores.
        typeId = (Long) getArguments().getSerializable("typeId");
        typeName = getArguments().getString("typeName");
        isShow = (Integer) getArguments().getSerializable("isShow");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, null);
        banner = view.findViewById(R.id.banner_id);

        mRefreshLayout = view.findViewById(R.id.smartLayout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying before the request empties the screen at once, and
                // resetting pageNum makes the reload start from the first page. The header closes
                // after 500 ms, whatever happens to the reply.
                newListData.clear();
                if (newListAdapter != null) {
                    newListAdapter.notifyDataSetChanged();
                }
                pageNum = 0;
                loadData();
                refreshlayout.finishRefresh(500);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Each load-more asks for the next page, for example pageNum 0 becomes 1, and
                // setData appends the new rows. pageNum advances even if that request fails.
                pageNum = pageNum + 1;
                loadData();
                refreshlayout.finishLoadMore(500);
            }
        });

        listview = view.findViewById(R.id.listview);
        listview.addItemDecoration(new SimpleDividerItemDecoration(getActivity(), 20,2));

        // Only isShow 0 shows the banner; loadData uses the same test to decide whether to parse
        // banner images.
        if (isShow == 0){
            banner.setVisibility(View.VISIBLE);
        }else {
            banner.setVisibility(View.GONE);
        }
        // These fields outlive a destroyed view, so a new view starts again from an empty list at
        // page 0.
        newListData.clear();
        pageNum = 0;
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply that comes after the view is gone would fill a dead list, so its request is cancelled.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Does nothing when there are no rotation images, which is always so on pages whose isShow is
     * not 0. Otherwise each relative path becomes InterfaceUtil.main plus / plus the path, and the
     * banner is set up and started. This happens again after every successful page load.
     */
    private void initPlayer() {
        List<String> images = new ArrayList<>();
        if (rotationImages != null && rotationImages.size() > 0) {
            for (int i = 0; i < rotationImages.size(); i++) {
                RotationImage rotationImage = rotationImages.get(i);
                String url = rotationImage.getRotationImage();
                images.add(InterfaceUtil.main+"/"+url);
            }
            // Glide loads each URL with a 1000 ms cross-fade, and the banner changes image every
            // 2000 ms with the CubeIn transition.
            banner.setImageLoader(new ImageLoader(){
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    Glide.with(getActivity())
                            .load(path)
                            .transition(DrawableTransitionOptions.withCrossFade(1000))
                            .into(imageView);
                }
            });
            banner.setImages(images);
            banner.setBannerAnimation(Transformer.CubeIn);
            banner.isAutoPlay(true);
            banner.setDelayTime(2000);
            banner.setIndicatorGravity(6);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int i) {
                }
            });
            banner.start();
        }
    }



    public void loadData(){
        // Tagged with this so onDestroyView can cancel it; NO_CACHE sends every page to the
        // network.
        GetRequest<String> request = OkGo.<String>get(InterfaceUtil.articleList)
                .tag(this)
                .params("pageSize", pageSize)
                .params("pageNum", pageNum)
                .params("articleTypeId", typeId)
                .cacheKey("articleList")
                .cacheMode(CacheMode.NO_CACHE);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The reply is read as a map with the keys code, rotationImageList and dateList.
                // Any code but 200 is dropped, and onError does nothing, so a failed page leaves
                // the list as it was.
                Map map =  JSON.parseObject(response.body(), Map.class);
                Integer code = (Integer) map.get("code");
                if (code == 200){
                    Object rotationImageList = map.get("rotationImageList");
                    Object dateList = map.get("dateList");
                    if(isShow == 0){
                        // Parsed only on the first successful reply, so later pages and refreshes
                        // reuse the same banner list.
                        if (rotationImages == null){
                            rotationImages = JSON.parseArray(rotationImageList.toString(), RotationImage.class);
                        }
                    }
                    // Message 101 is posted on every code 200 reply, so the banner is set up again
                    // after each page.
                    Message msg =mHandler.obtainMessage();
                    msg.what =101;
                    msg.arg1 =0;
                    msg.obj ="";
                    mHandler.sendMessage (msg);

                    // A null or empty dateList array appends nothing, so a page past the end
                    // leaves the list as it is.
                    List<ArticleList> articleLists =   JSON.parseArray(dateList.toString(), ArticleList.class);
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
     * Appends every article. The layout manager and adapter are set once per view, and later pages
     * only notify the adapter, so the list keeps its place. The adapter always sees the full
     * accumulated list.
     */
    public void setData(List<ArticleList> articleLists){
        for(int i = 0;i<articleLists.size();i++){
            NewListData newListData_data = new NewListData();
            newListData_data.setAlId(""+articleLists.get(i).getAlId());
            newListData_data.setArticleImage(InterfaceUtil.main+"/"+articleLists.get(i).getArticleImage());
            newListData_data.setArticleTitle(articleLists.get(i).getArticleTitle());
            newListData_data.setNewTime(articleLists.get(i).getPublishTime());
            newListData_data.setReadCount(""+articleLists.get(i).getReadCount());
            // Unlike DashboardFragment, rows carry this fragment's isShow value instead of 0.
            newListData_data.setIsShow(isShow);
            newListData.add(newListData_data);
        }

        if (listview.getAdapter() == null) {
            listview.setLayoutManager(new GridLayoutManager(getActivity(), 1));//这里用线性显示
            newListAdapter = new NewListAdapter(getActivity(), newListData);
            listview.setAdapter(newListAdapter);
        } else {
            newListAdapter.notifyDataSetChanged();
        }

        // Logs the running total of rows, not the size of this page.
        Log.d("------------",newListData.size()+"---------------条数据");
        // Runs after every page on the same adapter, installing the same listener each time.
        newListAdapter.setOnItemClickListener(new NewListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Articles open only when bootstate is yes; it reads as no when unset. The id
                // comes from the clicked row's al_id view and goes to WebviewActivity as alId.
                // Otherwise a toast says some features are limited until the agreement and privacy
                // policy are accepted.
                String boot_str =  PreferenceHelper.readString(getActivity(), "bootstate", "no");

                if (boot_str.equals("yes")){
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
}
