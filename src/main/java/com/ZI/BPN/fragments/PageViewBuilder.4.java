package com.ZI.BPN.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormEditText;
import com.ZI.BPN.FormTextView;
import com.ZI.BPN.SpinnerInputView;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.constants.ControlType;
import com.ZI.BPN.pojos.COUNCILS;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.USER_COUNTRIES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.zi.KanhaMedicalCentre.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds one row view per ITEM: a label plus the control that matches the item type. It is also
 * the click and spinner-selection listener for the controls it creates.
 */
public class PageViewBuilder implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	/**
	 * Maps a displayed name back to its code, keyed by name. Two entries with the same name share
	 * one key, and the later put wins. Static, so every builder instance shares it.
	 */
	public static Map<String, String> lookupCodes = new HashMap<String, String>();
	static ArrayList<ITEM> items = new ArrayList<ITEM>();

	private String taskStatusColor, taskPriorityColor;

	String[] categoryItems;
	String[] categoryCodes;

	String countryCode;

	String regionCode;

	String councilCode;

	String[] selectedItems;
    int fieldCount, columnCount;
	protected boolean showHelp;

	private String[] dialogLabels;
	COUNCILS councils = null;
	/**
	 * Stored answers keyed by item code. A stored answer takes precedence over a default value,
	 * and a default over a placeholder.
	 */
	private Map<String, String> answers = new HashMap<String, String>();
	Context context;
    FormListener callback;
    OnButtonClickListener buttonListener;
	LookupValues lookupValues;

	/**
	 * Fires onDrawableTouch only when a down event lands on the right-hand compound drawable. With
	 * a view right edge of 500, a drawable 40 wide and a slop of 10, x must be from 410 up to 500
	 * minus right padding plus 10.
	 */
	public abstract class DrawableTouchListener implements View.OnTouchListener {
		private int touchSlop = 10;
		Drawable drawable = null;
		public DrawableTouchListener(TextView textView) {
			Drawable[] drawables = textView.getCompoundDrawables();
			// getCompoundDrawables is ordered left, top, right, bottom, so index 2 is the right
			// one. If there is no right drawable, drawable stays null and onTouch always returns
			// false.
			if (drawables != null && drawables.length == 4)
				drawable = drawables[2];
		}

		public abstract boolean onDrawableTouch(final MotionEvent event);

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN
					&& this.drawable != null) {
				int x = (int) event.getX();
				int y = (int) event.getY();
				Rect bounds = this.drawable.getBounds();

				// touch on the right-hand compound drawable
				if (x >= v.getRight() - bounds.width() * 2 - touchSlop
						&& x <= v.getRight() - v.getPaddingRight() + touchSlop
						&& y >= v.getPaddingTop() - touchSlop
						&& y <= v.getHeight() - v.getPaddingBottom()
						+ touchSlop) {
					return onDrawableTouch(event);
				}
			}
			// Returning false for misses and non-down events leaves the touch to the view's own
			// handling.
			return false;
		}

	}

	/*
	 * Passes the whole text of the watched field on every change
	 */
	public abstract class EditTextWatcher implements TextWatcher {
		private CustomEditText editText;

		public EditTextWatcher(CustomEditText editText) {
			this.editText = editText;
		}

		public abstract void onTextUpdated(CustomEditText editText, String text);

		@Override
		public final void afterTextChanged(Editable editable) {
			String text = editText.getText().toString();
			onTextUpdated(editText, text);
		}

		@Override
		public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public final void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}

	/*
	 * View builder for row positions
	 */
	public View createItemView(ITEM item, String tag, boolean showHelpLayout) {

		// Returns an empty row for items with no type. In help layout the row is horizontal, with
		// the label at weight 0.4 and the control at 0.6 (or 0.5 plus a 0.1 button). Otherwise the
		// label sits above the control. NOTI_GROUP always uses the stacked form.
		String questionCode = item.getI_CODE();
		String questionType =item.getI_TYPE();
		AppLog.logError(PageViewBuilder.class, questionCode+ "-----createItemView for reports Type is------------"+ questionType);
		AppLog.logError(PageViewBuilder.class, "----shouldConstructRegionforReports------------"+ showHelpLayout);
		
		LinearLayout row = new LinearLayout(context);
		
		// items without a type get an empty row
		if(item.getI_TYPE() == null){
		    return row;
		}

		// Kept in a field; the label colour below reads it.
		showHelp = showHelpLayout;
		row.setBackgroundColor(context.getResources().getColor(
				R.color.item_bg_color));
		row.setGravity(Gravity.LEFT);
		row.setTag(tag);

		if (showHelpLayout && !item.getI_CODE().equalsIgnoreCase("NOTI_GROUP")) {
			LayoutParams rowParams = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);
			// Leaves a one-pixel gap under every row.
			rowParams.setMargins(0, 0, 0, 1);
			row.setLayoutParams(rowParams);
			row.setOrientation(LinearLayout.HORIZONTAL);
		} else {
			LayoutParams rowParams = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			rowParams.setMargins(0, 0, 0, 1);
			row.setLayoutParams(rowParams);
			row.setOrientation(LinearLayout.VERTICAL);
		}
		TextView text = new TextView(context);
		text.setTextSize(18f);
		text.setText(item.getI_NAME());

		text.setTextColor(showHelp ? Color.parseColor(ZIApplication.tabColor)
				: Color.BLACK);
		text.setPadding(0, 5, 0, 5);

		if (!showHelpLayout || item.getI_CODE().equalsIgnoreCase("NOTI_GROUP")) {
			LayoutParams textParams = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			text.setLayoutParams(textParams);
			text.setBackgroundColor(context.getResources().getColor(
					R.color.report_question_bg_color));

			// Required items with help text get a star on the left and a tinted info icon on the
			// right. HelpTextTouchHolder then handles touches on the label.
			if (item.getI_IS_REQUIRED().equalsIgnoreCase("1")
					&& item.getI_HELP_TEXT() != null) {


				Drawable draw = context.getResources()
						.getDrawable(R.drawable.progress_info);
				// SRC_ATOP keeps the icon's shape and alpha while painting it in the app's primary
				// colour.
				draw.setColorFilter(
						Color.parseColor(ZIApplication.primaryColor),
						PorterDuff.Mode.SRC_ATOP);
				text.setCompoundDrawablesWithIntrinsicBounds(
						context.getResources().getDrawable(R.drawable.star),
						null, draw, null);
				View.OnTouchListener listener = new HelpTextTouchHolder(this, text,
						item);
				text.setOnTouchListener(listener);

			} else if (item.getI_HELP_TEXT() != null) {

				Drawable draw = context.getResources()
						.getDrawable(R.drawable.progress_info);
				draw.setColorFilter(
						Color.parseColor(ZIApplication.primaryColor),
						PorterDuff.Mode.SRC_ATOP);
				text.setCompoundDrawablesWithIntrinsicBounds(null, null, draw,
						null);
				// The 15 px left indent applies only to labels that show no star.
				text.setPadding(15, 5, 0, 5);
				View.OnTouchListener listener = new HelpTouchListener(this, text, item);
				text.setOnTouchListener(listener);
			} else if (item.getI_IS_REQUIRED().equalsIgnoreCase("1")) {

				text.setCompoundDrawablesWithIntrinsicBounds(
						context.getResources().getDrawable(R.drawable.star),
						null, null, null);

				View.OnTouchListener listener = new RequiredTouchListener(this, text, item);
				text.setOnTouchListener(listener);
			} else {
				text.setPadding(15, 5, 0, 5);
			}
		} else {
			text.setLayoutParams(new LayoutParams(0,
                    LayoutParams.WRAP_CONTENT, 0.4f));

			if (item.getI_IS_REQUIRED() != null && item.getI_IS_REQUIRED().equalsIgnoreCase("1")) {

				text.setCompoundDrawablesWithIntrinsicBounds(
						context.getResources().getDrawable(R.drawable.star),
						null, null, null);
			} else {
				text.setPadding(15, 5, 0, 5);
			}
		}

		// A hidden label is still added to the row; it just takes no space.
		if (item.getI_TYPE().equalsIgnoreCase("HIDDEN") || item.getI_CODE().equalsIgnoreCase("SUBSCRIPTION_DETAILS")){
			text.setVisibility(View.GONE);
		}

		// DISPLAY_LOCATION and HTML_TEXT items never get their label added.
		if (item.getI_TYPE().equalsIgnoreCase(ControlType.DISPLAY_LOCATION.getLabel())) {
			text.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.0f));
		}else if (item.getI_TYPE() != null && !item.getI_TYPE().equalsIgnoreCase(ControlType.HTML_TEXT.getLabel())) {
			row.addView(text);
		}

		// language, location tracking and display messages items get a spinner
		if (item.getI_CODE().equalsIgnoreCase("LANGUAGE")) {
			LayoutParams params = new LayoutParams(0,
                    LayoutParams.WRAP_CONTENT, 0.6f);
			Spinner langSpin = createLanguageSpinner(item);
			langSpin.setLayoutParams(params);

			row.addView(langSpin);
		} else if (item.getI_CODE().equalsIgnoreCase("LOC_TRACK_ENABLED")) {
			SpinnerInputView input = new SpinnerInputView(context);
			Spinner onOff = createOnOffSpinner(item);
			LayoutParams params = new LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 0.6f);

			onOff.setLayoutParams(params);

			row.addView(onOff);

		}else if (item.getI_CODE() != null && item.getI_CODE().equalsIgnoreCase("DISPLAY_MESSAGES")) {
			
			LayoutParams params = new LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 0.6f);
			Spinner displayMSg = createSpinner(item);
			displayMSg.setLayoutParams(params);

			row.addView(displayMSg);
			
		}

		CustomEditText valueField;
		if (item.getI_TYPE() != null && (item.getI_TYPE().equalsIgnoreCase(ControlType.TOGGLE_SWITCH.getLabel()) ||
				item.getI_TYPE().equalsIgnoreCase(ControlType.SELECT_LIST.getLabel()) ||
				item.getI_TYPE().equalsIgnoreCase("SELECT_LIST_DYNAMIC")) &&
                !item.getI_CODE().equalsIgnoreCase("DISPLAY_MESSAGES") && !item.getI_CODE().equalsIgnoreCase("LANGUAGE") && !item.getI_CODE().equalsIgnoreCase("LOC_TRACK_ENABLED")) {

			// This first instance is replaced at once by createValueField.
			valueField = new CustomEditText(this.context);
			valueField = createValueField(item);
			valueField.setBackgroundResource(android.R.color.transparent);

			if (showHelpLayout) {
				LayoutParams tvParams = new LayoutParams(0,
						LayoutParams.WRAP_CONTENT, 0.6f);
				valueField.setLayoutParams(tvParams);
			}
			row.addView(valueField);

				String textpassed = answers.get(item.getI_CODE());
				AppLog.logError(PageViewBuilder.class, "TEST:" + textpassed);
				if (answers != null && answers.get(item.getI_CODE()) != null) {
					// The answer holds the country code. The shown name is mapped back to it
					// through lookupCodes. An empty name leaves the placeholder as a hint.
					if (item.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
						String userCountry = getCountryName(answers.get(item.getI_CODE()));

						if (userCountry != null && userCountry.equals("")) {
							valueField.setHint(valueField.getI_PLACEHOLDER());

						} else {
							valueField.setText(userCountry);
						}
						

						AppLog.logError(PageViewBuilder.class,
								"Country Name: " + userCountry);
						lookupCodes.put(userCountry,
								answers.get(item.getI_CODE()));
						countryCode = answers.get(item.getI_CODE());
					} else if (item.getI_CODE().equalsIgnoreCase("REGION_ID")) {
						// The region name can only be resolved together with the stored
						// USER_COUNTRY answer.
						String region = getRegionName(
								answers.get("USER_COUNTRY"),
								answers.get(item.getI_CODE()));


						if (region != null && region.equals("")) {
							valueField.setHint(valueField.getI_PLACEHOLDER());

						} else {
							valueField.setText(region);
						}

						lookupCodes.put(region,
								answers.get(item.getI_CODE()));
						regionCode = answers.get(item.getI_CODE());
						
						AppLog.logError(PageViewBuilder.class,
								"Region Name: " + region);
					} else if (item.getI_CODE().equalsIgnoreCase("COUNCIL_ID")) {
						// The council name needs both the stored country and the stored region
						// answers.
						String council = getCouncilName(
								answers.get("USER_COUNTRY"),
								answers.get("REGION_ID"),
								answers.get("COUNCIL_ID"));

						if (council != null && !council.equals("")) {
							valueField.setText(council);
						} else {
							valueField.setHint(valueField.getI_PLACEHOLDER());
						}
						lookupCodes.put(council,
								answers.get(item.getI_CODE()));

						AppLog.logError(PageViewBuilder.class,
								"Council Name: " + council);
					}

					else {

						// Task codes are translated to their display values. Status and priority
						// get a colour only when a non-empty colour string is set.
						// Color.parseColor throws IllegalArgumentException on a malformed string.
						if (valueField.getI_KEYBOARD_TYPE() != null && (valueField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE") ||
								valueField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY") ||
								valueField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS") )){


							valueField.setText(lookupValue(valueField.getI_KEYBOARD_TYPE(), answers.get(valueField.getI_CODE())));
							
							if(valueField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")){
								if(!(taskStatusColor == null) && !(taskStatusColor.equals(""))){
									valueField.setTextColor(Color.parseColor(taskStatusColor));
								}
							}
							
							if(valueField.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY")){
								if(!(taskPriorityColor == null) && !(taskPriorityColor.equals(""))){
									valueField.setTextColor(Color.parseColor(taskPriorityColor));
								}
							}
							
						} else {


							// Matches the stored code case-insensitively against the list. If
							// nothing matches, the field stays empty.
							if (valueField.getI_CODE() != null && valueField.getI_CODE().equalsIgnoreCase("PER_COMPLETE")) {
								for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_PROGRESS().size(); i++) {
									if (lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(i).getCODE().equalsIgnoreCase(answers.get(item.getI_CODE()))) {
										valueField.setText(lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(i).getVALUE());
										break;
									}
								}
							} else if (valueField.getI_CODE() != null && valueField.getI_CODE().equalsIgnoreCase("USER_TITLE")) {
								for (int i = 0; i < lookupValues.getLOV_VALUES().getUSER_TITLE().size(); i++) {
									if (lookupValues.getLOV_VALUES().getUSER_TITLE().get(i).getCODE().equalsIgnoreCase(answers.get(item.getI_CODE()))) {
										valueField.setText(lookupValues.getLOV_VALUES().getUSER_TITLE().get(i).getVALUE());
										break;
									}
								}

							} else if (valueField.getI_CODE() != null && valueField.getI_CODE().equalsIgnoreCase("GENDER")) {
								AppLog.logError(PageViewBuilder.class, answers + " GENDER :" + answers.get(item.getI_CODE()));
								for (int i = 0; i < lookupValues.getLOV_VALUES().getGENDER().size(); i++) {
									if (lookupValues.getLOV_VALUES().getGENDER().get(i).getCODE().equalsIgnoreCase(answers.get(item.getI_CODE()))) {
										valueField.setText(lookupValues.getLOV_VALUES().getGENDER().get(i).getVALUE());
										break;
									}
								}
							} else {
								// Other selectors show the raw answer. When the item has lookups,
								// child rows for that answer are loaded into this row.
								valueField.setText(answers.get(item.getI_CODE()));

								if (item.getI_LOOKUPS() != null) {
									loadLookupChildren(row, valueField, answers.get(item.getI_CODE()));
								}
							}
						}
						
					}
				} else if (item.getI_DEFAULT_VALUE() != null) {
					/**
					 * #CUR_DATE_TIME# - returns current date and time
					 * 
					 * #CUR_DATE# - returns current date
					 * 
					 * #CUR_TIME# - returns current time
					 **/
					String defaultValue = item.getI_DEFAULT_VALUE();

					// Only the first #...# token is handled, because find is called once and the
					// pattern has a single group, so the loop runs once with i = 1. For example,
					// "Due #CUR_DATE#" becomes "Due " plus the formatted date; in "a #X# b #Y#"
					// only #X# is replaced.
					String firstChar = "#";
					Pattern p = Pattern.compile(firstChar + "(.*?)" + firstChar);
					Matcher m = p.matcher(defaultValue);
					if (m.find()) {
						String tempReplace = "";
						for (int i = 1; i <= m.groupCount(); i++) {
							AppLog.logError(PageViewBuilder.class,
									"==Default value for===" + m.group(1));
							if (m.group(i).equalsIgnoreCase("CUR_DATE")) {
								Date date = Calendar.getInstance().getTime();

								String formateDate = AppUtils
										.formatDate(date);

								defaultValue = defaultValue.replace("#"
										+ m.group(1) + "#", formateDate);

								valueField.setText(defaultValue);
							} else if (m.group(i)
									.equalsIgnoreCase("CUR_DATE_TIME")) {
								Date date = Calendar.getInstance().getTime();

								String formateDate = AppUtils
										.formatDateTimeSeconds(date);

								defaultValue = defaultValue.replace("#"
										+ m.group(1) + "#", formateDate);

								valueField.setText(defaultValue);
							} else if (m.group(i)
									.equalsIgnoreCase("CUR_TIME")) {

								Calendar cal = Calendar.getInstance();
								// Hour and minute are joined as plain ints with no padding, so 9 h
								// 5 min gives "9:5".
								int hour = cal.get(Calendar.HOUR_OF_DAY);
								int minute = cal.get(Calendar.MINUTE);

								defaultValue = defaultValue.replace("#"
										+ m.group(1) + "#", hour + ":"
										+ minute);
								valueField.setText(defaultValue);
							} else {
								// Any other token is resolved through getJsonValue. A null result
								// removes the token, leaving the rest of the text.
								String valueCode = getJsonValue(m.group(1));

								if (valueCode != null) {
									if (m.group(i)
											.equalsIgnoreCase("USER_COUNTRY")) {

										// The country name comes from the stored country list.
										// When a match is found, tempReplace takes the substituted
										// text; continue skips the common assignment after the
										// branches, so with no match tempReplace stays empty.
										USER_COUNTRIES list = (USER_COUNTRIES) SerializedObjectStore
												.loadObject(
														USER_COUNTRIES.class
																.getSimpleName(),
														context, null);

										for (int j = 0; j < list.getCOUNTRIES()
												.size(); j++) {
											if (list.getCOUNTRIES().get(j)
													.getCODE()
													.equalsIgnoreCase(valueCode)) {
												defaultValue = defaultValue
														.replace("#"
																+ m.group(i)
																+ "#",
																list.getCOUNTRIES()
																.get(j).getNAME());
												valueField
												.setText(defaultValue);

												tempReplace = defaultValue;
												break;
											}

										}
										continue;

									} else if (m.group(i)
											.equalsIgnoreCase("REGION_ID")) {
										String country = getJsonValue("USER_COUNTRY");

										USER_COUNTRIES list = (USER_COUNTRIES) SerializedObjectStore
												.loadObject(
														USER_COUNTRIES.class
																.getSimpleName(),
														context, null);

										for (int j = 0; j < list.getCOUNTRIES()
												.size(); j++) {
											if (list.getCOUNTRIES().get(j)
													.getCODE()
													.equalsIgnoreCase(country)) {
												for (int k = 0; k < list
														.getCOUNTRIES().get(j)
														.getREGIONS().size(); k++) {

													if (list.getCOUNTRIES()
															.get(j)
															.getREGIONS()
															.get(k)
															.getREGION_ID()
															.equalsIgnoreCase(
																	valueCode)) {
														defaultValue = defaultValue
																.replace(
																		"#"
																				+ m.group(1)
																				+ "#",
																				list.getCOUNTRIES()
																				.get(j)
																				.getREGIONS()
																				.get(k)
																				.getNAME());
														valueField
														.setText(defaultValue);

														tempReplace = defaultValue;
														break;
													}

												}
											}
										}
										continue;

									} else if (m.group(i)
											.equalsIgnoreCase("COUNCIL_ID")) {
										// Council lists are stored under a suffix built from the
										// country and region values.
										String councilSuffix = AppUtils
												.buildCouncilSuffix(
														getJsonValue("USER_COUNTRY"),
														getJsonValue("REGION_ID"),
														"", context);

										COUNCILS list = (COUNCILS) SerializedObjectStore
												.loadObject(
														COUNCILS.class
																.getSimpleName(),
														context,
														councilSuffix);

										for (int j = 0; j < list
												.getCOUNCILS().size(); j++) {
											if (list.getCOUNCILS().get(j)
													.getCOUNCIL_ID()
													.equalsIgnoreCase(valueCode)
													&& valueCode != null) {
												AppLog.logError(PageViewBuilder.class,
														"######### default value ##########"
																+ valueCode);

												defaultValue = defaultValue
														.replace(
																"#"
																		+ m.group(i)
																		+ "#",
																		list.getCOUNCILS()
																		.get(j)
																		.getCOUNCIL_NAME());
												valueField
												.setText(defaultValue);

												tempReplace = defaultValue;
												break;
											}

										}
										continue;
									} else {
										AppLog.logError(PageViewBuilder.class,
												"######### default value ##########"
														+ valueCode);

										defaultValue = defaultValue
												.replace("#"
														+ m.group(i) + "#",
														valueCode);
										valueField.setText(defaultValue);
									}
								} else {
									defaultValue = defaultValue.replace("#"
											+ m.group(i) + "#", "");
									valueField.setText(defaultValue);
								}

							}

							// Plain token substitutions reach here, so tempReplace holds the final
							// text.
							tempReplace = defaultValue;
						}

						// If a lookup's answer code equals the substituted text, the field shows
						// that lookup's answer instead. For example, a default "#LANG#" resolving
						// to "EN", with a lookup of code "EN" and answer "English", shows
						// "English".
						for (int j = 0; j < item.getI_LOOKUPS().size(); j++) {

							if (item
									.getI_LOOKUPS()
									.get(j)
									.getI_LU_ANSWER_CODE()
									.equalsIgnoreCase(
											tempReplace)) {
								valueField.setText(item
										.getI_LOOKUPS()
										.get(j)
										.getI_LU_ANSWER());
							}

						}
					} else {
						// Defaults with no #...# token are shown as they are.
						valueField.setText(item.getI_DEFAULT_VALUE());
					}

				} else if (item.getI_PLACEHOLDER() != null) {
					valueField.setHint(item.getI_PLACEHOLDER());
				}
		} else {
		    // DISPLAY_LOCATION items end up with just the empty row.
		    if (!item.getI_TYPE().equalsIgnoreCase(ControlType.DISPLAY_LOCATION.getLabel())) {
				View view;
				if ((item.getI_TYPE().equalsIgnoreCase(ControlType.DISPLAY_ONLY.getLabel()) ||
						item.getI_TYPE().equalsIgnoreCase("HIDDEN")) &&
						!item.getI_CODE().equalsIgnoreCase("LOC_TRACK_ENABLED")) {
					FormTextView textView = new FormTextView(this.context);
					textView = buildItemView(item);
					if (item.getI_TYPE().equalsIgnoreCase("HIDDEN")) {
						textView.setVisibility(View.GONE);
					}
					textView.setBackgroundResource(android.R.color.transparent);
					// A throwaway EditText supplies the default padding and text size, so
					// read-only text lines up with the editable fields. getTextSize returns
					// pixels, while setTextSize(float) expects sp, hence pxToSp.
					EditText mEditText = new EditText(context);
					textView.setPadding(mEditText.getPaddingLeft(), 0, 0, 0);
					float mTextSize = mEditText.getTextSize();
					textView.setTextSize(pxToSp(context, mTextSize));
					if (showHelpLayout) {
						LayoutParams tvParams = new LayoutParams(
								0,
								LayoutParams.WRAP_CONTENT, 0.6f);
						textView.setLayoutParams(tvParams);
						textView.setGravity(Gravity.LEFT);
					}
					view = textView;
				} else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("Priority")){
					view = createPrioritySpinner(item);
				}else if (item.getI_TYPE() != null && (item.getI_TYPE().equalsIgnoreCase(ControlType.TEXT_FIELD.getLabel())|| item
						.getI_TYPE().equalsIgnoreCase(ControlType.READ_ONLY.getLabel()) || item.getI_TYPE().equalsIgnoreCase(ControlType.TEXTAREA.getLabel())
						|| item.getI_TYPE().equalsIgnoreCase(ControlType.PASSWORD.getLabel())|| item.
						getI_TYPE().equalsIgnoreCase(ControlType.NUMBER.getLabel())))
				{

						// Fills an empty limit only for text fields (2000) and text areas (3750).
						// The value is written back into the ITEM, so it stays there. Read-only,
						// password and number fields keep no limit.
						if (item.getI_MAX_CHAR_LENGTH() == null
								|| item.getI_MAX_CHAR_LENGTH() != null
								&& item.getI_MAX_CHAR_LENGTH().isEmpty()) {
							if (item.getI_TYPE().equalsIgnoreCase(ControlType.TEXT_FIELD.getLabel())) {
								item.setI_MAX_CHAR_LENGTH("2000");
							} else if (item.getI_TYPE().equalsIgnoreCase(ControlType.TEXTAREA.getLabel())) {
								item.setI_MAX_CHAR_LENGTH("3750");
							}
						}

					CustomEditText typeField = createTextField(item);
					view = typeField;
					typeField
							.setBackgroundResource(android.R.color.transparent);

					typeField.setMaxLines(2);

					// PROD_QUANTITY gets a different watcher depending on the layout.
					if (!showHelpLayout) {
						if (item.getI_CODE().equalsIgnoreCase(
								"PROD_QUANTITY")) {
							typeField.addTextChangedListener(new QuantityTextWatcher(
                                    this, typeField));
						}
					} else {
						if (item.getI_CODE().equalsIgnoreCase(
								"PROGRESS_UPDATE")) {
							AppLog.logError(PageViewBuilder.class,
									"PER_COMPLETE ITEM RECIEVEDDDDDDDDDDDDDD");
							// The field at 0.5 and the button at 0.1, plus the label at 0.4, fill
							// the row's weight of 1.0.
							LayoutParams typeParams = new LayoutParams(
                                    0,
                                    LayoutParams.WRAP_CONTENT, 0.5f);
							Drawable draw = context.getResources()
									.getDrawable(
											R.drawable.progress_info);
							draw.setColorFilter(
									Color.parseColor(ZIApplication.primaryColor),
									PorterDuff.Mode.SRC_ATOP);
							typeField.setLayoutParams(typeParams);
							typeField.setGravity(Gravity.LEFT);
							row.addView(view);

							// IMAGE BUTTON
							LayoutParams buttonParams = new LayoutParams(
									0,
									LayoutParams.WRAP_CONTENT,
									0.1f);
							buttonParams.gravity = Gravity.CENTER;

							ImageView button = new ImageView(context);
							view = button; // Progression button
							button.setLayoutParams(buttonParams);
							button.setImageDrawable(draw);
							// A click on the progress icon goes to this builder's onClick.
							button.setOnClickListener(this);

							row.addView(view);
							// Both views are already added, so the common addView at the end must
							// not run.
							return row;
						} else {
							if (item.getI_CODE().equalsIgnoreCase(
									"PROD_QUANTITY")) {
								typeField.addTextChangedListener(new ReportQuantityWatcher(
                                        this, typeField));

								LayoutParams typeParams = new LayoutParams(
                                        0,
                                        LayoutParams.WRAP_CONTENT, 0.6f);

								typeField.setLayoutParams(typeParams);
								typeField.setGravity(Gravity.LEFT);

							} else {

								LayoutParams typeParams = new LayoutParams(
                                        0,
                                        LayoutParams.WRAP_CONTENT, 0.6f);

								typeField.setLayoutParams(typeParams);
								typeField.setGravity(Gravity.LEFT);

							}
						}
					}

				} else if (item.getI_TYPE() != null && (item.getI_TYPE().equalsIgnoreCase(ControlType.DATE_PICKER.getLabel()) || item
						.getI_TYPE().equalsIgnoreCase("INCIDENT_DATE"))) {
					FormEditText editText = new FormEditText(this.context);
					editText = createDateField(item);
					view = editText;
					editText.setBackgroundResource(android.R.color.transparent);

					if (showHelpLayout) {
						LayoutParams etParams = new LayoutParams(
								0,
								LayoutParams.WRAP_CONTENT, 0.6f);
						editText.setLayoutParams(etParams);
					}
				} else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(ControlType.LOCATION_PICKER.getLabel())) {
					view = createPickerField(item);
				} else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(ControlType.IMAGE_PICKER.getLabel())) {
					view = createEvidenceLayout(item);
				} else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(ControlType.HTML_TEXT.getLabel())) {
					view = buildWebView(item);
				} else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(ControlType.CHECKBOX.getLabel())) {
					String i_code=item.getI_CODE();

					AppLog.logError(PageViewBuilder.class,"Alex===>"+i_code);

					if (item.getI_CODE() != null && item.getI_CODE().equalsIgnoreCase("NOTI_GROUP"))
					{
						view = createNotiGroupLayout(item);
					}
					else {
						CustomEditText editText =  createItemEditText(item);
						view = editText;
					}
				}
				else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase(ControlType.RADIOGROUP.getLabel())) {
					RadioGroup rg = createOptionGroup(item);
					row.addView(rg);

					if (item.getI_LOOKUPS() != null) {
						for (int i = 0; i < item.getI_LOOKUPS().size(); i++) {
							RadioButton radioButton1 = new RadioButton(
									this.context);
							if (answers != null
									&& answers.get(item.getI_CODE()) != null) {
								radioButton1.setText(item.getI_LOOKUPS().get(i)
										.getI_LU_ANSWER());
								// Each button id is parsed from the lookup code id.
								// Integer.parseInt throws NumberFormatException on a non-numeric
								// code.
								radioButton1.setId(Integer.parseInt(item
										.getI_LOOKUPS().get(i)
										.getI_LU_ANSWER_LOOKUP_CODE_ID()));
								rg.addView(radioButton1);

								// The button whose code id equals the stored answer, ignoring
								// case, starts checked.
								if (item.getI_LOOKUPS().get(i)
										.getI_LU_ANSWER_LOOKUP_CODE_ID()
										.equalsIgnoreCase(
												answers.get(item
														.getI_CODE()))) {
									radioButton1.setChecked(true);
								}
								
							} else {
								radioButton1.setText(item.getI_LOOKUPS().get(i)
										.getI_LU_ANSWER());
								radioButton1.setId(Integer.parseInt(item
										.getI_LOOKUPS().get(i)
										.getI_LU_ANSWER_LOOKUP_CODE_ID()));
								rg.addView(radioButton1);
							}
						}
					}
					// The group is already in the row, so this returns before the common addView.
					return row;
				} else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("FORM")) {
					FormTextView formTextView = buildItemView(item);
					view = formTextView;
					formTextView.setPadding(15, 0, 0, 0);
					EditText mEditText = new EditText(context);
					float mTextSize = mEditText.getTextSize();
					formTextView.setTextSize(pxToSp(context, mTextSize));
					if (showHelpLayout) {
						LayoutParams etParams = new LayoutParams(
								0,
								LayoutParams.WRAP_CONTENT, 0.6f);

						formTextView.setLayoutParams(etParams);
						formTextView.setGravity(Gravity.LEFT);
					}
				} else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER")) {
					view = createProductOrderView(item);
				} else if (item.getI_TYPE() != null && item.getI_TYPE().equalsIgnoreCase("POSTCODE_PICKER")) {
					AppLog.logError(PageViewBuilder.class, "------ Found the Item to create post code picker------");
					CustomEditText customEditText;

					LayoutParams postCodeTVParam = new LayoutParams(0,
							LayoutParams.WRAP_CONTENT, 0.6f);
					customEditText = createPickerField(item);
					view = customEditText;
					customEditText.setLayoutParams(postCodeTVParam);
					row.addView(view);
					// Returns early because the picker is already added to the row.
					return row;
				}
				else {
					// Unknown types leave the row with only its label.
					return row;
				}

			row.addView(view);
		}
		}
		return row;
	}
}
