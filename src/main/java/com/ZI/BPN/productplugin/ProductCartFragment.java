/*
 * Shows the cart of one draft order as a list. The order is read from the serialized drafts store,
 * saved under "_" plus the custom item id, and taken from the map entry for the item id. The
 * setters must run before onCreate, because onCreate and onResume use itemId and customItemId to
 * load productOrder, and onAttach supplies the activity those loads need. onResume reloads the
 * order each time the fragment returns, builds a CartItemAdapter over it and refreshes the totals.
 * The add button opens AddProduct with the same keys, and a confirmed long-click removal goes
 * through removeCartItem, which writes the edited order back to the store.
 */
package com.ZI.BPN.productplugin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.mobileWorker.pojos.Order;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_ORDER;
import com.ZI.BPN.mobileWorker.pojos.ProductsDrafts;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.TypefaceUtils;
import com.zi.KanhaMedicalCentre.R;

import java.util.HashMap;

public class ProductCartFragment extends ListFragment implements View.OnClickListener {
    /**
     * Holds the row's child views, found once when the row is inflated and kept in the row's tag,
     * so recycled rows skip the findViewById lookups.
     */
    public class CartItemViewHolder {

        public TextView nameView;
        public TextView quantityView;
        public TextView remarksView;
        public TextView subtotalView;
        public CustomEditText quantityEditText;
        public TextView priceView;
        LinearLayout parentLayout;

        public CartItemViewHolder() {
            super();
        }
    }

    /**
     * Binds each order line of productOrder to a cart row. It reads productOrder on every call, so
     * it reflects whatever list the fragment holds at that moment.
     */
    class CartItemAdapter extends BaseAdapter {

        LayoutInflater inflater;

        @Override
        public int getCount() {
            // The row count is the size of the order list at call time; onResume only sets this
            // adapter when the order exists and has lines.
            return productOrder.getOrders().getOrder().size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewgroup) {
            CartItemViewHolder holder;
            // A null view means there is no row to recycle, so a new one is inflated and its
            // holder created; otherwise the holder stored in the tag is reused.
            if (view == null) {
                view = inflater.inflate(R.layout.cart_item_layout, null);
                holder = new CartItemViewHolder();
                holder.nameView = (TextView) view.findViewById(R.id.prod_name);
                holder.quantityView = (TextView) view.findViewById(R.id.prod_qty);
                holder.remarksView = (TextView) view.findViewById(R.id.prod_remarks);
                holder.subtotalView = (TextView) view.findViewById(R.id.prod_subtotal);
                holder.quantityEditText = (CustomEditText) view.findViewById(R.id.qty_et);
                holder.priceView = (TextView) view.findViewById(R.id.prod_price);
                holder.parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
                view.setTag(holder);
            } else {
                holder = (CartItemViewHolder) view.getTag();
            }
            TypefaceUtils.applyTypeface(holder.parentLayout);
            // Each bind gives the quantity field the product id as its view id, replacing the id
            // left from the row's earlier use.
            holder.quantityEditText.setId(productOrder.getOrders().getOrder().get(position).getProduct_id());
            if (productOrder.getOrders().getOrder().get(position).getProd_name() != null) {
                // The label is the name followed by the quantity type in parentheses; for example,
                // name Soap with type Box gives Soap( Box ). When the name is null, the text left
                // by a recycled row stays.
                holder.nameView.setText((new StringBuilder(String.valueOf(productOrder.getOrders().getOrder().get(position).getProd_name()))).append("( ").append(productOrder.getOrders().getOrder().get(position).getQuantity_type()).append(" )").toString());
                AppLog.logError(CartItemAdapter.class, (new StringBuilder("==Name--")).append(productOrder.getOrders().getOrder().get(position).getProd_name()).toString());
            }
            if (productOrder.getOrders().getOrder().get(position).getRemarks() != null) {
                holder.remarksView.setText((new StringBuilder()).append(productOrder.getOrders().getOrder().get(position).getRemarks()).toString());
                AppLog.logError(CartItemAdapter.class, (new StringBuilder("==Remarks===")).append(productOrder.getOrders().getOrder().get(position).getRemarks()).toString());
            } else {
                holder.remarksView.setText("");
            }
            // Fields that are null clear the recycled view's old text.
            if (productOrder.getOrders().getOrder().get(position).getQuantity() != null) {
                holder.quantityView.setText((new StringBuilder("QTY: ")).append(productOrder.getOrders().getOrder().get(position).getQuantity()).toString());
                AppLog.logError(CartItemAdapter.class, (new StringBuilder("===Quantity====")).append(String.valueOf(productOrder.getOrders().getOrder().get(position).getQuantity())).toString());
            } else {
                holder.quantityView.setText("");
            }
            if (productOrder.getOrders().getOrder().get(position).getTotal() != null) {
                // Shows the item total passed through AppUtils.roundTo2Decimals, the same helper
                // updateTotals uses for the sums.
                holder.subtotalView.setText((new StringBuilder("Total: ")).append(AppUtils.roundTo2Decimals(productOrder.getOrders().getOrder().get(position).getTotal())).toString());
                AppLog.logError(CartItemAdapter.class, (new StringBuilder("===Sub Total==")).append(String.valueOf(productOrder.getOrders().getOrder().get(position).getTotal())).toString());
            } else {
                holder.subtotalView.setText("");
            }
            // The price view shows the tax of the item
            if (productOrder.getOrders().getOrder().get(position).getTax() != null) {
                holder.priceView.setText((new StringBuilder("Tax: ")).append(productOrder.getOrders().getOrder().get(position).getTax()).toString());
            } else {
                holder.priceView.setText("");
            }
            return view;
        }

