/*
 * Shows the signed-in user's delivery addresses and lets the user pick one or delete one. Each
 * action is a server request through doTask, and refreshData handles each reply by checking its
 * method name. Picking a row first makes it the default on the server; the reply to that request
 * then returns the row to the caller and closes the screen. Deleting a row opens a confirmation
 * dialog, and the row is removed from the list only after the server confirms. The index fields
 * setPosition and deletePosition carry the chosen row from the request to its reply.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.AddressesListAdapter;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.AddressViewModel;
import com.belrevio.jindouyun.networkservice.model.Address;
import com.belrevio.jindouyun.widget.CustomizeDialog;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class AddressActivity extends CommonBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AddressesListAdapter.DeleteListener {

    /**
     * Key under which the chosen Address is put, as a Serializable, into the result Intent.
     */
    public static final String ADDRESS = "address";

    public static final int REQUEST_ADD_ADDRESS = 100;
    public static final int REQUEST_MODIFY_ADDRESS = 101;

    private ImageView ivReturn;
    private TextView tvCreate;
    private ListView lvAddress;
    private AddressesListAdapter adapter;

    private AddressViewModel presentModel;
    private List<Address> addressList;
    private boolean isCreateAddress = false;
    /**
     * Index into addressList of the address being made default. doRequestSetDefaultAddress reads
     * it and so does the reply, so it must not change while the request is in flight.
     */
    private int setPosition;

    private CustomizeDialog deleteDialog;
    /**
     * Row index taken from the tapped delete view's tag. It is used both to build the delete
     * request and to remove the row once the server confirms.
     */
    private int deletePosition;

    /**
     * 删除对话框操作监听
     */
    private CustomizeDialog.CustomizeDialogListener dialogListener = new CustomizeDialog.CustomizeDialogListener() {

        // Only the positive button does anything: it sends the delete request for the row recorded
        // in deletePosition.
        public void onPositiveClick(CustomizeDialog.Func func) {
            doRequestDeleteAddress();
        }

        public void onNeutralClick(CustomizeDialog.Func func) {

        }

        public void onNegativeClick(CustomizeDialog.Func func) {

        }

        public void onInitDown(CustomizeDialog.Func func) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        initTitle();
        initViews();
        // The list loads as soon as the views exist; the result arrives later in refreshData.
        doRequestGetAllAddress();
    }

    private void initTitle() {
        View titleLayout = findViewById(R.id.title_my_address_layout);
        ivReturn = (ImageView) titleLayout.findViewById(R.id.common_activity_title_left_iv);
        TextView tvMiddle = (TextView) titleLayout.findViewById(R.id.common_activity_title_middle_tv);
        tvMiddle.setText("我的收货地址");
        tvMiddle.setTextColor(getResources().getColor(R.color.white));

        ivReturn.setOnClickListener(this);
    }

    private void initViews() {
        tvCreate = (TextView) findViewById(R.id.tv_new_address);
        tvCreate.setOnClickListener(this);
        lvAddress = (ListView) findViewById(R.id.lv_my_address);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // refreshData reads addressList from this view model, so the cast must succeed before any
        // reply arrives.
        presentModel = (AddressViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String error) {
        super.requestFailedHandle(token, errorCode, error);
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // Each branch matches one method name passed to doTask.
        if (token.method.equals("getAllAddress")) {
            addressList = presentModel.addressList;
            if (addressList != null) {
                // A new adapter is built on every load, with this activity as its delete listener.
                adapter = new AddressesListAdapter(this, addressList, this);
                lvAddress.setAdapter(adapter);
                lvAddress.setOnItemClickListener(this);

                // With exactly one address, or when isCreateAddress is set, row 0 is made default
                // automatically. Example: one address gives setPosition 0, a setDefaultAddress
                // request, and its reply returns that address and closes the screen.
                if (isCreateAddress || addressList.size() == 1) {
                    setPosition = 0;
                    doRequestSetDefaultAddress();
                }
            }
        } else if (token.method.equals("setDefaultAddress")) {
            // Clears every flag, then sets only row setPosition, so exactly one row shows as
            // default.
            for (int i = 0; i < addressList.size(); i++) {
                addressList.get(i).setIsDefault(false);
            }
            addressList.get(setPosition).setIsDefault(true);
            adapter.notifyDataSetChanged();

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ADDRESS, addressList.get(setPosition));
            intent.putExtras(bundle);

            // Choosing a row both sets it as default and hands it back to the caller.
            setResult(RESULT_OK, intent);
            finish();
            isCreateAddress = false;
        } else if (token.method.equals("deleteAddress")) {
            ToastUtils.show(this, "删除成功");
            // The row is removed using the same deletePosition captured when the dialog opened.
            addressList.remove(deletePosition);
            adapter.notifyDataSetChanged();
        }
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv:
                finish();
                break;
            case R.id.common_activity_title_left_tv:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setPosition = position;
        doRequestSetDefaultAddress();
    }

    private void doRequestGetAllAddress() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The user id is turned into a String by concatenation.
        params.put("userId", "" + UserCenter.getInstance().getUser().getUserId());
        doTask("getAllAddress", params);
    }

    private void doRequestSetDefaultAddress() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", "" + UserCenter.getInstance().getUser().getUserId());
        params.put("addressId", "" + addressList.get(setPosition).getAddressId());
        doTask("setDefaultAddress", params);
    }

    private void doRequestDeleteAddress() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", "" + UserCenter.getInstance().getUser().getUserId());
        params.put("addressId", "" + addressList.get(deletePosition).getAddressId());
        doTask("deleteAddress", params);
    }

    /**
     * Every return from a started screen reloads the list, whatever the request or result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        doRequestGetAllAddress();
    }

    @Override
    public void onDeleteListener(View v) {
        // The tag is cast to Integer and used as a row index in addressList.
        deletePosition = (Integer) v.getTag();

        deleteDialog = new CustomizeDialog(this, dialogListener, CustomizeDialog.Func.FUNC_DIALOG_STR);
        deleteDialog.setTitleStr("确认删除?");
        deleteDialog.show();
    }

}
