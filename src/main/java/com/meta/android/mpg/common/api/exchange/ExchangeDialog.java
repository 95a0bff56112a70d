/*
 * Builds one popup for redeeming either a gift pack or a voucher, and routes the server's answer
 * back to the matching manager. show stores the exchange type and inflates a fresh layout into the
 * singleton's control fields. It then fills the pack or voucher section according to the gift
 * object's class, hides the other section, and gives the exchange button a click listener that is
 * handed this dialog, the item and the activity. The GiftCallback classes later call
 * onExchangeSuccess or onExchangeFailed, which act on the views the latest show stored, so show
 * must run first and a second show replaces the state of the first.
 */
package com.meta.android.mpg.common.api.exchange;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meta.android.mpg.common.resource.ResourceUtils;
import com.meta.android.mpg.common.api.bean.Pack;
import com.meta.android.mpg.common.api.bean.Voucher;
import com.meta.android.mpg.common.utils.ToastUtils;

import java.util.Locale;

/**
 * 兑换弹窗类, 封装兑换礼包和兑换代金券弹窗相关UI和逻辑
 *
 */
public final class ExchangeDialog {
    /**
     * 单例, 私有构造
     */
    private ExchangeDialog() {
    }

    /**
     * 单例模式提供者
     */
    private static class InstanceHolder {
        /**
         * The holder class is loaded, and the instance built, on the first getInstance call; JVM
         * class initialization makes that a single construction even across threads.
         */
        private static ExchangeDialog instance = new ExchangeDialog();
    }

    /**
     * 获取单例
     * @return 单例
     */
    public static ExchangeDialog getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 礼包相关控件
     */
    private TextView packNameText;
    private TextView packTimeText;
    private Button packGetButton;
    private TextView packContentText;

    /**
     * 代金券相关控件及兑换按钮
     */
    private RelativeLayout voucherLayout;
    private TextView voucherAmountText;
    private TextView voucherNameText;
    private Button exchangeButton;
    private Button voucherGetButton;
    private TextView voucherConditionText;
    private TextView voucherTimeText;
    private TextView voucherContentText;

    /**
     * 礼包布局、标题、内容及关闭控件
     */
    private RelativeLayout packLayout;
    private TextView contentText;
    private TextView titleText;
    private ImageView closeImage;
    /**
     * Root of the latest inflated layout; the close listener and onExchangeSuccess read this field
     * when they run, so they dismiss the view of the most recent show.
     */
    private View view;

    /**
     * Set by the caller of show, not derived from the gift object: 0 sends a success to
     * PackManager, 1 sends it to VoucherManager, and any other value leaves the popup open.
     */
    private int exchangeType;

    /**
     * 格式化输出, 将数额转换为元
     * @param initValue 初始价格, 单位为分
     * @return 格式化的输出字符串, 如￥10
     */
    private String formatYuan(int initValue) {
        // Splits fen into yuan, jiao and fen and drops trailing zero digits: 1000 gives ￥10; 1050
        // gives yuan 10, jiao 5, fen 0, so ￥10.5; 1005 gives jiao 0, fen 5, so the last branch
        // prints ￥10.05.
        int yuan = initValue / 100;
        int cents = initValue % 100;
        int jiao = cents / 10;
        int fen = cents % 10;

        if (jiao == 0 && fen == 0)
            return String.format(Locale.CHINESE, "￥%d", yuan);
        else if (fen == 0)
            return String.format(Locale.CHINESE, "￥%d.%d", yuan, jiao);
        else
            return String.format(Locale.CHINESE, "￥%d.%d%d", yuan, jiao, fen);
    }

    /**
     * 格式化输出, 根据兑换price type来输出
     * @param value 兑换所需的货币数额
     * @param priceType 兑换所需的交易币种 1 金币, 2 人民币
     * @return 格式化输出字符串
     */
    private String formatDeduction(int value, int priceType) {
        // Coins are printed as a whole count and RMB is converted from fen with two decimals: (30,
        // 1) gives -30金币, (150, 2) gives -1.50元, and any other type gives an empty string, leaving
        // the content line blank.
        switch (priceType) {
            case 1: // 金币
                return String.format(Locale.CHINESE, "-%d金币", value);
            case 2: // 人民币
                return String.format(Locale.CHINESE, "-%.2f元", value / 100f);
            default:
                return "";
        }
    }

