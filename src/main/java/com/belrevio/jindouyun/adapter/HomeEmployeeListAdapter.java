/*
 * Binds a list of RsRecruit job posts to list rows that show job title, salary, company, address,
 * date, a summary line and a business-type tag, and open the post's detail screen on tap. getView
 * inflates item_home_employee_list only for new rows and caches the child views in a ViewHolder
 * saved as the row's tag. The isDelete flag fixed at construction decides whether each row shows a
 * delete control; a tap on it reports the row's position through OnDeleteOnClickListener, which
 * the owner registers with setOnDeleteOnClickListener. setData swaps in a new list and asks the
 * list view to redraw.
 */
package com.belrevio.jindouyun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.controller.EmployDetailActivity;
import com.belrevio.jindouyun.networkservice.model.RsRecruit;
import com.belrevio.jindouyun.utils.DateUtils;
import com.soldano.taco.mvvm.Route;

import java.util.Date;
import java.util.List;

public class HomeEmployeeListAdapter extends BaseAdapter {

  /**
   * Final, so the delete control's visibility is the same for the adapter's whole life.
   */
  private final boolean isDelete;
  private Context mContext;
  private List<RsRecruit> mList;
  private LayoutInflater mInflater;

  /**
   * The Context must be an Activity, because the row tap handler casts it.
   */
  public HomeEmployeeListAdapter(Context mContext, List<RsRecruit> mList, boolean isDelete) {
    this.isDelete = isDelete;
    this.mContext = mContext;
    this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.mList = mList;
  }

