/*
 * Collects a loan product's details from a form and publishes them as a "releaseProduct" task,
 * uploading any chosen pictures first. Pictures are added through ChoosePicActivity (or the
 * camera), and their paths go into the static Bimp.paths list. GridAdapter decodes new paths on a
 * worker thread into Bimp.bitmaps and saves each bitmap through FileUtils under a name built from
 * the path. On publish, sendImgText rebuilds those saved names and uploads them with
 * UploadFileUtil, which reports back to mHandler, and doRequestReleaseProduct then validates the
 * form and sends it. The static Bimp state and refreshPic are shared beyond this screen, so
 * freshData resets them whenever the screen is left.
 */
package com.belrevio.jindouyun.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.ReleaseProductViewModel;
import com.belrevio.jindouyun.release.Bimp;
import com.belrevio.jindouyun.release.ChoosePicActivity;
import com.belrevio.jindouyun.release.FileUtils;
import com.belrevio.jindouyun.utils.UIUtils;
import com.belrevio.jindouyun.utils.UploadFileUtil;
import com.belrevio.jindouyun.widget.SelectBusinessPopupWindow;
import com.belrevio.jindouyun.widget.SelectProPayBackPopupWindow;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;
import com.soldano.taco.utils.WheelViewUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发布产品页面
 *
 */
public class ReleaseProductActivity extends CommonBaseActivity implements View.OnClickListener {
	/**
	 * 选择图片Intent标识
	 */
	public static final int CHOOSE_PRODUCT_IMG = 1001;

	/**
	 * Request code for the camera intent started in photo() and matched in onActivityResult; the
	 * album request uses CHOOSE_PRODUCT_IMG instead, and its grid refresh goes through refreshPic
	 * and onResume.
	 */
	private static final int TAKE_PICTURE = 0;
	private ReleaseProductViewModel presentModel;
	
	/**
	 * Stays 0 when UserCenter has no user at creation, and is then sent as "0".
	 */
	private int userId = 0;    //用户id
	private TextView tvProTypeName;
	private EditText etCreditName;
	private EditText etLeftReleaseExtra;   //额度输入框
	private EditText etRightReleaseExtra;
	private EditText etLTermTime;    //期限输入框
	private EditText etRTermTime;
	private TextView tvServePayway;
	private EditText etServeFee;
	private TextView tvCreditRelease;
	private EditText etCircle, etRebate, etLRate, etRRate, etBuyName, etDebar, etMaterialName, etDurationName, etIntroName;
	private RadioGroup rgCredit, rgCollection;
	private RadioButton rbCreditY, rbCreditN, rbCollY, rbCollN;
	/*是否流转*/
	private int ifCollect;
	private TextView titlecenterTv;
	private ImageView leftTitleImgIv;
	
	private SelectBusinessPopupWindow businessPop;
	private SelectProPayBackPopupWindow popupWindow;
	private LinearLayout rootView;
	
