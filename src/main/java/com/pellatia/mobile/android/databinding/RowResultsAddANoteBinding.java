/*
 * Binds a layout that is inflated directly into a caller-supplied parent, so the parent becomes
 * the binding's root. The four note views are then found among the parent's children, and the
 * first one missing makes bind throw.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class RowResultsAddANoteBinding implements ViewBinding {
  /**
   * A plain View rather than a specific layout type, because it is whatever parent the layout was
   * inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clViewNotes;

  @NonNull
  public final TextView tvAddANote;

  @NonNull
  public final TextView tvShowNotesText;

  @NonNull
  public final TextView tvViewNote;

  private RowResultsAddANoteBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clViewNotes, @NonNull TextView tvAddANote,
      @NonNull TextView tvShowNotesText, @NonNull TextView tvViewNote) {
    this.rootView = rootView;
    this.clViewNotes = clViewNotes;
    this.tvAddANote = tvAddANote;
    this.tvShowNotesText = tvShowNotesText;
    this.tvViewNote = tvViewNote;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowResultsAddANoteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is added straight into it and parent is what gets
    // bound; a null parent fails fast with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate call attaches to parent, so parent rather than a new top view is the object
    // bound next; bind therefore searches parent's children.
    inflater.inflate(R.layout.row_results_add_a_note, parent);
    return bind(parent);
  }

  @NonNull
  public static RowResultsAddANoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_view_notes;
      ConstraintLayout clViewNotes = ViewBindings.findChildViewById(rootView, id);
      if (clViewNotes == null) {
        break missingId;
      }

      id = R.id.tv_add_a_note;
      TextView tvAddANote = ViewBindings.findChildViewById(rootView, id);
      if (tvAddANote == null) {
        break missingId;
      }

      id = R.id.tv_show_notes_text;
      TextView tvShowNotesText = ViewBindings.findChildViewById(rootView, id);
      if (tvShowNotesText == null) {
        break missingId;
      }

      id = R.id.tv_view_note;
      TextView tvViewNote = ViewBindings.findChildViewById(rootView, id);
      if (tvViewNote == null) {
        break missingId;
      }

      return new RowResultsAddANoteBinding(rootView, clViewNotes, tvAddANote, tvShowNotesText,
          tvViewNote);
    }
    // Reports the first missing child in lookup order, from cl_view_notes through tv_view_note, as
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
