/*
 * Plain data holder for one visit: status, summary and description text plus lists of question
 * answers, notes and tasks, read and written through getters and setters.
 */
package com.ZI.BPN.mobileWorker;

import com.ZI.BPN.mobileWorker.pojos.Note;
import com.ZI.BPN.mobileWorker.pojos.QueAns;
import com.ZI.BPN.mobileWorker.pojos.Task;

import java.util.ArrayList;

public class VisitRecord {

	
	String status;
	String summary;
	String description;
	
	/**
	 * The lists start empty rather than null, so the getters return an empty list until a setter
	 * replaces it. Setters store the caller's list object itself, so later changes to that list
	 * show up here.
	 */
	ArrayList<QueAns> questions = new ArrayList<QueAns>();
	ArrayList<Note> notes = new ArrayList<Note>();
	ArrayList<Task> tasks = new ArrayList<Task>();

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setNotes(ArrayList<Note> notes) {
		this.notes = notes;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	} 

	public void setQuestions(ArrayList<QueAns> queAnsArray){
		this.questions = queAnsArray;
	}
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTasks(ArrayList<Task> taskArray) {
		this.tasks = taskArray;
		
	}
	public ArrayList<Note> getNotes() {
		return notes;
	}
	public ArrayList<QueAns> getQuestions() {
		return questions;
	}
	public ArrayList<Task> getTasks() {
		return tasks;
	}
	
}
