package share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.quarator.base.MyApplication;
import com.quarator.share.R;
import com.quarator.utils.ToastUtils;
import com.quarator.views.basepopupwindow.BasePopupWindow;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分享选择框：微信好友、朋友圈、生成海报（商品详情）。商品分享链接指向H5详情页，
 * 海报用商品二维码作小程序码；邀请分享发小程序注册页（0）或H5合伙人页（1）。
 */
public class SharePopupWindow extends BasePopupWindow implements View.OnClickListener, PlatformActionListener {

    public static final int SHARE_TYPE_INVITE = 22;//邀请合伙人/新用户

    private int shareType;
    private long mpId;
    private int inviteType;
    private String inviteUrl;
    private ArrayList<String> commissionList;//阶梯佣金
    private int isDistribution;
    private DrawPhotoBean drawPhotoBean;
    private int isShareDistribution;
    private RefreshUIListener refreshUIListener;
    private ShareBean shareBean = new ShareBean();
    private TextView tv_share_commission;
    private View tv_share_poster;

    public interface RefreshUIListener {
        void refreshUI();
    }

    public SharePopupWindow(Context context, int shareType, long mpId) {
        super(context);
        this.shareType = shareType;
        this.mpId = mpId;
        initView();
    }

    public SharePopupWindow(Context context, int shareType, int inviteType, String url, String partnerId) {
        super(context);
        this.shareType = shareType;
        this.inviteType = inviteType;
        this.inviteUrl = url;//已带上 partnerId
        initView();
    }

    /**
     * 网页分享：H5 页面给的标题、文案和链接
     */
    public SharePopupWindow(Context context, ShareBean.Data data) {
        this(context, SHARE_TYPE_INVITE, 1, data.linkUrl, null);
        shareBean.data = data;
    }

    public SharePopupWindow(Context context, int shareType, long mpId, ArrayList<String> list, int isDistribution,
                            DrawPhotoBean drawPhotoBean) {
        super(context);
        this.shareType = shareType;
        this.mpId = mpId;
        this.commissionList = list;
        this.isDistribution = isDistribution;
        this.drawPhotoBean = drawPhotoBean;
        initView();
    }

    /**
     * constituteProduct（"1"为新人商品）不影响分享内容。
     */
    public SharePopupWindow(Context context, int shareType, long mpId, ArrayList<String> list, int isDistribution,
                            DrawPhotoBean drawPhotoBean, String constituteProduct) {
        this(context, shareType, mpId, list, isDistribution, drawPhotoBean);
    }

    private void initView() {
        init(mContext, R.layout.popwindow_share);
        tv_share_commission = (TextView) mMenuView.findViewById(R.id.tv_share_commission);
        tv_share_poster = mMenuView.findViewById(R.id.tv_share_poster);
        mMenuView.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        mMenuView.findViewById(R.id.tv_share_moments).setOnClickListener(this);
        mMenuView.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        tv_share_poster.setOnClickListener(this);
        tv_share_poster.setVisibility(View.GONE);
        tv_share_commission.setVisibility(View.GONE);

        ShareBean.Data data = new ShareBean.Data();
        if (shareType == SHARE_TYPE_INVITE) {
            data.title = inviteType == 0 ? "发展新用户" : "邀请合伙人";
            data.content = inviteType == 0 ? "分享新用户" : "分享邀请合伙人";
        } else if (drawPhotoBean != null) {
            data.title = drawPhotoBean.getName();
            data.content = drawPhotoBean.getDescription();
            data.miniCode = toBase64(drawPhotoBean.getQRImage());
        } else {
            data.title = mContext.getString(R.string.share_goods_title);
            data.content = data.title;
        }
        shareBean.data = data;
    }

    public void setIsShareDistribution(int isShareDistribution) {
        this.isShareDistribution = isShareDistribution;
    }

