/*
 * Built by getSmsInCategory from each selected row. Both fields are final and are set only in the
 * constructor.
 */
package com.pelverel.lvelttrs.model;

/**
 * One message: its row _id and its text.
 */
public class Sms {
	private final long id;
	private final String note;

	public Sms(long id, String note) {
		this.id = id;
		this.note = note;
	}

	public long getId() {
		return id;
	}

	public String getNote() {
		return note;
	}
}
