/*
 * Fills a current-price and an old-price TextView from promotion, membership, original and
 * available prices passed as strings, and picks a single display price. initPriceView masks prices
 * unless an authentication flag is set, then takes the first nonzero of membership, promotion or
 * available price, shows the original price struck through only when it is higher, and finally
 * applies a type rule that can hide the old price. getShowPrice ranks promotion ahead of
 * membership instead. Both parse through doubleValueOf, which maps empty or "null" text to 0.
 */
package com.quarator.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quarator.R;
import com.quarator.base.MyApplication;

public class GoodsPriceUtil {
    /**
     * Lazily created shared instance with no other fields.
     */
    static GoodsPriceUtil instanse;

    /**
     * single instance
     */
    public static GoodsPriceUtil getInstanse() {
        if (instanse == null) {
            instanse = new GoodsPriceUtil();
        }
        return instanse;
    }

    /**
     * 设置价格显示
     * @param context
     * @param promotionId 促销模型id
     * @param promotionPrice 促销模型价
     * @param membershipPrice 会员价
     * @param originalPrice 原价
     * @param availablePrice 商品价
     * @param tvPrice 价格
     * @param tvOldPrice 原价
     * @param type 1 价格不小于1000时隐藏原价，2 隐藏原价
     */
    public void initPriceView(Context context,String promotionId,String promotionPrice,String membershipPrice,String originalPrice,String availablePrice, TextView tvPrice, TextView tvOldPrice,int type) {
        tvPrice.setVisibility(View.VISIBLE);
        tvOldPrice.getPaint().setAntiAlias(true);
        // Strike-through is turned on first; the membership and no-price branches clear it again,
        // so the line only stays for promotion and plain prices.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG);//中划线
        // Without authentication both prices are masked and the method returns before the type
        // rule below runs.
        if (!(boolean) MyApplication.getValueByKey("authentication_can_use",false)) /** 未认证 */
        {
            tvPrice.setText("¥****");
            tvOldPrice.setVisibility(View.GONE);
            return;
        } else {
            if (!TextUtils.isEmpty(membershipPrice) && doubleValueOf(membershipPrice) != 0) { /** vip */
                // In the membership branch the main view gets the original price and the old-price
                // view gets the membership price with a 30x30 VIP icon and no strike-through.
                tvPrice.setText(NumberUtils.getMoneyDecimals(doubleValueOf(originalPrice)));
                tvOldPrice.setText(NumberUtils.getMoneyDecimals(doubleValueOf(membershipPrice)));
                Drawable vip = context.getResources().getDrawable(
                        R.mipmap.vip_left);
                vip.setBounds(0, 0, 30, 30);
                tvOldPrice.setCompoundDrawables(vip, null, null, null);
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags()& ~Paint.STRIKE_THRU_TEXT_FLAG);//正常样式
                tvOldPrice.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(promotionPrice)
                    && doubleValueOf(promotionPrice) != 0) { /** 促销 */
                SpannableString spPrice = UiUtils
                        .getMoneyOne(context,doubleValueOf(promotionPrice));

                // The font is loaded from assets on every call in this branch and the next.
                Typeface mtypeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/DIN_Alternate.ttf");
                tvPrice.setText(spPrice);
                tvPrice.setTypeface(mtypeface);
                // The original price is shown only when it is strictly higher, e.g. original 99
                // and promotion 79 show both, equal values hide it.
                if (doubleValueOf(originalPrice) > doubleValueOf(promotionPrice)) {
                    tvOldPrice.setText(NumberUtils.getMoneyDecimals(doubleValueOf(originalPrice)));
                    // Clears any VIP icon left on the old-price view by an earlier call.
                    tvOldPrice.setCompoundDrawables(null, null, null, null);
                    tvOldPrice.setVisibility(View.VISIBLE);
                } else {
                    tvOldPrice.setVisibility(View.GONE);
                }
            } else if (!TextUtils.isEmpty(availablePrice)&& doubleValueOf(availablePrice) != 0) { /** 商品 */
                SpannableString spPrice = UiUtils
                        .getMoneyOne(context,doubleValueOf(availablePrice));

                Typeface mtypeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/DIN_Alternate.ttf");
                tvPrice.setText(spPrice);
                tvPrice.setTypeface(mtypeface);
                if (doubleValueOf(originalPrice)>doubleValueOf(availablePrice)) {
                    tvOldPrice.setText(NumberUtils.getMoneyDecimals(doubleValueOf(originalPrice)));
                    tvOldPrice.setCompoundDrawables(null, null, null, null);
                    tvOldPrice.setVisibility(View.VISIBLE);
                } else {
                    tvOldPrice.setVisibility(View.GONE);
                }
            } else { /** 无价格 */
                // With no nonzero price the old-price view is reused to show the no-price text in
                // normal style.
                tvPrice.setVisibility(View.GONE);
                tvOldPrice.setCompoundDrawables(null, null, null, null);
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags()& ~Paint.STRIKE_THRU_TEXT_FLAG);//正常样式
                tvOldPrice.setText(context.getResources().getString(R.string.no_price));
                tvOldPrice.setVisibility(View.VISIBLE);
            }
        }

        // Type 1 hides the old price when the shown price is 1000 or more, type 2 always hides it,
        // and any other value leaves visibility as set above.
        switch (type) {
            case 1:
                // The price is read back from the view text after dropping "¥", e.g. "¥1200.00"
                // becomes 1200, which is at least 1000.
                if (doubleValueOf(tvPrice.getText().toString().replace("¥", "")) >= 1000) {
                    tvOldPrice.setVisibility(View.GONE);
                }
                break;
            case 2:
                tvOldPrice.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取用于展示的商品价格
     * 依次取促销价、会员价、商品价中第一个非0的值，都为0时价格为0
     *
     * @param promotionPrice
     * @param membershipPrice
     * @param originalPrice
     * @param availablePrice
     * @return double
     */
    public double getShowPrice(String promotionPrice,String membershipPrice,String originalPrice,String availablePrice) {
        double price ;
        // Promotion is checked before membership here, the reverse of initPriceView; originalPrice
        // is not consulted.
        if (!TextUtils.isEmpty(promotionPrice) && doubleValueOf(promotionPrice) != 0) {
            price = doubleValueOf(promotionPrice);
            return price;
        } else if (!TextUtils.isEmpty(membershipPrice) && doubleValueOf(membershipPrice) != 0) { /** vip */
            price = doubleValueOf(membershipPrice);
            return price;
        } else if (!TextUtils.isEmpty(availablePrice) && doubleValueOf(availablePrice) != 0) {
            price = doubleValueOf(availablePrice);
            return price;
        } else {
            price = 0;
            return price;
        }
    }

    /**
     * String 转换成 Double
     *
     * @param doubStr
     * @return the converted double
     */
    public double doubleValueOf(String doubStr) {

        // Empty text or the word "null" in any case gives 0; other non-numeric text makes
        // Double.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(doubStr) && !doubStr.equalsIgnoreCase("null")) {
            return Double.valueOf(doubStr);
        } else {
            return 0;
        }

    }
}
