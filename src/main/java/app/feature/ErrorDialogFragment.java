/*
 * Hosts a caller-supplied Dialog in a DialogFragment: when the public dialog field is set before
 * the framework calls onCreateDialog, that dialog is returned as it is. When the field is unset,
 * an empty AlertDialog is built from the host activity once, cached, and the fragment stops
 * showing a dialog. Cancellation is forwarded to the optional cancelListener.
 */
package app.feature;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.Objects;

public class ErrorDialogFragment extends DialogFragment {
   public DialogInterface.OnCancelListener cancelListener;
   public Dialog dialog;
   public Dialog fallbackDialog;

   @Override
   public void onCancel(DialogInterface dialogInterface) {
      DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
      if (onCancelListener != null) {
         onCancelListener.onCancel(dialogInterface);
      }

   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog current = this.dialog;
      if (current == null) {
         // no dialog was supplied: fall back to an empty one that is not shown
         this.setShowsDialog(false);
         if (this.fallbackDialog == null) {
            Activity activity = this.getActivity();
            // Throws NullPointerException when the fragment has no activity, so the fallback can
            // only be built while the fragment is attached.
            Objects.requireNonNull(activity, "null reference");
            this.fallbackDialog = new AlertDialog.Builder(activity).create();
         }

         return this.fallbackDialog;
      } else {
         return current;
      }
   }

   @Override
   public void show(FragmentManager fragmentManager, String str) {
      super.show(fragmentManager, str);
   }
}
