package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Example {

	private List<Task> Task = new ArrayList<Task>();
	/**
	 * Holds extra name-value pairs. Putting an existing name replaces its value, and the getter
	 * hands out this live map.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * @return The Task
	 */
	public List<Task> getTask() {
		return Task;
	}

	/**
	 * @param Task
	 *            The Task
	 */
	public void setTask(List<Task> Task) {
		this.Task = Task;
	}

	/**
	 * @return The additionalProperties
	 */
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	/**
	 * Stores an additional property under the given name.
	 */
	public void setAdditionalProperties(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
