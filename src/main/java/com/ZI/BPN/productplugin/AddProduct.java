/*
 * Lets the user pick one of the currently valid products from a stored PRODUCT_PLUGIN, choose a
 * quantity, and add the result as an Order to a cart stored as ProductsDrafts. onCreate loads the
 * plugin, filters it by date and fills the product spinner; choosing a product runs selectProduct,
 * which fills the price views and builds the quantity spinner. Choosing a quantity checks the cart
 * limit with isQuantityWithinLimit and then recomputes the totals with updateTotals. addToCart
 * turns selectedProduct and the computed text fields into an Order, appends it to the cart, and
 * closes the screen. selectedProduct and the intent extras read in onCreate are the state these
 * steps share.
 */
package com.ZI.BPN.productplugin;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.mobileWorker.pojos.Order;
import com.ZI.BPN.mobileWorker.pojos.Orders;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_ORDER;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_PLUGIN;
import com.ZI.BPN.mobileWorker.pojos.ProductsDrafts;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DateUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddProduct extends AppCompatActivity {

    /**
     * Loaded once in onCreate; its product list is the only product source for this screen.
     */
    private PRODUCT_PLUGIN productPlugin;
    /**
     * Holds only the date-valid products; spinner labels are built from this list and matched back
     * against it.
     */
    private ArrayList<PRODUCT> products = new ArrayList<PRODUCT>();
    private Spinner productSpinner;
    Spinner quantitySpinner;
    private EditText priceText, descText, referenceText, totalText, taxText;
    private TextView priceUnit, totalUnit, taxUnit, grandTotal, totalTax;
    private Button backButton, addButton;
    private Order pendingOrder;
    private String itemId;
    /**
     * Raw MAX_CART_QUANTITY extra. Null means no cart limit in isQuantityWithinLimit, and a
     * non-numeric value makes Integer.parseInt throw there.
     */
    String maxCartQuantity;
    private boolean draftReportSelected;
    /**
     * Suffix of the store key, "_" plus this value, under which the ProductsDrafts cart is loaded
     * and saved.
     */
    private String customItemId;
    /**
     * Set only when selectProduct finds a matching label, so it keeps the previous product if a
     * later label matches nothing.
     */
    PRODUCT selectedProduct = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //initiate master data and show provided products
        setContentView(R.layout.activity_add_product);
        // The loaded plugin is used without a null check, so filterActiveProducts below needs the
        // plugin and its product list to exist.
        productPlugin = (PRODUCT_PLUGIN) SerializedObjectStore.loadObject(PRODUCT_PLUGIN.class.getSimpleName(), this, null);

        //Check dates
        products.addAll(filterActiveProducts(productPlugin));

        //get the current item id
        itemId = getIntent().getStringExtra("ITEM_ID");

        maxCartQuantity = getIntent().getStringExtra("MAX_CART_QUANTITY");

        draftReportSelected=getIntent().getBooleanExtra("IS_DRAFT_REPORT_SELECTED",false);

        customItemId = getIntent().getStringExtra("CUSTOM_ITEM_ID");

        //get the views
        productSpinner = (Spinner) findViewById(R.id.product);
        quantitySpinner = (Spinner) findViewById(R.id.product_quantity);
        priceText = (EditText) findViewById(R.id.product_price);
        descText = (EditText) findViewById(R.id.product_description);
        referenceText = (EditText) findViewById(R.id.product_reference);
        totalText = (EditText) findViewById(R.id.product_total);
        taxText = (EditText) findViewById(R.id.product_tax);
        priceUnit = (TextView) findViewById(R.id.price_unit);
        totalUnit = (TextView) findViewById(R.id.total_unit);
        taxUnit = (TextView) findViewById(R.id.tax_unit);
        grandTotal = (TextView) findViewById(R.id.prod_grand_total);
        totalTax = (TextView) findViewById(R.id.prod_total_tax);

        //add listeners
        backButton = (Button) findViewById(R.id.btn_back);
        addButton = (Button) findViewById(R.id.btn_add);
        backButton.setOnClickListener(new CloseActivityListener(this));
        addButton.setOnClickListener(new AddProductClickListener(this));

        // Spinner Drop down elements
        List<String> productList = new ArrayList<String>();
        // Index 0 is a placeholder that ProductSelectedListener skips, so product i sits at
        // spinner position i + 1.
        productList.add("- Select Product -");
        for (int i = 0; i < products.size(); i++) {
            // Labels take the form NAME (QUANTITY_TYPE), for example Bin (Each); selectProduct
            // relies on this exact format to find the product again.
            productList.add(products.get(i).getNAME() + " (" + products.get(i).getQUANTITY_TYPE() + ")");
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, productList);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        productSpinner.setAdapter(dataAdapter);
        productSpinner.setOnItemSelectedListener(new ProductSelectedListener());
    }

    private void selectProduct(String productName) {


        // There is no break and the comparison ignores case, so when two products share a label
        // the last one in the list wins.
        for (int i = 0; i < products.size(); i++)
            if (productName.equalsIgnoreCase(products.get(i).getNAME() + " (" + products.get(i).getQUANTITY_TYPE() + ")"))
                selectedProduct = products.get(i);

        if (selectedProduct != null) {
            // update currency units
            taxUnit.setText(selectedProduct.getCURRENCY_CODE());
            totalUnit.setText(selectedProduct.getCURRENCY_CODE());
            priceUnit.setText(selectedProduct.getCURRENCY_CODE());

            descText.setText(selectedProduct.getPRICE_DESC());
            // The raw PRICE string is shown as is; updateTotals parses it separately for the
            // arithmetic.
            priceText.setText(selectedProduct.getPRICE());


            List<String> quantityList = new ArrayList<String>();

            int productMinQty = selectedProduct.getMIN_QTY();

            AppLog.logError(AddProduct.class, " Product Min Qty: " + productMinQty);

            int productMaxQty = selectedProduct.getMAX_QTY();

            AppLog.logError(AddProduct.class, " Product Max Qty: " + productMaxQty);


            // Adds one entry per whole number from MIN_QTY to MAX_QTY inclusive, so 2 and 4 give
            // 2, 3 and 4. If MIN_QTY exceeds MAX_QTY, the list stays empty.
            for (int i = selectedProduct.getMIN_QTY(); i <= selectedProduct.getMAX_QTY(); i++)
                quantityList.add("" + i);



            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, quantityList);

            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // attaching data adapter to spinner
            quantitySpinner.setAdapter(dataAdapter);
            // A fresh adapter replaces the previous product's quantities each time a product is
            // chosen.
            quantitySpinner.setOnItemSelectedListener(new QuantitySelectedListener());
        }
    }

    /**
     * Updates the totals for the chosen quantity and notifies the user if the maximum quantity is surpassed
     */
    public class QuantitySelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            String max_qty = maxCartQuantity;

            AppLog.logError(QuantitySelectedListener.class, " MAX QUANTITY " + max_qty);

            // Entries are the integer strings built in selectProduct, so this parse always
            // succeeds.
            boolean isValidate = isQuantityWithinLimit(Integer.parseInt(parent.getItemAtPosition(position).toString()));

            AppLog.logError(QuantitySelectedListener.class, " Validation ; " + isValidate);

            // The check runs a second time here and reloads the cart from storage again. A
            // rejected quantity leaves the total, tax and grand-total views showing their previous
            // values.
            if (isQuantityWithinLimit(Integer.parseInt(parent.getItemAtPosition(position).toString()))) {

                updateTotals(Integer.parseInt(parent.getItemAtPosition(position).toString()));
            } else {

                // The dialog quotes the raw limit string, and MaxQuantityDismissListener receives
                // this listener instance.
                new DialogHelper(AddProduct.this).showDialog(ZIApplication.textMessages.getCOMMON_ALERT(),
                        "You have reached maximum quantity of " + maxCartQuantity + " Products", ZIApplication.textMessages.getOK_BUTTON(), new MaxQuantityDismissListener(this));

                Toast.makeText(AddProduct.this, " Validation Failed ", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Method is used to update total units and price
     */
    private void updateTotals(int quantity) {
        // TAX_EXC and TAX_INC (any case) need both TAX_PER and PRICE, otherwise the fields keep
        // their earlier values. A product with no or another TAX_TYPE is priced without tax.
        if (selectedProduct != null) {
            // Tax is added on top of the price. PRICE 10 with TAX_PER 20 gives 2 tax per unit, so
            // quantity 3 shows total 30, tax 6 and grand total 36.
            if ("TAX_EXC".equalsIgnoreCase(selectedProduct.getTAX_TYPE())) {
                if (selectedProduct.getTAX_PER() == null || selectedProduct.getPRICE() == null)
                    return;
                // A non-numeric PRICE or TAX_PER throws NumberFormatException here, and nothing in
                // this method catches it.
                double taxPerUnit = Double.parseDouble(selectedProduct.getPRICE()) * Double.parseDouble(selectedProduct.getTAX_PER()) / 100;
                String subtotal = selectedProduct.getPRICE();
                AppLog.logError(AddProduct.class, " SubTotal: " + subtotal);
                AppLog.logError(AddProduct.class, " Tax: " + taxPerUnit);
                totalText.setText("" + AppUtils.roundTo2Decimals(Double.parseDouble(selectedProduct.getPRICE()) * quantity));

                taxText.setText("" + AppUtils.roundTo2Decimals(taxPerUnit * quantity));
                grandTotal.setText("Grand Total: " + AppUtils.roundTo2Decimals((Double.parseDouble(selectedProduct.getPRICE()) + taxPerUnit) * quantity));

                totalTax.setText("Total tax: " + AppUtils.roundTo2Decimals(taxPerUnit * quantity) + "");
            } else if ("TAX_INC".equalsIgnoreCase(selectedProduct.getTAX_TYPE())) {

                if (selectedProduct.getTAX_PER() == null || selectedProduct.getPRICE() == null)
                    return;
                // PRICE already includes tax, so the net part is PRICE / (1 + TAX_PER/100). PRICE
                // 12 with TAX_PER 20 gives divisor 1.2, net 10 and tax 2 per unit, so quantity 3
                // shows total 30, tax 6 and grand total 36. TAX_PER is parsed as a float before
                // widening.
                double divisor = 1 + (Float.parseFloat(selectedProduct.getTAX_PER()) / 100.0);
                double subTotal = Double.parseDouble(selectedProduct.getPRICE()) / divisor;
                double taxPerUnit = Double.parseDouble(selectedProduct.getPRICE()) - subTotal;

                AppLog.logError(AddProduct.class, " Divisor: " + divisor);
                AppLog.logError(AddProduct.class, " SubTotal: " + subTotal);
                AppLog.logError(AddProduct.class, " Tax: " + taxPerUnit);
                totalText.setText("" + AppUtils.roundTo2Decimals(subTotal * quantity));
                taxText.setText("" + AppUtils.roundTo2Decimals(taxPerUnit * quantity));
                grandTotal.setText("Grand Total: " + AppUtils.roundTo2Decimals(Double.parseDouble(selectedProduct.getPRICE()) * quantity));
                totalTax.setText("Total tax: " + AppUtils.roundTo2Decimals(taxPerUnit * quantity) + "");
            } else if (selectedProduct.getPRICE() != null) {
                // Untaxed case: the tax fields get the literal 0.0, and the grand total equals the
                // total.
                totalText.setText("" + AppUtils.roundTo2Decimals(Double.parseDouble(selectedProduct.getPRICE()) * quantity));
                taxText.setText("0.0");
                grandTotal.setText("Grand Total: " + AppUtils.roundTo2Decimals(Double.parseDouble(selectedProduct.getPRICE()) * quantity));
                totalTax.setText("Total tax: 0.0");
            }
        }
    }

    /**
     * Method is used to filter only the active products
     */
    private ArrayList<PRODUCT> filterActiveProducts(PRODUCT_PLUGIN pp) {
        ArrayList<PRODUCT> activeProducts = new ArrayList<PRODUCT>();
        // Keeps each product unless it carries both dates and the current time lies outside them.
        for (int i = 0; i < pp.getPRODUCTS().size(); i++) {
            String startDate = pp.getPRODUCTS().get(i).getSTART_DATE();
            String endDate = pp.getPRODUCTS().get(i).getEND_DATE();
            if (startDate != null && endDate != null) {
                // Both bounds are inclusive. A product with only one of the two dates goes through
                // the else branch and is kept as well.
                if (DateUtils.parseDate(startDate) <= DateUtils.currentTimeMillis() && DateUtils.parseDate(endDate) >= DateUtils.currentTimeMillis()) {
                    activeProducts.add(pp.getPRODUCTS().get(i));
                }
            } else {
                // products without a validity period are always active
                activeProducts.add(pp.getPRODUCTS().get(i));
            }

        }
        return activeProducts;
    }

    /**
     * Saves the selected product and quantity according to the user into a serializable list
     */
    final void addToCart() {
        // make sure we have some product selected at least
        if (selectedProduct != null) {
            // load object and update it, finally save the object
            pendingOrder = new Order();
            // PRODUCT_PRICE_ID must hold an integer string, or Integer.parseInt throws before
            // anything is saved.
            pendingOrder.setProduct_id(Integer.parseInt(selectedProduct.getPRODUCT_PRICE_ID()));
            pendingOrder.setProd_name(selectedProduct.getNAME());
            pendingOrder.setQuantity_type(selectedProduct.getQUANTITY_TYPE());
            pendingOrder.setPrice(Double.parseDouble(selectedProduct.getPRICE()));
            pendingOrder.setQuantity(Integer.parseInt(quantitySpinner.getSelectedItem().toString()));
            // Total and tax are read back from the text fields that updateTotals filled; empty or
            // non-numeric text makes Double.parseDouble throw.
            pendingOrder.setTotal(Double.parseDouble(totalText.getText().toString()));
            pendingOrder.setRemarks(referenceText.getText().toString());
            pendingOrder.setPrice_description(selectedProduct.getPRICE_DESC());
            pendingOrder.setP_fund_name(selectedProduct.getFUND_NAME());
            pendingOrder.setP_fund_code(selectedProduct.getFUND_CODE());
            pendingOrder.setP_reference_1(selectedProduct.getREFERENCE_1());
            pendingOrder.setP_reference_2(selectedProduct.getREFERENCE_2());
            pendingOrder.setP_reference_3(selectedProduct.getREFERENCE_3());
            pendingOrder.setP_reference_4(selectedProduct.getREFERENCE_4());
            pendingOrder.setP_vat_code(selectedProduct.getVAT_CODE());
            pendingOrder.setTax(Double.parseDouble(taxText.getText().toString()));
            // Uses the same key as isQuantityWithinLimit, so the limit check and the save see one
            // cart.
            ProductsDrafts draft = (ProductsDrafts) SerializedObjectStore.loadObject(ProductsDrafts.class.getSimpleName(), this, "_" + customItemId);

            AppLog.logError(AddProduct.class, "====" + draft);
            AppLog.logError(AddProduct.class, "==Jey===Key==" + itemId);

            if (draft == null) {
                // With no stored cart, the instance receives a new map holding only this item,
                // replacing whatever map it held before.
                ProductsDrafts drafts = ProductsDrafts.getInstance();
                HashMap<String, PRODUCT_ORDER> prodOrders = new HashMap<>();
                Orders orders = new Orders();
                List<Order> lisOfOrders = new ArrayList<>();
                lisOfOrders.add(pendingOrder);
                orders.setOrder(lisOfOrders);
                PRODUCT_ORDER order = new PRODUCT_ORDER();
                order.setOrders(orders);
                AppLog.logError(AddProduct.class, "===Item added to list=========" + itemId);

                // The same PRODUCT_ORDER goes under both itemId and "draft_" + itemId. The limit
                // check and the lookup below read only the itemId key.
                prodOrders.put("draft_" + itemId, order);
                prodOrders.put(itemId, order);

                drafts.setListOfProducts(prodOrders);
                boolean isSerialized = SerializedObjectStore.saveObject(drafts, this, "_" + customItemId);
                AppLog.logError(AddProduct.class, "isSerialized:" + isSerialized);
            } else {


                HashMap<String, PRODUCT_ORDER> prOrd = draft.getListOfProducts();

                PRODUCT_ORDER productOrder = prOrd.get(itemId);

                // An existing PRODUCT_ORDER for this item has the new Order appended to its list
                // in place; otherwise a PRODUCT_ORDER holding just this order is created.
                if (productOrder != null) {
                    Orders orders = productOrder.getOrders();

                    orders.getOrder().add(pendingOrder);

                    productOrder.setOrders(orders);
                    prOrd.put("draft_" + itemId, productOrder);
                    prOrd.put(itemId, productOrder);
                } else {
                    Orders orders = new Orders();
                    List<Order> orderList = new ArrayList<>();
                    orderList.add(pendingOrder);
                    orders.setOrder(orderList);
                    PRODUCT_ORDER productOrderNew = new PRODUCT_ORDER();
                    productOrderNew.setOrders(orders);
                    prOrd.put("draft_" + itemId, productOrderNew);
                    prOrd.put(itemId, productOrderNew);
                }

                draft.setListOfProducts(prOrd);


                // Cannot be null, because both branches above put an entry under itemId.
                int noOfOrders = prOrd.get(itemId).getOrders().getOrder().size();
                AppLog.logError(AddProduct.class, "===no of products ===" + noOfOrders);

                SerializedObjectStore.saveObject(draft, this, "_" + customItemId);
            }
        }
        // Runs whether or not a product was selected, so a call with selectedProduct null saves
        // nothing and only closes the screen.
        finish();
    }

    /**
     * Returns whether qty, plus every quantity already stored for itemId in the cart, stays within
     * maxCartQuantity; a null maxCartQuantity always passes. For example, with limit 5 and stored
     * quantities 2 and 1, qty 2 gives 5 and passes, while qty 3 gives 6 and fails.
     */
    final boolean isQuantityWithinLimit(int qty) {

        ProductsDrafts draft = (ProductsDrafts) SerializedObjectStore.loadObject(ProductsDrafts.class.getSimpleName(), this, "_"+customItemId);
        if (draft != null) {
            AppLog.logError(AddProduct.class," First If");
            PRODUCT_ORDER prodOrder = draft.getListOfProducts().get(itemId);
            if (prodOrder != null) {
                AppLog.logError(AddProduct.class," Second If");
                // the quantities already in the cart are added to the requested one
                int qry = qty;

                // Only orders under the itemId key are summed; the entry under "draft_" + itemId
                // is not read.
                for (int i = 0; i < prodOrder.getOrders().getOrder().size(); i++) {

                    int quantity = prodOrder.getOrders().getOrder().get(i).getQuantity();
                    qry = qry + quantity;

                }
                AppLog.logError(AddProduct.class,"Total Quantity:"+qry);
                if (maxCartQuantity != null) {
                    AppLog.logError(AddProduct.class," Third If");
                    // The limit is inclusive, so a cart total exactly equal to it is accepted.
                    return Integer.parseInt(maxCartQuantity) >= qry;
                }
            } else {
                AppLog.logError(AddProduct.class," Fourth If");

                // With nothing stored for this item yet, only the requested qty is compared with
                // the limit.
                if (maxCartQuantity != null && qty <= Integer.parseInt(maxCartQuantity)) {
                    return true;
                } else return maxCartQuantity == null;
            }



        } else {
            AppLog.logError(AddProduct.class," Sixth If");
            // With no cart stored under this key, the same single-quantity rule applies.
            if (maxCartQuantity != null && qty <= Integer.parseInt(maxCartQuantity)) {
                AppLog.logError(AddProduct.class," Seventh If");
                return true;
            }
            return maxCartQuantity == null;
        }
        // Reached only when the item already has stored orders and maxCartQuantity is null.
        return true;

    }


    /**
     * Set selected product and fill views below.
     */
    public class ProductSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Choosing the placeholder leaves selectedProduct and all filled views unchanged.
            if (!parent.getItemAtPosition(position).toString().equalsIgnoreCase("- Select Product -"))
                selectProduct(parent.getItemAtPosition(position).toString());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

}
