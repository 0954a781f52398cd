/*
 * Pairs one QUESTION with one ANSWER; both stay null until their setters are called.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class REPORT_DATA implements Serializable {

    private QUESTION QUESTION;
    private ANSWER ANSWER;

    public REPORT_DATA() {
    }

    public ANSWER getANSWER() {
        return ANSWER;
    }

    public QUESTION getQUESTION() {
        return QUESTION;
    }

    public void setANSWER(ANSWER ANSWER) {
        this.ANSWER = ANSWER;
    }

    public void setQUESTION(QUESTION QUESTION) {
        this.QUESTION = QUESTION;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, so a QUESTION appears as
        // QUESTION{ID='…', VALUE='…'} and an unset one as null.
        return "REPORT_DATA{" +
                "QUESTION=" + QUESTION +
                ", ANSWER=" + ANSWER +
                '}';
    }
}
