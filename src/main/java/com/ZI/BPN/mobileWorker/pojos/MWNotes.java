/*
 * Holds a list of Note that starts empty; setNote stores the caller's list as is.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class MWNotes{
	private List<Note> Note = new ArrayList<Note>();

	public List<Note> getNote() {
		return this.Note;
	}

	public void setNote(List<Note> notes) {
		this.Note = notes;
	}

}
