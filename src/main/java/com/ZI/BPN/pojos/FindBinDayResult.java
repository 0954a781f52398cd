package com.ZI.BPN.pojos;

/**
 * One dated result with a title, message and icon link, all strings.
 */
@SuppressWarnings("serial")
public class FindBinDayResult {

	/**
	 * The date and time is kept as raw text. No parsing or format check happens here.
	 */
	private String DateTime;

	private String Title;

	private String Message;

	/**
	 * The icon link is stored as given. Null is allowed.
	 */
	private String IconURL;

	/**
	 * 
	 * @return The DateTime
	 */
	public String getDateTime() {
		return DateTime;
	}

	/**
	 * 
	 * @param DateTime
	 *            The DateTime
	 */
	public void setDateTime(String DateTime) {
		this.DateTime = DateTime;
	}

	/**
	 * 
	 * @return The Title
	 */
	public String getTitle() {
		return Title;
	}

	/**
	 * 
	 * @param Title
	 *            The Title
	 */
	public void setTitle(String Title) {
		this.Title = Title;
	}

	/**
	 * 
	 * @return The Message
	 */
	public String getMessage() {
		return Message;
	}

	/**
	 * 
	 * @param Message
	 *            The Message
	 */
	public void setMessage(String Message) {
		this.Message = Message;
	}

	/**
	 * 
	 * @return The IconURL
	 */
	public String getIconURL() {
		return IconURL;
	}

	/**
	 * 
	 * @param IconURL
	 *            The IconURL
	 */
	public void setIconURL(String IconURL) {
		this.IconURL = IconURL;
	}

}
