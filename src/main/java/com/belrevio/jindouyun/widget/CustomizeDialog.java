/*
 * One dialog whose body depends on the Func given at construction. onCreate sets a shared frame
 * with cancel and confirm buttons, then runs one init method that adds a view for that mode into
 * contentLayout. The user's choices land in fields (sex, expressType, birthday, the pickers, the
 * number field), which the caller reads through getters once the listener's onPositiveClick fires.
 * setSex, setShoppingNum and setTitleStr must be called before the dialog is first shown, because
 * onCreate reads them while building the view.
 */
package com.belrevio.jindouyun.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belrevio.jindouyun.R;
import com.soldano.taco.utils.DateUtil;
import com.soldano.taco.utils.ToastUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class CustomizeDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private CustomizeDialogListener listener;
	private Func func;

	private LinearLayout contentLayout;
	private DatePicker datePicker;
	private TimePicker timePicker;
	private String titleStr;

	/**
	 * 0 means no choice; the sex selector uses 1 for the male button and 2 for the female button.
	 */
	private int sex = 0;
	private TextView minusTv, plusTv;
	private String expressType = "配送";
	private EditText editNumEt;
	/**
	 * Only seeds the number field's starting text in the modify mode; the current count is read
	 * back from the field.
	 */
	private int shoppngNum;
	private boolean unShowFlag = false;
	private String birthday;


	/**
	 * onCreate handles seven of these ten values; the other three fall to the default case and
	 * show only the two buttons.
	 */
	public enum Func {
		FUNC_DIALOG_SEX_SELECTOR, FUNC_DIALOG_WINE_YEAR_SELECTOR,
		FUNC_DIALOG_DATE_SELECTOR, FUNC_DIALOG_ADD_SHOPPING, FUNC_DALOG_MODIFY_SHOPPING, FUNC_DIALOG_EXPRESS_SELECTOR, FUNC_DIALOG_EXPRESS_TIME_SELECTOR, FUNC_DIALOG_STR,
		FUNC_DIALOG_DRINK_AGE_SELECTOR, FUNC_DIALOG_HOBBY_SELECTOR
	}

	/**
	 * This class calls only onPositiveClick and onNegativeClick; the other two methods are never
	 * invoked from here.
	 */
	public interface CustomizeDialogListener {
		void onPositiveClick(Func func);

		void onNegativeClick(Func func);

		void onNeutralClick(Func func);

		void onInitDown(Func func);
	}

	public CustomizeDialog(Context context, CustomizeDialogListener listener,
			Func func) {
		super(context, R.style.Dialog);

		this.context = context;
		this.func = func;
		this.listener = listener;
	}

	/**
	 * Leaves the listener null, so the buttons just dismiss without notifying anyone.
	 */
	public CustomizeDialog(Context context, Func func) {
		super(context, R.style.Dialog);
		this.context = context;
		this.func = func;
	}

	public void setTitleStr(String titleStr) {
		this.titleStr = titleStr;
	}



	/**
	 * Needs both pickers, which are set together only in the express time mode. Month is the
	 * DatePicker's 0-based index plus 1, and no part is zero-padded: month index 0, hour 9 and
	 * minute 5 give "-1-" and "9:5:00".
	 */
	public String getDateStr() {
		String dateStr = datePicker.getYear() + "-"
				+ (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth()
				+ " " + timePicker.getCurrentHour() + ":"
				+ timePicker.getCurrentMinute() + ":" + "00";
		return dateStr;

	}

	public String getExpressType() {
		return expressType;
	}

	public void setExpressType(String expressType) {
		this.expressType = expressType;
	}

	/**
	 * The text watchers refill an emptied field with "1", so an empty field parses as 1.
	 */
	public int getShoppingNum() {
		return Integer.parseInt(editNumEt.getText().toString().trim());
	}

	public void setShoppingNum(int num) {
		this.shoppngNum = num;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public Func getFunc() {
		return func;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_cutomize);

		contentLayout = (LinearLayout) findViewById(R.id.content_layout);

		Button cancelBtn = (Button) findViewById(R.id.dialog_cancel_btn);
		Button confirmBtn = (Button) findViewById(R.id.dialog_confirm_btn);

		cancelBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);

		switch (func) {
		case FUNC_DIALOG_SEX_SELECTOR:
			initSexSelectorDialogView();
			break;
		case FUNC_DIALOG_DATE_SELECTOR:
			initDateSelectorDialogView();
			break;
		case FUNC_DIALOG_ADD_SHOPPING:
			initAddShoppingDialog();
			break;
		case FUNC_DALOG_MODIFY_SHOPPING:
			initModifyShoppingDialog();
			break;
		case FUNC_DIALOG_EXPRESS_SELECTOR:
			initExpressSelector();
			break;
		case FUNC_DIALOG_EXPRESS_TIME_SELECTOR:
			initExpressTimeSelector();
			break;
		case FUNC_DIALOG_STR:
			initStrDialog();
			break;
		default:
			break;
		}
	}

	private void initStrDialog() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_str, null);
		contentLayout.addView(view);
		TextView tv = (TextView) view.findViewById(R.id.dialog_title_tv);
		tv.setText(titleStr);
	}

	private void initExpressTimeSelector() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_express_time_selector, null);
		contentLayout.addView(view);

		// Looked up on the whole dialog rather than the inflated view; this works because the view
		// was added to contentLayout just above.
		datePicker = (DatePicker) findViewById(R.id.date_picker);
		timePicker = (TimePicker) findViewById(R.id.time_picker);
		Calendar c= Calendar.getInstance();
		datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
		// 可选日期范围：今天到一年后的今天
		try {
			// Today's year-month-day string is parsed by DateUtil to set the lower bound. If
			// parsing fails, the exception is only logged and the pickers keep their default
			// range.
			Date date = DateUtil.dateFromString(c.get(Calendar.YEAR)+ "-" + (c.get(c.MONTH) + 1) + "-" + c.get(c.DAY_OF_MONTH));
			datePicker.setMinDate(date.getTime());
			// The year and 1 are added as integers before the string concatenation starts, so the
			// upper bound is the same month and day one year later.
			Date date2 = DateUtil.dateFromString(c.get(Calendar.YEAR) + 1 + "-" + (c.get(c.MONTH) + 1) + "-" + c.get(c.DAY_OF_MONTH));
			datePicker.setMaxDate(date2.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		timePicker.setIs24HourView(true);

		timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));

		timePicker.setCurrentMinute(c.get(Calendar.MINUTE));

	}

	private void initExpressSelector() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_express_type_selector, null);
		contentLayout.addView(view);

		RadioGroup expressRg = (RadioGroup) view.findViewById(R.id.express_rg);
		RadioButton button = (RadioButton) view.findViewById(R.id.express_rb);
		RadioButton button1 = (RadioButton) view.findViewById(R.id.my_rb);
		// expressType keeps its default until the user changes the checked button, and then tracks
		// the chosen button.
		expressRg
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.express_rb:
							expressType = "配送";
							break;
						case R.id.my_rb:
							expressType = "自提";
							break;
						default:
							break;
						}
					}
				});
	}

	private void initModifyShoppingDialog() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_add_shopping, null);
		contentLayout.addView(view);
		TextView titleTv = (TextView) view.findViewById(R.id.dialog_title_tv);
		// Reuses the add-shopping layout and only swaps in a different title.
		titleTv.setText("修改商品数量");
		minusTv = (TextView) view.findViewById(R.id.minus_tv);
		plusTv = (TextView) view.findViewById(R.id.plus_tv);

		minusTv.setOnClickListener(this);
		plusTv.setOnClickListener(this);

		editNumEt = (EditText) view.findViewById(R.id.edit_num_et);
		// shoppngNum defaults to 0 when setShoppingNum was not called first.
		String numStr = shoppngNum + "";
		editNumEt.setText(numStr);
		// Moves the caret to the end of the prefilled number.
		editNumEt.setSelection(numStr.length());

		editNumEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Setting "1" fires afterTextChanged again, but the text is then non-empty, so the
				// recursion stops after one step.
				if (s.toString().trim().isEmpty()) {
					editNumEt.setText("1");
				}
			}
		});
	}

	private void initAddShoppingDialog() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_add_shopping, null);
		contentLayout.addView(view);

		minusTv = (TextView) view.findViewById(R.id.minus_tv);
		plusTv = (TextView) view.findViewById(R.id.plus_tv);

		minusTv.setOnClickListener(this);
		plusTv.setOnClickListener(this);

		editNumEt = (EditText) view.findViewById(R.id.edit_num_et);
		// Places the caret after the first character of the text preset by the layout.
		editNumEt.setSelection(1);

		editNumEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().trim().isEmpty()) {
					editNumEt.setText("1");
				}
			}
		});

	}


	private void initDateSelectorDialogView() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_datepick, null);
		contentLayout.addView(view);

		datePicker = (DatePicker) view.findViewById(R.id.date_picker);
		datePicker.setCalendarViewShown(false);
		// Opens on month index 0, which is January, of 1990. No change listener is set, so the
		// date is read from the picker on confirm.
		datePicker.init(1990, 0, 1, null);
	}

	private void initSexSelectorDialogView() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_sex_selector, null);
		contentLayout.addView(view);

		RadioGroup sexRg = (RadioGroup) view.findViewById(R.id.sex_rg);

		RadioButton maleBtn = (RadioButton) view.findViewById(R.id.sex_male_rb);
		RadioButton femaleBtn = (RadioButton) view
				.findViewById(R.id.sex_female_rb);

		// A sex of 0 leaves both buttons unchecked.
		if (sex == 1) {
			maleBtn.setChecked(true);
		} else if (sex == 2) {
			femaleBtn.setChecked(true);
		}

		sexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.sex_male_rb:
					sex = 1;
					break;
				case R.id.sex_female_rb:
					sex = 2;
					break;
				default:
					break;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.minus_tv:
			// The count never drops below 1; at 1 a toast is shown instead.
			int num = Integer.parseInt(editNumEt.getText().toString());
			if (num <= 1) {
				ToastUtils.show(context, "不能再少了！");
			} else {
				num--;
				editNumEt.setText(num + "");
				// The caret goes to the end of the new text: going from 10 to 9 puts it at 1.
				editNumEt.setSelection(new String(num + "").length());
			}
			break;
		case R.id.plus_tv:
			// There is no upper bound on the count.
			int num1 = Integer.parseInt(editNumEt.getText().toString());
			num1++;
			editNumEt.setText(num1 + "");
			editNumEt.setSelection(new String(num1 + "").length());
			break;
		case R.id.dialog_cancel_btn:
			if (listener != null) {
				listener.onNegativeClick(func);
			}
			dismiss();
			break;
		case R.id.dialog_confirm_btn:
			// Month and day are zero-padded: month index 2 becomes 3, then "03", and day 7 becomes
			// "07". The birthday is stored before the listener runs, so the listener can read it
			// through getBirthday.
			if (func == Func.FUNC_DIALOG_DATE_SELECTOR) {
				int month = datePicker.getMonth() + 1;
				String monthStr;
				if (month < 10) {
					monthStr = "0" + month;
				} else {
					monthStr = "" + month;
				}

				int day = datePicker.getDayOfMonth();
				String dayStr;
				if (day < 10) {
					dayStr = "0" + day;
				} else {
					dayStr = "" + day;
				}

				this.birthday = String.format("%d-%s-%s", datePicker.getYear(),
						monthStr, dayStr);
			}

			// The listener runs before dismiss, so it can still read the pickers and fields of the
			// open dialog.
			if (listener != null) {
				listener.onPositiveClick(func);
			}
			dismiss();
			break;
		default:
			break;
		}
	}
}
