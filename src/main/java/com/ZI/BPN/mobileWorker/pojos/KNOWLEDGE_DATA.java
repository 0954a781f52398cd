/*
 * Serializable holder for a list of MWKnowledge entries. The list starts empty, and the setter
 * replaces it with the caller's list, even a null one.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;

public class KNOWLEDGE_DATA implements Serializable{

	private ArrayList<MWKnowledge> Knowledge = new ArrayList<MWKnowledge>();

	/**
	 * @return The Knowledge
	 */
	public ArrayList<MWKnowledge> getKnowledge() {
		return Knowledge;
	}

	/**
	 * @param Knowledge
	 *            The Knowledge
	 */
	public void setKnowledge(ArrayList<MWKnowledge> Knowledge) {
		this.Knowledge = Knowledge;
	}

}
