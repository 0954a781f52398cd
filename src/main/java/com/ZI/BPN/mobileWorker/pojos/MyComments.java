/*
 * Wraps one MRComment list; the getter returns the stored list itself, and the setter swaps in the
 * caller's list.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class MyComments {

List<MRComment> MRComment = new ArrayList<MRComment>();

public List<MRComment> getMRComment() {
	return MRComment;
}

public void setMRComment(List<MRComment> mRComment) {
	MRComment = mRComment;
}
 
 }
