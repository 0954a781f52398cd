/*
 * Serializable record of fields for one evidence entry: report id, image path, evidence type, file
 * name, MIME type, file type and its key, thumbnail URL, evidence ids and names, two counts,
 * details, and a StringBuffer of paths. It holds no logic beyond getters, setters, and a toString
 * that prints every field.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class EvidenceImagePaths implements Serializable {
	
	private String reportId;
	private String imagePath;
	private String evidenceType;
	/**
	 * A plain boolean, so it is false on a new object until setUseNewWSCall stores true.
	 */
	private boolean useNewWSCall;
	private String file_name;
	private String file_mime_type;
	private String file_type;
	private String file_type_pk;
	private String file_thumb_url;
	private String evidence_id;
	private String is_primary;
	/**
	 * Unlike the other text fields this is a mutable StringBuffer. getImagePaths returns the same
	 * buffer, so appending to the returned value changes this object's state and its toString
	 * output.
	 */
	private StringBuffer imagePaths;
	private String evidence_code;
	private String evidence_que_name;
	/**
	 * Both counts default to 0 on a new object and are never derived here. They hold only what
	 * their setters last stored.
	 */
	private int plugin_evidences_count;
	private int number_of_plugins_count;
	private String details;
	
	public String getDetails() {
		return details;
	}
	public String getEvidenceType() {
		return evidenceType;
	}
	public String getEvidence_code() {
		return evidence_code;
	}
	public String getEvidence_id() {
		return evidence_id;
	}
	public String getEvidence_que_name() {
		return evidence_que_name;
	}
	public String getFile_mime_type() {
		return file_mime_type;
	}
	public String getFile_name() {
		return file_name;
	}
	public String getFile_thumb_url() {
		return file_thumb_url;
	}
	public String getFile_type() {
		return file_type;
	}
	public String getFile_type_pk() {
		return file_type_pk;
	}
	public String getImagePath() {
		return imagePath;
	}
	public StringBuffer getImagePaths() {
		return imagePaths;
	}
	public String getIs_primary() {
		return is_primary;
	}
	public int getNumber_of_plugins_count() {
		return number_of_plugins_count;
	}
	public int getPlugin_evidences_count() {
		return plugin_evidences_count;
	}
	public String getReportId() {
		return reportId;
	}
	/**
	 * Uses the is- prefix because the field is a boolean, so bean-style tools see the property as
	 * useNewWSCall.
	 */
	public boolean isUseNewWSCall() {
		return useNewWSCall;
	}
	public void setDetails(String details) {
		this.details = details;
	}
	public void setEvidenceType(String evidenceType) {
		this.evidenceType = evidenceType;
	}
	public void setEvidence_code(String evidence_code) {
		this.evidence_code = evidence_code;
	}
	public void setEvidence_id(String evidence_id) {
		this.evidence_id = evidence_id;
	}
	public void setEvidence_que_name(String evidence_que_name) {
		this.evidence_que_name = evidence_que_name;
	}
	public void setFile_mime_type(String file_mime_type) {
		this.file_mime_type = file_mime_type;
	}
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
	public void setFile_thumb_url(String file_thumb_url) {
		this.file_thumb_url = file_thumb_url;
	}
	public void setFile_type(String file_type) {
		this.file_type = file_type;
	}
	public void setFile_type_pk(String file_type_pk) {
		this.file_type_pk = file_type_pk;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	/**
	 * Keeps the caller's buffer itself, so appends the caller makes afterwards also show up here.
	 */
	public void setImagePaths(StringBuffer imagePaths) {
		this.imagePaths = imagePaths;
	}
	public void setIs_primary(String is_primary) {
		this.is_primary = is_primary;
	}
	public void setNumber_of_plugins_count(int number_of_plugins_count) {
		this.number_of_plugins_count = number_of_plugins_count;
	}
	public void setPlugin_evidences_count(int plugin_evidences_count) {
		this.plugin_evidences_count = plugin_evidences_count;
	}
	public void setReportId(String reportId) {
		this.reportId = reportId;
	}
	public void setUseNewWSCall(boolean useNewWSCall) {
		this.useNewWSCall = useNewWSCall;
	}



	/**
	 * Concatenates every field, quoting the String fields, which print as 'null' when unset, while
	 * imagePaths prints the buffer contents unquoted. For example, an object with only reportId
	 * "7" set prints reportId='7', imagePath='null', useNewWSCall=false, imagePaths=null and
	 * plugin_evidences_count=0.
	 */
	@Override
	public String toString() {
		return "EvidenceImagePaths{" +
				"reportId='" + reportId + '\'' +
				", imagePath='" + imagePath + '\'' +
				", evidenceType='" + evidenceType + '\'' +
				", useNewWSCall=" + useNewWSCall +
				", file_name='" + file_name + '\'' +
				", file_mime_type='" + file_mime_type + '\'' +
				", file_type='" + file_type + '\'' +
				", file_type_pk='" + file_type_pk + '\'' +
				", file_thumb_url='" + file_thumb_url + '\'' +
				", evidence_id='" + evidence_id + '\'' +
				", is_primary='" + is_primary + '\'' +
				", imagePaths=" + imagePaths +
				", evidence_code='" + evidence_code + '\'' +
				", evidence_que_name='" + evidence_que_name + '\'' +
				", plugin_evidences_count=" + plugin_evidences_count +
				", number_of_plugins_count=" + number_of_plugins_count +
				", details='" + details + '\'' +
				'}';
	}
}
