/*
 * Holds a list of Comment objects starting as an empty ArrayList; callers adding through
 * getComment change this instance.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class ASTComments {
	private List<Comment> Comment = new ArrayList<Comment>();

	public List<Comment> getComment() {
		return Comment;
	}

	public void setComment(List<Comment> comment) {
		Comment = comment;
	}

}
