/*
 * Typed message text of a list entry, with value equality so entries holding equal messages
 * compare equal.
 */
package com.pellatia.mobile.android.models.addlisting;

import com.google.gson.annotations.SerializedName;

/**
 * Message attached to a listing list entry.
 */
public class AddListingListMessage {

    /**
     * Boxed, so a missing "t" key stays null; equals and hashCode treat null as a value of its
     * own.
     */
    @SerializedName("t")
    public Integer messageType;

    @SerializedName("m")
    public String messageText;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AddListingListMessage that = (AddListingListMessage) o;

        // Null-safe: two null types match, and a null against a set type does not.
        if (messageType != null ? !messageType.equals(that.messageType) : that.messageType != null) {
            return false;
        }
        return messageText != null ? messageText.equals(that.messageText) : that.messageText == null;

    }

    @Override
    public int hashCode() {
        // Example: type 2 with null text hashes to 31 * 2 + 0 = 62, and both fields null give 0.
        int result = messageType != null ? messageType.hashCode() : 0;
        result = 31 * result + (messageText != null ? messageText.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AddListingListMessage{" +
                "messageType=" + messageType +
                ", messageText='" + messageText + '\'' +
                '}';
    }

}
