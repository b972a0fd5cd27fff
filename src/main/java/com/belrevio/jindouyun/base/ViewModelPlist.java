/*
 * Builds one shared lookup table that pairs each screen class with the class that backs it, keyed
 * and valued by fully qualified class-name strings. The table is filled once by a static
 * initializer, which the JVM runs on first use of the class, so every reader sees the complete
 * table. Callers look up a screen's own class name to get a view-model name. They must turn that
 * string into a class themselves, and a name that was never registered returns null from the map.
 */
package com.belrevio.jindouyun.base;

import com.belrevio.jindouyun.controller.AboutUsActivity;
import com.belrevio.jindouyun.controller.AddressActivity;
import com.belrevio.jindouyun.controller.ActionActivity;
import com.belrevio.jindouyun.controller.ActionDetailActivity;
import com.belrevio.jindouyun.controller.ActionScreeningActivity;
import com.belrevio.jindouyun.controller.AllEliteEvaluateActivity;
import com.belrevio.jindouyun.controller.BigPhotoActivity;
import com.belrevio.jindouyun.controller.CashActivity;
import com.belrevio.jindouyun.controller.CelebrityListActivity;
import com.belrevio.jindouyun.controller.CommentActivity;
import com.belrevio.jindouyun.controller.CommunityDetailActivity;
import com.belrevio.jindouyun.controller.CommunityMessageActivity;
import com.belrevio.jindouyun.controller.CompanyDetailActivity;
import com.belrevio.jindouyun.controller.CompanyLocationActivity;
import com.belrevio.jindouyun.controller.CompanyScreeningActivity;
import com.belrevio.jindouyun.controller.CompleteUserInfoActivity;
import com.belrevio.jindouyun.controller.EasyCreditActivity;
import com.belrevio.jindouyun.controller.EliteDetailActivity;
import com.belrevio.jindouyun.controller.EliteEvaluateActivity;
import com.belrevio.jindouyun.controller.EliteScreeningActivity;
import com.belrevio.jindouyun.controller.EmployActivity;
import com.belrevio.jindouyun.controller.EmployDetailActivity;
import com.belrevio.jindouyun.controller.EmployScreeningActivity;
import com.belrevio.jindouyun.controller.EvaluateActivity;
import com.belrevio.jindouyun.controller.EventActivity;
import com.belrevio.jindouyun.controller.FeedbackActivity;
import com.belrevio.jindouyun.controller.FeedbackQuestionActivity;
import com.belrevio.jindouyun.controller.ForgetPasswordActivity;
import com.belrevio.jindouyun.controller.HeadLineActivity;
import com.belrevio.jindouyun.controller.LocatAddressActivity;
import com.belrevio.jindouyun.controller.LocationActivity;
import com.belrevio.jindouyun.controller.LoginActivity;
import com.belrevio.jindouyun.controller.MainPageActivity;
import com.belrevio.jindouyun.controller.MapPointActivity;
import com.belrevio.jindouyun.controller.MapPointsActivity;
import com.belrevio.jindouyun.controller.MessageActivity1;
import com.belrevio.jindouyun.controller.MineIdentifyActivity;
import com.belrevio.jindouyun.controller.MineSignActivity;
import com.belrevio.jindouyun.controller.ModifyCompanyInfoActivity;
import com.belrevio.jindouyun.controller.ModifyGenderActivity;
import com.belrevio.jindouyun.controller.ModifyMobilePhoneActivity;
import com.belrevio.jindouyun.controller.ModifyNickNameActivity;
import com.belrevio.jindouyun.controller.ModifyPasswordActivity;
import com.belrevio.jindouyun.controller.MyBalanceActivity;
import com.belrevio.jindouyun.controller.MyCommunityActivity;
import com.belrevio.jindouyun.controller.MyCompanyActivity;
import com.belrevio.jindouyun.controller.MyEliteActivity;
import com.belrevio.jindouyun.controller.MyHeadLineActivity;
import com.belrevio.jindouyun.controller.MyInfoActivity;
import com.belrevio.jindouyun.controller.MyMessageActivity;
import com.belrevio.jindouyun.controller.MyMoneyActivity;
import com.belrevio.jindouyun.controller.MyProductActivity;
import com.belrevio.jindouyun.controller.MyRatingActivity;
import com.belrevio.jindouyun.controller.MyScoreActivity;
import com.belrevio.jindouyun.controller.MySettingActivity;
import com.belrevio.jindouyun.controller.NewCitySelectActivity;
import com.belrevio.jindouyun.controller.NewsActivity;
import com.belrevio.jindouyun.controller.NewsDetailActivity;
import com.belrevio.jindouyun.controller.OneKeyEvaluateActivity;
import com.belrevio.jindouyun.controller.PaySuccessActivity;
import com.belrevio.jindouyun.controller.PersonInfoActivity;
import com.belrevio.jindouyun.controller.PersonZoneActivity;
import com.belrevio.jindouyun.controller.ProductDetailActivity;
import com.belrevio.jindouyun.controller.ProductScreeningActivity;
import com.belrevio.jindouyun.controller.RechargeActivity;
import com.belrevio.jindouyun.controller.RegisteTwoActivity;
import com.belrevio.jindouyun.controller.RegisterActivity;
import com.belrevio.jindouyun.controller.ReleaseActionActivity;
import com.belrevio.jindouyun.controller.ReleaseEmployActivity;
import com.belrevio.jindouyun.controller.ReleaseProductActivity;
import com.belrevio.jindouyun.controller.ReleaseTrumPetActivity;
import com.belrevio.jindouyun.controller.ReportActivity;
import com.belrevio.jindouyun.controller.RevisepsdActivity;
import com.belrevio.jindouyun.controller.SelectCityActivity;
import com.belrevio.jindouyun.controller.SettingsActivity;
import com.belrevio.jindouyun.controller.SubmitCommentActivity;
import com.belrevio.jindouyun.controller.SysMessageActivity;
import com.belrevio.jindouyun.controller.ToolsActivity;
import com.belrevio.jindouyun.controller.VideoDetailActivity;
import com.belrevio.jindouyun.controller.WebViewActivity;
import com.belrevio.jindouyun.controller.WelcomeActivity;
import com.belrevio.jindouyun.controller.capture.MipcaActivityCapture;
import com.belrevio.jindouyun.model.AboutUsViewModel;
import com.belrevio.jindouyun.model.ActionDetailViewModel;
import com.belrevio.jindouyun.model.ActionScreeningViewModel;
import com.belrevio.jindouyun.model.ActionViewModel;
import com.belrevio.jindouyun.model.AllEliteEvaluateViewModel;
import com.belrevio.jindouyun.model.BigPhotoViewModel;
import com.belrevio.jindouyun.model.CashViewModel;
import com.belrevio.jindouyun.model.CelebrityListViewModel;
import com.belrevio.jindouyun.model.CommentViewModel;
import com.belrevio.jindouyun.model.CommunityDetailViewModel;
import com.belrevio.jindouyun.model.CommunityMessageViewModel;
import com.belrevio.jindouyun.model.CompaniesMapViewModel;
import com.belrevio.jindouyun.model.CompanyDetailViewModel;
import com.belrevio.jindouyun.model.CompanyLocationMapViewModel;
import com.belrevio.jindouyun.model.CompanyScreeningViewModel;
import com.belrevio.jindouyun.model.CompleteUserInfoViewModel;
import com.belrevio.jindouyun.model.EasyCreditViewModel;
import com.belrevio.jindouyun.model.EliteDetailViewModel;
import com.belrevio.jindouyun.model.EliteEvaluateViewModel;
import com.belrevio.jindouyun.model.EliteScreeningViewModel;
import com.belrevio.jindouyun.model.EmployScreeningViewModel;
import com.belrevio.jindouyun.model.EmployeeDetailViewModel;
import com.belrevio.jindouyun.model.EmployeeViewModel;
import com.belrevio.jindouyun.model.EvaluateViewModel;
import com.belrevio.jindouyun.model.EventViewModel;
import com.belrevio.jindouyun.model.FeedbackQuestionViewModel;
import com.belrevio.jindouyun.model.FeedbackViewModel;
import com.belrevio.jindouyun.model.ForgetPasswordViewModel;
import com.belrevio.jindouyun.model.HeadLineViewModel;
import com.belrevio.jindouyun.model.AddressViewModel;
import com.belrevio.jindouyun.model.LocatAddressViewModel;
import com.belrevio.jindouyun.model.LoginViewModel;
import com.belrevio.jindouyun.model.MainPageViewModel;
import com.belrevio.jindouyun.model.MapPointViewModel;
import com.belrevio.jindouyun.model.MapPointsViewModel;
import com.belrevio.jindouyun.model.MessageViewModel;
import com.belrevio.jindouyun.model.MineIdentifyViewModel;
import com.belrevio.jindouyun.model.MineSignViewModel;
import com.belrevio.jindouyun.model.MipcaActivityCaptureViewModel;
import com.belrevio.jindouyun.model.ModifyCompanyNameViewModel;
import com.belrevio.jindouyun.model.ModifyGenderViewModel;
import com.belrevio.jindouyun.model.ModifyMobilePhoneViewModel;
import com.belrevio.jindouyun.model.ModifyNickNameViewModel;
import com.belrevio.jindouyun.model.ModifyPasswordViewModel;
import com.belrevio.jindouyun.model.MyBalanceModel;
import com.belrevio.jindouyun.model.MyCommunityMessageViewModel;
import com.belrevio.jindouyun.model.MyCompanyViewModel;
import com.belrevio.jindouyun.model.MyEliteViewModel;
import com.belrevio.jindouyun.model.MyHeadLineViewModel;
import com.belrevio.jindouyun.model.MyInfoViewModel;
import com.belrevio.jindouyun.model.MyMessageViewModel;
import com.belrevio.jindouyun.model.MyMoneyModel;
import com.belrevio.jindouyun.model.MyProViewModel;
import com.belrevio.jindouyun.model.MyRatingViewModel;
import com.belrevio.jindouyun.model.MyScoreModel;
import com.belrevio.jindouyun.model.MySettingViewModel;
import com.belrevio.jindouyun.model.NewCitySelectViewModel;
import com.belrevio.jindouyun.model.NewsDetailViewModel;
import com.belrevio.jindouyun.model.NewsViewModel;
import com.belrevio.jindouyun.model.OnekeyEvaluateViewModel;
import com.belrevio.jindouyun.model.PaySuccessViewModel;
import com.belrevio.jindouyun.model.PayViewModel;
import com.belrevio.jindouyun.model.PersonInfoViewModel;
import com.belrevio.jindouyun.model.PersonalViewModel;
import com.belrevio.jindouyun.model.ProductDetailViewModel;
import com.belrevio.jindouyun.model.ProductScreeningViewModel;
import com.belrevio.jindouyun.model.RechargeViewModel;
import com.belrevio.jindouyun.model.RegisteTwoViewModel;
import com.belrevio.jindouyun.model.RegisterViewModel;
import com.belrevio.jindouyun.model.ReleaseActionViewModel;
import com.belrevio.jindouyun.model.ReleaseCommunityViewModel;
import com.belrevio.jindouyun.model.ReleaseEmployViewModel;
import com.belrevio.jindouyun.model.ReleaseProductViewModel;
import com.belrevio.jindouyun.model.ReleaseTrumpetViewModel;
import com.belrevio.jindouyun.model.ReportViewModel;
import com.belrevio.jindouyun.model.RevisepsdViewModel;
import com.belrevio.jindouyun.model.SelectCityViewModel;
import com.belrevio.jindouyun.model.SettingsViewModel;
import com.belrevio.jindouyun.model.SubmitCommentViewModel;
import com.belrevio.jindouyun.model.SysMessageViewModel;
import com.belrevio.jindouyun.model.ToolsViewModel;
import com.belrevio.jindouyun.model.VideoDetailViewModel;
import com.belrevio.jindouyun.model.WebViewModel;
import com.belrevio.jindouyun.model.WelcomeViewModel;
import com.belrevio.jindouyun.release.PublishedActivity;

