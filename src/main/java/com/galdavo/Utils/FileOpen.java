/*
 * Opens a downloaded document in an outside viewer app. The constructor closes the caller's
 * progress dialog, builds an ACTION_VIEW intent whose MIME type comes from the file extension via
 * mimeType, and starts it from the given activity.
 */
package com.galdavo.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

/**
 * Constructing an instance dismisses the progress dialog and opens the document in a viewer app.
 * Throws ActivityNotFoundException when no installed app views that type.
 */
public class FileOpen {

    public FileOpen(Activity activity, String docType, Uri uri, ProgressDialog progressDialog) {
        // Dismissed before the viewer starts, so the dialog is gone even if startActivity then
        // throws.
        progressDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType(docType));
        // Lets the viewer read a content Uri, such as one from a FileProvider, that belongs to
        // this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * Matches the extension exactly and case-sensitively, so "PDF" falls to the default. A null
     * docType throws NullPointerException, as a switch on a String does.
     */
    private static String mimeType(String docType) {
        switch (docType) {
            case "pdf":
                return "application/pdf";
            case "doc":
                return "application/msword";
            case "docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xls":
                return "application/vnd.ms-excel";
            case "xlsx":
                return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "ppt":
                return "application/vnd.ms-powerpoint";
            case "pptx":
                return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            default:
                // Any other extension gets the wildcard type, and Android offers every viewer that
                // accepts a generic type.
                return "*/*";
        }
    }
}
