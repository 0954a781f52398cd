/*
 * Shows a product order form as a sequence of swipeable pages, checks the entered fields and
 * appends the resulting order to the signed-in user's saved product drafts. onAttach stores the
 * host activity, onCreate loads the form definition and helpers through it, and onCreateView
 * builds a pager whose adapter fills the shared pages and pageViews lists. Swipes are held inside
 * a window of pages; leaving that window forward validates the current page through validateForm,
 * which walks the view tree, fills a fresh Order and collects validationErrors. An ADD_PRODUCTS
 * button validates the same way and, when nothing fails, saveDraft stores the order under key and
 * leaves the screen, while failures open a dialog.
 */
package com.ZI.BPN.productplugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormTextView;
import com.ZI.BPN.WsButton;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.enums.ActionType;
import com.ZI.BPN.fragments.DynamicFormFragment;
import com.ZI.BPN.fragments.FormStorage;
import com.ZI.BPN.mobileWorker.pojos.Order;
import com.ZI.BPN.mobileWorker.pojos.Orders;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_ORDER;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_PLUGIN;
import com.ZI.BPN.mobileWorker.pojos.ProductsDrafts;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.PAGE;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the button and item callback for the pages built by DynamicFormFragment, and as the
 * pager's page listener that enforces the scroll window.
 */
