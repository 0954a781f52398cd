/*
 * Holds one sub-parameter as four Strings: a code, a title, a value and an image URL, set and read
 * through plain accessors. P_PARAM keeps a list of these.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class P_SUB_PARAM implements Serializable {
    private String P_SP_CODE;
    private String P_SP_TITLE;
    private String P_SP_VALUE;
    private String P_SP_IMAGE_URL;

    public P_SUB_PARAM() {
    }

    public String getP_SP_CODE() {
        return P_SP_CODE;
    }

    public String getP_SP_IMAGE_URL() {
        return P_SP_IMAGE_URL;
    }

    public String getP_SP_TITLE() {
        return P_SP_TITLE;
    }

    public String getP_SP_VALUE() {
        return P_SP_VALUE;
    }

    public void setP_SP_CODE(String p_SP_CODE) {
        this.P_SP_CODE = p_SP_CODE;
    }

    public void setP_SP_IMAGE_URL(String p_SP_IMAGE_URL) {
        this.P_SP_IMAGE_URL = p_SP_IMAGE_URL;
    }

    public void setP_SP_TITLE(String P_SP_TITLE) {
        this.P_SP_TITLE = P_SP_TITLE;
    }

    public void setP_SP_VALUE(String p_SP_VALUE) {
        this.P_SP_VALUE = p_SP_VALUE;
    }

    @Override
    public String toString() {
        // Every field is wrapped in single quotes, so an unset one prints as 'null' rather than
        // being left out. P_PARAM's toString embeds this output once for each list entry.
        return "P_SUB_PARAM{" +
                "P_SP_CODE='" + P_SP_CODE + '\'' +
                ", P_SP_TITLE='" + P_SP_TITLE + '\'' +
                ", P_SP_VALUE='" + P_SP_VALUE + '\'' +
                ", P_SP_IMAGE_URL='" + P_SP_IMAGE_URL + '\'' +
                '}';
    }
}
