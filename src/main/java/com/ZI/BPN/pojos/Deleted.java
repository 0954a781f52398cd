package com.ZI.BPN.pojos;

import com.ZI.BPN.mobileWorker.pojos.Task;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds two lists, one of Report and one of Task. Both start empty.
 */
@SuppressWarnings("serial")
public class Deleted implements Serializable {

	/**
	 * The field names match their element type names. In type positions such as List<Report>, the
	 * name still means the type.
	 */
	private List<Report> Report = new ArrayList<Report>();
	private List<Task> Task = new ArrayList<Task>();

	/**
	 * 
	 * @return The Report
	 */
	public List<Report> getReport() {
		return Report;
	}

	/**
	 * 
	 * @return The Task
	 */
	public List<Task> getTask() {
		return Task;
	}

	/**
	 * 
	 * @param Report
	 *            The Report
	 */
	public void setReport(List<Report> Report) {
		// Replaces the whole list. Passing null leaves getReport returning null.
		this.Report = Report;
	}

	/**
	 * 
	 * @param Task
	 *            The Task
	 */
	public void setTask(List<Task> Task) {
		this.Task = Task;
	}

}
