/*
 * Response holding an optional numeric status, a reference id and a list of QuestionsItem entries,
 * filled by Gson from "Status", "ReferenceId" and "Questions". No field is checked for null, and
 * the parcel marks each nullable part with a presence int: 1 then the status, the reference
 * string, 1 then the list size and, per element, 1 plus that element's own parcel data or a lone
 * 0. Elements are written by QuestionsItem's writeToParcel and read back by QuestionsItem.CREATOR,
 * so that type's layout must stay in step with this one.
 */
package com.pellatia.shared.centralauth.idvision.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellatia.shared.centralauth.models.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EvaluateExamResponse implements Response {
   @SerializedName("Status")
   private final Integer status;
   @SerializedName("ReferenceId")
   private final String referenceId;
   @SerializedName("Questions")
   private final List<QuestionsItem> questions;
   /**
    * Android finds this field by name to rebuild instances; its read order mirrors writeToParcel.
    */
   public static final Parcelable.Creator CREATOR = new EvaluateExamResponse.ParcelCreator();

   public EvaluateExamResponse(Integer status, String referenceId, List<QuestionsItem> questions) {
      this.status = status;
      this.referenceId = referenceId;
      this.questions = questions;
   }

   // each set bit in mask replaces the matching argument with null
   public EvaluateExamResponse(Integer status, String referenceId, List questions, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : status, (mask & 2) != 0 ? null : referenceId, (mask & 4) != 0 ? null : questions);
   }

   public final Integer component1() {
      return this.status;
   }

   public final String component2() {
      return this.referenceId;
   }

   public final List<QuestionsItem> getQuestions() {
      return this.questions;
   }

   public EvaluateExamResponse() {
      // Mask 7 sets all three bits, so status, referenceId and questions all start null.
      this(null, null, null, 7, null);
   }

   /**
    * A set bit keeps response's current value instead of the argument; mask 6 replaces only
    * status. The list reference itself is reused, so the copy and the original share the same list
    * object.
    */
   public static EvaluateExamResponse copy$default(EvaluateExamResponse response, Integer status, String referenceId, List questions, int mask, Object marker) {
      if ((mask & 1) != 0) {
         status = response.status;
      }

      if ((mask & 2) != 0) {
         referenceId = response.referenceId;
      }

      if ((mask & 4) != 0) {
         questions = response.questions;
      }

      return response.copy(status, referenceId, questions);
   }

   public final EvaluateExamResponse copy(Integer status, String referenceId, List<QuestionsItem> questions) {
      return new EvaluateExamResponse(status, referenceId, questions);
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   public final Integer getStatus() {
      return this.status;
   }

   public static final class ParcelCreator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         ArrayList<QuestionsItem> questions = null;
         Integer status;
         // A 0 flag means the status was null; otherwise the next int is the value itself.
         if (in.readInt() != 0) {
            status = in.readInt();
         } else {
            status = null;
         }

         String referenceId = in.readString();
         // List flag, then element count; a 0 flag leaves questions null rather than empty. A
         // negative count makes the ArrayList constructor throw IllegalArgumentException.
         if (in.readInt() != 0) {
            int remaining = in.readInt();
            ArrayList<QuestionsItem> items = new ArrayList<>(remaining);

            while(remaining != 0) {
               QuestionsItem question;
               // Each element has its own flag, so null entries survive. Trace: a list [q, null]
               // arrives as 1, 2, 1, q's data, 0 and is rebuilt as a two-element list whose second
               // entry is null.
               if (in.readInt() != 0) {
                  question = (QuestionsItem) QuestionsItem.CREATOR.createFromParcel(in);
               } else {
                  question = null;
               }

               items.add(question);
               --remaining;
            }

            questions = items;
         }

         return new EvaluateExamResponse(status, referenceId, questions);
      }

      @Override
      public final Object[] newArray(int size) {
         return new EvaluateExamResponse[size];
      }
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof EvaluateExamResponse) {
            EvaluateExamResponse response = (EvaluateExamResponse)other;
            // questions is compared with List.equals, so element order and each QuestionsItem's
            // equals decide the result.
            if (Intrinsics.areEqual(this.status, response.status) && Intrinsics.areEqual(this.referenceId, response.referenceId) && Intrinsics.areEqual(this.questions, response.questions)) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   public final String getReferenceId() {
      return this.referenceId;
   }

   public final List<QuestionsItem> component3() {
      return this.questions;
   }

   /**
    * Computes (status*31 + referenceHash)*31 + listHash, taking the status's int value directly
    * and 0 for any null.
    */
   @Override
   public int hashCode() {
      Integer statusValue = this.status;
      int questionsHash = 0;
      int result;
      if (statusValue != null) {
         result = statusValue.intValue();
      } else {
         result = 0;
      }

      result *= 31;
      String reference = this.referenceId;
      int referenceHash;
      if (reference != null) {
         referenceHash = reference.hashCode();
      } else {
         referenceHash = 0;
      }

      List<QuestionsItem> items = this.questions;
      if (items != null) {
         questionsHash = items.hashCode();
      }

      return (result + referenceHash) * 31 + questionsHash;
   }

   @Override
   public String toString() {
      return "EvaluateExamResponse(status=" + this.status + ", referenceId=" + this.referenceId + ", questions=" + this.questions + ")";
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      Integer statusValue = this.status;
      if (statusValue != null) {
         parcel.writeInt(1);
         parcel.writeInt(statusValue.intValue());
      } else {
         parcel.writeInt(0);
      }

      parcel.writeString(this.referenceId);
      // The size goes before the elements so the reader knows how many flags to expect; elements
      // follow in iteration order.
      Collection items = this.questions;
      if (items != null) {
         parcel.writeInt(1);
         parcel.writeInt(items.size());
         Iterator iterator = items.iterator();

         while(iterator.hasNext()) {
            QuestionsItem question = (QuestionsItem)iterator.next();
            if (question != null) {
               parcel.writeInt(1);
               ((Parcelable)question).writeToParcel(parcel, 0);
            } else {
               parcel.writeInt(0);
            }
         }
      } else {
         parcel.writeInt(0);
      }

   }
}