    /**
     * Looks each control up by resource name in the new view; if findViewById finds no match, the
     * field is null and later calls on it throw.
     */
    private void initViews(Activity activity) {
        // A new view is inflated on every show, so no state of an earlier show stays.
        view = ResourceUtils.inflateLayout(activity, "mpg_view_exchange");

        // 初始化界面控件
        titleText = view.findViewById(ResourceUtils.getViewId(activity, "titleTv"));
        contentText = view.findViewById(ResourceUtils.getViewId(activity, "contentTv"));
        exchangeButton = view.findViewById(ResourceUtils.getViewId(activity, "exchangeBtn"));
        closeImage = view.findViewById(ResourceUtils.getViewId(activity, "closeIv"));

        packLayout = view.findViewById(ResourceUtils.getViewId(activity, "packLayout"));
        packNameText = view.findViewById(ResourceUtils.getViewId(activity, "packNameTv"));
        packTimeText = view.findViewById(ResourceUtils.getViewId(activity, "packTimeTv"));
        packGetButton = view.findViewById(ResourceUtils.getViewId(activity, "packGetBtn"));
        packContentText = view.findViewById(ResourceUtils.getViewId(activity, "packContentTv"));
        LinearLayout codeLayout = view.findViewById(ResourceUtils.getViewId(activity, "codeLayout"));
        TextView codeText = view.findViewById(ResourceUtils.getViewId(activity, "codeTv"));
        Button copyButton = view.findViewById(ResourceUtils.getViewId(activity, "copyBtn"));

        voucherLayout = view.findViewById(ResourceUtils.getViewId(activity, "voucherLayout"));
        voucherAmountText = view.findViewById(ResourceUtils.getViewId(activity, "voucherAmountTv"));
        voucherConditionText = view.findViewById(ResourceUtils.getViewId(activity, "voucherConditionTv"));
        voucherNameText = view.findViewById(ResourceUtils.getViewId(activity, "voucherNameTv"));
        voucherTimeText = view.findViewById(ResourceUtils.getViewId(activity, "voucherTimeTv"));
        voucherGetButton = view.findViewById(ResourceUtils.getViewId(activity, "voucherGetBtn"));
        voucherContentText = view.findViewById(ResourceUtils.getViewId(activity, "voucherContentTv"));
    }

    void onExchangeSuccess(Activity activity, Object object) {
        // Greys the button and removes its listener, so further taps send no second request while
        // the popup is still showing.
        exchangeButton.setText(ResourceUtils.getString(activity, "mpg_gift_received"));
        exchangeButton.setBackgroundResource(ResourceUtils.getDrawableId(activity, "mpg_btn_big_round_rect_gray"));
        exchangeButton.setOnClickListener(null);
        ToastUtils.show(activity, ResourceUtils.getString(activity, "mpg_gift_get_success"));

        // Routes by exchangeType, not by the object's class, so the Voucher cast below holds only
        // when show was given type 1 for a voucher; otherwise it throws ClassCastException.
        switch (exchangeType) {
            case 0:
                // 领取礼包
                PackManager.getInstance().onExchangeResult(object);
                break;

            case 1:
                // 领取代金券
                VoucherManager.getInstance().onExchangeResult((Voucher) object);
                break;

            default:
                // 未知类型不关闭弹窗
                return;
        }

        ExchangeReporter.getInstance().dismiss(activity, view);
    }

    /**
     * Only a toast: the popup stays open and the exchange button keeps its listener, so the user
     * can try again.
     */
    void onExchangeFailed(Context context) {
        // 提示领取失败
        ToastUtils.show(context, ResourceUtils.getString(context, "mpg_gift_get_fail"));
    }