import java.util.HashMap;

/**
 * Holds only static state and the initializer that fills it; nothing here instantiates it or
 * resolves the stored names into classes.
 */
public class ViewModelPlist {

	/**
	 * Maps a screen class's binary name to the binary name of the class paired with it. It is
	 * public, static and not final, so code outside this class can read it, add entries or replace
	 * the whole map after initialization. Keys are unique, so each screen has at most one paired
	 * name.
	 */
	public static HashMap<String, String> hashMap;

	static {
		// Starts as a default HashMap, with capacity 16 and load factor 0.75. It resizes itself as
		// the entries below are added, so no size needs to be kept in step with the number of
		// puts.
		hashMap = new HashMap<String, String>();

		// This key is a literal string rather than a class reference. The compiler therefore does
		// not tie it to any class, and it matches only a lookup that passes exactly this text. The
		// value still comes from a class reference, so that class must resolve at compile time.
		hashMap.put("com.saike.android.mongo.test.MongoServiceMediatorTest",
				CreditViewModel.class.getName());

		// Class.getName() gives the package-qualified name. WelcomeActivity.class.getName() yields
		// "com.belrevio.jindouyun.controller.WelcomeActivity", so a lookup must use that full
		// string and not the simple name "WelcomeActivity".
		hashMap.put(WelcomeActivity.class.getName(),
				WelcomeViewModel.class.getName());

		// Using class literals instead of typed strings means renaming or moving a screen or
		// view-model class changes both sides automatically. A class that no longer exists fails
		// the build.
		hashMap.put(LoginActivity.class.getName(), 
				LoginViewModel.class.getName());
		hashMap.put(MainPageActivity.class.getName(), 
				MainPageViewModel.class.getName());
		hashMap.put(ToolsActivity.class.getName(),
				ToolsViewModel.class.getName());
		hashMap.put(CelebrityListActivity.class.getName(), 
				CelebrityListViewModel.class.getName());
		hashMap.put(CompanyLocationActivity.class.getName(), 
				CompanyLocationMapViewModel.class.getName());
		hashMap.put(EvaluateActivity.class.getName(),
				EvaluateViewModel.class.getName());
		// Matching is by exact string, so the differing capitalization between the two names does
		// not matter. The key is whatever getName() returns for the screen class.
		hashMap.put(OneKeyEvaluateActivity.class.getName(), 
				OnekeyEvaluateViewModel.class.getName());
		hashMap.put(NewsActivity.class.getName(),
				NewsViewModel.class.getName());
		hashMap.put(NewsDetailActivity.class.getName(), 
				NewsDetailViewModel.class.getName());
		hashMap.put(WebViewActivity.class.getName(), 
				WebViewModel.class.getName());
		// The paired names do not always follow a single pattern, since EmployActivity pairs with
		// EmployeeViewModel. The pairing can be learned only from this table, not derived from a
		// screen's name.
		hashMap.put(EmployActivity.class.getName(), 
				EmployeeViewModel.class.getName());
		hashMap.put(EmployDetailActivity.class.getName(), 
				EmployeeDetailViewModel.class.getName());
		hashMap.put(ActionActivity.class.getName(), 
				ActionViewModel.class.getName());
		hashMap.put(ActionDetailActivity.class.getName(),
				ActionDetailViewModel.class.getName());
		hashMap.put(ProductDetailActivity.class.getName(),
				ProductDetailViewModel.class.getName());
		hashMap.put(EliteDetailActivity.class.getName(),
				EliteDetailViewModel.class.getName());
		hashMap.put(CompanyDetailActivity.class.getName(),
				CompanyDetailViewModel.class.getName());
		hashMap.put(EliteEvaluateActivity.class.getName(),
				EliteEvaluateViewModel.class.getName());
		hashMap.put(AllEliteEvaluateActivity.class.getName(),
				AllEliteEvaluateViewModel.class.getName());
		// The four screening entries below each pair a distinct screen with its own view model.
		// Adding another screening screen needs its own put, because nothing here shares a view
		// model by prefix.
		hashMap.put(CompanyScreeningActivity.class.getName(),
				CompanyScreeningViewModel.class.getName());
		hashMap.put(EliteScreeningActivity.class.getName(),
				EliteScreeningViewModel.class.getName());
		hashMap.put(EmployScreeningActivity.class.getName(),
				EmployScreeningViewModel.class.getName());
		hashMap.put(ActionScreeningActivity.class.getName(),
				ActionScreeningViewModel.class.getName());
		hashMap.put(CommunityDetailActivity.class.getName(),
				CommunityDetailViewModel.class.getName());
		hashMap.put(SysMessageActivity.class.getName(),
				SysMessageViewModel.class.getName());
		hashMap.put(CommunityMessageActivity.class.getName(),
				CommunityMessageViewModel.class.getName());
		hashMap.put(ProductScreeningActivity.class.getName(),
				ProductScreeningViewModel.class.getName());
		// The view-model name here carries an extra word compared with the screen name. As with
		// every entry, only the exact pair stored here counts.
		hashMap.put(MyCommunityActivity.class.getName(),
				MyCommunityMessageViewModel.class.getName());

		hashMap.put(MyProductActivity.class.getName(),
				MyProViewModel.class.getName());
		hashMap.put(MyCompanyActivity.class.getName(),
				MyCompanyViewModel.class.getName());
		hashMap.put(MyEliteActivity.class.getName(),
				MyEliteViewModel.class.getName());

		// Some of the entries below pair screens that come from other packages, such as
		// PublishedActivity, imported from the release package. Keys stay unique because getName()
		// includes the package. Two screens with the same simple name in different packages would
		// get separate entries.
		hashMap.put(VideoDetailActivity.class.getName(), 
				VideoDetailViewModel.class.getName());
		// PublishedActivity pairs with ReleaseCommunityViewModel, and the two names share no
		// common stem. Whoever changes either class should check this pair.
		hashMap.put(PublishedActivity.class.getName(),
				ReleaseCommunityViewModel.class.getName());
		hashMap.put(BigPhotoActivity.class.getName(), 
				BigPhotoViewModel.class.getName());
		hashMap.put(ReportActivity.class.getName(),
				ReportViewModel.class.getName());
		hashMap.put(MessageActivity1.class.getName(),
				MessageViewModel.class.getName());
		hashMap.put(HeadLineActivity.class.getName(),
				HeadLineViewModel.class.getName());
		hashMap.put(MyHeadLineActivity.class.getName(),
				MyHeadLineViewModel.class.getName());
		hashMap.put(EasyCreditActivity.class.getName(),
				EasyCreditViewModel.class.getName());

		hashMap.put(ReleaseProductActivity.class.getName(),
				ReleaseProductViewModel.class.getName());
		hashMap.put(ReleaseEmployActivity.class.getName(),
				ReleaseEmployViewModel.class.getName());
		hashMap.put(ReleaseActionActivity.class.getName(),
				ReleaseActionViewModel.class.getName());
		hashMap.put(ReleaseTrumPetActivity.class.getName(),
				ReleaseTrumpetViewModel.class.getName());
		hashMap.put(MineIdentifyActivity.class.getName(),
				MineIdentifyViewModel.class.getName());
		hashMap.put(MineSignActivity.class.getName(),
				MineSignViewModel.class.getName());
		hashMap.put(MyInfoActivity.class.getName(),
				MyInfoViewModel.class.getName());
		hashMap.put(SettingsActivity.class.getName(),
				SettingsViewModel.class.getName());
		// The three values that start here end in "Model" rather than "ViewModel". The map stores
		// any class name given to it, so the suffix has no effect on lookup.
		hashMap.put(MyScoreActivity.class.getName(),
				MyScoreModel.class.getName());
		hashMap.put(MyMoneyActivity.class.getName(),
				MyMoneyModel.class.getName());
		hashMap.put(MyBalanceActivity.class.getName(),
				MyBalanceModel.class.getName());
		// RechargeActivity is stored here with RechargeViewModel, but the same key is put again
		// further down. HashMap.put replaces the value for an existing key, so after the block
		// runs this first value is gone.
		hashMap.put(RechargeActivity.class.getName(),
				RechargeViewModel.class.getName());
		hashMap.put(CashActivity.class.getName(),
				CashViewModel.class.getName());
		hashMap.put(RegisterActivity.class.getName(),
				RegisterViewModel.class.getName());
		hashMap.put(RegisteTwoActivity.class.getName(),
				RegisteTwoViewModel.class.getName());
		hashMap.put(ModifyMobilePhoneActivity.class.getName(),
				ModifyMobilePhoneViewModel.class.getName());
		hashMap.put(ModifyNickNameActivity.class.getName(),
				ModifyNickNameViewModel.class.getName());
		hashMap.put(ModifyGenderActivity.class.getName(),
				ModifyGenderViewModel.class.getName());
		// The screen name says "Info" while its view model says "Name". The pairing comes only
		// from this line.
		hashMap.put(ModifyCompanyInfoActivity.class.getName(),
				ModifyCompanyNameViewModel.class.getName());

		hashMap.put(MySettingActivity.class.getName(),
				MySettingViewModel.class.getName());
		hashMap.put(RevisepsdActivity.class.getName(),
				RevisepsdViewModel.class.getName());
		hashMap.put(PersonInfoActivity.class.getName(),
				PersonInfoViewModel.class.getName());
		hashMap.put(CompleteUserInfoActivity.class.getName(),
				CompleteUserInfoViewModel.class.getName());
		hashMap.put(CommentActivity.class.getName(), 
				CommentViewModel.class.getName());
		// This is the second put for the RechargeActivity key. Because it runs later in the
		// initializer, its value, PayViewModel, replaces the earlier RechargeViewModel. A lookup
		// for RechargeActivity's name returns PayViewModel's name. Reordering these two puts would
		// flip which value survives.
		hashMap.put(RechargeActivity.class.getName(), PayViewModel.class.getName());
		hashMap.put(PaySuccessActivity.class.getName(), 
				PaySuccessViewModel.class.getName());
		hashMap.put(FeedbackActivity.class.getName(),
				FeedbackViewModel.class.getName());
		hashMap.put(FeedbackQuestionActivity.class.getName(), 
				FeedbackQuestionViewModel.class.getName());
		hashMap.put(MyMessageActivity.class.getName(), 
				MyMessageViewModel.class.getName());
		hashMap.put(MyRatingActivity.class.getName(),
				MyRatingViewModel.class.getName());
		// MipcaActivityCapture sits in the controller.capture subpackage. Its key therefore
		// includes ".capture." in the package part, and a lookup that assumed every screen lives
		// directly in controller would miss it.
		hashMap.put(MipcaActivityCapture.class.getName(),
				MipcaActivityCaptureViewModel.class.getName());
		hashMap.put(ModifyPasswordActivity.class.getName(), 
				ModifyPasswordViewModel.class.getName());
		hashMap.put(ForgetPasswordActivity.class.getName(), 
				ForgetPasswordViewModel.class.getName());

		// Statement order matters only when a key repeats. For distinct keys like the ones from
		// here on, the order of puts has no effect on what lookups return.
		hashMap.put(SubmitCommentActivity.class.getName(),
				SubmitCommentViewModel.class.getName());
		hashMap.put(EventActivity.class.getName(),
				EventViewModel.class.getName());
		hashMap.put(SelectCityActivity.class.getName(),
				SelectCityViewModel.class.getName());
		hashMap.put(NewCitySelectActivity.class.getName(), 
				NewCitySelectViewModel.class.getName());
		
		hashMap.put(LocatAddressActivity.class.getName(),
				LocatAddressViewModel.class.getName());
		hashMap.put(AddressActivity.class.getName(),
				AddressViewModel.class.getName());
		// LocationActivity pairs with CompaniesMapViewModel, while CompanyLocationActivity above
		// pairs with CompanyLocationMapViewModel. These are two separate keys with two different
		// values.
		hashMap.put(LocationActivity.class.getName(),
				CompaniesMapViewModel.class.getName());
		// MapPointsActivity and MapPointActivity differ by one letter but are distinct strings.
		// Each gets its own entry, and a lookup for one never returns the other's value.
		hashMap.put(MapPointsActivity.class.getName(),
				MapPointsViewModel.class.getName());
		hashMap.put(MapPointActivity.class.getName(),
				MapPointViewModel.class.getName());
		
		
		// PersonZoneActivity pairs with PersonalViewModel, another case where the two names
		// differ.
		hashMap.put(PersonZoneActivity.class.getName(),
				PersonalViewModel.class.getName());
		// This is the final put. After it the initializer ends and the map holds every pair above,
		// with the RechargeActivity key keeping only its later value.
		hashMap.put(AboutUsActivity.class.getName(), 
				AboutUsViewModel.class.getName());
	}

}
