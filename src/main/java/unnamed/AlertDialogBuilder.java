package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Sound's dialogs: a thin wrapper of the support library's AlertDialog and its Builder.
 */
public class AlertDialogBuilder {

    private final AlertDialog dialog;

    private AlertDialogBuilder(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {

        private final AlertDialog.Builder builder;

        public Builder(Context context, int theme) {
            builder = new AlertDialog.Builder(context, theme);
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            builder.setSingleChoiceItems(items, checkedItem, listener);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public AlertDialogBuilder create() {
            return new AlertDialogBuilder(builder.create());
        }

        public void show() {
            create().show();
        }
    }
}
