package com.main.bbc.integralmall.goods;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quarator.Constants;
import com.quarator.base.BaseFragment;
import com.quarator.base.BaseView;
import com.quarator.base.MyApplication;
import com.quarator.data.EventbusMessage;
import com.quarator.eventbus.RecorderEventMessage;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.productdetail.photoamplification.ViewPagerVideoActivity;
import com.quarator.productdetail.productdetail.adapter.CommendToLatelyAdapter;
import com.quarator.productdetail.productdetail.adapter.ProdutActionAdapter;
import com.quarator.productdetail.productdetail.adapter.RecommendAdapter;
import com.quarator.productdetail.productdetail.adapter.StandardAdapter;
import com.quarator.productdetail.productdetail.bean.PicVideoBean;
import com.quarator.productdetail.productdetail.bean.ProductInfoBean;
import com.quarator.productdetail.productdetail.bean.StandardBean;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePagePresent;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePageView;
import com.quarator.productdetail.store.bean.MerIndexPage;
import com.quarator.productdetail.views.DatabaseHelper;
import com.quarator.utils.CertificationCanUseUtils;
import com.quarator.utils.ComboProductUtils;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.LocaleUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.views.basepopupwindow.CouponBean;
import com.quarator.views.basepopupwindow.CouponWindow;
import com.quarator.views.basepopupwindow.ProductBean;
import com.quarator.views.basepopupwindow.PropertyWindow;
import com.quarator.views.combpopupwindow.CombPopWindow;
import com.quarator.views.scorllviews.SnapPageLayout;
import com.quarator.views.slidepager.BannerPager;
import com.squareup.okhttp.Request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import share.SharePopupWindow;

/**
 * Integral goods detail page. It handles property, coupon, combo and share popups and routes buy,
 * pre-buy and add-to-cart actions.
 */
