/*
 * Models one question inside an exam response: its list of choices, a display name, a numeric
 * question type and a name, filled by Gson from the keys Choices, DisplayName, QuestionType and
 * Name. writeToParcel writes choices, displayName, questionType and name in that order, and
 * QuestionsItemCreator reads them back in the same order. Each choice is handed to ChoicesItem's
 * parcel code. ExamMethodResponse nests these items inside its own parcel, so a mismatch here
 * misaligns everything read after it. The fields are final; copy and copy$default make altered
 * instances, and equals and hashCode cover all four fields.
 */
package com.pellatia.shared.centralauth.idvision.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class QuestionsItem implements Parcelable {
   /**
    * Used by the Parcel machinery and by ExamMethodResponse's creator to rebuild nested items.
    */
   public static final Parcelable.Creator CREATOR = new QuestionsItem.QuestionsItemCreator();
   @SerializedName("Choices")
   private final List<ChoicesItem> choices;
   @SerializedName("DisplayName")
   private final String displayName;
   @SerializedName("QuestionType")
   private final Integer questionType;
   @SerializedName("Name")
   private final String name;

   public QuestionsItem(List<ChoicesItem> choices, String displayName, Integer questionType, String name) {
      this.choices = choices;
      this.displayName = displayName;
      this.questionType = questionType;
      this.name = name;
   }

   // Default-argument constructor: each bit set in mask replaces the matching argument with null.
   public QuestionsItem(List choices, String displayName, Integer questionType, String name, int mask, DefaultConstructorMarker marker) {
      // Bits map to fields in declaration order: 1 is choices, 2 is displayName, 4 is questionType
      // and 8 is name. For example, mask 10 nulls displayName and name.
      this((mask & 1) != 0 ? null : choices, (mask & 2) != 0 ? null : displayName, (mask & 4) != 0 ? null : questionType, (mask & 8) != 0 ? null : name);
   }

   public final List<ChoicesItem> getChoices() {
      return this.choices;
   }

   public final String getDisplayName() {
      return this.displayName;
   }

   public final Integer getQuestionType() {
      return this.questionType;
   }

   public final String getName() {
      return this.name;
   }

   public QuestionsItem() {
      // Mask 15 has all four bits set, so the item starts with every field null.
      this(null, null, null, null, 15, null);
   }

   // Copy with defaults: each bit set in mask keeps the matching value of the source item.
   public static QuestionsItem copy$default(QuestionsItem item, List choices, String displayName, Integer questionType, String name, int mask, Object marker) {
      if((mask & 1) != 0) {
         choices = item.choices;
      }

      if((mask & 2) != 0) {
         displayName = item.displayName;
      }

      if((mask & 4) != 0) {
         questionType = item.questionType;
      }

      if((mask & 8) != 0) {
         name = item.name;
      }

      // For example, mask 1 keeps the source's choices list and takes the other three values as
      // passed. Mask 15 returns a copy equal to the source.
      return item.copy(choices, displayName, questionType, name);
   }

   public final QuestionsItem copy(List<ChoicesItem> choices, String displayName, Integer questionType, String name) {
      return new QuestionsItem(choices, displayName, questionType, name);
   }

   @Override
   public final int describeContents() {
      // Zero means the parcel holds no file descriptors.
      return 0;
   }

   public final List<ChoicesItem> getChoicesValue() {
      return this.choices;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      // The same instance is equal at once. Otherwise all four fields must match under
      // Intrinsics.areEqual.
      if(this != other) {
         same: {
            if(other instanceof QuestionsItem) {
               QuestionsItem item = (QuestionsItem)other;
               if(Intrinsics.areEqual(this.choices, item.choices) && Intrinsics.areEqual(this.displayName, item.displayName) && Intrinsics.areEqual(this.questionType, item.questionType) && Intrinsics.areEqual(this.name, item.name)) {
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

   public final String getDisplayNameValue() {
      return this.displayName;
   }

   public final Integer getQuestionTypeValue() {
      return this.questionType;
   }

   public final String getNameValue() {
      return this.name;
   }

   @Override
   public int hashCode() {
      List<ChoicesItem> choices = this.choices;
      int nameHash = 0;
      int choicesHash;
      if(choices != null) {
         choicesHash = choices.hashCode();
      } else {
         choicesHash = 0;
      }

      String displayName = this.displayName;
      int displayNameHash;
      if(displayName != null) {
         displayNameHash = displayName.hashCode();
      } else {
         displayNameHash = 0;
      }

      Integer questionType = this.questionType;
      int questionTypeHash;
      if(questionType != null) {
         questionTypeHash = questionType.hashCode();
      } else {
         questionTypeHash = 0;
      }

      String name = this.name;
      if(name != null) {
         nameHash = name.hashCode();
      }

      // A null field counts as 0, and each step multiplies by 31. For example, questionType 1 with
      // the other fields null gives ((0*31+0)*31+1)*31+0 = 31.
      return ((choicesHash * 31 + displayNameHash) * 31 + questionTypeHash) * 31 + nameHash;
   }

   @Override
   public String toString() {
      return "QuestionsItem(choices=" + this.choices + ", displayName=" + this.displayName + ", questionType=" + this.questionType + ", name=" + this.name + ")";
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Layout: a flag, the count and a flag plus body per choice, then displayName via
      // writeString, then a flag and value for questionType, then name. For example, null choices
      // with questionType 2 write 0, displayName, 1, 2, name.
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      Collection choices = this.choices;
      Iterator iterator;
      if(choices != null) {
         parcel.writeInt(1);
         parcel.writeInt(choices.size());
         iterator = choices.iterator();

         while(iterator.hasNext()) {
            ChoicesItem choice = (ChoicesItem)iterator.next();
            // A null choice is written as a lone 0 flag, so the reader can put null back at the
            // same index.
            if(choice != null) {
               parcel.writeInt(1);
               choice.writeToParcel(parcel, 0);
            } else {
               parcel.writeInt(0);
            }
         }
      } else {
         parcel.writeInt(0);
      }

      parcel.writeString(this.displayName);
      Integer questionType = this.questionType;
      if(questionType != null) {
         parcel.writeInt(1);
         parcel.writeInt(questionType.intValue());
      } else {
         parcel.writeInt(0);
      }

      parcel.writeString(this.name);
   }

   public static final class QuestionsItemCreator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
         // Must consume values in the order writeToParcel produced them. When this item is nested,
         // ExamMethodResponse's creator continues reading right after name.
         Intrinsics.checkNotNullParameter(in, "in");
         ArrayList choices;
         if(in.readInt() != 0) {
            int count = in.readInt();
            // Count is the size that was written. The loop runs count times, reading one flag and,
            // if it is set, one choice per pass.
            choices = new ArrayList(count);

            while(count != 0) {
               if(in.readInt() != 0) {
                  choices.add((ChoicesItem)ChoicesItem.CREATOR.createFromParcel(in));
               } else {
                  choices.add(null);
               }

               --count;
            }
         } else {
            choices = null;
         }

         String displayName = in.readString();
         Integer questionType;
         if(in.readInt() != 0) {
            // A 0 flag means questionType was null and no value follows, so nothing extra is read.
            questionType = Integer.valueOf(in.readInt());
         } else {
            questionType = null;
         }

         String name = in.readString();
         return new QuestionsItem(choices, displayName, questionType, name);
      }

      @Override
      public final Object[] newArray(int size) {
         // Allocates typed arrays for the Parcel machinery.
         return new QuestionsItem[size];
      }
   }
}
