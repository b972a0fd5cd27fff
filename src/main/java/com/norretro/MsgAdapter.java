/*
 * Shows a list of message entries as rows with a name, a text line and an optional button that
 * opens a one-to-one chat with the entry's user. The list comes in through setList, and getView
 * rebuilds each row. An entry flagged new gets a fixed greeting with name and text in a red
 * highlight. Any other entry shows its own message in grey with an orange name.
 */
package com.norretro;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.ChatActivity;
import com.norretro.bean.ShareLocation;
import com.norretro.utils.DevLog;

import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ShareLocation> datas = new ArrayList<ShareLocation>();
    private Context context;

    public MsgAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list itself, not a copy, and does not notify the view, so the caller must
     * trigger a redraw.
     */
    public void setList(List<ShareLocation> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the row position as its id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ShareLocation bean = datas.get(i);
        ViewHolder holder;
        // A recycled row keeps its ViewHolder in the view tag, so the findViewById lookups run
        // only when a row is first inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.msg_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        DevLog.e("识别一下boolan类型的new:" + bean.isXin());
        // Both branches set the text and both colors, because a recycled row would otherwise keep
        // the styling of the entry it last showed.
        if (bean.isXin()) {
            //是新的
            holder.tv_name.setText(bean.getPayload().getName() + " ");
            holder.tv_msg.setText("欢迎来我们公司展业");
            holder.tv_msg.setTextColor(Color.parseColor("#DC143C"));
            holder.tv_name.setTextColor(Color.parseColor("#DC143C"));
        } else {
            holder.tv_msg.setText(bean.getPayload().getMsg());
            holder.tv_name.setText(bean.getPayload().getName() + " ");
            holder.tv_msg.setTextColor(Color.parseColor("#666666"));
            holder.tv_name.setTextColor(Color.parseColor("#FC8324"));
        }

        // Visibility is set in both cases for the same reason: a recycled row may still be showing
        // the button.
        if (bean.isClick()) {
            holder.tv_submit.setVisibility(View.VISIBLE);
        } else {
            holder.tv_submit.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind so it captures this row's entry, not the one a
        // recycled view was built for; the chat opens as type 1 with the payload's username as the
        // user id.
        holder.tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean != null) {
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("userId", bean.getPayload().getHwUsername());
                    intent.putExtra("chatType", 1);
                    context.startActivity(intent);
                }
            }
        });

        return view;
    }

    class ViewHolder {
        public TextView tv_msg;
        public TextView tv_name;
        public TextView tv_submit;

        public ViewHolder(View view) {
            tv_msg = (TextView) view.findViewById(R.id.msg_item_tv);
            tv_name = (TextView) view.findViewById(R.id.msg_item_name);
            tv_submit = (TextView) view.findViewById(R.id.sendred_tv_submit);
        }
    }
}
