/*
 * Holds one exam-method answer read from JSON: a nullable status code, a reference id and a list
 * of questions, with Gson mapping the keys Status, ReferenceId and Questions onto the fields. As a
 * Parcelable Response it can also be passed between Android components in a Parcel. writeToParcel
 * flattens the fields and ExamMethodResponseCreator rebuilds them, so both must keep the same
 * field order and null flags. Each question is written and read through QuestionsItem's own parcel
 * code. The fields are final: copy and copy$default build new instances, and equals and hashCode
 * compare all three fields.
 */
package com.pellatia.shared.centralauth.idvision.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellatia.shared.centralauth.models.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ExamMethodResponse implements Response {
   /**
    * Android looks up this static field by name to rebuild instances from a Parcel, so it must
    * stay public, static and named CREATOR.
    */
   public static final Parcelable.Creator CREATOR = new ExamMethodResponse.ExamMethodResponseCreator();
   @SerializedName("Status")
   private final Integer status;
   @SerializedName("ReferenceId")
   private final String referenceId;
   @SerializedName("Questions")
   private final List<QuestionsItem> questions;

   public ExamMethodResponse(Integer status, String referenceId, List<QuestionsItem> questions) {
      this.status = status;
      this.referenceId = referenceId;
      this.questions = questions;
   }

   // Default-argument constructor: each bit set in mask replaces the matching argument with null.
   public ExamMethodResponse(Integer status, String referenceId, List questions, int mask, DefaultConstructorMarker marker) {
      // For example, mask 5 (bits 1 and 4) leaves status and questions null, while referenceId
      // keeps its argument.
      this((mask & 1) != 0 ? null : status, (mask & 2) != 0 ? null : referenceId, (mask & 4) != 0 ? null : questions);
   }

   public final Integer getStatus() {
      return this.status;
   }

   public final String getReferenceId() {
      return this.referenceId;
   }

   public final List<QuestionsItem> getQuestions() {
      return this.questions;
   }

   public ExamMethodResponse() {
      // Mask 7 sets all three bits, so every field starts as null.
      this(null, null, null, 7, null);
   }

   // Copy with defaults: each bit set in mask keeps the matching value of the source response.
   public static ExamMethodResponse copy$default(ExamMethodResponse response, Integer status, String referenceId, List questions, int mask, Object marker) {
      if((mask & 1) != 0) {
         status = response.status;
      }

      if((mask & 2) != 0) {
         referenceId = response.referenceId;
      }

      if((mask & 4) != 0) {
         questions = response.questions;
      }

      // For example, with mask 6 the result takes the passed status but keeps the source's
      // referenceId and questions. The list reference is shared with the source, not copied.
      return response.copy(status, referenceId, questions);
   }

   public final ExamMethodResponse copy(Integer status, String referenceId, List<QuestionsItem> questions) {
      return new ExamMethodResponse(status, referenceId, questions);
   }

   public final Integer getStatusValue() {
      return this.status;
   }

   @Override
   public final int describeContents() {
      // Zero means the flattened form holds no file descriptors or other special objects.
      return 0;
   }

   public final String getReferenceIdValue() {
      return this.referenceId;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      // The same instance is equal at once. Otherwise the other object must be an
      // ExamMethodResponse whose three fields all match under Intrinsics.areEqual.
      if(this != other) {
         same: {
            if(other instanceof ExamMethodResponse) {
               ExamMethodResponse response = (ExamMethodResponse)other;
               if(Intrinsics.areEqual(this.status, response.status) && Intrinsics.areEqual(this.referenceId, response.referenceId) && Intrinsics.areEqual(this.questions, response.questions)) {
                  break same;
               }
            }

            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   public final List<QuestionsItem> getQuestionsValue() {
      return this.questions;
   }

   @Override
   public int hashCode() {
      Integer status = this.status;
      int questionsHash = 0;
      int statusHash;
      if(status != null) {
         statusHash = status.hashCode();
      } else {
         statusHash = 0;
      }

      String referenceId = this.referenceId;
      int referenceIdHash;
      if(referenceId != null) {
         referenceIdHash = referenceId.hashCode();
      } else {
         referenceIdHash = 0;
      }

      List<QuestionsItem> questions = this.questions;
      if(questions != null) {
         questionsHash = questions.hashCode();
      }

      // A null field counts as 0. For example, status 2 with the other fields null gives
      // (2*31+0)*31+0 = 1922, and all-null fields give 0.
      return (statusHash * 31 + referenceIdHash) * 31 + questionsHash;
   }

   @Override
   public String toString() {
      return "ExamMethodResponse(status=" + this.status + ", referenceId=" + this.referenceId + ", questions=" + this.questions + ")";
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Writes in order: a presence flag and the status value, the reference id (writeString
      // carries null itself), then a presence flag, the size, and one flag plus body per question.
      // For example, status 3, id r and questions [q, null] give 1, 3, r, 1, 2, 1, q's fields, 0.
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      Integer status = this.status;
      if(status != null) {
         parcel.writeInt(1);
         parcel.writeInt(status.intValue());
      } else {
         parcel.writeInt(0);
      }

      parcel.writeString(this.referenceId);
      Collection questions = this.questions;
      if(questions != null) {
         parcel.writeInt(1);
         parcel.writeInt(questions.size());
         Iterator iterator = questions.iterator();

         while(iterator.hasNext()) {
            QuestionsItem item = (QuestionsItem)iterator.next();
            if(item != null) {
               parcel.writeInt(1);
               item.writeToParcel(parcel, 0);
            } else {
               parcel.writeInt(0);
            }
         }
      } else {
         parcel.writeInt(0);
      }

   }

   public static final class ExamMethodResponseCreator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         // Reads in exactly the order writeToParcel wrote. A change on one side must be mirrored
         // on the other, or every later value shifts and is read misaligned.
         int hasStatus = in.readInt();
         Object status;
         if(hasStatus != 0) {
            status = Integer.valueOf(in.readInt());
         } else {
            status = null;
         }

         String referenceId = in.readString();
         ArrayList questions;
         if(in.readInt() != 0) {
            int count = in.readInt();
            // A count of 0 gives an empty list, which is distinct from the null list signalled by
            // a 0 presence flag.
            questions = new ArrayList(count);

            while(count != 0) {
               if(in.readInt() != 0) {
                  questions.add((QuestionsItem)QuestionsItem.CREATOR.createFromParcel(in));
               } else {
                  // A 0 element flag puts a null entry back, so list positions and size match what
                  // was written.
                  questions.add(null);
               }

               --count;
            }
         } else {
            questions = null;
         }

         return new ExamMethodResponse((Integer)status, referenceId, questions);
      }

      @Override
      public final Object[] newArray(int size) {
         // Lets the Parcel machinery allocate typed arrays for batches of these objects.
         return new ExamMethodResponse[size];
      }
   }
}
