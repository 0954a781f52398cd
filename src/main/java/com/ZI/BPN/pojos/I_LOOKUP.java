/*
 * Holds one lookup answer as four strings: a lookup-code id, an answer code, the answer text and a
 * parent answer-code id. Plain accessors read and write them, and toString renders them in a fixed
 * order.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class I_LOOKUP  implements Serializable
{

private String I_LU_ANSWER;
private String I_LU_ANSWER_CODE;
private String I_LU_ANSWER_LOOKUP_CODE_ID;
/**
 * Links to another answer only by its code id as a string. Nothing here resolves or validates that
 * link, and it stays null unless set.
 */
private String I_LU_PARENT_ANSWER_CODE_ID;

/**
* 
* @return
* The I_LU_ANSWER
*/
public String getI_LU_ANSWER() {
return I_LU_ANSWER;
}

/**
* 
* @return
* The I_LU_ANSWER_CODE
*/
public String getI_LU_ANSWER_CODE() {
return I_LU_ANSWER_CODE;
}

/**
* 
* @return
* The I_LU_ANSWER_LOOKUP_CODE_ID
*/
public String getI_LU_ANSWER_LOOKUP_CODE_ID() {
return I_LU_ANSWER_LOOKUP_CODE_ID;
}

/**
* 
* @return
* The I_LU_PARENT_ANSWER_CODE_ID
*/
public String getI_LU_PARENT_ANSWER_CODE_ID() {
return I_LU_PARENT_ANSWER_CODE_ID;
}

/**
* 
* @param I_LU_ANSWER
* The I_LU_ANSWER
*/
public void setI_LU_ANSWER(String I_LU_ANSWER) {
this.I_LU_ANSWER = I_LU_ANSWER;
}

/**
* 
* @param I_LU_ANSWER_CODE
* The I_LU_ANSWER_CODE
*/
public void setI_LU_ANSWER_CODE(String I_LU_ANSWER_CODE) {
this.I_LU_ANSWER_CODE = I_LU_ANSWER_CODE;
}

/**
* 
* @param I_LU_ANSWER_LOOKUP_CODE_ID
* The I_LU_ANSWER_LOOKUP_CODE_ID
*/
public void setI_LU_ANSWER_LOOKUP_CODE_ID(String I_LU_ANSWER_LOOKUP_CODE_ID) {
this.I_LU_ANSWER_LOOKUP_CODE_ID = I_LU_ANSWER_LOOKUP_CODE_ID;
}

/**
* 
* @param I_LU_PARENT_ANSWER_CODE_ID
* The I_LU_PARENT_ANSWER_CODE_ID
*/
public void setI_LU_PARENT_ANSWER_CODE_ID(String I_LU_PARENT_ANSWER_CODE_ID) {
this.I_LU_PARENT_ANSWER_CODE_ID = I_LU_PARENT_ANSWER_CODE_ID;
}


@Override
public String toString() {
	// Prints the lookup-code id first and the parent id last, whatever the field order. Null
	// fields appear as null inside quotes, for example I_LU_ANSWER='null'.
	return "I_LOOKUP{" +
			"I_LU_ANSWER_LOOKUP_CODE_ID='" + I_LU_ANSWER_LOOKUP_CODE_ID + '\'' +
			", I_LU_ANSWER_CODE='" + I_LU_ANSWER_CODE + '\'' +
			", I_LU_ANSWER='" + I_LU_ANSWER + '\'' +
			", I_LU_PARENT_ANSWER_CODE_ID='" + I_LU_PARENT_ANSWER_CODE_ID + '\'' +
			'}';
}
}
