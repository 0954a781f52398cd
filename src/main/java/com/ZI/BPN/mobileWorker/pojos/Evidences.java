/*
 * Wraps a list of MREvidence items. The list starts as an empty ArrayList, so the getter returns
 * an empty list, not null, until a setter call.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

//Evidences
public class Evidences {

	private List<MREvidence> MREvidence = new ArrayList<MREvidence>();

	/**
	 * @return The MREvidence
	 */
	public List<MREvidence> getMREvidence() {
		return MREvidence;
	}

	/**
	 * @param MREvidence
	 *            The MREvidence
	 */
	public void setMREvidence(List<MREvidence> MREvidence) {
		// Stores the caller's list itself, so passing null makes getMREvidence return null.
		this.MREvidence = MREvidence;
	}

}
