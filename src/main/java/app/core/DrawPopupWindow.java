/*
 * Builds a full-width lucky-draw popup from an inflated layout and wires its four buttons: close,
 * join the draw, view orders and write a review. Nothing is built when the activity is null or
 * finishing, and holder and popupWindow then stay null. The draw button checks the network, shows
 * a progress dialog and starts a request for this order. The other three buttons leave the host
 * activity by finishing it. showDrawInfo fills in the texts, image and remaining-draw count, and
 * anchorView is kept for showing the popup.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.view.CustomFontTextView;
import com.ixlavik.framework.router.component.ActivityPathTable;
import com.ixlavik.framework.router.model.VMPostcard;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.jallevio.personalcenter.R;
import com.jallevio.personalcenter.reviews.activity.ReviewsActivity;

/**
 * 抽奖弹窗.
 */
public final class DrawPopupWindow {
    /**
     * Null when the constructor skipped building because the activity was missing or finishing.
     */
    public DrawViewHolder holder;

    public PopupWindow popupWindow;
    public View anchorView;
    public Activity activity;
    /**
     * Order code sent with each draw request.
     */
    final String orderId;


    public DrawPopupWindow(Activity hostActivity, View view, String orderCode) {
        orderId = orderCode;
        activity = hostActivity;
        if(activity!=null&&!activity.isFinishing()){
            View contentView = LayoutInflater.from(activity).inflate(R.layout.popwindow_draw, null);
            holder= new DrawViewHolder(contentView);
            // Listeners are attached only when all four buttons were found in the layout.
            // Otherwise the popup is still built, but its buttons do nothing.
            if (holder.ignoreIcon != null && holder.drawPlayDraw != null &&
                    holder.drawBtnReview != null && holder.drawBtnOrder != null) {
                // 设置点击事件
                holder.ignoreIcon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (null != popupWindow) {
                            // Clears the dim flag on the activity window before dismissing, then
                            // finishes the host unless it is already finishing.
                            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            popupWindow.dismiss();
                            if (!activity.isFinishing()) {
                                activity.finish();
                            }
                        }
                    }
                });
                //参加抽奖按钮
                holder.drawPlayDraw.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Without a connection, only a toast is shown; no progress dialog appears
                        // and the button stays enabled.
                        boolean connect = BaseUtils.isConnectionAvailable(activity);
                        if (!connect) {
                            ToastUtils.getInstance().showImageToast(activity,
                                    activity.getResources().getString(R.string.net_error_toast), null, 0);
                            return;
                        }
                        ProgressDialogUtil.showProgress(activity, R.string.loading);
                        CommentRewardContextHolder contextHolder = new CommentRewardContextHolder(activity);
                        // Starts the draw request for orderId through BaseHttpClient, after the
                        // progress dialog is already showing.
                        BaseHttpClient.runTask(new RequestSpec(contextHolder.context, orderId, 2,2));
                        // Disabling the button stops repeated taps from starting duplicate draws;
                        // nothing in this class enables it again.
                        holder.drawPlayDraw.setEnabled(false);
                    }
                });
                //查看订单按钮
                holder.drawBtnOrder.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        VMPostcard postcard = new VMPostcard(
                                ActivityPathTable.APath.SNAPSHOT_PERSONAL_SUBPAGE.mainPath);
                        // The personal subpage receives mark=all_order as an extra.
                        postcard.extras.putString("mark","all_order");
                        RouterNavigator.navigate(activity, postcard);
                        activity.finish();
                    }
                });
                //抽奖晒单按钮
                holder.drawBtnReview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ReviewsActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                });
            }
            // The width fills the parent and the height wraps the content. The final true makes
            // the window focusable, which the next lines turn off, along with outside touches.
            popupWindow = new PopupWindow(contentView,
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(activity.getResources().
                    getDrawable(R.drawable.transparent_bg));
            anchorView = view;
        }
    }



    /**
     * tipText is a string resource id, while tip1Text is literal text. drawPlayDrawText is the
     * remaining draw count: it picks the plural form and fills its placeholder, and the result is
     * parsed as HTML. Nothing happens when the popup was never built.
     */
    public void showDrawInfo(int contentId, int tipText, String tip1Text, int drawPlayDrawText, int style) {
        if(holder!=null){
            // Shows the layout for draws still available and hides the run-out layout.
            holder.drawMessage.setVisibility(View.VISIBLE);
            holder.drawEnable.setVisibility(View.VISIBLE);
            holder.drawRunOut.setVisibility(View.GONE);
            //根据不同style设置文字颜色
            updateTextColor(style);

            holder.contentImg.setImageResource(contentId);

            String mTextOne = activity.getString(tipText);
            holder.tip0.setText(mTextOne);
            holder.tip1.setText(tip1Text);
            holder.drawMessage.setText(Html.fromHtml(activity.getResources().
                    getQuantityString(R.plurals.draw_play_limit, drawPlayDrawText, drawPlayDrawText)));
        }
    }

    /**
     * 根据不同样式设置文字颜色
     * @param style
     */
    public void updateTextColor(int style) {
        // Style 1 gets the payment-success color; any other value gets the default font color.
        // Callers must ensure holder is non-null, since this method does not check it.
        if (style != 1) {
            holder.tip0.setTextColor(activity.getResources().getColor(R.color.font_color_1D));
            return;
        }
        holder.tip0.setTextColor(activity.getResources().getColor(R.color.payment_success_text));
    }

    /**
     * Holds the popup's views looked up by id once, so the listeners and showDrawInfo can reach
     * them directly.
     */
    public  final class DrawViewHolder {
        // 忽略按钮
        public ImageView ignoreIcon;
        // 提示文字
        public CustomFontTextView tip0;

        public TextView tip1;
        // 图片
        public ImageView contentImg;

        //抽奖次数提示
        public TextView drawMessage;
        //还有抽奖次数时的布局layout1
        public LinearLayout drawEnable;
        //参与抽奖按钮
        public Button drawPlayDraw;
        //无抽奖次数时的布局layout2
        public LinearLayout drawRunOut;
        //查看订单
        public Button drawBtnOrder;
        //晒单分享
        public Button drawBtnReview;

        public DrawViewHolder(View view) {
            // A null view leaves every field null, which the constructor's four-button check then
            // catches.
            if (view != null) {
                ignoreIcon = (ImageView) view.findViewById(R.id.ignore_icon);
                contentImg = (ImageView) view.findViewById(R.id.content_img);
                tip0 = (CustomFontTextView) view.findViewById(R.id.tip_0);
                tip1 = (TextView) view.findViewById(R.id.tip_1);
                drawMessage = (TextView) view.findViewById(R.id.draw_message);
                drawEnable = (LinearLayout) view.findViewById(R.id.draw_enable);
                drawPlayDraw = (Button) view.findViewById(R.id.draw_play_draw);
                drawRunOut = (LinearLayout)view.findViewById(R.id.draw_run_out);
                drawBtnOrder = (Button) view.findViewById(R.id.draw_btn_order);
                drawBtnReview = (Button) view.findViewById(R.id.draw_btn_review);

            }
        }
    }
}