        CartItemAdapter() {
            super();
            // The inflater comes from the fragment's activity, so the adapter must be built after
            // onAttach has set it.
            inflater = LayoutInflater.from(activity);
        }
    }


    private Button backButton;
    private ImageView addButton;
    private TextView titleLabel;

    /**
     * Key of this order inside the drafts map.
     */
    private String itemId;
    /**
     * Set in onAttach and used as the context for store access and inflation, and as the host for
     * fragment transactions.
     */
    FragmentActivity activity;

    /**
     * Shared with CartItemAdapter and with RemoveItemConfirmListener, which edits its list in
     * place before calling removeCartItem.
     */
    PRODUCT_ORDER productOrder;
    private RelativeLayout cartBackground;
    private TEXT_MESSAGES textMessages;
    private TextView noItemsMessageView;
    private TextView grandTotalView;
    private TextView totalTaxView;
    private TextView titleView;

    private String title;

    private boolean draftReportSelected;

    /**
     * Kept as text and only passed on to AddProduct.
     */
    private String maxCartQuantity;

    /**
     * Suffix of the store key: drafts are saved under "_" plus this value, so a null id gives the
     * key "_null".
     */
    private String customItemId;

    public ProductCartFragment() {
        super();
    }

    /**
     * Passes the same keys and limit to AddProduct so it works on the same draft entry. The list
     * is refreshed in onResume, not in onActivityResult.
     */
    private void openAddProduct() {
        Intent intent = new Intent(activity, AddProduct.class);
        intent.putExtra("ITEM_ID", itemId);
        intent.putExtra("IS_DRAFT_REPORT_SELECTED", draftReportSelected);
        intent.putExtra("MAX_CART_QUANTITY", maxCartQuantity);
        intent.putExtra("CUSTOM_ITEM_ID", customItemId);

        startActivityForResult(intent, 0x7b);
    }

    // Saves the changed order to the drafts and leaves the cart once it is empty
    protected void removeCartItem(int position) {

        // Reloads the stored drafts and puts the in-memory productOrder, already shortened by the
        // caller, under itemId before saving. When nothing is stored, no save, pop or total update
        // happens.
        ProductsDrafts productsDrafts = (ProductsDrafts) SerializedObjectStore.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_" + customItemId);
        if (productsDrafts != null) {
            HashMap<String, PRODUCT_ORDER> listOfProducts = productsDrafts.getListOfProducts();
            listOfProducts.put(itemId, productOrder);
            SerializedObjectStore.saveObject(productsDrafts, activity, "_" + customItemId);

            if (productOrder.getOrders().getOrder().size() == 0) {
                // An emptied cart pops this fragment off the back stack. The pop is asynchronous,
                // so updateTotals below still runs on the current views.
                activity.getSupportFragmentManager().popBackStack();
            }

            updateTotals();
        }
    }

    /**
     * Sums total and tax over every order line, then adds the tax sum to the total sum. For
     * example, totals 100 and 50 with taxes 5 and 2.5 give Total Tax 7.5 and Grand Total 157.5.
     * Each line's total and tax are unboxed, so both must be non-null.
     */
    private void updateTotals() {

        Double grandTotal = 0.0, totalTax = 0.0;
        for (int i = 0; i < productOrder.getOrders().getOrder().size(); i++) {

            grandTotal = grandTotal + productOrder.getOrders().getOrder().get(i).getTotal();
            totalTax = totalTax + productOrder.getOrders().getOrder().get(i).getTax();
        }

        grandTotal = grandTotal + totalTax;
        grandTotalView.setText("Grand Total : " + AppUtils.roundTo2Decimals(grandTotal));
        totalTaxView.setText("Total Tax: " + AppUtils.roundTo2Decimals(totalTax));
    }

    /**
     * These setters must be called before the fragment is created: onCreate already loads the
     * order with itemId and customItemId, and onCreateView shows title.
     */
    public void setCustomItemId(String customItemId) {

        AppLog.logError(ProductCartFragment.class, "####################################   " + customItemId);
        this.customItemId = customItemId;
    }

    public void setDraftReportSelected(boolean draftReportSelected) {
        this.draftReportSelected = draftReportSelected;
    }

