/*
 * Holds a list of Relationship entries that begins as an empty ArrayList, so getRelationship never
 * returns null unless setRelationship was passed null.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class ASTRelationships {
	private List<Relationship> Relationship = new ArrayList<Relationship>();

	public List<Relationship> getRelationship() {
		return Relationship;
	}

	public void setRelationship(List<Relationship> relationship) {
		Relationship = relationship;
	}

}
