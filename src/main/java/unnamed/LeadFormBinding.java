/*
 * Holds the ten views of the older contact form, each set once through the constructor by the
 * subclass that finds them in the inflated layout. Each TextInputLayout wraps its own text field,
 * which callers reach through getEditText. The move-in date is also exposed as a plain EditText
 * beside its layout.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for lead_form (the older contact form): the name, email, phone, move-in date, max rent and message fields, the email opt-in and the send button.
 */
public abstract class LeadFormBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputLayout maxRentLayout;

  @NonNull
  public final CheckBox mayEmail;

  @NonNull
  public final TextInputLayout messageLayout;

  @NonNull
  public final EditText moveInDate;

  @NonNull
  public final TextInputLayout moveInDateLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final Button sendButton;

  /**
   * The parameters run in alphabetical order of field name, not in layout order, so the subclass
   * must pass each slot of its view array in exactly this order.
   */
  protected LeadFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout emailLayout, TextInputLayout firstNameLayout, TextInputLayout lastNameLayout, TextInputLayout maxRentLayout, CheckBox mayEmail, TextInputLayout messageLayout, EditText moveInDate, TextInputLayout moveInDateLayout, TextInputLayout phoneLayout, Button sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailLayout = emailLayout;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
    this.maxRentLayout = maxRentLayout;
    this.mayEmail = mayEmail;
    this.messageLayout = messageLayout;
    this.moveInDate = moveInDate;
    this.moveInDateLayout = moveInDateLayout;
    this.phoneLayout = phoneLayout;
    this.sendButton = sendButton;
  }
}