    /**
     * 商品详情页带海报数据，可生成海报
     */
    public void setIsDistributorProductDetail(boolean isDistributorProductDetail) {
        tv_share_poster.setVisibility(isDistributorProductDetail && drawPhotoBean != null ? View.VISIBLE : View.GONE);
    }

    public void setRefreshUIListener(RefreshUIListener refreshUIListener) {
        this.refreshUIListener = refreshUIListener;
    }

    /**
     * type 1：分销员，显示预计佣金 money（有阶梯佣金时一并显示）；type 2：商品可分销但用户不是分销员；0：不显示
     */
    public void setFenXiaoUI(int type, double money) {
        if (type == 1) {
            String text = mContext.getString(R.string.share_commission, String.format("%.2f", money));
            if (isDistribution == 1 && commissionList != null && !commissionList.isEmpty()) {
                text += "\n" + mContext.getString(R.string.share_commission_steps, TextUtils.join(" / ¥", commissionList));
            }
            tv_share_commission.setText(text);
            tv_share_commission.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            tv_share_commission.setText(R.string.share_commission_apply);
            tv_share_commission.setVisibility(View.VISIBLE);
        } else {
            tv_share_commission.setVisibility(View.GONE);
        }
    }

    public void setProductunitName(String productunitName) {
        if (drawPhotoBean != null) {
            drawPhotoBean.setProductunitName(productunitName);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_share_wechat) {
            share(Wechat.NAME);
        } else if (v.getId() == R.id.tv_share_moments) {
            share(WechatMoments.NAME);
        } else if (v.getId() == R.id.tv_share_poster) {
            View parent = ((Activity) mContext).getWindow().getDecorView();
            dismiss();
            ShowPosterPopwindow poster = new ShowPosterPopwindow(mContext, drawPhotoBean, shareBean);
            if (drawPhotoBean.getPhoto() != null) poster.img_bil_pic.setImageBitmap(drawPhotoBean.getPhoto()); // 商品图
            poster.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else if (v.getId() == R.id.tv_share_cancel) {
            dismiss();
        }
    }

    /**
     * 商品链接：H5详情页，可分销商品带上分销员id
     */
    private String linkUrl() {
        if (shareType == SHARE_TYPE_INVITE) {
            return inviteUrl;
        }
        String url = MyApplication.H5URL + "/detail.html?itemId=" + mpId;
        if (isShareDistribution == 1) {
            url += "&distributorId=" + MyApplication.getValueByKey("distributorId", "");
        }
        return url;
    }

    private void share(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        if (!platform.isClientValid()) {
            ToastUtils.showShort(mContext.getString(com.quarator.R.string.not_to_install_wechat));
            return;
        }
        shareBean.data.linkUrl = linkUrl();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareBean.data.title);
        sp.setText(shareBean.data.content);
        sp.setImageData(shareImage());
        if (shareType == SHARE_TYPE_INVITE && inviteType == 0 && Wechat.NAME.equals(platformName)) {
            sp.setShareType(11);//微信小程序
            sp.setUrl(MyApplication.H5URL);
            sp.setWxMiniProgramType(0);
            sp.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");
            sp.setWxPath(inviteUrl);
        } else {
            sp.setShareType(4);//网页分享
            sp.setUrl(shareBean.data.linkUrl);
            sp.setTitleUrl(shareBean.data.linkUrl);
        }
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    private Bitmap shareImage() {
        if (drawPhotoBean != null && drawPhotoBean.getPhoto() != null) {
            return drawPhotoBean.getPhoto();
        }
        if (drawPhotoBean != null && drawPhotoBean.getLogo() != null) {
            return drawPhotoBean.getLogo();
        }
        return BitmapFactory.decodeResource(mContext.getResources(), com.quarator.pay.R.mipmap.ic_launcher);
    }

    private static String toBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        ToastUtils.showShort(mContext.getString(com.quarator.pay.R.string.share_succeed));
        dismiss();
        if (refreshUIListener != null) {
            refreshUIListener.refreshUI();
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtils.showShort(mContext.getString(com.quarator.pay.R.string.share_failed));
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }
}
