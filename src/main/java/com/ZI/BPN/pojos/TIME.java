/*
 * Time range as two strings, START and END, with no parsing or ordering check.
 */
package com.ZI.BPN.pojos;

public class TIME {
    private String END;
    private String START;

    public String getEND() {
        return END;
    }

    public String getSTART() {
        return START;
    }

    public void setEND(String END) {
        this.END = END;
    }

    public void setSTART(String START) {
        this.START = START;
    }
}
