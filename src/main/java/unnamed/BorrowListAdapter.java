/*
 * Binds each MyBorrowDatas to a row and passes button taps to three callbacks that the owning
 * screen sets. The data list is kept as given, so the screen must notify the adapter after
 * changing it. Visibility is worked out again on every bind. This matters because rows are
 * recycled, and a button hidden for this row must not stay visible from an earlier one.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.callalor.common.Tools;
import com.selnelor.adwkod.ppqzst.R;
import com.selnelor.adwkod.ppqzst.datas.MyBorrowDatas;

import java.util.List;

/**
 * Rows of the my-loans list. A row that can be applied for again (can_apply 1) shows the select
 * amount button, and the one-key button too when re_first is 1; any other row with a next step
 * shows the next-step button.
 */
public class BorrowListAdapter extends RecyclerView.Adapter<BorrowListAdapter.ViewHolder> {

    public interface OnRowClick {
        void onClick(MyBorrowDatas datas);
    }

    private final Context context;
    private final List<MyBorrowDatas> datas;
    /**
     * The listeners start out null and are called without a check, so all three must be set before
     * any button is tapped.
     */
    private OnRowClick onNextStepClick;
    private OnRowClick onApplyOneKeyClick;
    private OnRowClick onApplySelectAmountClick;

    public BorrowListAdapter(Context context, List<MyBorrowDatas> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnNextStepClick(OnRowClick listener) {
        this.onNextStepClick = listener;
    }

    public void setOnApplyOneKeyClick(OnRowClick listener) {
        this.onApplyOneKeyClick = listener;
    }

    public void setOnApplySelectAmountClick(OnRowClick listener) {
        this.onApplySelectAmountClick = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_borrow, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyBorrowDatas row = datas.get(position);
        holder.appName.setText(row.getAppName());
        // Glide cancels any earlier load into the same view, so a recycled row shows only its own
        // logo.
        Glide.with(context).load(row.getAppLogo()).into(holder.appLogo);
        // The "Rp" prefix and the "hari" suffix are fixed strings rather than resources, so they
        // do not follow the device language.
        holder.amount.setText("Rp " + Tools.formatMoney(row.getBorrow_amount()));
        holder.days.setText(row.getBorrow_days() + " hari");
        holder.status.setText(row.getStatus_txt());

        boolean canApply = row.getCan_apply() == 1;
        // A null or empty next_step counts as having no next step.
        boolean hasNextStep = row.getNext_step() != null && !row.getNext_step().isEmpty();
        // can_apply 0 with next_step "sign" shows this button; can_apply 1 hides it even when a
        // next step is set.
        holder.nextStep.setVisibility(!canApply && hasNextStep ? View.VISIBLE : View.GONE);
        // Only "repay" changes the label, and the text is set even when the button is hidden.
        holder.nextStep.setText("repay".equals(row.getNext_step()) ? "Pelunasan >" : "Lanjutkan >");
        // can_apply 1 with re_first 1 shows one-key and select amount; with re_first 0 only select
        // amount shows.
        holder.oneKey.setVisibility(canApply && row.getRe_first() == 1 ? View.VISIBLE : View.GONE);
        holder.selectAmount.setVisibility(canApply ? View.VISIBLE : View.GONE);

        // Each bind replaces the click listeners, so a recycled holder reports the row it is
        // showing now.
        holder.nextStep.setOnClickListener(v -> onNextStepClick.onClick(row));
        holder.oneKey.setOnClickListener(v -> onApplyOneKeyClick.onClick(row));
        holder.selectAmount.setOnClickListener(v -> onApplySelectAmountClick.onClick(row));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView appLogo;
        final TextView appName, amount, days, status;
        final Button nextStep, oneKey, selectAmount;

        /**
         * Views are looked up once per holder, so binding does not repeat findViewById.
         */
        ViewHolder(View itemView) {
            super(itemView);
            appLogo = itemView.findViewById(R.id.ivBorrowLogo);
            appName = itemView.findViewById(R.id.tvBorrowAppName);
            amount = itemView.findViewById(R.id.tvBorrowAmount);
            days = itemView.findViewById(R.id.tvBorrowDays);
            status = itemView.findViewById(R.id.tvBorrowStatus);
            nextStep = itemView.findViewById(R.id.btnNextStep);
            oneKey = itemView.findViewById(R.id.btnApplyOneKey);
            selectAmount = itemView.findViewById(R.id.btnApplySelectAmount);
        }
    }
}
