/*
 * Switch that carries one extra string, a code, stored and returned unchanged; it adds no other
 * behaviour.
 */
package com.ZI.BPN;

import android.content.Context;
import android.widget.Switch;

public class SwitchInputView extends Switch {
    private String code;

    public SwitchInputView(Context context) {
        super(context);
    }

    public String getI_CODE() {
        return code;
    }

    public void setI_CODE(String i_CODE) {
        this.code = i_CODE;
    }
}
