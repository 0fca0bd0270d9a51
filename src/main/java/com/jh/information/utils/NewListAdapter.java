/*
 * Adapts a list of NewListData to RecyclerView rows. Each row shows the id, the title, a shortened
 * time, an image loaded with Glide and the read count, and forwards taps to the listener set
 * through setOnItemClickListener. The list passed to the constructor is used directly, so the item
 * count follows later changes to it once the view is notified. Attaching to a RecyclerView stores
 * that view and rebuilds a per-item height list.
 */
package com.jh.information.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jh.information.R;
import com.jh.information.entity.NewListData;

import java.util.ArrayList;
import java.util.List;

public class NewListAdapter extends RecyclerView.Adapter<NewListAdapter.DataViewHolder> {
    private Context mContext;
    private List<NewListData> mList;
    private RecyclerView recyclerView;
    //确定文本框的大小
    private ArrayList<Integer> mHeight;
    /**
     * 确定ｌｉｓｔ高度
     */
    public ArrayList<Integer> initHeight() {
        // Rebuilds from scratch with one entry of 80 per current item, e.g. 3 items give [80, 80,
        // 80]; it runs on attach, so items added later have no entry until it runs again.
        mHeight = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            mHeight.add(80);
        }
        return mHeight;
    }

    public NewListAdapter(Context context, List<NewListData> list) {
        mContext = context;
        mList = list;
    }

    public NewListAdapter() {

    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the explicit params, MATCH_PARENT wide by WRAP_CONTENT
        // tall, are what size the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.news_list_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, final int position) {
        //序号
        holder.alId.setText(mList.get(position).getAlId());
        //标题
        holder.articleTitle.setText(mList.get(position).getArticleTitle());
        //时间
        String newTime=mList.get(position).getNewTime();
        // Keeps the characters at indexes 5 to 9; a string of 11 characters or fewer shows blank,
        // which also keeps substring within range.
        if(newTime.length()>11){
            holder.newTime.setText(newTime.substring(5,10));
        } else {
            holder.newTime.setText("");
        }
        //图片
        Glide.with(mContext)
                .load(mList.get(position).getArticleImage())
                .into(holder.articleImage);
        //阅读数
        holder.readCount.setText(mList.get(position).getReadCount());

        //列表中的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, so the listener receives the index
                // the row had when it was last bound.
                mItemClickListener.onItemClick(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so the adapter can reach its RecyclerView; it is cleared on detach so the adapter
        // no longer holds that view.
        this.recyclerView = recyclerView;
        initHeight();
    }


    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public static class DataViewHolder extends RecyclerView.ViewHolder {
        //文章阅读数
        TextView readCount;
        //文章标题
        TextView articleTitle;
        //文章创建时间
        TextView newTime;
        //文章图片
        ImageView articleImage;
        //序号
        TextView alId;
        public DataViewHolder(View view) {
            super(view);
            readCount = view.findViewById(R.id.new_readcount);
            articleTitle = view.findViewById(R.id.new_title);
            newTime = view.findViewById(R.id.new_time);
            articleImage = view.findViewById(R.id.new_image);
            alId = view.findViewById(R.id.al_id);

        }
    }

    protected OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