public class ProductPluginFragment extends Fragment implements
		com.ZI.BPN.fragments.DynamicFormFragment.ButtonClickCallback,
		DynamicFormFragment.ItemSelectedCallback, ViewPager.OnPageChangeListener {

	ViewPager pager;
	/**
	 * One PAGE per built view, in the same order as pageViews, so an index found here can be
	 * passed straight to the pager.
	 */
	private List<PAGE> pages = new ArrayList<PAGE>();
	private FragmentActivity activity;
	/**
	 * Self reference handed to each DynamicFormFragment so the widgets it builds call back into
	 * this fragment.
	 */
	private ProductPluginFragment fragment;
	private DynamicFormFragment pageFactory;
	private ROOT_COMPONENT rootComponent = new ROOT_COMPONENT();
	private TEXT_MESSAGES textMessages;
	private FormStorage loader;
	/**
	 * Holds either the single marker "REGEX", for a pattern or range failure, or the names and
	 * messages of failing fields. validateForm clears it on every call, and callers treat an empty
	 * list as success.
	 */
	private ArrayList<String> validationErrors = new ArrayList<String>();
	/**
	 * Replaced by a new Order on each validateForm call and filled field by field; saveDraft
	 * stores whatever it holds at that moment.
	 */
	Order order;
	/**
	 * Field that last failed a pattern or range check; it is read only when validationErrors
	 * contains "REGEX", to show that field's own message.
	 */
	private CustomEditText errorField;
	private String key;
	/**
	 * Pre-built page views; recreated in onCreateView before the adapter constructor appends to
	 * it.
	 */
	ArrayList<View> pageViews;

	/**
	 * Lowest page index of the scroll window; it is only read after being set in onCreateView.
	 */
	private int minPageToScroll;
	/**
	 * Highest page the user may reach; AGREE buttons and NEXT buttons on pages that validate raise
	 * it by one.
	 */
	private int maxPageToScroll;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// activity is already set here because onAttach runs before onCreate.
		super.onCreate(savedInstanceState);
		this.fragment = this;
		pageFactory = new DynamicFormFragment(activity, fragment);
		loader = new FormStorage(activity);
		CLIENT client = AppUtils.getClient(activity);
		textMessages = AppUtils.getTextMessages(activity);
		// Loads the form tree under a suffix taken from the client's mobile worker forms value;
		// PageAdapter reads it, so it must be loaded before onCreateView.
		rootComponent = (ROOT_COMPONENT) SerializedObjectStore.loadObject(
				ROOT_COMPONENT.class.getSimpleName(), activity,
				"_" + client.getForms().getMOBILE_WORKER_FORMS());
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup viewGroup, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_user_details_fragment,
				viewGroup, false);

		pager = (ViewPager) view.findViewById(R.id.myfivepanelpager);
		// Must exist before the PageAdapter is constructed, since the constructor adds every page
		// view to it.
		pageViews = new ArrayList<View>();

		// Only the category whose code is "PRODUCT_PLUGIN" supplies the pages.
		pager.setAdapter(new PageAdapter(activity, "PRODUCT_PLUGIN"));
		// Both bounds start at the pager's current item, which is 0 for a new pager, so at first
		// only that page can be shown.
		maxPageToScroll = pager.getCurrentItem();
		minPageToScroll = pager.getCurrentItem();
		pager.setOnPageChangeListener(this);
		return view;
	}

	@Override
	public void onButtonClicked(View view) {

		// The keyboard is hidden before any action so a dialog or a popped screen does not leave
		// it open.
		AppUtils.hideKeyboard(activity, view);

		if (view instanceof WsButton) {
			WsButton button = (WsButton) view;
			if (button.getB_ACTION_CODE() != null
					&& button.getB_ACTION_CODE().equalsIgnoreCase(
							"iPopView")) {
				// iPopView closes this screen without validating or saving anything.
				activity.getSupportFragmentManager().popBackStackImmediate();
			} else if (button.getB_ACTION_CODE() != null
					&& button.getB_ACTION_CODE().equalsIgnoreCase(
							"ADD_PRODUCTS")) {
				// The return value is not used; success is judged by whether validationErrors
				// ended up empty.
				validateForm(button);
				if (validationErrors.size() == 0) {

					saveDraft();

				} else {

					/**
					 * Regex validation report
					 */

					boolean REGEX = validationErrors.contains("REGEX");
					AppLog.logDebug(ProductPluginFragment.class,
							"REGEX VALIDATION CHK===>" + REGEX);

					// A "REGEX" entry means a pattern or range check stopped validation early, so
					// only the failing field's own error message is shown; otherwise every missing
					// field is listed.
					if (validationErrors.contains("REGEX")) {
						showFieldError(errorField.getI_ERR_MSG(), errorField);
					} else {
						showValidationReport();
					}

				}
			}
		}
	}

	/**
	 * Sets the drafts key that this fragment's orders are saved and looked up under; it must be
	 * set before an order is added.
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Loads the user's drafts, appends order under key and saves them back. The same PRODUCT_ORDER
	 * is put under both key and "draft_" + key, so both entries share one orders list. For key
	 * "42", the first save gives {"draft_42": P, "42": P} with one order, and a second save adds
	 * to P's list, giving two orders under both names.
	 */
	private void saveDraft() {

		ProductsDrafts productsDrafts = (ProductsDrafts) SerializedObjectStore
				.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_"
						+ AppUtils.getUserId(activity));

		String ordersObj = String.valueOf(productsDrafts);
		AppLog.logDebug(ProductPluginFragment.class, "====" + ordersObj);
		String Key = key;
		AppLog.logDebug(ProductPluginFragment.class, "==Jey===Key==" + Key);

		// No stored drafts for this user yet: a new map is built holding just this order.
		if (productsDrafts == null) {

			productsDrafts = ProductsDrafts.getInstance();
			HashMap<String, PRODUCT_ORDER> map = new HashMap<String, PRODUCT_ORDER>();

			Orders orders = new Orders();
			List<Order> listOrders = new ArrayList<Order>();
			listOrders.add(order);

			orders.setOrder(listOrders);
			PRODUCT_ORDER product_ORDER = new PRODUCT_ORDER();
			product_ORDER.setOrders(orders);
			AppLog.logDebug(ProductPluginFragment.class,
					"===Item added to list=========" + key);
			map.put("draft_" + key, product_ORDER);
			map.put(key, product_ORDER);
			productsDrafts.setListOfProducts(map);

			boolean isSerialized = SerializedObjectStore.saveObject(
					productsDrafts, activity, "_"
							+ AppUtils.getUserId(activity));

			AppLog.logDebug(ProductPluginFragment.class, "isSerialized:"
					+ isSerialized);

		} else {

			HashMap<String, PRODUCT_ORDER> map = productsDrafts
					.getListOfProducts();

			// Looks up by key only; the "draft_" entry points to the same object, so it needs no
			// separate lookup.
			PRODUCT_ORDER storedOrder = map.get(key);

			if (storedOrder == null) {

				Orders orders = new Orders();
				List<Order> listOrders = new ArrayList<Order>();
				listOrders.add(order);

				orders.setOrder(listOrders);
				PRODUCT_ORDER productOrder = new PRODUCT_ORDER();
				productOrder.setOrders(orders);
				map.put("draft_" + key, productOrder);
				map.put(key, productOrder);

			} else {
				Orders orders = storedOrder.getOrders();
				List<Order> listOrder = orders.getOrder();
				// Adds to the stored list in place, so the map entries already see the new order
				// before they are put back.
				listOrder.add(order);
				storedOrder.setOrders(orders);
				map.put("draft_" + key, storedOrder);
				map.put(key, storedOrder);
			}

			productsDrafts.setListOfProducts(map);

			// Read from the key entry, which by now always exists because one of the branches
			// above has just put it there.
			int size = map.get(key).getOrders().getOrder().size();
			AppLog.logDebug(ProductPluginFragment.class, "===no of products ==="
					+ size);

			SerializedObjectStore.saveObject(productsDrafts, activity, "_"
					+ AppUtils.getUserId(activity));

		}

		// Both branches end by leaving this screen once the order has been saved.
		activity.getSupportFragmentManager().popBackStackImmediate();

	}

	@Override
	public void onItemPicked(AdapterView<?> parent, View view, int position,
							 long id) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
							   int positionOffsetPixels) {

	}

	/**
	 * Keeps the visible page inside the window between minPageToScroll and maxPageToScroll. A
	 * selection at or below the minimum is sent to the maximum. A swipe past the maximum snaps
	 * back and validates the page at the maximum. Example: with both bounds at 0, swiping to 1
	 * returns to 0, and a NEXT button on page 0 that validates raises the maximum to 1 and jumps
	 * to its branch page.
	 */
	@Override
	public void onPageSelected(int position) {

		AppLog.logDebug(ProductPluginFragment.class,
				"position--------------------->" + position);
		AppLog.logDebug(ProductPluginFragment.class,
				"minPageToScroll-------------->" + minPageToScroll);
		AppLog.logDebug(ProductPluginFragment.class,
				"maxPageToScroll-------------->" + maxPageToScroll);

		if (position == minPageToScroll)
			pager.setCurrentItem(maxPageToScroll);
		if (position < minPageToScroll) {
			pager.setCurrentItem(maxPageToScroll);
		} else if (position > maxPageToScroll) {
			// The pager is sent back first, so the user stays on the current page unless its
			// buttons allow the move.
			pager.setCurrentItem(maxPageToScroll);

			// Each page view is expected to be a LinearLayout whose first child is the
			// RelativeLayout that holds the page's buttons.
			LinearLayout linearLayout = (LinearLayout) pageViews
					.get(maxPageToScroll);
			// Validate the current page before letting the user move forward
			if (linearLayout != null) {
				RelativeLayout layout = (RelativeLayout) linearLayout
						.getChildAt(0);

				for (int i = 0; layout != null && i < layout.getChildCount(); i++) {
					if (layout.getChildAt(i) instanceof Button) {

						// Every Button found in that row is treated as a WsButton.
						WsButton button = (WsButton) layout.getChildAt(i);
						if (button != null
								&& button
										.getB_CODE()
										.equalsIgnoreCase(ActionType.AGREE.getLabel())) {
							// AGREE widens the window by one page without validating any field.
							maxPageToScroll++;
						}
						if (button != null
								&& button
										.getB_CODE()
										.equalsIgnoreCase(ActionType.NEXT.getLabel())) {
							AppLog.logDebug(ProductPluginFragment.class,
									"again button next");
							validateForm(button);
							if (validationErrors.size() == 0) {
								// A NEXT button widens the window only when its page validates.
								// The pager then jumps to the page whose P_ID matches the
								// button's B_BRANCH; with several matches, the last one wins.
								maxPageToScroll++;

								for (int j = 0; j < pages.size(); j++) {

									if (pages
											.get(j)
											.getP_ID()
											.equalsIgnoreCase(
													button.getB_BRANCH())) {
										pager.setCurrentItem(j);
									}

								}

							}
							/**
							 * Regex validation report
							 */
							else {

								// Same error reporting as the ADD_PRODUCTS path in
								// onButtonClicked.
								if (validationErrors.contains("REGEX")) {
									showFieldError(
											errorField.getI_ERR_MSG(),
											errorField);
								} else {
									showValidationReport();
								}
							}

						}
					}
				}
			}

		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Builds every page view up front in its constructor instead of lazily, and afterwards only
	 * attaches and detaches those same views. Entered text therefore stays on a page after it is
	 * swiped away.
	 */
	class PageAdapter extends PagerAdapter {

		Context context;
		private DynamicFormFragment pageFactory;

		public PageAdapter(Context context, String categoryCode) {
			this.context = context;
			pageFactory = new DynamicFormFragment(context, fragment);
			// Replaces the fragment's pages list so its indexes line up with the views added
			// below.
			pages = new ArrayList<PAGE>();
			CATEGORY category = new CATEGORY();
			List<CATEGORY> categories = AppUtils.filterCategories(
					rootComponent.getFORMS()
							.getCATEGORIES(), context);

			// Picks the first filtered category whose C_CODE matches ignoring case; if none match,
			// the empty CATEGORY created above is used.
			for (int i = 0; i < categories.size(); i++) {

				if (categories.get(i).getC_CODE()
						.equalsIgnoreCase(categoryCode)) {
					category = categories.get(i);
					break;
				}
			}

			for (int j = 0; j < category.getPAGES().size(); j++) {
				pages.add(category.getPAGES().get(j));
				// Each page is rendered with the application's header and text colours and an
				// empty trailing argument.
				View view = pageFactory.buildReportView(category.getPAGES()
								.get(j), category.getPAGES().get(j).getP_NAME(),
						null, null, ZIApplication.headerColor,
						ZIApplication.textColor, "");
				pageViews.add(view);
			}
		}

		@Override
		public int getCount() {
			// Page count equals the number of views built, not the category size read afresh.
			return pageViews.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// A view not in the list gives -1, which the pager library reads as
			// POSITION_UNCHANGED.
			return pageViews.indexOf(object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return super.getPageTitle(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			View page = pageViews.get(position);
			// The pre-built view is attached as is; destroyItem removes it from the container but
			// keeps it in pageViews for reuse.
			container.addView(page);
			return page;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			super.restoreState(state, loader);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);

		}

	}

	/**
	 * Resets the errors and the order, then walks from the button's grandparent LinearLayout into
	 * every ScrollView child. Each LinearLayout two levels down inside the scroll content goes to
	 * validateLayout, which fills order as it goes. It returns true whatever it finds, so callers
	 * check validationErrors instead.
	 */
	private boolean validateForm(WsButton button) {
		validationErrors.clear();
		order = new Order();

		for (int k = 0; k < ((LinearLayout) button.getParent().getParent())
				.getChildCount(); k++) {
			if (((LinearLayout) button.getParent().getParent()).getChildAt(k) instanceof ScrollView) {
				ScrollView formScrollView = (ScrollView) ((LinearLayout) button
						.getParent().getParent()).getChildAt(k);

				// The ScrollView's single child is taken to be the LinearLayout holding the form
				// rows.
				LinearLayout layout = (LinearLayout) formScrollView.getChildAt(0);

				for (int i = 0; i < layout.getChildCount(); i++) {
					// if this is a LinearLayout
					if (layout.getChildAt(i) instanceof LinearLayout) {
						LinearLayout innerLayout = (LinearLayout) layout.getChildAt(i);
						for (int j = 0; j < innerLayout.getChildCount(); j++) {
							if (innerLayout.getChildAt(j) instanceof LinearLayout) {

								validateLayout((LinearLayout) innerLayout
										.getChildAt(j));
							}

						}
					}

				}

			}

		}
		return true;
	}

	/**
	 * Checks each child of one row: CustomEditText fields by pattern, range or required flag,
	 * FormTextView fields by required flag, and nested LinearLayouts by recursion. Values that
	 * pass are copied into order. A pattern or range failure records "REGEX" and returns at once,
	 * so the remaining children of this layout are not read.
	 */
	private boolean validateLayout(LinearLayout layout) {
		boolean ValidateFlag = true;

		for (int j = 0; j < layout.getChildCount(); j++) {

			if (layout.getChildAt(j) instanceof CustomEditText) {

				CustomEditText editText = (CustomEditText) layout.getChildAt(j);

				String itemCode = editText.getI_CODE();
				AppLog.logDebug(ProductPluginFragment.class,
						"----Report validation item name---->" + itemCode);

				/**
				 * Regex validation report
				 */

				if (editText.getI_REGEXP() != null
						&& !editText.getText().toString().equals("")) {

					if (editText.getText().toString()
							.matches(editText.getI_REGEXP())) {
						if (editText.getText() != null
								&& editText.getText().toString() != null) {

							applyFieldToOrder(editText);
						}

					} else {

						AppLog.logDebug(ProductPluginFragment.class,
								"======validation falied==========");

						validationErrors.add("REGEX");
						errorField = editText;
						return false;

					}

				} else {
					if (editText.getI_VALIDATION_TYPE() != null
							&& editText
							.getI_VALIDATION_TYPE()
							.equalsIgnoreCase("VALUE_BETWEEN")) {
						if (editText.getText().toString().equals("")) {

							if (editText.getI_IS_REQUIRED() != null
									&& editText.getI_IS_REQUIRED()
									.equalsIgnoreCase("1")) {
								ValidateFlag = false;
								validationErrors
										.add(editText.getI_NAME());
							}
						} else {
							// The bounds come from I_MIN_VAL and I_MAX_VAL and are parsed as ints,
							// while the entry is parsed as a long; non-numeric text or bounds
							// throw NumberFormatException.
							int integer_MAX_VAL = Integer.parseInt(editText
									.getI_MIN_VAL());
							int integer_MIN_VAL = Integer.parseInt(editText
									.getI_MAX_VAL());

							Long valueEntered = Long.parseLong(editText
									.getText().toString());

							// Fails when the entry is above I_MAX_VAL or below I_MIN_VAL. With
							// bounds 1 and 10, an entry of 12 adds "REGEX" and sets errorField,
							// while 10 passes and is copied into the order.
							if (valueEntered > integer_MIN_VAL
									|| valueEntered < integer_MAX_VAL) {
								AppLog.logDebug(ProductPluginFragment.class,
										"======validation falied==========");

								validationErrors.add("REGEX");
								errorField = editText;
								return false;
							} else {

								if (editText.getText() != null
										&& editText.getText().toString() != null) {

									applyFieldToOrder(editText);
								}

							}
						}

					} else if (editText.getI_IS_REQUIRED() != null
							&& editText.getI_IS_REQUIRED()
							.equalsIgnoreCase("1")
							&& editText.getText().toString() != null
							&& editText.getText().toString()
							.equalsIgnoreCase("")) {

						if (editText.getI_VALIDATION_TYPE() != null
								&& editText
								.getI_VALIDATION_TYPE()
								.equalsIgnoreCase("VALUE_BETWEEN")) {

							if (editText.getText() != null
									&& !editText.getText().toString()
									.equals("")) {

								int integer_MAX_VAL = Integer
										.parseInt(editText.getI_MIN_VAL());
								int integer_MIN_VAL = Integer
										.parseInt(editText.getI_MAX_VAL());

								int valueEntered = Integer
										.parseInt(editText.getText()
												.toString());

								if (valueEntered > integer_MIN_VAL
										|| valueEntered < integer_MAX_VAL) {
									AppLog.logDebug(
											ProductPluginFragment.class,
											"======validation falied==========");
									if (editText.getI_ERR_MSG() != null
											&& !editText.getI_ERR_MSG()
											.equals("")) {
										validationErrors.add(editText
												.getI_ERR_MSG());
										ValidateFlag = false;
									} else {
										validationErrors.add(editText
												.getI_NAME());
										ValidateFlag = false;
									}
								} else {

									if (editText.getText() != null
											&& editText.getText().toString() != null) {

										applyFieldToOrder(editText);
									}

								}
							}

						} else {
							// A required field left empty is reported by its I_NAME in the list
							// dialog.
							validationErrors.add(editText.getI_NAME());
							ValidateFlag = false;
						}
					} else {

						// Optional fields and filled required fields without a pattern or range
						// are copied straight into the order.
						applyFieldToOrder(editText);
					}
				}

			} else if (layout.getChildAt(j) instanceof FormTextView) {

				FormTextView formTextView = (FormTextView) layout
						.getChildAt(j);

				if (formTextView.getI_IS_REQUIRED() != null
						&& formTextView
						.getI_IS_REQUIRED()
						.equalsIgnoreCase("1")
						&& formTextView.getText().toString() != null
						&& formTextView.getText().toString()
						.equalsIgnoreCase("")) {

					// A required FormTextView left empty is reported by name, and its value is not
					// copied into the order.
					ValidateFlag = false;
					validationErrors
							.add(formTextView.getI_NAME());
				}

				else {

					if (formTextView.getI_CODE().equalsIgnoreCase(
							"PROD_PRODUCT")) {

						String productName = formTextView.getText()
								.toString();
						AppLog.logDebug(ProductPluginFragment.class,
								"==productName==" + productName);
						// The product id comes from the stored product list by matching the shown
						// name; 0 when no product matches.
						int productId = findProductId(formTextView.getText()
								.toString());
						order.setProduct_id(productId);
						order.setProd_name(formTextView.getText().toString());

					} else if (formTextView.getI_CODE().equalsIgnoreCase(
							"PROD_PRICE_UNIT")) {
						if (formTextView.getText().toString() != null
								&& !formTextView.getText().toString()
								.equals("")) {
							if (formTextView.getText().toString() != null
									&& !formTextView.getText().toString()
									.equals("")) {

								String price = formTextView
										.getText().toString();
								AppLog.logDebug(
										ProductPluginFragment.class,
										"==PROD_PRICE_UNIT==" + price);
								AppLog.logDebug(
										ProductPluginFragment.class,
										"==PROD_PRICE_UNIT==" + formTextView
										.getText().toString()
										.split(" ")[0]);
								// Only the text before the first space is the price; for "12.50
								// USD" the price is 12.50, and the currency comes from the view's
								// own price unit, not from the text.
								order.setPrice(Double
										.parseDouble(formTextView
												.getText().toString()
												.split(" ")[0]));
								order.setProd_currency_code(formTextView
										.getProd_Price_Unit());
								String currency = formTextView
										.getProd_Price_Unit();

								AppLog.logDebug(
										ProductPluginFragment.class,
										"==PROD_PRICE_UNIT==" + currency);
							}
						}

					} else if (formTextView.getI_CODE().equalsIgnoreCase(
							"PROD_QUANTITY")) {
						if (formTextView.getText().toString() != null
								&& !formTextView.getText().toString()
								.equals("")) {
							String quantity = formTextView.getText()
									.toString();
							AppLog.logDebug(ProductPluginFragment.class,
									"==PROD_QUANTITY==" + quantity);
							// Quantity must be a plain integer; text such as "2.5" throws
							// NumberFormatException.
							order.setQuantity(Integer
									.parseInt(formTextView.getText()
											.toString()));
						}
					} else if (formTextView.getI_CODE().equalsIgnoreCase(
							"PROD_TOTAL")) {
						if (formTextView.getText().toString() != null
								&& !formTextView.getText().toString()
								.equals("")) {
							String total = formTextView.getText().toString();
							AppLog.logDebug(ProductPluginFragment.class,
									"==PROD_TOTAL==" + total);
							order.setTotal(Double.parseDouble(formTextView
									.getText().toString()));
						}
					} else if (formTextView.getI_CODE().equalsIgnoreCase(
							"PROD_REMARKS")) {
						if (!formTextView.getText().toString().equals("")) {
							String remarks = formTextView.getText()
									.toString();
							AppLog.logDebug(ProductPluginFragment.class,
									"==PROD_REMARKS==" + remarks);
							order.setRemarks(formTextView.getText()
									.toString());

						}

					}

				}

			} else {
				if (layout.getChildAt(j) instanceof LinearLayout) {
					// The flag takes the nested layout's result at this point, replacing any
					// result from earlier children.
					ValidateFlag = validateLayout((LinearLayout) layout.getChildAt(j));
				}
			}
		}
		return ValidateFlag;

	}

	/**
	 * To fetch product id
	 */
	private int findProductId(String productName) {
		// Loads the stored product list with no key suffix and returns the PROD_ID of the first
		// product whose NAME matches ignoring case, or 0 when none does.
		int id = 0;

		PRODUCT_PLUGIN product = (PRODUCT_PLUGIN) SerializedObjectStore
				.loadObject(PRODUCT_PLUGIN.class.getSimpleName(), activity,
						null);

		for (int i = 0; i < product.getPRODUCTS().size(); i++) {
			if (product.getPRODUCTS().get(i).getNAME()
					.equalsIgnoreCase(productName)) {
				id = Integer.parseInt(product.getPRODUCTS().get(i).getPROD_ID());
				return id;
			}
		}
		return id;
	}

	/**
	 * Copies the field's value into the current order
	 */

	private void applyFieldToOrder(CustomEditText editText) {

		if (editText.getI_CODE().equalsIgnoreCase("PROD_PRODUCT")) {

			String productName = editText.getText().toString();
			AppLog.logDebug(ProductPluginFragment.class, "==productName=="
					+ productName);

			int productId = findProductId(editText.getText().toString());
			order.setProduct_id(productId);
			order.setProd_name(editText.getText().toString());

		} else if (editText.getI_CODE().equalsIgnoreCase("PROD_PRICE_UNIT")) {
			if (editText.getText().toString() != null) {

				String price = editText.getText().toString();
				AppLog.logDebug(ProductPluginFragment.class,
						"==PROD_PRICE_UNIT==" + price);
				// Text such as "12.50/kg" gives a price of 12.50, and the part after '/' is only
				// logged. Text without '/' logs an empty unit.
				AppLog.logDebug(ProductPluginFragment.class,
						"==PROD_PRICE_UNIT==" + editText.getText().toString().split("/")[0]);
				// Parses the part before '/', so "12.50/kg" gives 12.50 and plain "12.50" gives
				// the same; empty or non-numeric text throws NumberFormatException.
				order.setPrice((Double.parseDouble(editText.getText()
						.toString().split("/")[0])));
				String unit = editText.getText().toString().contains("/") ? editText.getText()
						.toString().substring(editText.getText().toString().indexOf("/") + 1) : "";
				AppLog.logDebug(ProductPluginFragment.class,
						"==PROD_PRICE_UNIT==" + unit);

			}

		} else if (editText.getI_CODE().equalsIgnoreCase("PROD_QUANTITY")) {
			if (editText.getText().toString() != null
					&& !editText.getText().toString().equals("")) {
				String quantity = editText.getText().toString();
				AppLog.logDebug(ProductPluginFragment.class,
						"==PROD_QUANTITY==" + quantity);
				// Unlike price, quantity and total are only parsed when the text is non-empty, so
				// an empty field leaves the order's value unset.
				order.setQuantity(Integer.parseInt(editText.getText()
						.toString()));
			}
		} else if (editText.getI_CODE().equalsIgnoreCase("PROD_TOTAL")) {
			if (editText.getText().toString() != null
					&& !editText.getText().toString().equals("")) {
				String total = editText.getText().toString();
				AppLog.logDebug(ProductPluginFragment.class, "==PROD_TOTAL=="
						+ total);
				order.setTotal(Double.parseDouble(editText.getText()
						.toString()));

			}

		} else if (editText.getI_CODE().equalsIgnoreCase("PROD_REMARKS")) {
			String remarks = editText.getText().toString();
			AppLog.logDebug(ProductPluginFragment.class, "==PROD_REMARKS=="
					+ remarks);
			// Remarks are copied even when empty.
			order.setRemarks(editText.getText().toString());
		}

	}

	/**
	 * Validation report (REGEX) displayed as a dialog box
	 */

	private void showFieldError(String errorMessage, CustomEditText field) {
		// Shows the failing field's message with the common title; the OK button's listener is
		// given this fragment and the failing field.
		new AlertDialog.Builder(activity)
				.setTitle(textMessages.getCOMMON_MESSAGE())
				.setMessage(errorMessage)
				.setPositiveButton(textMessages.getOK_BUTTON(),
						new FocusEditTextListener(this, field)).show();
	}

	/**
	 * Validation report (mandatory fields) displayed as a dialog box
	 */

	private void showValidationReport() {

		// Builds a numbered list of validationErrors and puts it in place of the text from the
		// first '#' in REPORT_VALIDATION_BODY to its end, so the body is expected to contain a
		// '#'. The trailing newline of the last item is then cut off. Example: "Please fill:
		// #LIST" with [Name, Phone] gives "Please fill: \n1. Name\n2. Phone".
		StringBuffer buffer = new StringBuffer();

		String validationMessageBody = textMessages.getREPORT_VALIDATION_BODY();

		for (int i = 0; i < validationErrors.size(); i++) {

			buffer.append((i + 1) + ". " + validationErrors.get(i) + "\n");
		}
		String enddelimiter = validationMessageBody.substring(
				validationMessageBody.indexOf("#"),
				validationMessageBody.length());

		String returnString = validationMessageBody.replace(enddelimiter, "\n"
				+ buffer);
		String finalstr = returnString.substring(0, returnString.length() - 1);

		new AlertDialog.Builder(activity)
				.setTitle(textMessages.getCOMMON_MESSAGE())
				.setMessage(finalstr)
				.setPositiveButton(textMessages.getOK_BUTTON(),
						new ProductDismissListener(this)).show();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored as a FragmentActivity because the back stack and the helpers in onCreate need it;
		// the host must be one.
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onResume() {

		super.onResume();
		// Only logs the back stack size; resuming changes no state.
		int backStackEntryCount = activity.getSupportFragmentManager()
				.getBackStackEntryCount();
		AppLog.logDebug(ProductPluginFragment.class, "======onResume()======");
		AppLog.logDebug(AppUtils.class, "Back Stack size==" + backStackEntryCount);
	}

}
