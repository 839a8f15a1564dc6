/*
 * Holds one question entry: an ordering number, a nested Answer, the question text, an integer
 * type id and a flag, mapped from JSON by Gson and passed between Android components as a
 * Parcelable. The five-argument constructor is where every field is set, and its not-null checks
 * keep answer and text non-null. The mask constructor and copy$default choose defaults or kept
 * values per bit. writeToParcel embeds the Answer's own parcel form between the sequence and the
 * text, and Creator reads it back with Answer.CREATOR at the same place. Equality and hashing use
 * all five fields, and delegate to Answer for its part.
 */
package com.pellatia.renteronlineleasing.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class QuestionListItem implements android.os.Parcelable {
    @SerializedName("sequence")
    private final int sequence;
    @SerializedName("answer")
    private final com.pellatia.renteronlineleasing.models.Answer answer;
    @SerializedName("text")
    private final java.lang.String text;
    @SerializedName("questionTypeId")
    private final int questionTypeId;
    @SerializedName("requireYesAnswerExplanation")
    private final boolean requireYesAnswerExplanation;
    /**
     * Android looks up this static CREATOR by name when it unparcels a QuestionListItem.
     */
    public static final android.os.Parcelable.Creator CREATOR = new Creator();
    
    public QuestionListItem(int sequence, com.pellatia.renteronlineleasing.models.Answer answer,
            java.lang.String text, int questionTypeId, boolean requireYesAnswerExplanation) {
        super();
        // Both checks run before any field is assigned, so a null answer or text never yields a
        // half-built object.
        Intrinsics.checkParameterIsNotNull(answer, "answer");
        Intrinsics.checkParameterIsNotNull(text, "text");
        this.sequence = sequence;
        this.answer = answer;
        this.text = text;
        this.questionTypeId = questionTypeId;
        this.requireYesAnswerExplanation = requireYesAnswerExplanation;
    }
    
    // Each set bit in mask replaces the matching argument with its default value
    public QuestionListItem(int sequence, com.pellatia.renteronlineleasing.models.Answer answer,
            java.lang.String text, int questionTypeId, boolean requireYesAnswerExplanation, int mask,
            DefaultConstructorMarker marker) {
        // Defaults are 0, a new Answer built through Answer's own mask constructor with mask 1,
        // "", 0 and false. Bit 0x10 covers the fifth argument.
        this((mask & 1) != 0 ? 0 : sequence, (mask & 2) != 0 ? new Answer(null, 1, null) : answer,
                (mask & 4) != 0 ? "" : text, (mask & 8) != 0 ? 0 : questionTypeId,
                (mask & 0x10) != 0 ? false : requireYesAnswerExplanation);
    }
    
    public final int getSequence() {
        return sequence;
    }
    
    public final com.pellatia.renteronlineleasing.models.Answer getAnswer() {
        return answer;
    }
    
    public final java.lang.String getText() {
        return text;
    }
    
    public final int getQuestionTypeId() {
        return questionTypeId;
    }
    
    public final boolean isRequireYesAnswerExplanation() {
        return requireYesAnswerExplanation;
    }
    
    public QuestionListItem() {
        // Mask 31 sets all five bits, so both nulls are replaced before the not-null checks. The
        // result is (0, a new default Answer, "", 0, false).
        this(0, null, null, 0, false, 31, null);
    }
    
    // Each set bit in mask keeps the matching value of item instead of the argument
    public static QuestionListItem copy$default(QuestionListItem item, int sequence,
            com.pellatia.renteronlineleasing.models.Answer answer, java.lang.String text, int questionTypeId,
            boolean requireYesAnswerExplanation, int mask, java.lang.Object marker) {
        // For example, mask 0x12 keeps the item's answer and flag and takes the other three
        // arguments from the call.
        return item.copy((mask & 1) != 0 ? item.sequence : sequence, (mask & 2) != 0 ? item.answer : answer,
                (mask & 4) != 0 ? item.text : text, (mask & 8) != 0 ? item.questionTypeId : questionTypeId,
                (mask & 0x10) != 0 ? item.requireYesAnswerExplanation : requireYesAnswerExplanation);
    }
    
    public final com.pellatia.renteronlineleasing.models.QuestionListItem copy(int sequence,
            com.pellatia.renteronlineleasing.models.Answer answer, java.lang.String text, int questionTypeId,
            boolean requireYesAnswerExplanation) {
        Intrinsics.checkParameterIsNotNull(answer, "answer");
        Intrinsics.checkParameterIsNotNull(text, "text");
        return new QuestionListItem(sequence, answer, text, questionTypeId, requireYesAnswerExplanation);
    }
    
    @java.lang.Override()
    public int describeContents() {
        return 0;
    }
    
    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        if (this != other) {
            if (other instanceof QuestionListItem) {
                QuestionListItem item = (QuestionListItem) other;
                // Intrinsics.areEqual calls Answer's equals, so two items holding distinct but
                // equal Answer objects compare equal.
                if (sequence == item.sequence && Intrinsics.areEqual(answer, item.answer)
                        && Intrinsics.areEqual(text, item.text) && questionTypeId == item.questionTypeId
                        && requireYesAnswerExplanation == item.requireYesAnswerExplanation) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    public final int component1() {
        return sequence;
    }
    
    public final com.pellatia.renteronlineleasing.models.Answer component2() {
        return answer;
    }
    
    public final java.lang.String component3() {
        return text;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Uses the same 31-multiplier fold over the five fields in declaration order. The flag
        // adds 1 when true and 0 when false, so two items that differ only in the flag hash
        // exactly one apart.
        int result = sequence * 31;
        result = (result + (answer != null ? answer.hashCode() : 0)) * 31;
        result = ((result + (text != null ? text.hashCode() : 0)) * 31 + questionTypeId) * 31;
        return result + (requireYesAnswerExplanation ? 1 : 0);
    }
    
    public final int component4() {
        return questionTypeId;
    }
    
    public final boolean component5() {
        return requireYesAnswerExplanation;
    }
    
    @java.lang.Override()
    public java.lang.String toString() {
        return "QuestionListItem(sequence=" + sequence + ", answer=" + answer + ", text=" + text
                + ", questionTypeId=" + questionTypeId + ", requireYesAnswerExplanation="
                + requireYesAnswerExplanation + ")";
    }
    
    @java.lang.Override()
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(sequence);
        // Answer writes itself into the same parcel here, placing its data between the sequence
        // and the text. The flags argument is passed on as 0, not forwarded.
        answer.writeToParcel(parcel, 0);
        parcel.writeString(text);
        parcel.writeInt(questionTypeId);
        // The boolean is stored as an int: 1 for true and 0 for false.
        parcel.writeInt(requireYesAnswerExplanation ? 1 : 0);
    }
    
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads follow the write order: sequence, then the Answer via Answer.CREATOR (which
            // relies on it reading back what Answer.writeToParcel wrote), then text and type id,
            // then the flag, where any non-zero int means true.
            return new QuestionListItem(in.readInt(), (Answer) Answer.CREATOR.createFromParcel(in), in.readString(),
                    in.readInt(), in.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            return new QuestionListItem[size];
        }
    }
}