public class IntegralGoodsOnePageFragment extends BaseFragment implements
		PropertyWindow.PropertyBack,
		ProductOnePageView, SnapPageLayout.PageSnapedListener,
		View.OnClickListener, ProdutActionAdapter.PromotionBack,
		CommendToLatelyAdapter.AppriesAdapterCallBack,
		RecommendAdapter.RecommendAdapterCallBack, SharePopupWindow.RefreshUIListener, BaseView {

	@Override
	public int bindLayout() {
		return com.elrazo.supplychain.R.layout.fragment_integralgoods_onepagedeatil;
	}

	public boolean cardType;//是否是礼品卡
	public int currentCardType;//当前礼品卡类型
	RelativeLayout rl_main_layout;
	public PropertyWindow propertywindow;
	/**
	 * Set to 1 when toPay sends the user to login.
	 */
	public int LoGonType = 0;

	public int ShareType = 2;
	int NOW_H5URL = 0;
	public long mDay = 0;
	public long mHour = 0;
	public long mMin = 0;
	/**
	 * Countdown parts. computeTime wraps seconds and minutes to 59 and hours to 23.
	 */
	public long mSecond = 30;

	public ProductBean product;
	public String mpId = "";
	long count;
	public BannerPager.VideoStatesListener vlistener;
	public IprodutDetailActivityCallback IprodutDetailActivityCallback;
	public String sotreUrl = "";

	public void setIprodutDetailActivityCallback(
			final IprodutDetailActivityCallback IprodutDetailActivityCallback) {
		this.IprodutDetailActivityCallback = IprodutDetailActivityCallback;
	}


	public ProductOnePagePresent mPressent;


	protected ProductInfoBean mCurrentGoodsData;

	/**
	 * Hooks back into the hosting activity for title, cart count, collect state and data-load
	 * results.
	 */
	public interface IprodutDetailActivityCallback {
		/**
		 * 收藏状态
		 */
		void setIfCollect(boolean b);

		/**
		 * 标题栏位置变换
		 */
		void changeFragment(int fragmentPosition);

		/**
		 * 标题栏下拉
		 */
		void showTitle();

		/**
		 * 标题栏消失
		 */
		void hideTitle();

		/**
		 * 数据加载成功回调
		 */
		void setDataSucceed(boolean b, int flag);

		void addShopCarCode(int count);

		void CarCode(long count);

		void setpid(String mpid);


		void collectChecked(boolean b, int count);

		void layout_addshoppingsetEnabled(boolean b, int flag);

		void setPreSell(int saleStatus, double presellPrice, boolean isPreSell);

		void showSelCombination(ProductBean product);

		void getH5Url(String h5, String img, String pn);
	}


	@Override
	public void getTicket(CouponBean couponBean) {
		CouponWindow cuponWindow = new CouponWindow(getActivity(), couponBean);
		cuponWindow.showAtLocation(rl_main_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void onImageClick(List<PicVideoBean> mPicVideoList, int postion) {
		Intent intent2 = new Intent(getContext(), ViewPagerVideoActivity.class);
		intent2.putExtra("postion", postion);
		// The cast requires a Serializable list such as ArrayList, or it throws
		// ClassCastException.
		intent2.putExtra("PicVideoBean", (Serializable) mPicVideoList);
		startActivity(intent2);
	}

	public void setVideoStatesListener(BannerPager.VideoStatesListener vl) {
		this.vlistener = vl;
	}

	/**
	 * 页面切换时调用
	 */
	@Override
	public void onSnapedCompleted(int derection) {
		// Title and arrows change only when the direction differs from the last one, and nothing
		// is tracked while no callback is set. 0 only hides the title, 1 shows it with the down
		// arrow, and any other value hides it with the up arrow.
		if (IprodutDetailActivityCallback != null) {
			if (ViewPostion != derection) {
				if (derection == 0) {
					IprodutDetailActivityCallback.hideTitle();
				} else if (derection == 1) {
					IprodutDetailActivityCallback.showTitle();
					pull_up.setVisibility(View.GONE);
					pull_down.setVisibility(View.VISIBLE);
				} else {
					IprodutDetailActivityCallback.hideTitle();
					pull_up.setVisibility(View.VISIBLE);
					pull_down.setVisibility(View.GONE);
				}
			}
			ViewPostion = derection;
		}

	}

	/**
	 * 加入购物车
	 */

	public void addcarIng(int stockNum) {
		if (product.isSeriesProduct()) {
			SerialProducts();
		} else if (product.isGroupProduct()) {
			showComboPopWindow();
		} else
			mPressent.addShopCard(mpId, stockNum);

	}

	public void buyIng() {
		if (MyApplication.SCHEME.equals("bbc")) {
			// On the "bbc" scheme, a product with attributes opens the series selection instead of
			// paying straight away.
			if (product != null && product.getAttrs() != null && product.getAttrs().size() > 0) {
				SerialProducts();
			} else {
				toPay(ProductNums + "");
			}
		} else {
			toPay(ProductNums + "");
		}
	}

	/**
	 * Quantity used by buyIng and the combo actions. Starts at 1.
	 */
	public int ProductNums = 1;

	public void showComboPopWindow() {
		CombPopWindow mMenuView = new CombPopWindow(getActivity(), product);
		mMenuView.showAtLocation(this.getActivity().getWindow().getDecorView(),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		if (LocaleUtils.isEN(MyApplication.gainContext())) {
			// English locales show the English name. Other locales show the regular name.
			mMenuView.initGood(goodsImage, product.availablePrice + "", product.englishName);
		} else {
			mMenuView.initGood(goodsImage, product.availablePrice + "", product.name);
		}
		mMenuView.setOnComboClickListener(new CombPopWindow.OnComboClickListener() {
			@Override
			public void confirmModify(int num, List<ProductBean.MpCombineGroupOutVO> mpCombineGroupOutVOList) {

			}

			// The chosen quantity and groups are stored before the call, because toPay builds the
			// combo skus from ProductNums and product.
			@Override
			public void addShopListener(int num, List<ProductBean.MpCombineGroupOutVO> products) {
				ProductNums = num;
				product.setMpCombineGroupList(products);
				mPressent.addCombo2ShopCart(mpId, ProductNums, product);
			}

			@Override
			public void bugNow(int num, List<ProductBean.MpCombineGroupOutVO> products) {
				ProductNums = num;
				product.setMpCombineGroupList(products);
				buyIng();
			}
		});
	}



	public String goodsImage;

	public void goToShare() {

		if (shareindow != null) {
			shareindow.dismiss();
			shareindow = null;
		}
		// mpId must parse as a long, or this throws NumberFormatException. The previous window is
		// dismissed first so only one stays open.
		shareindow = new SharePopupWindow(getContext(), ShareType, Long.parseLong(mpId));
		shareindow.setIsShareDistribution(isShareDistribution);
		shareindow.setRefreshUIListener(this);
		shareindow.showAtLocation(rl_main_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Clears the activity data with flag 1, then reloads base info for the same mpId.
	 */
	@Override
	public void refreshUI() {
		((IntegralGoodsDetailActivity) getActivity()).cleaDada(1);
		downloadBaseInfo(mpId);
	}



	@Override
	public void itmeOnclik(String sp_id) {
		Bundle bd = new Bundle();
		bd.putString("sp_id", sp_id);
		JumpUtils.ToActivity("product_detail", bd);
	}

	/**
	 * Unregisters from EventBus and drops the pending timer post, so no tick or event reaches this
	 * fragment after its view is gone.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		timeHandler.removeCallbacks(runnable);
	}

	public int isShareDistribution = -1;
	public String mMpid = "";
	public String RecorderSdkMpid = "";

	@Override
	public void standard(StandardBean data) {//规格

		List<StandardBean.Data.Attrs> items = new ArrayList<StandardBean.Data.Attrs>();
		if (data != null && data.getData().size() > 0) {
			for (int i = 0; i < data.getData().size(); i++) {
				StandardBean.Data itemData = data.getData().get(i);
				if (itemData.getAttrs() != null && itemData.getAttrs().size() > 0) {
					for (StandardBean.Data.Attrs child : itemData.getAttrs()) {
						// An attribute is kept if its name or its value is non-null and not the
						// literal text "null".
						if ((child.attName != null && !child.attName.equals("null")) ||
								(child.attValue != null && !child.attValue.equals("null"))) {
							items.add(child);
						}
					}
				}
			}
			if (items.size() > 0) {
				guige_list.setVisibility(View.VISIBLE);
				ll_notH5.setVisibility(View.INVISIBLE);
				StandardAdapter guigedeatilAdapter = new StandardAdapter(items, getActivity());
				guige_list.setLayoutManager(new LinearLayoutManager(getContext()));
				guige_list.setAdapter(guigedeatilAdapter);
				guigedeatilAdapter.notifyDataSetChanged();
			} else {
				// The no-H5 placeholder replaces the list only when NOW_H5URL is 1. Otherwise the
				// views are left as they were.
				if (NOW_H5URL == 1) {
					guige_list.setVisibility(View.GONE);
					ll_notH5.setVisibility(View.VISIBLE);
				}
			}
		} else {
			if (NOW_H5URL == 1) {
				guige_list.setVisibility(View.GONE);
				ll_notH5.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void bayNow(ProductBean product, int count) {
		if (product != null) {
			RecorderSdkMpid = product.mpId + "";
			if (count > product.stockNum) {
				ToastUtils.showToast(getContext().getString(com.elrazo.supplychain.R.string.surpass));
			} else {
				// When another variant was picked, the page data is cleared and reloaded, and
				// product and mpId are swapped before toPay. This is because toPay reads mpId and
				// product from the fields.
				if (product.mpId != this.product.mpId) {
					((IntegralGoodsDetailActivity) getActivity()).cleaDada(0);
					downloadBaseInfo(product.mpId + "");
					IprodutDetailActivityCallback.setpid(product.mpId + "");
					this.product = product;
					this.mpId = product.mpId + "";
					toPay(count + "");
				} else {
					toPay(count + "");
				}

			}
		} else {
			// With no picked product, stock is checked against the page's own product, which must
			// be non-null.
			if (count > this.product.stockNum) {
				ToastUtils.showToast(getContext().getString(com.elrazo.supplychain.R.string.surpass));
			} else {
				toPay(count + "");
			}
		}

	}

	@Override
	public void preBuy(ProductBean product, int count) {
		if (product != null) {
			RecorderSdkMpid = product.mpId + "";
			if (count > product.stockNum) {
				ToastUtils.showToast(getContext().getString(com.elrazo.supplychain.R.string.surpass));
			} else {
				if (product.mpId != this.product.mpId) {
					((IntegralGoodsDetailActivity) getActivity()).cleaDada(0);
					downloadBaseInfo(product.mpId + "");
					IprodutDetailActivityCallback.setpid(product.mpId + "");
					this.product = product;
					this.mpId = product.mpId + "";
					toPrePay(mpId, count + "", 5);
				} else {
					toPrePay(mpId, count + "", 5);
				}

			}
		} else {
			if (count > this.product.stockNum) {
				ToastUtils.showToast(getContext().getString(com.elrazo.supplychain.R.string.surpass));
			} else {
				toPrePay(mpId + "", count + "", 5);
			}
		}
	}

	@Override
	public void addToShopCart(ProductBean product, int count) {
		//加入购物车
		if (product != null) {
			RecorderSdkMpid = product.mpId + "";
			if (count > product.stockNum) {
				ToastUtils.showToast(getContext().getString(com.elrazo.supplychain.R.string.surpass));
			} else {
				// Unlike the buy paths, this path keeps this.product and mpId unchanged and adds
				// the picked variant's id directly.
				if (product.mpId != this.product.mpId) {
					downloadBaseInfo(product.mpId + "");
					((IntegralGoodsDetailActivity) getActivity()).cleaDada(0);

					IprodutDetailActivityCallback.setpid(product.mpId + "");
					mPressent.addShopCard(product.mpId + "", count);
				} else {
					mPressent.addShopCard(mpId, count);
				}
			}
		} else {
			if (count > this.product.stockNum) {
				ToastUtils.showToast(getContext().getString(com.elrazo.supplychain.R.string.surpass));
			} else {
				mPressent.addShopCard(mpId, count);
			}
		}
	}

	@Override
	public void toNoticeOfArrival() {
		Bundle bd = new Bundle();
		bd.putSerializable("product", mCurrentGoodsData);
		JumpUtils.ToActivity("arrival_notice", bd);
	}

	@Override
	public void cartNum(int data) {
		if (data == 0) {
			((IntegralGoodsDetailActivity) getActivity()).setCartnum(0);
			IprodutDetailActivityCallback.CarCode(0);
		} else {
			((IntegralGoodsDetailActivity) getActivity()).setCartnum(data);
			IprodutDetailActivityCallback.CarCode(data);
		}
		// Kept for later use. The activity and the callback both get the same value.
		count = data;
	}

	@Override
	public void noHavePradut() {
		ToastUtils.showToast(getString(com.quarator.R.string.noprodut));
	}

	@Override
	public void loadingError(String resultMsg) {
		// Null or empty messages only show the generic error, without notifying the callback.
		// "Note" reports flag 1, and any other message reports flag 0.
		if (null != resultMsg && !"".equals(resultMsg)) {
			ToastUtils.showToast(resultMsg);
			if (IprodutDetailActivityCallback == null) {
				return;
			}
			if ("Note".equals(resultMsg)) {
				ToastUtils.showToast(getContext().getResources().getString(com.quarator.R.string.webErro));
				IprodutDetailActivityCallback.setDataSucceed(false, 1);
			} else {
				IprodutDetailActivityCallback.setDataSucceed(false, 0);
			}


		} else {
			ToastUtils.showToast(getContext().getResources().getString(com.quarator.R.string.webErro));
		}
	}

	int ViewPostion = 0;

	/*
	 * 动画显示 隐藏
	 */
	private void showBtnTop() {
		// The visibility check keeps the enter animation from replaying while the button is
		// already shown.
		if (img_totop_button.getVisibility() == View.GONE) {
			img_totop_button.setVisibility(View.VISIBLE);
			final Animation anim = AnimationUtils.loadAnimation(getContext(), com.quarator.shopcart.R.anim.dialog_enter);
			img_totop_button.startAnimation(anim);
		}
	}

	private void hideBtnTop() {
		if (img_totop_button.getVisibility() == View.VISIBLE) {
			img_totop_button.setVisibility(View.GONE);
			Animation anim = AnimationUtils.loadAnimation(getContext(), com.quarator.shopcart.R.anim.dialog_exit);
			img_totop_button.startAnimation(anim);
		}

	}


	/**
	 * Rows are keyed as spId plus ",1", so "123" is looked up as "123,1". Returns true when at
	 * least one row matches.
	 */
	public boolean hasData(String spId) {
		spId = spId + "," + 1;
		DatabaseHelper helper = DatabaseHelper.getHelper(getActivity());
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select _id as _id,spId from history_search where spId =?", new String[]{spId});
		boolean hasData = cursor.moveToNext();
		helper.close();
		cursor.close();
		return hasData;
	}

	/**
	 * Needs a non-null product. With no token (null or empty), it opens login and sets LoGonType
	 * to 1. Otherwise it opens the integral order confirmation with businessType 120.
	 */
	public void toPay(String num) {
		if (MyApplication.getValueByKey("token", null) == null || "".equals(MyApplication.getValueByKey("token", null))) {
			Bundle bd = new Bundle();
			bd.putString("this_finish", "100");
			JumpUtils.ToActivity("login", bd);
			LoGonType = 1;
		} else {
			if (!CertificationCanUseUtils.initCanUse(getContext())) {
				ToastUtils.showShort(getContext().getString(com.quarator.pay.R.string.txt_please_certification));
				// This early return also skips the property window dismissal below.
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putInt("businessType", 120);
			//加入组合商品
			if (product.isGroupProduct()) {
				String skus = ComboProductUtils.initOrdercombProduct2Skus(mpId, ProductNums, product);
				bundle.putString("skus", skus);
			} else {
				if (cardType) {
					// The skus JSON is built by concatenation with mpId unquoted, so mpId must be
					// numeric. For example, mpId 123, num 2 and type 1 give
					// [{"mpId":123,"num":2,"type":1,"isMain":0 }].
					String skus = "[{\"mpId\":" + mpId + ",\"num\":" + num + ",\"type\":" + currentCardType + ",\"isMain\":0 }]";
					bundle.putString("skus", skus);
				} else {
					String skus = "[{\"mpId\":" + mpId + ",\"num\":" + num + ",\"isMain\":0}]";
					bundle.putString("skus", skus);
				}
			}
			// 判断是否是礼品卡
			if (cardType) {
				bundle.putBoolean(Constants.IS_GIFT_CARD, true);
			}
			JumpUtils.ToActivity("integral_order_confirm", bundle);
			// The buyNow event is posted only after the jump, and only for a logged-in, certified
			// user.
			RecorderEventMessage recorderEventMassage = new RecorderEventMessage();
			Map<String, String> map = new HashMap<>();
			map.put("productName", product.name);
			map.put("productType", product.categoryName);
			map.put("ProductTypeId", product.categoryId + "");
			map.put("productNum", num);
			map.put("brandId", product.brandId + "");
			map.put("brandName", product.brandName);
			map.put("productPrice", product.price + "");
			map.put("productId", RecorderSdkMpid);
			map.put("productVId", mMpid + "");
			map.put("prePage", MyApplication.getValueByKey("prePage", ""));
			map.put("curPage", MyApplication.getValueByKey("curPage", ""));
			map.put("targetPage", "");
			map.put("pageName", "商品详情");
			recorderEventMassage.setExtra(map);
			recorderEventMassage.setAction("buyNow");
			EventBus.getDefault().post(recorderEventMassage);
		}
		if (propertywindow != null) {
			propertywindow.dismiss();
		}
	}


	/**
	 * The caller's businessType goes in as the promotion type, while the business type is always
	 * 5. Unlike toPay, the login path here leaves LoGonType unchanged.
	 */
	public void toPrePay(String mpId, String num, int businessType) {
		if (MyApplication.getValueByKey("token", null) == null || "".equals(MyApplication.getValueByKey("token", null))) {
			Bundle bd = new Bundle();
			bd.putString("this_finish", "100");
			JumpUtils.ToActivity("login", bd);
		} else {
			if (!CertificationCanUseUtils.initCanUse(getContext())) {
				ToastUtils.showShort(getContext().getString(com.quarator.pay.R.string.txt_please_certification));
				return;
			}
			try {
				Bundle bd = new Bundle();
				bd.putBoolean("isQuickpurchase", false);
				bd.putString("sp_id", mpId);
				bd.putString("num", num);
				bd.putString("merchantId", product.merchantId + "");
				bd.putInt(Constants.BUSINESS_TYPE, 5);
				bd.putInt(Constants.PROMOTION_TYPE, businessType);
				//哪个页面进来的
				bd.putString("from", "order");

				JumpUtils.ToActivity("order_confirm", bd);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (propertywindow != null) {
			propertywindow.dismiss();
		}
	}

	/**
	 * Each run sends one message with what 2 to timeHandler. onDestroyView removes any pending
	 * post of this runnable.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			Message message = Message.obtain();
			message.what = 2;
			timeHandler.sendMessage(message);
		}
	};

	/**
	 * Counts down one second and borrows through the larger units. For example, 1d 0h 0m 0s
	 * becomes 0d 23h 59m 59s. The day is not clamped, so 0d 0h 0m 0s becomes -1d 23h 59m 59s.
	 */
	public void computeTime() {
		mSecond--;
		if (mSecond < 0) {
			mMin--;
			mSecond = 59;
			if (mMin < 0) {
				mMin = 59;
				mHour--;
				if (mHour < 0) {
					mHour = 23;
					mDay--;
				}
			}
		}
	}



	/**
	 * No threadMode is set, so EventBus calls this on the posting thread. Flag 10 refreshes the
	 * cart count.
	 */
	@Subscribe
	public void onEventMainThread(EventbusMessage mEventbusMessage) {
		if (mEventbusMessage.flag == 10) {
			mPressent.cartNum();
		}
	}

	/**
	 * 获取商家首页的url
	 */
	private void getMerIndexPage(String merchantId) {
		Map<String, String> map = new HashMap<>();
		map.put("areaCode", MyApplication.getValueByKey("areaCode", ""));
		map.put("merchantId", merchantId);
		OkHttpManager.getAsyn(Constants.GET_MER_INDEX_PAGE, map, new OkHttpManager.ResultCallback<MerIndexPage>() {

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onError(Request request, Exception e) {

			}

			// sotreUrl changes only on a non-empty response. Errors leave the previous value in
			// place.
			@Override
			public void onResponse(MerIndexPage response) {
				if (response != null && !StringUtils.isEmpty(response.getData())) {
					sotreUrl = response.getData();
				}
			}


		});
	}

	ImageView img_totop_button;
	List<StandardBean.Data.Attrs> items = new ArrayList<StandardBean.Data.Attrs>();

	RecyclerView guige_list;

	RelativeLayout pull_up, pull_down;

	// 不支持H5的布局
	LinearLayout ll_notH5;

	protected SharePopupWindow shareindow;


}