    void show(Activity activity, Object giftObject, int exchangeType) {
        this.exchangeType = exchangeType;
        // Must precede every setter and listener below, since it replaces all the control fields
        // with those of the new layout.
        initViews(activity);

        // 点击关闭按钮
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing reports a null result to PackManager for either kind of item, then
                // dismisses the view this field holds at click time.
                PackManager.getInstance().onExchangeResult(null);
                ExchangeReporter.getInstance().dismiss(activity, ExchangeDialog.this.view);
            }
        });

        if (giftObject instanceof Voucher) {
            Voucher voucher = (Voucher) giftObject;

            // 显示代金券兑换信息
            packLayout.setVisibility(View.GONE);
            voucherGetButton.setVisibility(View.INVISIBLE);
            voucherContentText.setVisibility(View.INVISIBLE);
            titleText.setText(ResourceUtils.getString(activity, "mpg_voucher_exchange"));
            contentText.setText(formatDeduction(voucher.getPrice(), voucher.getPriceType()));
            // 代金券面额
            int denomination;
            // A positive value wins; otherwise cut is used, so value 0 and cut 500 give ￥5.
            if (voucher.getValue() > 0)
                denomination = voucher.getValue();
            else
                denomination = voucher.getCut();
            // 代金券门槛
            if (voucher.getTotal() > 0) {
                voucherAmountText.setText(formatYuan(denomination));
                // The threshold is passed in whole yuan by integer division, so a total of 1999
                // fen is shown as 19.
                voucherConditionText.setText(ResourceUtils.getFormattedString(activity, "mpg_voucher_threshold",
                        voucher.getTotal() / 100));
            } else {
                voucherAmountText.setText(formatYuan(denomination));
                voucherConditionText.setText(ResourceUtils.getString(activity, "mpg_voucher_threshold_none"));
            }
            SpannableString spannableString = new SpannableString(voucherAmountText.getText());
            // Shrinks only index 0, the ￥ sign that formatYuan always puts first, to 12 pixels,
            // the unit of this AbsoluteSizeSpan constructor; the digits keep the view's own text
            // size.
            spannableString.setSpan(new AbsoluteSizeSpan(12), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            voucherAmountText.setText(spannableString);
            // This sets the amount text again, keeping the smaller sign from the span above.
            if (voucher.getTotal() > 0) {
                voucherAmountText.setText(spannableString);
                voucherConditionText.setText(ResourceUtils.getFormattedString(activity, "mpg_voucher_threshold",
                        voucher.getTotal() / 100));
            } else {
                voucherAmountText.setText(spannableString);
                voucherConditionText.setText(ResourceUtils.getString(activity, "mpg_voucher_threshold_none"));
            }
            voucherNameText.setText(voucher.getName());
            voucherTimeText.setText(voucher.getValidity());

            // The listener is handed this dialog, the voucher and the activity;
            // VoucherExchangeCallback reads listener.dialog, listener.voucher and
            // listener.activity when the answer arrives.
            exchangeButton.setOnClickListener(new VoucherClickListener(this, voucher, activity));
        } else if (giftObject instanceof Pack) {
            Pack pack = (Pack) giftObject;

            voucherLayout.setVisibility(View.GONE);
            packGetButton.setVisibility(View.INVISIBLE);
            titleText.setText(ResourceUtils.getString(activity, "mpg_pack_exchange"));
            contentText.setText(formatDeduction(pack.getPrice(), pack.getPriceType()));
            packNameText.setText(pack.getName());
            packTimeText.setText(pack.getValidity());
            packContentText.setText(pack.getPropDesc());

            exchangeButton.setOnClickListener(new PackClickListener(this, pack, activity));
        } else {
            // Neither a Voucher nor a Pack: only the failure toast is shown, but the dialog is
            // still shown below, unfilled.
            onExchangeFailed(activity);
        }

        // Runs for every branch after the texts and listeners are set, so in the voucher and pack
        // cases the view is complete when it appears.
        ExchangeReporter.getInstance().show(activity, view, 7);
    }
}
