/*
 * Builds one of several picker pop-ups, chosen by the PopFunc passed at construction: search type,
 * nearby-merchant filter, product price range or appeal type. initPopupWindow applies the shared
 * window settings and then inflates the layout for that mode. Each selection stores its result in
 * a field (searchType, filterType, startPrice and endPrice, or appealType). It then calls the
 * listener's onClick with the mode and dismisses the window. Because the field is written before
 * the callback, the caller reads the choice through the getters inside onClick. The price
 * EditTexts exist only in product-filter mode, so the price setters and the keyboard handling
 * depend on that mode.
 */
package com.belrevio.jindouyun.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.utils.SoftKeyboardUtils;

import java.util.List;

/**
 * 自定义PopupWindow
 */
public class CustomizePopupWindow extends PopupWindow implements View.OnClickListener,
        AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener,
        RadioGroup.OnCheckedChangeListener {

    private Context context;
    /**
     * Fixed at construction. It picks the layout in initPopupWindow, is handed back to the
     * listener on every selection, and decides whether dismiss hides the keyboard.
     */
    private PopFunc func;
    /**
     * Every selection path calls this directly. The two-argument constructor fills it with a no-op
     * so those calls always have a target. The other constructors store whatever the caller
     * passes.
     */
    private PopupWindowListener listener;
    /**
     * Root view from whichever init method ran. It stays null for a mode with no case in
     * initPopupWindow.
     */
    private View contentView;

    //*****************************************************************************
//    商家or商品搜索
//*****************************************************************************
    private int searchType;

    //*****************************************************************************
//    附近的商户标题类别选择
//*****************************************************************************
    private RadioGroup filterRg;
    /**
     * Starts at 4, the same code onCheckedChanged gives ten_rb, so reading it before any choice
     * yields that option.
     */
    private int filterType = 4;

    //*****************************************************************************
//    商品筛选
//*****************************************************************************
    private EditText startPriceEt, endPriceEt;
    /**
     * 0 means no bound. onClick stores 0 for an empty field, and the setters clear the field
     * instead of showing "0".
     */
    private int startPrice = 0, endPrice = 0;

    //*****************************************************************************
//    商品标题类别
//*****************************************************************************
    private List<String> categoryList;
    private int categoryType;

    //*****************************************************************************
//    纠纷申诉类型
//*****************************************************************************
    private int appealType;


    public int getAppealType() {
        return appealType;
    }

    public void setAppealType(int appealType) {
        this.appealType = appealType;
    }

    public int getStartPrice() {
        return startPrice;
    }

    /**
     * Updates both the field and the EditText, so it only works in product-filter mode, where
     * startPriceEt was looked up. For example, 250 shows "250" with the cursor at index 3, after
     * the last digit.
     */
    public void setStartPrice(int startPrice) {
        this.startPrice = startPrice;

        if (startPrice == 0) {
            startPriceEt.setText("");
        } else {
            int length = ("" + startPrice).length();
            startPriceEt.setText(startPrice + "");
            startPriceEt.setSelection(length);
        }
    }

    public int getEndPrice() {
        return endPrice;
    }

    /**
     * Same rules as setStartPrice: 0 empties endPriceEt, and any other value is shown with the
     * cursor placed after its last digit.
     */
    public void setEndPrice(int endPrice) {
        this.endPrice = endPrice;

        if (endPrice == 0) {
            endPriceEt.setText("");
        } else {
            int length = ("" + endPrice).length();
            endPriceEt.setText(endPrice + "");
            endPriceEt.setSelection(length);
        }
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public List<String> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<String> categoryList) {
        this.categoryList = categoryList;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public CustomizePopupWindow(Context context, PopFunc func) {
        super(context);

        this.context = context;
        this.func = func;
        // A do-nothing listener, so selection handlers can call listener.onClick without checking
        // for null.
        this.listener = new PopupWindowListener() {
            @Override
            public void onClick(PopFunc func) {
            }
        };
        initPopupWindow();
    }

    public CustomizePopupWindow(Context context, PopFunc func, PopupWindowListener
            listener) {
        super(context);

        this.context = context;
        this.func = func;
        this.listener = listener;
        initPopupWindow();
    }

    /**
     * categoryList is only stored here for later reads through getCategoryList; initPopupWindow
     * does not use it.
     */
    public CustomizePopupWindow(Context context, PopFunc func, PopupWindowListener
            listener, List<String> categoryList) {
        super(context);

        this.context = context;
        this.func = func;
        this.listener = listener;
        this.categoryList = categoryList;
        initPopupWindow();
    }

    /**
     * 自定义弹出类型
     */
    public enum PopFunc {
        FUNC_POPUP_SEARCH_TYPE,
        /**
         * This mode has no case in initPopupWindow, so no layout is inflated and no content view
         * is set for it.
         */
        FUNC_POPUP_SELLER_TITLE_CATEGORY,
        FUNC_POPUP_NEAR_FILTER,
        FUNC_POPUP_PRODUCT_FILTER,
        FUNC_POPUP_APPEAL_TYPE
    }

    /**
     * Shared setup first, then the mode-specific layout. The window wraps its content, and being
     * focusable and outside-touchable with a background drawable lets a touch outside it or the
     * back key close it.
     */
    private void initPopupWindow() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());

        switch (func) {
            case FUNC_POPUP_SEARCH_TYPE:
                initSearchType();
                break;
            case FUNC_POPUP_NEAR_FILTER:
                initNearFilter();
                break;
            case FUNC_POPUP_PRODUCT_FILTER:
                initProductFilter();
                break;
            case FUNC_POPUP_APPEAL_TYPE:
                initAppealType();
                break;
        }
    }

    /**
     * 初始化申诉类型窗口
     */
    private void initAppealType() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the view becomes the popup's content rather than a
        // child of an existing hierarchy.
        contentView = inflater.inflate(R.layout.popupwindow_appeal_type,
                null);

        TextView refundMoneyTv = (TextView) contentView.findViewById(R.id.refund_money_tv);
        TextView refundGoodsTv = (TextView) contentView.findViewById(R.id.refund_goods_tv);
        TextView complainTv = (TextView) contentView.findViewById(R.id.complain_tv);
        refundMoneyTv.setOnClickListener(this);
        refundGoodsTv.setOnClickListener(this);
        complainTv.setOnClickListener(this);

        setContentView(contentView);
        setAnimationStyle(R.style.searchTypePopupAnimation);
    }

    /**
     * 初始化商品筛选窗口
     */
    private void initProductFilter() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow_seller_wine_filter,
                null);

        // These two fields are non-null only after this method runs; setStartPrice, setEndPrice,
        // onClick and dismiss all read them.
        startPriceEt = (EditText) contentView.findViewById(R.id.start_price_et);
        endPriceEt = (EditText) contentView.findViewById(R.id.end_price_et);
        Button confirmBtn = (Button) contentView.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(this);

        setContentView(contentView);
        setAnimationStyle(R.style.searchTypePopupAnimation);
    }

    /**
     * 初始化附近商户筛选窗口
     */
    private void initNearFilter() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow_near_merchant_filter,
                null);

        filterRg = (RadioGroup) contentView.findViewById(R.id.filter_rg);
        filterRg.setOnCheckedChangeListener(this);

        setContentView(contentView);
        setAnimationStyle(R.style.searchTypePopupAnimation);
    }

    /**
     * 初始化搜索类型选择窗口
     */
    private void initSearchType() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow_search_type,
                null);

        setContentView(contentView);
        setAnimationStyle(R.style.searchTypePopupAnimation);

        TextView goodsTv = (TextView) contentView.findViewById(R.id.goods_tv);
        TextView sellerTv = (TextView) contentView.findViewById(R.id.seller_tv);
        goodsTv.setOnClickListener(this);
        sellerTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch writes its result field before calling the listener, so the callback sees
        // the new value through the getters.
        switch (v.getId()) {
            case R.id.confirm_btn:
                // Empty text maps to 0. Any other text goes to Integer.parseInt, which throws
                // NumberFormatException for non-integer text or values beyond int range, such as
                // 3000000000.
                if (startPriceEt.getText().toString().isEmpty()) {
                    startPrice = 0;
                } else {
                    startPrice = Integer.parseInt(startPriceEt.getText().toString());
                }

                if (endPriceEt.getText().toString().isEmpty()) {
                    endPrice = 0;
                } else {
                    endPrice = Integer.parseInt(endPriceEt.getText().toString());
                }
                // The listener runs while the window is still showing; the keyboard is hidden and
                // the window closed after it returns.
                listener.onClick(func);
                SoftKeyboardUtils.hideSoftInput(context, startPriceEt);
                SoftKeyboardUtils.hideSoftInput(context, endPriceEt);
                dismiss();
                break;
            case R.id.seller_tv:
                // Search type codes: seller is 2 and goods is 1.
                searchType = 2;
                listener.onClick(func);
                dismiss();
                break;
            case R.id.refund_money_tv:
                // Appeal codes: refund money is 1, refund goods is 2 and complaint is 3.
                appealType = 1;
                listener.onClick(func);
                dismiss();
                break;
            case R.id.refund_goods_tv:
                appealType = 2;
                listener.onClick(func);
                dismiss();
                break;
            case R.id.complain_tv:
                appealType = 3;
                listener.onClick(func);
                dismiss();
                break;
            case R.id.goods_tv:
                searchType = 1;
                listener.onClick(func);
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a view with id category_gv notifies and closes. The clicked position is not stored,
        // so the listener learns only the mode.
        switch (parent.getId()) {
            case R.id.category_gv:
                listener.onClick(func);
                dismiss();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Codes run 1 to 5 for one_rb, three_rb, five_rb, ten_rb and ten_more_rb. An unlisted id
        // leaves filterType unchanged but still notifies and dismisses.
        switch (checkedId) {
            case R.id.one_rb:
                filterType = 1;
                break;
            case R.id.three_rb:
                filterType = 2;
                break;
            case R.id.five_rb:
                filterType = 3;
                break;
            case R.id.ten_rb:
                filterType = 4;
                break;
            case R.id.ten_more_rb:
                filterType = 5;
                break;
        }
        listener.onClick(func);
        dismiss();
    }

    @Override
    public void dismiss() {
        // Closing by an outside touch or the back key also passes through here. Product-filter
        // mode hides the keyboard for both price fields so it does not stay open. Other modes skip
        // this because those fields are null there.
        switch (func) {
            case FUNC_POPUP_PRODUCT_FILTER:
                SoftKeyboardUtils.hideSoftInput(context, startPriceEt);
                SoftKeyboardUtils.hideSoftInput(context, endPriceEt);
                break;
        }
        super.dismiss();
    }

    /**
     * Gets only the mode; the chosen value must be read from the window's getters.
     */
    public interface PopupWindowListener {
        void onClick(PopFunc func);
    }
}
