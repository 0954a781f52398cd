/*
 * Forwards every click on a view to the buttonListener of the DynamicFormFragment it was built
 * with, reading that listener at click time.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class ButtonClickDelegate2
        implements android.view.View.OnClickListener
{

    final DynamicFormFragment form;

    @Override
    public void onClick(View view)
    {
        form.buttonListener.onButtonClicked(view);
    }

    ButtonClickDelegate2(DynamicFormFragment dynamicformfragment)
    {
        form = dynamicformfragment;
    }
}
