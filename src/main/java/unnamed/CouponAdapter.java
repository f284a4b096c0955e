/*
 * Feeds a RecyclerView with a list of coupons and picks each row's layout and holder class from
 * the coupon's status. getItemViewType returns the status itself, onCreateViewHolder maps it to a
 * holder, and onBindViewHolder repeats the same mapping so that each cast matches the holder built
 * for that status. Both holders fill their views the same way: amount or rate, title, minimum
 * amount, days left from getRemainingDays, and status and type labels. Row taps go to the
 * adapter's single OnItemClickListener, which is read at tap time.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnelor.adwkod.ppqzst.R;
import com.selnelor.adwkod.ppqzst.datas.KuponDatas;
import com.callalor.common.Tools;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter {

    /**
     * May be null; a null context leaves inflater unset and makes getItemCount report zero.
     */
    public Context context;
    /**
     * Kept by reference; each item's status drives both the view type and the binding.
     */
    public List<KuponDatas> items;
    public LayoutInflater inflater;

    public CouponAdapter(Context context, List<KuponDatas> items) {
        this.context = context;
        this.items = items;
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getItemCount() {
        // Zero for a null context keeps RecyclerView from calling onCreateViewHolder, which needs
        // the inflater; once a context is set, items must not be null.
        return this.context == null ? 0 : this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        // Status 10 gets item_kupon with CouponViewHolder; 11, 20 and 30 get item_kupon_over with
        // CouponOverViewHolder; any other status gets item_kupon_over inside a CouponViewHolder.
        switch (viewType) {
            case 10:
                viewHolder = new CouponViewHolder(inflater.inflate(R.layout.item_kupon, parent, false));
                break;
            case 11:
            case 20:
            case 30:
                viewHolder = new CouponOverViewHolder(inflater.inflate(R.layout.item_kupon_over, parent, false));
                break;
            default:
                viewHolder = new CouponViewHolder(inflater.inflate(R.layout.item_kupon_over, parent, false));
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The status doubles as the view type, so RecyclerView recycles a holder only into rows
        // with the same status.
        return this.items.get(position).getStatus();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This mapping must match the one in onCreateViewHolder, or the cast below throws
        // ClassCastException.
        switch (this.items.get(position).getStatus()) {

            case 10:
                ((CouponViewHolder) holder).bind(this.items.get(position));
                break;

            case 11:
            case 20:
            case 30:
                ((CouponOverViewHolder) holder).bind(this.items.get(position));
                break;

            default:
                // onCreateViewHolder builds a CouponViewHolder for any other status
                ((CouponViewHolder) holder).bind(this.items.get(position));
        }
    }

    // !!!! 可用kupon
    public class CouponViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout amountLayout;
        public TextView amountText;
        public LinearLayout interestLayout;
        public TextView interestRateText;
        public TextView discountText;
        public TextView validityText;
        public TextView nameText;
        public TextView productText;
        public TextView marketText;
        public TextView typeText;

        public CouponViewHolder(View itemView) {
            super(itemView);

            amountLayout = itemView.findViewById(R.id.ll_kupon_amount);
            amountText = itemView.findViewById(R.id.kupon_amount);
            interestLayout = itemView.findViewById(R.id.ll_kupon_interest_rate);
            interestRateText = itemView.findViewById(R.id.kupon_interest_rate);
            discountText = itemView.findViewById(R.id.kupon_zhe_xian_lv);
            validityText = itemView.findViewById(R.id.kupon_youxiao);
            nameText = itemView.findViewById(R.id.kupon_name);
            productText = itemView.findViewById(R.id.kupon_chanpin);
            marketText = itemView.findViewById(R.id.kupon_shichang);
            typeText = itemView.findViewById(R.id.kupon_type);
        }

        /**
         * Writes the coupon into the row and replaces any click handler from an earlier bind, so a
         * recycled row reports the coupon it now shows.
         */
        public void bind(final KuponDatas dt) {

            // UI
            if (dt.getCoupon_type() == 1) {
                // Coupon type 1 shows the rate block, and any other type shows the amount block;
                // both texts are still set below, so only visibility depends on the type.
                amountLayout.setVisibility(View.GONE);
                interestLayout.setVisibility(View.VISIBLE);
            } else {
                amountLayout.setVisibility(View.VISIBLE);
                interestLayout.setVisibility(View.GONE);
            }
            amountText.setText(Tools.formatMoney(dt.getAmount()));
            interestRateText.setText(dt.getRate());
            nameText.setText(dt.getTitle());
            // The r_p_ string followed directly by the formatted minimum deal amount, with no
            // separator.
            productText.setText(context.getResources().getString(R.string.r_p_) + Tools.formatMoney(dt.getMin_deal_amount()));
            // Whole days left followed by the day string; getRemainingDays turns expired or unset
            // end times into 0.
            marketText.setText(getRemainingDays(dt) + context.getResources().getString(R.string.day));

            // 状态
            // 用户已使用|未使用|已过期
            if (dt.getStatus() == 10) {
                // Through onBindViewHolder this holder gets status 10 and any status outside 10,
                // 11, 20 and 30; those others match no branch here and leave the text unchanged.
                validityText.setText(context.getResources().getString(R.string.shang_wei_shi_yong));
            } else if (dt.getStatus() == 11 || dt.getStatus() == 20) {
                validityText.setText(context.getResources().getString(R.string.yi_shi_yong));
            } else if (dt.getStatus() == 30) {
                validityText.setText(context.getResources().getString(R.string.yi_guo_qi));
            }

            // Type 1 picks one label and every other value the other, so this text is always
            // written.
            if (dt.getType() == 1) {
                typeText.setText(context.getResources().getString(R.string.jie_qian_ke_yong));
            } else {
                typeText.setText(context.getResources().getString(R.string.huan_kuan_ke_yong));
            }

            // listener is the adapter's field and is read on each tap, so a listener set after
            // binding still gets the click.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.itemClick(dt);
                    }
                }
            });
        }
    }

    // !!!! 非可用kupon
    public class CouponOverViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout amountLayout;
        public TextView amountText;
        public LinearLayout interestLayout;
        public TextView interestRateText;
        public TextView discountText;
        public TextView validityText;
        public TextView nameText;
        public TextView productText;
        public TextView marketText;
        public TextView typeText;

        public CouponOverViewHolder(View itemView) {
            super(itemView);

            amountLayout = itemView.findViewById(R.id.ll_kupon_amount);
            amountText = itemView.findViewById(R.id.kupon_amount);
            interestLayout = itemView.findViewById(R.id.ll_kupon_interest_rate);
            interestRateText = itemView.findViewById(R.id.kupon_interest_rate);
            discountText = itemView.findViewById(R.id.kupon_zhe_xian_lv);
            validityText = itemView.findViewById(R.id.kupon_youxiao);
            nameText = itemView.findViewById(R.id.kupon_name);
            productText = itemView.findViewById(R.id.kupon_chanpin);
            marketText = itemView.findViewById(R.id.kupon_shichang);
            typeText = itemView.findViewById(R.id.kupon_type);
        }

        /**
         * Same steps as CouponViewHolder.bind, applied to the item_kupon_over layout;
         * onBindViewHolder routes statuses 11, 20 and 30 here.
         */
        public void bind(final KuponDatas dt) {

            // UI
            if (dt.getCoupon_type() == 1) {
                amountLayout.setVisibility(View.GONE);
                interestLayout.setVisibility(View.VISIBLE);
            } else {
                amountLayout.setVisibility(View.VISIBLE);
                interestLayout.setVisibility(View.GONE);
            }
            amountText.setText(Tools.formatMoney(dt.getAmount()));
            interestRateText.setText(dt.getRate());
            nameText.setText(dt.getTitle());
            productText.setText(context.getResources().getString(R.string.r_p_) + Tools.formatMoney(dt.getMin_deal_amount()));
            marketText.setText(getRemainingDays(dt) + context.getResources().getString(R.string.day));

            // 状态
            // 用户已使用|未使用|已过期
            if (dt.getStatus() == 10) {
                validityText.setText(context.getResources().getString(R.string.shang_wei_shi_yong));
            } else if (dt.getStatus() == 11 || dt.getStatus() == 20) {
                validityText.setText(context.getResources().getString(R.string.yi_shi_yong));
            } else if (dt.getStatus() == 30) {
                validityText.setText(context.getResources().getString(R.string.yi_guo_qi));
            }

            if (dt.getType() == 1) {
                typeText.setText(context.getResources().getString(R.string.jie_qian_ke_yong));
            } else {
                typeText.setText(context.getResources().getString(R.string.huan_kuan_ke_yong));
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.itemClick(dt);
                    }
                }
            });
        }

    }

    // 计算剩余天数
    public String getRemainingDays(KuponDatas dt) {

        // A null coupon and an end time of 0 both give "0" instead of a count.
        if (dt == null) {
            return "0";
        }
        if ((dt.getEnd_time() == 0)) {
            return "0";
        }
        long currentTime = System.currentTimeMillis();
        // end_time is in seconds and is scaled to milliseconds before the comparison; an end time
        // at or before now gives "0".
        if (currentTime >= (dt.getEnd_time() * 1000L)) {
            return "0";
        } else {
            long remaining = dt.getEnd_time() * 1000L - currentTime;
            // Integer division drops partial days: 2.5 days left, 216,000,000 ms divided by
            // 86,400,000, gives "2", and less than one day gives "0".
            return String.valueOf(remaining / (24 * 60 * 60 * 1000));
        }

    }

    /**
     * Shared by every row of both holder types; with null, taps are ignored.
     */
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void itemClick(KuponDatas dt);
    }

    /**
     * Can be called at any time, because holders read the field on each tap.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
