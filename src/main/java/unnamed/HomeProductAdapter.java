/*
 * Binds a list of Product records into a RecyclerView. The item at position 0 is drawn with a
 * header layout and every later item with a normal layout; both holders find the same set of
 * views. A token is read from the "user" preferences once, in the constructor. When the token is
 * empty every row shows the same "Ajukan" button; otherwise the product's status, borrow count and
 * re_first value decide the button text, colours and which buttons are visible. Each bind first
 * puts the action views back to their layout state through resetActions and then applies the
 * status branch, so visibility and anchoring from an earlier product do not carry over. Taps go
 * through small per-button methods to three listeners the host sets after construction.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selnelor.adwkod.ppqzst.R;
import com.selnelor.adwkod.ppqzst.datas.HomeLoginData.Product;
import com.bumptech.glide.Glide;
import com.callalor.common.SharePreferenceUtils;
import com.callalor.common.Tools;

import java.util.List;

/**
 * Home product.
 */
public class HomeProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set only in the constructor, so every bind uses the value present when this adapter was
     * created. Because the default passed is an empty string, an unset token counts as logged out.
     */
    public final String token;
    /**
     * Used to inflate rows and as the Glide request scope for every logo.
     */
    public Context context;
    /**
     * Stored by reference, not copied, and read directly by getItemCount and onBindViewHolder, so
     * whoever changes this list must also notify the adapter.
     */
    public List<Product> products;
    /**
     * Set through setApplyListener. The apply handlers call it directly, so it must be in place
     * before the first tap on an applyButton.
     */
    public ApplyListener applyListener;
    /**
     * Receives taps on selectAmountButton, not on oneKeyButton, in every branch that wires the
     * one-key layout.
     */
    public OneKeyListener oneKeyListener;
    /**
     * Receives taps on oneKeyButton inside the one-key layout.
     */
    public DetailListener detailListener;

    /**
     * Returned by getItemViewType for position 0 only; onCreateViewHolder maps every other value
     * to the normal layout.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_NORMAL = 2;

    /**
     * Called with the row's product when a visible applyButton is tapped.
     */
    public interface ApplyListener {
        void onApply(Product product);
    }

    /**
     * Called from the selectAmountButton handlers.
     */
    public interface OneKeyListener {
        void onOneKey(Product product);
    }

    /**
     * Called from the oneKeyButton handlers.
     */
    public interface DetailListener {
        void onDetail(Product product);
    }

    /**
     * Keeps the context and list as given and reads the token once; the three listeners start null
     * and are set afterwards through their setters.
     */
    public HomeProductAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
        SharePreferenceUtils preferenceUtils = new SharePreferenceUtils(context, "user");
        // The cast requires the stored "token" value to be a String.
        token = (String) preferenceUtils.get("token", "");
    }

    /**
     * Replaces any earlier listener. The click lambdas reach this field through the handler
     * methods at tap time, so rows already bound use the new listener without being rebound.
     */
    public void setApplyListener(ApplyListener applyListener) {
        this.applyListener = applyListener;
    }

    public void setOneKeyListener(OneKeyListener oneKeyListener) {
        this.oneKeyListener = oneKeyListener;
    }

    public void setDetailListener(DetailListener detailListener) {
        this.detailListener = detailListener;
    }

    /**
     * Inflates without attaching, because RecyclerView adds the view itself. TYPE_HEADER gets
     * item_home_header and every other type gets item_home_normal.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_header, parent, false);
            return new HomeProductAdapter.HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_normal, parent, false);
            return new HomeProductAdapter.NormalViewHolder(view);
        }
    }

    /**
     * Both branches follow the same order: fill text and logo, wire applyButton, reset the action
     * views, then choose the button state from the token and the status.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the same position that getItemViewType checks, so the product at index 0 always
        // goes through the header branch.
        Product product = products.get(position);
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.appNameView.setText(product.getTitle());
            // The credit amount is turned into a String before formatting; borrow_days is shown
            // with the " hari" suffix.
            headerViewHolder.amountView.setText(Tools.formatMoney(String.valueOf(product.getCredit_amount())));
            headerViewHolder.timeView.setText(product.getBorrow_days() + " hari");

            // Loads the product's material value into the logo view of this holder, scoped to the
            // adapter's context.
            Glide.with(context).load(product.getMaterial()).into(headerViewHolder.logoView);
            // applyButton gets this listener on every bind, even in branches that then hide it, so
            // whenever it is visible a tap reaches ApplyListener with this row's product.
            headerViewHolder.applyButton.setOnClickListener(v -> onApplyTapped(product, v));
            // Must run before the status switch. The branches below only hide applyButton or
            // oneKeyButton and re-anchor selectAmountButton and never restore them, so this reset
            // is what undoes a previous product's layout on a recycled holder.
            resetActions(headerViewHolder.applyButton, headerViewHolder.oneKeyLayout, headerViewHolder.oneKeyButton, headerViewHolder.selectAmountButton);

            // With no token the status is not consulted at all: the header shows "Ajukan" on the
            // product_button_apply background.
            if (token.isEmpty()) {
                headerViewHolder.applyButton.setText("Ajukan");
                headerViewHolder.applyButton.setTextColor(Color.parseColor("#FFFFFF"));
                headerViewHolder.applyButton.setBackgroundResource(R.drawable.product_button_apply);
            } else {
                // Only the listed status values change the button; for any other value applyButton
                // stays visible with the apply listener set above.
                switch (product.getStatus()) {
                    // Status 0 keeps the logged-out label but uses the product_button_unapply
                    // background.
                    case 0:
                        headerViewHolder.applyButton.setText("Ajukan");
                        headerViewHolder.applyButton.setTextColor(Color.parseColor("#FFFFFF"));
                        headerViewHolder.applyButton.setBackgroundResource(R.drawable.product_button_unapply);
                        break;
                    case 1:
                    case 81:
                        // A zero borrow count keeps the single apply button; any other count moves
                        // to the one-key layout, shaped by re_first.
                        if (product.getBorrow_count() == 0) {//未借过
                            headerViewHolder.applyButton.setText("Ajukan");
                            headerViewHolder.applyButton.setTextColor(Color.parseColor("#FFFFFF"));
                            headerViewHolder.applyButton.setBackgroundResource(R.drawable.product_button_apply);
                        } else {//借过未关闭
                            // re_first 1 shows oneKeyButton and selectAmountButton next to each
                            // other, as resetActions anchored them. re_first 0 leaves only
                            // selectAmountButton. Any other value changes nothing here, so
                            // applyButton stays visible and the layout stays hidden.
                            if (product.getRe_first() == 1) {//一键
                                headerViewHolder.applyButton.setVisibility(View.GONE);
                                headerViewHolder.oneKeyLayout.setVisibility(View.VISIBLE);
                            } else if (product.getRe_first() == 0) {//非一键
                                headerViewHolder.applyButton.setVisibility(View.GONE);
                                headerViewHolder.oneKeyLayout.setVisibility(View.VISIBLE);
                                // When re_first is 0, only selectAmountButton stays visible. Its
                                // constraints are then rewritten: startToEnd is unset, and
                                // startToStart and endToEnd are pinned to the parent.
                                headerViewHolder.oneKeyButton.setVisibility(View.GONE);
                                // The cast holds only while selectAmountButton's parent is a
                                // ConstraintLayout; setLayoutParams is called so the changed
                                // constraints are applied.
                                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                                        headerViewHolder.selectAmountButton.getLayoutParams();
                                params.startToEnd = ConstraintLayout.LayoutParams.UNSET;
                                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                                headerViewHolder.selectAmountButton.setLayoutParams(params);
                            }
                            // Both listeners are set even when re_first has hidden oneKeyButton.
                            // This pair sends oneKeyButton taps to DetailListener and
                            // selectAmountButton taps to OneKeyListener.
                            headerViewHolder.oneKeyButton.setOnClickListener(v -> onHeaderOneKeyTapped(product, v));
                            headerViewHolder.selectAmountButton.setOnClickListener(v -> onHeaderAmountTapped(product, v));
                        }
                        break;
                    // Statuses 10, 12 and 61 share the product_button_verify background and the
                    // green text, differing only in label; each label ends with the " >" suffix.
                    case 10:
                        headerViewHolder.applyButton.setText("Verifikasi" + " >");
                        headerViewHolder.applyButton.setTextColor(Color.parseColor("#2EA346"));
                        headerViewHolder.applyButton.setBackgroundResource(R.drawable.product_button_verify);
                        break;
                    case 12:
                        headerViewHolder.applyButton.setText("Konfirmasi" + " >");
                        headerViewHolder.applyButton.setTextColor(Color.parseColor("#2EA346"));
                        headerViewHolder.applyButton.setBackgroundResource(R.drawable.product_button_verify);
                        break;
                    // Status 52 uses the product_button_refuse background with white text.
                    case 52:
                        headerViewHolder.applyButton.setText("Tolak" + " >");
                        headerViewHolder.applyButton.setTextColor(Color.parseColor("#FFFFFF"));
                        headerViewHolder.applyButton.setBackgroundResource(R.drawable.product_button_refuse);
                        break;
                    // Statuses 70 and 60 share one case and the product_button_repay background.
                    case 70:
                    case 60:
                        headerViewHolder.applyButton.setText("Pelunasan" + " >");
                        headerViewHolder.applyButton.setTextColor(Color.parseColor("#FFFFFF"));
                        headerViewHolder.applyButton.setBackgroundResource(R.drawable.product_button_repay);
                        break;
                    case 61:
                        headerViewHolder.applyButton.setText("Ditinjau" + " >");
                        headerViewHolder.applyButton.setTextColor(Color.parseColor("#2EA346"));
                        headerViewHolder.applyButton.setBackgroundResource(R.drawable.product_button_verify);
                        break;
                    case 80:
                        //包含3种情况：
                        // 1、close_txt不为空，显示已关闭。
                        // 2、未借过，显示申请。
                        // 3、借过，按re_first显示一键借款/选择金额按钮。
                        if (!product.getClose_txt().isEmpty()) {
                            // A non-empty close_txt outranks borrow count and re_first. Its text
                            // is only tested, not shown; applyButton stays visible with the closed
                            // label, and a tap still reaches ApplyListener.
                            headerViewHolder.applyButton.setText("Ditutup" + " >");
                            headerViewHolder.applyButton.setTextColor(Color.parseColor("#2EA346"));
                            headerViewHolder.applyButton.setBackgroundResource(R.drawable.product_button_verify);

                        } else {
                            // Without close_txt, status 80 repeats the status 1/81 logic: borrow
                            // count first, then re_first.
                            if (product.getBorrow_count() == 0) {//未借过
                                headerViewHolder.applyButton.setText("Ajukan");
                                headerViewHolder.applyButton.setTextColor(Color.parseColor("#FFFFFF"));
                                headerViewHolder.applyButton.setBackgroundResource(R.drawable.product_button_apply);
                            } else {//借过未关闭
                                if (product.getRe_first() == 1) {//一键
                                    headerViewHolder.applyButton.setVisibility(View.GONE);
                                    headerViewHolder.oneKeyLayout.setVisibility(View.VISIBLE);
                                } else if (product.getRe_first() == 0) {//非一键
                                    headerViewHolder.applyButton.setVisibility(View.GONE);
                                    headerViewHolder.oneKeyLayout.setVisibility(View.VISIBLE);
                                    headerViewHolder.oneKeyButton.setVisibility(View.GONE);
                                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                                            headerViewHolder.selectAmountButton.getLayoutParams();
                                    params.startToEnd = ConstraintLayout.LayoutParams.UNSET;
                                    params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                                    params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                                    headerViewHolder.selectAmountButton.setLayoutParams(params);
                                }
                                // Status 80 has its own handlers, but they route the same way as
                                // in statuses 1 and 81: detail for oneKeyButton, one-key for
                                // selectAmountButton.
                                headerViewHolder.oneKeyButton.setOnClickListener(v -> onHeaderClosedOneKeyTapped(product, v));
                                headerViewHolder.selectAmountButton.setOnClickListener(v -> onHeaderClosedAmountTapped(product, v));

                            }
                        }
                        break;
                }
            }
        } else if (holder instanceof NormalViewHolder) {
            // Same binding as the header branch, against the normal layout's views; only the names
            // of the wired handler methods differ, and they reach the same listeners.
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            normalViewHolder.appNameView.setText(product.getTitle());
            normalViewHolder.amountView.setText(Tools.formatMoney(String.valueOf(product.getCredit_amount())));
            normalViewHolder.timeView.setText(product.getBorrow_days() + " hari");

            Glide.with(context).load(product.getMaterial()).into(normalViewHolder.logoView);
            // onNormalApplyTapped forwards to ApplyListener exactly as onApplyTapped does.
            normalViewHolder.applyButton.setOnClickListener(v -> onNormalApplyTapped(product, v));
            // As in the header branch, the reset comes before the status switch, so a recycled
            // normal row starts with applyButton visible and the one-key layout hidden.
            resetActions(normalViewHolder.applyButton, normalViewHolder.oneKeyLayout, normalViewHolder.oneKeyButton, normalViewHolder.selectAmountButton);

            // The logged-out test uses the token captured at construction, so a token stored later
            // does not change these rows while this adapter instance is in use.
            if (token.isEmpty()) {
                normalViewHolder.applyButton.setText("Ajukan");
                normalViewHolder.applyButton.setTextColor(Color.parseColor("#FFFFFF"));
                normalViewHolder.applyButton.setBackgroundResource(R.drawable.product_button_apply);
            } else {
                // Example: token present, status 81, borrow_count 2, re_first 0. The reset shows
                // applyButton and hides the layout; the branch then hides applyButton, shows the
                // layout, hides oneKeyButton and pins selectAmountButton to both parent edges. Its
                // tap calls OneKeyListener.onOneKey with this product.
                switch (product.getStatus()) {
                    case 0:
                        normalViewHolder.applyButton.setText("Ajukan");
                        normalViewHolder.applyButton.setTextColor(Color.parseColor("#FFFFFF"));
                        normalViewHolder.applyButton.setBackgroundResource(R.drawable.product_button_unapply);
                        break;
                    case 1:
                    case 81:
                        if (product.getBorrow_count() == 0) {//未借过
                            normalViewHolder.applyButton.setText("Ajukan");
                            normalViewHolder.applyButton.setTextColor(Color.parseColor("#FFFFFF"));
                            normalViewHolder.applyButton.setBackgroundResource(R.drawable.product_button_apply);
                        } else {//借过未关闭
                            if (product.getRe_first() == 1) {//一键
                                normalViewHolder.applyButton.setVisibility(View.GONE);
                                normalViewHolder.oneKeyLayout.setVisibility(View.VISIBLE);
                            } else if (product.getRe_first() == 0) {//非一键
                                normalViewHolder.applyButton.setVisibility(View.GONE);
                                normalViewHolder.oneKeyLayout.setVisibility(View.VISIBLE);
                                normalViewHolder.oneKeyButton.setVisibility(View.GONE);
                                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                                        normalViewHolder.selectAmountButton.getLayoutParams();
                                // startToEnd is cleared, and startToStart and endToEnd are set to
                                // PARENT_ID, for selectAmountButton once oneKeyButton is GONE.
                                params.startToEnd = ConstraintLayout.LayoutParams.UNSET;
                                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                                normalViewHolder.selectAmountButton.setLayoutParams(params);
                            }
                            // Wired after the re_first choice, so both buttons have a listener
                            // whichever of them is left visible.
                            normalViewHolder.oneKeyButton.setOnClickListener(v -> onNormalOneKeyTapped(product, v));
                            normalViewHolder.selectAmountButton.setOnClickListener(v -> onNormalAmountTapped(product, v));

                        }
                        break;
                    case 10:
                        normalViewHolder.applyButton.setText("Verifikasi" + " >");
                        normalViewHolder.applyButton.setTextColor(Color.parseColor("#2EA346"));
                        normalViewHolder.applyButton.setBackgroundResource(R.drawable.product_button_verify);
                        break;
                    case 12:
                        normalViewHolder.applyButton.setText("Konfirmasi" + " >");
                        normalViewHolder.applyButton.setTextColor(Color.parseColor("#2EA346"));
                        normalViewHolder.applyButton.setBackgroundResource(R.drawable.product_button_verify);
                        break;
                    case 52:
                        normalViewHolder.applyButton.setText("Tolak" + " >");
                        normalViewHolder.applyButton.setTextColor(Color.parseColor("#FFFFFF"));
                        normalViewHolder.applyButton.setBackgroundResource(R.drawable.product_button_refuse);
                        break;
                    case 70:
                    case 60:
                        normalViewHolder.applyButton.setText("Pelunasan" + " >");
                        normalViewHolder.applyButton.setTextColor(Color.parseColor("#FFFFFF"));
                        normalViewHolder.applyButton.setBackgroundResource(R.drawable.product_button_repay);
                        break;
                    case 61:
                        normalViewHolder.applyButton.setText("Ditinjau" + " >");
                        normalViewHolder.applyButton.setTextColor(Color.parseColor("#2EA346"));
                        normalViewHolder.applyButton.setBackgroundResource(R.drawable.product_button_verify);
                        break;
                    case 80:
//包含3种情况：
// 1、close_txt不为空，显示已关闭。
// 2、未借过，显示申请。
// 3、借过，按re_first显示一键借款/选择金额按钮。
                        if (!product.getClose_txt().isEmpty()) {
                            // Same closed state as the header row: green label on the verify
                            // background, and applyButton keeps the apply listener set above.
                            normalViewHolder.applyButton.setText("Ditutup" + " >");
                            normalViewHolder.applyButton.setTextColor(Color.parseColor("#2EA346"));
                            normalViewHolder.applyButton.setBackgroundResource(R.drawable.product_button_verify);
                        } else {
                            if (product.getBorrow_count() == 0) {//未借过
                                normalViewHolder.applyButton.setText("Ajukan");
                                normalViewHolder.applyButton.setTextColor(Color.parseColor("#FFFFFF"));
                                normalViewHolder.applyButton.setBackgroundResource(R.drawable.product_button_apply);
                            } else {//借过未关闭
                                if (product.getRe_first() == 1) {//一键
                                    normalViewHolder.applyButton.setVisibility(View.GONE);
                                    normalViewHolder.oneKeyLayout.setVisibility(View.VISIBLE);
                                } else if (product.getRe_first() == 0) {//非一键
                                    normalViewHolder.applyButton.setVisibility(View.GONE);
                                    normalViewHolder.oneKeyLayout.setVisibility(View.VISIBLE);
                                    normalViewHolder.oneKeyButton.setVisibility(View.GONE);
                                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                                            normalViewHolder.selectAmountButton.getLayoutParams();
                                    params.startToEnd = ConstraintLayout.LayoutParams.UNSET;
                                    params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                                    params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                                    normalViewHolder.selectAmountButton.setLayoutParams(params);
                                }
                                // These status-80 handlers have the same targets as the status
                                // 1/81 pair.
                                normalViewHolder.oneKeyButton.setOnClickListener(v -> onNormalClosedOneKeyTapped(product, v));
                                normalViewHolder.selectAmountButton.setOnClickListener(v -> onNormalClosedAmountTapped(product, v));

                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Only position 0 is a header. A three-item list gives types 1, 2 and 2; an empty list has no
     * header row.
     */
    @Override
    public int getItemViewType(int position) {
        return 0 == position ? TYPE_HEADER : TYPE_NORMAL;
    }

    /**
     * Counts every product, header included, because the header is the first product rather than
     * an extra row.
     */
    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Each handler receives the tapped View but passes only the product, and reads its listener
     * field when the tap happens.
     */
    public final void onApplyTapped(Product product, View view) {
        applyListener.onApply(product);
    }

    public final void onNormalApplyTapped(Product product, View view) {
        applyListener.onApply(product);
    }

    /**
     * Forwards oneKeyButton taps to DetailListener, not to OneKeyListener.
     */
    public final void onNormalOneKeyTapped(Product product, View view) {
        detailListener.onDetail(product);
    }

    /**
     * Forwards selectAmountButton taps to OneKeyListener.
     */
    public final void onNormalAmountTapped(Product product, View view) {
        oneKeyListener.onOneKey(product);
    }

    /**
     * The closed and header variants repeat the same two routes: every OneKeyTapped method calls
     * DetailListener and every AmountTapped method calls OneKeyListener.
     */
    public final void onNormalClosedOneKeyTapped(Product product, View view) {
        detailListener.onDetail(product);
    }

    public final void onNormalClosedAmountTapped(Product product, View view) {
        oneKeyListener.onOneKey(product);
    }

    public final void onHeaderOneKeyTapped(Product product, View view) {
        detailListener.onDetail(product);
    }

    public final void onHeaderAmountTapped(Product product, View view) {
        oneKeyListener.onOneKey(product);
    }

    public final void onHeaderClosedOneKeyTapped(Product product, View view) {
        detailListener.onDetail(product);
    }

    public final void onHeaderClosedAmountTapped(Product product, View view) {
        oneKeyListener.onOneKey(product);
    }


    /**
     * A reused row may still show a borrowed product's buttons, so each bind starts from the
     * layout's state: only applyButton shown, selectAmountButton after oneKeyButton.
     */
    private static void resetActions(Button applyButton, ConstraintLayout oneKeyLayout, Button oneKeyButton, Button selectAmountButton) {
        // Visibility is restored first. oneKeyButton is made VISIBLE while its layout is GONE, so
        // the re_first 1 branch only has to show the layout.
        applyButton.setVisibility(View.VISIBLE);
        oneKeyLayout.setVisibility(View.GONE);
        oneKeyButton.setVisibility(View.VISIBLE);
        // Same ConstraintLayout.LayoutParams cast as in the bind branches, so the same parent
        // requirement holds.
        ConstraintLayout.LayoutParams anchor = (ConstraintLayout.LayoutParams) selectAmountButton.getLayoutParams();
        // Reverses the re_first 0 re-anchoring: the start edge goes back to the end of
        // btnOneKeyApply and both parent constraints are cleared, leaving only that anchor.
        anchor.startToEnd = R.id.btnOneKeyApply;
        anchor.startToStart = ConstraintLayout.LayoutParams.UNSET;
        anchor.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        // Re-applying the params puts the restored constraints into effect.
        selectAmountButton.setLayoutParams(anchor);
    }

    /**
     * Holds the header layout's views. The eight ids match NormalViewHolder's, so item_home_header
     * must define each of them or the lookups return null.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView appNameView;
        public TextView amountView;
        public TextView timeView;
        public ImageView logoView;
        public Button applyButton;
        public ConstraintLayout oneKeyLayout;
        public Button oneKeyButton;
        public Button selectAmountButton;

        /**
         * Finds each view once per holder, so later binds reuse these references instead of
         * searching the tree again.
         */
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            appNameView = itemView.findViewById(R.id.tvAppName);
            amountView = itemView.findViewById(R.id.tvAmount);
            timeView = itemView.findViewById(R.id.tvTime);

            logoView = itemView.findViewById(R.id.ivAppLogo);
            applyButton = itemView.findViewById(R.id.btnApply);

            // selectAmountButton's parent must be a ConstraintLayout for the layout-parameter
            // casts in binding and in resetActions.
            oneKeyLayout = itemView.findViewById(R.id.layoutOneKeyApply);
            oneKeyButton = itemView.findViewById(R.id.btnOneKeyApply);
            selectAmountButton = itemView.findViewById(R.id.btnSelectAmount);
        }
    }


    /**
     * Same views as HeaderViewHolder, found in item_home_normal; the separate class is what lets
     * the instanceof check in onBindViewHolder tell the two row types apart.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        public TextView appNameView;
        public TextView amountView;
        public TextView timeView;
        public ImageView logoView;
        public Button applyButton;
        public ConstraintLayout oneKeyLayout;
        public Button oneKeyButton;
        public Button selectAmountButton;

        /**
         * Looks up the same eight ids as the header holder, so item_home_normal must define all of
         * them.
         */
        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);

            appNameView = itemView.findViewById(R.id.tvAppName);
            amountView = itemView.findViewById(R.id.tvAmount);
            timeView = itemView.findViewById(R.id.tvTime);

            logoView = itemView.findViewById(R.id.ivAppLogo);
            applyButton = itemView.findViewById(R.id.btnApply);


            oneKeyLayout = itemView.findViewById(R.id.layoutOneKeyApply);
            oneKeyButton = itemView.findViewById(R.id.btnOneKeyApply);
            selectAmountButton = itemView.findViewById(R.id.btnSelectAmount);

        }
    }
}
