/*
 * Binds a list of RsElite records into rows inflated from item_resource_elite, and reuses row
 * views through a ViewHolder stored as each view's tag. The constructor's delete flag, each
 * record's focus state and the static MyEliteActivity.flag decide whether a row shows the delete
 * text, the follow icon or neither. Taps on the delete text and on the follow-top area are passed
 * by position to the FocusListener set through setListener. A tap on the whole row opens
 * PersonZoneActivity through Route, with the person's name, ids and icon URL as extras. setData
 * swaps in a new list and refreshes the rows.
 */
package com.belrevio.jindouyun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.controller.MyEliteActivity;
import com.belrevio.jindouyun.controller.PersonZoneActivity;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.soldano.taco.mvvm.Route;

import java.util.List;

/**
 * 资源首页list
 * 
 * 
 */
public class ResourceEliteListAdapter extends BaseAdapter {
	public static final int MINE = 1;
	private int mineFlag = 0;
	private LayoutInflater mInflater;
	private Context mContext;
	private List<RsElite> mList;
	/**
	 * Fixed at construction. When false, every row hides the delete text and makes the follow icon
	 * invisible, whatever its focus state.
	 */
	private final boolean delete;

	/**
	 * The list is stored by reference and read directly by getCount and getView, so it must not be
	 * null. The context must be an Activity, because the row click handler casts it to one.
	 */
	public ResourceEliteListAdapter(Context context, List<RsElite> mList,
			boolean delete) {
		this.delete = delete;
		this.mContext = context;
		this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mList = mList;

	}