  /**
   * Replaces the held list and calls notifyDataSetChanged so the list view asks for the count and
   * rows again; the caller keeps ownership of the list it passes.
   */
  public void setData(List<RsRecruit> mList) {
    this.mList = mList;
    notifyDataSetChanged();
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
    // Positions serve as ids, so the position passed to onDelete is the only handle on a row.
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {

    ViewHolder holder;
    if (convertView == null) {

      holder = new ViewHolder();
      convertView = mInflater.inflate(R.layout.item_home_employee_list, parent, false);
      holder.tvJob = (TextView) convertView
          .findViewById(R.id.tv_home_employee_job);
      holder.tvSalary = (TextView) convertView
          .findViewById(R.id.tv_home_employee_salary);
      holder.tvCompanyName = (TextView) convertView
          .findViewById(R.id.tv_home_employee_company_name);
      holder.tvAddress = (TextView) convertView
          .findViewById(R.id.tv_product_follow);
      holder.tvDetail1 = (TextView) convertView
          .findViewById(R.id.tv_detail1);
      holder.tvDetail2 = (TextView) convertView
          .findViewById(R.id.tv_detail2);
      holder.tvDetail3 = (TextView) convertView
          .findViewById(R.id.tv_detail3);
      holder.tvTime = (TextView) convertView
          .findViewById(R.id.tv_product_time);
      holder.tvInfo = (TextView) convertView
          .findViewById(R.id.tv_home_employer_info);
      holder.tvDelete = (TextView) convertView.findViewById(R.id.delete_my_employee);
      convertView.setTag(holder);//绑定ViewHolder对象
    } else {

      // 存在就获取其控件
      holder = (ViewHolder) convertView.getTag();
    }
    // Visibility is set in both branches, so a reused row always matches the flag.
    if (isDelete){
      holder.tvDelete.setVisibility(View.VISIBLE);
      // The listener field is read at tap time, not at bind time, so a listener set after the rows
      // were drawn still gets the calls.
      holder.tvDelete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (onDeleteOnClickListener != null){
            // Reports the position at the time of binding; the adapter does not remove anything
            // itself, and the owner must update the list, for example through setData.
            onDeleteOnClickListener.onDelete(position);
          }
        }
      });
    }else {
      holder.tvDelete.setVisibility(View.INVISIBLE);
    }
    // 设置内容
    final RsRecruit recruit = mList.get(position);

    // A null entry leaves every view of a reused row as it was and makes the row tap do nothing.
    if (recruit != null) {

      //业务类型
      int busiType = recruit.getBusinessType();
      //公司职位
      String name = recruit.getJob();
      if (!TextUtils.isEmpty(name)) {
        holder.tvJob.setText("" + name);
      }
      //时间
      long time = recruit.getCreatedDate();
      // createdDate is taken as milliseconds, and zero or negative clears the view, e.g. 0 gives
      // "" while a positive time is formatted as "yyyy/MM/dd".
      if (time > 0) {

        String s = DateUtils.stringFromTime(new Date(time), "yyyy/MM/dd");
        holder.tvTime.setText(s);
      } else {
        holder.tvTime.setText("");
      }
      //薪资
      if (!TextUtils.isEmpty(recruit.getSalary())) {
        holder.tvSalary.setText(recruit.getSalary());
      } else {
        holder.tvSalary.setText("");
      }
      //地址
      if (!TextUtils.isEmpty(recruit.getJobAddress())) {
        holder.tvAddress.setText(recruit.getJobAddress());
      } else {
        holder.tvAddress.setText("");
      }
      //公司
      String companyName = recruit.getCompanyName();
      if (!TextUtils.isEmpty(companyName)) {
        holder.tvCompanyName.setText("" + companyName);
      } else {
        holder.tvCompanyName.setText("");
      }
      String des = "";
      if (!TextUtils.isEmpty(recruit.getJob())) {
        des = recruit.getJob();
      }
      // getExperience and getEducation return a nullable wrapper, so null is turned into 0 before
      // unboxing; 0 and any code outside the mapped ranges give empty text.
      int experience = 0;
      if (recruit.getExperience() != null) {
        experience = recruit.getExperience();
      }
      int education = 0;
      if (recruit.getEducation() != null) {
        education = recruit.getEducation();
      }

      String educationText = "";
      String experienceText = "";

      if (experience == 1) {
        experienceText = "不限";
      } else if (experience == 2) {
        experienceText = "一年以上";
      } else if (experience == 3) {
        experienceText = "两至三年";
      } else if (experience == 4) {
        experienceText = "三至五年";
      } else if (experience == 5) {
        experienceText = "五至十年";
      }

      if (education == 1) {
        educationText = "不限";
      } else if (education == 2) {
        educationText = "大专";
      } else if (education == 3) {
        educationText = "本科";
      } else if (education == 4) {
        educationText = "研究生";
      } else if (education == 5) {
        educationText = "硕士";
      } else if (education == 6) {
        educationText = "博士";
      }

      // Job, experience and education are joined with single spaces, e.g. job "会计", experience 3
      // and education 3 give "会计 两至三年 本科"; missing parts leave their separators, e.g. only
      // education 2 gives "  大专".
      String educationAndExperience = des + " "
          + experienceText + " " + educationText;


      if (!TextUtils.isEmpty(educationAndExperience)) {
        holder.tvInfo.setText(educationAndExperience);
      }


      // Made visible first so a row hidden for an earlier item shows again; codes 1 to 7 set a
      // label and any other code hides it.
      holder.tvDetail1.setVisibility(View.VISIBLE);

      if (busiType == 1) {
        holder.tvDetail1.setText("房抵");
      } else if (busiType == 2) {
        holder.tvDetail1.setText("车抵");
      } else if (busiType == 3) {
        holder.tvDetail1.setText("个信");
      } else if (busiType == 4) {
        holder.tvDetail1.setText("企信");
      } else if (busiType == 5) {
        holder.tvDetail1.setText("中介");
      } else if (busiType == 6) {
        holder.tvDetail1.setText("银行");
      } else if (busiType == 7) {
        holder.tvDetail1.setText("其他");
      } else {
        holder.tvDetail1.setVisibility(View.GONE);
      }

    }
    // Rebound each time, capturing this row's recruit; a null recruit makes the tap return without
    // navigating.
    convertView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (recruit == null) {
          return;
        }
        Intent it = new Intent(mContext, EmployDetailActivity.class);
        it.putExtra("recruit_id", recruit.getRecruitId());
        Route.route().nextControllerWithIntent((Activity) mContext,
                EmployDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, it);
      }
    });
    return convertView;
  }

  private OnDeleteOnClickListener onDeleteOnClickListener;

  public void setOnDeleteOnClickListener(OnDeleteOnClickListener onDeleteOnClickListener) {
    this.onDeleteOnClickListener = onDeleteOnClickListener;
  }

  private static class ViewHolder {

    ImageView ivIcon;
    TextView tvJob;
    TextView tvType;
    TextView tvSalary;
    TextView tvCompanyName;
    TextView tvAddress;
    TextView tvDetail1;
    TextView tvDetail2;
    TextView tvDetail3;
    TextView tvTime;
    TextView tvInfo;
    TextView tvDelete;
  }

  /**
   * Implemented by the screen that owns the list; onDelete gets the position that was bound to the
   * tapped row.
   */
  public interface OnDeleteOnClickListener{
    void onDelete(int position);
  }
}
