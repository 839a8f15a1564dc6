package com.pellatia.mobile.android.logging;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * An observable copy of the logger's ids, so data-bound views refresh when the logger replaces a
 * visit, visitor or search id.
 */
public class LoggingSpec extends BaseObservable {

	private String mFrontDoor;
	private String mSiteId;
	private String mVisitId;
	private String mVisitorId;
	private String mSearchId;

	/**
	 * Sets no search id, and raises no change notification.
	 */
	public LoggingSpec(String inSiteId, String inFrontDoor, String inVisitId, String inVisitorId) {
		mSiteId = inSiteId;
		mFrontDoor = inFrontDoor;
		mVisitId = inVisitId;
		mVisitorId = inVisitorId;
	}

	@Bindable
	public String getFrontDoor() {
		return mFrontDoor;
	}

	@Bindable
	public String getSearchId() {
		return mSearchId;
	}

	@Bindable
	public String getSiteId() {
		return mSiteId;
	}

	@Bindable
	public String getVisitId() {
		return mVisitId;
	}

	@Bindable
	public String getVisitorId() {
		return mVisitorId;
	}

	/**
	 *
	 * These are package-private setters to allow the ActivityLogger to update the spec object, without exposing it to
	 * the public ability to inadvertently change the data.
	 *
	 * @param inFrontDoor front door value
	 */
	void setFrontDoor(String inFrontDoor) {
		mFrontDoor = inFrontDoor;
		notifyPropertyChanged(50);
	}

	void setSearchId(String inSearchId) {
		mSearchId = inSearchId;
		notifyPropertyChanged(110);
	}

	void setSiteId(String inSiteId) {
		mSiteId = inSiteId;
		notifyPropertyChanged(121);
	}

	void setVisitId(String inVisitId) {
		mVisitId = inVisitId;
		notifyPropertyChanged(146);
	}

	void setVisitorId(String inVisitorId) {
		mVisitorId = inVisitorId;
		notifyPropertyChanged(147);
	}
}
