/*
 * Connects the add-a-note layout to typed fields: a text input with its TextInputLayout and three
 * text views whose ids name cancel, delete and save. inflate builds the tree and calls bind, which
 * finds the five children in order and constructs the binding only when all are present. The first
 * missing child stops bind with a NullPointerException naming it, so no partly filled binding is
 * ever returned.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAddANoteBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts the incoming view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etAddNote;

  @NonNull
  public final TextInputLayout tilAddNotes;

  @NonNull
  public final TextView tvNoteCancel;

  @NonNull
  public final TextView tvNoteDelete;

  @NonNull
  public final TextView tvNoteSave;

  private FragmentAddANoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etAddNote, @NonNull TextInputLayout tilAddNotes,
      @NonNull TextView tvNoteCancel, @NonNull TextView tvNoteDelete,
      @NonNull TextView tvNoteSave) {
    this.rootView = rootView;
    this.etAddNote = etAddNote;
    this.tilAddNotes = tilAddNotes;
    this.tvNoteCancel = tvNoteCancel;
    this.tvNoteDelete = tvNoteDelete;
    this.tvNoteSave = tvNoteSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddANoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddANoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the parent's layout parameters while
    // leaving attachment to the flag. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_a_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddANoteBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The edit text and its TextInputLayout are found independently among the root's
      // descendants. The binding does not check that one is inside the other.
      id = R.id.et_add_note;
      TextInputEditText etAddNote = ViewBindings.findChildViewById(rootView, id);
      if (etAddNote == null) {
        break missingId;
      }

      id = R.id.til_add_notes;
      TextInputLayout tilAddNotes = ViewBindings.findChildViewById(rootView, id);
      if (tilAddNotes == null) {
        break missingId;
      }

      id = R.id.tv_note_cancel;
      TextView tvNoteCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteCancel == null) {
        break missingId;
      }

      // tv_note_delete is required like the others, so a layout without it fails here rather than
      // yielding a binding with a null field.
      id = R.id.tv_note_delete;
      TextView tvNoteDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteDelete == null) {
        break missingId;
      }

      id = R.id.tv_note_save;
      TextView tvNoteSave = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteSave == null) {
        break missingId;
      }

      return new FragmentAddANoteBinding((ConstraintLayout) rootView, etAddNote, tilAddNotes,
          tvNoteCancel, tvNoteDelete, tvNoteSave);
    }
    // id names the lookup that broke out. For example, a missing text input gives et_add_note,
    // since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