	/** 融资条件 Params*/
	/******************************************************/
	private String optionFlow;  //贷款流程
	private String title;	//产品标题
	private String minQuota;  //最小金额
	private String maxQuota;  //最大金额
	private String minTime ;  //最小期限
	private String maxTime ;  //最大期限
	private String serviceCharge;  //服务费
	private String rebate ;	//返点
	private String optionCycle;  //流转周期
	private String minInterest;  //最小利率
	private String maxInterest;  //最大利率
	private String productSuperiority;  //产品优势
	private String guaranteeFee;  //担保费
	private String entryRequirement;  //入驻要求
	private String homeRecommend;  //首页推荐
	private String debarSituation;  //不予放款
	private String materialRequirement;  //资料要求
	private String loanInstruction;  //贷款说明
	private String description;  // 备注
	private String specialInstruction;  //特别说明
	/**
	 * Stays 0 until one of the credit radio buttons is checked, and 0 is sent as is.
	 */
	private int ifCredit;//是否做征信   1:允许 2：不允许
	/**
	 * 0 means nothing was picked from the repayment popup, and doRequestReleaseProduct refuses to
	 * publish in that case.
	 */
	private int repaymentWay;  //还款方式  1：先息后本 2：等额本息 3：等额本金
	/**
	 * Set to 1–7 by the business-type buttons in onClick; 0 blocks publishing.
	 */
	private int fatherType; //产品父分类
	private int sonType ;  //产品子分类  0:默认0
	private GridAdapter adapter;
	/**
	 * Set by photo() before the camera starts and read back in onActivityResult, because that
	 * result path does not read the returned intent; a second photo() call overwrites it.
	 */
	private String path="";//拍照后的图像的绝对路径
	/**
	 * 上传图片成功后返回的地址
	 */
	private String imageUrl = "";
	/**
	 * 展示标签
	 */
	private String labelStr = "车贷,房贷";
	/**
	 * Created on the main thread, so its messages run there and it can dismiss the progress dialog
	 * and show toasts directly.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Upload completion code; the uploaded URLs come from the static UploadFileUtil.result
			// rather than from the message, so a null or empty list ends publishing with a toast.
			case 291:
				dismissProgress();
				List<String> resultList = UploadFileUtil.result;
				if(resultList == null || resultList.size() ==0){
					UIUtils.toast(ReleaseProductActivity.this, "上传失败");
					return;
				}
				// Form validation runs only after this point, so a missing repayment way or type
				// is reported after the pictures have already been uploaded.
				doRequestReleaseProduct(resultList);
				break;

			default:
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release_product);
		
		// Used as the anchor view for every popup shown from this screen.
		rootView = (LinearLayout) findViewById(R.id.ll_release_pro);
		// The user id is read once here; a login that happens while the screen is open is not
		// picked up.
		if (UserCenter.getInstance().getUser() != null) {
			userId = UserCenter.getInstance().getUser().getUserId();
		}
		initViews();
	}
	
	/** 初始化视图及点击监听*/
	private void initViews() {
		initTitle();
		
		etCreditName= (EditText) findViewById(R.id.et_credit_name);
		etLeftReleaseExtra = (EditText) findViewById(R.id.et_left_release_extra);
		etRightReleaseExtra = (EditText) findViewById(R.id.et_right_release_extra);
		etCircle = (EditText) findViewById(R.id.et_circle_name);
		rgCredit = (RadioGroup) findViewById(R.id.rg_credit);
		rgCollection = (RadioGroup) findViewById(R.id.rg_collection);
		rbCreditY = (RadioButton) findViewById(R.id.rb_credit_yes);
		rbCreditN = (RadioButton) findViewById(R.id.rb_credit_no);
		rbCollY = (RadioButton) findViewById(R.id.rb_collection_yes);
		rbCollN = (RadioButton) findViewById(R.id.rb_collection_no);
		// Maps the checked button to the codes sent in the request: 1 for yes, 2 for no.
		rgCredit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				if (checkedId == R.id.rb_credit_yes) {
					ifCredit = 1;
				} else if (checkedId == R.id.rb_credit_no) {
					ifCredit = 2;
				}
			}
		});
		// Same 1/2 mapping for the collection choice, stored in ifCollect.
		rgCollection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				if (checkedId == R.id.rb_collection_yes) {
					ifCollect = 1;
				} else if (checkedId == R.id.rb_collection_no) {
					ifCollect = 2;
				}
			}
		});
		etServeFee = (EditText) findViewById(R.id.et_serve_fee);
		etRebate = (EditText) findViewById(R.id.et_rebate);
		etLRate = (EditText) findViewById(R.id.et_left_release_rate);
		etRRate = (EditText) findViewById(R.id.et_right_release_rate);
		etLTermTime = (EditText) findViewById(R.id.et_left_release_term);
		etRTermTime = (EditText) findViewById(R.id.et_right_release_term);
		etBuyName = (EditText) findViewById(R.id.et_buy_name);
		etDebar = (EditText) findViewById(R.id.et_debar_name);
		etMaterialName = (EditText) findViewById(R.id.et_material_name);
		etDurationName = (EditText) findViewById(R.id.et_duration_name);
		etIntroName = (EditText) findViewById(R.id.et_intro_name);
		tvServePayway = (TextView) findViewById(R.id.tv_serve_payway);
		tvServePayway.setOnClickListener(this);
		tvCreditRelease = (TextView) findViewById(R.id.tv_credit_release);
		tvCreditRelease.setOnClickListener(this);
		tvProTypeName = (TextView)  findViewById(R.id.tv_flag_name);
		tvProTypeName.setOnClickListener(this);
		// The grid shows the decoded pictures plus a trailing add tile, so its size is
		// Bimp.bitmaps.size() + 1.
		GridView gvPics = (GridView) findViewById(R.id.gv_release_pro_pics);
		adapter = new GridAdapter(this);
		gvPics.setAdapter(adapter);
		gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The add tile (after the pictures) offers the album.
				if (position == Bimp.bitmaps.size()) {
					new PopupWindows(ReleaseProductActivity.this, rootView);
				}
			}
		});
	}

	/**
	 * 拍照
	 */
	public void photo() {
		// Builds a file named by the current time in milliseconds under a "myimage" folder on
		// external storage; the camera is asked to write the photo there through EXTRA_OUTPUT.
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);         
		File file = new File(Environment.getExternalStorageDirectory()+"/myimage/", String.valueOf(System.currentTimeMillis())+".jpg");
		path=file.getPath(); //获取文件的绝对路径  
		Uri imageUri = Uri.fromFile(file);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}
	
	/**
	 * 初始化标题以及返回按钮事件监听
	 */
	private void initTitle() {
		/** 初始化标题以及重置按钮监听*/
		View titleView = findViewById(R.id.credit_product_layout);
		leftTitleImgIv = (ImageView) titleView.findViewById(R.id.common_activity_title_left_iv);
		leftTitleImgIv.setVisibility(View.VISIBLE);
		TextView leftTitleTv = (TextView) titleView.findViewById(R.id.common_activity_title_left_tv);
		leftTitleTv.setVisibility(View.GONE);
		TextView rightTitleTv = (TextView) titleView.findViewById(R.id.common_activity_title_right_tv);
		rightTitleTv.setText("重置");
		rightTitleTv.setTextColor(getResources().getColor(R.color.blue_2));
		rightTitleTv.setVisibility(View.VISIBLE);
		rightTitleTv.setOnClickListener(this);
		leftTitleImgIv.setOnClickListener(this);
		titlecenterTv = (TextView) titleView.findViewById(R.id.common_activity_title_center_tv);
		titlecenterTv.setText("产品");
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		// The base class binds the view model; this cast throws ClassCastException if it is not a
		// ReleaseProductViewModel.
		presentModel=(ReleaseProductViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
		// Every failed task on this screen is reported as a failed publish, with the server's
		// message appended.
		UIUtils.toast(this, "发布失败!" +errorMsg);
	}
	
	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		// Only the publish task is handled; on success the shared picture state is cleared before
		// the screen closes, so the next visit starts empty.
		if(token.method.equals("releaseProduct")){
			UIUtils.toast(this, "发布产品成功!");
			freshData();
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The title back arrow behaves like the hardware back key: it drops any pending
			// refresh and clears the shared picture lists before finishing.
			case R.id.common_activity_title_left_iv://back
				refreshPic = 0;
				freshData();
				finish();
				break;
			case R.id.tv_flag_name: //产品类型选择
				// Passing this as the listener routes the popup's buttons into this same onClick,
				// where the btn_business_type_* cases handle them and dismiss businessPop.
				businessPop = new SelectBusinessPopupWindow(ReleaseProductActivity.this, this);
				businessPop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
				break;
			case R.id.tv_serve_payway: //还款方式选择
				// Same pattern for repayment: the btn_payway* cases below set repaymentWay and
				// dismiss this popup.
				popupWindow = new SelectProPayBackPopupWindow(ReleaseProductActivity.this, this);
				popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
				break;
			case R.id.tv_credit_release:  //发布
				// Every field is read as raw text; for example, blank maximum amount, term and
				// rate boxes become "0", while blank minimum boxes stay empty strings.
				title = etCreditName.getText().toString();
				minQuota = etLeftReleaseExtra.getText().toString();
				maxQuota = etRightReleaseExtra.getText().toString();
				minTime = etLTermTime.getText().toString();
				maxTime = etRTermTime.getText().toString();
				serviceCharge = etServeFee.getText().toString();
				entryRequirement = etBuyName.getText().toString();
				materialRequirement = etMaterialName.getText().toString();
				optionCycle = etCircle.getText().toString();
				rebate = etRebate.getText().toString();
				minInterest = etLRate.getText().toString();
				maxInterest = etRRate.getText().toString();
				productSuperiority = etIntroName.getText().toString();
				debarSituation = etDebar.getText().toString();
				optionFlow = etDurationName.getText().toString();
				if(TextUtils.isEmpty(maxTime))
					maxTime ="0";
				if(TextUtils.isEmpty(maxInterest))
					maxInterest="0";
				if(TextUtils.isEmpty(maxQuota))
					maxQuota="0";
				// Fields are captured before the upload starts, so edits made while uploading are
				// not included in the request.
				sendImgText();
				break;
			/*****************以下为 选择产品类型按钮************/
			case R.id.btn_business_type_house: //房抵
				// Business types are sent as codes 1–7 in the order of these cases, from 房抵 (1) to
				// 其它 (7); each case needs businessPop to exist, which holds because these buttons
				// live in that popup.
				fatherType = 1;
				tvProTypeName.setText("房抵");
				businessPop.dismiss();
				break;
			case R.id.btn_business_type_car: //车抵
				fatherType = 2;
				tvProTypeName.setText("车抵");
				businessPop.dismiss();
				break;
			case R.id.btn_business_type_person:  //个信
				fatherType = 3;
				tvProTypeName.setText("个信");
				businessPop.dismiss();
				break;
			case R.id.btn_business_type_enterprise:  //企信
				fatherType = 4;
				tvProTypeName.setText("企信");
				businessPop.dismiss();
				break;
			case R.id.btn_business_type_delegate:  //中介
				fatherType = 5;
				tvProTypeName.setText("中介"); 
				businessPop.dismiss();
				break;
			case R.id.btn_business_type_bank: //银行
				fatherType = 6;
				tvProTypeName.setText("银行");
				businessPop.dismiss();
				break;
			case R.id.btn_business_type_other: //其它
				fatherType = 7;
				tvProTypeName.setText("其它");
				businessPop.dismiss();
				break;
				/*********************以下为还款方式点击事件*****************/
			case R.id.btn_payway1:   //先息后本
				// Repayment codes follow the comment on repaymentWay: 1, 2 and 3.
				repaymentWay = 1;
				tvServePayway.setText("先息后本");
				popupWindow.dismiss();
				break;
			case R.id.btn_payway2:	//等额本息
				repaymentWay = 2;
				tvServePayway.setText("等额本息");
				popupWindow.dismiss();
				break;
			case R.id.btn_payway3: //等额本金
				repaymentWay = 3;
				tvServePayway.setText("等额本金");
				popupWindow.dismiss();
				break;
			default:
				break;
		}
	}
	
	public void doRequestReleaseProduct(List<String> imges){
		// Joins the non-empty URLs with commas and no leading comma; for example, ["a", "", "b"]
		// gives "a,b", and a null list gives "".
		StringBuffer sb = new StringBuffer();
		if(imges != null && imges.size()>0){
			for(int i = 0 ; i < imges.size();i++){
				if(!TextUtils.isEmpty(imges.get(i))){
					if(sb.length() == 0){
						sb.append(imges.get(i));
					}else{
						sb.append(",").append( imges.get(i) );
					}
					
				}
			}
		}
		// Checks run in this order and only the first failure is shown: repayment way, then title,
		// then business type.
		if (repaymentWay == 0) {
			ToastUtils.show(this, "请选择还款方式");
		} else if(TextUtils.isEmpty(title)){
			ToastUtils.show(this, "请选择产品标题");
		}else if(fatherType == 0){
			ToastUtils.show(this, "请选择产品类型");
		}else{
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("userId", ""+userId);
			params.put("title", title);
			params.put("fatherType", "" + fatherType);
			params.put("sonType", "0");
			params.put("minQuota", minQuota );
			params.put("maxQuota", maxQuota );
			params.put("minTime", minTime + ""  );
			params.put("maxTime", maxTime + ""  );
			params.put("serviceCharge", serviceCharge );
			params.put("repaymentWay", repaymentWay + ""  );
			params.put("optionCycle", optionCycle + ""  );
			params.put("ifCredit", ifCredit + "");
			params.put("rebate", rebate + "");
			params.put("ifCollect", ifCollect + "");
			params.put("minInterest", minInterest + "");
			params.put("maxInterest", maxInterest + "");
			params.put("productSuperiority", productSuperiority + "");
			params.put("entryRequirement", entryRequirement + "");
			params.put("debarSituation", debarSituation + "");
			params.put("materialRequirement", materialRequirement + "");
			params.put("optionFlow", optionFlow + "");
			params.put("imageUrl", sb.toString());
			// The method name must match the check in refreshData, which closes the screen on
			// success.
			doTask("releaseProduct", params);
		}
		
	}
	
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    switch (requestCode) {
	        case TAKE_PICTURE:
	            // The limit of 6 paths matches the grid, which hides the add tile once six pictures
	            // exist.
	            if (Bimp.paths.size() < 6 && resultCode == RESULT_OK) {
	                Bimp.paths.add(path);
	                if(adapter != null){
	                	adapter.update();
	                	refreshPic = 0;
	                }
	            }
	            break;
	    }
	    
	}
	
	/**
	 * Static flag set to 1 just before ChoosePicActivity opens, so onResume reloads the grid on
	 * return; every exit path sets it back to 0.
	 */
	public static int refreshPic = 0 ;
	@Override
	protected void onResume() {
		super.onResume();
		// The album result is not handled in onActivityResult, so this is where pictures picked
		// there reach the grid.
		if(refreshPic==1){
			if(adapter != null){
				adapter.update();
				refreshPic = 0;
			}
		}
	}
	
	@SuppressLint("HandlerLeak")
	public class GridAdapter extends BaseAdapter {

	    private LayoutInflater inflater;
	    private boolean shape;
	    private int selectedPosition = -1;

	    public boolean isShape() {
	        return shape;
	    }

	    public void setShape(boolean shape) {
	        this.shape = shape;
	    }

	    public GridAdapter(Context context) {
	        inflater = LayoutInflater.from(context);
	    }

	    public void update() {
	        loading();
	    }

	    
	    public int getCount() {
	        // The extra slot is the add tile; with 6 pictures the count is 7 and that tile is
	        // hidden in getView.
	        return (Bimp.bitmaps.size() + 1);
	    }

	   
	    public Object getItem(int arg0) {

	        return null;
	    }

	    public long getItemId(int arg0) {

	        return 0;
	    }

	    public void setSelectedPosition(int position) {
	        selectedPosition = position;
	    }

	    public int getSelectedPosition() {
	        return selectedPosition;
	    }

	    
	    /**
	     * Reuses recycled rows through ViewHolder so the image view is looked up once per row.
	     */
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ViewHolder holder = null;
	        if (convertView == null) {

	            convertView = inflater.inflate(R.layout.item_published_grida,
	                    parent, false);
	            holder = new ViewHolder();
	            holder.image = (ImageView) convertView
	                    .findViewById(R.id.item_grida_image);
	            convertView.setTag(holder);
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }
	        // Reset first because a recycled row may be the add tile that was hidden.
	        holder.image.setVisibility(View.VISIBLE);

	        if (position == Bimp.bitmaps.size()) {
	            holder.image.setImageBitmap(BitmapFactory.decodeResource(
	                    getResources(), R.drawable.icon_addpic_unfocused));
	            // Position 6 is the add tile only when six pictures already exist, the limit that
	            // onActivityResult also keeps.
	            if (position == 6) {
	                holder.image.setVisibility(View.GONE);
	            }
	        } else {
	            holder.image.setImageBitmap(Bimp.bitmaps.get(position));
	        }

	        return convertView;
	    }

	    public class ViewHolder {
	        public ImageView image;
	    }

	    /**
	     * Worker-thread progress from loading() comes back here so the grid refreshes on the main
	     * thread; it notifies the activity's adapter field.
	     */
	    Handler handler = new Handler() {
	        public void handleMessage(Message msg) {
	            switch (msg.what) {
	                case 1:
	                    adapter.notifyDataSetChanged();
	                    break;
	            }
	            super.handleMessage(msg);
	        }
	    };

	    /**
	     * Each call starts a new thread that posts message 1 after every decoded picture, so the
	     * grid fills in step by step, and once more when it has caught up.
	     */
	    public void loading() {
	        new Thread(new Runnable() {
	            public void run() {
	                while (true) {
	                    // Loading resumes at index Bimp.decodedCount and stops once it equals
	                    // Bimp.paths.size(), so only paths added since the last run are decoded. For
	                    // example, decodedCount 2 with 4 paths decodes indexes 2 and 3.
	                    if (Bimp.decodedCount == Bimp.paths.size()) {
	                        Message message = new Message();
	                        message.what = 1;
	                        handler.sendMessage(message);
	                        break;
	                    } else {
	                        try {
	                            String path = Bimp.paths.get(Bimp.decodedCount);
	                            System.out.println(path);
	                            // The bitmap is appended at the same index as its path, which is
	                            // what getView relies on.
	                            Bitmap bm = Bimp.revitionImageSize(path);
	                            Bimp.bitmaps.add(bm);
	                            // Keeps the file's base name in a folder named by the path's hash,
	                            // so two pictures of the same name don't overwrite each other. For
	                            // example, "/x/myimage/123.jpg" becomes "<hash>/123".
	                            String newStr = Integer.toHexString(path.hashCode()) + "/" + path.substring(
	                                    path.lastIndexOf("/") + 1,
	                                    path.lastIndexOf("."));
	                            // sendImgText rebuilds this same name to find the file to upload,
	                            // so both places must build it the same way.
	                            FileUtils.saveBitmap(bm, "" + newStr);
	                            // Advanced only after decoding and saving succeed.
	                            Bimp.decodedCount += 1;
	                            Message message = new Message();
	                            message.what = 1;
	                            handler.sendMessage(message);
	                        } catch (IOException e) {
	                            e.printStackTrace();
	                            // On failure the path at the current index is removed instead of
	                            // advancing, so the next path moves into that index; for example,
	                            // paths [a, b, c] with b failing at index 1 become [a, c], and c
	                            // is decoded next.
	                            Bimp.paths.remove(Bimp.decodedCount);
	                        }
	                    }
	                }
	            }
	        }).start();
	    }
	}
	
	/* 重写物理返回键事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Consumes the key so the base class does not finish the screen a second time without
	    // clearing the shared picture state.
	    if (keyCode == KeyEvent.KEYCODE_BACK
	            && event.getAction() == KeyEvent.ACTION_DOWN) {
	        freshData();
	        finish();
	        refreshPic = 0;
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@SuppressWarnings("deprecation")
	public class PopupWindows extends PopupWindow {

	    /**
	     * Shows itself as soon as it is constructed, full screen and anchored at the bottom of
	     * parent; it is focusable and outside-touchable so a tap outside or the back key can close
	     * it.
	     */
	    public PopupWindows(final Context mContext, View parent) {
	        View view = View
	                .inflate(mContext, R.layout.item_popupwindows, null);
	        view.startAnimation(AnimationUtils.loadAnimation(mContext,
	                R.anim.fade_ins));
	        LinearLayout ll_popup = (LinearLayout) view
	                .findViewById(R.id.ll_popup);
	        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
	                R.anim.push_bottom_in_2));

	        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
	        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
	        setBackgroundDrawable(new BitmapDrawable());
	        setFocusable(true);
	        setOutsideTouchable(true);
	        setContentView(view);
	        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	        update();

	        Button bt1 = (Button) view
	                .findViewById(R.id.item_popupwindows_camera);
	        Button bt2 = (Button) view
	                .findViewById(R.id.item_popupwindows_Photo);
	        Button bt3 = (Button) view
	                .findViewById(R.id.item_popupwindows_cancel);
	        bt1.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	                photo();
	                dismiss();
	            }
	        });
	        bt1.setVisibility(View.GONE);
	        bt2.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	                // Set before the album opens so that onResume, not onActivityResult, refreshes
	                // the grid when the user returns.
	                refreshPic = 1; //表示要返回时刷新
	            	Intent intent = new Intent(ReleaseProductActivity.this,ChoosePicActivity.class);
	                // CHOOSE_PRODUCT_IMG is passed both as the fromFlag extra and as the request
	                // code.
	                intent.putExtra("fromFlag", CHOOSE_PRODUCT_IMG);
	                startActivityForResult(intent,CHOOSE_PRODUCT_IMG);
	                dismiss();
	            }
	        });
	        bt3.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	                dismiss();
	            }
	        });

	    }
	}
	
	
	/**
	 * 产品类型被点击
	 */
	private class ProTypeSureClick implements WheelViewUtil.OnProductTypeSureClickListener{

		
		public void onProductTypeSureClick(String text,
				int father, int child) {
			tvProTypeName.setText(text);
			fatherType = father;
			sonType = child;
		}
		
	}
	
	/** 清空所有的临时文件及缓存图片  */
	private void freshData() {
		// The lists are replaced together with resetting Bimp.decodedCount to 0. loading() reads
		// Bimp.paths at index decodedCount, so a leftover decodedCount would point past the new
		// empty list.
		Bimp.bitmaps = new ArrayList<Bitmap>();
		Bimp.paths = new ArrayList<String>();
		FileUtils.deleteDir();
		Bimp.decodedCount = 0;
	}
	
	/**
	 * The progress dialog stays up until mHandler receives the completion message, which dismisses
	 * it whether or not the upload worked.
	 */
	private void upLoadImgs(ArrayList<File> Filelist) {
		startProgressDialog(true);
		UploadFileUtil uploadFileUtil = new UploadFileUtil(mHandler);
		uploadFileUtil.uploadFileToServer(Filelist);
	}
	
	/** 上传所选图片，没有图片时直接发布*/
	private void sendImgText() {
		// One entry is built per path, in the same order as Bimp.paths.
		List<String> list = new ArrayList<String>();    //上传到服务器的图片地址集合
		for (int i = 0; i < Bimp.paths.size(); i++) {
			// Rebuilds each upload path from the hash folder and base name under FileUtils.SDPATH
			// with a ".JPEG" suffix. For example, "/x/123.jpg" becomes SDPATH + "<hash>/123.JPEG".
			String Str = Integer.toHexString(Bimp.paths.get(i).hashCode()) + "/" + Bimp.paths.get(i).substring(
			Bimp.paths.get(i).lastIndexOf("/") + 1,
			Bimp.paths.get(i).lastIndexOf("."));
			
			// The file is expected at FileUtils.SDPATH plus the name loading() gave
			// FileUtils.saveBitmap, with a ".JPEG" suffix.
			list.add(FileUtils.SDPATH + Str + ".JPEG");		
		}
		// With no pictures the request is sent at once with a null list, which gives an empty
		// imageUrl.
		if(list!=null && list.size()>0){
			ArrayList<File> Filelist = getImages(list);
			upLoadImgs(Filelist);
		}else{
			doRequestReleaseProduct(null);
		}
	}
	
	/**
	 * Returns null for a null or empty list, otherwise one File per non-empty path; files are not
	 * checked for existence here.
	 */
	private ArrayList<File> getImages(List<String> imges){
		ArrayList<File> files = null;
		if(imges != null && imges.size()>0){
			files = new ArrayList<File>();    //上传到服务器的图片地址集合
			for(int i =0 , size = imges.size() ; i< size ; i++){
				String _path = imges.get(i);
				if(!TextUtils.isEmpty(_path)){
					File file = new File(_path);
					files.add(file);
				}
			}
			return files;
		}
		return files;
	}
	
	
}
