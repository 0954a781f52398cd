/*
 * Handles a pick in a PageViewBuilder category list dialog. The clicked position selects a form,
 * whose code and category names are copied into the builder. The shown value is then written into
 * the edit text, dependent fields are reset and the dialog closes.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.utils.AppLog;

class CategoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
		final PageViewBuilder fragment;
		final CustomEditText editText;
		final String[] values;
		final Dialog dialog;

		CategoryItemClickListener(final PageViewBuilder pageViewBuilder, final CustomEditText editText, final String[] values,
									 final Dialog dialog) {
			this.fragment = pageViewBuilder;
			this.editText = editText;
			this.values = values;
			this.dialog = dialog;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TextView textView = (TextView) ((LinearLayout) view).getChildAt(0);
			// position indexes both the builder's FORMS list and values, so the two must be in the
			// same order.
			fragment.councilCode = fragment.formsCategories.getFORMS().get(position).getF_CODE();
			fragment.categoryItems = new String[fragment.formsCategories.getFORMS()
													 .get(position).getCATEGORIES().size()];
			for (int i = 0; i < fragment.categoryItems.length; i++) {
				fragment.categoryItems[i] = fragment.formsCategories.getFORMS().get(position)
												.getCATEGORIES().get(i).getC_NAME();
				// Records each category name against its id in the static lookupCodes map. A
				// repeated name keeps the id of its last occurrence.
				PageViewBuilder.lookupCodes.put(fragment.formsCategories.getFORMS().get(position)
											 .getCATEGORIES().get(i).getC_NAME(),
										 fragment.formsCategories.getFORMS().get(position)
											 .getCATEGORIES().get(i).getC_ID());
			}
			String code = editText.getI_CODE();
			AppLog.logError(CategoryItemClickListener.class, "" + code);

			AppLog.logError(CategoryItemClickListener.class, "" + values[position]);
			editText.setText(values[position]);

			fragment.resetDependentFields(editText, "CATEGORY");
			dialog.dismiss();
		}

	}