	/**
	 * Replaces the backing list and notifies observers, so the ListView asks again for getCount
	 * and rebinds the visible rows.
	 */
	public void setData(List<RsElite> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	public int getMineFlag() {
		return mineFlag;
	}

	public void setMineFlag(int mineFlag) {
		this.mineFlag = mineFlag;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay tied to the same record after
		// setData.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means a fresh row: it is inflated without attaching to the parent,
		// and each child is looked up once and cached in the tag. A recycled row takes its holder
		// from the tag instead, so every field bound below must be set again for each row, or it
		// keeps the previous record's value.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_resource_elite,
					parent, false);
			holder.ivImage = (ImageView) convertView
					.findViewById(R.id.iv_resource_elite_img);
			holder.tvName = (TextView) convertView
					.findViewById(R.id.tv_rs_elite_name);
			holder.tvJob = (TextView) convertView
					.findViewById(R.id.tv_rs_elite_job);
			holder.tvDetail1 = (TextView) convertView
					.findViewById(R.id.tv_elite_detail1);
			holder.tvDetail2 = (TextView) convertView
					.findViewById(R.id.tv_elite_detail2);
			holder.tvDetail3 = (TextView) convertView
					.findViewById(R.id.tv_elite_detail3);
			holder.tvFollow = (TextView) convertView
					.findViewById(R.id.tv_rs_elite_follow);
			holder.ivFollowImage = (ImageView) convertView
					.findViewById(R.id.iv_rs_follow_img);
			holder.llFollowTop = (LinearLayout) convertView
					.findViewById(R.id.ll_rs_elite_follow_top);
			holder.tvFollowStatus = (TextView) convertView
					.findViewById(R.id.tv_rs_elite_follow_status);
			holder.llFollow = (LinearLayout) convertView
					.findViewById(R.id.ll_rs_elite_follow);
			holder.tvDelete = (TextView) convertView.findViewById(R.id.delete_my_focus);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		// When the element is null, the row is returned without binding. A recycled view then
		// still shows the earlier record's data.
		final RsElite elit = mList.get(position);
		if (elit != null) {
			String profession = elit.getProfession();
			String url = elit.getUserIcon();
			String service = elit.getService();
			String name = elit.getNickName();
			String companyName = elit.getCompanyName();
			// Copied into a final local so the click listeners created below see the focus state
			// as it was at bind time.
			final boolean isFocus = elit.getIsFocus();
			if(delete){
				// In delete mode a followed record hides its follow icon and shows the delete
				// text. Tapping the delete text reports this row's position to the listener.
				if (isFocus) {
					if (isFocus) {
						holder.ivFollowImage
								.setImageResource(R.drawable.icon_company_focused);
						holder.ivFollowImage.setVisibility(View.GONE);
						holder.tvDelete.setVisibility(View.VISIBLE);
						holder.tvDelete.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(mListener != null){
									mListener.focusListen(position);
								}						
							}
						});
					} else {
						holder.ivFollowImage.setVisibility(View.VISIBLE);
						holder.ivFollowImage
						.setImageResource(R.drawable.icon_company_add_focus);
						holder.ivFollowImage.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if(mListener != null){
									mListener.focusListen(position);
								}						
							}
						});
					}
				} else {
					// In delete mode an unfollowed record hides only the delete text.
					holder.tvDelete.setVisibility(View.GONE);
				}
				// Checked after the focus branch so it overrides it. When the static flag equals
				// 11, both controls are hidden for every row bound while it holds that value.
				if(MyEliteActivity.flag==11){
					holder.tvDelete.setVisibility(View.GONE);
					holder.ivFollowImage.setVisibility(View.GONE);
				}
			} else {
				holder.tvDelete.setVisibility(View.GONE);
				// INVISIBLE, unlike GONE, keeps the icon's space in the layout so the row's
				// alignment stays the same.
				holder.ivFollowImage.setVisibility(View.INVISIBLE);
			}

			// A null focus count shows as zero, for example "0人".
			int num = 0;
			if (elit.getFocusNum()!=null) {
				num = elit.getFocusNum();
			}

			// The empty case is set to "" so that a recycled row does not keep the previous name.
			if (!TextUtils.isEmpty(name)) {
				holder.tvName.setText(name);
			} else {
				holder.tvName.setText("");
			}
			// With no company name, tvJob is cleared.
			if (!TextUtils.isEmpty(companyName)) {
				holder.tvJob.setText(companyName);
			} else {
				holder.tvJob.setText("");
			}
			holder.tvFollow.setText(num + "人");

			// 处理标签
			String labelType = elit.getLabelType();
			// Labels come as one comma-separated string, and at most the first three are shown.
			// "A,,B" splits to ["A","","B"], which shows A, hides tvDetail2 and shows B.
			// String.split drops trailing empty parts, so "A,B," gives length 2 and hides
			// tvDetail3. When labelType is empty, the three detail views are left as they were.
			if (!TextUtils.isEmpty(labelType)) {
				String[] labelTypes = labelType.split(",");
				if (labelTypes != null && labelTypes.length > 0) {
					if (labelTypes.length == 0) {
						holder.tvDetail1.setVisibility(View.GONE);
						holder.tvDetail2.setVisibility(View.GONE);
						holder.tvDetail3.setVisibility(View.GONE);
					} else if (labelTypes.length == 1) {
						if (TextUtils.isEmpty(labelTypes[0])) {
							holder.tvDetail1.setVisibility(View.GONE);
						} else {
							holder.tvDetail1.setText(labelTypes[0]);
							holder.tvDetail1.setVisibility(View.VISIBLE);

						}
						holder.tvDetail2.setVisibility(View.GONE);
						holder.tvDetail3.setVisibility(View.GONE);

					} else if (labelTypes.length == 2) {
						if (TextUtils.isEmpty(labelTypes[0])) {
							holder.tvDetail1.setVisibility(View.GONE);
						} else {
							holder.tvDetail1.setText(labelTypes[0]);
							holder.tvDetail1.setVisibility(View.VISIBLE);

						}

						if (TextUtils.isEmpty(labelTypes[1])) {
							holder.tvDetail2.setVisibility(View.GONE);
						} else {
							holder.tvDetail2.setText(labelTypes[1]);
							holder.tvDetail2.setVisibility(View.VISIBLE);

						}
						holder.tvDetail3.setVisibility(View.GONE);

					} else if (labelTypes.length >= 3) {
						if (TextUtils.isEmpty(labelTypes[0])) {
							holder.tvDetail1.setVisibility(View.GONE);
						} else {
							holder.tvDetail1.setText(labelTypes[0]);
							holder.tvDetail1.setVisibility(View.VISIBLE);

						}

						if (TextUtils.isEmpty(labelTypes[1])) {
							holder.tvDetail2.setVisibility(View.GONE);
						} else {
							holder.tvDetail2.setText(labelTypes[1]);
							holder.tvDetail2.setVisibility(View.VISIBLE);

						}

						if (TextUtils.isEmpty(labelTypes[2])) {
							holder.tvDetail3.setVisibility(View.GONE);
						} else {
							holder.tvDetail3.setText(labelTypes[2]);
							holder.tvDetail3.setVisibility(View.VISIBLE);

						}

					}

				} else {
					holder.tvDetail1.setVisibility(View.GONE);
					holder.tvDetail2.setVisibility(View.GONE);
					holder.tvDetail3.setVisibility(View.GONE);
				}
			}
			// Glide loads the icon URL and falls back to the gray color on error. When there is no
			// URL it loads the color itself, so the recycled image is still replaced.
			if (!TextUtils.isEmpty(url)) {
				Glide.with(mContext).load(url).error(R.color.gray_4)
						.into(holder.ivImage);

			} else {
				Glide.with(mContext).load(R.color.gray_4).into(holder.ivImage);
			}

			
			// Only notifies the listener when the record was not followed at bind time. Taps on a
			// followed row's top area do nothing.
			holder.llFollowTop.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(!isFocus){
						if(mListener != null){
							mListener.focusListen(position);
						}
					}
				}
			});

			// A new listener is set on each bind, which replaces the one left by the row's
			// previous record, so the tap always opens the record now shown.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(mContext,
							PersonZoneActivity.class);
					intent.putExtra("person_name", elit.getNickName());
					intent.putExtra("person_id", elit.getUserId());
					intent.putExtra("person_elite_id", elit.getEliteId());
					intent.putExtra("person_url", elit.getUserIcon());
					Route.route().nextControllerWithIntent(
							(Activity) mContext,
							PersonZoneActivity.class.getName(),
							Route.WITHOUT_RESULTCODE, intent);

				}
			});

		}
		return convertView;

	}

    
	private String getLabel(String item) {
		String label = "";
		if (item.equals("1")) {
			label = "房抵";
		} else if (item.equals("2")) {
			label = "车抵";
		} else if (item.equals("3")) {
			label = "个信";
		} else if (item.equals("4")) {
			label = "企信";
		} else if (item.equals("5")) {
			label = "中介";
		} else if (item.equals("6")) {
			label = "银行";
		} else if (item.equals("7")) {
			label = "其它";
		}
		return label;
	}

	/**
	 * Caches the row's child views so that recycled rows skip findViewById.
	 */
	private static class ViewHolder {
		ImageView ivImage;
		TextView tvName;
		TextView tvJob;
		TextView tvDetail1;
		TextView tvDetail2;
		TextView tvDetail3;
		TextView tvFollow;
		ImageView ivFollowImage;
		LinearLayout llFollowTop;
		TextView tvFollowStatus;
		LinearLayout llFollow;
		TextView tvDelete;
	}
	
	/**
	 * Receives the adapter position of the tapped row. The caller maps it back to its own list.
	 */
	public interface FocusListener{
		void focusListen(int position);
	}
	/**
	 * Public, so it can also be set directly. While it is null, taps are ignored.
	 */
	public FocusListener mListener;

	public FocusListener getListener() {
		return mListener;
	}

	public void setListener(FocusListener mListener) {
		this.mListener = mListener;
	}

}
