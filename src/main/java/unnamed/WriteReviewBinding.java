/*
 * Holds typed references to the write-review layout's views so screen code can reach them without
 * looking each up by id. A generated subclass finds the views and passes them all to the
 * constructor in one call. The constructor hands the first three arguments to ViewDataBinding and
 * keeps the rest in public final fields. The included toolbar is held as its own binding, not as a
 * View.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pellatia.shared.databinding.ToolbarBinding;

/**
 * Binding for fragment_write_review (the older write-a-review form): the included toolbar; the
 * form with its five stars, rating label and error, title and message fields, disclaimer and
 * submit button; the view shown once the review is sent, with its done button.
 */
public abstract class WriteReviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextInputLayout messageField;

  @NonNull
  public final EditText messageText;

  @NonNull
  public final TextView ratingError;

  @NonNull
  public final TextView ratingLabel;

  @NonNull
  public final LinearLayout reviewForm;

  /**
   * The five stars are separate fields with nothing grouping them, so code that shows a rating has
   * to address star1 to star5 one by one.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final LinearLayout submittedView;

  @NonNull
  public final TextInputLayout titleField;

  @NonNull
  public final EditText titleText;

  /**
   * This is the included toolbar layout's own binding; its views are reached through it, not
   * through fields of this class.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 1.
   */
  protected WriteReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView disclaimer, Button doneButton, TextInputLayout messageField, EditText messageText,
      TextView ratingError, TextView ratingLabel, LinearLayout reviewForm, ImageView star1,
      ImageView star2, ImageView star3, ImageView star4, ImageView star5, Button submitButton,
      LinearLayout submittedView, TextInputLayout titleField, EditText titleText,
      ToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disclaimer = disclaimer;
    this.doneButton = doneButton;
    this.messageField = messageField;
    this.messageText = messageText;
    this.ratingError = ratingError;
    this.ratingLabel = ratingLabel;
    this.reviewForm = reviewForm;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.submitButton = submitButton;
    this.submittedView = submittedView;
    this.titleField = titleField;
    this.titleText = titleText;
    this.toolbarLayout = toolbarLayout;
    // Has to come after the assignment above, because it is given this.toolbarLayout, which is
    // still null until that line runs.
    setContainedBinding(this.toolbarLayout);
  }
}