    public void setMaxCartQuantity(String maxCartQuantity) {
        this.maxCartQuantity = maxCartQuantity;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent intent) {
        super.onActivityResult(requestcode, resultcode, intent);


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
        AppLog.logError(ProductCartFragment.class, "===onAttach()====");
    }

    @Override
    public void onClick(View v) {
        final View container = v;
        // Hides the keyboard first, then dispatches on the view id. The back button pops
        // immediately, so the previous screen returns at once.
        AppUtils.hideKeyboard(activity, container);
        switch (container.getId()) {
            case R.id.btn_add:
                openAddProduct();
                break;
            case R.id.btn_back:
                activity.getSupportFragmentManager().popBackStackImmediate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after onAttach, so activity is set. If no drafts are stored, productOrder stays
        // null and onResume shows the empty message.
        ProductsDrafts productsDrafts = (ProductsDrafts) SerializedObjectStore.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_" + customItemId);

        if (productsDrafts != null) {
            productOrder = productsDrafts.getListOfProducts().get(itemId);
        }

        // onCreateView reads textMessages, so it relies on this load happening in onCreate first.
        textMessages = AppUtils.getTextMessages(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View v = inflater.inflate(R.layout.product_cart_layout, container, false);
        TypefaceUtils.applyTypeface((RelativeLayout) v.findViewById(R.id.cart_background));
        noItemsMessageView = (TextView) v.findViewById(R.id.no_cart_items_msg);
        grandTotalView = (TextView) v.findViewById(R.id.prod_grand_total);
        totalTaxView = (TextView) v.findViewById(R.id.prod_total_tax);
        titleView = (TextView) v.findViewById(R.id.tv_title);
        titleView.setText(title);
        // Color.parseColor throws IllegalArgumentException if the configured tab or header color
        // string is not a valid color.
        titleView.setTextColor(Color.parseColor(ZIApplication.tabColor));

        String message = textMessages.getPRODUCT_PLUGIN_ADD_PRODUCT();

        AppLog.logError(ProductCartFragment.class, (new StringBuilder("===PRODUCT_PLUGIN_ADD_PRODUCT====")).append(message).toString());
        // When no text for this message is available, the empty-cart message keeps its layout
        // text.
        if (textMessages.getPRODUCT_PLUGIN_ADD_PRODUCT() != null) {
            noItemsMessageView.setText(textMessages.getPRODUCT_PLUGIN_ADD_PRODUCT());
        }


        cartBackground = (RelativeLayout) v.findViewById(R.id.cart_background);

        cartBackground.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));

        backButton = (Button) v.findViewById(R.id.btn_back);
        addButton = (ImageView) v.findViewById(R.id.btn_add);
        titleLabel = (TextView) v.findViewById(R.id.tv_title);
        // Resource 0 clears the back button's background drawable.
        backButton.setBackgroundResource(0);
        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);


        backButton.setText(textMessages.getBACK_BUTTON());


        AppUtils.hideKeyboard(activity, v);
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppLog.logError(ProductCartFragment.class, "===onDetach()====");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.logError(ProductCartFragment.class, "===onPause()====");
    }

    @Override
    public void onResume() {
        super.onResume();
        int backStackSize = activity.getSupportFragmentManager().getBackStackEntryCount();
        AppLog.logError(ProductCartFragment.class, "======onResume()======");
        AppLog.logError(com.ZI.BPN.utils.AppUtils.class, "Back Stack size==" + backStackSize);
        // Reloads the order on every resume, so lines added in AddProduct appear when the user
        // returns to the cart.
        ProductsDrafts productsDrafts = (ProductsDrafts) SerializedObjectStore.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_" + customItemId);

        if (productsDrafts != null) {
            productOrder = productsDrafts.getListOfProducts().get(itemId);
        }
        AppLog.logError(ProductCartFragment.class, "=====ProductCartFragment===onResume()======");


        // A missing order, or one without lines, shows only the empty message. Otherwise a fresh
        // adapter is set and the totals are recomputed.
        if (productOrder == null || productOrder.getOrders().getOrder().size() == 0) {

            noItemsMessageView.setVisibility(View.VISIBLE);
            getListView().setVisibility(View.GONE);
            grandTotalView.setVisibility(View.GONE);
            totalTaxView.setVisibility(View.GONE);
        } else {
            setListAdapter(new CartItemAdapter());
            noItemsMessageView.setVisibility(View.GONE);
            getListView().setVisibility(View.VISIBLE);
            grandTotalView.setVisibility(View.VISIBLE);
            totalTaxView.setVisibility(View.VISIBLE);

            updateTotals();
        }

        // Attached on each resume, whichever branch ran, so the rows of a new adapter also offer
        // removal.
        getListView().setOnItemLongClickListener(new CartItemLongClickListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLog.logError(ProductCartFragment.class, "===onStop()====");
    }
}
