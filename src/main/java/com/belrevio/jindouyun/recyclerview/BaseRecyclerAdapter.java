package com.belrevio.jindouyun.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belrevio.jindouyun.networkservice.model.RsTopic;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter base for topic lists with an optional header row. T is the list type the adapter is fed
 * with. With a header, adapter position 0 is the header and topic i sits at position i + 1;
 * subclasses see only topic indexes. A topic row's view type is its topic type, and onCreate makes
 * the holder for it.
 */
public abstract class BaseRecyclerAdapter<T extends List<RsTopic>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 0;

    private List<RsTopic> mDatas = new ArrayList<RsTopic>();
    private View mHeaderView;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Shows datas in place of the rows there were, as for a first page.
     */
    public void addDatas(T datas) {
        mDatas = new ArrayList<RsTopic>(datas);
        notifyDataSetChanged();
    }

    /**
     * Adds the rows of page pageNum after those already shown; page 1 replaces them.
     */
    public void addReDatas(T datas, int pageNum) {
        if (pageNum <= 1) {
            addDatas(datas);
            return;
        }
        int start = mDatas.size() + (mHeaderView == null ? 0 : 1);
        mDatas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    /**
     * Shows exactly this list (no rows for null). The list is kept, not copied, so changes the
     * caller makes to it show at the next notify.
     */
    public void refreshListData(T datas) {
        mDatas = datas == null ? new ArrayList<RsTopic>() : datas;
        notifyDataSetChanged();
    }

    /**
     * The list of topics shown, the header not included.
     */
    public List<RsTopic> getListData() {
        return mDatas;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return mDatas.get(getRealPosition(position)).getTopicType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            if (mHeaderView.getLayoutParams() == null) {
                mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new Holder(mHeaderView);
        }
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mHeaderView != null && position == 0) {
            return;
        }
        int pos = getRealPosition(position);
        onBind(holder, pos, mDatas.get(pos));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (mHeaderView != null && position == 0) {
            return;
        }
        int pos = getRealPosition(position);
        onBind(holder, pos, mDatas.get(pos), payloads);
    }

    @Override
    public int getItemCount() {
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }

    private int getRealPosition(int position) {
        return mHeaderView == null ? position : position - 1;
    }

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(RecyclerView.ViewHolder holder, int RealPosition, RsTopic data);

    /**
     * Binds with the payloads of a partial change; by default a full bind.
     */
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, RsTopic data, List<Object> payloads) {
        onBind(holder, RealPosition, data);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
