/*
 * Shows cities in a RecyclerView, with an optional single header view before them. The first city
 * of each initial-letter group gets a letter heading. Adapter positions are shifted by
 * getHeaderCount, so the list index is the position minus 0 or 1. getPositionForSection answers
 * section lookups and also decides which rows show a heading. Tapping a city stores it as the
 * user's city, posts a MessageEvent (what 4, the city name) on the default EventBus, and finishes
 * the host if it is an Activity.
 */
package com.belrevio.jindouyun.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.networkservice.model.City;
import com.norretro.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 城市列表适配器，按首字母分组，可带一个头布局
 */
public class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The header can only occupy adapter position 0, and only while a header view is set.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CITY = 1;

    private Context mContext;
    private List<City> mList;
    private View mHeaderView;

    public CityListAdapter(Context context, List<City> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Notifies an insert at 0 because getHeaderCount now adds one row and the cities shift down by
     * one.
     */
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * 某个首字母第一次出现的位置（不含头布局），没有则返回-1
     */
    public int getPositionForSection(int section) {
        // Linear scan where the first match wins: with letters "B", "B", "C" and section 'C' the
        // result is 2. The result is an mList index, not an adapter position, so a caller
        // scrolling the RecyclerView has to add the header count.
        for (int i = 0; i < mList.size(); i++) {
            String letters = mList.get(i).getLetters();
            if (letters != null && letters.length() > 0 && letters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    private int getHeaderCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header view every position, 0 included, is a city row.
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_CITY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Wraps the one header View instance passed to setHeaderView instead of inflating a
            // new row.
            return new HeaderHolder(mHeaderView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_city_list, parent, false);
        return new CityHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows have nothing to bind.
        if (!(holder instanceof CityHolder)) {
            return;
        }
        CityHolder cityHolder = (CityHolder) holder;
        // Adapter position to list index: with a header, position 1 is mList index 0.
        final int index = position - getHeaderCount();
        final City city = mList.get(index);
        String letters = city.getLetters();
        // 分组的第一个城市显示字母标题
        if (letters != null && letters.length() > 0 && index == getPositionForSection(letters.charAt(0))) {
            cityHolder.tvLetter.setVisibility(View.VISIBLE);
            cityHolder.tvLetter.setText(letters);
        } else {
            // Set explicitly because recycled holders may still show a heading from an earlier
            // binding.
            cityHolder.tvLetter.setVisibility(View.GONE);
        }
        cityHolder.tvName.setText(city.cityName);
        // A new listener is set on each bind so that a recycled holder acts on the city it now
        // shows.
        cityHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCenter.getInstance().setCity(city.cityName);
                MessageEvent event = new MessageEvent();
                event.setWhat(4);
                event.setMessage(city.cityName);
                EventBus.getDefault().post(event);
                // Only an Activity context is finished; with any other context the list stays open
                // after the event is posted.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size() + getHeaderCount();
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    static class CityHolder extends RecyclerView.ViewHolder {
        TextView tvLetter;
        TextView tvName;

        CityHolder(View itemView) {
            super(itemView);
            tvLetter = (TextView) itemView.findViewById(R.id.tv_row_city_letter);
            tvName = (TextView) itemView.findViewById(R.id.tv_row_city_name);
        }
    }
}
