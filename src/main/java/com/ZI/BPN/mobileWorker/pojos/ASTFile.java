/*
 * Wraps a list of Files entries; it starts empty and setFiles swaps the whole reference.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class ASTFile {
	private List<Files> Files = new ArrayList<Files>();

	public List<Files> getFiles() {
		return Files;
	}

	public void setFiles(List<Files> files) {
		Files = files;
	}

}
